/*
 * Implements NewsDao over a RoomDatabase with a shared delete-all statement and an INSERT OR
 * REPLACE adapter, each run in its own transaction when its Completable is subscribed. selectAll
 * wraps the full-table query in an RxRoom Observable tied to the news table, so after a deleteAll
 * or insertAll through this database it reads and emits a fresh list. Each NewsItem is built from
 * all eight columns in one constructor call, and any text column holding NULL is read as null.
 */
package co.altaria.education.data.local;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.altaria.education.model.NewsItem;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * NewsDao on a RoomDatabase. selectAll emits again whenever the news table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  // Database used by both writes and by the table-change tracking behind selectAll.
  private final RoomDatabase __db;

  // Reusable DELETE FROM news statement, acquired and released by deleteAll on each run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Insert statement with OR REPLACE, so an item whose key already exists overwrites the stored
  // row.
  private final EntityInsertionAdapter<NewsItem> __insertionAdapterOfNewsItem;

  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news";
        return _query;
      }
    };
    this.__insertionAdapterOfNewsItem = new EntityInsertionAdapter<NewsItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL, so an item with localId 0 gets a key chosen
        // by SQLite when localId is the integer primary key.
        return "INSERT OR REPLACE INTO `news` (`localId`,`title`,`featuredImageUrl`,`gist`,`content`,`author`,`dateTime`,`link`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsItem value) {
        // Placeholders follow the column list: localId first, then the seven text columns, each
        // bound as NULL when its getter returns null.
        stmt.bindLong(1, value.getLocalId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getFeaturedImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFeaturedImageUrl());
        }
        if (value.getGist() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGist());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthor());
        }
        if (value.getDateTime() == null) {
          stmt.bindNull(7);
        } else {
          // dateTime is stored as plain text, with no conversion.
          stmt.bindString(7, value.getDateTime());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
      }
    };
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so it
        // returns to the holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Clears every row; a running selectAll then emits an empty list.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertAll(final List<NewsItem> news) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction. With REPLACE, two items that share a key do
          // not abort; the later item in the list ends up stored.
          __insertionAdapterOfNewsItem.insert(news);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<NewsItem>> selectAll() {
    final String _sql = "SELECT * FROM news";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Observable reruns the callable whenever the news table is reported changed; the false
    // flag runs each query outside a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"news"}, new Callable<List<NewsItem>>() {
      @Override
      public List<NewsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          // The list is sized to the row count; an empty table yields an empty list, not an error.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsItem _item;
            final long _tmpLocalId;
            // localId is read as a long, matching the bindLong used on insert.
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFeaturedImageUrl;
            if (_cursor.isNull(_cursorIndexOfFeaturedImageUrl)) {
              _tmpFeaturedImageUrl = null;
            } else {
              _tmpFeaturedImageUrl = _cursor.getString(_cursorIndexOfFeaturedImageUrl);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            // All eight values go straight into the constructor; nothing is set afterwards.
            _item = new NewsItem(_tmpLocalId,_tmpTitle,_tmpFeaturedImageUrl,_tmpGist,_tmpContent,_tmpAuthor,_tmpDateTime,_tmpLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage collected, so it lives
        // as long as the Observable does.
        _statement.release();
      }
    });
  }

  // Lists no converter classes; no conversion is done in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
