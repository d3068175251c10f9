/*
 * Small standalone extension helpers: view visibility toggles, pixel and density conversions, date
 * and time formatting, string fallbacks, and conversions between the phone-login and regular login
 * response shapes, including a whole Retrofit response. None keeps state between calls.
 * toDateWithFormat relies on attachDateSuffix for the ordinal day, and the login conversions set
 * tokens on the existing user object instead of building a new one.
 */
@file:JvmName("MiscExtKt")

package co.altaria.education.util

import android.content.res.Resources
import android.view.View
import co.altaria.education.data.local.CustomTypeConverters
import co.altaria.education.data.remote.model.LoginResponseDTO
import co.altaria.education.data.remote.model.PhoneLoginData
import co.altaria.education.data.remote.model.PhoneLoginResponseDTO
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.apache.commons.lang3.StringUtils
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun CharSequence.splitIgnoreEmpty(vararg delimiters: String): List<String> {
    // Blank pieces, including whitespace-only ones, are dropped: "a,,b, " split on "," gives [a,
    // b].
    return this.split(*delimiters).filter { it.isNotBlank() }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun String.toCamelCase(): String {
    // Keeps the first character as it is and lowercases the rest, so "JOHN" becomes "John"; blank
    // input gives "".
    return if (isBlank()) "" else this[0] + substring(1, length).lowercase()
}

fun Long.toDateWithFormat(dateFormat: String = "dd MMM, yyyy"): String {
    val df = SimpleDateFormat(dateFormat, Locale.ROOT)
    val cal = Calendar.getInstance()

    cal.timeInMillis = this
    val date = df.format(cal.time)

    // The formatted string must start with the two day digits; "05" becomes "5th", and a format
    // not starting with dd makes toInt throw.
    val day = date.substring(0, 2).toInt().attachDateSuffix()
    val remainingString = date.substring(2, date.length)

    return "$day $remainingString"
}

fun Long.toTime(): String {
    // Uses the default locale, unlike toDateWithFormat; output such as "3:05 PM" is lowercased to
    // "3:05 pm".
    val df = SimpleDateFormat("h:mm a", Locale.getDefault())
    val cal = Calendar.getInstance()
    cal.timeInMillis = this

    return df.format(cal.time).lowercase(Locale.getDefault())
}

fun Int.attachDateSuffix(): String {
    // Values outside 1..31 are returned with no suffix.
    if (this !in 1..31) return "$this"

    // 11 to 13 take "th" before the last-digit rule, so 11 is "11th" while 21 is "21st" and 23 is
    // "23rd".
    val suffix = when (this) {
        in (11..13) -> "th"
        else -> when (this % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
    return "$this$suffix"
}

fun List<String>.toIntList(): List<Int> {
    // Any entry that is not an integer throws NumberFormatException; nothing is skipped.
    return this.map { string -> string.toInt() }
}

fun String?.alternate(default: String): String {
    // Null, empty or whitespace-only gives the default; otherwise the original untrimmed string is
    // returned.
    return if (this == null || this.trim().isBlank()) default else this
}

fun PhoneLoginResponseDTO.toLoginResponseDTO(): LoginResponseDTO {
    // The user object from the phone response gets the tokens assigned onto it before being
    // wrapped.
    val userDto = this.data.user
    userDto.tokens = this.data.tokens
    return LoginResponseDTO(userDto)
}

fun LoginResponseDTO.toPhoneLoginResponseDTO(): PhoneLoginResponseDTO {
    val data = PhoneLoginData(this.data, this.data.tokens)
    return PhoneLoginResponseDTO(data)
}

fun Response<PhoneLoginResponseDTO>.toLoginResponseDTOResponse(): Response<LoginResponseDTO> {
    // Without an error body an empty one is built, since Response.error needs a body.
    val errBody: ResponseBody = errorBody() ?: "".toResponseBody()
    val code = code()
    return (body()?.let {
        val convertedDTO = it.toLoginResponseDTO()
        // An unsuccessful response keeps its original code and error body, even when it has a
        // parsed body. A successful one without a body stays successful, with no body.
        if (isSuccessful) Response.success(convertedDTO) else Response.error(
            code,
            errBody,
        )
    } ?: if (isSuccessful) Response.success<LoginResponseDTO>(null, raw()) else Response.error(code, errBody))
}

/**
 * Substring match on the whole string, so a path such as "/api/verify-otp" matches.
 */
fun String.isNotAuthenticatedEndpoint(): Boolean {
    return arrayOf(
        "login",
        "register",
        "forgot-password",
        "reset-password",
        "get-otp",
        "verify-otp",
    ).any { this.contains(it) }
}

fun String.getAsQuizSurveyId(): String {
    // Blank input returns "" without parsing.
    if (StringUtils.isBlank(this)) return ""
    // Parses the string as a quiz list and takes the first quiz's surveyId; an empty list, a parse
    // error (printed) or a null surveyId all give "".
    return kotlin.runCatching { val quizs = ArrayList(CustomTypeConverters.fromQuizString(this))
        if (quizs.isNotEmpty()) quizs[0].surveyId else ""
    }.getOrElse {
        it.printStackTrace()
        ""
    } ?: ""
}
