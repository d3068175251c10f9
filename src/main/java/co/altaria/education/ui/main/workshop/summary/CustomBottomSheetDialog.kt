/*
 * A rounded bottom-sheet dialog that sizes its sheet to a fraction of the window height and keeps
 * it open. onCreate registers a show listener, so the sizing runs each time the dialog is shown.
 * That listener reads the height through getWindowHeight, resizes the sheet container and installs
 * a state callback. The callback pushes every drag or partial state back to expanded and dismisses
 * the dialog when the sheet is hidden.
 */
package co.altaria.education.ui.main.workshop.summary

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import co.altaria.education.R
import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber

class CustomBottomSheetDialog : RoundedBottomSheetDialog {
    val mContext: Context
    /**
     * Fraction of the window height given to the sheet; at the 0.875 default a 1920-pixel window
     * gives a 1680-pixel sheet.
     */
    private val heightRatio: Double

    constructor(
        mContext: Context,
        heightRatio: Double = 0.875
    ) : super(mContext) {

        this.mContext = mContext
        this.heightRatio = heightRatio
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast of di throws if the dialog shown is not a BottomSheetDialog.
        setOnShowListener { di ->
            val d: BottomSheetDialog = di as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(R.id.design_bottom_sheet)
            // design_bottom_sheet is the Material container that holds the content; the !! throws
            // if it is not found.
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
            val layoutParams = bottomSheet.layoutParams
            val windowHeight = getWindowHeight()
            if (layoutParams != null) {
                // With no layout params the height is left unchanged.
                layoutParams.height = (heightRatio * windowHeight).toInt()
            }
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Keep the sheet expanded unless it is hidden
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> di.dismiss()
                        BottomSheetBehavior.STATE_DRAGGING,
                        BottomSheetBehavior.STATE_COLLAPSED,
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            Timber.e("dragging")
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        BottomSheetBehavior.STATE_SETTLING -> {
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    /**
     * Height of the default display in pixels; if the window or its manager is null the metrics
     * are never filled and the fresh DisplayMetrics value is returned.
     */
    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
}
