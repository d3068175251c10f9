package co.altaria.education.ui.main.explore

import androidx.recyclerview.widget.DiffUtil

/**
 * Article rows (recently added, stories): the same article id is the same row.
 */
class ArticleListItemViewModelDiffCallback : DiffUtil.ItemCallback<ArticleListItemViewModel>() {

    override fun areItemsTheSame(oldItem: ArticleListItemViewModel, newItem: ArticleListItemViewModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ArticleListItemViewModel, newItem: ArticleListItemViewModel): Boolean {
        return oldItem == newItem
    }
}
