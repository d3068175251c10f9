/*
 * Shows the leaderboard entries as data-bound rows. A null list gives zero rows, and only the
 * first row shows the crown image.
 */
package co.altaria.education.ui.leaderboard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.data.local.model.LeaderboardDisplayModel

class LeaderboardAdapter(val list: List<LeaderboardDisplayModel>?) :
    RecyclerView.Adapter<LeaderboardViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder =
        LeaderboardViewHolder.from(parent)


    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: LeaderboardViewHolder, position: Int) {

        // The profile thumbnail is loaded from the picture URL, with first and last name also
        // passed to loadThumbForName.
        val model = list?.get(position)
        holder.binding.item = model
        
        holder.binding.imgLeaderboard.loadThumbForName(model?.profilePictureUrl,model?.firstName,model?.lastName )

        // Visibility is set in both branches because holders are recycled. A row that moved away
        // from position 0 would otherwise keep its crown.
        if (position == 0) {
            holder.binding.imgLeaderBoardCrown.visibility = View.VISIBLE
        } else {
            holder.binding.imgLeaderBoardCrown.visibility = View.GONE
        }
    }
}
