/*
 * Room DAO for lessons and the lessonCourse join table that links them to courses. Join queries
 * return CourseWithLesson relation objects, filtered by course localId and categoryLocalId. Plain
 * queries cover the lesson table, counting and summing its rows, and the writes cover both the
 * lessons and their join rows.
 */
package co.altaria.education.data.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import co.altaria.education.data.local.model.CourseDurationAndLessonCount;
import co.altaria.education.data.local.model.CourseLessonJoin;
import co.altaria.education.data.local.model.CourseWithLesson;
import co.altaria.education.data.local.model.Lesson;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface LessonDao {

    @Transaction
    @Query("SELECT * FROM course INNER JOIN lessonCourse ON course.localId = lessonCourse.courseLocalId WHERE course.localId = :courseLocalId AND course.categoryLocalId = :categoryLocalId")
    Single<List<CourseWithLesson>> selectLessons(int courseLocalId, int categoryLocalId);

    /**
     * "Latest" here means the link with the highest lessonLocalId, and the Single errors when the
     * course has no links.
     */
    @Transaction
    @Query("SELECT * FROM course INNER JOIN lessonCourse ON course.localId = lessonCourse.courseLocalId WHERE course.localId = :courseId AND course.categoryLocalId = :categoryLocalId ORDER BY lessonCourse.lessonLocalId DESC LIMIT 1")
    Single<CourseWithLesson> selectLatest(int courseId, int categoryLocalId);

    @Transaction
    @Query("SELECT * FROM course INNER JOIN lessonCourse ON course.localId = lessonCourse.courseLocalId WHERE course.localId = :courseLocalId AND course.categoryLocalId = :categoryLocalId AND lessonCourse.lessonLocalId = :lessonId")
    Single<CourseWithLesson> selectLesson(int courseLocalId, int categoryLocalId, int lessonId);

    @Transaction
    @Query("SELECT * FROM course INNER JOIN lessonCourse ON course.localId = lessonCourse.courseLocalId WHERE lessonCourse.courseLocalId = :courseId AND course.categoryLocalId = :categoryId")
    Observable<List<CourseWithLesson>> selectAllWithCourseId(int courseId, int categoryId);


    /**
     * Returns at most six lessons, ordered alphabetically by title.
     */
    @Query("SELECT * FROM lesson ORDER BY title ASC LIMIT 6")
    Observable<List<Lesson>> selectAll(int categoryId);

    @Insert
    Completable insertAll(List<Lesson> lessons);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long> insert(Lesson lesson);

    @Update
    Completable updateAll(List<Lesson> lesson);

    @Update
    Completable update(Lesson lesson);

    /**
     * Counts join rows, so the result is the number of lessons linked to the course; a course
     * without links gives 0.
     */
    @Query("SELECT COUNT(*) FROM course INNER JOIN lessonCourse ON course.localId = lessonCourse.courseLocalId WHERE course.localId = :courseId AND course.categoryLocalId = :categoryId")
    Single<Integer> count(int courseId, int categoryId);


    /**
     * REPLACE lets an existing course-lesson link be written again without failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAllCourseLessonJoin(List<CourseLessonJoin> courses);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertCourseLessonJoin(CourseLessonJoin courses);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    Completable updateCourseLessonJoin(CourseLessonJoin courses);

    @Delete
    Completable delete(Lesson lesson);


    /**
     * Matches the id column, not localId.
     */
    @Query("DELETE FROM lesson WHERE id IN (:ids)")
    Completable deleteAll(List<Integer> ids);

    @Query("DELETE FROM lesson")
    Completable deleteAll();

    @Query("SELECT * FROM lesson WHERE localId IN (:lessonIds) ORDER BY title ASC")
    Observable<List<Lesson>> selectAllWhereIn(List<Integer> lessonIds);

    /**
     * Only courseLocalId filters the rows; with no matching lessons COUNT is 0 and SUM is NULL.
     */
    @Query("SELECT SUM(duration) AS duration, COUNT(*) AS numberOfLessons FROM lesson WHERE courseLocalId = :courseId")
    Single<CourseDurationAndLessonCount> getCourseDurationAndLessonCount(int courseId, int categoryLocalId);
}
