package com.lornelin.core.data.database;

import androidx.room.g_2;
import androidx.room.j_2;
import androidx.room.l;
import androidx.room.t.f_2;

import com.lornelin.core.data.database.survey.SurveyDao;
import com.lornelin.core.data.database.survey.SurveyDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Opens the SQLite database holding the survey and survey_answer tables and hands out one shared
 * SurveyDao.
 */
public final class RyaltoDatabase_Impl extends RyaltoDatabase {
  private volatile SurveyDao _surveyDao;

  @Override
  protected g_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names both tables created below. No views or shadow tables exist, so both maps stay empty.
    return new g_2(this, _shadowTablesMap, _viewTables, "survey","survey_answer");
  }

  @Override
  protected d.q.a.c_2 f(androidx.room.a config) {
    final l _openCallback = new l(config, new l.a(1) {
      @Override
      public void a(d.q.a.b _db) {
        // IF NOT EXISTS keeps these statements from failing when a table is already there.
        _db.t("CREATE TABLE IF NOT EXISTS `survey` (`id` TEXT NOT NULL, `question` TEXT NOT NULL, `savedAt` INTEGER, `shown` INTEGER NOT NULL, `survey_type_id` TEXT NOT NULL, `survey_type_name` TEXT NOT NULL, `survey_type_value` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `survey_answer` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `value` TEXT NOT NULL, `survey_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`survey_id`) REFERENCES `survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes survey_id so cascades from survey and the IN lookup in SurveyDaoImpl.loadAnswers
        // can find a survey's answers without scanning the whole table.
        _db.t("CREATE INDEX IF NOT EXISTS `index_survey_answer_survey_id` ON `survey_answer` (`survey_id`)");
        _db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same string that is passed as the first hash when the callback is built
        // below. INSERT OR REPLACE on a fixed id keeps this table at a single row.
        _db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6b20da885fd58257b641e506747617c')");
      }

      @Override
      public void b(d.q.a.b _db) {
        _db.t("DROP TABLE IF EXISTS `survey`");
        _db.t("DROP TABLE IF EXISTS `survey_answer`");
        if (RyaltoDatabase_Impl.this.h != null) {
          final int _size = RyaltoDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((j_2.b) RyaltoDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(d.q.a.b _db) {
        if (RyaltoDatabase_Impl.this.h != null) {
          final int _size = RyaltoDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((j_2.b) RyaltoDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(d.q.a.b _db) {
        RyaltoDatabase_Impl.this.a_4 = _db;
        _db.t("PRAGMA foreign_keys = ON");
        RyaltoDatabase_Impl.this.o(_db);
        if (RyaltoDatabase_Impl.this.h != null) {
          final int _size = RyaltoDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((j_2.b) RyaltoDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(d.q.a.b _db) {
      }

      @Override
      public void f(d.q.a.b _db) {
        androidx.room.t.c_2.a(_db);
      }

      @Override
      protected l.b g(d.q.a.b _db) {
        final HashMap<String, f_2.a> _columnsSurvey = new HashMap<String, f_2.a>(7);
        // These entries must mirror the CREATE statements above. The boolean follows NOT NULL
        // (only savedAt is false), and the fourth argument is 1 only on id, the PRIMARY KEY
        // column.
        _columnsSurvey.put("id", new f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsSurvey.put("question", new f_2.a("question", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("savedAt", new f_2.a("savedAt", "INTEGER", false, 0, null, 1));
        _columnsSurvey.put("shown", new f_2.a("shown", "INTEGER", true, 0, null, 1));
        _columnsSurvey.put("survey_type_id", new f_2.a("survey_type_id", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("survey_type_name", new f_2.a("survey_type_name", "TEXT", true, 0, null, 1));
        _columnsSurvey.put("survey_type_value", new f_2.a("survey_type_value", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysSurvey = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesSurvey = new HashSet<f_2.d_2>(0);
        final f_2 _infoSurvey = new f_2("survey", _columnsSurvey, _foreignKeysSurvey, _indicesSurvey);
        final f_2 _existingSurvey = f_2.a(_db, "survey");
        // Any difference between the expected and the on-disk table ends the check with false. The
        // message carries both descriptions so the mismatch can be read off.
        if (! _infoSurvey.equals(_existingSurvey)) {
          return new l.b(false, "survey(com.lornelin.core.data.database.survey.SurveyEntity).\n"
                  + " Expected:\n" + _infoSurvey + "\n"
                  + " Found:\n" + _existingSurvey);
        }
        final HashMap<String, f_2.a> _columnsSurveyAnswer = new HashMap<String, f_2.a>(4);
        _columnsSurveyAnswer.put("id", new f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsSurveyAnswer.put("label", new f_2.a("label", "TEXT", true, 0, null, 1));
        _columnsSurveyAnswer.put("value", new f_2.a("value", "TEXT", true, 0, null, 1));
        _columnsSurveyAnswer.put("survey_id", new f_2.a("survey_id", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysSurveyAnswer = new HashSet<f_2.b>(1);
        _foreignKeysSurveyAnswer.add(new f_2.b("survey", "CASCADE", "NO ACTION", Arrays.asList("survey_id"), Arrays.asList("id")));
        final HashSet<f_2.d_2> _indicesSurveyAnswer = new HashSet<f_2.d_2>(1);
        _indicesSurveyAnswer.add(new f_2.d_2("index_survey_answer_survey_id", false, Arrays.asList("survey_id")));
        final f_2 _infoSurveyAnswer = new f_2("survey_answer", _columnsSurveyAnswer, _foreignKeysSurveyAnswer, _indicesSurveyAnswer);
        final f_2 _existingSurveyAnswer = f_2.a(_db, "survey_answer");
        if (! _infoSurveyAnswer.equals(_existingSurveyAnswer)) {
          return new l.b(false, "survey_answer(com.lornelin.core.data.database.survey.SurveyAnswerEntity).\n"
                  + " Expected:\n" + _infoSurveyAnswer + "\n"
                  + " Found:\n" + _existingSurveyAnswer);
        }
        return new l.b(true, null);
      }
    }, "a6b20da885fd58257b641e506747617c", "c55d2b0f481c0d1389cb9504ff8acfe0");
    final d.q.a.c_2.b.a _sqliteConfigBuilder = d.q.a.c_2.b.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openCallback);
    final d.q.a.c_2.b _sqliteConfig = _sqliteConfigBuilder.a();
    final d.q.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public SurveyDao getSurveyDao() {
    // The volatile field lets the unlocked read see a fully built instance. The second null check
    // under the lock stops two threads from each creating a SurveyDaoImpl.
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
