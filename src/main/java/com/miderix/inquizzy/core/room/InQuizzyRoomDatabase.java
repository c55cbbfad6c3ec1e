package com.miderix.inquizzy.core.room;

import androidx.room.o0;

/**
 * Accessor names differ from their return types; go by the type.
 */
public abstract class InQuizzyRoomDatabase extends o0 {
    public abstract SettingsDao settingsDao();
    public abstract SyncDelegate packageDao();
    public abstract QuestionLookup questionDao();
    public abstract IdStore gameplayDao();
}
