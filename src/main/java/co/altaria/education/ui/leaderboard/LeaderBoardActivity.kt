/*
 * Shows the leaderboard through a presenter that follows LeaderBoardContract. onCreate attaches
 * the activity as the view, hooks swipe-to-refresh to presenter.refresh and asks for the first
 * load. The presenter then calls back into showProgress, hideProgress, showLeaderBoard and
 * showCurrentUserScore, which switch between the list and the empty view. They also fill the
 * current user's score row, including a last-updated time read from PrefManager.
 */
package co.altaria.education.ui.leaderboard

import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import co.altaria.education.R
import co.altaria.education.data.local.PrefManager
import co.altaria.education.data.local.model.LeaderboardDisplayModel
import co.altaria.education.databinding.ActivityLeaderBoardBinding
import co.altaria.education.ui.base.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject

class LeaderBoardActivity : BaseActivity(), LeaderBoardContract.View {


    private lateinit var binding: ActivityLeaderBoardBinding

    @Inject
    lateinit var presenter: LeaderboardPresenter

    @Inject
    lateinit var prefManager: PrefManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AndroidInjection.inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_leader_board)

        setSupportActionBar(binding.root.findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.leaderboard)
        }


        // The rank label is set from a fixed HTML string that puts the ordinal suffix in
        // superscript.
        binding.content.tvRank.text = Html.fromHtml("3<sup>rd</sup>")


        // The view is attached before loadLeaderBoard, so the presenter has a view to report
        // results to.
        presenter.attachView(this)

        binding.content.layoutSwipeRefresh.setOnRefreshListener { presenter.refresh() }

        presenter.loadLeaderBoard()

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts as back. Other items return false and are left to
            // default handling.
            android.R.id.home -> {

                onBackPressed()

                true
            }

            else -> false
        }
    }

    override fun showLeaderBoard(list: List<LeaderboardDisplayModel>?) {
        // A null or empty list shows the empty view and hides the list. An adapter is only built
        // for a non-null list, so null keeps whatever adapter was already there.
        if (list.isNullOrEmpty()) {
            binding.contentEmpty.visibility = View.VISIBLE
            binding.content.layoutSwipeRefresh.visibility = View.GONE
        } else {
            binding.contentEmpty.visibility = View.GONE
            binding.content.layoutSwipeRefresh.visibility = View.VISIBLE
        }

        list?.let {
            binding.content.rvLeaderBoard.adapter = LeaderboardAdapter(list)
        }
    }

    override fun showCurrentUserScore(leaderBoard: LeaderboardDisplayModel?) {
        // A null model hides the score row, and null is still bound so its fields clear.
        binding.content.layoutCurrentUserScore.visibility =
            if (leaderBoard == null) View.GONE else View.VISIBLE
        binding.currentUserScore = leaderBoard

        binding.content.imgProfilePicture?.loadThumbForName(leaderBoard?.profilePictureUrl,leaderBoard?.firstName,leaderBoard?.lastName)


        val lastSyncTime = prefManager.getLeaderboardLastTimeSynced()
        // -1 means no sync time is stored, in which case the last-updated label is left as it was.
        if (lastSyncTime != -1L) binding.content.tvLastTimeUpdated.setReferenceTime(
            lastSyncTime)
    }


    override fun showProgress() {
        binding.content.layoutSwipeRefresh.isRefreshing = true
    }

    override fun hideProgress() {
        // Stopping progress also hides the empty view, whatever showLeaderBoard last set.
        binding.contentEmpty.visibility = View.GONE
        binding.content.layoutSwipeRefresh.isRefreshing = false
    }

    override fun showNoNetworkAvailableError() {

    }
}
