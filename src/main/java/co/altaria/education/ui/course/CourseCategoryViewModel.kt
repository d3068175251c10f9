package co.altaria.education.ui.course

import org.threeten.bp.LocalDateTime

/**
 * @param title category title
 * @param articleCount number of articles in this category
 * @param parentCategoryId parent category if its a sub category
 * @param courseCount number of courses in the category
 * @param dateCreated date category was created on
 */
data class CourseCategoryViewModel(
    val id: Int,
    val title: String,
    val articleCount: Int = 0,
    val parentCategoryId: Int?,
    var courseCount: Int = 0,
    var dateCreated: LocalDateTime? = null,

)
