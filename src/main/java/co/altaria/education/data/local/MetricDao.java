/*
 * Declares the metric-table access as RxJava types. Existence checks by id or by article yield a
 * Boolean, the two selects yield one Metric, and delete, insert and update are Completables
 * matched on the row id.
 */
package co.altaria.education.data.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import co.altaria.education.data.local.model.Metric;

import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface MetricDao {

    /**
     * Yields false rather than failing when no row has this id.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM metric WHERE id = :id)")
    Single<Boolean> existsWhere(int id);

    @Query("SELECT * FROM metric WHERE id = :id LIMIT 1")
    Single<Metric> selectWhere(int id);

    @Delete
    Completable delete(Metric metric);

    @Insert
    Completable insert(Metric metric);

    @Update
    Completable update(Metric metric);

    /**
     * True once at least one metric row carries this articleId, however many there are.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM metric WHERE articleId = :articleId)")
    Single<Boolean> existsByArticleWhere(int articleId);

    /**
     * The latest metric of the article, by id.
     */
    @Query("SELECT * FROM metric WHERE articleId = :articleId ORDER BY id DESC LIMIT 1")
    Single<Metric> selectByArticleWhere(int articleId);
}
