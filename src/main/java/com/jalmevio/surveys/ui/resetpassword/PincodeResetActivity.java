/*
 * Stores the entered code as "reset_token" and sends it to validateOTP with the stored
 * "reset_username". On success it moves to SetNewPasswordActivity and records reset level 3.
 */
package com.jalmevio.surveys.ui.resetpassword;

import com.google.gson.JsonObject;
import com.jalmevio.surveys.R;

/**
 * Second step of a password reset: the code the server sent, checked by verify-reset-code.
 */
public class PincodeResetActivity extends ResetStepActivity {

    @Override
    int titleText() {
        return R.string.enter_reset_code;
    }

    @Override
    int hintText() {
        return R.string.reset_code;
    }

    @Override
    boolean submit(String value, String confirmation) {
        // The code is stored before the request goes out, so it is kept even if validation fails.
        prefs.edit().putString("reset_token", value).apply();
        remoteDataSource.validateOTP(this, prefs.getString("reset_username", ""), value, this, REQUEST_STEP);
        return true;
    }

    @Override
    void onStepDone(JsonObject result) {
        next(SetNewPasswordActivity.class, 3);
    }
}
