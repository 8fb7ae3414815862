package com.lornelin.core.data.database.survey;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m;
import androidx.room.n;
import androidx.room.q;

import com.lornelin.core.data.database.SurveyTypeConverterKt;
import com.lornelin.core.data.model.survey.SurveyType;

import h.b.h_2;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Reads and writes surveys with their answers. Every write runs between __db.c() and __db.g(),
 * with g() in a finally block, so it runs on every path, including a throwing write.
 */
public final class SurveyDaoImpl implements SurveyDao {
  private final j_2 __db;

  private final androidx.room.c_2<SurveyEntity> insertionAdapterOfSurveyEntity;

  private final androidx.room.c_2<SurveyAnswerEntity> insertionAdapterOfSurveyAnswerEntity;

  private final androidx.room.b<SurveyEntity> deletionAdapterOfSurveyEntity;

  private final q markShownStatement;

  public SurveyDaoImpl(j_2 database) {
    this.__db = database;
    this.insertionAdapterOfSurveyEntity = new androidx.room.c_2<SurveyEntity>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `survey` (`id`,`question`,`savedAt`,`shown`,`survey_type_id`,`survey_type_name`,`survey_type_value`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(d.q.a.f_2 stmt, SurveyEntity value) {
        if (value.getId() == null) {
          stmt.C(1);
        } else {
          stmt.u(1, value.getId());
        }
        if (value.getQuestion() == null) {
          stmt.C(2);
        } else {
          stmt.u(2, value.getQuestion());
        }
        if (value.getSavedAt() == null) {
          stmt.C(3);
        } else {
          stmt.g0(3, value.getSavedAt());
        }
        // wasShown is stored as 1 or 0. On reading, any non-zero value counts as shown.
        final int _tmp = value.isWasShown() ? 1 : 0;
        stmt.g0(4, _tmp);
        // A null SurveyType sends all three type columns through C(), the same path each null
        // field takes.
        final SurveyType _tmpSurveyType = value.getSurveyType();
        if (_tmpSurveyType != null) {
          if (_tmpSurveyType.getId() == null) {
            stmt.C(5);
          } else {
            stmt.u(5, _tmpSurveyType.getId());
          }
          if (_tmpSurveyType.getName() == null) {
            stmt.C(6);
          } else {
            stmt.u(6, _tmpSurveyType.getName());
          }
          // getById and observeById match on this integer. toValueInt and toSurveyValue must
          // therefore map each value to and from the same number, or stored surveys are no longer
          // found.
          final Integer _tmp_1 = SurveyTypeConverterKt.toValueInt(_tmpSurveyType.getValue2());
          if (_tmp_1 == null) {
            stmt.C(7);
          } else {
            stmt.g0(7, _tmp_1);
          }
        } else {
          stmt.C(5);
          stmt.C(6);
          stmt.C(7);
        }
      }
    };
    this.insertionAdapterOfSurveyAnswerEntity = new androidx.room.c_2<SurveyAnswerEntity>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `survey_answer` (`id`,`label`,`value`,`survey_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(d.q.a.f_2 stmt, SurveyAnswerEntity value) {
        if (value.getId() == null) {
          stmt.C(1);
        } else {
          stmt.u(1, value.getId());
        }
        if (value.getLabel() == null) {
          stmt.C(2);
        } else {
          stmt.u(2, value.getLabel());
        }
        if (value.getValue() == null) {
          stmt.C(3);
        } else {
          stmt.u(3, value.getValue());
        }
        if (value.getSurveyId() == null) {
          stmt.C(4);
        } else {
          stmt.u(4, value.getSurveyId());
        }
      }
    };
    this.deletionAdapterOfSurveyEntity = new androidx.room.b<SurveyEntity>(database) {
      @Override
      public String d() {
        return "DELETE FROM `survey` WHERE `id` = ?";
      }

      @Override
      public void g(d.q.a.f_2 stmt, SurveyEntity value) {
        if (value.getId() == null) {
          stmt.C(1);
        } else {
          stmt.u(1, value.getId());
        }
      }
    };
    this.markShownStatement = new q(database) {
      @Override
      public String d() {
        // Backs deleteById. Despite that name, it only flips shown to 1 and removes no row.
        final String _query = "UPDATE survey SET shown = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SurveyEntity... single) {
    __db.b();
    __db.c();
    try {
      insertionAdapterOfSurveyEntity.i(single);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void update(SurveyEntity surveyEntity) {
    __db.c();
    try {
      // Runs the interface's default implementation inside a transaction.
      SurveyDao.DefaultImpls.update(SurveyDaoImpl.this, surveyEntity);
      __db.t();
    } finally {
      __db.g();
    }
  }

  /**
   * Returns the first survey whose survey_type_value matches, with its answers. It returns null
   * when no row matches. Answers are never null: a survey with none gets an empty list.
   */
  @Override
  public SurveyWithAnswers getById(int surveyTypeValue) {
    // LIMIT 1 means at most one survey is read, even if several share the same type value.
    final String _sql = "SELECT * FROM survey WHERE survey_type_value = ? LIMIT 1";
    final m _statement = m.e(_sql, 1);
    int _argIndex = 1;
    _statement.g0(_argIndex, surveyTypeValue);
    __db.b();
    __db.c();
    try {
      final Cursor _cursor = androidx.room.t.c_2.b(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = androidx.room.t.b.c(_cursor, "id");
        final int _cursorIndexOfQuestion = androidx.room.t.b.c(_cursor, "question");
        final int _cursorIndexOfSavedAt = androidx.room.t.b.c(_cursor, "savedAt");
        final int _cursorIndexOfWasShown = androidx.room.t.b.c(_cursor, "shown");
        final int _cursorIndexOfSurveyTypeId = androidx.room.t.b.c(_cursor, "survey_type_id");
        final int _cursorIndexOfSurveyTypeName = androidx.room.t.b.c(_cursor, "survey_type_name");
        final int _cursorIndexOfSurveyTypeValue = androidx.room.t.b.c(_cursor, "survey_type_value");
        // Keys are survey ids taken from every result row, so loadAnswers can fetch all answers in
        // one query before any entity is built.
        final d.e.a<String, ArrayList<SurveyAnswerEntity>> _collectionAnswers = new d.e.a<String, ArrayList<SurveyAnswerEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<SurveyAnswerEntity> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
          if (_tmpAnswersCollection == null) {
            _tmpAnswersCollection = new ArrayList<SurveyAnswerEntity>();
            _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
          }
        }
        // The key loop left the cursor past the last row. This rewinds it before the row is read
        // again.
        _cursor.moveToPosition(-1);
        loadAnswers(_collectionAnswers);
        final SurveyWithAnswers _result;
        if (_cursor.moveToFirst()) {
          final SurveyEntity _tmpSurveyEntity;
          // The entity is null only when every column is null. A row satisfying the schema's NOT
          // NULL columns never reaches that branch.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfQuestion) && _cursor.isNull(_cursorIndexOfSavedAt) && _cursor.isNull(_cursorIndexOfWasShown) && _cursor.isNull(_cursorIndexOfSurveyTypeId) && _cursor.isNull(_cursorIndexOfSurveyTypeName) && _cursor.isNull(_cursorIndexOfSurveyTypeValue))) {
            final SurveyType _tmpSurveyType;
            // SurveyType is null only when all three type columns are null. If any one is set, a
            // SurveyType is built and may hold null parts.
            if (_cursor.isNull(_cursorIndexOfSurveyTypeId) && _cursor.isNull(_cursorIndexOfSurveyTypeName) && _cursor.isNull(_cursorIndexOfSurveyTypeValue)) {
              _tmpSurveyType = null;
            } else {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfSurveyTypeId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfSurveyTypeName);
              final SurveyType.Value _tmpValue;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfSurveyTypeValue)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfSurveyTypeValue);
              }
              _tmpValue = SurveyTypeConverterKt.toSurveyValue(_tmp);
              _tmpSurveyType = new SurveyType(_tmpId,_tmpName,_tmpValue);
            }
            _tmpSurveyEntity = new SurveyEntity();
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId);
            _tmpSurveyEntity.setId(_tmpId_1);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            _tmpSurveyEntity.setQuestion(_tmpQuestion);
            final Long _tmpSavedAt;
            if (_cursor.isNull(_cursorIndexOfSavedAt)) {
              _tmpSavedAt = null;
            } else {
              _tmpSavedAt = _cursor.getLong(_cursorIndexOfSavedAt);
            }
            _tmpSurveyEntity.setSavedAt(_tmpSavedAt);
            final boolean _tmpWasShown;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWasShown);
            _tmpWasShown = _tmp_1 != 0;
            _tmpSurveyEntity.setWasShown(_tmpWasShown);
            _tmpSurveyEntity.setSurveyType(_tmpSurveyType);
          } else {
            _tmpSurveyEntity = null;
          }
          // A survey with no answers has no filled list here. A fresh empty list is used instead
          // of null.
          ArrayList<SurveyAnswerEntity> _tmpAnswersCollection_1 = _collectionAnswers.get(_cursor.getString(_cursorIndexOfId));
          if (_tmpAnswersCollection_1 == null) {
            _tmpAnswersCollection_1 = new ArrayList<SurveyAnswerEntity>();
          }
          _result = new SurveyWithAnswers(_tmpSurveyEntity);
          _result.setAnswers(_tmpAnswersCollection_1);
        } else {
          _result = null;
        }
        __db.t();
        return _result;
      } finally {
        _cursor.close();
        _statement.m();
      }
    } finally {
      __db.g();
    }
  }

  @Override
  public int delete(SurveyEntity... single) {
    int total = 0;
    __db.b();
    __db.c();
    try {
      // Returns the number reported by h() for the given entities. An empty argument array yields
      // 0.
      total += deletionAdapterOfSurveyEntity.h(single);
      __db.t();
      return total;
    } finally {
      __db.g();
    }
  }

  /**
   * Same lookup and mapping as getById, wrapped in a Callable so it can be run again each time the
   * result is needed.
   */
  @Override
  public h_2<SurveyWithAnswers> observeById(int surveyTypeValue) {
    final String _sql = "SELECT * FROM survey WHERE survey_type_value = ? LIMIT 1";
    final m _statement = m.e(_sql, 1);
    int _argIndex = 1;
    _statement.g0(_argIndex, surveyTypeValue);
    // Both tables are named because the result draws on both: the survey row and its answers from
    // survey_answer.
    return n.a(__db, true, new String[]{"survey_answer","survey"}, new Callable<SurveyWithAnswers>() {
      @Override
      public SurveyWithAnswers call() throws Exception {
        __db.c();
        try {
          final Cursor _cursor = androidx.room.t.c_2.b(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = androidx.room.t.b.c(_cursor, "id");
            final int _cursorIndexOfQuestion = androidx.room.t.b.c(_cursor, "question");
            final int _cursorIndexOfSavedAt = androidx.room.t.b.c(_cursor, "savedAt");
            final int _cursorIndexOfWasShown = androidx.room.t.b.c(_cursor, "shown");
            final int _cursorIndexOfSurveyTypeId = androidx.room.t.b.c(_cursor, "survey_type_id");
            final int _cursorIndexOfSurveyTypeName = androidx.room.t.b.c(_cursor, "survey_type_name");
            final int _cursorIndexOfSurveyTypeValue = androidx.room.t.b.c(_cursor, "survey_type_value");
            final d.e.a<String, ArrayList<SurveyAnswerEntity>> _collectionAnswers = new d.e.a<String, ArrayList<SurveyAnswerEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<SurveyAnswerEntity> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<SurveyAnswerEntity>();
                _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
              }
            }
            _cursor.moveToPosition(-1);
            loadAnswers(_collectionAnswers);
            final SurveyWithAnswers _result;
            if (_cursor.moveToFirst()) {
              final SurveyEntity _tmpSurveyEntity;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfQuestion) && _cursor.isNull(_cursorIndexOfSavedAt) && _cursor.isNull(_cursorIndexOfWasShown) && _cursor.isNull(_cursorIndexOfSurveyTypeId) && _cursor.isNull(_cursorIndexOfSurveyTypeName) && _cursor.isNull(_cursorIndexOfSurveyTypeValue))) {
                final SurveyType _tmpSurveyType;
                if (_cursor.isNull(_cursorIndexOfSurveyTypeId) && _cursor.isNull(_cursorIndexOfSurveyTypeName) && _cursor.isNull(_cursorIndexOfSurveyTypeValue)) {
                  _tmpSurveyType = null;
                } else {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfSurveyTypeId);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfSurveyTypeName);
                  final SurveyType.Value _tmpValue;
                  final Integer _tmp;
                  if (_cursor.isNull(_cursorIndexOfSurveyTypeValue)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSurveyTypeValue);
                  }
                  _tmpValue = SurveyTypeConverterKt.toSurveyValue(_tmp);
                  _tmpSurveyType = new SurveyType(_tmpId,_tmpName,_tmpValue);
                }
                _tmpSurveyEntity = new SurveyEntity();
                final String _tmpId_1;
                _tmpId_1 = _cursor.getString(_cursorIndexOfId);
                _tmpSurveyEntity.setId(_tmpId_1);
                final String _tmpQuestion;
                _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                _tmpSurveyEntity.setQuestion(_tmpQuestion);
                final Long _tmpSavedAt;
                if (_cursor.isNull(_cursorIndexOfSavedAt)) {
                  _tmpSavedAt = null;
                } else {
                  _tmpSavedAt = _cursor.getLong(_cursorIndexOfSavedAt);
                }
                _tmpSurveyEntity.setSavedAt(_tmpSavedAt);
                final boolean _tmpWasShown;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfWasShown);
                _tmpWasShown = _tmp_1 != 0;
                _tmpSurveyEntity.setWasShown(_tmpWasShown);
                _tmpSurveyEntity.setSurveyType(_tmpSurveyType);
              } else {
                _tmpSurveyEntity = null;
              }
              ArrayList<SurveyAnswerEntity> _tmpAnswersCollection_1 = _collectionAnswers.get(_cursor.getString(_cursorIndexOfId));
              if (_tmpAnswersCollection_1 == null) {
                _tmpAnswersCollection_1 = new ArrayList<SurveyAnswerEntity>();
              }
              _result = new SurveyWithAnswers(_tmpSurveyEntity);
              _result.setAnswers(_tmpAnswersCollection_1);
            } else {
              _result = null;
            }
            __db.t();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.g();
        }
      }

      // Every call() uses this same _statement. It is therefore not released in call's finally
      // block, only here.
      @Override
      protected void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * Only marks the survey with this id as shown (shown = 1). No row is deleted. A null id goes
   * through C() instead of u().
   */
  @Override
  public void deleteById(String id) {
    __db.b();
    final d.q.a.f_2 _stmt = markShownStatement.a();
    int _argIndex = 1;
    if (id == null) {
      _stmt.C(_argIndex);
    } else {
      _stmt.u(_argIndex, id);
    }
    __db.c();
    try {
      _stmt.x();
      __db.t();
    } finally {
      __db.g();
      // Sits in the same finally block as g(), so the statement object is handed back on every
      // path, including a throwing update.
      markShownStatement.f(_stmt);
    }
  }

  @Override
  public void insertAnswers(SurveyAnswerEntity... answers) {
    __db.b();
    __db.c();
    try {
      insertionAdapterOfSurveyAnswerEntity.i(answers);
      __db.t();
    } finally {
      __db.g();
    }
  }

  /**
   * Fills each list in _map with the answers whose survey_id equals that list's key. Keys with no
   * answers keep their list empty.
   */
  private void loadAnswers(final d.e.a<String, ArrayList<SurveyAnswerEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set would build "IN ()", so no query is run at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys.
    if(_map.size() > 999) {
      // Each batch binds one parameter per key, so splitting at 999 keeps every query at 999
      // parameters or fewer. For example, 2,500 keys run as batches of 999, 999 and 502.
      d.e.a<String, ArrayList<SurveyAnswerEntity>> _tmpInnerMap = new d.e.a<String, ArrayList<SurveyAnswerEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.i(_mapIndex), _map.m(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadAnswers(_tmpInnerMap);
          _tmpInnerMap = new d.e.a<String, ArrayList<SurveyAnswerEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of 999, _tmpIndex is
      // 0 here and nothing is left to send.
      if (_tmpIndex > 0) {
        loadAnswers(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.t.e_2.b();
    _stringBuilder.append("SELECT `id`,`label`,`value`,`survey_id` FROM `survey_answer` WHERE `survey_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key. The argument count below must equal _inputSize, or the binding
    // loop runs past the statement's slots.
    androidx.room.t.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final m _stmt = m.e(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.C(_argIndex);
      } else {
        _stmt.u(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.t.c_2.b(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.t.b.b(_cursor, "survey_id");
      // Without a survey_id column, rows can't be matched to keys, so every list stays as it is.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = androidx.room.t.b.b(_cursor, "id");
      final int _cursorIndexOfLabel = androidx.room.t.b.b(_cursor, "label");
      final int _cursorIndexOfValue = androidx.room.t.b.b(_cursor, "value");
      final int _cursorIndexOfSurveyId = androidx.room.t.b.b(_cursor, "survey_id");
      while(_cursor.moveToNext()) {
        // Rows whose survey_id is not a key in _map are skipped.
        final ArrayList<SurveyAnswerEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final SurveyAnswerEntity _item_1;
          final String _tmpId;
          // A missing column yields null for that field rather than failing the whole load.
          if (_cursorIndexOfId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpLabel;
          if (_cursorIndexOfLabel == -1) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final String _tmpValue;
          if (_cursorIndexOfValue == -1) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final String _tmpSurveyId;
          if (_cursorIndexOfSurveyId == -1) {
            _tmpSurveyId = null;
          } else {
            _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
          }
          _item_1 = new SurveyAnswerEntity(_tmpId,_tmpLabel,_tmpValue,_tmpSurveyId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
