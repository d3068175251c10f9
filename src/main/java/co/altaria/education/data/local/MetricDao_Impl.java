/*
 * Implements MetricDao over a RoomDatabase. The constructor builds delete, insert and update
 * statement holders keyed by id, and each write method runs one of them in its own transaction
 * when its Completable is subscribed. Reads bind their argument at call time and query when the
 * Single is subscribed; a read that finds no row fails the Single with EmptyResultSetException
 * instead of emitting null. Time fields move between LocalDateTime and long through
 * CustomTypeConverters in both directions, and isSynced is stored as 1 or 0.
 */
package co.altaria.education.data.local;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.altaria.education.data.local.model.Metric;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import org.threeten.bp.LocalDateTime;

/**
 * MetricDao on a RoomDatabase. Writes run in a transaction and reads run once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MetricDao_Impl implements MetricDao {
  // Database shared by every query, transaction and statement holder in this class.
  private final RoomDatabase __db;

  // Delete statement that matches on id only.
  private final EntityDeletionOrUpdateAdapter<Metric> __deletionAdapterOfMetric;

  // Insert statement; with OR ABORT a duplicate id raises an error instead of overwriting.
  private final EntityInsertionAdapter<Metric> __insertionAdapterOfMetric;

  // Update statement that rewrites every column of the row whose id matches the Metric.
  private final EntityDeletionOrUpdateAdapter<Metric> __updateAdapterOfMetric;

  public MetricDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfMetric = new EntityDeletionOrUpdateAdapter<Metric>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed Metric do not affect which row
        // is removed; a missing id deletes nothing and raises no error.
        return "DELETE FROM `metric` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Metric value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__insertionAdapterOfMetric = new EntityInsertionAdapter<Metric>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so a new Metric with id 0 gets a key chosen by
        // SQLite when id is the integer primary key.
        return "INSERT OR ABORT INTO `metric` (`id`,`articleId`,`type`,`startTime`,`endTime`,`createdAt`,`isSynced`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Metric value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getArticleId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        final long _tmp;
        // Each time is converted to a long and bound as a number. Unlike the type column there is
        // no NULL branch, so these columns always get the converter's long.
        _tmp = CustomTypeConverters.toLong(value.getStartTime());
        stmt.bindLong(4, _tmp);
        final long _tmp_1;
        _tmp_1 = CustomTypeConverters.toLong(value.getEndTime());
        stmt.bindLong(5, _tmp_1);
        final long _tmp_2;
        _tmp_2 = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        // isSynced is stored as 1 for true and 0 for false, and read back as true for any nonzero
        // value.
        _tmp_3 = value.isSynced() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
      }
    };
    this.__updateAdapterOfMetric = new EntityDeletionOrUpdateAdapter<Metric>(__db) {
      @Override
      public String createQuery() {
        // The id is both rewritten by the first placeholder and matched by the last; no matching
        // row means no change and no error.
        return "UPDATE OR ABORT `metric` SET `id` = ?,`articleId` = ?,`type` = ?,`startTime` = ?,`endTime` = ?,`createdAt` = ?,`isSynced` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Metric value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getArticleId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        final long _tmp;
        _tmp = CustomTypeConverters.toLong(value.getStartTime());
        stmt.bindLong(4, _tmp);
        final long _tmp_1;
        _tmp_1 = CustomTypeConverters.toLong(value.getEndTime());
        stmt.bindLong(5, _tmp_1);
        final long _tmp_2;
        _tmp_2 = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSynced() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        // The WHERE placeholder reuses getId, so the row keeps its key.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public Single<Boolean> existsWhere(final int id) {
    // EXISTS always produces one row holding 0 or 1, so a missing id gives false rather than an
    // empty result.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM metric WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
            // Nonzero maps to true and 0 to false. A NULL or absent row leaves null, which the
            // next check turns into EmptyResultSetException, so the Single never emits null.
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
  public Single<Metric> selectWhere(final int id) {
    // LIMIT 1 stops after the first match; id lookups expect at most one row anyway.
    final String _sql = "SELECT * FROM metric WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex ++;
    return RxRoom.createSingle(new Callable<Metric>() {
      @Override
      public Metric call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name before reading; a missing column throws at once.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final Metric _result;
          // When moveToFirst is false, no metric has this id and the Single fails below;
          // existsWhere answers the same question with false instead.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpArticleId;
            _tmpArticleId = _cursor.getInt(_cursorIndexOfArticleId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final LocalDateTime _tmpStartTime;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            // Stored longs go back through CustomTypeConverters.toDate, the counterpart of toLong
            // on write.
            _tmpStartTime = CustomTypeConverters.toDate(_tmp);
            final LocalDateTime _tmpEndTime;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
            _tmpEndTime = CustomTypeConverters.toDate(_tmp_1);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp_2);
            final boolean _tmpIsSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_3 != 0;
            // The constructor takes no synced flag, so setSynced restores it from the column right
            // after.
            _result = new Metric(_tmpId,_tmpArticleId,_tmpType,_tmpStartTime,_tmpEndTime,_tmpCreatedAt);
            _result.setSynced(_tmpIsSynced);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally so an exception while mapping does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query stays bound until this callable is garbage collected, so resubscribing
        // reuses the same id.
        _statement.release();
      }
    });
  }

  @Override
  public Completable delete(final Metric metric) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id and runs the delete inside the open transaction.
          __deletionAdapterOfMetric.handle(metric);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insert(final Metric metric) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // An ABORT on a duplicate id throws before setTransactionSuccessful, so endTransaction
          // rolls back and the Completable fails.
          __insertionAdapterOfMetric.insert(metric);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final Metric metric) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the update; the transaction commits only if handle returns without throwing.
          __updateAdapterOfMetric.handle(metric);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Boolean> existsByArticleWhere(final int articleId) {
    // Same EXISTS pattern as existsWhere, filtered on articleId instead of id.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM metric WHERE articleId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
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
  public Single<Metric> selectByArticleWhere(final int articleId) {
    // For article 2 with metric ids 3, 7 and 5, the descending order gives 7, 5, 3, and LIMIT 1
    // keeps id 7.
    final String _sql = "SELECT * FROM metric WHERE articleId = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    _argIndex ++;
    return RxRoom.createSingle(new Callable<Metric>() {
      @Override
      public Metric call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final Metric _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpArticleId;
            _tmpArticleId = _cursor.getInt(_cursorIndexOfArticleId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final LocalDateTime _tmpStartTime;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            _tmpStartTime = CustomTypeConverters.toDate(_tmp);
            final LocalDateTime _tmpEndTime;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
            _tmpEndTime = CustomTypeConverters.toDate(_tmp_1);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp_2);
            final boolean _tmpIsSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSynced);
            _tmpIsSynced = _tmp_3 != 0;
            _result = new Metric(_tmpId,_tmpArticleId,_tmpType,_tmpStartTime,_tmpEndTime,_tmpCreatedAt);
            _result.setSynced(_tmpIsSynced);
          } else {
            _result = null;
          }
          // An article with no metric fails the Single here; existsByArticleWhere checks the same
          // without an error.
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
        // Releases the pooled query only when the callable is collected, not after each run.
        _statement.release();
      }
    });
  }

  // Lists no converter classes; CustomTypeConverters is called here only through its static
  // methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
