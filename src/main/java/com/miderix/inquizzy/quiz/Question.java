/*
 * One quiz question with an id, a level, answer choices, display text and an explanation.
 */
package com.miderix.inquizzy.quiz;

import java.util.List;

public interface Question {
    String getId();

    int getLevel();
    List<Answer> getAnswers();
    String getText();
    String getExplanation();
}
