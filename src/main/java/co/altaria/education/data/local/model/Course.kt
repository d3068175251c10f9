package co.altaria.education.data.local.model

import co.altaria.education.data.remote.model.Quiz

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDateTime

/**
 * Stored in the course table. Its localId column holds id too, and its categoryId column holds
 * organizationId too, because the queries read both names.
 */
@Entity(tableName = "course")
data class Course(
    @PrimaryKey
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
    @ColumnInfo(name = "cropId")
    @SerializedName("parent_category_id")
    var parentCategoryId: Int?,
    @ColumnInfo(name = "categoryLocalId")
    @SerializedName("organisation_id")
    var organizationId: Int,
    @SerializedName("percentage_completed")
    var percentageCompleted: Int,
    @SerializedName("course_completed")
    var courseCompleted: Boolean,
    @ColumnInfo(name = "started")
    @SerializedName("course_started")
    var courseStarted: Boolean,
    @SerializedName("quiz")
    var quiz: List<Quiz>?,
    @SerializedName("created_at")
    var createdAt: LocalDateTime?,
    @SerializedName("updated_at")
    var updatedAt: LocalDateTime
)
