/*
 * Stored state for one game: the streak count, the highest level reached and the current question
 * id.
 */
package com.miderix.inquizzy.quiz;

public interface GameSession {
    void setScore(int score);
    void setLevel(int level);
    void setQuestionId(String questionId);
    int getScore();
    int getLevel();
    String getQuestionId();
}
