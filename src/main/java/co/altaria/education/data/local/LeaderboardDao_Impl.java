/*
 * Room implementation of LeaderboardDao. Inserts replace rows that share an id, and deleteAll
 * clears the table through a reusable statement. Both writes run in a transaction once the
 * returned Completable is subscribed. selectAll reads once, giving named entries ordered from the
 * highest score down.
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

import co.altaria.education.data.local.model.LeaderBoard;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LeaderboardDao_Impl implements LeaderboardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LeaderBoard> __insertionAdapterOfLeaderBoard;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LeaderboardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE with the id bound directly means re-inserting an entry with an existing id
    // overwrites that row instead of failing.
    this.__insertionAdapterOfLeaderBoard = new EntityInsertionAdapter<LeaderBoard>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `leaderboard` (`id`,`name`,`score`,`profilePictureUrl`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaderBoard value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The score is a nullable Integer and is stored as NULL when absent.
        if (value.getScore() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getScore());
        }
        if (value.getProfilePictureUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfilePictureUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM leaderboard";
        return _query;
      }
    };
  }

  @Override
  public Completable insertAll(final List<LeaderBoard> list) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Committing in one transaction means that a failure partway through the list leaves the
        // table as it was before.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLeaderBoard.insert(list);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in finally, so it is
        // returned to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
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
  public Single<List<LeaderBoard>> selectAll() {
    // Rows with a NULL name drop out as well, because NULL != '' is not true in SQL; in SQLite
    // NULL sorts lowest, so entries with a NULL score come last under DESC.
    final String _sql = "SELECT * FROM leaderboard WHERE name != '' ORDER BY score DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the query once per subscription and does not re-emit on changes, unlike
    // the Observable in CropDao_Impl; the list is never null, so it always emits a value.
    return RxRoom.createSingle(new Callable<List<LeaderBoard>>() {
      @Override
      public List<LeaderBoard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
          // The list is sized to the row count; an empty table gives an empty list.
          final List<LeaderBoard> _result = new ArrayList<LeaderBoard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LeaderBoard _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpScore;
            if (_cursor.isNull(_cursorIndexOfScore)) {
              _tmpScore = null;
            } else {
              // A NULL score stays null rather than becoming 0.
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            }
            final String _tmpProfilePictureUrl;
            if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _tmpProfilePictureUrl = null;
            } else {
              _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
            }
            _item = new LeaderBoard(_tmpId,_tmpName,_tmpScore,_tmpProfilePictureUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column is a primitive, an Integer or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
