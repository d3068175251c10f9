/*
 * Maps one survey to a row of the Room table "surveys" and to the JSON keys given by
 * SerializedName. Properties declared in the class body are left out of the data class equals,
 * hashCode and copy.
 */
package co.altaria.education.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import co.altaria.education.model.Template
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

@Entity(tableName = "surveys")
data class Survey(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("local_id") var localId: Int,
    @SerializedName("id") var remoteId: String,
    @ColumnInfo(name = "lessonId")
    @SerializedName("organisation_id") var organisationId: Int,
    @SerializedName("name") var name: String,
    @SerializedName("gist") var gist: String? = null,
    @SerializedName("created_at") var createdAt: LocalDateTime? = null,
    @SerializedName("updated_at") var updatedAt: LocalDateTime? = null
) {
    /**
     * Kept out of the table, so it is carried only in JSON.
     */
    @Ignore
    @SerializedName("templates") var templates: List<Template>? = null
    /**
     * Stored as a column, since it has no Ignore annotation.
     */
    var type: String? = null

    companion object {
        const val ALL = "all"
        const val INFESTATION = "infestation"
        const val EDUCATION = "education"
    }
}
