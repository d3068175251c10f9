/*
 * Declares the game leaderboard screen: the presenter loads weekly and monthly scores, the current
 * user's score and a game, and the view opens the game with a token string and shows its own
 * loading indicator.
 */
package co.altaria.education.ui.game

import co.altaria.education.data.local.model.GameScore
import co.altaria.education.ui.base.BasePresenter
import co.altaria.education.ui.base.BaseView

interface GameLeaderBoardContract {

    interface View : BaseView {

        fun showLeaderBoard(weeklyScores: List<GameScore>?, monthlyScores: List<GameScore>?)

        fun showCurrentUserScore(gameScore: GameScore)

        fun navigateToGame(gameToken: String)

        fun showLoadingGameProgress()

        fun hideLoadingGameProgress()
    }

    interface Presenter : BasePresenter<View> {

        fun loadGameLeaderBoardScores()

        fun loadCurrentUserGameScore()

        fun loadGame()
    }
}
