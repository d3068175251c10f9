/*
 * Backs OngoingDownloadDao with SQLite through Room. The constructor prepares one insert adapter
 * and one shared delete statement, and each method wraps its SQL in a Single or Completable that
 * does nothing until subscribed. Reads bind their URL up front and run the query again on every
 * subscription; selectWhere turns a missing row into an EmptyResultSetException error. Writes run
 * inside a transaction on the thread that subscribes. Pooled read statements go back to Room's
 * pool only when their callable is finalized.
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

import co.altaria.education.data.local.model.OngoingDownload;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * OngoingDownloadDao on a RoomDatabase. Rows are found by URL and deleted by download id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OngoingDownloadDao_Impl implements OngoingDownloadDao {
  // Database that opens the transactions for both writes and runs the reads.
  private final RoomDatabase __db;

  // Binds id, downloadId and url, in that order, into the INSERT OR REPLACE statement built below;
  // one instance serves every save call.
  private final EntityInsertionAdapter<OngoingDownload> __insertionAdapterOfOngoingDownload;

  // One compiled DELETE reused across delete calls; each acquire must be paired with a release, as
  // delete does.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public OngoingDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOngoingDownload = new EntityInsertionAdapter<OngoingDownload>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an object still holding the default 0 leaves
        // key assignment to the database instead of writing 0 as its key.
        return "INSERT OR REPLACE INTO `ongoing_download` (`id`,`downloadId`,`url`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OngoingDownload value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDownloadId());
        // A null URL is bound as SQL NULL rather than causing an error.
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ongoing_download WHERE downloadId = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<OngoingDownload> selectWhere(final String url) {
    final String _sql = "SELECT * FROM ongoing_download WHERE url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, and url = NULL is never true in SQL, so the Single then fails with
    // EmptyResultSetException instead of emitting.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex ++;
    return RxRoom.createSingle(new Callable<OngoingDownload>() {
      @Override
      public OngoingDownload call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final OngoingDownload _result;
          // Only the first row is mapped; LIMIT 1 already caps the result at one row.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpDownloadId;
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result = new OngoingDownload(_tmpId,_tmpDownloadId,_tmpUrl);
          } else {
            _result = null;
          }
          // An absent row is reported as an error, so subscribers must handle onError for a URL
          // that was never saved or has already been deleted.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is reused for every subscription and returned to Room's pool only once
      // this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Boolean> existsWhereUrl(final String url) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM ongoing_download WHERE url = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex ++;
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // EXISTS always yields exactly one row holding 0 or 1, so this maps 1 to true and 0 to
          // false; for a null url the answer is false.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable save(final OngoingDownload ongoingDownload) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // With REPLACE, saving a row that clashes with a stored key or unique value removes the
          // old row first. A failure skips setTransactionSuccessful, so endTransaction rolls the
          // write back.
          __insertionAdapterOfOngoingDownload.insert(ongoingDownload);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final long downloadId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The download id is bound before the transaction starts. Deleting an id that has no rows
        // still completes normally, affecting zero rows.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, downloadId);
        _argIndex ++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Releasing in finally returns the shared statement even when the delete throws, so the
          // next delete can acquire it.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  // Returns an empty list, since every column here is a plain number or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
