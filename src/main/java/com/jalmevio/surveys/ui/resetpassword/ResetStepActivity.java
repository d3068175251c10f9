/*
 * Shared frame for one reset step. onCreate builds the screen from the subclass's title and hint,
 * and shows the confirmation field only when needsConfirmation returns true. submitStep rejects an
 * empty trimmed value, then passes the value and confirmation to the subclass's submit, which
 * sends the request with this activity as callback. onSuccess runs the subclass's onStepDone on
 * the UI thread; PincodeResetActivity, for example, calls next there. Any failure shows one
 * generic toast.
 */
package com.jalmevio.surveys.ui.resetpassword;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;

/**
 * One step of the password reset that LoginActivity.forgotPassword resumes by the stored
 * "password_reset_level": the user name (forgot-password), the code sent to the user
 * (verify-reset-code, level 2), the new password (reset-password, level 3).
 */
abstract class ResetStepActivity extends AppCompatActivity implements RemoteDataSource.RemoteDataSourceInterface {

    /**
     * One request code shared by every step; the callbacks ignore it, since each screen sends only
     * one request.
     */
    static final int REQUEST_STEP = 1;

    SharedPreferences prefs;
    RemoteDataSource remoteDataSource;
    EditText field, confirmField;

    abstract int titleText();

    abstract int hintText();

    /** Sends the step's request, or returns false after telling the user what is wrong. */
    abstract boolean submit(String value, String confirmation);

    abstract void onStepDone(JsonObject result);

    /**
     * Returns false by default; a step that needs the value typed twice overrides it.
     */
    boolean needsConfirmation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_step);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        remoteDataSource = new RemoteDataSource(this, null);

        ((TextView) findViewById(R.id.title)).setText(titleText());
        field = findViewById(R.id.value);
        field.setHint(hintText());
        confirmField = findViewById(R.id.confirm_value);
        confirmField.setVisibility(needsConfirmation() ? View.VISIBLE : View.GONE);
    }

    public void submitStep(View view) {
        String value = field.getText().toString().trim();
        if (value.isEmpty()) {
            Toast.makeText(this, R.string.field_required, Toast.LENGTH_LONG).show();
            return;
        }
        // The result of submit is not used here; a false return has already told the user what is
        // wrong.
        submit(value, confirmField.getText().toString().trim());
    }

    /**
     * Stores the level before leaving, so a later reset resumes from it. A null step only records
     * the level and closes.
     */
    void next(Class<?> step, int level) {
        prefs.edit().putInt("password_reset_level", level).apply();
        if (step != null) startActivity(new Intent(this, step));
        finish();
    }

    @Override
    public void onSuccess(JsonObject result, int requestCode) {
        // Both callbacks switch to the UI thread before touching views or showing a toast.
        runOnUiThread(() -> onStepDone(result));
    }

    @Override
    public void onFailure(Exception e, int requestCode, String message) {
        runOnUiThread(() -> Toast.makeText(this, R.string.reset_failed, Toast.LENGTH_LONG).show());
    }

    @Override
    public void onRequestComplete(Exception e, Object result, int requestCode) {
    }

    @Override
    public void onFileDownloadSuccess(String result, int requestCode) {
    }

    @Override
    public void updateProgressDialogText() {
    }
}
