/*
 * Reads and writes gameplay rows. getSettings loads the row whose gameplayId is 0 into a Gameplay,
 * or returns null when no such row exists. insert and update write all four fields through two
 * adapters built once in the constructor. Each adapter binds entity fields by position into fixed
 * SQL. The update also binds the id a second time as its WHERE key, so it can rewrite the other
 * columns of an existing row but always leaves the row under the same id.
 */
package com.miderix.inquizzy.core.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Row access for the gameplays table. Each write runs between beginTransaction and
 * setTransactionSuccessful, with endTransaction in a finally block, so it runs even when the write
 * throws.
 */
public final class GameplayDaoImpl implements SettingsDao {
    /**
     * Both adapters and the read query run on this database.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Gameplay> gameplayInsertAdapter;

    private final EntityDeletionOrUpdateAdapter<Gameplay> gameplayUpdateAdapter;

    /**
     * Both adapters are created here against the same database, so their SQL and parameter layout
     * stay fixed for the life of this object.
     */
    public GameplayDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.gameplayInsertAdapter = new EntityInsertionAdapter<Gameplay>(database) {
            @Override
            public String createQuery() {
                // The columns are bound 1 to 4 in this order by bind below, so any change to this
                // list must be matched there.
                return "INSERT OR ABORT INTO `gameplays` (`gameplayId`,`currentQuestionId`,`maxLevel`,`correctAnswersInARow`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                                           final Gameplay value) {
                stmt.bindLong(1, value.gameplayId);
                // A null question id is stored as SQL NULL, and getSettings turns NULL back into
                // null.
                if (value.currentQuestionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.currentQuestionId);
                }
                stmt.bindLong(3, value.maxLevel);
                stmt.bindLong(4, value.correctAnswersInARow);
            }
        };
        this.gameplayUpdateAdapter = new EntityDeletionOrUpdateAdapter<Gameplay>(database) {
            @Override
            public String createQuery() {
                // The key appears twice. SET gameplayId takes parameter 1 and WHERE takes
                // parameter 5, both from the same field, so the id is rewritten to itself and only
                // the other three columns change.
                return "UPDATE OR ABORT `gameplays` SET `gameplayId` = ?,`currentQuestionId` = ?,`maxLevel` = ?,`correctAnswersInARow` = ? WHERE `gameplayId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                                           final Gameplay value) {
                stmt.bindLong(1, value.gameplayId);
                if (value.currentQuestionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.currentQuestionId);
                }
                stmt.bindLong(3, value.maxLevel);
                stmt.bindLong(4, value.correctAnswersInARow);
                // Parameter 5 fills the WHERE clause. Left unbound it would be NULL and match no
                // row.
                stmt.bindLong(5, value.gameplayId);
            }
        };
    }

    /**
     * Every mapped field is an int or a String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Gameplay getSettings() {
        // The id is fixed at 0, so the query takes no arguments and always looks up the same row.
        final String _sql = "SELECT * FROM gameplays WHERE gameplayId = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are found by name, so the order of SELECT * does not matter. A missing
            // column throws before any row is read.
            final int _cursorIndexOfGameplayId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameplayId");
            final int _cursorIndexOfCurrentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentQuestionId");
            final int _cursorIndexOfMaxLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLevel");
            final int _cursorIndexOfCorrectAnswersInARow = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswersInARow");
            final Gameplay _result;
            // Only the first row is used. When there is no row for id 0 the result is null, and
            // callers must handle that.
            if (_cursor.moveToFirst()) {
                _result = new Gameplay();
                _result.gameplayId = _cursor.getInt(_cursorIndexOfGameplayId);
                if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                    _result.currentQuestionId = null;
                } else {
                    _result.currentQuestionId = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                }
                _result.maxLevel = _cursor.getInt(_cursorIndexOfMaxLevel);
                _result.correctAnswersInARow = _cursor.getInt(_cursorIndexOfCorrectAnswersInARow);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every exit, including a throw
            // from the column lookups.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final Gameplay gameplay) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A constraint conflict makes INSERT OR ABORT throw, so no row is added and the
            // exception reaches the caller after endTransaction.
            gameplayInsertAdapter.insert(gameplay);
            // This is reached only if the insert returned normally. endTransaction in the finally
            // block runs either way.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final Gameplay gameplay) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the UPDATE for this one entity. A gameplayId that has no row changes
            // nothing and raises no error.
            gameplayUpdateAdapter.handle(gameplay);
            // This follows the same bracket as insert, so setTransactionSuccessful is skipped if the update throws.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
