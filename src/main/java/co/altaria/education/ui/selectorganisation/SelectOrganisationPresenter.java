/*
 * Coordinates loading and choosing an organisation. getOrganisations fetches the organisations and
 * then the current user; if there is exactly one organisation it is selected automatically,
 * otherwise the list is shown. selectOrganisation reads device details, builds a request with the
 * organisation and sends it through the repository, and on success sends the view to the splash
 * screen. Each load failure goes to one handler and each selection failure to another. Both
 * handlers hide the matching progress state and separate the network-unavailable case from other
 * errors. The view must be attached before either public method is called, because each one calls
 * getView before any asynchronous step.
 */
package co.altaria.education.ui.selectorganisation;

import co.altaria.education.data.local.model.Organisation;
import co.altaria.education.data.local.model.User;
import co.altaria.education.data.remote.model.SelectOrganisationRequestDTO;
import co.altaria.education.data.remote.model.SelectOrganisationResponseDTO;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.model.Device;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.DeviceUtil;

import java.util.List;

public class SelectOrganisationPresenter extends BasePresenterImpl<SelectOrganisationContract.View> implements SelectOrganisationContract.Presenter {

    private UserRepository userRepository;

    private DeviceUtil deviceUtil;

    public SelectOrganisationPresenter(UserRepository userRepository, DeviceUtil deviceUtil) {
        this.userRepository = userRepository;
        this.deviceUtil = deviceUtil;
    }

    @Override
    public void getOrganisations() {
        // There is no attach check here, so calling this while detached would fail.
        getView().showGetOrganisationProgress();
        userRepository.getOrganisations(new RepositoryCallback<List<Organisation>>() {
            @Override
            public void onSuccess(List<Organisation> organisations) {
                // The user is fetched only after the organisations arrive, because
                // showOrganisations needs both.
                userRepository.getUser(new RepositoryCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (isViewAttached()) {
                            getView().hideGetOrganisationProgress();
                            // With exactly one organisation the list is skipped and the request is
                            // sent straight away. With zero or several organisations the list is
                            // shown; when there are none, the spinner holds only the placeholder.
                            if (organisations.size() == 1) {
                                selectOrganisation(organisations.get(0));
                            } else {
                                getView().showOrganisations(user, organisations);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        handleGetOrganisationsFailed(t);
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                handleGetOrganisationsFailed(t);
            }
        });
    }

    /**
     * Both fetch stages share this handler, so a failure fetching the user looks the same to the
     * view as a failure fetching organisations.
     */
    private void handleGetOrganisationsFailed(Throwable t) {
        if (isViewAttached()) {
            getView().hideGetOrganisationProgress();
            if (t instanceof NetworkNotAvailableException) {
                getView().showNoNetworkAvailableError();
            } else {
                getView().showGetOrganisationsError(t.getMessage());
            }
        }
    }

    @Override
    public void selectOrganisation(Organisation organisation) {
        // The activity passes null when the placeholder row is selected.
        if (organisation != null) {
            getView().showProgress();
            deviceUtil.getDevice(new DeviceUtil.Callback() {
                @Override
                public void onSuccess(Device device) {
                    // The request combines the device's id, name, push token, version code and SDK
                    // version with the chosen organisation.
                    SelectOrganisationRequestDTO params = new SelectOrganisationRequestDTO(
                            device.getId(),
                            device.getName(),
                            device.getAppFcmToken(),
                            device.getAppVersionCode(),
                            device.getAppSdkVersion(),
                            organisation
                    );

                    userRepository.selectOrganisation(params, new RepositoryCallback<SelectOrganisationResponseDTO>() {
                        @Override
                        public void onSuccess(SelectOrganisationResponseDTO organisationResponse) {
                            // The response body is not read; success alone leads to the splash
                            // screen.
                            if (isViewAttached()) {
                                getView().hideProgress();
                                getView().navigateToSplash();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            handleOrganizationSelectionFailed(t);
                        }
                    });
                }

                @Override
                public void onFailure(Throwable t) {
                    handleOrganizationSelectionFailed(t);
                }
            });
        } else {
            getView().showNoOrganisationSelectedError();
        }
    }

    /**
     * This is reached from either the device lookup or the repository call, and it re-enables the
     * controls before reporting the error.
     */
    private void handleOrganizationSelectionFailed(Throwable t) {
        if (isViewAttached()) {
            getView().hideProgress();

            if (t instanceof NetworkNotAvailableException) {
                getView().showNoNetworkAvailableError();
            } else {
                getView().showOrganisationSelectionError(t.getMessage());
            }

        }
    }
}
