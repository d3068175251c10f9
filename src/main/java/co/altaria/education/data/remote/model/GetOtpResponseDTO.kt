/*
 * OTP response; Gson fills the nested Data from JSON "data", mapping "status_msg" to statusMsg.
 */
package co.altaria.education.data.remote.model

import com.google.gson.annotations.SerializedName

data class GetOtpResponseDTO(
    var data:Data
){
    data class Data(
        @SerializedName("status_msg")
        var statusMsg: String? = "",
        var token: String?=""
    )
}
