/*
 * Adapts a stored QuestionEntity back to the Question interface by reading its fields, with
 * equality and hashing delegated to the entity.
 */
package com.miderix.inquizzy.core.room;

import com.miderix.inquizzy.quiz.Answer;
import com.miderix.inquizzy.quiz.Question;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class QuestionWrapper implements Question {
    private final QuestionEntity question;

    public QuestionWrapper(QuestionEntity entity) {
        Preconditions.checkNotNull(entity);
        question = entity;
    }

    /**
     * These getters reverse QuestionEntity's constructor mapping: getId returns packageId, getText
     * returns questionId and getExplanation returns question. A Question copied into an entity and
     * wrapped again therefore reports the same values.
     */
    @Override
    public String getId() {
        return question.packageId;
    }

    @Override
    public String getText() {
        return question.questionId;
    }

    @Override
    public String getExplanation() {
        return question.question;
    }

    @Override
    public int getLevel() {
        return question.level;
    }

    @Override
    public List<Answer> getAnswers() {
        // Each call builds a new list of four AnswerWrapper objects for indexes 0 to 3. Adding or
        // removing elements in the returned list does not touch the entity.
        List<Answer> answers = new ArrayList<>();
        for (int i = 0; i < 4; ++i) {
            answers.add(new AnswerWrapper(question, i));
        }
        return answers;
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs == null) return false;
        if (!(rhs instanceof QuestionWrapper)) return false;
        if (rhs == this) return true;

        QuestionWrapper other = (QuestionWrapper)rhs;

        return question.equals(other.question);
    }

    @Override
    public int hashCode() { return 31 + question.hashCode(); }
}
