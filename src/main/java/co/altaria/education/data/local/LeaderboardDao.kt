/*
 * Exposes the leaderboard table through Room as RxJava types: Completable writes that insert or
 * clear rows, and a Single that emits one list of rows when subscribed.
 */
package co.altaria.education.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.altaria.education.data.local.model.LeaderBoard
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface LeaderboardDao {
    /**
     * A row whose primary key already exists is deleted and replaced, so reinserting the same
     * entries overwrites them instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<LeaderBoard>): Completable

    @Query("DELETE FROM leaderboard")
    fun deleteAll(): Completable

    /**
     * Rows with a name, highest score first.
     */
    @Query("SELECT * FROM leaderboard WHERE name != '' ORDER BY score DESC")
    fun selectAll(): Single<List<LeaderBoard>>
}
