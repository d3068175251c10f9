/*
 * Fetches education surveys from SurveyRepository on the io scheduler and delivers them on the
 * main thread to the attached view, switching progress and list visibility as it goes. Saving only
 * hands an id to the repository. Logout clears the user session, deletes the stored surveys, and
 * then sends the view to the main screen whether or not the deletion worked. Subscriptions are
 * kept through addDisposable.
 */
package co.altaria.education.ui.main.more;

import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.RxSchedulers;

/**
 * Lists the organisation's education surveys for the More page, saves a chosen one in the
 * background and logs the user out.
 */
public class MorePresenter extends BasePresenterImpl<MoreContract.View>
        implements MoreContract.Presenter {

    private final UserRepository userRepository;
    private final SurveyRepository surveyRepository;
    private final RxSchedulers rxSchedulers;

    public MorePresenter(UserRepository userRepository, SurveyRepository surveyRepository,
                         RxSchedulers rxSchedulers) {
        this.userRepository = userRepository;
        this.surveyRepository = surveyRepository;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void loadSurveys() {
        // Called synchronously, so a view must already be attached when loadSurveys runs.
        getView().showProgress();
        addDisposable(surveyRepository.getSurveys("education")
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(surveys -> {
                    // A result can arrive after the view has been detached, and it is then
                    // dropped.
                    if (!isViewAttached()) return;
                    getView().hideProgress();
                    // An empty list hides the list view but is still passed to showSurveys, which
                    // empties the rows.
                    if (surveys.isEmpty()) {
                        getView().hideSurveysView();
                    } else {
                        getView().showSurveysView();
                    }
                    getView().showSurveys(surveys);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().hideProgress();
                    getView().hideSurveysView();
                }));
    }

    @Override
    public void saveSurvey(int surveyId) {
        // The result of the background save is not observed here.
        surveyRepository.saveSurveyInBackground(surveyId);
    }

    @Override
    public void logout() {
        userRepository.logout();
        addDisposable(surveyRepository.deleteAll()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(this::navigateToMainScreen, throwable -> navigateToMainScreen()));
    }

    @Override
    public void refresh() {
        loadSurveys();
    }

    private void navigateToMainScreen() {
        // Guarded so that a deletion finishing after the view is gone does nothing.
        if (isViewAttached()) {
            getView().navigateToMainScreen();
        }
    }
}
