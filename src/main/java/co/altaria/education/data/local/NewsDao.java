/*
 * Declares the news-table access: a full delete, a bulk insert that replaces rows whose key
 * already exists, and a select of every row as an Observable.
 */
package co.altaria.education.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.altaria.education.model.NewsItem;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

@Dao
public interface NewsDao {

    @Query("DELETE FROM news")
    Completable deleteAll();

    /**
     * REPLACE means a conflicting row is overwritten instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAll(List<NewsItem> news);

    /**
     * Emits again whenever the news table changes.
     */
    @Query("SELECT * FROM news")
    Observable<List<NewsItem>> selectAll();
}
