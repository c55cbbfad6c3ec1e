/*
 * Implements IdStore directly over a Room database with SQL. Three read queries list the question
 * ids of one gameplay and level by the sign of their score: negative, positive or zero. Each joins
 * questionScores with questions, because the level lives on the question row. Two updates move one
 * score by one step, each in its own transaction, using prepared statements that are created once
 * and then acquired and released on every call.
 */
package com.miderix.inquizzy.core.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScoreDaoImpl implements IdStore {
  private final RoomDatabase __db;

  /**
   * A shared statement is compiled once and reused, so concurrent callers get their own copy only
   * while it is held.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncrementScore;

  private final SharedSQLiteStatement __preparedStmtOfDecrementScore;

  public ScoreDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Used by incrementScore. It adds one to the score of the row matching both gameplayId and
    // questionId.
    this.__preparedStmtOfIncrementScore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE questionScores SET score = score + 1 WHERE gameplayId = ? AND questionId = ?";
        return _query;
      }
    };
    // Used by decrementScore. It subtracts one and has no floor, so scores can go negative, and
    // findIncorrectIds then lists them.
    this.__preparedStmtOfDecrementScore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE questionScores SET score = score - 1 WHERE gameplayId = ? AND questionId = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every bound value is an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<String> findIncorrectIds(final int gameplayId, final int level) {
    // The inner join drops score rows whose questionId has no row in questions, so such scores are
    // never listed.
    final String _sql = "SELECT questionScores.questionId FROM questionScores INNER JOIN questions ON questionScores.questionId = questions.questionId WHERE gameplayId = ? AND level = ? AND score < 0";
    // The statement comes from a pool with two bind slots and must be released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameplayId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, level);
    // Room throws here if the caller is inside a suspending coroutine transaction, instead of
    // blocking it.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizing to the row count avoids regrowth; with no matching rows the result is an empty
      // list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL column is kept as a null element rather than skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findCorrectIds(final int gameplayId, final int level) {
    // Example: a question answered right twice and wrong once has score 1 and is listed here.
    final String _sql = "SELECT questionScores.questionId FROM questionScores INNER JOIN questions ON questionScores.questionId = questions.questionId WHERE gameplayId = ? AND level = ? AND score > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameplayId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, level);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findUnansweredIds(final int gameplayId, final int level) {
    // Only questions that already have a score row appear here; a question with no row in
    // questionScores is not returned.
    final String _sql = "SELECT questionScores.questionId FROM questionScores INNER JOIN questions ON questionScores.questionId = questions.questionId WHERE gameplayId = ? AND level = ? AND score = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gameplayId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, level);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void decrementScore(final int gameplayId, final String questionId) {
    // Writes follow the same rule as reads about suspending transactions.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementScore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gameplayId);
    _argIndex = 2;
    // With a null id the WHERE test is questionId = NULL, which SQL never treats as true, so no
    // row changes.
    if (questionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionId);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the change back.
    __db.beginTransaction();
    try {
      // The count of changed rows is not used, so an id with no score row is a silent no-op and no
      // row is created.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing lets the next call reuse the same compiled statement.
      __preparedStmtOfDecrementScore.release(_stmt);
    }
  }

  @Override
  public void incrementScore(final int gameplayId, final String questionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementScore.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gameplayId);
    _argIndex = 2;
    if (questionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, questionId);
    }
    __db.beginTransaction();
    try {
      // Example: a score of -2 becomes -1 here, and after two more calls it reaches 1 and moves
      // from the incorrect list to the correct one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementScore.release(_stmt);
    }
  }
}
