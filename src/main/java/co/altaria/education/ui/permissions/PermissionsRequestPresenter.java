/*
 * Sends the user's location to the server in three chained asynchronous steps: load the user, load
 * the organisation, then post a SetUserLocationDTO built from both ids and the given coordinates.
 * The coordinates are also saved to PrefManager before and after the upload. Each result reaches
 * the view only while it is attached, and only a failure to load the user reaches
 * onLocationSendingFailed; organisation and upload failures are reported through
 * onLocationSuccessfullySent.
 */
package co.altaria.education.ui.permissions;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.local.model.User;
import co.altaria.education.data.remote.model.SetUserLocationDTO;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.ui.base.BasePresenterImpl;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import timber.log.Timber;

/**
 * Permission Requesting Presenter.
 * Contains the method used to send the initial user's Location.
 */

public class PermissionsRequestPresenter extends BasePresenterImpl<PermissionRequestContract.View> implements PermissionRequestContract.Presenter {
    private UserRepository userRepository;
    private PrefManager prefManager;

    public PermissionsRequestPresenter(UserRepository userRepository, PrefManager prefManager){
        this.userRepository = userRepository;
        this.prefManager = prefManager;
    }

    @Override
    public void sendUserLocation(double lng, double lat, String action, double accuracy, int satellites) {

        // The user from this callback is captured by the nested callbacks below, so the DTO is
        // built only after both lookups succeed.
        userRepository.getUser(new RepositoryCallback<User>() {
            @Override
            public void onSuccess(User user) {
                userRepository.getOrganisation(new RepositoryCallback<Organisation>() {
                    @Override
                    public void onSuccess(Organisation organisation) {
                        // Two string fields are sent empty; accuracy and satellites pass through
                        // unchanged.
                        SetUserLocationDTO dto = new SetUserLocationDTO(user.getId(), organisation.getId(), lng, lat, "", action, "",accuracy,satellites);

                        // LatLng takes latitude first, unlike this method: lng 3.4 and lat 6.5
                        // give LatLng(6.5, 3.4).
                        LatLng currentLatLng = new LatLng(lat, lng);

                        // Saved before the upload, so the stored position changes even if the
                        // request fails.
                        prefManager.setUserLatLng(currentLatLng);

                        userRepository.sendUserLocationToServer(dto, new RepositoryCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {

                                Timber.e("Location Set %s", new Gson().toJson(new LatLng(dto.getLatitude(),dto.getLongitude())));

                                // Stores the position again, rebuilt from the DTO's getters.
                                prefManager.setUserLatLng(new LatLng(dto.getLatitude(), dto.getLongitude()));


                                Timber.d("Set user location success.");

                                if (isViewAttached()) {
                                    getView().onLocationSuccessfullySent();
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                Timber.e(throwable);

                                // An upload failure is logged but still reported as success, so
                                // the activity moves on.
                                if (isViewAttached()) {
                                    getView().onLocationSuccessfullySent();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Timber.e("Get organisation Failed. Organisation not set");

                        if (isViewAttached()) {
                            getView().onLocationSuccessfullySent();
                        }
                    }
                });

            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.e(throwable);

                if (isViewAttached()) {
                    getView().onLocationSendingFailed();
                }
            }
        });

    }
}
