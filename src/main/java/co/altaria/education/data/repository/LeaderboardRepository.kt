/*
 * Supplies the leaderboard as an RxJava Single. It checks the network first. When online, it
 * fetches the board from the API, rewrites the local DAO table, and returns the rows read back
 * from it.
 */
package co.altaria.education.data.repository

import co.altaria.education.data.local.LeaderboardDao
import co.altaria.education.data.local.model.LeaderBoard
import co.altaria.education.data.remote.LeaderboardApi
import co.altaria.education.data.repository.exception.NetworkNotAvailableException
import co.altaria.education.util.NetworkUtil
import io.reactivex.Single

class LeaderboardRepository(
    val networkUtil: NetworkUtil,
    val api: LeaderboardApi?,
    val dao: LeaderboardDao
) {

    fun getLeaderBoard(): Single<List<LeaderBoard>> {
        return networkUtil.isNetworkAvailableRx().flatMap { isAvailable ->
            if (isAvailable == false) {
                // Going offline fails the stream with NetworkNotAvailableException rather than
                // falling back to stored rows; offline callers use loadFromCache instead.
                return@flatMap Single.error<List<LeaderBoard>>(NetworkNotAvailableException())
            }

            // Replace the cached leaderboard with the fetched one, then serve it from the cache
            api?.fetchLeaderboard()?.flatMap { leaderboardDTO ->
                val leaderboard = leaderboardDTO.data
                // Deleting before inserting removes stale entries, and the final re-read returns
                // what the DAO stored rather than the DTO list.
                dao.deleteAll()?.andThen(dao.insertAll(leaderboard))?.andThen(loadFromCache())
            }
        }
    }

    fun loadFromCache(): Single<List<LeaderBoard>> = dao.selectAll()


}
