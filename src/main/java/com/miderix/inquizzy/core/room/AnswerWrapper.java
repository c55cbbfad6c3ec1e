/*
 * Presents one of a question entity's four answer strings as an Answer, picked by type, so one
 * question yields four wrappers that differ only in type. Equality and hashing use the entity and
 * the type, so wrappers created separately for the same option compare equal and fall in the same
 * set slot.
 */
package com.miderix.inquizzy.core.room;

import com.miderix.inquizzy.quiz.Answer;

import com.google.common.base.Preconditions;

/**
 * One answer option of a question. Type 0 is the correct answer, and 1 to 3 select
 * incorrectAnswer1 to incorrectAnswer3.
 */
public class AnswerWrapper implements Answer {
    private final QuestionEntity question;
    private final int type;

    public AnswerWrapper(QuestionEntity question, int type) {
        // A type outside 0 to 3 throws IndexOutOfBoundsException and a null question throws
        // NullPointerException, checked in that order.
        Preconditions.checkElementIndex(type, 4);
        Preconditions.checkNotNull(question);
        this.question = question;
        this.type = type;
    }

    @Override
    public boolean isCorrect() {
        // Only type 0 is correct, so exactly one of a question's four wrappers reports true.
        return this.type == 0;
    }

    @Override
    public String getText() {
        switch (this.type) {
            case 1:
                return this.question.incorrectAnswer1;
            case 2:
                return this.question.incorrectAnswer2;
            case 3:
                return this.question.incorrectAnswer3;
            default:
                // Type 0 lands here; the constructor keeps every other value out.
                return this.question.correctAnswer;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        // instanceof also accepts subclasses of AnswerWrapper.
        if (!(o instanceof AnswerWrapper)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        AnswerWrapper compared = (AnswerWrapper) o;
        // Options are equal only for the same question entity and the same type.
        return this.question.equals(compared.question) && this.type == compared.type;
    }

    @Override
    public int hashCode() {
        // Example: question hash 5 and type 2 give 31 * (31 + 5) + 2 = 1118.
        int hash = 31 + question.hashCode();
        return 31 * hash + type;
    }
}
