/*
 * Builds the quiz session from repositories over the Room DAOs and stores it on the application.
 * It reads the database from the application, so DatabaseOpener must have run first. One
 * ScoreRepository instance is shared by the session and its QuestionPicker.
 */
package com.miderix.inquizzy.android.startup;

import com.miderix.inquizzy.android.InQuizzyApplication;
import com.miderix.inquizzy.core.room.GameSessionRepository;
import com.miderix.inquizzy.core.room.InQuizzyRoomDatabase;
import com.miderix.inquizzy.core.room.QuestionRepository;
import com.miderix.inquizzy.core.room.ScoreRepository;
import com.miderix.inquizzy.questions.QuestionPicker;
import com.miderix.inquizzy.quiz.BoundedLevelRule;
import com.miderix.inquizzy.quiz.QuestionSource;
import com.miderix.inquizzy.quiz.QuizSession;

import com.google.common.base.Preconditions;

public class RepositoryInitializer implements Runnable {
    private final InQuizzyApplication application;

    public RepositoryInitializer(InQuizzyApplication application) {
        Preconditions.checkNotNull(application);
        this.application = application;
    }

    @Override
    public void run() {
        InQuizzyRoomDatabase roomDatabase = this.application.getRoomDatabase();
        GameSessionRepository gameplayRepository = new GameSessionRepository(roomDatabase.settingsDao());
        QuestionSource questionRepository = new QuestionRepository(roomDatabase.questionDao());
        ScoreRepository scoreRepository = new ScoreRepository(roomDatabase.scoreDao());
        // The highest level is read once, so the level bound covers only questions present now.
        // Run this after the base package is stored for the bound to include it.
        BoundedLevelRule levelRule = new BoundedLevelRule(questionRepository.getMaxLevel());
        // Passing the same scoreRepository to the picker and the session means both work with one
        // repository instance.
        QuizSession gameplay = new QuizSession(
                gameplayRepository, questionRepository, scoreRepository,
                levelRule, new QuestionPicker(scoreRepository));
        this.application.setGameplay(gameplay);
    }
}
