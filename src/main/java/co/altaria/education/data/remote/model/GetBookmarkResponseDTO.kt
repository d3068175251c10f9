/*
 * Bookmark list response; Gson fills bookmarkDTOS from the JSON "data" array.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class GetBookmarkResponseDTO(
    @SerializedName("data")
    val bookmarkDTOS: List<BookmarkDTO>
)
