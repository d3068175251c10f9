/*
 * Unwraps the Category list that the reply carries under its data key.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.data.local.model.Category
import com.google.gson.annotations.SerializedName

data class CategoryResponseDTO(@SerializedName("data") val categories: List<Category>)
