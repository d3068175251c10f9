/*
 * Backs SurveyDao with Room over the surveys table, with lookups keyed by the lessonId column.
 * Writes are Completables that run their SQL inside a transaction when subscribed. The list and
 * single-row reads are Observables registered on the surveys table, so they rerun their bound
 * query and emit again after writes to it, while exists is a Single. Every read maps cursor
 * columns to a Survey the same way, converting the two stored longs back to LocalDateTime and
 * setting type after construction.
 */
package co.altaria.education.data.local;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.altaria.education.data.local.model.Survey;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import org.threeten.bp.LocalDateTime;

/**
 * SurveyDao on a RoomDatabase. The lessonId column holds the survey's organisation id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyDao_Impl implements SurveyDao {
  // Database that every callable below queries and that opens the write transactions.
  private final RoomDatabase __db;

  // Binds all eight columns of a Survey, in column order, into the INSERT OR REPLACE built below.
  private final EntityInsertionAdapter<Survey> __insertionAdapterOfSurvey;

  // Shared compiled statement that clears the whole table; deleteAll pairs each acquire with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurvey = new EntityInsertionAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a localId of 0 as NULL, leaving the key to the database for a survey
        // not yet saved. Any other localId replaces the row it clashes with.
        return "INSERT OR REPLACE INTO `surveys` (`localId`,`remoteId`,`lessonId`,`name`,`gist`,`createdAt`,`updatedAt`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        stmt.bindLong(1, value.getLocalId());
        if (value.getRemoteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteId());
        }
        // The organisation id is written here, so a survey of organisation 7 is later found by
        // selectAllWhere(7) or exists(7).
        stmt.bindLong(3, value.getOrganisationId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getGist() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGist());
        }
        final long _tmp;
        // Timestamps are stored as longs from CustomTypeConverters.toLong and read back with
        // toDate, so the two conversions must stay inverse to each other.
        _tmp = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(6, _tmp);
        final long _tmp_1;
        _tmp_1 = CustomTypeConverters.toLong(value.getUpdatedAt());
        stmt.bindLong(7, _tmp_1);
        // Type is optional and stored as NULL when absent. It is not a constructor argument, so
        // the reads restore it with setType.
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM surveys";
        return _query;
      }
    };
  }

  @Override
  public Completable insertAll(final List<Survey> questionItems) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Each survey becomes one row. A failure on any of them skips setTransactionSuccessful,
          // so the whole batch rolls back; an empty list commits nothing.
          __insertionAdapterOfSurvey.insert(questionItems);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<Survey>> selectAllWhereType(final String type, final int lessonId) {
    // Rows come back sorted by listOrder ascending; a survey with the same type but another
    // lessonId is left out.
    final String _sql = "SELECT * FROM surveys where type = ? AND lessonId = ? ORDER BY listOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null type binds NULL, which no row equals in SQL, so the observable emits empty lists.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex ++;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex ++;
    // Listening on the surveys table means insertAll or deleteAll triggers a fresh query and a new
    // list for subscribers.
    return RxRoom.createObservable(__db, false, new String[]{"surveys"}, new Callable<List<Survey>>() {
      @Override
      public List<Survey> call() throws Exception {
        // Reruns with the same bound type and lessonId on each table change; columns are looked up
        // by name, so their order in the table does not matter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Capacity is taken from the row count; with no matches the emitted list is empty, not
          // null.
          final List<Survey> _result = new ArrayList<Survey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Survey _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final LocalDateTime _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            // Reverses the bind step: the stored long goes through toDate to become the
            // LocalDateTime.
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_1);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // The constructor takes seven values; type is applied on the next line.
            _item = new Survey(_tmpLocalId,_tmpRemoteId,_tmpLessonId,_tmpName,_tmpGist,_tmpCreatedAt,_tmpUpdatedAt);
            _item.setType(_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement bound above serves every rerun of the query and goes back to the pool only
      // when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<Survey>> selectAllWhere(final int lessonId) {
    // Same mapping as selectAllWhereType but with no type filter, so every survey with this
    // lessonId is returned in listOrder.
    final String _sql = "SELECT * FROM surveys where lessonId = ? ORDER BY listOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex ++;
    return RxRoom.createObservable(__db, false, new String[]{"surveys"}, new Callable<List<Survey>>() {
      @Override
      public List<Survey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<Survey> _result = new ArrayList<Survey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Survey _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final LocalDateTime _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_1);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item = new Survey(_tmpLocalId,_tmpRemoteId,_tmpLessonId,_tmpName,_tmpGist,_tmpCreatedAt,_tmpUpdatedAt);
            _item.setType(_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Survey> selectWhere(final int lessonId) {
    // There is no ORDER BY, so when several surveys share a lessonId, the row returned is
    // whichever one SQLite reads first.
    final String _sql = "SELECT * FROM surveys where lessonId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex ++;
    return RxRoom.createObservable(__db, false, new String[]{"surveys"}, new Callable<Survey>() {
      @Override
      public Survey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final Survey _result;
          if(_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final LocalDateTime _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_1);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result = new Survey(_tmpLocalId,_tmpRemoteId,_tmpLessonId,_tmpName,_tmpGist,_tmpCreatedAt,_tmpUpdatedAt);
            _result.setType(_tmpType);
          } else {
            // When no row matches, this returns null rather than throwing EmptyResultSetException,
            // unlike exists.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Boolean> exists(final int quizId) {
    // quizId is matched against lessonId. EXISTS always produces one row of 0 or 1, and the LIMIT
    // 1 inside it does not change the answer.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM surveys WHERE lessonId = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quizId);
    _argIndex ++;
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // 1 maps to true and 0 to false, so when no survey has lessonId 5, the Single emits
            // false. The throw below is reached only on a NULL or missing row.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only at finalization, since the Single may be subscribed more than once with the
      // same bound id.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Nothing is bound, so the whole table is cleared. The list observables above then rerun
        // and emit empty lists.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released in finally so a failed delete still hands the statement back.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  // Returns an empty list; the date conversions in this class are direct static calls to
  // CustomTypeConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
