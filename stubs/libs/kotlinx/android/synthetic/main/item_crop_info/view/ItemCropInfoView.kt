// Stand-in for the Kotlin synthetic view properties of layout item_crop_info
// (kotlinx.android.synthetic, from the removed kotlin-android-extensions compiler plugin): each
// property finds its view in the item's view tree by id.
package kotlinx.android.synthetic.main.item_crop_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.altaria.education.R

val View.image_view_crop_checkbox: ImageView
    get() = findViewById(R.id.image_view_crop_checkbox)

val View.image_view_selected: ImageView
    get() = findViewById(R.id.image_view_selected)

val View.image_view_crop: ImageView
    get() = findViewById(R.id.image_view_crop)

val View.text_view_crop_name: TextView
    get() = findViewById(R.id.text_view_crop_name)
