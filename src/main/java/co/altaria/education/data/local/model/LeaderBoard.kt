package co.altaria.education.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One quiz leaderboard row, stored in the leaderboard table.
 */
@Entity(tableName = "leaderboard")
data class LeaderBoard(
    @PrimaryKey
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("score")
    val score: Int?,
    @SerializedName("profile_picture_url")
    val profilePictureUrl: String?
)
