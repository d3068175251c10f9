/*
 * Shows recommendations in a RecyclerView as two kinds of row: text rows and title rows.
 * getItemViewType picks the row kind from the item's class, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then casts the holder to that kind and writes the item's text
 * into it. As a ListAdapter, it receives whole lists and lets RecommendationDiffCallback decide
 * which rows changed.
 */
package co.altaria.education.ui.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.altaria.education.R

class RecommendationsAdapter : ListAdapter<Recommendation, RecyclerView.ViewHolder>(RecommendationDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither subclass gets the base adapter's default type, which differs
        // from ITEM_VIEW. Such an item therefore gets a title row.
        return when (getItem(position)) {
            is RecommendationText -> ITEM_VIEW
            is RecommendationTitle -> HEADER_ITEM_VIEW
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW) {
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_article_recommendation, parent, false))
        } else {
            TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_article_recommendation_title, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            if (it is RecommendationText) {
                // The casts rely on onCreateViewHolder: only RecommendationText yields ITEM_VIEW
                // and so an ItemViewHolder, and every other item gets a TitleViewHolder.
                val holderView = holder as ItemViewHolder
                holderView.bind(it.text)
            } else {
                val holderView = holder as TitleViewHolder
                holderView.bind(it.text)
            }
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: String) {
            with(itemView) {
                findViewById<TextView>(R.id.text_view_article_title).text = item
                setOnClickListener { this@ItemViewHolder.onClick(item) }
            }
        }

        private fun onClick(item: String) {

        }
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: String) {
            with(itemView) {
                findViewById<TextView>(R.id.text_view_article_title).text = item
            }
        }
    }

    companion object {
        const val ITEM_VIEW = 323
        const val HEADER_ITEM_VIEW = 549
    }
}
