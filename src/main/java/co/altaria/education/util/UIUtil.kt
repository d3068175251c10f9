/*
 * Shows a single-choice dialog for picking the API domain from the baseUrl entries. It preselects
 * the URL stored in PrefManager, or PRODUCTION when none is stored. Each pick stores the chosen
 * URL and calls app.recreateComponent at once. OK stores it again, rebuilds once more and then
 * notifies the callback, while Cancel only dismisses, so a domain picked before cancelling stays
 * stored.
 */
package co.altaria.education.util

import android.content.Context
import android.content.DialogInterface

import co.altaria.education.App
import co.altaria.education.R
import co.altaria.education.data.local.PrefManager
import co.altaria.education.ui.loginpreference.LoginPreferenceActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder

object UIUtil {

    fun showCustomUrlDialog(context: Context, prefManager: PrefManager, app: App, callBack: LoginPreferenceActivity.Callback) {
        // This order, with STAGING before TEST, sets both the order the list shows and the indexes
        // used below.
        val urls = arrayOf(
            baseUrl.PRODUCTION,
            baseUrl.STAGING, baseUrl.TEST, baseUrl.TESTING
        )
        var selectedUrl = baseUrl.PRODUCTION

        val finalUrl = prefManager.baseUrl?: ""
        if(finalUrl.isNotEmpty()){
            selectedUrl = urls.filter { it.url == finalUrl }[0]
        }
        // The choice listener updates selectedIndex, and the OK handler reads it.
        var selectedIndex = urls.indexOf(selectedUrl)

        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(context.resources.getString(R.string.mde_select_domain))
            .setNeutralButton(
                context.resources.getString(R.string.cancel)
            ) { di: DialogInterface, _ ->
                di.dismiss()
            }
            .setPositiveButton(
                context.resources.getString(R.string.ok)
            ) { di: DialogInterface, _ ->
                prefManager.baseUrl = urls[selectedIndex].url
                app.recreateComponent()
                callBack.onCustomUrlSelected()
                di.dismiss()
            }

        builder.setSingleChoiceItems(
            urls.map { it.urlName }.toTypedArray(),
            selectedIndex
        ) { _, position ->
            selectedIndex = position
            prefManager.baseUrl = urls[selectedIndex].url
            app.recreateComponent()
        }.show()

    }
}
