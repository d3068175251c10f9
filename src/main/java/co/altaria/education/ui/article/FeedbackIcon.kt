/*
 * A feedback choice that pairs a name and Int value with a default and a selected icon.
 */
package co.altaria.education.ui.article

import co.altaria.education.model.Selectable

class FeedbackIcon(
    val name: String,
    val value: Int,
    val defaultIcon: Int,
    val selectedIcon: Int
) : Selectable()
