/*
 * Shared helpers that draw from one static Random: a uniform int in an inclusive range, and an
 * index weighted by an int array.
 */
package d.b.a;

import java.util.Random;

/**
 * Random picks for the question picker.
 */
public final class RandomUtil {
  private static final Random random = new Random();

  private RandomUtil() {
  }

  /**
   * A random int from min to max, both ends included.
   */
  public static int nextInt(int min, int max) {
    // Example: min 2 and max 4 give 2 plus nextInt(3), so 2, 3 or 4; a min above max gives a
    // non-positive bound and nextInt throws.
    return min + random.nextInt(max - min + 1);
  }

  /**
   * A random index, chosen in proportion to its weight. A zero weight is never chosen.
   */
  public static int nextWeightedIndex(int[] weights) {
    int total = 0;
    for (int weight : weights) {
      total += weight;
    }
    // If all weights are zero or the array is empty, total is 0 and nextInt throws
    // IllegalArgumentException.
    int pick = random.nextInt(total);
    // Example: weights {1, 0, 3} give a total of 4; pick 0 returns 0, while picks 1 to 3 pass
    // index 1 unchanged and return 2.
    for (int i = 0; i < weights.length; i++) {
      pick -= weights[i];
      if (pick < 0) {
        return i;
      }
    }
    throw new IllegalStateException();
  }
}
