/*
 * Changes the user's password in two steps driven by one button. The first press checks the typed
 * current password against the stored one; on a match it swaps the current-password layout for the
 * new-password layout and relabels the button. The second press validates the new password and
 * asks EditProfilePresenter to update it. The presenter answers through the MyView callbacks, and
 * only the progress, success and error ones act here. On success the new password replaces the
 * stored one, so the next first-step check compares against it.
 */
package com.jalmevio.surveys.ui.editprofile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.ui.base.BaseActivity;

import javax.inject.Inject;

public class ChangePasswordActivity extends BaseActivity implements EditProfileContract.MyView {
    JalmevioApplication app;
    @Inject
    EditProfilePresenter presenter;
    EditText currentPasswordEditText, newPasswordEditText, confPasswordEditText;
    Button updateBtn;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    LinearLayout currentLayout, newLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // FLAG_SECURE keeps this screen out of screenshots and the recent-apps preview.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_change_password);

        // Injection must run before presenter.attachView below, because it is what fills the
        // presenter field.
        DaggerAppComponent.create().inject(this);
        app = new JalmevioApplication();

        currentPasswordEditText = findViewById(R.id.current_password);
        newPasswordEditText = findViewById(R.id.new_password);
        confPasswordEditText = findViewById(R.id.conf_password);

        updateBtn = findViewById(R.id.btn_action);

        currentLayout = findViewById(R.id.current_password_layout);
        newLayout = findViewById(R.id.new_password_layout);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter.attachView(this);

    }

    @Override
    public void positiveButtonClicked() {

    }

    @Override
    public void negativeButtonClicked() {

    }

    @Override
    public void neutralButtonClicked() {

    }

    @Override
    public void setUpdatedData(JsonObject response){

    }

    @Override
    public void showSuccess(int code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChangePasswordActivity.this);
        builder.setTitle(R.string.change_password);
        builder.setMessage(R.string.password_changed_successfully);
        builder.setPositiveButton(R.string.finish, (dialog, id) -> {
            dialog.dismiss();
            finish();
        });
        builder.show();

        // The new password is read back from the field when success arrives, trimmed as it was
        // when sent. It is then stored so that processCurrent accepts it next time.
        String password = newPasswordEditText.getText().toString().trim();
        preferenceManager.put("password", password);
    }

    @Override
    public void showError(int code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChangePasswordActivity.this);
        builder.setTitle(R.string.change_password);
        builder.setMessage(R.string.unable_to_change_password);
        builder.setPositiveButton(R.string.dismiss, (dialog, id) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void startNewActivity(Intent intent, boolean finish) {

    }

    @Override
    public void showToast() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void closeView() {

    }

    @Override
    public void showProgress(ProgressDialog progressDialog) {
        // The passed dialog is ignored. A new non-cancellable one is shown and the button is
        // disabled, so the button cannot start a second request while this one runs.
        updateBtn.setEnabled(false);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setTitle(getString(R.string.updating_profile));
        this.progressDialog.show();
    }

    @Override
    public void hideProgress() {
        updateBtn.setEnabled(true);
        // The guard means a call before any showProgress leaves the dialog alone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the event still goes to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);

    }

    public void submitNewPassword() {
        String newPassword = newPasswordEditText.getText().toString().trim();
        String confirmPassword = confPasswordEditText.getText().toString().trim();
        // Checks run in order (empty, match, length) and only the first failure is reported. For
        // example, "abc" typed twice passes the match check and is then rejected as weak, since 3
        // < 8.
        if(!newPassword.isEmpty() && !confirmPassword.isEmpty()) {
            if(newPassword.equals(confirmPassword)) {
                if(newPassword.length() >= 8) {
                    // The current password sent is the stored one, or the pin code if none was
                    // stored, not the typed text. processCurrent has already required the two to
                    // be equal.
                    String password = preferenceManager.getString("password", preferenceManager.getString("pin_code", ""));
                    presenter.updatePassword(password, newPassword);
                }else {
                    Toast.makeText(this, getResources().getString(R.string.weak_password), Toast.LENGTH_LONG)
                            .show();
                }
            }else {
                Toast.makeText(this, getResources().getString(R.string.passwords_not_match), Toast.LENGTH_LONG)
                        .show();
            }
        }else {
            Toast.makeText(this, getResources().getString(R.string.please_provide_password), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void onPermissionGranted() {

    }

    @Override
    protected void finalizeQuestion() {

    }

    public void initPassword(View view) {
        Button button = (Button) view;
        // Which layout is visible tells which step this press belongs to.
        boolean current = currentLayout.getVisibility() == View.VISIBLE;
        if(current) {
            processCurrent(button);
        }else
            submitNewPassword();
    }

    void processCurrent(Button button) {
        String defaultPass = preferenceManager.getString("pin_code", "");
        // The stored password wins. A user who never changed it is checked against the saved pin
        // code, and with neither saved the value is empty.
        String password = preferenceManager.getString("password", defaultPass);
        // The typed text is compared exactly as entered, without the trimming applied to new
        // passwords.
        String current = currentPasswordEditText.getText().toString();
        if(password.equals(current)) {
            currentLayout.setVisibility(View.GONE);
            newLayout.setVisibility(View.VISIBLE);
            button.setText(R.string.change_password);
        }else {
            Toast.makeText(this, R.string.wrong_password_retry, Toast.LENGTH_LONG)
                    .show();

            // On a mismatch the first step stays on screen, so the user can type again.
            currentLayout.setVisibility(View.VISIBLE);
            newLayout.setVisibility(View.GONE);
        }
    }
}
