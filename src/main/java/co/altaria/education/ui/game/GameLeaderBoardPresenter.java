/*
 * Loads the data behind a game leaderboard screen and starts a game session, reporting each result
 * to the attached view. loadGameLeaderBoardScores fetches this month's and this week's rankings
 * together and hands both lists over at once. loadCurrentUserGameScore shows a zero score built
 * from the local user, then refreshes it with the server's rank and score. loadGame fetches the
 * user, registers them for the game when they have no game info, logs in with the phone number and
 * game user hash, and navigates with the returned token. Every subscription is kept through
 * addDisposable, and each network call runs on the io scheduler and delivers on the main thread.
 */
package co.altaria.education.ui.game;

import android.util.Pair;

import co.altaria.education.data.local.model.GameScore;
import co.altaria.education.data.local.model.User;
import co.altaria.education.data.remote.model.GameLoginRequestDTO;
import co.altaria.education.data.repository.GameRepository;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.RxSchedulers;

import com.google.gson.Gson;

import java.util.List;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.temporal.TemporalAdjusters;

import timber.log.Timber;

public class GameLeaderBoardPresenter extends BasePresenterImpl<GameLeaderBoardContract.View>
        implements GameLeaderBoardContract.Presenter {
    private UserRepository userRepository;
    private GameRepository gameRepository;
    private RxSchedulers rxSchedulers;

    public GameLeaderBoardPresenter(UserRepository userRepository, GameRepository gameRepository, RxSchedulers rxSchedulers) {
        super();
        this.userRepository = userRepository;
        this.gameRepository = gameRepository;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void loadGameLeaderBoardScores() {
        getView().showProgress();
        // now is read once so both ranges come from the same instant. Every bound keeps the
        // current time of day, and with(DayOfWeek) moves within the Monday-to-Sunday week: on a
        // Wednesday at 10:00 the weekly range runs from that week's Monday at 10:00 to its Sunday
        // at 10:00.
        LocalDateTime now = LocalDateTime.now();
        // zipWith emits a single (month, week) pair only after both requests succeed. If either
        // request fails, the error handler below runs and no list is shown.
        addDisposable(gameRepository.getLeaderBoard(now
                        .with(TemporalAdjusters.firstDayOfMonth()),
                now.with(TemporalAdjusters.lastDayOfMonth()))
                .zipWith(gameRepository.getLeaderBoard(now.with(DayOfWeek.MONDAY), now
                                .with(DayOfWeek.SUNDAY)),
                        Pair::create).observeOn(rxSchedulers.mainThread())
                .subscribeOn(rxSchedulers.io())
                .subscribe(rankingArrayPair -> {
                    // Results that arrive after the view has detached are dropped.
                    if (isViewAttached()) {
                        getView().hideProgress();
                        // The pair is (month, week) and the view takes (week, month). The raw List
                        // casts pass the pair's elements through without checking their type.
                        getView().showLeaderBoard((List) rankingArrayPair.second,
                                (List) rankingArrayPair.first);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        // Only a missing network produces a message. Any other error is logged
                        // and hides the progress indicator.
                        if (error instanceof NetworkNotAvailableException) {
                            getView().showNoNetworkAvailableError();
                        }
                    }
                    // Errors are logged whether or not a view is attached.
                    Timber.e(error);
                }));
    }

    @Override
    public void loadCurrentUserGameScore() {
        userRepository.getUser(new RepositoryCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // Both numeric arguments are 0, so the user's picture and name appear before the
                // server score arrives.
                GameScore currentUserScore = new GameScore(user
                        .getImageUrl(), 0, user.getFullName(), 0);
                getView().showCurrentUserScore(currentUserScore);
                addDisposable(gameRepository.getCurrentUserScore()
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.mainThread())
                        .subscribe(gameScore -> {
                            if (isViewAttached()) {
                                // The same object is updated with the fetched rank and score and
                                // shown again. If the request fails, the failure is only logged
                                // and the zero score stays on screen.
                                currentUserScore.setRank(gameScore.getRank());
                                currentUserScore.setScores(gameScore.getScores());
                                getView().showCurrentUserScore(currentUserScore);
                            }
                        }, error -> Timber.e(error)));
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable);
            }
        });
    }

    @Override
    public void loadGame() {
        // Each failure in the getUser, register and login chain ends in handleLoadingGameError,
        // which hides this progress.
        getView().showLoadingGameProgress();

        userRepository.getUser(new RepositoryCallback<User>() {
            @Override
            public void onSuccess(User user) {
                Timber.i("%s", new Gson().toJson(user));
                // A user with game info is already registered and goes straight to login.
                // Otherwise registration returns the updated user, which is logged in the same
                // way.
                if (user.getGameInfo() != null) {
                    getGameToken(user);
                }
                else {
                    addDisposable(gameRepository.registerCurrentUserForGame()
                            .subscribeOn(rxSchedulers.io())
                            .observeOn(rxSchedulers.mainThread())
                            .subscribe(newUser -> getGameToken(newUser),
                                    throwable -> handleLoadingGameError(throwable)));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                handleLoadingGameError(throwable);
            }
        });
    }

    /**
     * Expects user.getGameInfo() to be non-null, because the login request needs its game user
     * hash alongside the phone number.
     */
    private void getGameToken(User user) {
        addDisposable(gameRepository.loginToGame(new GameLoginRequestDTO(user.getPhoneNumber(),
                user.getGameInfo().getGameUserHash()))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(gameToken -> {
                    if (isViewAttached()) {
                        getView().hideLoadingGameProgress();
                        getView().navigateToGame(gameToken);
                    }
                }, throwable -> handleLoadingGameError(throwable)));
    }

    /**
     * Shared failure path for loading the game. When a view is attached it hides the game progress
     * and shows the no-network message only for NetworkNotAvailableException; the error is logged
     * in every case.
     */
    private void handleLoadingGameError(Throwable throwable) {
        if (isViewAttached()) {
            getView().hideLoadingGameProgress();
            if (throwable instanceof NetworkNotAvailableException) {
                getView().showNoNetworkAvailableError();
            }
        }
        Timber.e(throwable);
    }
}
