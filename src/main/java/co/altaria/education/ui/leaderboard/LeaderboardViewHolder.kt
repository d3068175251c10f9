/*
 * Builds leaderboard list rows by inflating the item binding for a parent, and the private
 * constructor makes from the only way to create one.
 */
package co.altaria.education.ui.leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.databinding.ListItemLeaderBoardBinding

class LeaderboardViewHolder private constructor(val binding: ListItemLeaderBoardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): LeaderboardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing false leaves attaching the row to RecyclerView.
            val binding = ListItemLeaderBoardBinding.inflate(inflater, parent, false)
            return LeaderboardViewHolder(binding)
        }
    }
}
