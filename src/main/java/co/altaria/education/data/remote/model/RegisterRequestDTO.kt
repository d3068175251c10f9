package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A sign-up: by phone and password, or through an OAuth provider (registeredVia 1, with ssoId).
 */
data class RegisterRequestDTO(
    @SerializedName("name")
    val fullName: String,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("organisation_id")
    val organisationId: Int,
    @SerializedName("registered_via")
    val registeredVia: Int,
    @SerializedName("sso_id")
    val ssoId: String? = null,
    @SerializedName("oauth_provider")
    val oauthProvider: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("dob")
    val dob: String? = null,
    @SerializedName("iso_country_code")
    val countryCode: String
)
