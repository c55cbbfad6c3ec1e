/*
 * A LevelRule that moves the level by at most one step and keeps it within 1 to maxLevel.
 */
package com.miderix.inquizzy.quiz;

import com.google.common.base.Preconditions;

public class BoundedLevelRule implements LevelRule {
    /**
     * The cap is fixed at construction and must be at least 1.
     */
    final int maxLevel;

    public BoundedLevelRule(int maxLevel) {
        Preconditions.checkArgument(maxLevel > 0);
        this.maxLevel = maxLevel;
    }

    @Override
    public int nextLevel(int currentLevel, int correctInARow) {
        // A level outside 1 to maxLevel or a negative streak throws IllegalArgumentException.
        Preconditions.checkArgument(currentLevel > 0 && currentLevel <= maxLevel);
        Preconditions.checkArgument(correctInARow >= 0);

        // A wrong answer drops one level, three in a row raise one level.
        if (correctInARow == 0 && currentLevel > 1) {
            return currentLevel - 1;
        }

        if (correctInARow >= 3 && currentLevel < maxLevel) {
            return currentLevel + 1;
        }

        // Example with maxLevel 5: level 5 with a streak of 4 stays at 5, and level 1 with a
        // streak of 0 stays at 1.
        return currentLevel;
    }
}
