package co.altaria.education.util

import android.text.InputFilter
import android.text.Spanned

class TextLengthFilter(private val maxLength: Int) : InputFilter {

    /**
     * With maxLength 10, edits leaving the text at 10 characters or fewer pass and others are dropped.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Block input that would make the resulting text exceed the maximum length
        val newLength = (dest?.length ?: 0) - (dend - dstart) + (end - start)
        return if (newLength <= maxLength) {
            null // Accept the input unchanged
        } else {
            return ""
        }
    }
}
