package co.altaria.education.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * An organisation a user can belong to. toString gives the name, which the spinner shows.
 */
@Entity(tableName = "organisation")
data class Organisation(
    @PrimaryKey
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String?
) {
    override fun toString(): String = name ?: ""
}
