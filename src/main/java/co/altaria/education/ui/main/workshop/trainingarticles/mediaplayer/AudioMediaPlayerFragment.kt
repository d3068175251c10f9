/*
 * Plays an audio playlist in a screen with a waveform seek bar, previous, next and play/pause
 * buttons, a playlist sheet and a download button. onCreate reads the playlist and the starting
 * item from the fragment arguments, onCreateView binds the views, and onViewCreated calls initUI,
 * which starts playback through playAudio. playAudio is the single place that switches tracks: it
 * drops the current AudioUtilWaveForm and builds a new one whose callbacks keep the play/pause
 * icon in step with playback. The playlist sheet, next/previous and the button handlers all end in
 * playAudio, while downloads go through a storage-permission check to the system DownloadManager.
 */
package co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.altaria.education.App
import co.altaria.education.R
import co.altaria.education.data.local.model.Media
import co.altaria.education.ui.base.BaseFragment
import co.altaria.education.ui.main.workshop.trainingarticles.ResourceMediaListAdapter
import co.altaria.education.util.AudioUtilWaveForm
import co.altaria.education.util.HelperUtil
import co.altaria.education.util.MediaUtil
import co.altaria.education.util.ObjectClickListener
import co.altaria.education.util.UserInterfaceUtil
import co.altaria.education.util.alternate

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.masoudss.lib.WaveformSeekBar

import dagger.android.support.AndroidSupportInjection

import es.dmoral.toasty.Toasty

import java.io.File
import java.util.Random

import javax.inject.Inject

import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

import timber.log.Timber

/**
 * Handles every button click itself through View.OnClickListener and holds one AudioUtilWaveForm
 * player at a time.
 */
class AudioMediaPlayerFragment : BaseFragment(), View.OnClickListener {


    /**
     * Playlist parsed from the arguments; cleared and refilled in onCreate, and shared by
     * navigation and the playlist sheet.
     */
    private val mediaPlaylist: MutableList<Media> = mutableListOf()
    /**
     * Current player; playAudio replaces it, and onPause and onDestroy pause and release it.
     */
    private var audioUtil: AudioUtilWaveForm? = null
    private var downloadManager: DownloadManager? = null
    /**
     * Folder where downloads are saved and where playAudio looks for a local copy first; stays
     * null if there was no context in onCreate.
     */
    private var audiosFolder: File? = null
    /**
     * Track currently loaded; initUI leaves the screen when this is null.
     */
    private var nowPlaying: Media? = null

    private lateinit var mediaTitle: TextView
    private lateinit var categoryTitle: TextView
    private lateinit var coverArt: ImageView
    private lateinit var waveFormSeekBar: WaveformSeekBar
    private lateinit var btnPlaylist: ImageView
    private lateinit var btnPrev: ImageView
    private lateinit var btnPlayPause: ImageView
    private lateinit var btnNext: ImageView
    private lateinit var btnDownload: ImageView
    private lateinit var seekBar: SeekBar
    @Inject
    lateinit var mediaUtil: MediaUtil



    companion object {
        @JvmStatic
        fun newInstance(): AudioMediaPlayerFragment {
            return AudioMediaPlayerFragment()
        }
    }

    /**
     * Runs before the views exist, so mediaPlaylist and nowPlaying are ready by the time
     * onViewCreated calls initUI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        context?.let {
            downloadManager = it.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            audiosFolder = (it.applicationContext as App).getAudiosFolder()
        }


        // Defaults to -1 when the argument is missing, and -1 means no starting track is chosen.
        val targetID = arguments?.getInt("EXTRA_NOW_PLAYING_MEDIA_ID", -1)
        val playListJson = arguments?.getString("EXTRA_MEDIA_PLAYLIST")
        // Without a playlist JSON the list stays empty, and initUI then closes the screen.
        playListJson?.let {
            // A TypeToken keeps the generic List<Media> type so Gson can build Media items and not
            // plain maps.
            val type = object : TypeToken<List<Media>>() {}.type
            val list = Gson().fromJson<List<Media>>(it, type)
            mediaPlaylist.clear()
            mediaPlaylist.addAll(list)
            // A target of -1 leaves nowPlaying null, so initUI shows the error toast and goes
            // back.
            if (targetID != null) {
                if (targetID == -1) return@let
            }
            // Picks the first playlist item whose id equals the target; for example, target 7 in
            // items with ids 3, 7, 9 selects the second item.
            nowPlaying = mediaPlaylist.filter {
                if (targetID != null) {
                    it.id == targetID
                } else false
            }[0]
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only binds views here; listeners are attached in onViewCreated.
        val view = inflater.inflate(R.layout.fragment_audio_media_player, container, false)
        mediaTitle = view.findViewById(R.id.text_view_audio_title)
        categoryTitle = view.findViewById(R.id.text_view_category_title)
        coverArt = view.findViewById(R.id.iv_cover_art)
        waveFormSeekBar = view.findViewById(R.id.waveformSeekBar)
        btnPlaylist = view.findViewById(R.id.btn_playlist)
        btnPrev = view.findViewById(R.id.btn_prev)
        btnPlayPause = view.findViewById(R.id.image_view_play_pause)
        btnNext = view.findViewById(R.id.btn_next)
        btnDownload = view.findViewById(R.id.btn_download)
        seekBar = view.findViewById(R.id.seek_bar_audio)

        return view
    }

    /**
     * Listeners are set before initUI so the buttons work as soon as playback starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnPlaylist.setOnClickListener(this)
        btnPrev.setOnClickListener(this)
        btnPlayPause.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        btnDownload.setOnClickListener(this)

        initUI()
    }

    /**
     * Needs both a playlist and a chosen track; otherwise it shows an error, presses back and
     * never builds a player.
     */
    private fun initUI() {
        if (mediaPlaylist.isNullOrEmpty() || nowPlaying == null) {
            context?.let { Toasty.error(it, "No media playlist found").show() }
            activity?.onBackPressed()
            return
        }

        initWaveForm()
        nowPlaying?.let {
            playAudio(it)
        }
    }

    /**
     * The waveform bars come from getDummyWaveSample and not from the audio itself.
     */
    private fun initWaveForm() {
        val data = getDummyWaveSample()
        waveFormSeekBar.setSampleFrom(data)
    }

    /**
     * Updates the titles, then replaces the player; the old player is destroyed first so two
     * players never play at once.
     */
    private fun playAudio(media: Media) {
        // Falls back to the file name at the end of the URL when the title needs an alternate.
        mediaTitle.text = media.title.alternate(FilenameUtils.getName(media.url))
        categoryTitle.text = "Category Title"
        nowPlaying = media

        audioUtil?.destroy()
        audioUtil = null

        // Looks for a file in audiosFolder named after the URL's last path part; for example, a
        // URL ending in talk.mp3 maps to audiosFolder/talk.mp3, which is played from disk if it
        // exists, else the URL is streamed.
        val downloadedFile = FileUtils.getFile(audiosFolder, FilenameUtils.getName(media.url))
        Timber.d("%s", downloadedFile.isFile)
        val uri = if (downloadedFile.isFile) Uri.fromFile(downloadedFile) else Uri.parse(media.url)

        // With no attached context no player is built, and audioUtil stays null after the reset
        // above.
        context?.let { ctx ->
            audioUtil = AudioUtilWaveForm(
                ctx,
                waveFormSeekBar,
                uri,
                object : AudioUtilWaveForm.Callback {

                    override fun onPlaying() {
                        Timber.e("onPlaying")
                        btnPlayPause.setImageResource(R.drawable.ic_media_pause)

                        // Enables the button again once playback has actually started.
                        btnPlayPause.isEnabled = true
                    }

                    override fun onPaused() {
                        Timber.e("onPaused")
                        btnPlayPause.setImageResource(R.drawable.ic_media_play_alt)

                    }

                    override fun onBuffering() {
                        Timber.e("onBuffering")
                    }

                    // Playback starts by itself once the player is ready, so picking a track is
                    // enough to hear it.
                    override fun onReady() {
                        Timber.e("onReady")
                        btnPlayPause.setImageResource(R.drawable.ic_media_pause)
                        audioUtil?.play()
                    }

                    // Only logs the times and keeps the pause icon shown; the waveform bar is
                    // handed to AudioUtilWaveForm and is not moved here.
                    override fun onProgress(
                        currentPositionMs: Long,
                        durationMs: Long
                    ) {
                        Timber.e("onProgress")
                        Timber.e(
                            "Elapsed: %s",
                            HelperUtil.getFormattedDuration(context, currentPositionMs)
                        )
                        Timber.e(
                            "Remaining: %s",
                            HelperUtil.getFormattedDuration(context, durationMs)
                        )
                        btnPlayPause.setImageResource(R.drawable.ic_media_pause)

                    }

                    override fun onDestroyed() {
                        btnPlayPause.setImageResource(R.drawable.ic_media_play_alt)
                        Timber.e("onDestroyed")
                    }

                    override fun onCompletion() {
                        Timber.e("onDestroyed")
                        btnPlayPause.setImageResource(R.drawable.ic_media_play_alt)
                    }

                }
            )
        }


    }

    /**
     * Matches the clicked view by identity against the bound buttons; each branch returns so only
     * one action runs.
     */
    override fun onClick(v: View?) {
        v?.let {
            if (it == btnPlaylist) {
                showPlaylist()
                return@let
            }
            if (it == btnPlayPause) {
                playPause()
                return@let
            }
            if (it == btnNext) {
                navigatePlaylist(true)
                return@let
            }
            if (it == btnPrev) {
                navigatePlaylist(false)
                return@let
            }
            if (it == btnDownload) {
                // Downloads only when a track is loaded.
                nowPlaying?.let { checkStoragePermissionAndDownload(it) }
                return@let
            }
        }
    }

    /**
     * Toggles by asking the player for its state; does nothing if no player exists.
     */
    private fun playPause() {
        audioUtil?.let {
            if (it.isAudioPlaying()) it.pause() else it.play()
        }
    }

    /**
     * Moves one step through mediaPlaylist and shows an end-of-playlist toast at either boundary
     * in place of wrapping around.
     */
    private fun navigatePlaylist(forward: Boolean) {
        // indexOf compares with equals; if nowPlaying is not in the list this gives -1, so forward
        // goes to index 0 and back hits the boundary.
        val currentIndex = mediaPlaylist.indexOf(nowPlaying)

        var isValidNewIndex = true

        // The also block runs when the 1 is evaluated, so it sets the flag from currentIndex; for
        // example, with 3 items, index 2 forward gives 2 < 2, false, and index 0 back gives 0 > 0,
        // false.
        val newIndex =
            if (forward)
                currentIndex + 1.also { isValidNewIndex = currentIndex < (mediaPlaylist.size - 1) }
            else currentIndex - 1.also { isValidNewIndex = currentIndex > 0 }

        if (!isValidNewIndex) {
            context?.let {
                Toasty.info(it, "You have reached the end of your playlist").show()
            }

            return
        }
        // Reached only for an index inside the list.
        playAudio(mediaPlaylist[newIndex])

    }

    /**
     * Opens a bottom sheet listing the playlist; if the helper returns no dialog nothing is shown.
     */
    private fun showPlaylist() {
        val bottomSheetDialog = UserInterfaceUtil.createCustomBottomSheetDialog(
            context,
            R.layout.layout_media_playlist_bottomsheet,
            .625
        )


        bottomSheetDialog?.let { d ->
            d.findViewById<ImageView>(R.id.btn_cancel)?.let { it.setOnClickListener { d.dismiss() } }
            initRecyclerview(
                d.findViewById(R.id.recycler_view),
                bottomSheetDialog
            )
        }

    }

    /**
     * Fills the sheet's list from mediaPlaylist and shows the sheet; choosing an item plays it and
     * closes the sheet.
     */
    private fun initRecyclerview(
        recyclerView: RecyclerView?,
        bottomSheetDialog: RoundedBottomSheetDialog
    ) {
        context?.let {
            val mediaAdapter = ResourceMediaListAdapter(object : ObjectClickListener {
                override fun onItemClicked(`object`: Any) {
                    // Items come from mediaPlaylist, so the cast to Media holds for what this
                    // adapter is given.
                    `object`?.let { media ->
                        playAudio(media as Media)
                        bottomSheetDialog.dismiss()
                    }
                }

            }, mediaUtil, it)

            val layoutManager = LinearLayoutManager(it)

            val itemDecoration = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
            val divider = ContextCompat.getDrawable(it, R.drawable.divider_workshops_list)
            divider?.let { it1 -> itemDecoration.setDrawable(it1) }

            recyclerView?.apply {
                this.layoutManager = layoutManager
                this.adapter = mediaAdapter
                this.isNestedScrollingEnabled = true
            }

            // Hands over the live list, so the sheet shows the playlist as it is when opened.
            mediaAdapter.submitList(mediaPlaylist)

            // The sheet is shown only after its list is set up, and only when a context exists.
            bottomSheetDialog.show()
        }
    }

    /**
     * Downloads at once if write storage is granted; otherwise shows a rationale dialog before
     * asking or sending the user to settings.
     */
    private fun checkStoragePermissionAndDownload(media: Media) {
        context?.let {
            val storagePermission =
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

            if (storagePermission == PackageManager.PERMISSION_GRANTED) {
                downloadMedia(media)
            } else {
                // When the permission can no longer be asked for in app, the only route is the
                // system settings screen.
                if (!TedPermission.canRequestPermission(
                        it as Activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // The positive button opens app settings through TedPermission; the result is
                    // not used here, so the user taps download again.
                    UserInterfaceUtil.showPermissionDialog(
                        it,
                        it.getString(R.string.mde_permission_storage_media_rationale_title),
                        it.getString(R.string.mde_permission_storage_media_rationale_text),
                        true,
                        object : UserInterfaceUtil.PermissionDialogCallback {
                            override fun onPositiveButtonClicked() {
                                TedPermission.startSettingActivityForResult(context as Activity)
                            }

                            override fun onNegativeButtonClicked() {}
                        })

                } else {
                    // explain why permission is required
                    UserInterfaceUtil.showPermissionDialog(
                        it,
                        it.getString(R.string.mde_permission_storage_media_rationale_title),
                        it.getString(R.string.mde_permission_storage_media_rationale_text),
                        false,
                        object : UserInterfaceUtil.PermissionDialogCallback {
                            override fun onPositiveButtonClicked() {
                                TedPermission.with(context)
                                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .setPermissionListener(object : PermissionListener {
                                        override fun onPermissionGranted() {
                                            downloadMedia(media)
                                        }

                                        override fun onPermissionDenied(deniedPermissions: MutableList<String>) {

                                        }

                                    })
                                    .check()
                            }

                            override fun onNegativeButtonClicked() {}
                        })
                }
            }
        }
    }

    /**
     * Saves into audiosFolder under the URL's file name, the same name playAudio looks for, so a
     * finished download is played locally next time.
     */
    fun downloadMedia(
        media: Media
    ) {

        val destinationFilename: String = FilenameUtils.getName(media.url)


        val mirrorURI: Uri = Uri.parse(media.url)
        // Allows Wi-Fi and mobile data and keeps a notification up until the download finishes.
        val request = DownloadManager.Request(mirrorURI)
            .setTitle(media.title)
            .setDescription("Downloading Audio")
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationUri(
                Uri.fromFile(
                    File(audiosFolder, destinationFilename)
                )
            )


        // A file already at the target path stops the request, so the same track is not queued
        // twice.
        FileUtils.getFile(audiosFolder, destinationFilename)?.let { localFile ->
            if (localFile.isFile) {
                Toasty.info(requireContext(), "File already downloaded").show()
                return
            }

            // Without a DownloadManager nothing is queued and no toast is shown.
            downloadManager?.let {
                it.enqueue(request)
                Toasty.info(requireContext(), "Downloading...").show()
            }
        }
    }


    /**
     * Builds 50 bar heights, each a random int from 0 to 49, so the shape changes every time the
     * waveform is set up.
     */
    private fun getDummyWaveSample(): IntArray {
        val samples = IntArray(50)
        for (i in samples.indices) {
            samples[i] = Random().nextInt(samples.size)
        }
        return samples
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Pauses when the fragment leaves the foreground; nothing resumes playback in onResume, so the
     * user restarts it.
     */
    override fun onPause() {
        super.onPause()
        audioUtil?.pause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Releases the player when the fragment is destroyed, ending playback and its callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioUtil?.destroy()
    }

}
