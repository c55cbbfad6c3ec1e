/*
 * Runs a quiz game on top of GameSession, QuestionSource, ScoreSource, LevelRule and KeyBuilder.
 * Each answer updates the streak, asks the level rule for the next level, records a per-question
 * score and picks the next question id. The order of steps in submitAnswer matters: everything
 * that reads the current question runs before saveKey replaces its id. The constructor makes sure
 * a usable question id is stored before any other call.
 */
package com.miderix.inquizzy.quiz;

import com.google.common.base.Preconditions;

public class QuizSession {

    private final GameSession gameSession;
    private final QuestionSource questionSource;
    private final ScoreSource scores;
    private final LevelRule levelRule;
    private final KeyBuilder keyBuilder;

    public QuizSession(GameSession gameSession,
                       QuestionSource questionSource,
                       ScoreSource scoreSource,
                       LevelRule levelRule,
                       KeyBuilder keyBuilder) {
        Preconditions.checkNotNull(gameSession);
        this.gameSession = gameSession;

        Preconditions.checkNotNull(questionSource);
        this.questionSource = questionSource;

        Preconditions.checkNotNull(scoreSource);
        this.scores = scoreSource;

        Preconditions.checkNotNull(levelRule);
        this.levelRule = levelRule;

        Preconditions.checkNotNull(keyBuilder);
        this.keyBuilder = keyBuilder;

        // Pick a first question when none is stored or the stored one no longer exists.
        String questionId = gameSession.getQuestionId();
        // KeyBuilder is then called with the stored id, which may be null.
        if (questionId == null || !questionSource.hasQuestion(questionId)) {
            saveKey(1);
        }
    }

    public int getScore() {
        return gameSession.getScore();
    }

    public int getLevel() {
        return gameSession.getLevel();
    }

    public int getQuestionLevel() {
        return getCurrentQuestion().getLevel();
    }

    public Question getCurrentQuestion() {
        String questionId = gameSession.getQuestionId();
        // Each call fetches the question again, and an unknown id makes getQuestion throw
        // IllegalArgumentException.
        return questionSource.getQuestion(questionId);
    }

    public void submitAnswer(Answer answer) {
        Preconditions.checkNotNull(answer);
        // The answer must equal one of the current question's answers, or IllegalArgumentException
        // is thrown.
        Preconditions.checkArgument(getCurrentQuestion().getAnswers().contains(answer));

        int score = computeStreak(answer.isCorrect());
        // The level comes from the question being answered, not from the highest level stored by
        // getLevel.
        int level = levelRule.nextLevel(getQuestionLevel(), score);

        // Example: a streak of 2 plus a right answer gives 3, and on a level-2 question
        // BoundedLevelRule returns 3, so the stored streak is reset to 0.
        updateScoreForLevel(score, level);
        advanceLevel(level);

        // recordAnswer must run before saveKey, so that the score change lands on the answered
        // question rather than on the next one.
        recordAnswer(answer.isCorrect());
        saveKey(level);
    }

    private void advanceLevel(int level) {
        // The stored level only ever rises, so dropping a level after a wrong answer leaves it
        // unchanged.
        if (level > getLevel()) {
            gameSession.setLevel(level);
        }
    }

    private int computeStreak(boolean correctAnswer) {
        if (correctAnswer) {
            return getScore() + 1;
        } else {
            return 0;
        }
    }

    private void saveKey(int level) {
        String questionId = gameSession.getQuestionId();
        // The next id depends on both the target level and the id of the question just shown.
        String key = keyBuilder.buildKey(level, questionId);

        gameSession.setQuestionId(key);
    }

    // The streak only carries over while the level stays the same.
    private void updateScoreForLevel(int score, int level) {
        // This still compares against the answered question, because saveKey has not run yet.
        if (level == getQuestionLevel()) {
            gameSession.setScore(score);
        } else {
            gameSession.setScore(0);
        }
    }

    private void recordAnswer(boolean correct) {
        String questionId = gameSession.getQuestionId();
        if (correct) {
            scores.incrementScore(questionId);
        } else {
            scores.decrementScore(questionId);
        }
    }
}
