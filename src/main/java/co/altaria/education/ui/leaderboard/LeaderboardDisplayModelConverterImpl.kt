/*
 * Turns leaderboard entries into display models, producing the rank text, ordinal label, full name
 * split into first and last parts, and score label for each entry. The list method numbers entries
 * from one by their index, so a null entry that is dropped still uses up a rank.
 */
package co.altaria.education.ui.leaderboard

import co.altaria.education.data.local.model.LeaderBoard
import co.altaria.education.data.local.model.LeaderboardDisplayModel
import javax.inject.Inject

class LeaderboardDisplayModelConverterImpl @Inject constructor() :
    LeaderboardDisplayModelConverter {

    override fun modelToDisplayModel(
        position: Int?,
        model: LeaderBoard?
    ): LeaderboardDisplayModel? {
        if (model == null) return null

        val name = getFirstAndLastName(model.name)
        return LeaderboardDisplayModel(
            position.toString(),
            getPositionTh(position),
            model.name ?: "",
            name.first,
            name.second,
            "${model.score}pts",
            model.profilePictureUrl
        )
    }

    /**
     * Only the first two space-separated parts are used, so "Ann Lee" gives ("Ann", "Lee"). A name
     * with no space becomes the first part, with an empty second part.
     */
    private fun getFirstAndLastName(name: String?): Pair<String, String> {
        return if (name?.contains(" ") == true) {
            val split = name.split(" ")
            Pair(split[0], split[1])
        } else Pair(name ?: "", "")
    }

    private fun getPositionTh(position: Int?): String {
        return when (position) {
            1 -> "1st"
            2 -> "2nd"
            3 -> "3rd"
            else -> "${position}th"
        }
    }

    override fun modelsToDisplayModels(models: List<LeaderBoard?>?): List<LeaderboardDisplayModel>? {
        return models?.mapIndexedNotNull { i, m -> modelToDisplayModel(i + 1, m) }
    }

}
