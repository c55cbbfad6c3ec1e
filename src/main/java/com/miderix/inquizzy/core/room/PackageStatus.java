package com.miderix.inquizzy.core.room;

import com.miderix.inquizzy.quiz.Answer;

import com.google.common.base.Preconditions;

/**
 * One answer option of a question. Type 0 is the correct answer, and 1 to 3 select
 * incorrectAnswer1 to incorrectAnswer3.
 */
public class PackageStatus implements Answer {
    private final QuestionEntity strings;
    private final int type;

    public PackageStatus(QuestionEntity strings, int type) {
        Preconditions.checkElementIndex(type, 4);
        Preconditions.checkNotNull(strings);
        this.strings = strings;
        this.type = type;
    }

    @Override
    public boolean isCorrect() {
        return this.type == 0;
    }

    @Override
    public String getText() {
        switch (this.type) {
            case 1:
                return this.strings.incorrectAnswer1;
            case 2:
                return this.strings.incorrectAnswer2;
            case 3:
                return this.strings.incorrectAnswer3;
            default:
                return this.strings.correctAnswer;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        if (!(o instanceof PackageStatus)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        PackageStatus compared = (PackageStatus) o;
        // Options are equal only for the same question entity and the same type.
        return this.strings.equals(compared.strings) && this.type == compared.type;
    }

    @Override
    public int hashCode() {
        // Example: strings hash 5 and type 2 give 31 * (31 + 5) + 2 = 1118.
        int hash = 31 + strings.hashCode();
        return 31 * hash + type;
    }
}
