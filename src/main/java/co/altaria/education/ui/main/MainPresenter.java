/*
 * Decides which screen the main view goes to at launch and, once the user is fully set up, updates
 * the main view and reports device details to the server. initialize runs an ordered chain of
 * checks on the user repository: first use, then login and organisation, then whether the
 * organisation's initial data is loaded. The first check that fails sends the view to its screen
 * and stops the chain. Only when all checks pass does it query infestation surveys to show or hide
 * that section and start a chain of callbacks that sends the device details.
 */
package co.altaria.education.ui.main;

import co.altaria.education.data.remote.model.UpdateDeviceInfoRequestDTO;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.model.Device;
import co.altaria.education.model.ServerDevice;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.RxSchedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {

    /**
     * Supplies the onboarding flags that initialize reads, plus the server device record and the
     * token upload that updateDeviceInfo uses.
     */
    private UserRepository userRepository;
    private SurveyRepository surveyRepository;
    private DeviceUtil deviceUtil;
    private RxSchedulers rxSchedulers;

    @Inject
    public MainPresenter(UserRepository userRepository,
                         SurveyRepository surveyRepository,
                         DeviceUtil deviceUtil,
                         RxSchedulers rxSchedulers) {

        this.userRepository = userRepository;
        this.surveyRepository = surveyRepository;
        this.deviceUtil = deviceUtil;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void initialize() {
        Timber.i("Is First Time Use?: %s", String.valueOf(userRepository.isFirstTimeUse()));

        //If the app was just installed for the first time
        if (userRepository.isFirstTimeUse()) {
            //Go straight to the language selector screen
            getView().navigateToLanguageSelectorScreen();
            // Returning here stops the later checks from also navigating, so each call opens at
            // most one screen.
            return;
        }

        Timber.i("Is User Logged In?: %s", String.valueOf(userRepository.isLoggedIn()));

        //If the user is not logged in or the organisation has not been set
        if (!userRepository.isLoggedIn() || !userRepository.isOrganizationSet()) {
            //Navigate to the Login/Preference screen
            Timber.i("Navigated To Login.");
            // Either missing piece leads here; for example, a logged-in user with no organisation
            // set is still sent to this screen.
            getView().navigateToLoginPreferenceScreen();
            return;
        }

        Timber.i("Is Data Already Preloaded?: %s", String.valueOf(userRepository.isOrganizationInitialDataLoaded()));

        //If the Organization data has not been loaded yet
        if (!userRepository.isOrganizationInitialDataLoaded()) {
            //go to the Splash Screen
            Timber.i("Navigated To Splash.");
            // Reached only by a logged-in user with an organisation whose initial data has not
            // been loaded yet.
            getView().navigateToSplashScreen();
            return;
        }

        // The survey query is handed to the io scheduler, so updateDeviceInfo starts without
        // waiting for its result.
        checkInfestationsAvailability();

        updateDeviceInfo();
    }

    private void checkInfestationsAvailability() {
        // The subscription is registered through the base presenter's addDisposable. The query
        // runs on the io scheduler and results arrive on the main thread, where the view can be
        // touched.
        addDisposable(surveyRepository.getSurveys("infestation")
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(surveys -> {
                    // The view may have detached while the query ran, so both callbacks check
                    // before using it.
                    if (isViewAttached()) {
                        // An empty list hides the section, and one or more infestation surveys
                        // shows it.
                        if (surveys.isEmpty()) {
                            getView().hideInfestationsView();
                        } else {
                            getView().showInfestationsView();
                        }
                    }
                }, e -> {
                    // A failed query is handled like an empty result: it is logged and the section
                    // is hidden.
                    Timber.e(e);
                    if (isViewAttached()) {
                        getView().hideInfestationsView();
                    }
                })
        );
    }

    /**
     * Three steps run in order, each started only from the previous step's onSuccess: read the
     * server device, read the local device details, then send the update. A failure at any step is
     * only logged and ends the chain, and nothing reaches the view.
     */
    private void updateDeviceInfo() {
        //Update Device token
        userRepository.getServerDevice(new RepositoryCallback<ServerDevice>() {
            @Override
            public void onSuccess(ServerDevice serverDevice) {

                // The request pairs the server-side device uuid with the local name, messaging
                // token, app version code and SDK version.
                deviceUtil.getDevice(new DeviceUtil.Callback() {
                    @Override
                    public void onSuccess(Device device) {

                        //Set up the request object
                        UpdateDeviceInfoRequestDTO updateDeviceInfoRequest = new UpdateDeviceInfoRequestDTO(
                                serverDevice.getUuid(),
                                device.getName(),
                                device.getAppFcmToken(),
                                device.getAppVersionCode(),
                                device.getAppSdkVersion()
                        );

                        //Send to server
                        userRepository.sendDeviceTokenToServer(updateDeviceInfoRequest, new RepositoryCallback<Void>() {

                            @Override
                            public void onFailure(Throwable t) {
                                Timber.e(t);
                                Timber.e("HANDLED!!");
                            }

                            // Success needs no action.
                            @Override
                            public void onSuccess(Void voidParam) {
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Timber.e(t);
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.e(t);
            }
        });
    }
}
