package co.altaria.education.ui.main.workshop

/**
 * Represents workshop information required to display information on the UI
 */
data class WorkshopViewModel(val id: Int?, val title: String?, val facilitatorName: String?,
                             val venue: String?, val date: String?, val isPast: Boolean?,
                             val responseIdString: String?, val trainingArticlesIds: List<Int>?,
                             val isDataForm: Boolean?, val isResponse: Boolean?,
                             val hasResponse: Boolean?, val hasSync: Boolean?, val farmerGroup: String?,
                             val respondentId: Int, val surveyId: Int)
