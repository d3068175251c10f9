package co.altaria.education.data.local.model

import co.altaria.education.data.remote.model.Quiz

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDateTime

data class Course(
    @SerializedName("id")
    var id: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("gist")
    var gist: String = "",
    @SerializedName("course_image")
    var imageUrl: String?,
    var duration: Int,
    var lessonCount: Int = 0,
    @SerializedName("parent_category_id")
    var parentCategoryId: Int?,
    @SerializedName("organisation_id")
    var organizationId: Int,
    @SerializedName("percentage_completed")
    var percentageCompleted: Int,
    @SerializedName("course_completed")
    var courseCompleted: Boolean,
    @SerializedName("course_started")
    var courseStarted: Boolean,
    @SerializedName("quiz")
    var quiz: List<Quiz>?,
    @SerializedName("created_at")
    var createdAt: LocalDateTime?,
    @SerializedName("updated_at")
    var updatedAt: LocalDateTime
)
