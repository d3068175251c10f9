/*
 * Weather response; Gson reads the JSON "data" array into WeatherInfo entries.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class GetWeatherResponseDTO(
    @SerializedName("data")
    val weatherDTOS: List<WeatherInfo>
)
