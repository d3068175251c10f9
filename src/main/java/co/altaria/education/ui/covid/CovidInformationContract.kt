/*
 * Declares the view and presenter pair for the COVID information screen: the presenter loads data,
 * and the view gets refreshing, success or error callbacks.
 */
package co.altaria.education.ui.covid

import co.altaria.education.data.local.model.CovidData
import co.altaria.education.ui.base.BasePresenter
import co.altaria.education.ui.base.BaseView

interface CovidInformationContract {

    interface View : BaseView {

        fun setDataRefreshing()

        fun onCovidInformationSuccess(covidData: CovidData)

        fun onError(throwable: Throwable)
    }

    interface Presenter : BasePresenter<CovidInformationContract.View> {

        fun loadCovidInformation()
    }
}
