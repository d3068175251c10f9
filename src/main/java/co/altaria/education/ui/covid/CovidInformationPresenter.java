/*
 * Loads COVID case data for the attached view through UserRepository. It updates the view's
 * progress and status before the request starts, runs the request on the I/O scheduler, and
 * delivers the outcome on the main thread. The subscription is registered with addDisposable so
 * the base presenter can cancel it.
 */
package co.altaria.education.ui.covid;

import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.RxSchedulers;

public class CovidInformationPresenter extends BasePresenterImpl<CovidInformationContract.View> implements CovidInformationContract.Presenter {

    private UserRepository userRepository;
    private RxSchedulers rxSchedulers;

    public CovidInformationPresenter(UserRepository userRepository, RxSchedulers rxSchedulers) {
        this.userRepository = userRepository;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void loadCovidInformation() {
        // Both calls run synchronously, so a view must already be attached.
        getView().showProgress();;
        getView().setDataRefreshing();
        // Either callback first hides the progress bar, then forwards the data or the throwable to
        // the view.
        addDisposable(userRepository.getCovidInformation().subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.mainThread())
                .subscribe(covidData -> {
                    getView().hideProgress();
                    getView().onCovidInformationSuccess(covidData);
                }, throwable -> {
                    getView().hideProgress();
                    getView().onError(throwable);
                }));
    }
}
