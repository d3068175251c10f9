package co.altaria.education.ui.article

import android.content.Context
import android.webkit.WebView

import com.yariksoffice.lingver.Lingver

class WebViewLocaleHelper(private val context: Context) {

    private var requireWorkaround = true

    /**
     * Runs at most once per helper instance. Creating a WebView can replace the default locale, so
     * Lingver reapplies the app locale after a throwaway WebView is created and destroyed.
     */
    fun implementWorkaround() {
        if (requireWorkaround) {
            requireWorkaround = false
            // init the WebView instance
            WebView(context).destroy()

            // reset the default locale to the app locale
            Lingver.getInstance().apply {
                setLocale(context, getLocale())
            }
        }
    }
}
