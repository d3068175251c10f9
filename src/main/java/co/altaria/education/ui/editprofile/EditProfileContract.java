/*
 * Declares the two sides of the profile-editing screen. The View lists the display callbacks a
 * presenter drives: per-field validation results, progress, toasts, navigation to verification and
 * failure messages. The Presenter lists the actions the view triggers: loading, validating, saving
 * the profile, syncing quiz scores and starting phone verification.
 */
package co.altaria.education.ui.editprofile;

import co.altaria.education.data.local.model.User;
import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

import java.io.File;

public interface EditProfileContract {

    /**
     * Name and phone each get a required, an invalid and a success callback. Email has no required
     * variant because the presenter accepts an empty email.
     */
    interface View extends BaseView {
        void showProfile(User user);

        void showNameIsRequiredError();

        void showNameIsInvalidError();

        void showNameValidationSuccess();

        void showEmailIsInvalidError();

        void showEmailValidationSuccess();

        void showPhoneNumberIsRequiredError();

        void showPhoneNumberIsInvalidError();

        void showPhoneNumberValidationSuccess();

        void showProfileSavingSuccess();

        void showSyncSuccessToast();

        void showSyncFailedToast();

        void showPhoneNumberNotVerified();

        void showInitiatingPhoneNumberVerificationProgress();

        void hideInitiatingPhoneNumberVerificationProgress();

        void showInitiatingPhoneNumberVerificationError();

        void navigateToVerificationScreen();

        void showLoadingUserProfileError();

        void showSavingProfileError(Throwable e);
    }

    interface Presenter extends BasePresenter<View> {
        void loadUserProfile();

        void validateName(String name);

        void validateEmail(String email);

        void validatePhoneNumber(String phoneNumber, String countryCode);

        void saveQuizScores();

        /**
         * adaptationLevel and climateZone go into the save request, while isPhoneNumberVerified is
         * handed to the repository call beside the request.
         */
        void saveProfile(File imageFile, String fullName, String email, String phoneNumber, String countryCode, int adaptationLevel, int climateZone, boolean isPhoneNumberVerified);

        void initiatePhoneNumberVerification(String phoneNumber, String countryCode);
    }
}
