/*
 * Drives the crop selection screen. It loads crops from the repository on the IO scheduler and
 * delivers them on the main thread, forces a repository refresh, and checks a chosen selection
 * before navigating. Each subscription is registered through addDisposable. Every result callback
 * checks isViewAttached before it touches the view, but showProgress is called directly.
 */
package co.altaria.education.ui.cropinformation

import co.altaria.education.data.repository.CropRepository
import co.altaria.education.data.repository.exception.NetworkNotAvailableException
import co.altaria.education.model.Crop
import co.altaria.education.ui.base.BasePresenterImpl
import co.altaria.education.util.RxSchedulers
import io.reactivex.Completable
import timber.log.Timber

class CropInfoPresenter(
    val repository: CropRepository,
    val rxSchedulers: RxSchedulers,
) :
    BasePresenterImpl<CropInfoContract.View>(), CropInfoContract.Presenter {

    companion object {
        /**
         * The most crops a user may pick; a selection of 4 gets the limit error, while 3 is
         * allowed.
         */
        const val CROP_SIZE_LIMIT = 3
    }

    override fun loadCrops() {

        view.showProgress()

        addDisposable(
            repository.getAll()
                .observeOn(rxSchedulers.mainThread())
                .subscribeOn(rxSchedulers.io())
                .subscribe({ crops ->

                    if (isViewAttached()) {
                        view.hideProgress()
                        view.showCrops(crops)
                    }
                }) { throwable ->
                    Timber.e(throwable)

                    // Load failures are logged, the progress indicator is hidden and the user
                    // sees a loading error message.
                    if (isViewAttached()) {
                        view.hideProgress()
                        view.showLoadingCropsError()
                    }
                })
    }

    /**
     * Passes true to getAll and discards the emitted crops, waiting only for completion, so the
     * view is not given a new list here.
     */
    override fun refresh() {

        view.showProgress()

        addDisposable(
            Completable.fromObservable(repository.getAll(true))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe({

                    if (isViewAttached()) {
                        view.hideProgress()
                    }
                }) { throwable ->

                    if (isViewAttached()) {
                        view.hideProgress()

                        // Only a missing network gets a message; other refresh failures just hide
                        // the progress indicator and are not logged.
                        if (throwable is NetworkNotAvailableException) {
                            view.showNoNetworkAvailableError()
                        }
                    }
                }
        )
    }

    /**
     * The checks run in order, empty first and then over the limit: 0 crops gives the no-selection
     * error, 2 navigates, 5 gives the limit error.
     */
    override fun getWeatherInfoForCrops(crops: List<Crop>) {

        if (crops.isEmpty()) {
            view.showNoCropSelectedError()
        } else if (crops.size > CROP_SIZE_LIMIT) {
            view.showCropSelectionLimitError()
        } else view.navigateToWeather()
    }

}
