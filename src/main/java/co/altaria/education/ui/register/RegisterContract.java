package co.altaria.education.ui.register;

import co.altaria.education.ui.base.BasePresenter;
import co.altaria.education.ui.base.BaseView;

/**
 * Register contract
 */
public interface RegisterContract {

    /**
     * Register contract view
     */
    interface View extends BaseView {

        /**
         * Show name is required error
         */
        void showNameIsRequiredError();


        /**
         * Show name is invalid error
         */
        void showNameIsInvalidError();


        /**
         * Show name validation success
         */
        void showNameValidationSuccess();


        /**
         * Show phone number is required error
         */
        void showPhoneNumberIsRequiredError();


        /**
         * Show phone number is invalid error
         */
        void showPhoneNumberIsInvalidError();


        /**
         * Show phone number validation success
         */
        void showPhoneNumberValidationSuccess();


        /**
         * Show password is required error
         */
        void showPasswordIsRequiredError();


        /**
         * Show password is invalid error
         */
        void showPasswordIsInvalidError();


        /**
         * Show password validation success
         */
        void showPasswordValidationSuccess();


        /**
         * Navigate to select organization screen
         */
        void navigateToSelectOrganizationScreen();


        /**
         * Show register error
         *
         * @param error - Error message
         */
        void showRegisterError(String error);

        /**
         * Show age range is required error
         *
         */
        void showAgeIsRequiredError();

    }


    /**
     * Register contract presenter
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * Validate name
         *
         * @param name - Name
         */
        void validateName(String name);


        /**
         * Validate phone number
         *
         * @param phoneNumber - Phone Number
         * @param countryISO  - Country ISO Code
         */
        void validatePhoneNumber(String phoneNumber, String countryISO);


        /**
         * Validate password
         *
         * @param password
         */
        void validatePassword(String password);


        /**
         * Register
         *
         * @param name        - Display name
         * @param phoneNumber - Phone number
         * @param countryISO  - Country ISO Code
         * @param password    - Password
         * @param gender      - Gender
         */
        void register(String name, String phoneNumber, String countryISO, String password, String gender,
                      int yearOfBirth, int organisation_id, String sso_id);

    }
}
