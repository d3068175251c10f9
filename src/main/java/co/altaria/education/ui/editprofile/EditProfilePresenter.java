/*
 * Drives the edit-profile screen. It loads the stored user, validates the name, email and phone
 * number, and saves the profile through UserRepository after fetching device details from
 * DeviceUtil. The three validity flags are shared state: each validate method sets its flag and
 * reports the outcome to the view, and saveProfile and initiatePhoneNumberVerification read the
 * flags right after calling those methods. Every repository callback checks isViewAttached before
 * touching the view, since the screen may be gone when the result arrives, while the synchronous
 * entry points call getView directly. Quiz scores are synced separately through SurveyRepository.
 */
package co.altaria.education.ui.editprofile;

import co.altaria.education.data.local.model.User;
import co.altaria.education.data.remote.model.InitiatePhoneNumberRequestDTO;
import co.altaria.education.data.remote.model.SaveProfileRequestDTO;
import co.altaria.education.data.repository.RepositoryCallback;
import co.altaria.education.data.repository.SurveyRepository;
import co.altaria.education.data.repository.UserRepository;
import co.altaria.education.data.repository.exception.NetworkNotAvailableException;
import co.altaria.education.model.Device;
import co.altaria.education.ui.base.BasePresenterImpl;
import co.altaria.education.util.DeviceUtil;
import co.altaria.education.util.ValidationUtil;

import java.io.File;

import timber.log.Timber;

public class EditProfilePresenter extends BasePresenterImpl<EditProfileContract.View> implements EditProfileContract.Presenter {

    private final UserRepository userRepository;
    private final SurveyRepository surveyRepository;
    private final DeviceUtil deviceUtil;

    /**
     * Each flag holds the result of the most recent validate call for its field and is only
     * meaningful when read right after that call.
     */
    private boolean isNameValid;
    private boolean isEmailValid;
    private boolean isPhoneNumberValid;

    public EditProfilePresenter(UserRepository userRepository, SurveyRepository surveyRepository, DeviceUtil deviceUtil) {
        this.userRepository = userRepository;
        this.surveyRepository = surveyRepository;
        this.deviceUtil = deviceUtil;
    }

    @Override
    public void loadUserProfile() {

        // Called with no attach check, so loadUserProfile must only run while the view is
        // attached.
        getView().showProgress();

        userRepository.getUser(new RepositoryCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (!isViewAttached()) {
                    return;
                }

                getView().hideProgress();
                getView().showProfile(user);

                // For an unverified number, a prompt is shown in addition to the loaded profile.
                if (!user.isPhoneNumberVerified()) {
                    getView().showPhoneNumberNotVerified();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // The error is logged even when the view is gone, though nothing is shown then.
                Timber.e(e);

                if (isViewAttached()) {
                    getView().hideProgress();
                    getView().showLoadingUserProfileError();
                }
            }
        });
    }

    @Override
    public void validateName(String name) {
        // Cleared first, so every early return below leaves the name marked invalid.
        isNameValid = false;

        if (ValidationUtil.isStringNullOrEmpty(name)) {
            getView().showNameIsRequiredError();
            return;
        }

        if (!ValidationUtil.isNameValid(name)) {
            getView().showNameIsInvalidError();
            return;
        }

        isNameValid = true;
        getView().showNameValidationSuccess();
    }

    @Override
    public void validateEmail(String email) {
        // A null or empty email skips validation and counts as valid, which makes the field
        // optional. For example, "" sets isEmailValid to true with no view call, while a non-empty
        // value that fails isEmailValid returns with the flag false.
        if (!ValidationUtil.isStringNullOrEmpty(email)) {
            isEmailValid = false;

            if (!ValidationUtil.isEmailValid(email)) {
                getView().showEmailIsInvalidError();
                return;
            }

            getView().showEmailValidationSuccess();
        }
        // Reached both for empty input and for a non-empty address that passed the format check.
        isEmailValid = true;
    }

    @Override
    public void validatePhoneNumber(String phoneNumber, String countryCode) {
        // Reset first so either error return leaves the phone number invalid.
        isPhoneNumberValid = false;

        if (ValidationUtil.isStringNullOrEmpty(phoneNumber)) {
            getView().showPhoneNumberIsRequiredError();
            return;
        }

        // The empty case has already returned, so only the format check for the given country code
        // decides here.
        if (!ValidationUtil.isStringNullOrEmpty(phoneNumber) && !ValidationUtil.isPhoneNumberValid(phoneNumber, countryCode)) {
            getView().showPhoneNumberIsInvalidError();
            return;
        }

        isPhoneNumberValid = true;
        getView().showPhoneNumberValidationSuccess();
    }

    /**
     * Validates the input and saves the profile to the repository
     * @param email The email of the user
     * @param phoneNumber The phone number of the user
     * @param countryCode The country for which the phone number belongs to
     * @param adaptationLevel The adaptation level of the user.
     * @param climateImpactZone The climate zone where the user belongs; 0 falls back to zone 3.
     * @param phoneNumberVerified Whether or not the user has verified the phone number.
     */
    @Override
    public void saveProfile(File imageFile, String fullName, String email, String phoneNumber, String countryCode, int adaptationLevel, int climateImpactZone, boolean phoneNumberVerified) {
        // Each check runs only after the earlier one passed: email after a valid name, phone after
        // a valid email. As a result the view shows only the first failing field. The test below
        // short-circuits in the same order, so it never reads a flag left over from an earlier
        // call.
        validateName(fullName);

        if (isNameValid) {
            validateEmail(email);
        }

        if (isNameValid && isEmailValid) {
            validatePhoneNumber(phoneNumber, countryCode);
        }

        if (!isNameValid || !isEmailValid || !isPhoneNumberValid) {
            return;
        }

        // Progress stays up until the success callback or handleSavingProfileFailed hides it, and
        // either does so only if the view is still attached.
        getView().showProgress();

        deviceUtil.getDevice(new DeviceUtil.Callback() {
            @Override
            public void onSuccess(Device device) {
                // Arguments go in with phoneNumber ahead of email, unlike this method's parameter
                // order, together with the device's FCM token and id.
                SaveProfileRequestDTO saveProfileRequestDTO = new SaveProfileRequestDTO(
                        imageFile,
                        fullName,
                        phoneNumber,
                        email,
                        device.getAppFcmToken(),
                        device.getId(),
                        adaptationLevel,
                        climateImpactZone == 0 ? 3 : climateImpactZone,
                        countryCode);

                // The verified flag travels as a separate argument of saveUser rather than inside
                // the request object.
                userRepository.saveUser(saveProfileRequestDTO, new RepositoryCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().showProfileSavingSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        handleSavingProfileFailed(e);
                    }
                }, phoneNumberVerified);
            }

            @Override
            public void onFailure(Throwable e) {
                // If the device cannot be read, the save is abandoned and reported through the
                // same handler as a failed save.
                handleSavingProfileFailed(e);
            }
        });
    }

    @Override
    public void initiatePhoneNumberVerification(String phoneNumber, String countryCode) {
        // Reuses the phone validation so errors appear on the field. Only the phone number goes
        // into the request; the country code is used just for validation.
        validatePhoneNumber(phoneNumber, countryCode);

        if (!isPhoneNumberValid) {
            return;
        }

        // Uses its own progress callbacks, separate from showProgress, so it can run alongside the
        // profile form.
        getView().showInitiatingPhoneNumberVerificationProgress();
        InitiatePhoneNumberRequestDTO initiatePhoneNumberRequestDTO = new InitiatePhoneNumberRequestDTO(phoneNumber);

        userRepository.initiatePhoneNumberVerification(initiatePhoneNumberRequestDTO, new RepositoryCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (isViewAttached()) {
                    getView().hideInitiatingPhoneNumberVerificationProgress();
                    getView().navigateToVerificationScreen();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (isViewAttached()) {
                    getView().hideInitiatingPhoneNumberVerificationProgress();
                    getView().showInitiatingPhoneNumberVerificationError();
                }
            }
        });
    }

    /**
     * Shared by both failure paths of saveProfile. It hides progress and passes the throwable to
     * the view, first showing the no-network notice when the cause is a
     * NetworkNotAvailableException.
     */
    private void handleSavingProfileFailed(Throwable e) {
        if (isViewAttached()) {
            getView().hideProgress();

            if (e instanceof NetworkNotAvailableException) {
                getView().showNoNetworkAvailableError();
            }

            getView().showSavingProfileError(e);
        }
    }

    @Override
    public void saveQuizScores() {
        // The sync result is reported only as a toast; no progress is shown, and the outcome is
        // logged whether or not the view is attached.
        surveyRepository.syncSurvey(new RepositoryCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                Timber.d("Saved Survey.");

                if (isViewAttached()) {
                    getView().showSyncSuccessToast();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Timber.e(e);

                if (isViewAttached()) {
                    getView().showSyncFailedToast();
                }
            }
        });
    }
}
