package co.altaria.education.data.local.model

import com.google.gson.annotations.SerializedName

/**
 * A player's game score and rank. Rank and scores change once the server's figures arrive.
 */
data class GameScore(
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("rank")
    var rank: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("scores")
    var scores: Int
)
