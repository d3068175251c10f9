package com.jalmevio.surveys.ui.resetpassword;

import com.google.gson.JsonObject;
import com.jalmevio.surveys.R;

/**
 * First step of a password reset: the user name, to which the server sends a reset code.
 */
public class UsernameResetActivity extends ResetStepActivity {

    @Override
    int titleText() {
        return R.string.reset_password;
    }

    @Override
    int hintText() {
        return R.string.username;
    }

    @Override
    boolean submit(String value, String confirmation) {
        prefs.edit().putString("reset_username", value).apply();
        remoteDataSource.forgotPassword(this, value, this, REQUEST_STEP);
        return true;
    }

    @Override
    void onStepDone(JsonObject result) {
        next(PincodeResetActivity.class, 2);
    }
}
