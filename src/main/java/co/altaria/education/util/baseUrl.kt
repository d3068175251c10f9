/*
 * Selectable API domains, each pairing a display label with its base URL; UIUtil lists them in its
 * domain dialog.
 */
package co.altaria.education.util

enum class baseUrl (val urlName: String, val url: String) {
    PRODUCTION("Production Domain", "https://api.service.example"),
    TEST("Test Domain", "https://api-test.service.example"),
    STAGING("Staging Domain", "https://api-staging.service.example"),
    TESTING("Testing Domain", "https://api-testing.service.example")
}
