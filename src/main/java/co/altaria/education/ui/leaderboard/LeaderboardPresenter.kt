/*
 * Loads the leaderboard from the repository off the main thread and shows it on the main thread,
 * falling back to the cached copy when the load fails. Each result is shown twice: once as the
 * current user's own row, found by matching the stored user id, and once as the full ranked list
 * built by the converter. Every subscription goes through addDisposable, and data is shown only
 * while the view is attached. Errors are logged, and a network-unavailable error is shown in the
 * view.
 */
package co.altaria.education.ui.leaderboard

import co.altaria.education.data.local.PrefManager
import co.altaria.education.data.local.model.LeaderBoard
import co.altaria.education.data.repository.LeaderboardRepository
import co.altaria.education.data.repository.exception.NetworkNotAvailableException
import co.altaria.education.ui.base.BasePresenterImpl
import co.altaria.education.util.RxSchedulers
import timber.log.Timber

class LeaderboardPresenter(
    val repository: LeaderboardRepository,
    val rxSchedulers: RxSchedulers,
    val prefManager: PrefManager,
    val converter: LeaderboardDisplayModelConverter
) :
    BasePresenterImpl<LeaderBoardContract.View>(), LeaderBoardContract.Presenter {


    override fun refresh() {
        loadLeaderBoard()
    }

    override fun loadLeaderBoard() {
        view?.showProgress()
        addDisposable(
            repository.getLeaderBoard()
                .observeOn(rxSchedulers.mainThread())
                .subscribeOn(rxSchedulers.io())
                .subscribe(
                    {
                        // The sync time is recorded on every successful load, even when the view
                        // has gone and nothing is shown.
                        prefManager.setLeaderboardLastTimeSynced()
                        if (isViewAttached) {
                            view?.hideProgress()
                            showData(it)
                        }
                    },
                    {
                        handleLoadingError(it)
                        view?.hideProgress()
                        // A failed load then tries the cache, and if the cache also fails the
                        // chain ends with no further retry.
                        loadLeaderboardFromCache()
                    }
                )
        )
    }

    private fun loadLeaderboardFromCache() {
        addDisposable(
            repository.loadFromCache()?.observeOn(rxSchedulers.mainThread())
                ?.subscribeOn(rxSchedulers.io())
                ?.subscribe(
                    {
                        if (isViewAttached) {
                            view?.hideProgress()
                            showData(it)
                        }
                    },
                    {
                        handleLoadingError(it)
                        view?.hideProgress()
                    }
                )
        )
    }

    private fun showData(list: List<LeaderBoard?>?) {
        val currentUsersLeaderboard: Pair<Int, LeaderBoard?>? = getCurrentUsersLeaderboard(list)
        view?.showCurrentUserScore(
            converter.modelToDisplayModel(
                currentUsersLeaderboard?.first,
                currentUsersLeaderboard?.second
            )
        )
        view?.showLeaderBoard(converter.modelsToDisplayModels(list))
    }

    private fun getCurrentUsersLeaderboard(list: List<LeaderBoard?>?): Pair<Int, LeaderBoard?>? {
        if (list != null) {
            val userId = prefManager.user.id
            // Positions count from one and include null entries, matching the i + 1 numbering in
            // modelsToDisplayModels; in [A, null, B] a user matching B is at position 3.
            var position = 0
            list.forEach {
                position++
                if (it?.id == userId) return Pair(position, it)
            }
        }
        return null
    }

    private fun handleLoadingError(it: Throwable) {
        if (isViewAttached) {
            view?.hideProgress()
            if (it is NetworkNotAvailableException) {
                view?.showNoNetworkAvailableError()
            }
        }
        Timber.e(it)
    }

}
