/*
 * Shows a playlist of image media as swipeable pages with a dots indicator, opened on one selected
 * item. onCreate decodes the JSON playlist and the selected id from the fragment arguments, so
 * those arguments must be set before the fragment is created. initUI runs from onViewCreated,
 * after onCreateView has bound the pager and indicator. It attaches the adapter and jumps to the
 * selected page, or shows an error toast and backs out when nothing was selected.
 */
package co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import co.altaria.education.R
import co.altaria.education.data.local.model.Media
import co.altaria.education.ui.base.BaseFragment
import co.altaria.education.ui.main.workshop.trainingarticles.MediaImageAdapter
import co.altaria.education.util.MediaUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import dagger.android.support.AndroidSupportInjection
import es.dmoral.toasty.Toasty
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * MediaPlayer for showing Images
 *
 */


class ImageMediaPlayerFragment : BaseFragment() {
  private lateinit var viewPager: ViewPager2
  private lateinit var dotsIndicator: DotsIndicator
  var nowPlaying: Media? = null
  var mediaPlaylist = mutableListOf<Media>()
  @Inject
    lateinit var mediaUtil: MediaUtil
  private lateinit var listAdapter: MediaImageAdapter



  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidSupportInjection.inject(this)
    // The -1 default marks "no selection" and is only compared against below, never looked up as
    // an id.
    val nowPlayingId = arguments?.getInt("EXTRA_NOW_PLAYING_MEDIA_ID", -1)
    val mediaPlaylistSerialized = arguments?.getString("EXTRA_MEDIA_PLAYLIST")
    if (mediaPlaylistSerialized != null) {
      val playlistType = object : TypeToken<List<Media>>() {}.type
      // The TypeToken carries the generic List<Media> type so that Gson builds Media objects
      // rather than untyped maps.
      val parsedPlaylist = Gson().fromJson<List<Media>>(mediaPlaylistSerialized, playlistType)
      mediaPlaylist.clear()
      mediaPlaylist.addAll(parsedPlaylist)
      if (nowPlayingId != -1) {
        // Takes the first item whose id matches, and an id absent from the playlist makes the [0]
        // lookup throw IndexOutOfBoundsException. For ids [4, 7, 9] and a selected id of 7,
        // nowPlaying becomes the second item.
        nowPlaying = mediaPlaylist.filter { it.id == nowPlayingId }[0]
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_images_media_player, container, false).apply {
      viewPager = findViewById(R.id.view_pager)
      dotsIndicator = findViewById(R.id.dots_indicator)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initUI()
  }

  private fun initUI() {
    if (mediaPlaylist.isNotEmpty() && nowPlaying != null) {
      listAdapter = MediaImageAdapter(mediaUtil)
      viewPager.adapter = listAdapter
      listAdapter.submitList(mediaPlaylist)
      dotsIndicator.setViewPager2(viewPager)

      // indexOf gives the first position equal to the selected item, so with ids [4, 7, 9] and 7
      // selected the pager opens on page 1.
      nowPlaying?.let { it ->
        viewPager.setCurrentItem(
          mediaPlaylist.indexOf(
            it
          )
        )
      }
    } else {
      context?.let { Toasty.error(it, "No media playlist found").show() }
      activity?.onBackPressed()
    }
  }

  companion object {
    @JvmStatic
      fun newInstance(): ImageMediaPlayerFragment {
      return ImageMediaPlayerFragment()
    }
  }
}
