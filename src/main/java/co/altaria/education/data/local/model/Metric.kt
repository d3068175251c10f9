/*
 * Room entity for the metric table whose fields Gson reads and writes under snake_case names. Room
 * generates the id, which Gson names local_id, and end time may stay null.
 */
package co.altaria.education.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

@Entity(tableName = "metric")
data class Metric(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("local_id") var id: Int,
    @SerializedName("article_id") var articleId: Int,
    @SerializedName("metric_type") var type: String, //app_log, read_log
    @SerializedName("start_time") var startTime: LocalDateTime,
    @SerializedName("end_time") var endTime: LocalDateTime?,
    @SerializedName("created_at") var createdAt: LocalDateTime
) : Syncable() {
    /**
     * The two values for the type column, so callers need not repeat the literal strings.
     */
    companion object {
        const val APP_LOG = "app_log"
        const val READ_LOG = "read_log"
    }
}
