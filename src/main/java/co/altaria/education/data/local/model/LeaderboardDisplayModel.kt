/*
 * Holds one leaderboard row; position and score are kept as strings, and the picture URL may be
 * null.
 */
package co.altaria.education.data.local.model

data class LeaderboardDisplayModel(
    val position: String,
    val positionTh: String,
    val name: String,
    val firstName: String,
    val lastName: String,
    val score: String,
    val profilePictureUrl: String?,
)
