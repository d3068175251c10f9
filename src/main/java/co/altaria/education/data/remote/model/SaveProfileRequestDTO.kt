/*
 * Holds the profile fields to save, with an optional image File and a nullable email; only
 * ISOCountryCode carries an explicit JSON key, iso_country_code.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.File

data class SaveProfileRequestDTO(
    val image: File? = null,
    val fullName: String,
    val phoneNumber: String,
    val email: String? = null,
    val fcmCode: String,
    val deviceId: String,
    val adaptationLevel: Int,
    val climateImpactZone: Int,
    @SerializedName("iso_country_code")
    val ISOCountryCode: String
)
