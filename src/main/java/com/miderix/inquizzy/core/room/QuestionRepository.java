/*
 * Serves questions from a lookup store, wrapping each found entity in a QuestionWrapper, and
 * passes the maximum level through unchanged.
 */
package com.miderix.inquizzy.core.room;

import com.miderix.inquizzy.quiz.Question;
import com.miderix.inquizzy.quiz.QuestionSource;

import com.google.common.base.Preconditions;

public class QuestionRepository implements QuestionSource {
    private final QuestionLookup store;

    public QuestionRepository(QuestionLookup store) {
        Preconditions.checkNotNull(store);
        this.store = store;
    }

    @Override
    public Question getQuestion(String questionId) {
        Preconditions.checkNotNull(questionId);
        // A null id throws NullPointerException and an empty id throws IllegalArgumentException.
        Preconditions.checkArgument(!questionId.isEmpty());
        QuestionEntity q = store.findQuestionById(questionId);
        // An unknown id also throws IllegalArgumentException, so callers that are unsure whether
        // an id exists should call hasQuestion first.
        if (q == null) {
            throw new IllegalArgumentException();
        }
        return new QuestionWrapper(q);
    }

    @Override
    public boolean hasQuestion(String questionId) {
        Preconditions.checkNotNull(questionId);
        Preconditions.checkArgument(!questionId.isEmpty());
        // The same null and empty checks apply here, but a missing row gives false instead of an
        // exception.
        QuestionEntity q = store.findQuestionById(questionId);
        return q != null;
    }

    @Override
    public int getMaxLevel() {
        return store.getMaxLevel();
    }
}
