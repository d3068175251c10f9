/*
 * Shows a list of Media in a RecyclerView, using one of three holder classes per item depending on
 * its media type. getItemViewType maps the item's type to an int, onCreateViewHolder builds the
 * matching holder with the folder for that type, and onBindViewHolder casts the holder back by the
 * same item type and calls bind. The audio and video holders check whether the file named by the
 * URL exists in a local folder. If it does, they read its duration, and for video a frame, on a
 * background thread and post the results to the UI thread. Item clicks go to the shared
 * ObjectClickListener.
 */
package co.altaria.education.ui.main.workshop.trainingarticles

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.altaria.education.App
import co.altaria.education.R
import co.altaria.education.data.local.model.Media
import co.altaria.education.util.HelperUtil
import co.altaria.education.util.MediaUtil
import co.altaria.education.util.ObjectClickListener
import co.altaria.education.util.alternate

import com.bumptech.glide.Glide
import com.jackandphantom.circularimageview.RoundedImage

import java.io.File

import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

import timber.log.Timber

class ResourceMediaListAdapter(
    private val clickListener: ObjectClickListener,
    private val mediaUtil: MediaUtil,
    context: Context
) :
    ListAdapter<Media, RecyclerView.ViewHolder>(MediaDiffCallback()) {
    /**
     * Read once from the App instance in init; the audio and video holders look up local files in
     * these folders by the file name of the media URL.
     */
    private val imagesFolder: File
    private val videosFolder: File
    private val audiosFolder: File

    /**
     * onCreateViewHolder picks the holder by these values; IMAGE_TYPE and any other value get the
     * image holder.
     */
    companion object {
        const val AUDIO_TYPE = 740
        const val VIDEO_TYPE = 210
        const val IMAGE_TYPE = 269
    }

    init {
        // The cast throws ClassCastException if the application context is not an App.
        val app = context.applicationContext as App
        imagesFolder = app.imagesFolder
        videosFolder = app.videosFolder
        audiosFolder = app.audiosFolder
    }


    /**
     * The returned value decides which holder class onCreateViewHolder builds, and the when covers
     * each of the three enum values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            Media.MediaType.AUDIO -> AUDIO_TYPE
            Media.MediaType.IMAGE -> IMAGE_TYPE
            Media.MediaType.VIDEO -> VIDEO_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIDEO_TYPE -> {
                val videoItemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_media_audio, parent, false)
                VideoItemViewHolder(
                    videoItemView,
                    mediaUtil,
                    videosFolder,
                    clickListener
                )
            }
            AUDIO_TYPE -> {
                val viewItem = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_media_audio, parent, false)
                AudioItemViewHolder(
                    viewItem,
                    mediaUtil,
                    audiosFolder,
                    clickListener
                )
            }
            else -> {
                val imageItemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_media_image, parent, false)
                ImageItemViewHolder(
                    imageItemView,
                    mediaUtil,
                    clickListener
                )
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        if (item != null) {
            // The casts hold because RecyclerView only binds a holder created for the view type
            // that getItemViewType returned for this position, and both methods derive from
            // item.type.
            when (item.type) {
                Media.MediaType.AUDIO -> {
                    (holder as AudioItemViewHolder).bind(item)
                }
                Media.MediaType.IMAGE -> {
                    (holder as ImageItemViewHolder).bind(item)
                }
                Media.MediaType.VIDEO -> {
                    (holder as VideoItemViewHolder).bind(item)
                }
                else -> {}
            }
        }
    }


    class ImageItemViewHolder(
        itemView: View,
        private val mediaUtil: MediaUtil,
        private val clickListener: ObjectClickListener
    ) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(media: Media) {
            // Glide loads the File that mediaUtil returns for the URL into the rounded image view,
            // with the request tied to itemView.context.
            Glide.with(itemView.context)
                .load(mediaUtil.getFile(media.url))
                .into(itemView.findViewById<RoundedImage>(R.id.image_view))
            // A null or empty title clears the text view.
            if (media.title?.isNotEmpty() == true) {
                itemView.findViewById<TextView>(R.id.tv_image_title).text = media.title
            } else {
                itemView.findViewById<TextView>(R.id.tv_image_title).text = ""
            }
            // Each bind replaces the previous listener, so a recycled view reports the media it
            // now shows.
            itemView.setOnClickListener { onClick(media) }
        }

        private fun onClick(item: Media) {
            Timber.e("clicked image")
            clickListener.onItemClicked(item)
        }

    }

    class AudioItemViewHolder(
        itemView: View,
        private val mediaUtil: MediaUtil,
        private val audiosFolder: File,
        private val clickListener: ObjectClickListener
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the media from the latest bind. The posted callbacks compare against it by
         * identity, so a result computed for an earlier item is dropped once the view has been
         * recycled for another.
         */
        private var boundMedia: Media? = null

        fun bind(media: Media) {
            boundMedia = media
            // The title text comes from alternate() on the title with the URL's file name; for
            // example, a URL whose path ends in audio/talk.mp3 gives talk.mp3.
            itemView.findViewById<TextView>(R.id.text_view_title).text =
                media.title.alternate(FilenameUtils.getName(media.url))
            // Hidden first because a recycled view may still show the duration of its previous
            // item; it becomes visible again only when a local file is found.
            itemView.findViewById<TextView>(R.id.text_view_duration).visibility = View.GONE
            // The local copy is looked for by file name alone, directly under audiosFolder.
            val file = FileUtils.getFile(audiosFolder, FilenameUtils.getName(media.url))
            Timber.d("%s", file.isFile)

            // When downloadId is set, only the duration hiding above applies and the cloud icon
            // keeps the visibility it already had.
            if (media.downloadId == null) {
                if (file.isFile) {
                    // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                    itemView.findViewById<ImageView>(R.id.image_view_cloud).visibility =
                        View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.text_view_duration).visibility =
                        View.VISIBLE
                    if (file.isFile) {
                        try {
                            // Reading metadata touches the file, so it runs on a new plain thread
                            // for each bind. The outer catch only covers creating and starting the
                            // thread, while failures inside run are caught by the inner catch.
                            Thread {
                                val retriever = MediaMetadataRetriever()
                                try {
                                    retriever.setDataSource(file.path)
                                    // METADATA_KEY_DURATION yields milliseconds as a string or
                                    // null; a null value is formatted as 0.
                                    val durationString: String? =
                                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                    // post runs the block on the UI thread, where views may be
                                    // changed.
                                    itemView.findViewById<TextView>(R.id.text_view_duration).post {
                                        if (boundMedia !== media) return@post
                                        itemView.findViewById<TextView>(R.id.text_view_duration).visibility =
                                            View.VISIBLE
                                        val duration = HelperUtil.getFormattedDuration(
                                            itemView.context,
                                            if (durationString == null) 0L else durationString.toLong()
                                        )
                                        itemView.findViewById<TextView>(R.id.text_view_duration).text =
                                            "$duration Mins"
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                } finally {
                                    // Released in finally so the retriever is freed even when
                                    // setDataSource or extraction throws. The posted blocks hold
                                    // only the extracted values, not the retriever.
                                    retriever.release()
                                }
                            }.start()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } else {
                    // With no local file, the cloud icon shows and the duration stays hidden.
                    itemView.findViewById<ImageView>(R.id.image_view_cloud).visibility =
                        View.VISIBLE

                }

            }

            // Replaced on every bind, so clicks report the currently bound media.
            itemView.setOnClickListener { onClick(media) }
        }

        private fun onClick(item: Media) {
            Timber.e("clicked audio")
            clickListener.onItemClicked(item)
        }

    }

    class VideoItemViewHolder(
        itemView: View,
        private val mediaUtil: MediaUtil,
        private val videosFolder: File,
        private val clickListener: ObjectClickListener
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Serves the same role as in AudioItemViewHolder and guards both posted callbacks against
         * a rebind.
         */
        private var boundMedia: Media? = null

        fun bind(media: Media) {
            boundMedia = media
            itemView.findViewById<TextView>(R.id.text_view_title).text =
                media.title.alternate(FilenameUtils.getName(media.url))
            itemView.findViewById<TextView>(R.id.text_view_duration).visibility = View.GONE
            // The local copy is looked for by file name alone, directly under videosFolder.
            val file = FileUtils.getFile(videosFolder, FilenameUtils.getName(media.url))
            Timber.d("%s", file.isFile)

            if (media.downloadId == null) {
                if (file.isFile) {
                    itemView.findViewById<ImageView>(R.id.image_view_cloud).visibility =
                        View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.text_view_duration).visibility =
                        View.VISIBLE
                    if (file.isFile) {
                        try {
                            Thread {
                                val retriever = MediaMetadataRetriever()
                                try {
                                    retriever.setDataSource(file.path)
                                    val durationString: String? =
                                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                    // The time is in microseconds, so 100000 is 0.1 s.
                                    // OPTION_NEXT_SYNC takes the sync frame at or after that time,
                                    // and the returned bitmap can be null.
                                    val bitmap = retriever.getFrameAtTime(
                                        100000L,
                                        MediaMetadataRetriever.OPTION_NEXT_SYNC
                                    )
                                    // The drawable is built on the background thread; only
                                    // setImageDrawable runs on the UI thread.
                                    val drawable = BitmapDrawable(itemView.context.resources, bitmap)
                                    // The thumbnail and duration are posted separately, each with
                                    // its own rebind check, so either can be dropped on its own.
                                    itemView.findViewById<RoundedImage>(R.id.image_view).post {
                                        if (boundMedia !== media) return@post
                                        itemView.findViewById<RoundedImage>(R.id.image_view)
                                            .setImageDrawable(drawable)
                                    }
                                    itemView.findViewById<TextView>(R.id.text_view_duration).post {
                                        if (boundMedia !== media) return@post
                                        itemView.findViewById<TextView>(R.id.text_view_duration).visibility =
                                            View.VISIBLE
                                        val duration = HelperUtil.getFormattedDuration(
                                            itemView.context,
                                            if (durationString == null) 0L else durationString.toLong()
                                        )
                                        itemView.findViewById<TextView>(R.id.text_view_duration).text =
                                            "$duration Mins"
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                } finally {
                                    retriever.release()
                                }
                            }.start()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } else {

                    // With no local file, the cloud icon shows, the duration stays hidden and no
                    // thumbnail is extracted.
                    itemView.findViewById<ImageView>(R.id.image_view_cloud).visibility =
                        View.VISIBLE


                }

            }

            // Replaced on every bind, so clicks report the currently bound media.
            itemView.setOnClickListener { onClick(media) }
        }

        private fun onClick(item: Media) {
            Timber.e("clicked audio")
            clickListener.onItemClicked(item)
        }

    }

}
