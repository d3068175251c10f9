package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * One forecast entry: its period (a date string), the temperature and the weather's icon and text.
 */
data class WeatherInfo(
    @SerializedName("period")
    val period: String,
    @SerializedName("temp")
    val temp: Double,
    @SerializedName("weather_description")
    val weather_description: WeatherDescription
) {
    data class WeatherDescription(
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("description")
        val description: String?
    )
}
