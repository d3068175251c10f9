/*
 * Wraps a lesson change set whose data object splits lessons into new and updated LessonDTO lists
 * plus the ids of deleted lessons.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class LessonResponseDTO (
    val data: Data
) {
    data class Data(
        @SerializedName("new")
        val newLessons: List<LessonDTO>,
        @SerializedName("updated")
        val updatedLessons: List<LessonDTO>,
        @SerializedName("deleted")
        val deletedLessonIds: List<Int>
    )
}
