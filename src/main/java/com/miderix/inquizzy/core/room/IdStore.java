/*
 * Declares lookups of question ids by gameplay and level, and score increments and decrements for
 * one question.
 */
package com.miderix.inquizzy.core.room;

import java.util.List;

public interface IdStore {
    List<String> findCorrectIds(int gameplayId, int level);

    List<String> findUnansweredIds(int gameplayId, int level);

    List<String> findIncorrectIds(int gameplayId, int level);

    void incrementScore(int gameplayId, String questionId);

    void decrementScore(int gameplayId, String questionId);
}
