/*
 * Backs OrganisationDao with synchronous Room calls, each of which returns only after its SQL has
 * run. The constructor prepares a shared DELETE statement and an insert adapter, which the two
 * write methods reuse inside their own transactions. selectAll acquires a fresh query each time
 * and maps every cursor row into an Organisation. Clearing and refilling the table are separate
 * transactions, so a read between deleteAll and insertAll sees an empty table.
 */
package co.altaria.education.data.local;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.altaria.education.data.local.model.Organisation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * OrganisationDao on a RoomDatabase. Every call runs on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganisationDao_Impl implements OrganisationDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityInsertionAdapter<Organisation> __insertionAdapterOfOrganisation;

  public OrganisationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM organisation";
        return _query;
      }
    };
    this.__insertionAdapterOfOrganisation = new EntityInsertionAdapter<Organisation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `organisation` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Organisation value) {
        // The id is bound exactly as given, with no nullif, so 0 is stored as a real key. A null
        // name is stored as NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement stays available after a failed delete.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(final List<Organisation> organisations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and still commits. A failure part way through never reaches
      // setTransactionSuccessful, so the whole batch rolls back.
      __insertionAdapterOfOrganisation.insert(organisations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Organisation> selectAll() {
    final String _sql = "SELECT * FROM organisation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<Organisation> _result = new ArrayList<Organisation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Organisation _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new Organisation(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query runs only once here, so its pooled statement is released straight away rather
      // than at finalization.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
