/*
 * Looks up questions by id and reports the highest level available.
 */
package com.miderix.inquizzy.quiz;

public interface QuestionSource {
    Question getQuestion(String questionId);
    boolean hasQuestion(String questionId);
    int getMaxLevel();
}
