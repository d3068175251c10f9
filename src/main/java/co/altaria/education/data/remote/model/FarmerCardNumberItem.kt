/*
 * Pairs one card number with a farmer universal id, and both start as empty strings.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class FarmerCardNumberItem(
    @SerializedName("card_number")
    val cardNumber: String = "",
    @SerializedName("farmer_universal_id")
    val farmerUniversalId: String = ""
)
