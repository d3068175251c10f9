/*
 * Room implementation of CropDao. It binds Crop fields to SQL parameters for inserts and maps
 * cursor rows back to Crop objects for reads. Writes are wrapped in Completables that run only
 * when subscribed, each inside its own transaction. The read is an Observable that re-runs its
 * query whenever the crops table is invalidated.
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

import co.altaria.education.model.Crop;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CropDao_Impl implements CropDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Crop> __insertionAdapterOfCrop;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CropDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Uses nullif(?, 0), so a localId of 0 is stored as NULL and SQLite assigns a fresh rowid,
    // while a nonzero id that already exists makes OR ABORT fail.
    this.__insertionAdapterOfCrop = new EntityInsertionAdapter<Crop>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `crops` (`id`,`name`,`image_url`,`isSelected`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Crop value) {
        // The entity's localId maps to the id column.
        stmt.bindLong(1, value.getLocalId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        // The boolean is stored as 1 or 0.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // The shared statement is compiled once and reused by deleteAll, which acquires it and then
    // releases it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM crops";
        return _query;
      }
    };
  }

  @Override
  public Completable insertAll(final List<Crop> crops) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction makes the whole list commit together; an exception rolls back the rows
        // inserted before it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCrop.insert(crops);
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
        // Acquired before the transaction and released in finally, so the statement goes back even
        // when the delete throws.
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
  public Observable<List<Crop>> selectAll() {
    final String _sql = "SELECT * FROM crops";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query is not run inside a transaction; listing crops makes Room
    // call this Callable again after each change to that table.
    return RxRoom.createObservable(__db, false, new String[]{"crops"}, new Callable<List<Crop>>() {
      @Override
      public List<Crop> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the column is missing, rather than reading the wrong index.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final List<Crop> _result = new ArrayList<Crop>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Crop _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            // The constructor takes only three fields, so isSelected is applied afterwards through
            // its setter.
            _item = new Crop(_tmpLocalId,_tmpName,_tmpImageUrl);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            // Any nonzero stored value reads as true.
            _tmpIsSelected = _tmp != 0;
            _item.setSelected(_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage collected, because every
      // re-run of the Observable reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
