/*
 * Declares the crop selection screen: the presenter loads or refreshes crops and checks a
 * selection, and the view shows the crops, one of three errors, or moves to weather.
 */
package co.altaria.education.ui.cropinformation

import co.altaria.education.model.Crop
import co.altaria.education.ui.base.BasePresenter
import co.altaria.education.ui.base.BaseView

interface CropInfoContract {

    interface View : BaseView {

        fun showCrops(crops: List<Crop>)

        fun showNoCropSelectedError()

        fun showCropSelectionLimitError()

        fun showLoadingCropsError()

        fun navigateToWeather()
    }

    interface Presenter : BasePresenter<View> {

        fun loadCrops()

        fun refresh()

        fun getWeatherInfoForCrops(crops: List<Crop>)
    }
}
