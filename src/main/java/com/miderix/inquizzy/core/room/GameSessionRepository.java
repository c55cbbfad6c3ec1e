/*
 * Adapts a settings store into the GameSession interface by keeping the streak, the highest level
 * and the current question id as fields of one Gameplay record. Each setter reads the whole
 * record, changes one field and writes it back, so every call is a separate read-modify-write.
 * Each getter reads a fresh record, so nothing is cached between calls.
 */
package com.miderix.inquizzy.core.room;

import com.miderix.inquizzy.quiz.GameSession;

import com.google.common.base.Preconditions;

public class GameSessionRepository implements GameSession {
    private final SettingsDao store;

    public GameSessionRepository(SettingsDao store) {
        Preconditions.checkNotNull(store);
        this.store = store;
    }
    
    @Override
    public void setScore(int score) {
        // The record is fetched again on every set, so a change made through another path since
        // the last call is kept rather than overwritten.
        Gameplay s = store.getSettings();

        s.correctAnswersInARow = score;

        store.update(s);
    }

    @Override
    public void setLevel(int level) {
        Gameplay s = store.getSettings();

        s.maxLevel = level;

        store.update(s);
    }

    @Override
    public void setQuestionId(String questionId) {
        Gameplay s = store.getSettings();

        s.currentQuestionId = questionId;

        store.update(s);
    }

    @Override
    public int getScore() {
        Gameplay s = store.getSettings();
        return s.correctAnswersInARow;
    }

    @Override
    public int getLevel() {
        Gameplay s = store.getSettings();
        return s.maxLevel;
    }

    @Override
    public String getQuestionId() {
        Gameplay s = store.getSettings();
        return s.currentQuestionId;
    }
}
