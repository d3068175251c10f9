/*
 * Filters and sorts categories, courses and articles, and copies anchor links from matching
 * article HTML into a map the caller passes in. The methods keep no state: each returns a new list
 * or writes only into that map. Category type filters compare against COURSE_CATEGORY_TYPE_ID and
 * CROP_CATEGORY_TYPE_ID.
 */
package co.altaria.education.util

import android.content.Context

import co.altaria.education.R
import co.altaria.education.data.local.model.Category
import co.altaria.education.ui.course.CourseCategoryViewModel
import co.altaria.education.ui.course.categorycourses.CourseViewModel
import co.altaria.education.ui.main.explore.ArticleListItemViewModel

import java.util.Objects

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

import timber.log.Timber

class MiscUtils {

    fun filterArticles(list: List<ArticleListItemViewModel>): List<ArticleListItemViewModel> {
        // Keeps items whose categories value has at least one character and drops empty ones.
        return list.filter { it.categories.length > 0 }
    }

    fun getCropCategories(list: List<Category>): List<Category> {
        return list.filter { it.categoryTypeId == CROP_CATEGORY_TYPE_ID }
    }

    fun getCourseCategories(list: List<Category>): List<Category> {
        return list.filter { it.categoryTypeId == COURSE_CATEGORY_TYPE_ID }
    }

    fun filterCourseCategories(categoryId: Int, list: List<Category>): List<Category> {
        return list.filter { it.parentCategoryId == categoryId }
    }


    /**
     * Keeps the direct children of categoryId and orders them oldest first by createdAt. Each one
     * is wrapped with 0 as the third and fifth constructor arguments.
     */
    fun filterModuleCourseCategories(categoryId: Int, list: List<Category>): List<CourseCategoryViewModel> {
        return list.filter { it.parentCategoryId == categoryId }.sortedBy { it.createdAt }
            .map { CourseCategoryViewModel(it.id, it.title, 0, it.parentCategoryId, 0) }
    }


    /**
     * Sorts ascending by dateCreated; sortedBy is stable, so items with equal dates keep their
     * input order.
     */
    fun sortByDate(list: List<CourseViewModel>): List<CourseViewModel> {
        return list.sortedBy { it.dateCreated }
    }

    fun sortCategoryByDate(list: List<CourseCategoryViewModel>): List<CourseCategoryViewModel> {
        return list.sortedBy { it.dateCreated }
    }


    fun getManualArticle(
        articles: List<ArticleListItemViewModel>,
        appManualLinks: MutableMap<String, String>,
        context: Context
    ) {
        // Only articles whose title equals this exact text are scanned.
        articles.filter { it.title == "Ressources Additionnelles" }.let {

            for (i in it) {
                // Null content makes requireNonNull throw instead of parsing nothing.
                val doc: Document = Jsoup.parse(Objects.requireNonNull(i.content))
                val links: Elements = doc.select("a")
                for (link in links) {
                    val url = link.attr("href")
                    val text = link.text()
                    // Links are keyed by their text, so a repeated text keeps the last href.
                    appManualLinks[text] = url
                    Timber.e("link : $url" )
                }

                // Checked after each article: once more than one link is stored, the entry keyed
                // by the manual string resource is removed.
                if (appManualLinks.size > 1) {
                    Timber.e("Found Them")
                    appManualLinks.remove(context.getString(R.string.manual))
                }
            }
        }
    }
}
