/*
 * Compound view that inflates a manual row layout into itself and exposes a text setter and a
 * click hook on the inner container. Both act through nullable references that initView fills
 * during construction, so they work as soon as the view exists.
 */
package co.altaria.education.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.altaria.education.R

class ImageWithDeleteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): ConstraintLayout(context, attrs) {

    private var mainView : ConstraintLayout? = null
    private var manual : TextView? = null
    init {
        initView()
    }

    fun setText(manualLink: String) {
        manual?.text = manualLink
    }


    fun  onClick(click: () -> Unit) {
        mainView?.setOnClickListener{click()}
    }

    var onTextClickListener : OnClickListener? = null

    private fun initView() {
        // Passing this as the root attaches the layout as children, so the ids below are found
        // inside this view.
        val view: View = inflate(context, R.layout.layout_manual, this)
        mainView = view.findViewById(R.id.mainView)
        manual = view.findViewById(R.id.manual)
    }



}
