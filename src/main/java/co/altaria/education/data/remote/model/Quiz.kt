package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A course's quiz; surveyId names the survey that holds its questions.
 */
data class Quiz(
    @SerializedName("survey_id")
    val surveyId: String?
)
