/*
 * Declares the Room queries and writes for rows that pair a download id with its URL. Lookups and
 * existence checks go by URL, saving replaces a clashing row, and removal goes by download id, all
 * as deferred Rx types.
 */
package co.altaria.education.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import co.altaria.education.data.local.model.OngoingDownload;

import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface OngoingDownloadDao {

    @Query("SELECT * FROM ongoing_download WHERE url = :url LIMIT 1")
    Single<OngoingDownload> selectWhere(String url);

    @Query("SELECT EXISTS(SELECT 1 FROM ongoing_download WHERE url = :url)")
    Single<Boolean> existsWhereUrl(String url);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable save(OngoingDownload ongoingDownload);

    @Query("DELETE FROM ongoing_download WHERE downloadId = :downloadId")
    Completable delete(long downloadId);
}
