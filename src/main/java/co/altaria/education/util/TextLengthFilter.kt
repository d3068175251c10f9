package co.altaria.education.util

import android.text.InputFilter
import android.text.Spanned

class TextLengthFilter(private val maxLength: Int) : InputFilter {

    /**
     * With maxLength 10, edits ending at index 9 or less pass and later ones are dropped.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Block further input once the edit end reaches the maximum length
        return if (dend + 1 <= maxLength) {
            null // Accept the input unchanged
        } else {
            return ""
        }
    }
}
