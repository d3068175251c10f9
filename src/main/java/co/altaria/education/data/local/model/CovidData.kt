package co.altaria.education.data.local.model

import com.google.gson.annotations.SerializedName

/**
 * A country's COVID figures; updated is a time in epoch milliseconds.
 */
data class CovidData(
    @SerializedName("updated")
    val updated: Long,
    @SerializedName("cases")
    val cases: Long,
    @SerializedName("todayCases")
    val todayCases: Long,
    @SerializedName("deaths")
    val deaths: Long
)
