/*
 * Declares one Retrofit GET returning an RxJava Single; the leading slash resolves against the
 * base URL's host root.
 */
package co.altaria.education.data.remote

import co.altaria.education.data.remote.model.LeaderboardDTO

import io.reactivex.Single

import retrofit2.http.GET

/**
 * Contains endpoints for retrieving leaderboard information.
 */
interface LeaderboardApi {


    @GET("/farmer-education/quiz/leaderboard")
    fun fetchLeaderboard(): Single<LeaderboardDTO>

}
