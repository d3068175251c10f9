package co.altaria.education.ui.main.workshop.trainingarticles

import androidx.recyclerview.widget.DiffUtil
import co.altaria.education.data.local.model.Media

/**
 * Media rows: the same media id is the same row.
 */
class MediaDiffCallback : DiffUtil.ItemCallback<Media>() {

    override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean {
        return oldItem == newItem
    }
}
