/*
 * Declares a question lookup by id and a highest-level query.
 */
package com.miderix.inquizzy.core.room;

public interface QuestionLookup {
    QuestionEntity findQuestionById(String id);

    int getMaxLevel();
}
