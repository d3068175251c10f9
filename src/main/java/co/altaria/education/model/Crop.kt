/*
 * A crop that is both a Room row in the crops table and a Gson-parsed API object, extending
 * Selectable.
 */
package co.altaria.education.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "crops")
data class Crop(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("id")
    val localId: Long,

    @SerializedName("name")
    val name: String,

    @ColumnInfo(name = "image_url")
    @SerializedName("image")
    val imageUrl: String


) : Selectable()
