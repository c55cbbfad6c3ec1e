/*
 * Decides the next level from the current level and the streak of right answers.
 */
package com.miderix.inquizzy.quiz;

public interface LevelRule {
    int nextLevel(int currentLevel, int correctInARow);
}
