package co.altaria.education.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps JSON "id" to localId and "image" to imageUrl.
 */
data class Crop(

    @SerializedName("id")
    val localId: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("image")
    val imageUrl: String


) : Selectable()
