/*
 * Wraps raw question text and turns each blank marker into underscores for display.
 */
package com.miderix.inquizzy.quiz;

import com.google.common.base.Preconditions;

public class QuestionText {
    private final String text;

    public QuestionText(String text) {
        Preconditions.checkNotNull(text);
        this.text = text;
    }

    // Shows the "{_}" placeholder as a visible blank.
    public String getDisplayText() {
        // Every occurrence is replaced, so "{_} and {_}" becomes "______ and ______".
        return text.replace("{_}", "______");
    }
}
