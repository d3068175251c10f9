/*
 * Wraps the game service calls behind a connectivity check: each public method first asks
 * NetworkUtil whether the network is up and fails with NetworkNotAvailableException if it is not.
 * Login and registration results are written into PrefManager, and the returned values are read
 * back from it, so callers see exactly what was stored. The current user's score combines a stored
 * copy with a fresh server value.
 */
package co.altaria.education.data.repository;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.GameScore;
import co.altaria.education.data.local.model.User;
import co.altaria.education.data.remote.GameApi;
import co.altaria.education.data.remote.model.GameLoginRequestDTO;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.util.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class GameRepository {
	private PrefManager prefManager;
	private NetworkUtil networkUtil;
	private GameApi gameApi;

	public GameRepository(PrefManager prefManager,
	                      NetworkUtil networkUtil,
	                      GameApi gameApi) {
		this.prefManager = prefManager;
		this.networkUtil = networkUtil;
		this.gameApi = gameApi;
	}

	public Single<String> loginToGame(GameLoginRequestDTO gameLoginRequestDTO) {
		return networkUtil.isNetworkAvailableRx()
				.flatMap(isConnected -> {
					if (!isConnected) {
						return Single.error(new NetworkNotAvailableException());
					}

					return gameApi.loginToGame("https://games.example/users/login", gameLoginRequestDTO)
							.flatMap(gameLoginResponseDTO -> {
								// The expiry is set locally to ten days after now rather than
								// taken from the response. The token handed back to the caller is
								// the one re-read from preferences after storing it.
								prefManager.setGameToken(gameLoginResponseDTO.getGameToken());
								prefManager.setGameTokenExpirationDate(LocalDateTime.now().plusDays(10));
								return Single.just(prefManager.getGameToken());
							});

				});
	}

	public Single<User> registerCurrentUserForGame() {
		return networkUtil.isNetworkAvailableRx()
				.flatMap(connected -> {
					if (!connected) {
						return Single.error(new NetworkNotAvailableException());
					}

					return gameApi.registerUser()
							.flatMap(gameRegistrationResponseDTO -> {
								// Registration only replaces the game info on the stored user; the
								// rest of the user record is kept as is, saved back, and the saved
								// copy is returned.
								User currentUser = prefManager.getUser();

								currentUser.setGameInfo(gameRegistrationResponseDTO.getData().getGameInfo());
								prefManager.setUser(currentUser);

								return Single.just(prefManager.getUser());
							});
				});

	}

	/**
	 * @param startDate start of the range, sent in {@code yyyy-MM-dd} format
	 * @param endDate   end of the range, sent in {@code yyyy-MM-dd} format
	 */
	public Single<List<GameScore>> getLeaderBoard(LocalDateTime startDate, LocalDateTime endDate) {
		return networkUtil.isNetworkAvailableRx()
				.flatMap(isConnected -> {
					if (!isConnected) {
						return Single.error(new NetworkNotAvailableException());
					}

					// Only the calendar date of each argument reaches the server, under start_date
					// and end_date; any time of day is dropped by the pattern.
					Map<String, String> params = new HashMap<>();
					params.put("start_date", startDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
					params.put("end_date", endDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));

					return gameApi.fetchLeaderBoard(params);
				});
	}

	public Observable<GameScore> getCurrentUserScore() {
		return networkUtil.isNetworkAvailableRx()
				.flatMapObservable(isConnected -> {
					// Even the stored score needs a connection here, so offline callers get the
					// error rather than the cached value.
					if (!isConnected) {
						return Observable.error(new NetworkNotAvailableException());
					}

					GameScore userGameScore = prefManager.getUserGameScore();
					// Observable.empty is used when nothing is stored, so the result then carries
					// only the server score.
					Observable cache = userGameScore == null
							? Observable.empty()
							: Observable.just(userGameScore);
					Observable server = gameApi.fetchGameScore()
							.doOnSuccess(gameScore -> prefManager.setUserGameScore(gameScore))
							.toObservable();

					// Both sources are subscribed. The stored score, emitted synchronously by
					// just, comes first and the server score follows, so subscribers may see two
					// values. A server error is delivered only after the cache side completes, and
					// a successful fetch replaces the stored score for the next call.
					return Observable.mergeDelayError(
							cache,
							server
					);
				});
	}

}
