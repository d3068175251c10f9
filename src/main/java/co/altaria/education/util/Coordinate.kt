/*
 * Gson-mapped latitude and longitude; either one is null when absent from the JSON.
 */
package co.altaria.education.util

import com.google.gson.annotations.SerializedName

data class Coordinate(
	@SerializedName("latitude")
	val latitude: Double?,
	@SerializedName("longitude")
	val longitude: Double?
)
