package co.altaria.education.ui.main.explore

import androidx.recyclerview.widget.DiffUtil
import co.altaria.education.data.local.model.Category

/**
 * Category rows (crops, course categories): the same category id is the same row.
 */
class CropListItemViewModelDiffCallback : DiffUtil.ItemCallback<Category>() {

    override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
        return oldItem == newItem
    }
}
