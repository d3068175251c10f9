/*
 * Data binding adapter: app:goneUnless shows the view only when the bound value is true; false or
 * null sets it to GONE.
 */
package co.altaria.education.util

import android.view.View
import androidx.databinding.BindingAdapter

object AppBindingAdapter {
	@JvmStatic
	@BindingAdapter("app:goneUnless")
	fun goneUnless(view: View, visible: Boolean? = true) {
		view.visibility = if (visible == true) View.VISIBLE else View.GONE
	}
}
