/*
 * Category type ids that MiscUtils filters match against categoryTypeId.
 */
package co.altaria.education.util

const val COURSE_CATEGORY_TYPE_ID = 4

const val CROP_CATEGORY_TYPE_ID = 5
