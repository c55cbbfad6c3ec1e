/*
 * Reads the questions table directly. findQuestionById maps the first row with a matching
 * questionId onto a QuestionEntity, or returns null when there is none. getMaxLevel returns the
 * largest level across all rows. Each method acquires a pooled query, binds its arguments and runs
 * it, then closes the cursor and releases the query in a finally block, so neither outlives the
 * call.
 */
package com.miderix.inquizzy.core.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

public final class QuestionLookupImpl implements QuestionLookup {
    /**
     * Every query here runs on this database, and nothing is written.
     */
    private final RoomDatabase database;

    public QuestionLookupImpl(final RoomDatabase database) {
        this.database = database;
    }

    /**
     * Every column maps to an int or a String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public QuestionEntity findQuestionById(final String id) {
        final String _sql = "SELECT * FROM questions WHERE questionId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL. Since questionId = NULL is never true in SQL, a null id
        // finds no row and the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indexes are looked up by column name, so a dropped or renamed column throws here
            // before any row is read.
            final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfCorrectAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswer");
            final int _cursorIndexOfIncorrectAnswer1 = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrectAnswer1");
            final int _cursorIndexOfIncorrectAnswer2 = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrectAnswer2");
            final int _cursorIndexOfIncorrectAnswer3 = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrectAnswer3");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
            final QuestionEntity _result;
            // Only the first matching row is read, and no match returns null.
            if (_cursor.moveToFirst()) {
                _result = new QuestionEntity();
                // A NULL column sets the field to null here, replacing the non-null initial value
                // the entity starts with.
                if (_cursor.isNull(_cursorIndexOfQuestionId)) {
                    _result.questionId = null;
                } else {
                    _result.questionId = _cursor.getString(_cursorIndexOfQuestionId);
                }
                if (_cursor.isNull(_cursorIndexOfQuestion)) {
                    _result.question = null;
                } else {
                    _result.question = _cursor.getString(_cursorIndexOfQuestion);
                }
                if (_cursor.isNull(_cursorIndexOfCorrectAnswer)) {
                    _result.correctAnswer = null;
                } else {
                    _result.correctAnswer = _cursor.getString(_cursorIndexOfCorrectAnswer);
                }
                if (_cursor.isNull(_cursorIndexOfIncorrectAnswer1)) {
                    _result.incorrectAnswer1 = null;
                } else {
                    _result.incorrectAnswer1 = _cursor.getString(_cursorIndexOfIncorrectAnswer1);
                }
                if (_cursor.isNull(_cursorIndexOfIncorrectAnswer2)) {
                    _result.incorrectAnswer2 = null;
                } else {
                    _result.incorrectAnswer2 = _cursor.getString(_cursorIndexOfIncorrectAnswer2);
                }
                if (_cursor.isNull(_cursorIndexOfIncorrectAnswer3)) {
                    _result.incorrectAnswer3 = null;
                } else {
                    _result.incorrectAnswer3 = _cursor.getString(_cursorIndexOfIncorrectAnswer3);
                }
                _result.level = _cursor.getInt(_cursorIndexOfLevel);
                if (_cursor.isNull(_cursorIndexOfPackageId)) {
                    _result.packageId = null;
                } else {
                    _result.packageId = _cursor.getString(_cursorIndexOfPackageId);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getMaxLevel() {
        // An aggregate without GROUP BY returns exactly one row even when the table is empty. That
        // row then holds NULL, so the else branch is only a fallback.
        final String _sql = "SELECT MAX(level) FROM questions";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is the single MAX(level) value.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every exit path.
            _cursor.close();
            _statement.release();
        }
    }
}
