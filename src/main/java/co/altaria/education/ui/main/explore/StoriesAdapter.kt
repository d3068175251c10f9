/*
 * Shows a list of articles as round avatar images with a title, and hands each tapped article to
 * the supplied click listener. The adapter inflates one row layout per holder and passes its
 * listener and media helper into it. On each bind, the holder fills the title, picks either a
 * local file or the remote URL as the image source, and sets the click handler again, since
 * holders are reused.
 */
package co.altaria.education.ui.main.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.altaria.education.R
import co.altaria.education.util.MediaUtil
import co.altaria.education.util.ObjectClickListener
import co.altaria.education.util.toCamelCase
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The diff callback decides which rows rebind when a new list is submitted through submitList.
 */
class StoriesAdapter(
        private val clickListener: ObjectClickListener,
        private val mediaUtil: MediaUtil,
) : ListAdapter<ArticleListItemViewModel, StoriesAdapter.ItemViewHolder>(ArticleListItemViewModelDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_article_stories, parent, false), clickListener, mediaUtil)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Binding is skipped when the item at this position is null.
        getItem(position)?.let { holder.bind(it) }
    }

    class ItemViewHolder(private val iView: View,
                         private val clickListener: ObjectClickListener,
                         private val mediaUtil: MediaUtil
    ) : RecyclerView.ViewHolder(iView) {
        fun bind(item: ArticleListItemViewModel) {
            with(itemView) {

                // The title is shown after toCamelCase conversion, not as stored.
                findViewById<TextView>(R.id.tv_name).text = item.title.toCamelCase()

                // Prefer the locally stored copy of the image when it exists
                val mediaFile = mediaUtil.getFile(item.featuredImageUrl)
                // The same background drawable shows while loading and on failure, so a missing
                // image leaves a plain avatar.
                Glide.with(iView)
                        .load(if (mediaFile.exists()) {
                            mediaFile
                        } else {
                            item.featuredImageUrl
                        })
                        .placeholder(R.drawable.bg_article_image)
                        .error(R.drawable.bg_article_image)
                        .into(findViewById<CircleImageView>(R.id.iv_avatar))

                // The listener is replaced on every bind so that a recycled row reports the
                // article it now shows, not an earlier one.
                setOnClickListener {
                    onClick(item)
                }
            }
        }

        private fun onClick(article: ArticleListItemViewModel) {
            clickListener.onItemClicked(article)
        }
    }
}
