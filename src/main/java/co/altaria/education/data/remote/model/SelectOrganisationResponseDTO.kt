/*
 * Gson maps the organisation-selection reply onto these nested classes: a data object holding an
 * auth_token object of tokens and a pivot linking user, organisation and role.
 */
package co.altaria.education.data.remote.model

import co.altaria.education.model.ServerDevice
import com.google.gson.annotations.SerializedName

data class SelectOrganisationResponseDTO(val data: Data) {
    /**
     * Kotlin property names differ from the JSON keys, such as localizationId read from
     * default_localisation_id.
     */
    data class Data(@SerializedName("default_localisation_id") val localizationId: Int,
                          @SerializedName("user_device_response_id") val userDeviceResponseId: String,
                          @SerializedName("auth_token") val tokens: Tokens,
                          @SerializedName("pivot") val pivot: Pivot)

    data class Pivot(@SerializedName("user_id") val userId: Int,
                     @SerializedName("organisation_id") val organisationId: Int,
                     @SerializedName("role_id") val roleId: Int,
                     @SerializedName("token") val bearerToken: String)

    /**
     * Keys here use hyphens, unlike the underscored keys elsewhere; this bearerToken comes from
     * bearer-token, while the one in Pivot comes from token.
     */
    data class Tokens (@SerializedName("device") val serverDevice: ServerDevice,
                       @SerializedName("auth-token") val authToken: String,
                       @SerializedName("user-token") val userToken: String,
                       @SerializedName("org-token") val orgToken: String,
                       @SerializedName("bearer-token") val bearerToken: String)
}
