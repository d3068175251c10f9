/*
 * Carries one metric report: the metric type name and the time spent in whole seconds.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class SaveMetricRequestDTO(
    @SerializedName("metric_type")
    val metricType: String,
    @SerializedName("time_spent")
    val timeSpentInSeconds: Int
)
