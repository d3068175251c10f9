/*
 * Stores and reads Media rows in the media table through a RoomDatabase, returning RxJava Singles
 * for reads and Completables for writes. The constructor builds three reusable statement holders:
 * an insert, an update keyed by id and a delete by article. The write methods run these inside a
 * database transaction, so nothing is written until the returned Completable is subscribed. Both
 * reads share the same cursor-to-Media mapping: text columns get null checks, the type column
 * passes through CustomTypeConverters.toEnum, and downloadId is set after construction because the
 * constructor call passes no download id.
 */
package co.altaria.education.data.local;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.altaria.education.data.local.model.Media;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * MediaDao on a RoomDatabase. A media row keeps its article in the articleLocalId column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDao_Impl implements MediaDao {
  // Database that every query and transaction here runs on; the three statement holders below are
  // built on it too.
  private final RoomDatabase __db;

  // Insert statement for one Media or a list; with OR ABORT, a key conflict raises an error
  // instead of replacing the existing row.
  private final EntityInsertionAdapter<Media> __insertionAdapterOfMedia;

  // Update statement that finds the row by id and rewrites every column from the given Media.
  private final EntityDeletionOrUpdateAdapter<Media> __updateAdapterOfMedia;

  // Delete-by-article statement, acquired and released by deleteAllByArticleId around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByArticleId;

  public MediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedia = new EntityInsertionAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Media with id 0 gets a key chosen by
        // SQLite when id is the integer primary key; any other id is stored as given.
        return "INSERT OR ABORT INTO `media` (`id`,`articleLocalId`,`title`,`type`,`url`,`downloadId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Media value) {
        // Placeholders are 1-based and follow the column list of the query: id, articleLocalId,
        // title, type, url, downloadId.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getArticleId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp;
        // The enum type is stored as text through CustomTypeConverters; if the converter returns
        // null, the column gets SQL NULL.
        _tmp = CustomTypeConverters.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        // downloadId is a nullable Long, so a Media with no download keeps NULL in the column
        // rather than 0.
        if (value.getDownloadId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDownloadId());
        }
      }
    };
    this.__updateAdapterOfMedia = new EntityDeletionOrUpdateAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        // The id is written back to itself through the first placeholder and also picks the row
        // through the last one; if no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `media` SET `id` = ?,`articleLocalId` = ?,`title` = ?,`type` = ?,`url` = ?,`downloadId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Media value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getArticleId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp;
        _tmp = CustomTypeConverters.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getDownloadId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDownloadId());
        }
        // The WHERE placeholder takes its value from the same getter as the first placeholder, so
        // the row keeps its key.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllByArticleId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM media WHERE articleLocalId = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<List<Media>> selectAllByArticleId(final int articleId) {
    // Rows come back in ascending id order; for example, media with ids 4, 2 and 9 arrive as 2, 4,
    // 9.
    final String _sql = "SELECT * FROM media WHERE articleLocalId = ? ORDER BY id";
    // The pooled query holds one argument, bound here at call time; every subscription to the
    // returned Single reruns it with this same articleId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    _argIndex ++;
    // createSingle runs the callable on each subscription; an article with no media yields an
    // empty list, not an error.
    return RxRoom.createSingle(new Callable<List<Media>>() {
      @Override
      public List<Media> call() throws Exception {
        // The query runs outside a transaction and with no cancellation signal; the finally block
        // closes the cursor even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query; a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArticleLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleLocalId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          // getCount sizes the list to the row count, so it does not grow during the loop.
          final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Media _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpArticleLocalId;
            _tmpArticleLocalId = _cursor.getInt(_cursorIndexOfArticleLocalId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Media.MediaType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // NULL type text is passed to the converter as null, and the converter alone decides
            // the resulting enum value.
            _tmpType = CustomTypeConverters.toEnum(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            // The five-argument constructor has no download id, so setDownloadId fills it next; a
            // NULL column leaves it null.
            _item = new Media(_tmpId,_tmpArticleLocalId,_tmpTitle,_tmpType,_tmpUrl);
            _item.setDownloadId(_tmpDownloadId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this callable is garbage collected, so it
      // stays bound for every subscription to the Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Media>> getAll() {
    // Same mapping as selectAllByArticleId, but over every row, with no filter and no arguments.
    final String _sql = "SELECT * FROM media ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Media>>() {
      @Override
      public List<Media> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfArticleLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleLocalId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Media _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpArticleLocalId;
            _tmpArticleLocalId = _cursor.getInt(_cursorIndexOfArticleLocalId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Media.MediaType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = CustomTypeConverters.toEnum(_tmp);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            _item = new Media(_tmpId,_tmpArticleLocalId,_tmpTitle,_tmpType,_tmpUrl);
            _item.setDownloadId(_tmpDownloadId);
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
  public Completable insert(final Media media) {
    // fromCallable defers the insert until subscription. Because endTransaction sits in finally,
    // an exception such as an ABORT on a duplicate id skips setTransactionSuccessful and rolls the
    // insert back.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMedia.insert(media);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertAll(final List<Media> media) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction: if the third of five rows conflicts, the first
          // two are rolled back as well and the Completable fails.
          __insertionAdapterOfMedia.insert(media);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final Media media) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the Media into the update statement and runs it; the transaction wraps
          // this single update.
          __updateAdapterOfMedia.handle(media);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllByArticleId(final int articleId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction and bound to the article id. It
        // is released in finally after endTransaction, so it returns to the holder whether or not
        // the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByArticleId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, articleId);
        _argIndex ++;
        __db.beginTransaction();
        try {
          // Removes every media row of the article; an article with none leaves the table
          // unchanged and completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllByArticleId.release(_stmt);
        }
      }
    });
  }

  // Lists no converter classes; CustomTypeConverters is called here only through its static
  // methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
