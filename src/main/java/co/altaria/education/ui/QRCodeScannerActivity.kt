package co.altaria.education.ui

/**
 * Shared key name for a scanned QR code value.
 */
const val QR_CODE_VALUE = "qr_code_value"
