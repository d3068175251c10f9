/*
 * Holds one answered profile question: its number, id, title, response and context.
 */
package co.altaria.education.ui.main.workshop.userprofile

data class UserProfileViewModel(
    val questionNumber: Int,
    val questionId: Int,
    val questionTitle: String,
    val questionResponse: String,
    val context: Int,
)
