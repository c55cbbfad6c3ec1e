package com.miderix.inquizzy.core.room;

import com.miderix.inquizzy.quiz.ScoreSource;

import java.util.List;

/**
 * Every call passes gameplay id 0. Incorrect, correct and unanswered mean a score below, above and
 * equal to zero.
 */
public class ScoreRepository implements ScoreSource {
    private final IdStore scoreDao;

    public ScoreRepository(IdStore scoreDao) {
        com.google.common.base.Preconditions.checkNotNull(scoreDao);
        this.scoreDao = scoreDao;
    }

    @Override
    public List<String> getIncorrectIds(int level) {
        return scoreDao.findIdsInRange(0, level);
    }

    @Override
    public List<String> getCorrectIds(int level) {
        return scoreDao.findIdsByLevel(0, level);
    }

    @Override
    public List<String> getUnansweredIds(int level) {
        return scoreDao.findIdsByPackage(0, level);
    }

    @Override
    public void incrementScore(String questionId) {
        scoreDao.setAnswerTextAt(0, questionId);
    }

    @Override
    public void decrementScore(String questionId) {
        scoreDao.setAnswerAt(0, questionId);
    }
}
