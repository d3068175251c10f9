/*
 * Pairs the leaderboard view and presenter. The presenter loads or refreshes entries and pushes
 * both the full list and the current user's entry to the view, either of which may be null.
 */
package co.altaria.education.ui.leaderboard

import co.altaria.education.data.local.model.LeaderboardDisplayModel
import co.altaria.education.ui.base.BasePresenter
import co.altaria.education.ui.base.BaseView

interface LeaderBoardContract {

    interface View : BaseView {

        fun showLeaderBoard(list: List<LeaderboardDisplayModel>?)

        fun showCurrentUserScore(leaderBoard: LeaderboardDisplayModel?)
    }

    interface Presenter : BasePresenter<View> {

        fun loadLeaderBoard()
        fun refresh()

    }
}
