/*
 * Room DAO for media rows attached to articles, with one-shot reads in id order, inserts, updates
 * and deletion of an article's media.
 */
package co.altaria.education.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import co.altaria.education.data.local.model.Media;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface MediaDao {

    @Query("SELECT * FROM media WHERE articleLocalId = :articleId ORDER BY id")
    Single<List<Media>> selectAllByArticleId(int articleId);

    @Query("SELECT * FROM media ORDER BY id")
    Single<List<Media>> getAll();

    @Insert
    Completable insert(Media media);

    @Insert
    Completable insertAll(List<Media> media);

    @Update
    Completable update(Media media);

    /**
     * Removes every media row of the article at once.
     */
    @Query("DELETE FROM media WHERE articleLocalId = :articleId")
    Completable deleteAllByArticleId(int articleId);
}
