/*
 * Room database implementation with two tables, survey and survey_answer, where each answer row
 * points at its survey through survey_id with cascade delete. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, opens and validates this schema at version 11, then
 * hands that callback to the configured SQLite open-helper factory. createInvalidationTracker
 * names the tables Room watches, so observers of either table are told about writes.
 * clearAllTables empties both tables in one transaction and then compacts the file, and
 * getSurveyDao lazily builds one SurveyDaoImpl shared by all callers.
 */
package com.lornelin.core.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lornelin.core.data.database.survey.SurveyDao;
import com.lornelin.core.data.database.survey.SurveyDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RyaltoDatabase_Impl extends RyaltoDatabase {
  /**
   * Volatile so that a DAO published inside the synchronized block in getSurveyDao is seen fully
   * built by threads that read it without the lock.
   */
  private volatile SurveyDao _surveyDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables and no views, so the two names passed here are the full set of tables whose
    // changes reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "survey","survey_answer");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 11; the first string after the delegate equals the hash that createAllTables
    // writes into room_master_table, and RoomOpenHelper compares the stored hash with it when
    // opening an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey` (`id` TEXT NOT NULL, `question` TEXT NOT NULL, `savedAt` INTEGER, `shown` INTEGER NOT NULL, `survey_type_id` TEXT NOT NULL, `survey_type_name` TEXT NOT NULL, `survey_type_value` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // ON DELETE CASCADE removes a survey's answers with the survey, but only on a connection
        // where onOpen has turned foreign keys on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_answer` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `value` TEXT NOT NULL, `survey_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`survey_id`) REFERENCES `survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on survey_id, the column the answer lookup in SurveyDaoImpl filters on with an IN
        // list.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_survey_answer_survey_id` ON `survey_answer` (`survey_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 holds the schema hash; INSERT OR REPLACE keeps one such row however
        // often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6b20da885fd58257b641e506747617c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration; each registered callback is told after both tables are
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `survey`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_answer`");
        // mCallbacks is null when no callbacks were registered, so each hook checks it before
        // looping.
        if (RyaltoDatabase_Impl.this.mCallbacks != null) {
          final int _size = RyaltoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) RyaltoDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (RyaltoDatabase_Impl.this.mCallbacks != null) {
          final int _size = RyaltoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) RyaltoDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised, since that step works on this open
        // connection.
        RyaltoDatabase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        RyaltoDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RyaltoDatabase_Impl.this.mCallbacks != null) {
          final int _size = RyaltoDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) RyaltoDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds;
        // the first table that differs returns an invalid result whose message shows both shapes.
        // In each Column, the third argument is NOT NULL and the fourth is the primary key
        // position, so id is (true, 1) and the nullable savedAt is (false, 0).
        final HashMap<String, TableInfo.Column> _columnsSurvey = new HashMap<String, TableInfo.Column>(7);
        _columnsSurvey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSurvey.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("savedAt", new TableInfo.Column("savedAt", "INTEGER", false, 0, null, 1));
        _columnsSurvey.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, 1));
        _columnsSurvey.put("survey_type_id", new TableInfo.Column("survey_type_id", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("survey_type_name", new TableInfo.Column("survey_type_name", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("survey_type_value", new TableInfo.Column("survey_type_value", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurvey = new TableInfo("survey", _columnsSurvey, _foreignKeysSurvey, _indicesSurvey);
        final TableInfo _existingSurvey = TableInfo.read(_db, "survey");
        if (! _infoSurvey.equals(_existingSurvey)) {
          return new RoomOpenHelper.ValidationResult(false, "survey(com.lornelin.core.data.database.survey.SurveyEntity).\n"
                  + " Expected:\n" + _infoSurvey + "\n"
                  + " Found:\n" + _existingSurvey);
        }
        final HashMap<String, TableInfo.Column> _columnsSurveyAnswer = new HashMap<String, TableInfo.Column>(4);
        _columnsSurveyAnswer.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSurveyAnswer.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsSurveyAnswer.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsSurveyAnswer.put("survey_id", new TableInfo.Column("survey_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyAnswer = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the delete action, the update action, then the local
        // and referenced columns, matching ON DELETE CASCADE and ON UPDATE NO ACTION in the DDL.
        _foreignKeysSurveyAnswer.add(new TableInfo.ForeignKey("survey", "CASCADE", "NO ACTION", Arrays.asList("survey_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyAnswer = new HashSet<TableInfo.Index>(1);
        _indicesSurveyAnswer.add(new TableInfo.Index("index_survey_answer_survey_id", false, Arrays.asList("survey_id")));
        final TableInfo _infoSurveyAnswer = new TableInfo("survey_answer", _columnsSurveyAnswer, _foreignKeysSurveyAnswer, _indicesSurveyAnswer);
        final TableInfo _existingSurveyAnswer = TableInfo.read(_db, "survey_answer");
        if (! _infoSurveyAnswer.equals(_existingSurveyAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_answer(com.lornelin.core.data.database.survey.SurveyAnswerEntity).\n"
                  + " Expected:\n" + _infoSurveyAnswer + "\n"
                  + " Found:\n" + _existingSurveyAnswer);
        }
        // Reached only when both tables match, which lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a6b20da885fd58257b641e506747617c", "c55d2b0f481c0d1389cb9504ff8acfe0");
    // The callback and database name go into the configuration, and the factory from
    // DatabaseConfiguration decides which helper implementation is built.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit, so deleting survey before survey_answer does not fail
      // on answers that still point at removed surveys.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `survey`");
      _db.execSQL("DELETE FROM `survey_answer`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction on every path; the WAL checkpoint pushes pending pages into the
      // main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SurveyDao getSurveyDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the second check under
    // the lock stops two threads from each building a DAO.
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDaoImpl(this);
        }
        return _surveyDao;
      }
    }
  }
}
