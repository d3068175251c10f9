package co.altaria.education.ui.article

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when they are of the same kind with the same text; as data classes,
 * their contents are then the same too.
 */
class RecommendationDiffCallback : DiffUtil.ItemCallback<Recommendation>() {

    override fun areItemsTheSame(oldItem: Recommendation, newItem: Recommendation): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.text == newItem.text

    override fun areContentsTheSame(oldItem: Recommendation, newItem: Recommendation): Boolean =
        oldItem == newItem
}
