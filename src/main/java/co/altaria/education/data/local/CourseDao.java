/*
 * Room DAO over the course table, exposing reactive reads and Completable or Single writes.
 * Observable queries re-emit whenever Room sees the course table change, and Single queries read
 * once. Rows are looked up by either localId or id, and filtered by either categoryLocalId or the
 * pair of categoryId and cropId.
 */
package co.altaria.education.data.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import co.altaria.education.data.local.model.Course;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface CourseDao {

    /**
     * Rows whose cropId is 0 are left out; selectAllCategoryCourses(String) returns every course
     * in the category.
     */
    @Query("SELECT * FROM course WHERE categoryLocalId = :categoryId AND cropId <> 0 ORDER BY title ASC")
    Observable<List<Course>> selectAll(int categoryId);

    @Query("SELECT COUNT(*) FROM course WHERE categoryLocalId = :categoryId")
    Single<Integer> count(int categoryId);

    /**
     * Matches the id column, not localId; an empty list deletes nothing.
     */
    @Query("DELETE FROM course WHERE id IN (:ids)")
    Completable delete(List<Integer> ids);

    @Query("SELECT * FROM course WHERE categoryLocalId = :categoryId ORDER BY title ASC")
    Observable<List<Course>> selectAllCategoryCourses(String categoryId);


    /**
     * Filters on categoryId rather than categoryLocalId, and keeps only the given crop.
     */
    @Query("SELECT * FROM course WHERE categoryId = :categoryId AND cropId = :cropId ORDER BY title ASC")
    Observable<List<Course>> selectAllCategoryCourses(int categoryId, int cropId);

    @Query("SELECT * FROM course WHERE categoryId = :categoryId AND cropId = :cropId AND started = :started ORDER BY title ASC")
    Observable<List<Course>> selectAllStartedCategoryCourses(int categoryId, int cropId, boolean started);

    @Query("SELECT * FROM course WHERE cropId = :cropId AND started = :started ORDER BY title ASC")
    Observable<List<Course>> selectAllStartedCourses(int cropId, boolean started);

    /**
     * "Latest" means the most recently created. Room's Single signals an error when no row
     * matches.
     */
    @Query("SELECT * FROM course WHERE categoryLocalId = :categoryId ORDER BY createdAt DESC LIMIT 1")
    Single<Course> selectLatest(int categoryId);

    /**
     * Takes courseId first and categoryId second, which is the reverse of the column order in the
     * WHERE clause; like selectLatest, the Single errors when nothing matches.
     */
    @Query("SELECT * FROM course WHERE categoryLocalId = :categoryId AND localId = :courseId")
    Single<Course> select(int courseId, int categoryId);

    @Query("SELECT * FROM course WHERE localId IN (:courseId)")
    Observable<List<Course>> selectAllWhereIn(List<Integer> courseId);

    @Update
    Completable update(Course course);

    @Update
    Completable updateAll(List<Course> course);

    /**
     * Uses the default ABORT strategy, so a key conflict fails the whole call.
     */
    @Insert
    Completable insertAll(List<Course> courses);

    /**
     * REPLACE deletes any row with the same primary key and inserts this one, and the Single emits
     * the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long> insert(Course course);

    @Delete
    Completable delete(Course course);

    /**
     * Writes only the percentage column of the row with this localId.
     */
    @Query("UPDATE course SET percentageCompleted = :percentageCompleted WHERE localId = :courseId")
    Completable updatePercentageCompleted(int courseId, int percentageCompleted);
}
