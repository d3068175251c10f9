/*
 * Leaderboard response envelope holding a success flag, a message, and the "data" entries as local
 * LeaderBoard rows.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.data.local.model.LeaderBoard
import com.google.gson.annotations.SerializedName

data class LeaderboardDTO(
    @SerializedName("success")
    val success:Boolean,
    @SerializedName("data")
    val data:List<LeaderBoard>,
    @SerializedName("message")
    val message:String
)
