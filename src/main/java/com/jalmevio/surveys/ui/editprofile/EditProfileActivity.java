/*
 * Lets the user edit their name, phone number, email and photo. setOldData fills the fields from
 * preferences on creation, and onResume reloads the photo. initUpdate validates the fields,
 * normalises the phone number and hands them, with the image file and device identifiers, to
 * EditProfilePresenter.updateProfile. The presenter reports back through setUpdatedData, which
 * copies the returned profile into preferences, and through the progress, success and error
 * callbacks. initImageUpdate requests storage and camera permissions when they are missing;
 * otherwise it goes straight to onPermissionGranted, which opens the image options for the
 * aggregator id.
 */
package com.jalmevio.surveys.ui.editprofile;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.gson.JsonObject;
import com.jackandphantom.circularimageview.RoundedImage;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONObject;

public class EditProfileActivity extends BaseActivity implements EditProfileContract.MyView {
    JalmevioApplication app;
    @Inject
    EditProfilePresenter presenter;
    RoundedImage roundedImage;
    EditText fullNameEditText, phoneNumberEditText, emailEditText;
    Button updateBtn;
    Toolbar toolbar;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE keeps the personal details on this screen out of screenshots.
        try {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_edit_profile);

        DaggerAppComponent.create().inject(this);
        app = (JalmevioApplication) getApplication();

        fullNameEditText = findViewById(R.id.full_name);
        phoneNumberEditText = findViewById(R.id.phone_number);
        emailEditText = findViewById(R.id.email);

        roundedImage = findViewById(R.id.farmer_image_holder);

        updateBtn = findViewById(R.id.update_btn);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Fields are filled from preferences before the presenter is attached, so they show the
        // last saved profile.
        setOldData();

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
    public void setUpdatedData(JsonObject response) {
        // The toast appears before parsing, so it shows even when the data below cannot be read.
        Toast.makeText(this, R.string.update_successfull, Toast.LENGTH_LONG).show();
        try{
            // The Gson object is reparsed with org.json through its text, and the profile is
            // expected under "data".
            JSONObject data = new JSONObject(response.toString()).getJSONObject("data");
            String name = data.getString("name");
            // A JSON null phone number is stored as an empty string instead of failing the parse.
            String phoneNumber = data.isNull("phone_number") ? "" : data.getString("phone_number");
            String profileUrl = data.getString("profile_image");
            String username;
            // The email serves as the login name when present; otherwise the username field stands
            // in.
            if (!data.isNull("email")) username = data.getString("email");
            else username = data.getString("username");

            // Every read above comes before the first write, so a missing field throws before any
            // preference changes and the saved profile stays whole. The same login name goes under
            // three keys.
            preferenceManager.put("user_full_name", name);
            preferenceManager.put("user_phone_number", phoneNumber);
            preferenceManager.put("email", username);
            preferenceManager.put("user_name", username);
            preferenceManager.put("username", username);
            preferenceManager.put("profile_image", profileUrl);
        }catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
    }

    @Override
    public void showSuccess(int code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
        builder.setTitle(R.string.edit_profile);
        builder.setMessage(R.string.profile_updated_successfully);
        builder.setPositiveButton(R.string.ok, (dialog, id) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void showError(int code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
        builder.setTitle(R.string.edit_profile);
        builder.setMessage(R.string.profile_update_failed);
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
        updateBtn.setEnabled(false);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setTitle(getString(R.string.updating_profile));
        this.progressDialog.show();
    }

    @Override
    public void hideProgress() {
        updateBtn.setEnabled(true);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);

    }

    public void initUpdate(View view) {
        // Checks run in order (name, phone, email), and the first failure stops the update.
        if (!validateName()) return;
        if (!validatePhoneNumber()) return;
        if (!StaticVariables.validateEmail(emailEditText.getText().toString())) return;

        String deviceUuid = preferenceManager.getString("device_uid", "");
        String gcmRegId = preferenceManager.getString("gcm_reg_id", "");
        String aggregatorId = preferenceManager.getString("aggregator_id", "0");

        // The photo file is named after the aggregator id plus ".jpg" in the images folder under
        // the app's external files directory, with "0" as the id when none is stored.
        String imagePath = getExternalFilesDir(null).toString() + "/JALMEVIO/Images/";

        File file = new File(imagePath + aggregatorId + ".jpg");
        String name = fullNameEditText.getText().toString();
        String phone = phoneNumberEditText.getText().toString();
        // Unlike the copy made for validation, a leading 0 is always added here: "241234567" is
        // sent as "0241234567".
        if (!phone.startsWith("0")) phone = "0" + phone;
        String email = emailEditText.getText().toString();

        presenter.updateProfile(file, name, email, phone, deviceUuid, gcmRegId);
    }

    public void initImageUpdate(View view) {
        // Only write-storage and camera are checked, but the request also asks for read-storage.
        // The rationale dialog is inherited from the base class.
        if (ActivityCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(EditProfileActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    R.string.media_permission_title,
                    R.string.media_permission_body);
            return;
        }
        // With both permissions already held, the same path runs as after a grant.
        onPermissionGranted();
    }

    @Override
    protected void onPermissionGranted() {
        String aggregatorId = preferenceManager.getString("aggregator_id", "0");
        // displayImageOptions receives the aggregator id, the same id setImage and initUpdate use
        // to name the photo file.
        displayImageOptions(aggregatorId);
    }

    @Override
    protected void finalizeQuestion() {

    }

    private void setOldData() {
        // The "email" key holds the login name written by setUpdatedData, so this field may show a
        // username.
        String username = preferenceManager.getString("email", "");
        String name = preferenceManager.getString("user_full_name", "");
        String phoneNumber = preferenceManager.getString("user_phone_number", "");

        fullNameEditText.setText(name);
        emailEditText.setText(username);
        phoneNumberEditText.setText(phoneNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a new photo file after returning from another screen.
        setImage();
    }

    void setImage() {
        String aggregatorId = preferenceManager.getString("aggregator_id", "0");
        String imagePath = getExternalFilesDir(null).toString();
        app.setImageWithPicasso(aggregatorId + ".jpg", roundedImage);
    }

    private boolean validateName() {
        String name = fullNameEditText.getText().toString();
        // A valid name has at least 3 characters and at least two space-separated words. "Jo A"
        // passes, while "Ama" and "Ama " fail, since split drops the trailing empty part.
        boolean valid = !TextUtils.isEmpty(name) && name.length() >= 3 && name.split(" ").length >= 2;
        if (!valid) {
            fullNameEditText.setError(getString(R.string.enter_full_name));
        }

        return valid;
    }

    public boolean validatePhoneNumber(String phone) {
        // The pattern matches exactly ten digits: one of the twelve listed three-digit prefixes
        // followed by seven digits. The anchors make find act as a whole-string match.
        final String regex = "^(024|055|020|023|050|054|026|027|028|030|059|056)[0-9]{7}$";
        final Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        final Matcher matcher = pattern.matcher(phone);
        return matcher.find();
    }

    private boolean validatePhoneNumber() {
        String phoneNumber = phoneNumberEditText.getText().toString();
        // A missing leading zero is added only to inputs longer than 3 characters. So "241234567"
        // is checked as "0241234567" and passes under prefix 024.
        if(phoneNumber.length() > 3)
            if(!phoneNumber.startsWith("0"))
                phoneNumber = "0"+phoneNumber;
        boolean valid = validatePhoneNumber(phoneNumber);
        // A failure marks the phone field with an error, and initUpdate stops.
        if (!valid) phoneNumberEditText.setError(getString(R.string.valid_phone_number_required));

        return valid;
    }
}
