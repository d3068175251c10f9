/*
 * Declares Retrofit calls for game registration, login, a score and a leaderboard. Registration
 * uses a root-relative path, while scores and leaderboard resolve under the base URL's path.
 */
package co.altaria.education.data.remote;

import co.altaria.education.data.local.model.GameScore;
import co.altaria.education.data.remote.model.GameLoginRequestDTO;
import co.altaria.education.data.remote.model.GameLoginResponseDTO;
import co.altaria.education.data.remote.model.GameRegistrationResponseDTO;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GameApi {

    @POST("/farmer-education/games/register")
    Single<GameRegistrationResponseDTO> registerUser();

    @POST
    Single<GameLoginResponseDTO> loginToGame(@Url String gameUrl, @Body GameLoginRequestDTO gameLoginRequestDTO);

    @GET("farmer-education/games/scores")
    Single<GameScore> fetchGameScore();

    @GET("farmer-education/games/leaderboard")
    Single<List<GameScore>> fetchLeaderBoard(@QueryMap Map<String, String> queryParams);
}
