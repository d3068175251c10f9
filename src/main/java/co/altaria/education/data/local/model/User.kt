/*
 * Holds a user profile that is read from and written to JSON under SerializedName keys. Fields
 * declared in the class body, such as id, stay out of the data class equals and copy.
 */
package co.altaria.education.data.local.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("name") var fullName: String, @SerializedName("phone_number") var phoneNumber: String? = null, @SerializedName("email") var email: String? = null,
    @SerializedName("logo") var imageUrl: String? = null,
    @SerializedName("game_info") var gameInfo: GameInfo? = null,
    @SerializedName("article_adaptation_level_id") var adaptationLevel: Int = 1,
    @SerializedName("article_climate_zone_id") var climateImpactZone: Int = 1
) {

    @SerializedName("id")
    var id: Int = 0

    var userTypeId: Int = 0

    var isPhoneNumberVerified = false

    @SerializedName("user_device_response_id")
    var userDeviceResponseId: String? = null

    /**
     * Splits on single spaces and keeps the first piece, so "Ada Lovelace" gives "Ada", and an
     * empty name or one starting with a space gives an empty string.
     */
    fun getFirstName(): String {
        return fullName.split(" ")[0]
    }

    fun setClimateZoneValue(value: Int) {
        climateImpactZone = value
    }

    fun provideClimateZone(): Int {
        return climateImpactZone
    }
}
