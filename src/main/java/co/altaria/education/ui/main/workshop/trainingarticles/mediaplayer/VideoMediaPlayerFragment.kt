/*
 * Plays video for a media playlist through an ExoPlayer helper obtained with getSharedInstance.
 * onCreate gets the download service and the app's audios folder, decodes the JSON playlist and
 * the selected id from the arguments, and then obtains the helper. onCreateView binds the progress
 * bar, the buttons and the player view. playStream points this view at the helper's player, wires
 * a fullscreen toggle and buffering feedback, and starts the given URL. onDestroy destroys the
 * helper's player.
 */
package co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer

import android.app.DownloadManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import co.altaria.education.App
import co.altaria.education.R
import co.altaria.education.data.local.model.Media
import co.altaria.education.ui.base.BaseFragment
import co.altaria.education.util.ExoPlayerUtil
import co.altaria.education.util.MediaUtil
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.android.support.AndroidSupportInjection
import java.io.File
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * MediaPlayer for showing Videos (Videos)
 *
 **/

class VideoMediaPlayerFragment : BaseFragment() {
    private lateinit var downloadManager: DownloadManager
    private lateinit var playerView: PlayerView
    private lateinit var exoPlayerUtil: ExoPlayerUtil
    private lateinit var progressBar: ProgressBar
    private lateinit var downloadButton: ImageButton
    private lateinit var closeButton: ImageButton
    /**
     * Looked up inside the player view's controller layout when playStream runs, so these stay
     * null until then.
     */
    private var fullscreenFrameLayout: FrameLayout? = null
    private var fullScreenIconImageView: ImageView? = null
    private var nowPlaying: Media? = null
    private var mediaPlaylist = mutableListOf<Media>()
    private var audiosFolder: File? = null
    @Inject
    lateinit var mediaUtil: MediaUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        //Instantiation
        context?.apply {
            // Runs only while the fragment has a context, and the casts require the system service
            // to be a DownloadManager and the application to be App.
            downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            audiosFolder = (applicationContext as App).audiosFolder
        }

        // -1 means no selected item, and a selected id absent from the playlist makes the [0]
        // lookup below throw IndexOutOfBoundsException.
        val nowPlayingId = arguments?.getInt("EXTRA_NOW_PLAYING_MEDIA_ID", -1)
        val mediaPlaylistSerialized = arguments?.getString("EXTRA_MEDIA_PLAYLIST")

        if (mediaPlaylistSerialized != null) {
            val playlistType = object : TypeToken<List<Media>>() {}.type
            val parsedPlaylist =
                Gson().fromJson<List<Media>>(mediaPlaylistSerialized, playlistType)
            mediaPlaylist.clear()
            mediaPlaylist.addAll(parsedPlaylist)
            if (nowPlayingId != -1) {
                nowPlaying = mediaPlaylist.filter { it.id == nowPlayingId }[0]
            }
        }

        // requireContext throws if the fragment is not attached, whereas the context?.apply block
        // above is simply skipped in that case.
        exoPlayerUtil = ExoPlayerUtil.getSharedInstance(requireContext())

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_video_media_player, container, false)
            .apply {

                progressBar = findViewById(R.id.progress_bar_video_view)
                downloadButton = findViewById(R.id.btn_download)
                closeButton = findViewById(R.id.image_btn_close)

                playerView = findViewById(R.id.player_view)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun playStream(videoUrl: String) {
        Timber.e("video url => %s", videoUrl)

        // Takes the player object held by the helper's own view, so this view renders and controls
        // that same player instead of a new one.
        playerView.player = exoPlayerUtil.playerView.player

        fullscreenFrameLayout = playerView.findViewById(R.id.exo_fullscreen_button)
        fullScreenIconImageView = playerView.findViewById(R.id.exo_fullscreen_icon)
        // Playback starts in portrait, and the fullscreen button then flips the orientation
        // through updateOrientation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullscreenFrameLayout?.setOnClickListener {
            updateOrientation()
        }

        // The listener only drives the progress bar, showing it while buffering and hiding it once
        // the video is ready or has ended, and it ignores album clicks.
        exoPlayerUtil.setPlayerListener(object : ExoPlayerUtil.Callbacks.playerCallback {
            override fun onItemClick(albumId: Int) {
            }

            override fun onBuffering() {
                progressBar.visibility = View.VISIBLE
            }

            override fun onVideoReady() {
                progressBar.visibility = View.GONE
            }

            override fun onVideoEnded() {
                progressBar.visibility = View.GONE
            }

        })

        exoPlayerUtil.playStream(videoUrl)
    }


    private fun updateOrientation() {
        // Reads the current configuration, so any orientation other than landscape, including
        // undefined, switches to landscape.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }


    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is destroyed only here, and onPause and onResume just call super, so playback
        // keeps running while the fragment is paused.
        exoPlayerUtil.destroyPlayer()
    }

    companion object {
        /**
         * Returns a fragment with no arguments, so the caller must set arguments before onCreate
         * or the playlist stays empty.
         */
        @JvmStatic
        fun newInstance(): VideoMediaPlayerFragment {
            return VideoMediaPlayerFragment()
        }
    }
}
