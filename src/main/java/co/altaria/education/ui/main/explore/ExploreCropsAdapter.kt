/*
 * ListAdapter that shows Category items as article-style cards using the item_latest_article
 * layout, with CropListItemViewModelDiffCallback deciding item changes. Each bind loads the
 * category image through Glide, using a local copy from MediaUtil when one exists. It then writes
 * the title into two TextViews whose roles swap depending on App.isAgrilien(). A tap on the card
 * passes the bound Category to the ObjectClickListener.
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
import co.altaria.education.data.local.model.Category
import co.altaria.education.util.MediaUtil
import co.altaria.education.util.ObjectClickListener
import co.altaria.education.util.toCamelCase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ExploreCropsAdapter(
    private val clickListener: ObjectClickListener,
    private val mediaUtil: MediaUtil

):
    ListAdapter<Category, ExploreCropsAdapter.ItemViewHolder>(
        CropListItemViewModelDiffCallback()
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
        // A null item at this position is skipped, so that holder keeps whatever it showed before.
        getItem(position)?.let {
            Log.e("Aritcle Category","Category ${it.title}")

            holder.bind(it)
        }
    }

    class ItemViewHolder(
        private val mView: View,
        private val clickListener: ObjectClickListener,
        private val mediaUtil: MediaUtil
    ) : RecyclerView.ViewHolder(mView) {
        fun bind(item: Category) {
            with(itemView) {
                // Only outside the Agrilien flavour is the title cut with a trailing ellipsis. The
                // Agrilien branch never sets ellipsize, so that view keeps its layout setting.
                if (!App.getInstance().isAgrilien()) {
                    itemView.findViewById<TextView>(R.id.text_view_article_title).ellipsize =
                        TextUtils.TruncateAt.END
                }
                // A null category_image becomes an empty name for getFile. If the returned File is
                // a regular file on disk, Glide loads the file; otherwise it gets the raw
                // category_image value.
                val file = mediaUtil.getFile(item.category_image ?: "")
                val imageUrl = if (file.isFile) file else item.category_image

                // Glide is tied to this row's view and caches on disk with DiskCacheStrategy.ALL.
                // It shows bg_article_image until the image arrives, then cross-fades to it.
                Glide.with(mView)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.bg_article_image)
                    .into(itemView.findViewById<ImageView>(R.id.image_view_article))
                // Both fields show the title. In Agrilien the category view gets the camel-cased
                // title and the title view gets the raw title; otherwise they are swapped. A blank
                // title such as "  " shows as "Category" in the raw-title field.
                if(App.getInstance().isAgrilien()) {
                    itemView.findViewById<TextView>(R.id.text_view_article_category).text =
                        item.title.toCamelCase()
                    itemView.findViewById<TextView>(R.id.text_view_article_title).text =
                        item.title.ifBlank { "Category" }
                }else{
                    itemView.findViewById<TextView>(R.id.text_view_article_title).text =
                        item.title.toCamelCase()
                    itemView.findViewById<TextView>(R.id.text_view_article_category).text =
                        item.title.ifBlank { "Category" }
                }
                // Inside with(itemView) this listener covers the whole card. It is replaced on
                // each bind, so a tap reports the item bound now.
                setOnClickListener { onClick(item) }

            }
        }

        private fun onClick(item: Category) {
            clickListener.onItemClicked(item)
        }
    }

}
