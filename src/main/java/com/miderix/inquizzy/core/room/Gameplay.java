/*
 * Holds the values of one gameplay row and compares them by value across all four fields. A null
 * currentQuestionId equals only another null.
 */
package com.miderix.inquizzy.core.room;

public class Gameplay {
    public int gameplayId;
    public String currentQuestionId;
    public int maxLevel;
    public int correctAnswersInARow;

    @Override
    public boolean equals(Object rhs) {
        if (rhs == null) return false;
        if (!(rhs instanceof Gameplay)) return false;
        if (rhs == this) return true;

        Gameplay g = (Gameplay)rhs;

        return gameplayId == g.gameplayId
                && (currentQuestionId == null ? g.currentQuestionId == null : currentQuestionId.equals(g.currentQuestionId))
                && maxLevel == g.maxLevel
                && correctAnswersInARow == g.correctAnswersInARow;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as code * 31 + value, and int overflow simply wraps. For
        // example, id 0, a null question id, maxLevel 2 and a streak of 1 give 31, then 961, then
        // 29793, then 923584.
        int code = 1;
        code = (code * 31) + gameplayId;
        code = (code * 31) + (currentQuestionId == null ? 0 : currentQuestionId.hashCode());
        code = (code * 31) + maxLevel;
        code = (code * 31) + correctAnswersInARow;
        return code;
    }
}
