/*
 * Declares what the profile and password screens and their shared presenter call on each other.
 * Results come back as a request code that says which request succeeded or failed.
 */
package com.jalmevio.surveys.ui.editprofile;

import com.google.gson.JsonObject;
import com.jalmevio.surveys.ui.base.BasePresenter;
import com.jalmevio.surveys.ui.base.BaseView;

import java.io.File;

/** Contract of the profile and password screens. */
public interface EditProfileContract {
    interface MyView extends BaseView {
        void hideProgress();

        void setUpdatedData(JsonObject response);

        /**
         * The code is the request code EditProfilePresenter passes back: UPDATE_PROFILE or
         * UPDATE_PASSWORD.
         */
        void showError(int code);

        void showSuccess(int code);
    }

    interface Presenter extends BasePresenter {
        void updateProfile(File file, String name, String email, String phoneNumber, String deviceId, String gcmCode);

        void updatePassword(String oldPassword, String newPassword);
    }
}
