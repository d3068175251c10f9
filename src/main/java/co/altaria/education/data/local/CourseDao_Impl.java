/*
 * Maps Course objects to and from rows of the SQLite table course through Room, and hands every
 * read and write back as an RxJava Observable, Single or Completable that touches the database
 * only once subscribed. The constructor builds five write helpers over one shared RoomDatabase: an
 * update by id, an abort-on-conflict insert, a replace-on-conflict insert, a delete by id and a
 * reusable percentage update. The write methods run these helpers inside a transaction, so a
 * failure partway leaves the table as it was. The read methods bind their arguments first, then a
 * Callable turns each cursor row into a Course one column at a time, with CustomTypeConverters
 * rebuilding the quiz list and both timestamps. Rows are written with sixteen columns but Course
 * objects are rebuilt from fourteen, so localId and categoryId serve only as filters and their
 * values are never read back into a Course.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.altaria.education.data.local.model.Course;
import co.altaria.education.data.remote.model.Quiz;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import org.threeten.bp.LocalDateTime;

/**
 * CourseDao on a RoomDatabase. The localId and categoryId columns are written from id and organizationId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDao_Impl implements CourseDao {
  // Database that every adapter, query and transaction in this class runs against; each helper
  // captures it at construction, so they all share this one instance and its transactions.
  private final RoomDatabase __db;

  // Update helper whose statement rewrites all sixteen columns of the row whose id equals the
  // Course id; both update and updateAll go through it.
  private final EntityDeletionOrUpdateAdapter<Course> __updateAdapterOfCourse;

  // Insert helper with OR ABORT, used by insertAll, so a constraint conflict on any row throws
  // instead of overwriting what is stored.
  private final EntityInsertionAdapter<Course> __insertionAdapterOfCourse;

  // Second insert helper with the same sixteen-column binding but OR REPLACE, used by the single
  // insert, so a conflicting row is removed and the new one written in its place.
  private final EntityInsertionAdapter<Course> __insertionAdapterOfCourse_1;

  // Delete helper that matches on the id column alone; every other field of the Course passed in
  // is ignored.
  private final EntityDeletionOrUpdateAdapter<Course> __deletionAdapterOfCourse;

  // One compiled UPDATE reused across calls to updatePercentageCompleted; each caller must acquire
  // it, bind it, and release it afterwards so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePercentageCompleted;

  // Only stores the database and builds the helpers; no SQL runs here, and each createQuery string
  // is prepared by Room only when its helper is put to use.
  public CourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders are filled by bind below: slots 1 to 16 follow the SET list in
        // order and slot 17 is the WHERE id. OR ABORT makes a constraint conflict throw and undo
        // this statement's change.
        return "UPDATE OR ABORT `course` SET `id` = ?,`title` = ?,`gist` = ?,`imageUrl` = ?,`duration` = ?,`lessonCount` = ?,`cropId` = ?,`categoryLocalId` = ?,`percentageCompleted` = ?,`courseCompleted` = ?,`started` = ?,`quiz` = ?,`createdAt` = ?,`updatedAt` = ?,`localId` = ?,`categoryId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // Slot numbers must stay in step with the SET list above; shifting one bind writes every
        // later value into the wrong column without any error.
        stmt.bindLong(1, value.getId());
        // Nullable text gets an explicit bindNull because Android's bindString rejects null;
        // title, gist and imageUrl are each stored as SQL NULL when absent.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getGist() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGist());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getLessonCount());
        // The parent category id goes into the cropId column at slot 7 and is stored as NULL when
        // the Course has none.
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getParentCategoryId());
        }
        // The organization id fills categoryLocalId here at slot 8 and fills categoryId again at
        // slot 16, so after an update both columns hold the same number.
        stmt.bindLong(8, value.getOrganizationId());
        stmt.bindLong(9, value.getPercentageCompleted());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the read path turns any
        // non-zero value back into true, so a stored 1 round-trips as true.
        _tmp = value.getCourseCompleted() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        // Same 1 or 0 encoding for the started flag, which the started-course queries match by
        // binding their own flag as 1 or 0.
        _tmp_1 = value.getCourseStarted() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final String _tmp_2;
        // The quiz list becomes a single text value through CustomTypeConverters.toQuizString; if
        // the converter returns null the column is set to NULL.
        _tmp_2 = CustomTypeConverters.toQuizString(value.getQuiz());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final long _tmp_3;
        // Timestamps are stored as longs through toLong and read back with toDate, so these two
        // conversions must undo each other for createdAt and updatedAt to survive a round trip;
        // selectLatest also sorts on this stored number.
        _tmp_3 = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(13, _tmp_3);
        final long _tmp_4;
        _tmp_4 = CustomTypeConverters.toLong(value.getUpdatedAt());
        stmt.bindLong(14, _tmp_4);
        // Slot 15, localId, is a copy of the id; select, selectAllWhereIn and
        // updatePercentageCompleted find rows through this column. A Course with id 12 leaves both
        // id and localId at 12.
        final Integer _tmpLocalId = value.getId();
        if (_tmpLocalId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmpLocalId);
        }
        // Slot 16, categoryId, repeats the organization id already written at slot 8; the
        // two-argument selectAllCategoryCourses and selectAllStartedCategoryCourses filter on this
        // column.
        final Integer _tmpCategoryId = value.getOrganizationId();
        if (_tmpCategoryId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmpCategoryId);
        }
        // Slot 17 is the WHERE key taken from the same id as slot 1, so an update rewrites a row
        // in place; a Course whose id matches no row changes nothing and raises no error.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__insertionAdapterOfCourse = new EntityInsertionAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders match the column list one to one and are filled by the bind below;
        // unlike the update statement there is no WHERE slot.
        return "INSERT OR ABORT INTO `course` (`id`,`title`,`gist`,`imageUrl`,`duration`,`lessonCount`,`cropId`,`categoryLocalId`,`percentageCompleted`,`courseCompleted`,`started`,`quiz`,`createdAt`,`updatedAt`,`localId`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // Binding follows the update helper's slots 1 to 16 exactly; the insert and update helpers
        // must change together with the column list, or inserted and updated rows will store
        // fields in different columns.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getGist() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGist());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getLessonCount());
        // A missing parent category id is written as NULL into cropId, which selectAll later
        // excludes along with cropId 0.
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getParentCategoryId());
        }
        // The organization id lands in categoryLocalId here and in categoryId at slot 16.
        stmt.bindLong(8, value.getOrganizationId());
        stmt.bindLong(9, value.getPercentageCompleted());
        final int _tmp;
        // Stored as 1 or 0 so the started-course queries, which bind their flag the same way, can
        // match it.
        _tmp = value.getCourseCompleted() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getCourseStarted() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final String _tmp_2;
        // Quiz data is kept as one text column, to be rebuilt by fromQuizString on every read.
        _tmp_2 = CustomTypeConverters.toQuizString(value.getQuiz());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final long _tmp_3;
        // createdAt is stored as the long from toLong; selectLatest picks the row with the largest
        // such value.
        _tmp_3 = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(13, _tmp_3);
        final long _tmp_4;
        _tmp_4 = CustomTypeConverters.toLong(value.getUpdatedAt());
        stmt.bindLong(14, _tmp_4);
        // localId duplicates id, so a lookup by localId finds the row just inserted under its id.
        final Integer _tmpLocalId = value.getId();
        if (_tmpLocalId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmpLocalId);
        }
        // categoryId receives the organization id, the same value written to categoryLocalId at
        // slot 8.
        final Integer _tmpCategoryId = value.getOrganizationId();
        if (_tmpCategoryId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmpCategoryId);
        }
      }
    };
    this.__insertionAdapterOfCourse_1 = new EntityInsertionAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row clashes with an existing one on a unique or
        // primary key, SQLite deletes the old row and inserts this one, so insert overwrites where
        // insertAll would fail.
        return "INSERT OR REPLACE INTO `course` (`id`,`title`,`gist`,`imageUrl`,`duration`,`lessonCount`,`cropId`,`categoryLocalId`,`percentageCompleted`,`courseCompleted`,`started`,`quiz`,`createdAt`,`updatedAt`,`localId`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // The same sixteen slots as the abort-on-conflict helper; only the conflict clause in the
        // SQL differs between the two.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getGist() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGist());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getLessonCount());
        // Parent category id into cropId, NULL when absent.
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getParentCategoryId());
        }
        // The organization id fills categoryLocalId here and categoryId at slot 16, as in the
        // other two helpers.
        stmt.bindLong(8, value.getOrganizationId());
        stmt.bindLong(9, value.getPercentageCompleted());
        final int _tmp;
        // Completion flag stored as 1 for true and 0 for false.
        _tmp = value.getCourseCompleted() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getCourseStarted() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final String _tmp_2;
        // Quiz list converted to text, or NULL when the converter returns null.
        _tmp_2 = CustomTypeConverters.toQuizString(value.getQuiz());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final long _tmp_3;
        // Both timestamps go through toLong, the counterpart of the toDate used on read.
        _tmp_3 = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(13, _tmp_3);
        final long _tmp_4;
        _tmp_4 = CustomTypeConverters.toLong(value.getUpdatedAt());
        stmt.bindLong(14, _tmp_4);
        // localId copies the id so that localId lookups find the replaced row.
        final Integer _tmpLocalId = value.getId();
        if (_tmpLocalId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmpLocalId);
        }
        // categoryId copies the organization id.
        final Integer _tmpCategoryId = value.getOrganizationId();
        if (_tmpCategoryId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmpCategoryId);
        }
      }
    };
    this.__deletionAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so any Course object carrying the right id removes that row; if no
        // row has that id nothing is deleted and no error is raised.
        return "DELETE FROM `course` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // A single slot: the id of the Course passed to delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdatePercentageCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder takes the new percentage and the second the localId, in that
        // order; updatePercentageCompleted binds them the same way. No range check is made, so
        // whatever int the caller passes is stored.
        final String _query = "UPDATE course SET percentageCompleted = ? WHERE localId = ?";
        return _query;
      }
    };
  }

  @Override
  public Observable<List<Course>> selectAll(final int categoryId) {
    // Rows whose cropId is 0 are left out, and because NULL <> 0 is not true in SQL, rows with a
    // NULL cropId are left out too. For categoryId 3, rows with cropId 7, NULL and 0 in that
    // category yield only the first.
    final String _sql = "SELECT * FROM course WHERE categoryLocalId = ? AND cropId <> 0 ORDER BY title ASC";
    // The query object comes from Room's pool and is bound once here, outside the Callable, so
    // every re-run of the Observable reuses these same arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex ++;
    // The Observable emits a list on subscription and again whenever Room reports a change to the
    // course table, re-running call each time; the false flag means the query is not wrapped in a
    // transaction.
    return RxRoom.createObservable(__db, false, new String[]{"course"}, new Callable<List<Course>>() {
      @Override
      public List<Course> call() throws Exception {
        // The cursor is opened on the shared database; the finally below closes it even when a
        // column lookup or a converter throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws IllegalArgumentException. localId and categoryId are not looked
          // up and so never reach the Course.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
          final int _cursorIndexOfCategoryLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLocalId");
          final int _cursorIndexOfPercentageCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCompleted");
          final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "courseCompleted");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Presized to the row count; a category with no matching rows gives an empty list, not
          // an error.
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Course _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            // A NULL title stays null in the Course rather than becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpLessonCount;
            _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
            final Integer _tmpCropId;
            // cropId is nullable in the Course, so a stored NULL is kept as null instead of being
            // read as a number.
            if (_cursor.isNull(_cursorIndexOfCropId)) {
              _tmpCropId = null;
            } else {
              _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            }
            final int _tmpCategoryLocalId;
            _tmpCategoryLocalId = _cursor.getInt(_cursorIndexOfCategoryLocalId);
            final int _tmpPercentageCompleted;
            _tmpPercentageCompleted = _cursor.getInt(_cursorIndexOfPercentageCompleted);
            final boolean _tmpCourseCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCourseCompleted);
            // Any non-zero integer reads as true, matching the 1 written for true.
            _tmpCourseCompleted = _tmp != 0;
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final List<Quiz> _tmpQuiz;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuiz)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuiz);
            }
            // The stored quiz text, or null for a NULL column, is handed to fromQuizString to
            // rebuild the list.
            _tmpQuiz = CustomTypeConverters.fromQuizString(_tmp_2);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            // The stored long is turned back into a LocalDateTime by toDate, the reverse of toLong
            // on write.
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp_3);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_4);
            // Argument order must match the Course constructor: the cropId column feeds the
            // seventh argument and categoryLocalId the eighth, while the id column alone supplies
            // the id.
            _item = new Course(_tmpId,_tmpTitle,_tmpGist,_tmpImageUrl,_tmpDuration,_tmpLessonCount,_tmpCropId,_tmpCategoryLocalId,_tmpPercentageCompleted,_tmpCourseCompleted,_tmpStarted,_tmpQuiz,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          // Rows arrive sorted by title ascending, as the SQL orders them.
          return _result;
        } finally {
          // Closing here frees the cursor on every path, including when the Course constructor or
          // a converter throws.
          _cursor.close();
        }
      }

      // The pooled query object is handed back only when this Callable is garbage collected,
      // because the Observable may re-run the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> count(final int categoryId) {
    // Counts on categoryLocalId alone, without the cropId filter that selectAll applies, so for
    // the same category it can exceed the size of selectAll's list: rows with cropId 0 or NULL are
    // counted here but not listed there.
    final String _sql = "SELECT COUNT(*) FROM course WHERE categoryLocalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex ++;
    // createSingle runs the query once per subscription and does not watch for later changes to
    // the table.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A category with no rows gives a count of 0, which is emitted as an ordinary value.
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
          // A Single cannot carry null, so a missing or NULL value fails it with
          // EmptyResultSetException, whose message includes the SQL text.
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
  public Completable delete(final List<Integer> ids) {
    // Nothing runs until subscription, and each subscription builds and runs the delete again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // SQL is built inside call from the list size at that moment; ids [4, 9, null] give DELETE
        // FROM course WHERE id IN (?,?,?) with 4, 9 and NULL bound to slots 1 to 3.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM course WHERE id IN (");
        final int _inputSizeIds = ids.size();
        // One placeholder per list element, comma-separated, so the slot count always equals the
        // list size.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIds);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled afresh on every call rather than kept, since the number of placeholders changes
        // with the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null entry binds NULL, which matches no row because id = NULL is never true in SQL.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        // Binding happens before the transaction opens; the delete itself runs inside it, so a
        // failure leaves every row in place.
        __db.beginTransaction();
        try {
          // Removes all rows whose id is in the list in one statement; ids with no matching row
          // are simply skipped.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<Course>> selectAllCategoryCourses(final String categoryId) {
    // The same category filter as selectAll but without the cropId condition, and with the
    // category bound as text instead of a number.
    final String _sql = "SELECT * FROM course WHERE categoryLocalId = ? ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category binds NULL, and categoryLocalId = NULL is never true, so the Observable
    // emits an empty list.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex ++;
    // Re-emits on every change to the course table, like selectAll.
    return RxRoom.createObservable(__db, false, new String[]{"course"}, new Callable<List<Course>>() {
      @Override
      public List<Course> call() throws Exception {
        // Cursor closed in the finally below whatever happens while reading.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only these fourteen columns are read, so localId and categoryId values in the row do
          // not reach the Course.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
          final int _cursorIndexOfCategoryLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLocalId");
          final int _cursorIndexOfPercentageCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCompleted");
          final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "courseCompleted");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // An unmatched category yields an empty list.
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Course _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpLessonCount;
            _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
            final Integer _tmpCropId;
            // A NULL cropId becomes null in the Course.
            if (_cursor.isNull(_cursorIndexOfCropId)) {
              _tmpCropId = null;
            } else {
              _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            }
            final int _tmpCategoryLocalId;
            _tmpCategoryLocalId = _cursor.getInt(_cursorIndexOfCategoryLocalId);
            final int _tmpPercentageCompleted;
            _tmpPercentageCompleted = _cursor.getInt(_cursorIndexOfPercentageCompleted);
            final boolean _tmpCourseCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCourseCompleted);
            // Non-zero reads as true.
            _tmpCourseCompleted = _tmp != 0;
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final List<Quiz> _tmpQuiz;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuiz)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuiz);
            }
            // Quiz text rebuilt into a list by fromQuizString.
            _tmpQuiz = CustomTypeConverters.fromQuizString(_tmp_2);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp_3);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_4);
            // cropId feeds the seventh constructor argument and categoryLocalId the eighth.
            _item = new Course(_tmpId,_tmpTitle,_tmpGist,_tmpImageUrl,_tmpDuration,_tmpLessonCount,_tmpCropId,_tmpCategoryLocalId,_tmpPercentageCompleted,_tmpCourseCompleted,_tmpStarted,_tmpQuiz,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Observable<List<Course>> selectAllCategoryCourses(final int categoryId, final int cropId) {
    // Filters on categoryId, the column written from the organization id, rather than
    // categoryLocalId; this class's insert and update helpers write the same value to both.
    // categoryId 5 with cropId 2 lists the rows holding 5 and 2 in those columns, in title order.
    final String _sql = "SELECT * FROM course WHERE categoryId = ? AND cropId = ? ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex ++;
    // cropId is compared with =, so a row whose cropId is NULL matches no cropId argument.
    _statement.bindLong(_argIndex, cropId);
    _argIndex ++;
    // Watches the course table and re-runs on each change.
    return RxRoom.createObservable(__db, false, new String[]{"course"}, new Callable<List<Course>>() {
      @Override
      public List<Course> call() throws Exception {
        // The cursor is read on whatever scheduler the subscriber uses and closed in the finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
          final int _cursorIndexOfCategoryLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLocalId");
          final int _cursorIndexOfPercentageCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCompleted");
          final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "courseCompleted");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // An empty list comes back when no row matches both filters.
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Course _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpLessonCount;
            _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
            final Integer _tmpCropId;
            if (_cursor.isNull(_cursorIndexOfCropId)) {
              _tmpCropId = null;
            } else {
              _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            }
            final int _tmpCategoryLocalId;
            _tmpCategoryLocalId = _cursor.getInt(_cursorIndexOfCategoryLocalId);
            final int _tmpPercentageCompleted;
            _tmpPercentageCompleted = _cursor.getInt(_cursorIndexOfPercentageCompleted);
            final boolean _tmpCourseCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCourseCompleted);
            _tmpCourseCompleted = _tmp != 0;
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final List<Quiz> _tmpQuiz;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuiz)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuiz);
            }
            _tmpQuiz = CustomTypeConverters.fromQuizString(_tmp_2);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp_3);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_4);
            // Same column-to-argument mapping as the other list readers.
            _item = new Course(_tmpId,_tmpTitle,_tmpGist,_tmpImageUrl,_tmpDuration,_tmpLessonCount,_tmpCropId,_tmpCategoryLocalId,_tmpPercentageCompleted,_tmpCourseCompleted,_tmpStarted,_tmpQuiz,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Observable<List<Course>> selectAllStartedCategoryCourses(final int categoryId, final int cropId, final boolean started) {
    // Adds a started condition to the two-argument category query; rows are again filtered on
    // categoryId, not categoryLocalId.
    final String _sql = "SELECT * FROM course WHERE categoryId = ? AND cropId = ? AND started = ? ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex ++;
    _statement.bindLong(_argIndex, cropId);
    _argIndex ++;
    // The flag is bound as 1 for true and 0 for false, matching what the insert and update helpers
    // store.
    final int _tmp = started ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex ++;
    // Re-emits whenever the course table changes, so toggling a course's started flag moves it
    // between the true and false lists.
    return RxRoom.createObservable(__db, false, new String[]{"course"}, new Callable<List<Course>>() {
      @Override
      public List<Course> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
          final int _cursorIndexOfCategoryLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLocalId");
          final int _cursorIndexOfPercentageCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCompleted");
          final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "courseCompleted");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // No matches give an empty list.
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Course _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpLessonCount;
            _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
            final Integer _tmpCropId;
            if (_cursor.isNull(_cursorIndexOfCropId)) {
              _tmpCropId = null;
            } else {
              _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            }
            final int _tmpCategoryLocalId;
            _tmpCategoryLocalId = _cursor.getInt(_cursorIndexOfCategoryLocalId);
            final int _tmpPercentageCompleted;
            _tmpPercentageCompleted = _cursor.getInt(_cursorIndexOfPercentageCompleted);
            final boolean _tmpCourseCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCourseCompleted);
            _tmpCourseCompleted = _tmp != 0;
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            // The row's started value is read back the same way it was matched, non-zero as true.
            _tmpStarted = _tmp_1 != 0;
            final List<Quiz> _tmpQuiz;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuiz)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuiz);
            }
            _tmpQuiz = CustomTypeConverters.fromQuizString(_tmp_2);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp_3);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_4);
            // Built like every other list reader; localId and categoryId are not passed on.
            _item = new Course(_tmpId,_tmpTitle,_tmpGist,_tmpImageUrl,_tmpDuration,_tmpLessonCount,_tmpCropId,_tmpCategoryLocalId,_tmpPercentageCompleted,_tmpCourseCompleted,_tmpStarted,_tmpQuiz,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Observable<List<Course>> selectAllStartedCourses(final int cropId, final boolean started) {
    // No category filter at all: matches by cropId and started flag across every category.
    final String _sql = "SELECT * FROM course WHERE cropId = ? AND started = ? ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cropId);
    _argIndex ++;
    // started true binds 1 and false binds 0.
    final int _tmp = started ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex ++;
    // Observable over the course table, re-run on each change.
    return RxRoom.createObservable(__db, false, new String[]{"course"}, new Callable<List<Course>>() {
      @Override
      public List<Course> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
          final int _cursorIndexOfCategoryLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLocalId");
          final int _cursorIndexOfPercentageCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCompleted");
          final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "courseCompleted");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Presized to the row count; empty when nothing matches.
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Course _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpLessonCount;
            _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
            final Integer _tmpCropId;
            if (_cursor.isNull(_cursorIndexOfCropId)) {
              _tmpCropId = null;
            } else {
              _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            }
            final int _tmpCategoryLocalId;
            _tmpCategoryLocalId = _cursor.getInt(_cursorIndexOfCategoryLocalId);
            final int _tmpPercentageCompleted;
            _tmpPercentageCompleted = _cursor.getInt(_cursorIndexOfPercentageCompleted);
            final boolean _tmpCourseCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCourseCompleted);
            _tmpCourseCompleted = _tmp != 0;
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final List<Quiz> _tmpQuiz;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuiz)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuiz);
            }
            _tmpQuiz = CustomTypeConverters.fromQuizString(_tmp_2);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp_3);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_4);
            _item = new Course(_tmpId,_tmpTitle,_tmpGist,_tmpImageUrl,_tmpDuration,_tmpLessonCount,_tmpCropId,_tmpCategoryLocalId,_tmpPercentageCompleted,_tmpCourseCompleted,_tmpStarted,_tmpQuiz,_tmpCreatedAt,_tmpUpdatedAt);
            // Each row becomes one Course in title order.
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
  public Single<Course> selectLatest(final int categoryId) {
    // Newest first by the long stored for createdAt, then LIMIT 1 keeps just one row; among rows
    // with equal createdAt the query defines no winner.
    final String _sql = "SELECT * FROM course WHERE categoryLocalId = ? ORDER BY createdAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex ++;
    // createSingle runs once per subscription and does not follow later inserts.
    return RxRoom.createSingle(new Callable<Course>() {
      @Override
      public Course call() throws Exception {
        // Cursor closed in the finally on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
          final int _cursorIndexOfCategoryLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLocalId");
          final int _cursorIndexOfPercentageCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCompleted");
          final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "courseCompleted");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final Course _result;
          // moveToFirst returning false means the category has no rows, which leads to the error
          // below.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpLessonCount;
            _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
            final Integer _tmpCropId;
            if (_cursor.isNull(_cursorIndexOfCropId)) {
              _tmpCropId = null;
            } else {
              _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            }
            final int _tmpCategoryLocalId;
            _tmpCategoryLocalId = _cursor.getInt(_cursorIndexOfCategoryLocalId);
            final int _tmpPercentageCompleted;
            _tmpPercentageCompleted = _cursor.getInt(_cursorIndexOfPercentageCompleted);
            final boolean _tmpCourseCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCourseCompleted);
            _tmpCourseCompleted = _tmp != 0;
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final List<Quiz> _tmpQuiz;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuiz)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuiz);
            }
            _tmpQuiz = CustomTypeConverters.fromQuizString(_tmp_2);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp_3);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_4);
            // The single row becomes the result; no further rows exist because of LIMIT 1.
            _result = new Course(_tmpId,_tmpTitle,_tmpGist,_tmpImageUrl,_tmpDuration,_tmpLessonCount,_tmpCropId,_tmpCategoryLocalId,_tmpPercentageCompleted,_tmpCourseCompleted,_tmpStarted,_tmpQuiz,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty category fails with EmptyResultSetException,
          // which subscribers must handle as an error rather than as a missing value.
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
  public Single<Course> select(final int courseId, final int categoryId) {
    // courseId is matched against localId, the copy of id, and must also sit in the given category
    // for the row to be found.
    final String _sql = "SELECT * FROM course WHERE categoryLocalId = ? AND localId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound in the SQL's order, categoryId first then courseId, the reverse of the
    // parameter list: select(12, 3) binds 3 to categoryLocalId and 12 to localId.
    _statement.bindLong(_argIndex, categoryId);
    _argIndex ++;
    _statement.bindLong(_argIndex, courseId);
    _argIndex ++;
    // Runs once per subscription.
    return RxRoom.createSingle(new Callable<Course>() {
      @Override
      public Course call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
          final int _cursorIndexOfCategoryLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLocalId");
          final int _cursorIndexOfPercentageCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCompleted");
          final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "courseCompleted");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final Course _result;
          // No row means the course is absent or belongs to another category.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpLessonCount;
            _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
            final Integer _tmpCropId;
            if (_cursor.isNull(_cursorIndexOfCropId)) {
              _tmpCropId = null;
            } else {
              _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            }
            final int _tmpCategoryLocalId;
            _tmpCategoryLocalId = _cursor.getInt(_cursorIndexOfCategoryLocalId);
            final int _tmpPercentageCompleted;
            _tmpPercentageCompleted = _cursor.getInt(_cursorIndexOfPercentageCompleted);
            final boolean _tmpCourseCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCourseCompleted);
            _tmpCourseCompleted = _tmp != 0;
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final List<Quiz> _tmpQuiz;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuiz)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuiz);
            }
            _tmpQuiz = CustomTypeConverters.fromQuizString(_tmp_2);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp_3);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_4);
            _result = new Course(_tmpId,_tmpTitle,_tmpGist,_tmpImageUrl,_tmpDuration,_tmpLessonCount,_tmpCropId,_tmpCategoryLocalId,_tmpPercentageCompleted,_tmpCourseCompleted,_tmpStarted,_tmpQuiz,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          // Either case fails the Single with EmptyResultSetException instead of emitting null.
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
  public Observable<List<Course>> selectAllWhereIn(final List<Integer> courseId) {
    // The SQL is built when the method is called, not at subscription: the placeholder count and
    // bound values are fixed from the list as it is now, and later changes to the list do not
    // reach the Observable. [3, 8] gives SELECT * FROM course WHERE localId IN (?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM course WHERE localId IN (");
    final int _inputSizeCourseId = courseId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeCourseId);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pool request asks for exactly one argument slot per list element.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSizeCourseId);
    int _argIndex = 1;
    for (Integer _item : courseId) {
      // A null entry binds NULL, which matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // There is no ORDER BY here, so the list order is not set by the query; the Observable re-runs
    // on each change to the course table.
    return RxRoom.createObservable(__db, false, new String[]{"course"}, new Callable<List<Course>>() {
      @Override
      public List<Course> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonCount");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
          final int _cursorIndexOfCategoryLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLocalId");
          final int _cursorIndexOfPercentageCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCompleted");
          final int _cursorIndexOfCourseCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "courseCompleted");
          final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Only rows whose localId appears in the list come back; ids with no row are skipped
          // silently.
          final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Course _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGist;
            if (_cursor.isNull(_cursorIndexOfGist)) {
              _tmpGist = null;
            } else {
              _tmpGist = _cursor.getString(_cursorIndexOfGist);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final int _tmpLessonCount;
            _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
            final Integer _tmpCropId;
            if (_cursor.isNull(_cursorIndexOfCropId)) {
              _tmpCropId = null;
            } else {
              _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            }
            final int _tmpCategoryLocalId;
            _tmpCategoryLocalId = _cursor.getInt(_cursorIndexOfCategoryLocalId);
            final int _tmpPercentageCompleted;
            _tmpPercentageCompleted = _cursor.getInt(_cursorIndexOfPercentageCompleted);
            final boolean _tmpCourseCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCourseCompleted);
            _tmpCourseCompleted = _tmp != 0;
            final boolean _tmpStarted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
            _tmpStarted = _tmp_1 != 0;
            final List<Quiz> _tmpQuiz;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQuiz)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQuiz);
            }
            _tmpQuiz = CustomTypeConverters.fromQuizString(_tmp_2);
            final LocalDateTime _tmpCreatedAt;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp_3);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_4);
            // Same column-to-argument mapping as the other readers.
            _item = new Course(_tmpId,_tmpTitle,_tmpGist,_tmpImageUrl,_tmpDuration,_tmpLessonCount,_tmpCropId,_tmpCategoryLocalId,_tmpPercentageCompleted,_tmpCourseCompleted,_tmpStarted,_tmpQuiz,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Completable update(final Course course) {
    // Deferred: the update runs only on subscription, and again for each further subscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // endTransaction in the finally commits only if setTransactionSuccessful was reached, so
        // an exception from handle leaves the row as it was.
        __db.beginTransaction();
        try {
          // Matches by id; a Course with no stored row changes nothing and the Completable still
          // completes.
          __updateAdapterOfCourse.handle(course);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateAll(final List<Course> course) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows are updated in one transaction; if any one throws, for example on an OR ABORT
          // conflict, every change in the batch is rolled back. An empty list completes with no
          // changes.
          __updateAdapterOfCourse.handleMultiple(course);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertAll(final List<Course> courses) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // OR ABORT batch: the first conflicting row throws, and rows already inserted by this
          // call are rolled back with it because the transaction is never marked successful.
          __insertionAdapterOfCourse.insert(courses);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> insert(final Course course) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the new row; with OR REPLACE a clash replaces the old row
          // instead of failing, so this succeeds where insertAll would throw.
          long _result = __insertionAdapterOfCourse_1.insertAndReturnId(course);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final Course course) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes the row whose id matches; completes normally when there is none.
          __deletionAdapterOfCourse.handle(course);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updatePercentageCompleted(final int courseId, final int percentageCompleted) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired and bound before the transaction: percentage first,
        // then courseId against localId. updatePercentageCompleted(12, 80) sets
        // percentageCompleted to 80 on the row whose localId is 12.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePercentageCompleted.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, percentageCompleted);
        _argIndex ++;
        _stmt.bindLong(_argIndex, courseId);
        _argIndex ++;
        __db.beginTransaction();
        try {
          // Affects no rows when no localId matches, which is not treated as an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends and inside the finally, so the shared statement is
          // handed back even when the update throws and the next call can reuse it.
          __preparedStmtOfUpdatePercentageCompleted.release(_stmt);
        }
      }
    });
  }

  // Reports that this class needs no type converters supplied from outside; CustomTypeConverters
  // is reached only through static calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
