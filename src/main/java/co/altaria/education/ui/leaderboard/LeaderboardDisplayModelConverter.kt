/*
 * Declares the conversion from LeaderBoard records to display models, for a whole nullable list or
 * for one entry with its position.
 */
package co.altaria.education.ui.leaderboard

import co.altaria.education.data.local.model.LeaderBoard
import co.altaria.education.data.local.model.LeaderboardDisplayModel

interface LeaderboardDisplayModelConverter {
    fun modelsToDisplayModels(models: List<LeaderBoard?>?): List<LeaderboardDisplayModel>?
    fun modelToDisplayModel(position: Int?, model: LeaderBoard?): LeaderboardDisplayModel?
}
