/*
 * Screen that lists the manuals stored in preferences, one row per map key, and opens each row's
 * link through a web document viewer. onCreate injects dependencies before it reads prefManager,
 * sets up the toolbar with an up button, and then fills the list.
 */
package co.altaria.education.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import co.altaria.education.R
import co.altaria.education.data.local.PrefManager
import co.altaria.education.ui.base.BaseActivity
import co.altaria.education.util.MiscUtils
import co.altaria.education.util.UserInterfaceUtil
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class ManualActivity : BaseActivity(){

    private var miscUtils : MiscUtils? = null
    var appManualLinks: Map<String, String> = HashMap()
    @Inject
    lateinit var prefManager: PrefManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before prefManager is read, or the lateinit field throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_manual)
        window.decorView

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        miscUtils = MiscUtils()
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.manual)
        }



        val layout = findViewById<LinearLayout>(R.id.manualsList)
        val manuals = prefManager.getManuals()
        // Each map key becomes a row label; a null map leaves the list empty.
        manuals?.keys?.forEach { manualLink ->
            val manualView = ImageWithDeleteView(this)
            manualView.setText(manualLink)
            // The URL is looked up again at tap time and percent-encoded, so characters in it such
            // as & or ? stay inside the viewer's url parameter.
            manualView.onClick {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(
                        Uri.parse("http://docs.google.com/viewer?url=${Uri.encode(prefManager.getManuals()?.get(manualLink))}"),
                        "text/html"
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            layout.addView(manualView)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                UserInterfaceUtil.shareAppUrl(this)
                false
            }
            // The toolbar up arrow acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

}
