/*
 * Callback for a changed one-time code value, which may be null.
 */
package co.altaria.education.ui.custom

interface OtpListener {
    fun onOtpChanged(string: String?)
}
