/*
 * A named, versioned set of questions.
 */
package com.miderix.inquizzy.quiz;

import java.util.List;

public interface Quiz {
    String getName();

    List<Question> getQuestions();

    int getVersion();
}
