/*
 * Describes a category that is read from JSON by Gson and also stored by Room in the category
 * table, so one class serves both parsing and local storage.
 */
package co.altaria.education.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDateTime

/**
 * Queries must use the localId and parentId column names, since id and parentCategoryId are stored
 * under them; parentCategoryId, categoryTypeId, publishStatusId and createdAt may be null.
 */
@Entity(tableName = "category")
data class Category(
    @PrimaryKey
    @ColumnInfo(name = "localId")
    @SerializedName("id")
    var id: Int,
    @SerializedName("title")
    var title: String,
    @ColumnInfo(name = "parentId")
    @SerializedName("parent_category_id")
    var parentCategoryId: Int?,
    @SerializedName("category_type_id")
    var categoryTypeId: Int?,
    @SerializedName("publish_status_id")
    var publishStatusId: Int?,
    @SerializedName("organisation_id")
    var organizationId: Int,
    @SerializedName("created_at")
    var createdAt: LocalDateTime?,
    @SerializedName("updated_at")
    var updatedAt: LocalDateTime,
    @SerializedName("category_image")
    var category_image: String? = null
)
