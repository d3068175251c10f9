package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class VerifyCodeRequestDTO(
    @SerializedName("username")
    val username: String,
    @SerializedName("code")
    val code: String
)
