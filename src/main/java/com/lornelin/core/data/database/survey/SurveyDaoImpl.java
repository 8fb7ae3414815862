/*
 * Room DAO implementation that stores surveys and their answers and reads back one survey with its
 * answers. Writes go through insertion and deletion adapters or a shared UPDATE statement, each
 * inside its own transaction. Both reads select at most one survey by survey_type_value, register
 * its id in a map, and let loadAnswers fill that map with a second query on
 * survey_answer.survey_id before the result is built. getById does this once, while observeById
 * does it again each time Room reports a change to either table.
 */
package com.lornelin.core.data.database.survey;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.lornelin.core.data.database.SurveyTypeConverterKt;
import com.lornelin.core.data.model.survey.SurveyType;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Reads and writes surveys with their answers. Every write runs between __db.beginTransaction() and
 * __db.endTransaction(), with endTransaction() in a finally block, so it runs on every path, including a throwing write.
 */
public final class SurveyDaoImpl implements SurveyDao {
  /**
   * Every adapter and statement below is bound to this database, and each method begins and ends
   * its transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a survey whose id is already stored takes the place of the old row
   * instead of failing.
   */
  private final androidx.room.EntityInsertionAdapter<SurveyEntity> insertionAdapterOfSurveyEntity;

  private final androidx.room.EntityInsertionAdapter<SurveyAnswerEntity> insertionAdapterOfSurveyAnswerEntity;

  private final androidx.room.EntityDeletionOrUpdateAdapter<SurveyEntity> deletionAdapterOfSurveyEntity;

  /**
   * One compiled UPDATE reused across calls; deleteById acquires it before use and releases it
   * afterwards.
   */
  private final SharedSQLiteStatement markShownStatement;

  public SurveyDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.insertionAdapterOfSurveyEntity = new androidx.room.EntityInsertionAdapter<SurveyEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `survey` (`id`,`question`,`savedAt`,`shown`,`survey_type_id`,`survey_type_name`,`survey_type_value`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SurveyEntity value) {
        // Placeholder numbers 1 to 7 follow the column order in createQuery, so a new column needs
        // both the query and these indexes changed together.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestion());
        }
        if (value.getSavedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSavedAt());
        }
        // The boolean is stored as 1 or 0; reads turn any nonzero value back into true.
        final int _tmp = value.getWasShown() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // A null SurveyType sends all three type columns through bindNull(), the same path each null
        // field takes.
        final SurveyType _tmpSurveyType = value.getSurveyType();
        if (_tmpSurveyType != null) {
          if (_tmpSurveyType.getId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpSurveyType.getId());
          }
          if (_tmpSurveyType.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpSurveyType.getName());
          }
          // The type's value goes through toValueInt; a null result binds NULL into
          // survey_type_value, which the schema declares NOT NULL, so SQLite rejects that row.
          final Integer _tmp_1 = SurveyTypeConverterKt.toValueInt(_tmpSurveyType.getValue());
          if (_tmp_1 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmp_1);
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.insertionAdapterOfSurveyAnswerEntity = new androidx.room.EntityInsertionAdapter<SurveyAnswerEntity>(database) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as surveys, keyed on the answer id.
        return "INSERT OR REPLACE INTO `survey_answer` (`id`,`label`,`value`,`survey_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SurveyAnswerEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLabel());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSurveyId());
        }
      }
    };
    // Deletes by primary key only; the other fields of the passed entity are not read.
    this.deletionAdapterOfSurveyEntity = new androidx.room.EntityDeletionOrUpdateAdapter<SurveyEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `survey` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SurveyEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.markShownStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE survey SET shown = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SurveyEntity... single) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is written in this one transaction, so an exception on any element skips
      // setTransactionSuccessful and none of the rows stay.
      insertionAdapterOfSurveyEntity.insert(single);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SurveyEntity surveyEntity) {
    // An exception from the default implementation skips setTransactionSuccessful, so every write
    // it made rolls back.
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside a transaction.
      SurveyDao.DefaultImpls.update(SurveyDaoImpl.this, surveyEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SurveyWithAnswers getById(int surveyTypeValue) {
    // LIMIT 1 with no ORDER BY: if several surveys share a type value, SQLite picks which row
    // comes back.
    final String _sql = "SELECT * FROM survey WHERE survey_type_value = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surveyTypeValue);
    __db.assertNotSuspendingTransaction();
    // The survey read and the answers read in loadAnswers happen inside one transaction, so both
    // see the same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfQuestion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "question");
        final int _cursorIndexOfSavedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "savedAt");
        final int _cursorIndexOfWasShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
        final int _cursorIndexOfSurveyTypeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_type_id");
        final int _cursorIndexOfSurveyTypeName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_type_name");
        final int _cursorIndexOfSurveyTypeValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_type_value");
        final androidx.collection.ArrayMap<String, ArrayList<SurveyAnswerEntity>> _collectionAnswers = new androidx.collection.ArrayMap<String, ArrayList<SurveyAnswerEntity>>();
        // First pass over the rows only registers each survey id with an empty list, giving
        // loadAnswers the keys to query for.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<SurveyAnswerEntity> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
          if (_tmpAnswersCollection == null) {
            _tmpAnswersCollection = new ArrayList<SurveyAnswerEntity>();
            _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
          }
        }
        // Rewinds the cursor, which the first pass left after its last row, so the rows can be
        // read again.
        _cursor.moveToPosition(-1);
        loadAnswers(_collectionAnswers);
        final SurveyWithAnswers _result;
        if (_cursor.moveToFirst()) {
          final SurveyEntity _tmpSurveyEntity;
          // An entity is built unless all seven columns are null; with at least one non-null
          // column it is filled from the row.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfQuestion) && _cursor.isNull(_cursorIndexOfSavedAt) && _cursor.isNull(_cursorIndexOfWasShown) && _cursor.isNull(_cursorIndexOfSurveyTypeId) && _cursor.isNull(_cursorIndexOfSurveyTypeName) && _cursor.isNull(_cursorIndexOfSurveyTypeValue))) {
            final SurveyType _tmpSurveyType;
            // The type is null only when all three type columns are null; if any one is set, a
            // SurveyType is built with the missing parts left null.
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
          // The answers list comes from the map by survey id; with no matching answers it is the
          // empty list registered in the first pass, so a survey with no answers gets an empty
          // list, not null.
          ArrayList<SurveyAnswerEntity> _tmpAnswersCollection_1 = _collectionAnswers.get(_cursor.getString(_cursorIndexOfId));
          if (_tmpAnswersCollection_1 == null) {
            _tmpAnswersCollection_1 = new ArrayList<SurveyAnswerEntity>();
          }
          _result = new SurveyWithAnswers(_tmpSurveyEntity);
          _result.setAnswers(_tmpAnswersCollection_1);
        } else {
          // No survey has this type value, so null is returned.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction, on success and on exception alike.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(SurveyEntity... single) {
    int total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number reported by handleMultiple() for the given entities. An empty argument array yields
      // 0.
      total += deletionAdapterOfSurveyEntity.handleMultiple(single);
      __db.setTransactionSuccessful();
      return total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<SurveyWithAnswers> observeById(int surveyTypeValue) {
    final String _sql = "SELECT * FROM survey WHERE survey_type_value = ? LIMIT 1";
    // Unlike getById, this statement is kept for the life of the Flowable, because the callable
    // below runs it again on each change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surveyTypeValue);
    // Both tables are watched, so saving or deleting an answer re-runs the query even when the
    // survey row itself is unchanged.
    return RxRoom.createFlowable(__db, true, new String[]{"survey_answer","survey"}, new Callable<SurveyWithAnswers>() {
      @Override
      public SurveyWithAnswers call() throws Exception {
        // Same steps as getById; here the finally only closes the cursor and leaves the statement
        // for later runs.
        __db.beginTransaction();
        try {
          final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfQuestion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfSavedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "savedAt");
            final int _cursorIndexOfWasShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
            final int _cursorIndexOfSurveyTypeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_type_id");
            final int _cursorIndexOfSurveyTypeName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_type_name");
            final int _cursorIndexOfSurveyTypeValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_type_value");
            final androidx.collection.ArrayMap<String, ArrayList<SurveyAnswerEntity>> _collectionAnswers = new androidx.collection.ArrayMap<String, ArrayList<SurveyAnswerEntity>>();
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
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The shared statement is released only when the callable is garbage-collected, not after
      // each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Only marks the survey with this id as shown (shown = 1). No row is deleted. A null id goes
   * through bindNull() instead of bindString().
   */
  @Override
  public void deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts; the update's count of changed rows is
    // not returned.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = markShownStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Sits in the same finally block as endTransaction(), so the statement object is handed back on every
      // path, including a throwing update.
      markShownStatement.release(_stmt);
    }
  }

  @Override
  public void insertAnswers(SurveyAnswerEntity... answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With foreign keys on, an answer whose survey_id has no stored survey fails the check, and
      // the whole batch rolls back.
      insertionAdapterOfSurveyAnswerEntity.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills in place the lists stored in the map, which is keyed by survey id. It starts no
   * transaction of its own, so it relies on the one its caller holds.
   */
  private void loadAnswers(final androidx.collection.ArrayMap<String, ArrayList<SurveyAnswerEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no survey was found, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys.
    if(_map.size() > 999) {
      androidx.collection.ArrayMap<String, ArrayList<SurveyAnswerEntity>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<SurveyAnswerEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Example: 2100 keys go out as batches of 999, 999 and then 102 through the leftover call
      // below.
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as the full map, so rows added while querying
        // a batch land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadAnswers(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<SurveyAnswerEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Queries the keys that did not fill a whole batch; when the key count is an exact multiple
      // of 999 nothing is left over.
      if (_tmpIndex > 0) {
        loadAnswers(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`label`,`value`,`survey_id` FROM `survey_answer` WHERE `survey_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one placeholder per key, separated by commas; for 3 keys the query ends in IN
    // (?,?,?).
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order starting at index 1, one per placeholder, so the argument
    // count matches the SQL.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "survey_id");
      // Without a survey_id column in the result there is no way to match rows to surveys, so the
      // lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "label");
      final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfSurveyId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "survey_id");
      while(_cursor.moveToNext()) {
        // Rows whose survey_id is not a key in this map are skipped; matching rows are appended in
        // cursor order.
        final ArrayList<SurveyAnswerEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final SurveyAnswerEntity _item_1;
          final String _tmpId;
          // getColumnIndex returns -1 for a column missing from the result, and that field is then
          // left null.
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
          // The answer is built through its four-argument constructor from the values read above,
          // then added to its survey's list.
          _item_1 = new SurveyAnswerEntity(_tmpId,_tmpLabel,_tmpValue,_tmpSurveyId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
