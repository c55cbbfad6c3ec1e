/*
 * A plain record tying a question to a gameplay id and a score, with value equality over all three
 * public fields.
 */
package com.miderix.inquizzy.core.room;

import com.miderix.inquizzy.quiz.Question;

import com.google.common.base.Preconditions;

public class QuestionProgress {

    public int gameplayId;

    public String questionId = "";

    public int score;

    public QuestionProgress() {
    }

    public QuestionProgress(Question question) {
        Preconditions.checkNotNull(question);
        this.gameplayId = 0;
        // The id is taken from the question's text, not from its getId.
        this.questionId = question.getText();
        this.score = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof QuestionProgress)) {
            return false;
        }
        if (obj == this) {
            return true;
        }

        // questionId must be non-null here and in hashCode, or a NullPointerException is thrown.
        QuestionProgress questionProgress = (QuestionProgress) obj;
        return this.gameplayId == questionProgress.gameplayId
                && this.questionId.equals(questionProgress.questionId)
                && this.score == questionProgress.score;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Example: gameplayId 0 and score 0 give 29791 + 31 * questionId.hashCode(), with int overflow
        // wrapping.
        hash = hash * 31 + gameplayId;
        hash = hash * 31 + questionId.hashCode();
        return hash * 31 + score;
    }
}
