/*
 * Carries an optional list of farmer card number entries, which may be null.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class FarmerCardData(
    @SerializedName("farmer_card_number")
    val farmerCardNumber: List<FarmerCardNumberItem>?
)
