/*
 * Implements CategoryDao by mapping Category objects to and from rows of the category table
 * through Room's SQLite wrappers. Each write method returns a deferred Completable that runs its
 * SQL inside one transaction when subscribed. List queries return Observables that run again
 * whenever Room reports a change to the watched table, and count queries return Singles that run
 * once per subscription. Every query binds its arguments once, when the method is called, and
 * keeps that bound statement until the callable that uses it is finalized.
 */
package co.altaria.education.data.local;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.altaria.education.data.local.model.Category;
import co.altaria.education.data.local.model.CategoryWithChildCount;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import org.threeten.bp.LocalDateTime;

/**
 * CategoryDao on a RoomDatabase. Writes run in a transaction; reads watch the category table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  // Database that every adapter, shared statement and query below runs against; its transaction
  // calls wrap each write.
  private final RoomDatabase __db;

  // Writes a full Category row with INSERT OR REPLACE, so a row that conflicts with an existing
  // one replaces it instead of failing.
  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  // Deletes one row chosen only by the entity's id; the other fields of the passed Category play
  // no part.
  private final EntityDeletionOrUpdateAdapter<Category> __deletionAdapterOfCategory;

  // Rewrites all nine columns of the row whose localId matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

  // Pooled statement that empties the category table; it must be acquired before use and released
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter and the shared statement once, so their SQL is compiled at most once and
  // reused by later calls.
  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow the column order listed here, and bind() below must fill
        // them in exactly that order.
        return "INSERT OR REPLACE INTO `category` (`localId`,`title`,`parentId`,`categoryTypeId`,`publishStatusId`,`organizationId`,`createdAt`,`updatedAt`,`category_image`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // The id and organizationId come from primitive getters, so they are always bound as
        // numbers; the nullable fields check for null first.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // A null parent id is stored as SQL NULL, which is the value
        // selectAllCategoriesWithAParent and selectAllCategoriesWithoutAParent test for.
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentCategoryId());
        }
        if (value.getCategoryTypeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCategoryTypeId());
        }
        if (value.getPublishStatusId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPublishStatusId());
        }
        stmt.bindLong(6, value.getOrganizationId());
        final long _tmp;
        // Timestamps are stored as the long that CustomTypeConverters.toLong returns and are
        // always bound with bindLong, never as NULL; the readers below turn them back with toDate.
        _tmp = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(7, _tmp);
        final long _tmp_1;
        _tmp_1 = CustomTypeConverters.toLong(value.getUpdatedAt());
        stmt.bindLong(8, _tmp_1);
        if (value.getCategory_image() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory_image());
        }
      }
    };
    this.__deletionAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so a Category with stale titles or dates still deletes the row
        // that has its id.
        return "DELETE FROM `category` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation roll back this statement and throw; if no
        // row has the id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `category` SET `localId` = ?,`title` = ?,`parentId` = ?,`categoryTypeId` = ?,`publishStatusId` = ?,`organizationId` = ?,`createdAt` = ?,`updatedAt` = ?,`category_image` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // Placeholders 1 to 9 carry the new values in the same order as the insert adapter.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentCategoryId());
        }
        if (value.getCategoryTypeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCategoryTypeId());
        }
        if (value.getPublishStatusId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPublishStatusId());
        }
        stmt.bindLong(6, value.getOrganizationId());
        final long _tmp;
        _tmp = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(7, _tmp);
        final long _tmp_1;
        _tmp_1 = CustomTypeConverters.toLong(value.getUpdatedAt());
        stmt.bindLong(8, _tmp_1);
        if (value.getCategory_image() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory_image());
        }
        // The tenth placeholder is the WHERE key; it reuses the entity's id, so the SET localId
        // above writes back the same value and the row keeps its key.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every category row is removed.
        final String _query = "DELETE FROM category";
        return _query;
      }
    };
  }

  @Override
  public Completable insertAll(final List<Category> categories) {
    // fromCallable defers the work: nothing touches the database until subscription, and each new
    // subscription inserts the list again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction covers the whole list, so a failure partway through rolls back the rows
        // already written; an empty list commits with no change.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategory.insert(categories);
          // Marking success is the last step in the try block; if insert throws, endTransaction in
          // finally rolls everything back and the Completable reports the error.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final Category data) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of deleted rows, which is discarded, so deleting an id that
          // is absent still completes normally.
          __deletionAdapterOfCategory.handle(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final Category data) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so updating a Category whose id has no row
          // completes without error.
          __updateAdapterOfCategory.handle(data);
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
        // The statement is taken from the pool before the transaction starts, and the finally
        // block below returns it after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports how many rows were removed, but that count is not passed
          // on, so an empty table also completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Releasing in finally puts the statement back in the pool even when the delete or
          // commit throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> count(final int limit) {
    // COUNT always yields exactly one row, which holds the number of rows in the table, 0 for an
    // empty table.
    final String _sql = "SELECT COUNT(localId) FROM category";
    // The statement is acquired and its SQL fixed here, when count is called; the callable below
    // reuses it on each subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable on subscription and does not watch the table, so a later
    // change needs a new subscription to be seen.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // DBUtil.query opens a cursor with no copy of the result and no cancellation signal; the
        // finally block must close it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Only the first row is read; column 0 is the single aggregate column.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Nullable Integer keeps SQL NULL apart from 0, which getInt alone could not show.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // RxJava Singles cannot emit null, so a missing row or NULL value becomes
          // EmptyResultSetException with the SQL in its message.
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
        // The pooled statement is returned only when the callable is garbage-collected, so it
        // stays bound for as long as the Single can be subscribed again.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<Category>> selectAll(final int limit) {
    // No ORDER BY is given, so the order and choice of the rows kept by LIMIT are left to SQLite;
    // a negative limit means no limit in SQLite.
    final String _sql = "SELECT * FROM category LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are bound by 1-based position, and _argIndex advances after each bind to the next
    // placeholder.
    _statement.bindLong(_argIndex, limit);
    _argIndex ++;
    // The Observable emits a first list on subscription, then queries and emits again whenever
    // Room marks the category table as changed, for example after any write method above.
    return RxRoom.createObservable(__db, false, new String[]{"category"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the column order of SELECT *; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfCategoryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTypeId");
          final int _cursorIndexOfPublishStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatusId");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCategory_image = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          // The list is sized from the row count up front, so it never grows while rows are added.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop and an empty
          // list is emitted, not an error.
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpLocalId;
            // localId and organizationId are read as plain ints with no NULL check, matching the
            // primitive fields they fill.
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpTitle;
            // Each nullable column is checked with isNull first, so a NULL stays null instead of
            // being read as 0 or an empty value.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            final Integer _tmpCategoryTypeId;
            if (_cursor.isNull(_cursorIndexOfCategoryTypeId)) {
              _tmpCategoryTypeId = null;
            } else {
              _tmpCategoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
            }
            final Integer _tmpPublishStatusId;
            if (_cursor.isNull(_cursorIndexOfPublishStatusId)) {
              _tmpPublishStatusId = null;
            } else {
              _tmpPublishStatusId = _cursor.getInt(_cursorIndexOfPublishStatusId);
            }
            final int _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp;
            // Timestamps are read as raw longs and turned into LocalDateTime by
            // CustomTypeConverters.toDate, the reverse of the toLong used when binding.
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_1);
            final String _tmpCategory_image;
            if (_cursor.isNull(_cursorIndexOfCategory_image)) {
              _tmpCategory_image = null;
            } else {
              _tmpCategory_image = _cursor.getString(_cursorIndexOfCategory_image);
            }
            // Constructor arguments follow the table's column order: id, title, parent, type,
            // status, organization, created, updated, image.
            _item = new Category(_tmpLocalId,_tmpTitle,_tmpParentId,_tmpCategoryTypeId,_tmpPublishStatusId,_tmpOrganizationId,_tmpCreatedAt,_tmpUpdatedAt,_tmpCategory_image);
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
  public Observable<List<Category>> selectAllById(final int localId, final int limit) {
    // Filters by localId and then applies the limit; the same per-row mapping as selectAll turns
    // each row into a Category.
    final String _sql = "SELECT * FROM category WHERE localId = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The id is bound to the first placeholder and the limit to the second; swapping these binds
    // would swap their meaning in the query.
    _statement.bindLong(_argIndex, localId);
    _argIndex ++;
    _statement.bindLong(_argIndex, limit);
    _argIndex ++;
    // Watches the whole category table, so a change to any row, not only the matching one,
    // triggers another query and emission.
    return RxRoom.createObservable(__db, false, new String[]{"category"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfCategoryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTypeId");
          final int _cursorIndexOfPublishStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatusId");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCategory_image = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            final Integer _tmpCategoryTypeId;
            if (_cursor.isNull(_cursorIndexOfCategoryTypeId)) {
              _tmpCategoryTypeId = null;
            } else {
              _tmpCategoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
            }
            final Integer _tmpPublishStatusId;
            if (_cursor.isNull(_cursorIndexOfPublishStatusId)) {
              _tmpPublishStatusId = null;
            } else {
              _tmpPublishStatusId = _cursor.getInt(_cursorIndexOfPublishStatusId);
            }
            final int _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_1);
            final String _tmpCategory_image;
            if (_cursor.isNull(_cursorIndexOfCategory_image)) {
              _tmpCategory_image = null;
            } else {
              _tmpCategory_image = _cursor.getString(_cursorIndexOfCategory_image);
            }
            _item = new Category(_tmpLocalId,_tmpTitle,_tmpParentId,_tmpCategoryTypeId,_tmpPublishStatusId,_tmpOrganizationId,_tmpCreatedAt,_tmpUpdatedAt,_tmpCategory_image);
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
  public Observable<List<Category>> selectAllCategoriesWithAParent(final int limit) {
    // IS NOT NULL keeps only rows that have a parent; with limit 3 and five such rows, at most
    // three are emitted.
    final String _sql = "SELECT * FROM category WHERE parentId is not null LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex ++;
    // Like the other list queries, this emits again whenever the category table changes, whether
    // or not the change touched a child row.
    return RxRoom.createObservable(__db, false, new String[]{"category"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfCategoryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTypeId");
          final int _cursorIndexOfPublishStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatusId");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCategory_image = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            final Integer _tmpCategoryTypeId;
            if (_cursor.isNull(_cursorIndexOfCategoryTypeId)) {
              _tmpCategoryTypeId = null;
            } else {
              _tmpCategoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
            }
            final Integer _tmpPublishStatusId;
            if (_cursor.isNull(_cursorIndexOfPublishStatusId)) {
              _tmpPublishStatusId = null;
            } else {
              _tmpPublishStatusId = _cursor.getInt(_cursorIndexOfPublishStatusId);
            }
            final int _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_1);
            final String _tmpCategory_image;
            if (_cursor.isNull(_cursorIndexOfCategory_image)) {
              _tmpCategory_image = null;
            } else {
              _tmpCategory_image = _cursor.getString(_cursorIndexOfCategory_image);
            }
            _item = new Category(_tmpLocalId,_tmpTitle,_tmpParentId,_tmpCategoryTypeId,_tmpPublishStatusId,_tmpOrganizationId,_tmpCreatedAt,_tmpUpdatedAt,_tmpCategory_image);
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
  public Observable<List<CategoryWithChildCount>> selectAllCategoriesWithoutAParent(final int limit) {
    // The correlated subquery counts, for each root row, the rows whose parentId equals that
    // root's localId; roots with no children get 0. Example: root A has localId 1 and rows B and C
    // have parentId 1, so A comes back with childCount 2. Only direct children are counted, not
    // their own children.
    final String _sql = "SELECT Category.* , (SELECT count(*) as childCount from Category AS child WHERE child.parentId = Category.localId ) as childCount from Category where parentId IS NULL LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex ++;
    // The watched table is named by the same spelling as in the SQL; each reported change runs the
    // query again.
    return RxRoom.createObservable(__db, false, new String[]{"Category"}, new Callable<List<CategoryWithChildCount>>() {
      @Override
      public List<CategoryWithChildCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfCategoryTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTypeId");
          final int _cursorIndexOfPublishStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatusId");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCategory_image = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          // childCount is the alias given to the subquery column, and it is the only column
          // outside the Category fields.
          final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
          final List<CategoryWithChildCount> _result = new ArrayList<CategoryWithChildCount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryWithChildCount _item;
            final int _tmpChildCount;
            // The child count is read first; the Category fields below are then mapped the same
            // way as in the other list queries.
            _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
            final Category _tmpCategory;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Integer _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            final Integer _tmpCategoryTypeId;
            if (_cursor.isNull(_cursorIndexOfCategoryTypeId)) {
              _tmpCategoryTypeId = null;
            } else {
              _tmpCategoryTypeId = _cursor.getInt(_cursorIndexOfCategoryTypeId);
            }
            final Integer _tmpPublishStatusId;
            if (_cursor.isNull(_cursorIndexOfPublishStatusId)) {
              _tmpPublishStatusId = null;
            } else {
              _tmpPublishStatusId = _cursor.getInt(_cursorIndexOfPublishStatusId);
            }
            final int _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_1);
            final String _tmpCategory_image;
            if (_cursor.isNull(_cursorIndexOfCategory_image)) {
              _tmpCategory_image = null;
            } else {
              _tmpCategory_image = _cursor.getString(_cursorIndexOfCategory_image);
            }
            _tmpCategory = new Category(_tmpLocalId,_tmpTitle,_tmpParentId,_tmpCategoryTypeId,_tmpPublishStatusId,_tmpOrganizationId,_tmpCreatedAt,_tmpUpdatedAt,_tmpCategory_image);
            // Each result row becomes a Category wrapped together with its count of direct
            // children.
            _item = new CategoryWithChildCount(_tmpCategory,_tmpChildCount);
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
  public Single<Integer> countAllCategoriesWithTheSpecifiedParentId(final int parentCategoryId, final int limit) {
    // A root's NULL parentId never equals a bound number, so roots are not counted. Example: two
    // rows with parentId 7 give 2 for id 7. The count comes back as one row, so any limit of 1 or
    // more keeps it, while limit 0 removes it and the Single fails with EmptyResultSetException.
    final String _sql = "SELECT COUNT(*) FROM category WHERE parentId = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The parent id fills the first placeholder and the limit fills the second.
    _statement.bindLong(_argIndex, parentCategoryId);
    _argIndex ++;
    _statement.bindLong(_argIndex, limit);
    _argIndex ++;
    // Runs once per subscription and does not follow later changes to the table.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) is never NULL for a returned row, so a missing row is the only way to reach
            // the exception below.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Reached with a null result only when no row came back, as with a limit of 0.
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
  public Single<Integer> countPerCategory(final int categoryId, final int limit) {
    // Counts rows with this localId, so the result shows whether the category is stored; an absent
    // id gives 0, not an error, since COUNT still returns a row.
    final String _sql = "SELECT COUNT(*) FROM category WHERE localId = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The category id is bound to the first placeholder and the limit to the second, the same
    // order as in the SQL text.
    _statement.bindLong(_argIndex, categoryId);
    _argIndex ++;
    _statement.bindLong(_argIndex, limit);
    _argIndex ++;
    // Each subscription runs the count again on the bound statement; the result is not cached.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // Returns an empty list, so Room has no converter instance to supply at runtime;
  // CustomTypeConverters is only called through its static methods above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
