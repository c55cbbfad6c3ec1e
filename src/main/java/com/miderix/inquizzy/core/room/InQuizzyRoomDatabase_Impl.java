/*
 * Implements the Room database: it creates, drops, validates and clears the four tables gameplays,
 * questions, questionScores and packages, and lazily hands out one DAO object per accessor. Room
 * calls createOpenHelper when the database is built, and the returned helper runs the delegate's
 * callbacks when the file is opened, creating tables on a fresh file and comparing the live schema
 * with the expected one during validation. Foreign keys tie scores and the current question of a
 * gameplay to questions, and questions to packages, and enforcement is switched on at every open.
 */
package com.miderix.inquizzy.core.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class InQuizzyRoomDatabase_Impl extends InQuizzyRoomDatabase {
  /**
   * Each DAO field is volatile so the double-checked creation in its accessor publishes a fully
   * built object to other threads.
   */
  private volatile SettingsDao _settingsDao;

  private volatile QuestionLookup _questionLookup;

  private volatile IdStore _scoreDao;

  private volatile SyncDelegate _syncDelegate;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the first hash string passed below must match the one written into
    // room_master_table by createAllTables, and Room compares them when opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // currentQuestionId may be null; deleting the question it points to sets it to null, and
        // changing a questionId cascades into it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gameplays` (`gameplayId` INTEGER NOT NULL, `currentQuestionId` TEXT, `maxLevel` INTEGER NOT NULL, `correctAnswersInARow` INTEGER NOT NULL, PRIMARY KEY(`gameplayId`), FOREIGN KEY(`currentQuestionId`) REFERENCES `questions`(`questionId`) ON UPDATE CASCADE ON DELETE SET NULL )");
        // Every question belongs to a package; deleting a package deletes its questions, which in
        // turn deletes their scores.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`questionId` TEXT NOT NULL, `question` TEXT NOT NULL, `correctAnswer` TEXT NOT NULL, `incorrectAnswer1` TEXT NOT NULL, `incorrectAnswer2` TEXT NOT NULL, `incorrectAnswer3` TEXT NOT NULL, `level` INTEGER NOT NULL, `packageId` TEXT NOT NULL, PRIMARY KEY(`questionId`), FOREIGN KEY(`packageId`) REFERENCES `packages`(`packageId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // A score is keyed by the pair of gameplay and question, so each gameplay holds at most
        // one score per question, and deleting either side removes it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `questionScores` (`gameplayId` INTEGER NOT NULL, `questionId` TEXT NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`gameplayId`, `questionId`), FOREIGN KEY(`gameplayId`) REFERENCES `gameplays`(`gameplayId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`questionId`) REFERENCES `questions`(`questionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `packages` (`packageId` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`packageId`))");
        // room_master_table holds the schema hash that Room reads back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd882fd1d969ac59f7194de87f8f97337')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped before the callbacks learn of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `gameplays`");
        _db.execSQL("DROP TABLE IF EXISTS `questions`");
        _db.execSQL("DROP TABLE IF EXISTS `questionScores`");
        _db.execSQL("DROP TABLE IF EXISTS `packages`");
        // mCallbacks is null when no callback was added to the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist, so registered callbacks can seed data into them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the callbacks run so they can use the database through this
        // instance.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts tracking the tables listed in createInvalidationTracker on this connection.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Triggers for full-text tables are dropped before migrating; no full-text tables are
        // declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked in turn against its expected columns, foreign keys and indices;
        // the first mismatch returns an invalid result whose message shows expected and found.
        final HashMap<String, TableInfo.Column> _columnsGameplays = new HashMap<String, TableInfo.Column>(4);
        // Column arguments begin with name, type, not-null flag, position in the primary key (0
        // means not part of the key) and default value; here gameplayId is the first and only key
        // column.
        _columnsGameplays.put("gameplayId", new TableInfo.Column("gameplayId", "INTEGER", true, 1, null, 1));
        _columnsGameplays.put("currentQuestionId", new TableInfo.Column("currentQuestionId", "TEXT", false, 0, null, 1));
        _columnsGameplays.put("maxLevel", new TableInfo.Column("maxLevel", "INTEGER", true, 0, null, 1));
        _columnsGameplays.put("correctAnswersInARow", new TableInfo.Column("correctAnswersInARow", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameplays = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns, matching the CREATE statement.
        _foreignKeysGameplays.add(new TableInfo.ForeignKey("questions", "SET NULL", "CASCADE", Arrays.asList("currentQuestionId"), Arrays.asList("questionId")));
        final HashSet<TableInfo.Index> _indicesGameplays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameplays = new TableInfo("gameplays", _columnsGameplays, _foreignKeysGameplays, _indicesGameplays);
        final TableInfo _existingGameplays = TableInfo.read(_db, "gameplays");
        if (! _infoGameplays.equals(_existingGameplays)) {
          // A failed validation makes Room refuse to open the database, with this message.
          return new RoomOpenHelper.ValidationResult(false, "gameplays(com.miderix.inquizzy.core.room.Gameplay).\n"
                  + " Expected:\n" + _infoGameplays + "\n"
                  + " Found:\n" + _existingGameplays);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestions = new HashMap<String, TableInfo.Column>(8);
        _columnsQuestions.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 1, null, 1));
        _columnsQuestions.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        _columnsQuestions.put("correctAnswer", new TableInfo.Column("correctAnswer", "TEXT", true, 0, null, 1));
        _columnsQuestions.put("incorrectAnswer1", new TableInfo.Column("incorrectAnswer1", "TEXT", true, 0, null, 1));
        _columnsQuestions.put("incorrectAnswer2", new TableInfo.Column("incorrectAnswer2", "TEXT", true, 0, null, 1));
        _columnsQuestions.put("incorrectAnswer3", new TableInfo.Column("incorrectAnswer3", "TEXT", true, 0, null, 1));
        _columnsQuestions.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsQuestions.put("packageId", new TableInfo.Column("packageId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQuestions.add(new TableInfo.ForeignKey("packages", "CASCADE", "CASCADE", Arrays.asList("packageId"), Arrays.asList("packageId")));
        final HashSet<TableInfo.Index> _indicesQuestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestions = new TableInfo("questions", _columnsQuestions, _foreignKeysQuestions, _indicesQuestions);
        final TableInfo _existingQuestions = TableInfo.read(_db, "questions");
        if (! _infoQuestions.equals(_existingQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "questions(com.miderix.inquizzy.core.room.QuestionEntity).\n"
                  + " Expected:\n" + _infoQuestions + "\n"
                  + " Found:\n" + _existingQuestions);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionScores = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 record the composite key order (gameplayId, questionId) from the
        // CREATE statement.
        _columnsQuestionScores.put("gameplayId", new TableInfo.Column("gameplayId", "INTEGER", true, 1, null, 1));
        _columnsQuestionScores.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 2, null, 1));
        _columnsQuestionScores.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionScores = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysQuestionScores.add(new TableInfo.ForeignKey("gameplays", "CASCADE", "CASCADE", Arrays.asList("gameplayId"), Arrays.asList("gameplayId")));
        _foreignKeysQuestionScores.add(new TableInfo.ForeignKey("questions", "CASCADE", "CASCADE", Arrays.asList("questionId"), Arrays.asList("questionId")));
        final HashSet<TableInfo.Index> _indicesQuestionScores = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionScores = new TableInfo("questionScores", _columnsQuestionScores, _foreignKeysQuestionScores, _indicesQuestionScores);
        final TableInfo _existingQuestionScores = TableInfo.read(_db, "questionScores");
        if (! _infoQuestionScores.equals(_existingQuestionScores)) {
          return new RoomOpenHelper.ValidationResult(false, "questionScores(com.miderix.inquizzy.core.room.QuestionProgress).\n"
                  + " Expected:\n" + _infoQuestionScores + "\n"
                  + " Found:\n" + _existingQuestionScores);
        }
        final HashMap<String, TableInfo.Column> _columnsPackages = new HashMap<String, TableInfo.Column>(2);
        _columnsPackages.put("packageId", new TableInfo.Column("packageId", "TEXT", true, 1, null, 1));
        _columnsPackages.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackages = new TableInfo("packages", _columnsPackages, _foreignKeysPackages, _indicesPackages);
        final TableInfo _existingPackages = TableInfo.read(_db, "packages");
        if (! _infoPackages.equals(_existingPackages)) {
          return new RoomOpenHelper.ValidationResult(false, "packages(com.miderix.inquizzy.core.room.PackageEntity).\n"
                  + " Expected:\n" + _infoPackages + "\n"
                  + " Found:\n" + _existingPackages);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d882fd1d969ac59f7194de87f8f97337", "0aeace3058b2ce3c35a60b5eb37365ff");
    // The name and callback go to the factory from the configuration, which is the one set on the
    // builder, so the SupportFactory given by DatabaseOpener is what opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views; only the four real tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified when any of these four tables is written through this database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "gameplays","questions","questionScores","packages");
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    beginTransaction();
    try {
      // Deferring foreign key checks to commit lets the tables be emptied in any order without a
      // constraint failure part way through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `gameplays`");
      _db.execSQL("DELETE FROM `questions`");
      _db.execSQL("DELETE FROM `questionScores`");
      _db.execSQL("DELETE FROM `packages`");
      setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached, so a failed DELETE
      // rolls back all of them.
      endTransaction();
    }
  }

  @Override
  public SettingsDao settingsDao() {
    // The first check skips locking once the DAO exists; the second, inside the lock, keeps two
    // threads from each creating one. The same pattern serves all four accessors.
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new GameplayDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }

  @Override
  public SyncDelegate packageDao() {
    if (_syncDelegate != null) {
      return _syncDelegate;
    } else {
      synchronized(this) {
        if(_syncDelegate == null) {
          _syncDelegate = new SyncDelegateImpl(this);
        }
        return _syncDelegate;
      }
    }
  }

  @Override
  public QuestionLookup questionDao() {
    if (_questionLookup != null) {
      return _questionLookup;
    } else {
      synchronized(this) {
        if(_questionLookup == null) {
          _questionLookup = new QuestionLookupImpl(this);
        }
        return _questionLookup;
      }
    }
  }

  @Override
  public IdStore scoreDao() {
    if (_scoreDao != null) {
      return _scoreDao;
    } else {
      synchronized(this) {
        if(_scoreDao == null) {
          _scoreDao = new ScoreDaoImpl(this);
        }
        return _scoreDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its implementation reports, for Room to check
    // against those registered on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
    _typesMap.put(SettingsDao.class, GameplayDaoImpl.getRequiredConverters());
    _typesMap.put(QuestionLookup.class, QuestionLookupImpl.getRequiredConverters());
    _typesMap.put(IdStore.class, ScoreDaoImpl.getRequiredConverters());
    _typesMap.put(SyncDelegate.class, SyncDelegateImpl.getRequiredConverters());
    return _typesMap;
  }
}
