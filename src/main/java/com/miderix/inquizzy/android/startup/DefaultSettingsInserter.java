/*
 * Seeds the settings table with one Gameplay row when none is stored yet, leaving an existing row
 * untouched. It reads the database from the application, so DatabaseOpener must have run first.
 */
package com.miderix.inquizzy.android.startup;

import com.miderix.inquizzy.android.InQuizzyApplication;
import com.miderix.inquizzy.core.room.Gameplay;
import com.miderix.inquizzy.core.room.SettingsDao;

import com.google.common.base.Preconditions;

public class DefaultSettingsInserter implements Runnable {
    private final InQuizzyApplication application;

    public DefaultSettingsInserter(InQuizzyApplication application) {
        Preconditions.checkNotNull(application);
        this.application = application;
    }

    @Override
    public void run() {
        SettingsDao dao = this.application.getRoomDatabase().settingsDao();
        if (dao.getSettings() == null) {
            Gameplay settings = new Gameplay();
            settings.gameplayId = 0;
            // No current question yet; the column is nullable, and deleting the question it points
            // to sets it back to null.
            settings.currentQuestionId = null;
            settings.maxLevel = 1;
            settings.correctAnswersInARow = 0;
            dao.insert(settings);
        }
    }
}
