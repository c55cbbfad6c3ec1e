/*
 * Declares the Room database and its four DAO accessors, which the concrete database class
 * implements.
 */
package com.miderix.inquizzy.core.room;

import androidx.room.RoomDatabase;

public abstract class InQuizzyRoomDatabase extends RoomDatabase {
    public abstract SettingsDao settingsDao();
    public abstract SyncDelegate packageDao();
    public abstract QuestionLookup questionDao();
    public abstract IdStore scoreDao();
}
