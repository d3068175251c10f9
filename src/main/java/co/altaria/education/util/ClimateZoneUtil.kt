/*
 * Maps numeric climate zone and adaptation level ids to localized strings, and turns server
 * recommendations into a flat list of title and text items for the user's stored zone and level.
 * getRecommendationList keeps only items matching PrefManager's zone and level, keeps the text
 * after the first hyphen, and groups it under a level heading. recommendationsListFromMap then
 * emits one title per group followed by its sentences, split on HTML tags and deduplicated.
 * getBitmapFromDrawable renders a drawable resource as a 72 by 72 bitmap.
 */
package co.altaria.education.util

import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import co.altaria.education.R
import co.altaria.education.data.local.PrefManager
import co.altaria.education.model.ClimateRecommendation
import co.altaria.education.ui.article.Recommendation
import co.altaria.education.ui.article.RecommendationText
import co.altaria.education.ui.article.RecommendationTitle
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

class ClimateZoneUtil(
	private val context: Context,
	private val prefManager: PrefManager
) {

    /**
     * Null gives an empty string, and any id outside 1 to 4 gives the unknown-zone text.
     */
    fun getClimateZoneById(id: Int?): String {
        return when (id) {
            null -> ""
            1 -> context.getString(R.string.mde_incremental_adaptation)
            2 -> context.getString(R.string.systemic_adaptation_zone)
            3 -> context.getString(R.string.transformation_zone_title)
            4 -> context.getString(R.string.mde_expansion_zone)
            else -> context.getString(R.string.unknown_zone)
        }
    }

    /**
     * Same scheme: null gives an empty string, and ids outside 1 to 4 give the unknown-level text.
     */
    fun getAdaptationLevelById(id: Int?): String {
        return when (id) {
            null -> ""
            1 -> context.getString(R.string.minimum_level)
            2 -> context.getString(R.string.bronze_level)
            3 -> context.getString(R.string.silver_level)
            4 -> context.getString(R.string.gold_level)
            else -> context.getString(R.string.unknown_level)
        }
    }

    fun getRecommendationList(recommendations: List<ClimateRecommendation?>): List<Recommendation> {
        val list: MutableMap<String, MutableList<String>> = HashMap()
        for (recommendation in recommendations) {
            if (recommendation == null) continue

            val climateZoneKeyID = prefManager.climateImpactZone
            // A stored level of 0 is matched as level 1.
            val myAdaptionID = if (prefManager.adaptationLevel == 0) {
                1
            } else {
                prefManager.adaptationLevel
            }
            Timber.e("Climate Zone - $climateZoneKeyID Climate Zone From Web - ${recommendation.articleClimateZoneId}")
            Timber.e("MyAdaption - $myAdaptionID Adaptation Level From Wev - ${recommendation.articleAdaptationLevelId}")


            // An item passes only when both its level and its zone equal the user's values.
            if (recommendation.articleAdaptationLevelId == myAdaptionID
                && recommendation.articleClimateZoneId == climateZoneKeyID
            ) {
                var newString = ""

                val recommendationString = recommendation.recommendation
                if (recommendationString == null) continue
                // Index 0 is skipped, so the text before the first hyphen is dropped; "Intro - a -
                // b" becomes "<br/>  a <br/>  b".
                val arr = recommendationString.split("-").toTypedArray()

                Timber.e("Full String $recommendationString")

                for (i in 1 until arr.size) {
                    newString += "<br/> ${arr[i]}"
                }
                Timber.e("Full String $newString")
                // The group key is the localized level name with "Level" replaced, for example
                // "Gold Level" becomes "Gold Adaptation Level"; text without that word stays
                // unchanged.
                val key = getAdaptationLevelById(recommendation.articleAdaptationLevelId)
                    .replace("Level", "Adaptation Level")
                if (list.containsKey(key)) {
                    val recommendations = (list[key] ?: mutableListOf())
                    // Both the bare form and the "</br>"-suffixed form are checked, because later
                    // entries are stored with the suffix.
                    if (!recommendations.contains(newString) && !recommendations.contains("$newString</br>")) {
                        recommendations.add("$newString</br>")
                    }
                    list[key] = recommendations
                } else {
                    // The first entry is stored without the suffix; the tags are split away later,
                    // so the suffix does not change the output.
                    list[key] = mutableListOf(newString).toMutableSet().toMutableList()
                }
            } else {
                Timber.e("this recommendation does not belong to my climate zone")
            }
        }

        // Every kept item has the user's level, so the map holds at most one key and the result
        // has at most one title.
        return recommendationsListFromMap(list)
    }

    private fun recommendationsListFromMap(source : Map<String, List<String>>) : List<Recommendation> {
        val list = mutableListOf<Recommendation>()
        for (key in source.keys) {
            val recommendations = source[key]
            // A missing or empty group produces no title.
            if (recommendations.isNullOrEmpty()) continue

            list.add(RecommendationTitle(key))

            for(text in recommendations) {
                val recList = recommendationsListFromString(text)
                for (s in recList) {
                    list.add(RecommendationText(s))
                }
            }
        }
        return list
    }

    private fun recommendationsListFromString(source : String) : List<String> {
        val set = mutableSetOf<String>()
        // Splits on any tag, matching non-greedily, so "<br/>  a <br/>  b" yields "", "  a " and "
        // b"; empty pieces are skipped.
        val sentences = Regex("\\<.*?\\>").split(source)
        sentences.forEach { sentence ->
            if (StringUtils.isNotEmpty(sentence)) {
                val text = try {
                    // The trim predicate also strips control characters, and fromHtml decodes
                    // entities such as &amp;.
                    Html.fromHtml(sentence.trim { it <= ' ' }).toString()
                } catch (e : Exception) {
                    e.printStackTrace()
                    // If decoding throws, the trimmed raw text is used.
                    sentence.trim { it <= ' ' }
                }
                // The set drops repeated sentences within one string and keeps the order in which
                // they first appear.
                set.add(text)
            }
        }

        return set.toList()
    }

    fun getBitmapFromDrawable(@DrawableRes drawable: Int): Bitmap? {
        // Returns null when the resource yields no drawable; the size is in pixels, not dp.
        return AppCompatResources.getDrawable(context, drawable)?.toBitmap(72, 72)
    }

}
