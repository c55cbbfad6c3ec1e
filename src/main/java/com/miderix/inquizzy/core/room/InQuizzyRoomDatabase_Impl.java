package com.miderix.inquizzy.core.room;

import androidx.room.g0;
import androidx.room.o0;
import androidx.room.q0;
import androidx.room.z;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Four-table schema of gameplays, questions, questionScores and packages. DAOs are created lazily,
 * at most one of each per database instance.
 */
@SuppressWarnings("unchecked")
public final class InQuizzyRoomDatabase_Impl extends InQuizzyRoomDatabase {
  private volatile SettingsDao _settingsDao;

  private volatile QuestionLookup _questionLookup;

  private volatile IdStore _scoreDao;

  private volatile SyncDelegate _syncDelegate;

  @Override
  protected SupportSQLiteOpenHelper f(z configuration) {
    final q0 _openCallback = new q0(configuration, new q0.a(1) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        // gameplays references questions before that table exists. SQLite resolves foreign-key
        // targets only when rows are written, so this order is accepted. Deleting a question sets
        // currentQuestionId to null and keeps the gameplay.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gameplays` (`gameplayId` INTEGER NOT NULL, `currentQuestionId` TEXT, `maxLevel` INTEGER NOT NULL, `correctAnswersInARow` INTEGER NOT NULL, PRIMARY KEY(`gameplayId`), FOREIGN KEY(`currentQuestionId`) REFERENCES `questions`(`questionId`) ON UPDATE CASCADE ON DELETE SET NULL )");
        // Deleting a package deletes its questions, which in turn deletes their scores and nulls
        // any gameplay's currentQuestionId pointing at them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`questionId` TEXT NOT NULL, `question` TEXT NOT NULL, `correctAnswer` TEXT NOT NULL, `incorrectAnswer1` TEXT NOT NULL, `incorrectAnswer2` TEXT NOT NULL, `incorrectAnswer3` TEXT NOT NULL, `level` INTEGER NOT NULL, `packageId` TEXT NOT NULL, PRIMARY KEY(`questionId`), FOREIGN KEY(`packageId`) REFERENCES `packages`(`packageId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The composite key allows one score per question per gameplay. Deleting either the
        // gameplay or the question removes the score.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `questionScores` (`gameplayId` INTEGER NOT NULL, `questionId` TEXT NOT NULL, `score` INTEGER NOT NULL, PRIMARY KEY(`gameplayId`, `questionId`), FOREIGN KEY(`gameplayId`) REFERENCES `gameplays`(`gameplayId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`questionId`) REFERENCES `questions`(`questionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `packages` (`packageId` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`packageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keep this hash equal to the first string passed with the callback below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd882fd1d969ac59f7194de87f8f97337')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        // Drops all four tables, so all progress, scores and installed packages are lost.
        _db.execSQL("DROP TABLE IF EXISTS `gameplays`");
        _db.execSQL("DROP TABLE IF EXISTS `questions`");
        _db.execSQL("DROP TABLE IF EXISTS `questionScores`");
        _db.execSQL("DROP TABLE IF EXISTS `packages`");
        if (g_2 != null) {
          for (int _i = 0, _size = g_2.size(); _i < _size; _i++) {
            ((o0.b) g_2.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(SupportSQLiteDatabase _db) {
        if (g_2 != null) {
          for (int _i = 0, _size = g_2.size(); _i < _size; _i++) {
            ((o0.b) g_2.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        a_4 = _db;
        // SQLite leaves foreign-key enforcement off on each new connection. Without this, the
        // CASCADE and SET NULL rules in the schema never run, and orphan rows remain.
        _db.execSQL("PRAGMA foreign_keys = ON");
        p(_db);
        if (g_2 != null) {
          for (int _i = 0, _size = g_2.size(); _i < _size; _i++) {
            ((o0.b) g_2.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        androidx.room.x0.c_2.a(_db);
      }

      // Compares the on-disk schema with the expected one table by table, in creation order.
      // Returns a failure naming the first table that differs, with both versions in the message.
      @Override
      protected q0.b g(SupportSQLiteDatabase _db) {
        final HashMap<String, androidx.room.x0.g.a> _columnsGameplays = new HashMap<String, androidx.room.x0.g.a>(4);
        // The boolean is the NOT NULL flag, and the next number is the column's position in the
        // primary key, 0 when outside it. currentQuestionId is nullable, so its flag is false.
        _columnsGameplays.put("gameplayId", new androidx.room.x0.g.a("gameplayId", "INTEGER", true, 1, null, 1));
        _columnsGameplays.put("currentQuestionId", new androidx.room.x0.g.a("currentQuestionId", "TEXT", false, 0, null, 1));
        _columnsGameplays.put("maxLevel", new androidx.room.x0.g.a("maxLevel", "INTEGER", true, 0, null, 1));
        _columnsGameplays.put("correctAnswersInARow", new androidx.room.x0.g.a("correctAnswersInARow", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.x0.g.b> _foreignKeysGameplays = new HashSet<androidx.room.x0.g.b>(1);
        // The delete action comes before the update action. SET NULL, CASCADE mirrors ON DELETE
        // SET NULL and ON UPDATE CASCADE in the CREATE statement; any mismatch fails validation.
        _foreignKeysGameplays.add(new androidx.room.x0.g.b("questions", "SET NULL", "CASCADE", Arrays.asList("currentQuestionId"), Arrays.asList("questionId")));
        final HashSet<androidx.room.x0.g.d_2> _indicesGameplays = new HashSet<androidx.room.x0.g.d_2>(0);
        final androidx.room.x0.g _infoGameplays = new androidx.room.x0.g("gameplays", _columnsGameplays, _foreignKeysGameplays, _indicesGameplays);
        final androidx.room.x0.g _existingGameplays = androidx.room.x0.g.a(_db, "gameplays");
        if (! _infoGameplays.equals(_existingGameplays)) {
          return new q0.b(false, "gameplays(com.miderix.inquizzy.core.room.RoomGameplayEntity).\n"
                  + " Expected:\n" + _infoGameplays + "\n"
                  + " Found:\n" + _existingGameplays);
        }
        final HashMap<String, androidx.room.x0.g.a> _columnsQuestions = new HashMap<String, androidx.room.x0.g.a>(8);
        _columnsQuestions.put("questionId", new androidx.room.x0.g.a("questionId", "TEXT", true, 1, null, 1));
        _columnsQuestions.put("question", new androidx.room.x0.g.a("question", "TEXT", true, 0, null, 1));
        _columnsQuestions.put("correctAnswer", new androidx.room.x0.g.a("correctAnswer", "TEXT", true, 0, null, 1));
        _columnsQuestions.put("incorrectAnswer1", new androidx.room.x0.g.a("incorrectAnswer1", "TEXT", true, 0, null, 1));
        _columnsQuestions.put("incorrectAnswer2", new androidx.room.x0.g.a("incorrectAnswer2", "TEXT", true, 0, null, 1));
        _columnsQuestions.put("incorrectAnswer3", new androidx.room.x0.g.a("incorrectAnswer3", "TEXT", true, 0, null, 1));
        _columnsQuestions.put("level", new androidx.room.x0.g.a("level", "INTEGER", true, 0, null, 1));
        _columnsQuestions.put("packageId", new androidx.room.x0.g.a("packageId", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.x0.g.b> _foreignKeysQuestions = new HashSet<androidx.room.x0.g.b>(1);
        _foreignKeysQuestions.add(new androidx.room.x0.g.b("packages", "CASCADE", "CASCADE", Arrays.asList("packageId"), Arrays.asList("packageId")));
        final HashSet<androidx.room.x0.g.d_2> _indicesQuestions = new HashSet<androidx.room.x0.g.d_2>(0);
        final androidx.room.x0.g _infoQuestions = new androidx.room.x0.g("questions", _columnsQuestions, _foreignKeysQuestions, _indicesQuestions);
        final androidx.room.x0.g _existingQuestions = androidx.room.x0.g.a(_db, "questions");
        if (! _infoQuestions.equals(_existingQuestions)) {
          return new q0.b(false, "questions(com.miderix.inquizzy.core.room.RoomQuestionEntity).\n"
                  + " Expected:\n" + _infoQuestions + "\n"
                  + " Found:\n" + _existingQuestions);
        }
        final HashMap<String, androidx.room.x0.g.a> _columnsQuestionScores = new HashMap<String, androidx.room.x0.g.a>(3);
        // Positions 1 and 2 follow the column order in PRIMARY KEY(gameplayId, questionId).
        _columnsQuestionScores.put("gameplayId", new androidx.room.x0.g.a("gameplayId", "INTEGER", true, 1, null, 1));
        _columnsQuestionScores.put("questionId", new androidx.room.x0.g.a("questionId", "TEXT", true, 2, null, 1));
        _columnsQuestionScores.put("score", new androidx.room.x0.g.a("score", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.x0.g.b> _foreignKeysQuestionScores = new HashSet<androidx.room.x0.g.b>(2);
        _foreignKeysQuestionScores.add(new androidx.room.x0.g.b("gameplays", "CASCADE", "CASCADE", Arrays.asList("gameplayId"), Arrays.asList("gameplayId")));
        _foreignKeysQuestionScores.add(new androidx.room.x0.g.b("questions", "CASCADE", "CASCADE", Arrays.asList("questionId"), Arrays.asList("questionId")));
        final HashSet<androidx.room.x0.g.d_2> _indicesQuestionScores = new HashSet<androidx.room.x0.g.d_2>(0);
        final androidx.room.x0.g _infoQuestionScores = new androidx.room.x0.g("questionScores", _columnsQuestionScores, _foreignKeysQuestionScores, _indicesQuestionScores);
        final androidx.room.x0.g _existingQuestionScores = androidx.room.x0.g.a(_db, "questionScores");
        if (! _infoQuestionScores.equals(_existingQuestionScores)) {
          return new q0.b(false, "questionScores(com.miderix.inquizzy.core.room.RoomQuestionScoreEntity).\n"
                  + " Expected:\n" + _infoQuestionScores + "\n"
                  + " Found:\n" + _existingQuestionScores);
        }
        final HashMap<String, androidx.room.x0.g.a> _columnsPackages = new HashMap<String, androidx.room.x0.g.a>(2);
        _columnsPackages.put("packageId", new androidx.room.x0.g.a("packageId", "TEXT", true, 1, null, 1));
        _columnsPackages.put("version", new androidx.room.x0.g.a("version", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.x0.g.b> _foreignKeysPackages = new HashSet<androidx.room.x0.g.b>(0);
        final HashSet<androidx.room.x0.g.d_2> _indicesPackages = new HashSet<androidx.room.x0.g.d_2>(0);
        final androidx.room.x0.g _infoPackages = new androidx.room.x0.g("packages", _columnsPackages, _foreignKeysPackages, _indicesPackages);
        final androidx.room.x0.g _existingPackages = androidx.room.x0.g.a(_db, "packages");
        if (! _infoPackages.equals(_existingPackages)) {
          return new q0.b(false, "packages(com.miderix.inquizzy.core.room.RoomPackageEntity).\n"
                  + " Expected:\n" + _infoPackages + "\n"
                  + " Found:\n" + _existingPackages);
        }
        return new q0.b(true, null);
      }
    }, "d882fd1d969ac59f7194de87f8f97337", "0aeace3058b2ce3c35a60b5eb37365ff");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final SupportSQLiteOpenHelper _helper = configuration.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected g0 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g0(this, _shadowTablesMap, _viewTables, "gameplays","questions","questionScores","packages");
  }

  /**
   * The field is volatile, so a thread that skips the lock sees a fully built DAO. The second null
   * check under the lock keeps it to one instance when threads race.
   */
  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new GameplayDao(this);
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

  /**
   * Returns the IdStore held in _scoreDao. Accessor, field and type names all differ, so go by the
   * type.
   */
  @Override
  public IdStore gameplayDao() {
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

  /**
   * Maps each DAO interface to the converter classes its implementation declares it needs.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> k() {
    final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
    _typesMap.put(SettingsDao.class, GameplayDao.getRequiredConverters());
    _typesMap.put(QuestionLookup.class, QuestionLookupImpl.getRequiredConverters());
    _typesMap.put(IdStore.class, ScoreDaoImpl.getRequiredConverters());
    _typesMap.put(SyncDelegate.class, SyncDelegateImpl.getRequiredConverters());
    return _typesMap;
  }
}
