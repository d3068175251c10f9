/*
 * Holds one query row, mapping its numberOfLessons and duration columns to lessonCount and
 * totalDuration.
 */
package co.altaria.education.data.local.model

import androidx.room.ColumnInfo

data class CourseDurationAndLessonCount(
    @ColumnInfo(name = "numberOfLessons")
    val lessonCount: Int,
    @ColumnInfo(name = "duration")
    val totalDuration: Int
)
