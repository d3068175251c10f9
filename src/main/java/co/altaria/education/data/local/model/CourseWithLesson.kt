package co.altaria.education.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Relation

/**
 * One lessonCourse row of a course, with its lesson and whether the lesson is completed.
 */
data class CourseWithLesson(
    @ColumnInfo(name = "lessonLocalId")
    val lessonLocalId: Int,
    @ColumnInfo(name = "lessonCompleted")
    val completed: Boolean,
    @Relation(parentColumn = "lessonLocalId", entityColumn = "localId")
    val lesson: Lesson?
)
