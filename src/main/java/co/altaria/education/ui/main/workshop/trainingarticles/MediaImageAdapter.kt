/*
 * Lists Media items as image rows. Each row shows the image from the file that mediaUtil resolves
 * for the item's url, loaded with Glide, along with its title. As a ListAdapter, it computes row
 * changes with MediaDiffCallback when a new list is submitted.
 */
package co.altaria.education.ui.main.workshop.trainingarticles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.altaria.education.R
import co.altaria.education.data.local.model.Media
import co.altaria.education.util.MediaUtil

import com.bumptech.glide.Glide

class MediaImageAdapter(private val mediaUtil: MediaUtil)
    : ListAdapter<Media, MediaImageAdapter.ItemViewHolder>(MediaDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_media_player_image, parent, false)
        return ItemViewHolder(view, mediaUtil)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The let skips binding if the item at this position is null.
        getItem(position)?.let { item ->
            holder.bind(item)
        }
    }

    class ItemViewHolder(itemView: View,
                         private val mediaUtil: MediaUtil) : RecyclerView.ViewHolder(itemView) {

        fun bind(media: Media) {
            // Image and title views are looked up on every bind, since the holder caches no view
            // references.
            Glide.with(itemView.context)
                    .load(mediaUtil.getFile(media.url))
                    .into(itemView.findViewById<ImageView>(R.id.iv_image))

            // The title is set only when it is non-null and non-empty. Otherwise the text view
            // is left empty.
            itemView.findViewById<TextView>(R.id.tv_title).text = ""
            media.title?.run {
                if (isNotEmpty()) {
                    itemView.findViewById<TextView>(R.id.tv_title).text = this
                }
            }

            // The listener is set again on each bind, so a recycled row reports its current item
            // rather than an earlier one.
            itemView.setOnClickListener { onClick(media) }
        }

        private fun onClick(item: Media) {
        }
    }
}
