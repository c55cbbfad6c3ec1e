/*
 * Writes package, question and score entities into the packages, questions and questionScores
 * tables. It also answers the two package lookups that PackageRepository uses as guards.
 * SyncDelegate decides the order of the steps, and the overrides here supply each step through
 * adapters built once in the constructor or through hand-built statements. Every write binds
 * entity fields by 1-based position, so each createQuery column list and its bind method must stay
 * in step. Each update adapter repeats the key as its last parameter for the WHERE clause.
 */
package com.miderix.inquizzy.core.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * This is the androidx.room-backed SyncDelegate. Each step brackets its own write with
 * beginTransaction, setTransactionSuccessful and endTransaction. storePackage and refreshPackage
 * add an outer bracket around the whole sequence.
 */
public final class SyncDelegateImpl extends SyncDelegate {
    /**
     * All five adapters and every query share this database, which is why the transaction brackets
     * below nest.
     */
    private final RoomDatabase database;

    /**
     * Each adapter is built once in the constructor and reused for every call on this object.
     */
    private final EntityInsertionAdapter<PackageEntity> packageInsertAdapter;

    private final EntityInsertionAdapter<QuestionEntity> questionInsertAdapter;

    private final EntityInsertionAdapter<QuestionProgress> scoreInsertAdapter;

    private final EntityDeletionOrUpdateAdapter<PackageEntity> packageUpdateAdapter;

    private final EntityDeletionOrUpdateAdapter<QuestionEntity> questionUpdateAdapter;

    /**
     * The SQL of every adapter is fixed here. Changing a column list means changing the parameter
     * numbers in the matching bind.
     */
    public SyncDelegateImpl(final RoomDatabase database) {
        this.database = database;
        this.packageInsertAdapter = new EntityInsertionAdapter<PackageEntity>(database) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint conflict throw instead of keeping or
                // replacing the existing row.
                return "INSERT OR ABORT INTO `packages` (`packageId`,`version`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                                           final PackageEntity value) {
                // PackageEntity starts with a non-null id, but a null id is still bound as NULL
                // rather than rejected.
                if (value.packageId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.packageId);
                }
                stmt.bindLong(2, value.version);
            }
        };
        this.questionInsertAdapter = new EntityInsertionAdapter<QuestionEntity>(database) {
            @Override
            public String createQuery() {
                // The eight columns are bound 1 to 8 in this order by bind below. The update
                // adapter uses the same order and adds the key as parameter 9.
                return "INSERT OR ABORT INTO `questions` (`questionId`,`question`,`correctAnswer`,`incorrectAnswer1`,`incorrectAnswer2`,`incorrectAnswer3`,`level`,`packageId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                                           final QuestionEntity value) {
                if (value.questionId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.questionId);
                }
                if (value.question == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.question);
                }
                if (value.correctAnswer == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.correctAnswer);
                }
                if (value.incorrectAnswer1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.incorrectAnswer1);
                }
                if (value.incorrectAnswer2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.incorrectAnswer2);
                }
                if (value.incorrectAnswer3 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.incorrectAnswer3);
                }
                // level is the only numeric question column, and the int is widened to long for
                // bindLong.
                stmt.bindLong(7, value.level);
                if (value.packageId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.packageId);
                }
            }
        };
        this.scoreInsertAdapter = new EntityInsertionAdapter<QuestionProgress>(database) {
            @Override
            public String createQuery() {
                // Writes one score row from the gameplay id, question id and score held in each
                // QuestionProgress.
                return "INSERT OR ABORT INTO `questionScores` (`gameplayId`,`questionId`,`score`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                                           final QuestionProgress value) {
                // Parameters are bound in createQuery order: gameplayId, questionId, score.
                stmt.bindLong(1, value.gameplayId);
                if (value.questionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.questionId);
                }
                stmt.bindLong(3, value.score);
            }
        };
        this.packageUpdateAdapter = new EntityDeletionOrUpdateAdapter<PackageEntity>(database) {
            @Override
            public String createQuery() {
                // packageId is set to its own value and also used as the WHERE key, so only
                // version really changes. An id with no row updates nothing.
                return "UPDATE OR ABORT `packages` SET `packageId` = ?,`version` = ? WHERE `packageId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                                           final PackageEntity value) {
                if (value.packageId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.packageId);
                }
                stmt.bindLong(2, value.version);
                // Parameter 3 repeats parameter 1 as the WHERE key.
                if (value.packageId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.packageId);
                }
            }
        };
        this.questionUpdateAdapter = new EntityDeletionOrUpdateAdapter<QuestionEntity>(database) {
            @Override
            public String createQuery() {
                // This uses the insert's eight-column layout plus the key as parameter 9. A
                // question whose id has no row is left untouched without error.
                return "UPDATE OR ABORT `questions` SET `questionId` = ?,`question` = ?,`correctAnswer` = ?,`incorrectAnswer1` = ?,`incorrectAnswer2` = ?,`incorrectAnswer3` = ?,`level` = ?,`packageId` = ? WHERE `questionId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                                           final QuestionEntity value) {
                if (value.questionId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.questionId);
                }
                if (value.question == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.question);
                }
                if (value.correctAnswer == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.correctAnswer);
                }
                if (value.incorrectAnswer1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.incorrectAnswer1);
                }
                if (value.incorrectAnswer2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.incorrectAnswer2);
                }
                if (value.incorrectAnswer3 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.incorrectAnswer3);
                }
                stmt.bindLong(7, value.level);
                if (value.packageId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.packageId);
                }
                // Parameter 9 is the WHERE key, the same questionId that was bound as parameter 1.
                if (value.questionId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.questionId);
                }
            }
        };
    }

    /**
     * Every field is an int or a String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    protected void deleteStaleQuestions(final List<String> questionIds) {
        database.assertNotSuspendingTransaction();
        // One placeholder is added per id. For example, three ids build DELETE FROM questions
        // WHERE questionId NOT IN (?,?,?). The clause has no packageId filter, so every questions
        // row whose id is not listed is removed, whatever package it belongs to.
        final StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("DELETE FROM questions WHERE questionId NOT IN (");
        StringUtil.appendPlaceholders(sb, questionIds.size());
        sb.append(")");
        final String _sql = sb.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are filled 1-based in list order. Under SQL NOT IN rules, a NULL in the
        // list makes the test unknown for every unmatched row, so such rows are not deleted.
        for (String _item : questionIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The statement is compiled and bound before beginTransaction and is only executed inside the bracket.
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, and that count is ignored
            // here.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int getPackageVersion(final String packageId) {
        // Reads only the version column of the package whose id matches.
        final String _sql = "SELECT version FROM packages WHERE packageId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (packageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // With no matching row the result is 0, which cannot be told apart from a stored
            // version of 0. PackageRepository.getVersionOf checks isInstalled before calling this.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected void insertPackage(final PackageEntity pack) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A constraint conflict makes INSERT OR ABORT throw, so setTransactionSuccessful is
            // skipped and the insert is rolled back.
            packageInsertAdapter.insert(pack);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void insertScores(final List<QuestionProgress> scores) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insert(Iterable) runs the statement once per score inside this one transaction. A
            // conflict on any row therefore rolls back the rows already written by this call.
            scoreInsertAdapter.insert(scores);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected List<Long> insertQuestions(final List<QuestionEntity> questions) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // This returns the row ids from insertAndReturnIdsList. SyncDelegate pairs them with the input list by
            // index.
            List<Long> res = questionInsertAdapter.insertAndReturnIdsList(questions);
            database.setTransactionSuccessful();

            // The value reaches the caller only after the finally block has run endTransaction.
            return res;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void storePackage(final PackageEntity pack, final List<QuestionEntity> questions,
            final List<QuestionProgress> scores) {
        // All three steps run inside this transaction. It is marked successful only if no step
        // throws, and endTransaction always runs.
        database.beginTransaction();
        try {
            // super.storePackage calls this class's insertPackage, insertQuestions and
            // insertScores. Their own brackets nest inside this one, so nothing is committed
            // before the outer endTransaction.
            super.storePackage(pack, questions, scores);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public boolean hasPackage(final String packageId) {
        // EXISTS yields one row holding 1 or 0, so the else branch is only a fallback.
        final String _sql = "SELECT EXISTS(SELECT * FROM packages WHERE packageId = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (packageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                // Any nonzero value counts as present.
                final int tmp = _cursor.getInt(0);
                _result = tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    protected void updatePackage(final PackageEntity pack) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the UPDATE for this one package, and the affected-row count is ignored.
            packageUpdateAdapter.handle(pack);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void refreshPackage(final PackageEntity pack, final List<QuestionEntity> questions,
                              final List<QuestionProgress> scores) {
        // The package update, the question insert-or-update, the stale-question delete and the
        // score inserts all run inside this transaction. If any step throws, the success mark is
        // skipped and the whole refresh rolls back.
        database.beginTransaction();
        try {
            super.refreshPackage(pack, questions, scores);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void updateQuestions(final List<QuestionEntity> questions) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per question inside this transaction. Questions
            // whose id has no row are skipped without error.
            questionUpdateAdapter.handleMultiple(questions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
