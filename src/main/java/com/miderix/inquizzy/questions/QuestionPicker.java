package com.miderix.inquizzy.questions;

import com.miderix.inquizzy.quiz.KeyBuilder;
import com.miderix.inquizzy.quiz.ScoreSource;

import com.google.common.base.Preconditions;

import java.util.List;

/**
 * Class responsible for picking random questions from the score source.
 */
public class QuestionPicker implements KeyBuilder {
  private final ScoreSource source;

  public QuestionPicker(ScoreSource source) {
    Preconditions.checkNotNull(source);
    this.source = source;
  }

  /**
   * Returns a level question id other than previousKey, preferring incorrect and unanswered ids
   * over correct ones.
   */
  @Override
  public String buildKey(int level, String previousKey) {
    // Level must be positive.
    Preconditions.checkArgument(level > 0);

    // Weights array.
    int[] pickers = {
      30,  // Incorrect
      30,  // Unanswered
       5   // Correct
    };
    // Weights start at 30, 30 and 5 (sum 65). Each pass zeroes the weight of the list it tried,
    // and the loop stops once all three are zero.
    while (pickers[0] + pickers[1] + pickers[2] != 0) {
      // Pick one of the lists by weight.
      int picked = d.b.a.RandomUtil.nextWeightedIndex(pickers);

      // Map the pick into one of the lists using a switch statement.
      List<String> ids;
      switch (picked) {
        // Index 0 is Incorrect and 1 is Unanswered. Default covers index 2, Correct.
        case 0: ids = source.getIncorrectIds(level); break;
        case 1: ids = source.getUnansweredIds(level); break;
        default: ids = source.getCorrectIds(level); break;
      }

      // Pick an item from the list and return it if not null.
      String item = new OtherItemPicker(ids, previousKey).pickOther();
      // Deselect the entire queue picked this time.
      pickers[picked] = 0;
      // If we've got something, return it! If not, try another set.
      if (item != null) return item;
    }

    // Reached only when no tried list held an id other than previousKey.
    throw new IllegalStateException("No questions of level " + level);
  }
}
