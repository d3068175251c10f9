/*
 * Describes a selectable app language where text and imageUrl are Ints and code holds one of the
 * listed codes.
 */
package co.altaria.education.model

data class Language(
    val text: Int,
    val code: String,
    val imageUrl: Int
) : Selectable() {
    companion object {
        const val ENGLISH = "en"
        const val FRENCH = "fr"
        const val SPANISH = "es"
    }
}
