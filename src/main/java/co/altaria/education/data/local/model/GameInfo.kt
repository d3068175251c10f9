package co.altaria.education.data.local.model

import com.google.gson.annotations.SerializedName

/**
 * The game account of a user; the hash is the password of the game login.
 */
data class GameInfo(
    @SerializedName("game_user_hash")
    val gameUserHash: String?
)
