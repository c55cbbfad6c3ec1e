/*
 * Passes score queries and updates through to an IdStore, fixing the gameplay id at 0 on every
 * call. All reads and writes made through this class therefore act on the same gameplay's rows.
 */
package com.miderix.inquizzy.core.room;

import com.miderix.inquizzy.quiz.ScoreSource;

import com.google.common.base.Preconditions;

import java.util.List;

public class ScoreRepository implements ScoreSource {
    private final IdStore scoreDao;

    public ScoreRepository(IdStore scoreDao) {
        Preconditions.checkNotNull(scoreDao);
        this.scoreDao = scoreDao;
    }

    @Override
    public List<String> getIncorrectIds(int level) {
        // Gameplay id 0 is used here and in each method below, so scores under any other gameplay
        // id are never touched.
        return scoreDao.findIncorrectIds(0, level);
    }

    @Override
    public List<String> getCorrectIds(int level) {
        return scoreDao.findCorrectIds(0, level);
    }

    @Override
    public List<String> getUnansweredIds(int level) {
        return scoreDao.findUnansweredIds(0, level);
    }

    @Override
    public void incrementScore(String questionId) {
        scoreDao.incrementScore(0, questionId);
    }

    @Override
    public void decrementScore(String questionId) {
        scoreDao.decrementScore(0, questionId);
    }
}
