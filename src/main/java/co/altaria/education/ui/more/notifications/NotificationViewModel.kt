/*
 * Represents one notification entry with its group, text, publish date and viewed state.
 */
package co.altaria.education.ui.more.notifications

data class NotificationViewModel(
    val notificationGroup: Int,
    val description: String,
    val datePublished: String,
    val isViewed: Boolean
)
