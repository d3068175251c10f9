/*
 * Room entity for a stored article that also extends Syncable. The persisted isLiked and
 * isBookmarked columns hold the saved state, while the unsaved isLikedLocal and isBookmarkedLocal
 * fields hold the user's own toggles. The Agg properties merge the two, and the local value wins
 * whenever it is set. Category ids are ignored by Room, so the secondary constructor passes null
 * for them.
 */
package co.altaria.education.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import co.altaria.education.model.ClimateRecommendation
import org.threeten.bp.LocalDateTime

/**
 * The createdAt property is stored in the publishedDate column, so raw queries must use that name.
 */
@Entity(tableName = "article")
data class Article(
    @PrimaryKey(autoGenerate = true)
    var localId: Int,
    var remoteId: Int,
    var featuredImageUrl: String? = null,
    var title: String,
    var gist: String,
    var content: String,
    var organizationId: Int,
    @Ignore
    var categoryIds: List<Int>? = ArrayList(),
    var isLiked: Boolean = false,
    var likeCount: Int,
    var readCount: Int,
    @ColumnInfo(name = "publishedDate")
    var createdAt: LocalDateTime,
    var updatedAt: LocalDateTime,
    var rating: Int? = null,
    var hideFromHome: Int = 0,
    var isBookmarked: Boolean,
    var climateRecommendations: List<ClimateRecommendation>?
) : Syncable() {
    // Used for rows read back from storage, where category ids are not stored on the article
    constructor(
        localId: Int,
        remoteId: Int,
        featuredImageUrl: String?,
        title: String,
        gist: String,
        content: String,
        organizationId: Int,
        isLiked: Boolean,
        likeCount: Int,
        readCount: Int,
        createdAt: LocalDateTime,
        updatedAt: LocalDateTime,
        rating: Int?,
        hideFromHome: Int,
        isBookmarked: Boolean,
        climateRecommendations: List<ClimateRecommendation>?
    ): this(
        localId,
        remoteId,
        featuredImageUrl,
        title,
        gist,
        content,
        organizationId,
        null,
        isLiked,
        likeCount,
        readCount,
        createdAt,
        updatedAt,
        rating,
        hideFromHome,
        isBookmarked,
        climateRecommendations
    )

    /**
     * Null means the user has not toggled the like, so the stored isLiked value applies.
     */
    @Ignore
    var isLikedLocal: Boolean? = null

    @Ignore
    var isBookmarkedLocal: Boolean? = null

    val likeCountAgg: Int
        get() {
            return when (isLikedLocal) {
                // If the local toggle matches the stored flag, likeCount already counts it.
                // Otherwise a new like adds one and an unlike subtracts one. For example,
                // likeCount 10 with isLiked false and isLikedLocal true gives 11.
                null, isLiked -> likeCount
                true -> likeCount + 1
                else -> likeCount - 1
            }
        }

    /**
     * Once set, the local toggle overrides the stored flag. The same rule applies to
     * isBookmarkedAgg.
     */
    val isLikedAgg: Boolean
        get() {
            return when (isLikedLocal) {
                null -> isLiked
                else -> isLikedLocal!!
            }
        }

    val isBookmarkedAgg: Boolean
        get() {
            return when (isBookmarkedLocal) {
                null -> isBookmarked
                else -> isBookmarkedLocal!!
            }
        }
}
