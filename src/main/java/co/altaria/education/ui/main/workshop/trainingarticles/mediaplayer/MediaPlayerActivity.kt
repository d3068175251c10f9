/*
 * Hosts one media player fragment, chosen by media type, in the container. onCreate styles the
 * action bar and then reads the playlist JSON, the selected media id and the type name from the
 * launching intent. It passes the playlist and id to the fragment under the same argument keys
 * that the fragments read. If either string extra is null or empty, no fragment is loaded.
 */
package co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import co.altaria.education.R
import co.altaria.education.data.local.model.Media
import co.altaria.education.ui.base.BaseActivity
import co.altaria.education.ui.base.BaseFragment
import dagger.android.AndroidInjection
import org.apache.commons.lang3.StringUtils

/*
*
* Media Player Activity
* This activity shows a fragment based on the MediaType to be played
* */

class MediaPlayerActivity : BaseActivity() {

  @SuppressLint("ResourceAsColor")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidInjection.inject(this)

    setContentView(R.layout.activity_media_player)
    setupToolbar()

    val nowPlayingId = intent.getIntExtra("EXTRA_NOW_PLAYING_MEDIA_ID", -1)
    val mediaPlaylistSerialized = intent.getStringExtra("EXTRA_MEDIA_PLAYLIST")
    val mediaTypeSerialized = intent.getStringExtra("EXTRA_MEDIA_TYPE")

    if (StringUtils.isNotEmpty(mediaPlaylistSerialized) && StringUtils.isNotEmpty(
        mediaTypeSerialized
      )
    ) {
      val mediaType = getMediaType(mediaTypeSerialized!!)
      loadFragment(mediaType, mediaPlaylistSerialized!!, nowPlayingId)
    }


  }

  private fun setupToolbar() {
    val actionBar = supportActionBar
    val color = ContextCompat.getColor(this, R.color.white)
    actionBar?.apply {
      setBackgroundDrawable(ColorDrawable(color))
      setDisplayHomeAsUpEnabled(true)
      setTitle(R.string.new_farmer)
      elevation = 0f
    }

    // Tints the AppCompat back arrow black with SRC_ATOP so it shows on the white bar, and keeps
    // the default indicator if the drawable cannot be loaded.
    val upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)

    if (upArrow != null) {
      upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP)
      actionBar?.setHomeAsUpIndicator(upArrow)
    }

  }


  private fun getMediaType(serializedMedia: String): Media.MediaType {
    // valueOf needs the exact enum constant name, such as "VIDEO", and any other text throws
    // IllegalArgumentException out of onCreate.
    return Media.MediaType.valueOf(serializedMedia)

  }

  private fun loadFragment(mediaType: Media.MediaType, data: String, nowPlayingId: Int) {
    // The when is used as an expression with no else, so adding a MediaType constant will not
    // compile until it gets a branch here.
    val fragment: BaseFragment = when (mediaType) {
      Media.MediaType.IMAGE -> ImageMediaPlayerFragment.newInstance()
      Media.MediaType.AUDIO -> AudioMediaPlayerFragment.newInstance()
      Media.MediaType.VIDEO -> VideoMediaPlayerFragment.newInstance()
    }
    val args = Bundle()
    args.putString("EXTRA_MEDIA_PLAYLIST", data)
    args.putInt("EXTRA_NOW_PLAYING_MEDIA_ID", nowPlayingId)
    // Arguments are attached before the transaction commits because each fragment parses them in
    // its own onCreate.
    fragment.arguments = args
    supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
  }



  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The toolbar up arrow is treated as a back press, and other items return false so that
      // default handling applies.
      android.R.id.home -> {
        onBackPressed()
        return true
      }
    }
    return false
  }
}
