package com.jalmevio.surveys.ui.resetpassword;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.jalmevio.surveys.R;

/**
 * Last step of a password reset: the new password, typed twice, at least 8 characters (as in
 * ChangePasswordActivity); reset-password then sets it and the user signs in again.
 */
public class SetNewPasswordActivity extends ResetStepActivity {

    @Override
    int titleText() {
        return R.string.new_password;
    }

    @Override
    int hintText() {
        return R.string.new_password;
    }

    @Override
    boolean needsConfirmation() {
        return true;
    }

    @Override
    boolean submit(String value, String confirmation) {
        if (!value.equals(confirmation)) {
            Toast.makeText(this, R.string.passwords_not_match, Toast.LENGTH_LONG).show();
            return false;
        }
        if (value.length() < 8) {
            Toast.makeText(this, R.string.weak_password, Toast.LENGTH_LONG).show();
            return false;
        }
        remoteDataSource.submitNewPassword(this, prefs.getString("reset_username", ""),
                prefs.getString("reset_token", ""), value, this, REQUEST_STEP);
        return true;
    }

    @Override
    void onStepDone(JsonObject result) {
        Toast.makeText(this, R.string.password_changed_successfully, Toast.LENGTH_LONG).show();
        next(null, 0);
    }
}
