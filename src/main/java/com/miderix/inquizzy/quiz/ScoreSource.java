/*
 * Lists question ids by answer outcome for a level and moves a question's score up or down.
 */
package com.miderix.inquizzy.quiz;

import java.util.List;

public interface ScoreSource {
    List<String> getIncorrectIds(int level);
    List<String> getCorrectIds(int level);
    List<String> getUnansweredIds(int level);
    void incrementScore(String questionId);

    void decrementScore(String questionId);
}
