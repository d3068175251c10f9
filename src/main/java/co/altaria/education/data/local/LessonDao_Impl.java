/*
 * Implements the lesson DAO over Room: fixed-column statements write Lesson rows and course–lesson
 * join rows, and queries read them back as RxJava Single, Observable or Completable values whose
 * SQL runs only when subscribed. The course-joined queries read course and lessonCourse rows,
 * collect their lessonLocalId values, load those lessons with one IN query through the private
 * relation fetcher, and pair each join row's completion flag with its lesson, all inside one
 * transaction. Each write opens its own transaction, so a failing statement rolls back everything
 * in that call. Lessons written here get localId equal to id, and only insertAllCourseLessonJoin
 * sets lesson.courseLocalId, which the duration and count aggregate filters on.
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

import co.altaria.education.data.local.model.CourseDurationAndLessonCount;
import co.altaria.education.data.local.model.CourseLessonJoin;
import co.altaria.education.data.local.model.CourseWithLesson;
import co.altaria.education.data.local.model.Lesson;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import org.threeten.bp.LocalDateTime;

/**
 * LessonDao on a RoomDatabase. Lessons join courses through the lessonCourse table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LessonDao_Impl implements LessonDao {
  // The database every statement and transaction runs on; each adapter below is also built on it
  // so it compiles its SQL against the same connection.
  private final RoomDatabase __db;

  // Insert adapter with OR ABORT conflict handling, used by insertAll; a lesson whose id already
  // exists fails the statement instead of overwriting.
  private final EntityInsertionAdapter<Lesson> __insertionAdapterOfLesson;

  // Same columns as __insertionAdapterOfLesson but OR REPLACE, used by insert; an existing row
  // with the same id is deleted and a new one written, so columns outside the insert list,
  // courseLocalId and categoryLocalId, come back NULL.
  private final EntityInsertionAdapter<Lesson> __insertionAdapterOfLesson_1;

  // Update adapter keyed on id, used by update and updateAll.
  private final EntityDeletionOrUpdateAdapter<Lesson> __updateAdapterOfLesson;

  // Insert adapter for lessonCourse with OR REPLACE, so a repeated (courseLocalId, lessonLocalId)
  // pair overwrites the existing row.
  private final EntityInsertionAdapter<CourseLessonJoin> __insertionAdapterOfCourseLessonJoin;

  // Update adapter for lessonCourse keyed on both pair columns.
  private final EntityDeletionOrUpdateAdapter<CourseLessonJoin> __updateAdapterOfCourseLessonJoin;

  // Deletes a lesson by id only; the other fields of the passed Lesson are ignored.
  private final EntityDeletionOrUpdateAdapter<Lesson> __deletionAdapterOfLesson;

  // Shared prepared statement for the unconditional lesson delete, acquired and released around
  // each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LessonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list stops at localId, so courseLocalId and categoryLocalId are NULL on a freshly
    // inserted row.
    this.__insertionAdapterOfLesson = new EntityInsertionAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `lesson` (`id`,`title`,`featuredImageUrl`,`gist`,`sequenceNumber`,`organizationId`,`duration`,`content`,`quiz`,`createdAt`,`updatedAt`,`localId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lesson value) {
        // id binds as a primitive long; each nullable text column binds NULL when its getter
        // returns null.
        stmt.bindLong(1, value.getId());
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
        stmt.bindLong(5, value.getSequenceNumber());
        stmt.bindLong(6, value.getOrganizationId());
        stmt.bindLong(7, value.getDuration());
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getQuiz() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuiz());
        }
        final long _tmp;
        // createdAt and updatedAt are NOT NULL INTEGER columns, so each LocalDateTime is turned
        // into a long through CustomTypeConverters before binding.
        _tmp = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(10, _tmp);
        final long _tmp_1;
        _tmp_1 = CustomTypeConverters.toLong(value.getUpdatedAt());
        stmt.bindLong(11, _tmp_1);
        // Parameter 12, localId, is bound from getId(), so a lesson written by this adapter holds
        // the same value in id and localId; for example lesson 7 gets id 7 and localId 7, which is
        // the value the relation fetch matches a join's lessonLocalId against.
        final Integer _tmpLocalId = value.getId();
        if (_tmpLocalId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmpLocalId);
        }
      }
    };
    this.__insertionAdapterOfLesson_1 = new EntityInsertionAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        // Identical binding to the OR ABORT adapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `lesson` (`id`,`title`,`featuredImageUrl`,`gist`,`sequenceNumber`,`organizationId`,`duration`,`content`,`quiz`,`createdAt`,`updatedAt`,`localId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lesson value) {
        stmt.bindLong(1, value.getId());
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
        stmt.bindLong(5, value.getSequenceNumber());
        stmt.bindLong(6, value.getOrganizationId());
        stmt.bindLong(7, value.getDuration());
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getQuiz() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuiz());
        }
        final long _tmp;
        _tmp = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(10, _tmp);
        final long _tmp_1;
        _tmp_1 = CustomTypeConverters.toLong(value.getUpdatedAt());
        stmt.bindLong(11, _tmp_1);
        // As in the other insert adapter, localId takes the id value.
        final Integer _tmpLocalId = value.getId();
        if (_tmpLocalId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmpLocalId);
        }
      }
    };
    this.__updateAdapterOfLesson = new EntityDeletionOrUpdateAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        // All twelve columns are rewritten, including id, while the WHERE key comes from the same
        // object, so the key cannot change through this path; for lesson 7 it runs SET id = 7 …
        // WHERE id = 7.
        return "UPDATE OR ABORT `lesson` SET `id` = ?,`title` = ?,`featuredImageUrl` = ?,`gist` = ?,`sequenceNumber` = ?,`organizationId` = ?,`duration` = ?,`content` = ?,`quiz` = ?,`createdAt` = ?,`updatedAt` = ?,`localId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lesson value) {
        stmt.bindLong(1, value.getId());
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
        stmt.bindLong(5, value.getSequenceNumber());
        stmt.bindLong(6, value.getOrganizationId());
        stmt.bindLong(7, value.getDuration());
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getQuiz() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuiz());
        }
        final long _tmp;
        _tmp = CustomTypeConverters.toLong(value.getCreatedAt());
        stmt.bindLong(10, _tmp);
        final long _tmp_1;
        _tmp_1 = CustomTypeConverters.toLong(value.getUpdatedAt());
        stmt.bindLong(11, _tmp_1);
        final Integer _tmpLocalId = value.getId();
        if (_tmpLocalId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmpLocalId);
        }
        // Parameter 13 is the WHERE id; the update leaves courseLocalId and categoryLocalId
        // untouched.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__insertionAdapterOfCourseLessonJoin = new EntityInsertionAdapter<CourseLessonJoin>(__db) {
      @Override
      public String createQuery() {
        // lessonCourse has a composite primary key, so inserting (3, 7, false) and then (3, 7,
        // true) leaves one row with lessonCompleted 1.
        return "INSERT OR REPLACE INTO `lessonCourse` (`courseLocalId`,`lessonLocalId`,`lessonCompleted`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLessonJoin value) {
        stmt.bindLong(1, value.getCourseId());
        stmt.bindLong(2, value.getLessonId());
        final int _tmp;
        // The boolean is stored as 1 or 0 in the NOT NULL lessonCompleted column.
        _tmp = value.getLessonCompleted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfCourseLessonJoin = new EntityDeletionOrUpdateAdapter<CourseLessonJoin>(__db) {
      @Override
      public String createQuery() {
        // Both key columns are set from the same values the WHERE clause uses, so in effect only
        // lessonCompleted changes on the matched row.
        return "UPDATE OR REPLACE `lessonCourse` SET `courseLocalId` = ?,`lessonLocalId` = ?,`lessonCompleted` = ? WHERE `courseLocalId` = ? AND `lessonLocalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLessonJoin value) {
        stmt.bindLong(1, value.getCourseId());
        stmt.bindLong(2, value.getLessonId());
        final int _tmp;
        _tmp = value.getLessonCompleted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getCourseId());
        stmt.bindLong(5, value.getLessonId());
      }
    };
    this.__deletionAdapterOfLesson = new EntityDeletionOrUpdateAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        // Rows in lessonCourse that name this lesson are not removed by this statement.
        return "DELETE FROM `lesson` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lesson value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every lesson row goes; lessonCourse rows stay.
        final String _query = "DELETE FROM lesson";
        return _query;
      }
    };
  }

  @Override
  public Single<List<CourseWithLesson>> selectLessons(final int courseLocalId, final int categoryLocalId) {
    // The inner join keeps only lessonCourse rows of courses whose localId and categoryLocalId
    // both match; if no course matches, the result is an empty list rather than an error.
    final String _sql = "SELECT * FROM course INNER JOIN lessonCourse ON course.localId = lessonCourse.courseLocalId WHERE course.localId = ? AND course.categoryLocalId = ?";
    // The statement comes from Room's pool with room for two arguments and goes back in finalize,
    // since each subscription reruns call() with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseLocalId);
    _argIndex ++;
    _statement.bindLong(_argIndex, categoryLocalId);
    _argIndex ++;
    return RxRoom.createSingle(new Callable<List<CourseWithLesson>>() {
      @Override
      public List<CourseWithLesson> call() throws Exception {
        // One transaction spans the join read and the relation fetch, so both see the same
        // snapshot of the tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // getColumnIndex returns -1 for a missing column instead of throwing; the loop below
            // then falls back to 0 and false.
            final int _cursorIndexOfLessonLocalId = CursorUtil.getColumnIndex(_cursor, "lessonLocalId");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndex(_cursor, "lessonCompleted");
            // Only keys are filled in this first pass, and repeated lessonLocalId values collapse
            // into one key, so keys 4, 7, 7 make two entries.
            final HashMap<Integer, Lesson> _collectionLesson = new HashMap<Integer, Lesson>();
            while (_cursor.moveToNext()) {
              if (_cursorIndexOfLessonLocalId != -1) {
                _collectionLesson.put(_cursor.getInt(_cursorIndexOfLessonLocalId), null);
              }
            }
            // Rewinds to before the first row so the second pass starts again at row 0.
            _cursor.moveToPosition(-1);
            // Replaces the null values in the map with lessons whose localId matches each key.
            __fetchRelationshiplessonAscoAltariaEducationDataLocalModelLesson(_collectionLesson);
            final List<CourseWithLesson> _result = new ArrayList<CourseWithLesson>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CourseWithLesson _item;
              final int _tmpLessonLocalId;
              if (_cursorIndexOfLessonLocalId == -1) {
                _tmpLessonLocalId = 0;
              } else {
                _tmpLessonLocalId = _cursor.getInt(_cursorIndexOfLessonLocalId);
              }
              final boolean _tmpCompleted;
              if (_cursorIndexOfCompleted == -1) {
                _tmpCompleted = false;
              } else {
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCompleted);
                _tmpCompleted = _tmp != 0;
              }
              // Stays null when no lesson row has a localId equal to this join row's
              // lessonLocalId.
              final Lesson _tmpLesson = _collectionLesson.get(_tmpLessonLocalId);
              _item = new CourseWithLesson(_tmpLessonLocalId,_tmpCompleted,_tmpLesson);
              _result.add(_item);
            }
            // Marks the read-only transaction successful only after every row was built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled statement only once the callable is garbage collected, because repeated
      // subscriptions reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<CourseWithLesson> selectLatest(final int courseId, final int categoryLocalId) {
    // Sorting by lessonLocalId descending with LIMIT 1 picks the join row with the highest lesson
    // local id; for lessons 4, 7 and 9 in the course it returns 9.
    final String _sql = "SELECT * FROM course INNER JOIN lessonCourse ON course.localId = lessonCourse.courseLocalId WHERE course.localId = ? AND course.categoryLocalId = ? ORDER BY lessonCourse.lessonLocalId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex ++;
    _statement.bindLong(_argIndex, categoryLocalId);
    _argIndex ++;
    return RxRoom.createSingle(new Callable<CourseWithLesson>() {
      @Override
      public CourseWithLesson call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLessonLocalId = CursorUtil.getColumnIndex(_cursor, "lessonLocalId");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndex(_cursor, "lessonCompleted");
            final HashMap<Integer, Lesson> _collectionLesson = new HashMap<Integer, Lesson>();
            while (_cursor.moveToNext()) {
              if (_cursorIndexOfLessonLocalId != -1) {
                _collectionLesson.put(_cursor.getInt(_cursorIndexOfLessonLocalId), null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiplessonAscoAltariaEducationDataLocalModelLesson(_collectionLesson);
            final CourseWithLesson _result;
            // LIMIT 1 leaves at most one row, so moveToFirst either finds it or reports an empty
            // result.
            if(_cursor.moveToFirst()) {
              final int _tmpLessonLocalId;
              if (_cursorIndexOfLessonLocalId == -1) {
                _tmpLessonLocalId = 0;
              } else {
                _tmpLessonLocalId = _cursor.getInt(_cursorIndexOfLessonLocalId);
              }
              final boolean _tmpCompleted;
              if (_cursorIndexOfCompleted == -1) {
                _tmpCompleted = false;
              } else {
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCompleted);
                _tmpCompleted = _tmp != 0;
              }
              final Lesson _tmpLesson = _collectionLesson.get(_tmpLessonLocalId);
              _result = new CourseWithLesson(_tmpLessonLocalId,_tmpCompleted,_tmpLesson);
            } else {
              _result = null;
            }
            if(_result == null) {
              // An empty result reaches the subscriber as an EmptyResultSetException error; the
              // transaction then ends without being marked successful, which loses nothing because
              // it only read.
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<CourseWithLesson> selectLesson(final int courseLocalId, final int categoryLocalId, final int lessonId) {
    // Adds a lessonLocalId filter to the selectLessons query; if several rows match, only the
    // first one the cursor returns is used.
    final String _sql = "SELECT * FROM course INNER JOIN lessonCourse ON course.localId = lessonCourse.courseLocalId WHERE course.localId = ? AND course.categoryLocalId = ? AND lessonCourse.lessonLocalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseLocalId);
    _argIndex ++;
    _statement.bindLong(_argIndex, categoryLocalId);
    _argIndex ++;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex ++;
    return RxRoom.createSingle(new Callable<CourseWithLesson>() {
      @Override
      public CourseWithLesson call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLessonLocalId = CursorUtil.getColumnIndex(_cursor, "lessonLocalId");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndex(_cursor, "lessonCompleted");
            final HashMap<Integer, Lesson> _collectionLesson = new HashMap<Integer, Lesson>();
            while (_cursor.moveToNext()) {
              if (_cursorIndexOfLessonLocalId != -1) {
                _collectionLesson.put(_cursor.getInt(_cursorIndexOfLessonLocalId), null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiplessonAscoAltariaEducationDataLocalModelLesson(_collectionLesson);
            final CourseWithLesson _result;
            if(_cursor.moveToFirst()) {
              final int _tmpLessonLocalId;
              if (_cursorIndexOfLessonLocalId == -1) {
                _tmpLessonLocalId = 0;
              } else {
                _tmpLessonLocalId = _cursor.getInt(_cursorIndexOfLessonLocalId);
              }
              final boolean _tmpCompleted;
              if (_cursorIndexOfCompleted == -1) {
                _tmpCompleted = false;
              } else {
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCompleted);
                _tmpCompleted = _tmp != 0;
              }
              final Lesson _tmpLesson = _collectionLesson.get(_tmpLessonLocalId);
              _result = new CourseWithLesson(_tmpLessonLocalId,_tmpCompleted,_tmpLesson);
            } else {
              _result = null;
            }
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<CourseWithLesson>> selectAllWithCourseId(final int courseId, final int categoryId) {
    // Filters on lessonCourse.courseLocalId, which the join makes equal to course.localId, so it
    // selects the same rows as filtering on the course side.
    final String _sql = "SELECT * FROM course INNER JOIN lessonCourse ON course.localId = lessonCourse.courseLocalId WHERE lessonCourse.courseLocalId = ? AND course.categoryLocalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex ++;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex ++;
    // With inTransaction true the query runs inside a transaction, and any write to lesson, course
    // or lessonCourse makes it rerun and emit a fresh list; lesson is watched because the relation
    // fetch reads it.
    return RxRoom.createObservable(__db, true, new String[]{"lesson","course","lessonCourse"}, new Callable<List<CourseWithLesson>>() {
      @Override
      public List<CourseWithLesson> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLessonLocalId = CursorUtil.getColumnIndex(_cursor, "lessonLocalId");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndex(_cursor, "lessonCompleted");
            final HashMap<Integer, Lesson> _collectionLesson = new HashMap<Integer, Lesson>();
            while (_cursor.moveToNext()) {
              if (_cursorIndexOfLessonLocalId != -1) {
                _collectionLesson.put(_cursor.getInt(_cursorIndexOfLessonLocalId), null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshiplessonAscoAltariaEducationDataLocalModelLesson(_collectionLesson);
            final List<CourseWithLesson> _result = new ArrayList<CourseWithLesson>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CourseWithLesson _item;
              final int _tmpLessonLocalId;
              if (_cursorIndexOfLessonLocalId == -1) {
                _tmpLessonLocalId = 0;
              } else {
                _tmpLessonLocalId = _cursor.getInt(_cursorIndexOfLessonLocalId);
              }
              final boolean _tmpCompleted;
              if (_cursorIndexOfCompleted == -1) {
                _tmpCompleted = false;
              } else {
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCompleted);
                _tmpCompleted = _tmp != 0;
              }
              final Lesson _tmpLesson = _collectionLesson.get(_tmpLessonLocalId);
              _item = new CourseWithLesson(_tmpLessonLocalId,_tmpCompleted,_tmpLesson);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<Lesson>> selectAll(final int categoryId) {
    // Returns at most six lessons across the whole table, ordered by title ascending.
    final String _sql = "SELECT * FROM lesson ORDER BY title ASC LIMIT 6";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns whenever the lesson table changes; a single query needs no transaction.
    return RxRoom.createObservable(__db, false, new String[]{"lesson"}, new Callable<List<Lesson>>() {
      @Override
      public List<Lesson> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, unlike the
          // join queries, which fall back to defaults.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Lesson _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            final int _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpQuiz;
            if (_cursor.isNull(_cursorIndexOfQuiz)) {
              _tmpQuiz = null;
            } else {
              _tmpQuiz = _cursor.getString(_cursorIndexOfQuiz);
            }
            final LocalDateTime _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            // The stored long is turned back into a LocalDateTime by the converter that wrote it.
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_1);
            // The Lesson constructor takes eleven values, so localId, courseLocalId and
            // categoryLocalId are read from no column here.
            _item = new Lesson(_tmpId,_tmpTitle,_tmpFeaturedImageUrl,_tmpGist,_tmpSequenceNumber,_tmpOrganizationId,_tmpDuration,_tmpContent,_tmpQuiz,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Completable insertAll(final List<Lesson> lessons) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Inserts the whole list in one transaction; with OR ABORT a duplicate id throws, and
        // because setTransactionSuccessful is skipped none of the list is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLesson.insert(lessons);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> insert(final Lesson lesson) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Because id is the table's single INTEGER primary key, SQLite uses it as the rowid, so
          // the returned value equals the lesson's id.
          long _result = __insertionAdapterOfLesson_1.insertAndReturnId(lesson);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateAll(final List<Lesson> lesson) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs one UPDATE per lesson in the shared transaction; a lesson whose id has no row
          // changes nothing and raises no error.
          __updateAdapterOfLesson.handleMultiple(lesson);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final Lesson lesson) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Updates a single lesson by id in its own transaction.
          __updateAdapterOfLesson.handle(lesson);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> count(final int courseId, final int categoryId) {
    // COUNT(*) without GROUP BY always yields one row, so this returns 0 when the course has no
    // join rows instead of reaching the empty-result error.
    final String _sql = "SELECT COUNT(*) FROM course INNER JOIN lessonCourse ON course.localId = lessonCourse.courseLocalId WHERE course.localId = ? AND course.categoryLocalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex ++;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex ++;
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // A single aggregate read, so no transaction is opened.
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

  @Override
  public Completable insertAllCourseLessonJoin(final List<CourseLessonJoin> courses) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The join rows are written first, then each lesson is tagged, all inside one
          // transaction so both steps commit together or not at all.
          __insertionAdapterOfCourseLessonJoin.insert(courses);
          // The lesson's courseLocalId column, which the lesson count reads, names its course.
          for (CourseLessonJoin join : courses) {
            // Matches lessons by id, and a lesson in several joins keeps the course of the last
            // one in the list; joins (2, 7) then (5, 7) leave lesson 7 with courseLocalId 5, and
            // an id with no lesson row updates nothing.
            __db.getOpenHelper().getWritableDatabase().execSQL("UPDATE lesson SET courseLocalId = ? WHERE id = ?",
                new Object[]{join.getCourseId(), join.getLessonId()});
          }
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertCourseLessonJoin(final CourseLessonJoin courses) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Unlike the list version, this writes only the join row and leaves lesson.courseLocalId
          // as it was, so getCourseDurationAndLessonCount does not see this link.
          __insertionAdapterOfCourseLessonJoin.insert(courses);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateCourseLessonJoin(final CourseLessonJoin courses) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Changes the row matching the course and lesson pair of the passed join; no matching
          // row means no change.
          __updateAdapterOfCourseLessonJoin.handle(courses);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final Lesson lesson) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // No foreign keys exist, so join rows naming the deleted lesson remain, and the joined
          // queries then pair them with a null lesson.
          __deletionAdapterOfLesson.handle(lesson);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll(final List<Integer> ids) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The IN list is rebuilt on each subscription with one placeholder per id, so three ids
        // give "IN (?,?,?)".
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM lesson WHERE id IN (");
        final int _inputSizeIds = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIds);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before the transaction starts; the transaction
        // covers only the execution.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null entry binds SQL NULL, which equals no id, so it deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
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
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it goes back even when the delete throws.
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
  public Observable<List<Lesson>> selectAllWhereIn(final List<Integer> lessonIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches on localId, not id; lessons written by this DAO hold equal values in both columns.
    _stringBuilder.append("SELECT * FROM lesson WHERE localId IN (");
    final int _inputSizeLessonIds = lessonIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeLessonIds);
    _stringBuilder.append(") ORDER BY title ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, and the values are bound once here and reused on
    // every rerun of the Observable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSizeLessonIds);
    int _argIndex = 1;
    for (Integer _item : lessonIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return RxRoom.createObservable(__db, false, new String[]{"lesson"}, new Callable<List<Lesson>>() {
      @Override
      public List<Lesson> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
          final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
          final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Lesson _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final int _tmpSequenceNumber;
            _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
            final int _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpQuiz;
            if (_cursor.isNull(_cursorIndexOfQuiz)) {
              _tmpQuiz = null;
            } else {
              _tmpQuiz = _cursor.getString(_cursorIndexOfQuiz);
            }
            final LocalDateTime _tmpCreatedAt;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = CustomTypeConverters.toDate(_tmp);
            final LocalDateTime _tmpUpdatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_1);
            _item = new Lesson(_tmpId,_tmpTitle,_tmpFeaturedImageUrl,_tmpGist,_tmpSequenceNumber,_tmpOrganizationId,_tmpDuration,_tmpContent,_tmpQuiz,_tmpCreatedAt,_tmpUpdatedAt);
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
  public Single<CourseDurationAndLessonCount> getCourseDurationAndLessonCount(final int courseId, final int categoryLocalId) {
    // Aggregates every lesson whose courseLocalId names the course; lessons with durations 5 and
    // 10 in course 3 give duration 15 and numberOfLessons 2, while a course with no lessons gives
    // a NULL SUM and a count of 0.
    final String _sql = "SELECT SUM(duration) AS duration, COUNT(*) AS numberOfLessons FROM lesson WHERE courseLocalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex ++;
    return RxRoom.createSingle(new Callable<CourseDurationAndLessonCount>() {
      @Override
      public CourseDurationAndLessonCount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndex(_cursor, "duration");
          final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndex(_cursor, "numberOfLessons");
          final CourseDurationAndLessonCount _result;
          if(_cursor.moveToFirst()) {
            final int _tmpLessonCount;
            if (_cursorIndexOfLessonCount == -1) {
              _tmpLessonCount = 0;
            } else {
              _tmpLessonCount = _cursor.getInt(_cursorIndexOfLessonCount);
            }
            final int _tmpTotalDuration;
            if (_cursorIndexOfTotalDuration == -1) {
              _tmpTotalDuration = 0;
            } else {
              _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            }
            // The constructor takes the lesson count first and the total duration second, the
            // reverse of the column order in the SQL.
            _result = new CourseDurationAndLessonCount(_tmpLessonCount,_tmpTotalDuration);
          } else {
            _result = null;
          }
          if(_result == null) {
            // Aggregates without GROUP BY always return one row, so a result is always built and
            // this error is not reached.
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

  // Fills the given map in place: each key is a lesson localId, and its value becomes the lesson
  // row with that localId.
  private void __fetchRelationshiplessonAscoAltariaEducationDataLocalModelLesson(final HashMap<Integer, Lesson> _map) {
    final Set<Integer> __mapKeySet = _map.keySet();
    // An empty key set returns without querying, leaving the map unchanged.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `lesson` WHERE `localId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : __mapKeySet) {
      // Keys come from Cursor.getInt, so none is null and each unboxes safely into bindLong.
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFeaturedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredImageUrl");
      final int _cursorIndexOfGist = CursorUtil.getColumnIndexOrThrow(_cursor, "gist");
      final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      while(_cursor.moveToNext()) {
        final int _tmpKey = _cursor.getInt(_itemKeyIndex);
        // Only requested keys are stored; if two lesson rows share a localId, the one read later
        // overwrites the earlier.
        if (_map.containsKey(_tmpKey)) {
          final Lesson _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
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
          final int _tmpSequenceNumber;
          _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
          final int _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getInt(_cursorIndexOfOrganizationId);
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          final String _tmpQuiz;
          if (_cursor.isNull(_cursorIndexOfQuiz)) {
            _tmpQuiz = null;
          } else {
            _tmpQuiz = _cursor.getString(_cursorIndexOfQuiz);
          }
          final LocalDateTime _tmpCreatedAt;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
          _tmpCreatedAt = CustomTypeConverters.toDate(_tmp);
          final LocalDateTime _tmpUpdatedAt;
          final long _tmp_1;
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          _tmpUpdatedAt = CustomTypeConverters.toDate(_tmp_1);
          _item_1 = new Lesson(_tmpId,_tmpTitle,_tmpFeaturedImageUrl,_tmpGist,_tmpSequenceNumber,_tmpOrganizationId,_tmpDuration,_tmpContent,_tmpQuiz,_tmpCreatedAt,_tmpUpdatedAt);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled statement is released, whether or not reading
      // threw.
      _stmt.release();
    }
  }

  // The CustomTypeConverters methods are called statically in the bind and read code, so this DAO
  // asks the database for no converter instances.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
