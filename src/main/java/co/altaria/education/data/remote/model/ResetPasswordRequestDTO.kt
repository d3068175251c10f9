/*
 * Carries a password reset request in which phoneNumber is sent under the username key and code
 * under reset_token.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequestDTO(
    @SerializedName("username")
    val phoneNumber: String,
    @SerializedName("reset_token")
    val code: String,
    @SerializedName("new_password")
    val password: String,
    @SerializedName("confirm_password")
    val confirmPassword: String
)
