package co.altaria.education.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import retrofit2.Response

object ErrorUtils {

    /**
     * Returns null when there is no error body, the body is not a JSON object, or any step throws.
     * Otherwise each message ends in ". " or " ".
     */
    fun parseErrorBody(response: Response<*>): String? {

        val errorMap = mutableMapOf<String, String>()
        var errorMessage: String? = null

        try {

            // Here we fetch the response body and convert it into
            // a JSON Object form for easy parsing
            val jsonObject: JsonObject? = response.errorBody()?.string()
                ?.let { JsonParser.parseString(it).asJsonObject }

            if (jsonObject != null) {
                // Updates the error map with all messages defined in the error body
                updateErrorMap(jsonObject, errorMap)

                // Trim each message to get
                // Example: " User Email or Phone already exists. " will be trimmed to "User Email or Phone already exists."
                val stringBuilder = StringBuilder()
                for (key in errorMap.keys) {
                    // Primitive values are stored with their JSON quotes, so quotes are stripped
                    // here. A message that is empty after trimming throws on the last-character
                    // check, and the whole result becomes null.
                    val message: String = errorMap[key]!!.replace("\"", "").trim()

                    stringBuilder.append(message)
                    if (message.get(message.length - 1) == '.') {
                        stringBuilder.append(" ")
                    } else {
                        stringBuilder.append(". ")
                    }
                }
                errorMessage = stringBuilder.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return errorMessage
    }

    // Updates the provided mutableMap with error keys and errors from the request
    private fun updateErrorMap(
        jsonObject: JsonObject,
        errorMap: MutableMap<String, String>,
    ) {

        val keys = jsonObject.keySet()
        if (keys != null) {
            for (key in keys) {
                val element: JsonElement? = jsonObject[key]
                if (element == null || element.isJsonNull)
                    continue
                if (element.isJsonPrimitive)
                    // toString() keeps the quotes of a JSON string, e.g. "Invalid" is stored as
                    // "\"Invalid\"".
                    errorMap.put(key, element.toString())
                else if (element.isJsonArray) {
                    // Only the first message of a non-empty array is kept
                    if (element.asJsonArray.toList().isNotEmpty()) {
                        val item = element.asJsonArray.get(0)
                        val errorValue = if (item.isJsonPrimitive)
                            item.asString
                        else item.toString()
                        errorMap.put(key, errorValue)
                    }

                } else if (element.isJsonObject) {
                    // Nested objects are flattened into the same map, so a nested key with the
                    // same name as an earlier key overwrites its message.
                    updateErrorMap(element.asJsonObject, errorMap)
                }
            }
        }
    }

}
