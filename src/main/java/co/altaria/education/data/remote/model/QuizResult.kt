package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The outcome of one quiz attempt, stored under its survey id.
 */
data class QuizResult(
    @SerializedName("correct_answer_count")
    val correctAnswerCount: Int,
    @SerializedName("total_question_count")
    val totalQuestionCount: Int,
    @SerializedName("course_name")
    val courseName: String?,
    @SerializedName("survey_id")
    val surveyId: String?
)
