/*
 * Room data access for the surveys table: bulk insert, reads filtered by lesson and optional type,
 * an existence check and a full wipe. Insert and delete return Completables and the existence
 * check a Single, which do their work only when subscribed. The Observable queries emit again when
 * the table changes.
 */
package co.altaria.education.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.altaria.education.data.local.model.Survey;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface SurveyDao {

    /**
     * Rows whose primary key already exists are replaced, so reinserting the same surveys updates
     * them instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAll(List<Survey> questionItems);

    @Query("SELECT * FROM surveys where type = :type AND lessonId = :lessonId ORDER BY listOrder ASC")
    Observable<List<Survey>> selectAllWhereType(String type, int lessonId);

    @Query("SELECT * FROM surveys where lessonId = :lessonId ORDER BY listOrder ASC")
    Observable<List<Survey>> selectAllWhere(int lessonId);

    /**
     * LIMIT 1 with no ORDER BY returns whichever matching row the database yields first.
     */
    @Query("SELECT * FROM surveys where lessonId = :lessonId LIMIT 1")
    Observable< Survey> selectWhere(int lessonId);

    /**
     * Matches the given id against the lessonId column and yields true when at least one survey
     * row has it.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM surveys WHERE lessonId = :quizId LIMIT 1)")
    Single<Boolean> exists(int quizId);

    @Query("DELETE FROM surveys")
    Completable deleteAll();
}
