/*
 * Flattens a Question into one row-shaped object. It keeps the text, explanation, id and level,
 * and splits the answers into one correct slot and three incorrect slots, with equality and
 * hashing over all eight fields. Every String field starts non-null because equals and hashCode
 * call its methods directly.
 */
package com.miderix.inquizzy.core.room;

import com.miderix.inquizzy.quiz.Answer;
import com.miderix.inquizzy.quiz.Question;

import com.google.common.base.Preconditions;

public class QuestionEntity {
    public String questionId = "";

    public String question = "";

    public String correctAnswer = "";

    public String incorrectAnswer1 = "";

    public String incorrectAnswer2 = "";

    public String incorrectAnswer3 = "";

    public int level;

    public String packageId = "";

    public QuestionEntity() { }

    public QuestionEntity(Question source) {
        Preconditions.checkNotNull(source);

        // The mapping crosses names: the text goes to questionId, the explanation to question, and
        // getId to packageId. QuestionWrapper reads them back the same way.
        questionId = source.getText();
        question = source.getExplanation();

        // Counts the incorrect answers seen so far, which picks the slot for the next one.
        int i = 0;

        for (Answer answer : source.getAnswers()) {
            // Each correct answer overwrites correctAnswer, so when there are several the last one
            // wins.
            if (answer.isCorrect()) {
                correctAnswer = answer.getText();
            } else {
                ++i;
                // For example, answers A (correct), B, C and D give correctAnswer A and incorrect
                // slots B, C and D. A fourth incorrect answer reaches default and throws
                // IllegalStateException. With fewer than three incorrect answers, the remaining
                // slots keep their initial value.
                switch (i) {
                    case 1:
                        incorrectAnswer1 = answer.getText();
                        break;
                    case 2:
                        incorrectAnswer2 = answer.getText();
                        break;
                    case 3:
                        incorrectAnswer3 = answer.getText();
                        break;
                    default:
                        throw new IllegalStateException();
                }
            }
        }

        level = source.getLevel();
        packageId = source.getId();
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs == null) return false;
        if (!(rhs instanceof QuestionEntity)) return false;
        if (rhs == this) return true;

        QuestionEntity other = (QuestionEntity)rhs;

        return questionId.equals(other.questionId)
                && question.equals(other.question)
                && correctAnswer.equals(other.correctAnswer)
                && incorrectAnswer1.equals(other.incorrectAnswer1)
                && incorrectAnswer2.equals(other.incorrectAnswer2)
                && incorrectAnswer3.equals(other.incorrectAnswer3)
                && level == other.level
                && packageId.equals(other.packageId);
    }

    @Override
    public int hashCode() {
        int code = 1;
        code = (code * 31) + questionId.hashCode();
        code = (code * 31) + question.hashCode();
        code = (code * 31) + correctAnswer.hashCode();
        code = (code * 31) + incorrectAnswer1.hashCode();
        code = (code * 31) + incorrectAnswer2.hashCode();
        code = (code * 31) + incorrectAnswer3.hashCode();
        code = (code * 31) + level;
        code = (code * 31) + packageId.hashCode();
        return code;
    }
}
