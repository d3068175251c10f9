/*
 * ListAdapter that shows ArticleListItemViewModel entries as cards from item_latest_article,
 * diffed with ArticleListItemViewModelDiffCallback. Each bind loads the featured image through
 * Glide, preferring a local file from MediaUtil. It writes the article title and its categories
 * into two TextViews whose roles swap with App.isAgrilien(). A tap on the card passes the bound
 * view model to the ObjectClickListener.
 */
package co.altaria.education.ui.main.explore

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.App
import co.altaria.education.R
import co.altaria.education.util.MediaUtil
import co.altaria.education.util.ObjectClickListener
import co.altaria.education.util.toCamelCase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import timber.log.Timber

class RecentlyAddedArticlesAdapter(
    private val clickListener: ObjectClickListener,
    private val mediaUtil: MediaUtil

):
    ListAdapter<ArticleListItemViewModel, RecentlyAddedArticlesAdapter.ItemViewHolder>(
        ArticleListItemViewModelDiffCallback()
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_latest_article, parent, false
            ),
            clickListener = clickListener,
            mediaUtil = mediaUtil
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A null item is skipped, and that holder keeps its previous content.
        getItem(position)?.let {
            Log.e("Aritcle Category","Category ${it.categories}")

            holder.bind(it)
        }
    }

    class ItemViewHolder(
        private val mView: View,
        private val clickListener: ObjectClickListener,
        private val mediaUtil: MediaUtil
    ) : RecyclerView.ViewHolder(mView) {
        fun bind(item: ArticleListItemViewModel) {
            with(itemView) {
                // Outside the Agrilien flavour the title is truncated with a trailing ellipsis.
                // The Agrilien branch never touches ellipsize.
                if (!App.getInstance().isAgrilien()) {
                    itemView.findViewById<TextView>(R.id.text_view_article_title).ellipsize =
                        TextUtils.TruncateAt.END
                }
                // featuredImageUrl goes to getFile as it is. If the result is a regular file on
                // disk Glide loads it, otherwise Glide loads the URL string.
                val file = mediaUtil.getFile(item.featuredImageUrl)
                val imageUrl = if (file.isFile) file else item.featuredImageUrl
                Timber.e("featuredImageUrl${item.featuredImageUrl}")
                // Glide is bound to this row's view and caches on disk with DiskCacheStrategy.ALL.
                // It shows bg_article_image until the cross-fade to the loaded image.
                Glide.with(mView)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.bg_article_image)
                    .into(itemView.findViewById<ImageView>(R.id.image_view_article))
                // In Agrilien the category view gets the camel-cased title and the title view gets
                // the categories; otherwise the two are swapped. Blank categories such as ""
                // display as "Category".
                if(App.getInstance().isAgrilien()) {
                    itemView.findViewById<TextView>(R.id.text_view_article_category).text =
                        item.title.toCamelCase()
                    itemView.findViewById<TextView>(R.id.text_view_article_title).text =
                        item.categories.ifBlank { "Category" }
                }else{
                    itemView.findViewById<TextView>(R.id.text_view_article_title).text =
                        item.title.toCamelCase()
                    itemView.findViewById<TextView>(R.id.text_view_article_category).text =
                        item.categories.ifBlank { "Category" }
                }
                // The listener covers the whole card and is reset on each bind, so the click
                // carries the item currently shown.
                setOnClickListener { onClick(item) }

            }
        }

        private fun onClick(item: ArticleListItemViewModel) {
            clickListener.onItemClicked(item)
        }
    }

}
