/*
 * Lets the user edit their name, email, phone number and profile picture, acting as the view half
 * of a presenter contract. onCreate wires a text watcher to each field so every edit goes to the
 * presenter for validation, then attaches the view and asks the presenter to load the profile,
 * which comes back through showProfile. A new picture comes from the camera or gallery after
 * permission checks and is held in imageFile until the next save. saveProfile sends the field
 * values, the picture file, the two stored level values and the phone-verified flag to the
 * presenter. When the verification screen returns RESULT_OK, the flag is set to true and the
 * profile is saved again. onDestroy dismisses any open dialogs and then detaches the view from the
 * presenter.
 */
package co.altaria.education.ui.editprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.User;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.verification.VerificationActivity;
import co.altaria.education.util.CustomTextWatcher;
import co.altaria.education.util.FileUtil;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import dagger.android.AndroidInjection;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Handles clicks for both the save button and the change-picture label in onClick, telling them
 * apart by view reference.
 */
public class EditProfileActivity extends BaseActivity implements EditProfileContract.View,
        View.OnClickListener {

    @BindView(R.id.coordinator_layout_edit_profile)
    CoordinatorLayout editProfileCoordinatorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_view_profile)
    ImageView profileImageView;
    @BindView(R.id.btn_save_profile)
    Button saveProfileBtn;
    @BindView(R.id.text_view_change_picture)
    TextView changePictureTextView;
    @BindView(R.id.text_input_layout_name)
    TextInputLayout nameTextInputLayout;
    @BindView(R.id.text_input_layout_email)
    TextInputLayout emailTextInputLayout;
    /**
     * Bound directly to an edit text, unlike the name and email fields which are layouts, so text,
     * error and icon calls go to it without getEditText().
     */
    @BindView(R.id.custom_text_input_layout_credentials)
    TextInputEditText phoneNumberCustomTextInputLayout;
    @Inject
    PrefManager prefManager;
    @Inject
    EditProfilePresenter presenter;
    @Inject
    MediaUtil mediaUtil;
    /**
     * Null until a picture is captured or picked, and passed to every save as it stands, so a save
     * without a new picture passes null.
     */
    private File imageFile;
    /**
     * Shared by the success, retry and no-network popups; each new popup replaces the reference,
     * and each popup's lambda dismisses whatever the field holds when it is clicked.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetDialog uploadImageOptionsDialog;
    /**
     * File URI in the external cache, set by openCamera before the capture intent starts and read
     * back when the REQUEST_IMAGE_CAPTURE result arrives.
     */
    private Uri imageFilePath;
    private User user;
    /**
     * Sent with every save. The phone field's watcher sets it to whether the field holds the
     * stored user's verified number. Set to true again when the verification screen returns
     * RESULT_OK.
     */
    private boolean isPhoneNumberVerified = true;
    /**
     * Created by showPhoneNumberVerificationDialog; the two layouts below come from the same
     * inflated view, so the progress show/hide callbacks need that dialog to have been built
     * first.
     */
    private AlertDialog verifyPhoneNumberDialog;
    private RelativeLayout verifyPhoneNumberDialogTextLayout;
    private RelativeLayout verifyPhoneNumberDialogProgressLayout;

    /**
     * Both values are read from the stored user in onCreate and are passed unchanged to every
     * save. This screen never edits them.
     */
    private int adaptationLevel;
    private int climateImpactZone;



    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and verification
     * results apart.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0;
    private static final int REQUEST_IMAGE_SELECT = 1;
    private static final int REQUEST_PHONE_NUMBER_VERIFICATION = 6;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills presenter, prefManager and mediaUtil, which the watchers and presenter calls below
        // rely on.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(
                this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Each watcher forwards the new text to the presenter, which answers through the matching
        // show...Error or show...Success callback on this view.
        nameTextInputLayout.getEditText().addTextChangedListener(
                new CustomTextWatcher(nameTextInputLayout.getEditText()) {
                    @Override
                    public void onTextInputChanged(TextView textView, String text) {
                        presenter.validateName(text);
                    }
                });
        emailTextInputLayout.getEditText().addTextChangedListener(
                new CustomTextWatcher(emailTextInputLayout.getEditText()) {
                    @Override
                    public void onTextInputChanged(TextView textView, String text) {
                        presenter.validateEmail(text);
                    }
                });
        phoneNumberCustomTextInputLayout.addTextChangedListener(
                new CustomTextWatcher(phoneNumberCustomTextInputLayout) {
                    @Override
                    public void onTextInputChanged(TextView textView, String text) {
                        // Reads the field's current text rather than the callback's text argument,
                        // with an empty string as the second argument.
                        presenter.validatePhoneNumber(
                                phoneNumberCustomTextInputLayout.getText().toString(),"");
                        // Example: if the stored user is verified with number N, the flag stays
                        // true while the field holds exactly N and turns false for any other text;
                        // it is also false while user is still null.
                        isPhoneNumberVerified = user != null && user.isPhoneNumberVerified()
                                && text.equals(user.getPhoneNumber());
                    }
                });
        saveProfileBtn.setOnClickListener(this);
        changePictureTextView.setOnClickListener(this);

        presenter.attachView(this);
        // The result arrives through showProfile or showLoadingUserProfileError.
        presenter.loadUserProfile();


        // Both values come from local storage rather than from the loaded profile, and the stored
        // user must be present here.
        climateImpactZone = prefManager.getUser().getClimateImpactZone();
        adaptationLevel = prefManager.getAdaptationLevel();

    }

    @Override
    public void onClick(View v) {
        if (v == saveProfileBtn) {
            saveProfile();
        } else if (v == changePictureTextView) {
            // Builds a fresh options sheet on every click, replacing any earlier reference, so
            // onDestroy only dismisses the latest one.
            uploadImageOptionsDialog = new BottomSheetDialog(this);
            uploadImageOptionsDialog.setContentView(R.layout.layout_upload_image_options);
            uploadImageOptionsDialog.setCancelable(false);
            uploadImageOptionsDialog.setCanceledOnTouchOutside(true);

            LinearLayout galleryLayout =
                    uploadImageOptionsDialog.findViewById(R.id.linear_layout_gallery);
            LinearLayout cameraLayout =
                    uploadImageOptionsDialog.findViewById(R.id.linear_layout_camera);

            // Each handler dismisses this sheet first and then runs the permission checks.
            cameraLayout.setOnClickListener(view -> selectImageFromCamera());
            galleryLayout.setOnClickListener(view -> selectImageFromGallery());

            uploadImageOptionsDialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated here, so the toolbar shows only the up arrow.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back button; every other item is reported as
        // unhandled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing showing dialogs before the activity is destroyed keeps their windows from
        // outliving it.
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }

        if (uploadImageOptionsDialog != null) {
            if (uploadImageOptionsDialog.isShowing()) {
                uploadImageOptionsDialog.dismiss();
            }
        }

        if (verifyPhoneNumberDialog != null) {
            if (verifyPhoneNumberDialog.isShowing()) {
                verifyPhoneNumberDialog.dismiss();
            }
        }
        // Detached before super.onDestroy so the presenter stops calling back into views that are
        // being torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera app wrote the photo to imageFilePath, so that URI is turned into a file,
        // stored for the next save and shown circle-cropped.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            imageFile = FileUtil.getFile(this, imageFilePath);
            Timber.i(Uri.fromFile(imageFile).toString());
            Timber.i(imageFilePath.toString());
            Glide.with(this).load(imageFile)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(profileImageView);
        }

        if (requestCode == REQUEST_IMAGE_SELECT && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                // Asks the media store for the DATA column to get a filesystem path for the picked
                // URI.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                // Every early return in this branch leaves imageFile and the displayed picture
                // unchanged: a null cursor, an empty cursor, a missing column or a null path.
                if (cursor == null) {
                    return;
                }
                String filePath;
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (!cursor.moveToFirst() || columnIndex < 0) {
                        return;
                    }
                    filePath = cursor.getString(columnIndex);
                } finally {
                    // Runs even on the early return inside the try, so the cursor is always closed
                    // once it is opened.
                    cursor.close();
                }
                if (filePath == null) {
                    return;
                }
                imageFile = FileUtil.getFile(this, Uri.fromFile(new File(filePath)));
                Glide.with(this).load(imageFile)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.circleCropTransform())
                        .into(profileImageView);
            }
        }

        // The verification screen succeeded, so the user is marked verified and the profile is
        // saved at once with the flag set to true; user must already be set by showProfile.
        if (requestCode == REQUEST_PHONE_NUMBER_VERIFICATION && resultCode == Activity.RESULT_OK) {
            isPhoneNumberVerified = true;
            user.setPhoneNumberVerified(isPhoneNumberVerified);
            saveProfile();
        }
    }

    @Override
    public void showProgress() {
        // Disabling the button while a save runs keeps a second tap from starting another save.
        saveProfileBtn.setEnabled(false);
        saveProfileBtn.setText(R.string.mde_saving);
    }

    @Override
    public void hideProgress() {
        saveProfileBtn.setEnabled(true);
        saveProfileBtn.setText(R.string.mde_save_edits);
    }

    @Override
    public void showInitiatingPhoneNumberVerificationProgress() {
        // Swaps the dialog's prompt for its progress view;
        // hideInitiatingPhoneNumberVerificationProgress below swaps them back.
        verifyPhoneNumberDialogTextLayout.setVisibility(View.INVISIBLE);
        verifyPhoneNumberDialogProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInitiatingPhoneNumberVerificationProgress() {
        verifyPhoneNumberDialogTextLayout.setVisibility(View.VISIBLE);
        verifyPhoneNumberDialogProgressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showInitiatingPhoneNumberVerificationError() {

    }

    @Override
    public void navigateToVerificationScreen() {
        // Closes the prompt, then passes the field's current text as EXTRA_PHONE_NUMBER; the
        // result is handled in onActivityResult under REQUEST_PHONE_NUMBER_VERIFICATION.
        if (verifyPhoneNumberDialog.isShowing()) {
            verifyPhoneNumberDialog.dismiss();
        }

        Intent intent = new Intent(this, VerificationActivity.class);
        intent.putExtra("EXTRA_PHONE_NUMBER", phoneNumberCustomTextInputLayout
                .getText().toString());
        startActivityForResult(intent, REQUEST_PHONE_NUMBER_VERIFICATION);
    }

    /**
     * Sets the phone field only when the number is not blank, so null, empty or whitespace-only
     * numbers leave the field as it is.
     */
    private void hackyFixForPhoneNumberDisplay(String phoneNo){
        if(StringUtils.isNotBlank(phoneNo)){
            phoneNumberCustomTextInputLayout.setText(phoneNo);
        }
    }
    /**
     * Keeps the user for the phone watcher and the verification result, and writes the fallback
     * number into that same object when its own number is null or empty.
     */
    @Override
    public void showProfile(User user) {
        this.user = user;
        if(user.getPhoneNumber() == null || user.getPhoneNumber().isEmpty()){
            // fall back to the stored phone number
            user.setPhoneNumber(prefManager.getUserPhoneNumber());
        }
        nameTextInputLayout.getEditText().setText(user.getFullName());
        emailTextInputLayout.getEditText().setText(user.getEmail());
        hackyFixForPhoneNumberDisplay(user.getPhoneNumber());

        // Caches the remote image on disk and shows the default avatar while it loads and if the
        // URL is null or the load fails.
        Glide.with(this)
                .load(user.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.img_profile_avatar)
                        .error(R.drawable.img_profile_avatar))
                .into(profileImageView);
    }

    @Override
    public void showLoadingUserProfileError() {

    }

    @Override
    public void showNameIsRequiredError() {
        nameTextInputLayout.setError(getString(R.string.mde_field_is_required));
        UserInterfaceUtil.removeCheckIcon(nameTextInputLayout.getEditText());
    }

    @Override
    public void showNameIsInvalidError() {
        nameTextInputLayout.setError(getString(R.string.mde_invalid_name));
        UserInterfaceUtil.removeCheckIcon(nameTextInputLayout.getEditText());
    }

    @Override
    public void showNameValidationSuccess() {
        nameTextInputLayout.setError(null);
        UserInterfaceUtil.showCheckIcon(nameTextInputLayout.getEditText());
    }

    @Override
    public void showEmailIsInvalidError() {
        emailTextInputLayout.setError(getString(R.string.mde_invalid_email_address));
        UserInterfaceUtil.removeCheckIcon(emailTextInputLayout.getEditText());
    }

    @Override
    public void showEmailValidationSuccess() {
        emailTextInputLayout.setError(null);
        UserInterfaceUtil.showCheckIcon(emailTextInputLayout.getEditText());
    }

    @Override
    public void showPhoneNumberIsRequiredError() {
        phoneNumberCustomTextInputLayout.setError(getString(R.string.mde_field_is_required));
        UserInterfaceUtil.removeCheckIcon(phoneNumberCustomTextInputLayout);
    }

    @Override
    public void showPhoneNumberIsInvalidError() {
        phoneNumberCustomTextInputLayout.setError(getString(R.string.mde_invalid_phone_number));
        UserInterfaceUtil.removeCheckIcon(phoneNumberCustomTextInputLayout);
    }

    @Override
    public void showPhoneNumberValidationSuccess() {
        phoneNumberCustomTextInputLayout.setError(null);
        UserInterfaceUtil.showCheckIcon(phoneNumberCustomTextInputLayout);
    }

    /**
     * Shows the same state as a successful validation: the error is cleared and the check icon is
     * shown.
     */
    @Override
    public void showPhoneNumberNotVerified() {
        showPhoneNumberValidationSuccess();
    }

    /**
     * Handles a touch on the phone field's end icon. On finger lift it checks whether the raw x
     * lies within the width of the right compound drawable (index 2) from the field's right edge;
     * for example, with right = 1000 and a 48 px icon, x >= 952 counts. Such a touch is consumed
     * whether or not the dialog opens, and the dialog opens only when the number is unverified.
     * Any other touch returns false. Exceptions, such as the drawable being absent, are caught,
     * and the method then returns false.
     */
    private boolean onPhoneNumberTouch(View view, MotionEvent motionEvent) {
        try {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (motionEvent.getRawX() >= phoneNumberCustomTextInputLayout.getRight() -
                        phoneNumberCustomTextInputLayout.getCompoundDrawables()[2]
                                .getBounds()
                                .width()) {

                    if (!isPhoneNumberVerified) {
                        showPhoneNumberVerificationDialog();
                    }
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void showProfileSavingSuccess() {
        // The OK action dismisses the popup and closes this screen.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
                this, getString(R.string.mde_profile_update_success_text),
                getString(android.R.string.ok), true, () -> {
                    bottomSheetDialog.dismiss();
                    finish();
                });
        bottomSheetDialog.show();
    }

    @Override
    public void showSavingProfileError(Throwable throwable) {
        throwable.printStackTrace();
        // Retry calls saveProfile again, so it resends whatever the fields hold at that moment.
        bottomSheetDialog = UserInterfaceUtil.createRetryableActionOutcomePopupDialog(this,
                getString(R.string.unexpected_error_occurred), () -> {
                    bottomSheetDialog.dismiss();
                    saveProfile();
                });
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.show();
    }

    @Override
    public void showNoNetworkAvailableError() {
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this,
                () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    private void showPhoneNumberVerificationDialog() {
        // Builds a new dialog on each call and points the shared dialog and layout fields at its
        // views, replacing any earlier ones.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog, null);
        verifyPhoneNumberDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();

        Button buttonVerify = view.findViewById(R.id.btn_ok);
        Button buttonCancel = view.findViewById(R.id.btn_cancel);
        TextView textViewVerifyPrompt = view.findViewById(R.id.text_view_progress_text);
        verifyPhoneNumberDialogTextLayout = view.findViewById(R.id.relative_layout_alert);
        verifyPhoneNumberDialogProgressLayout = view.findViewById(R.id.relative_layout_progress);
        // This text belongs to the progress layout that is shown while verification starts.
        textViewVerifyPrompt.setText(R.string.mde_please_wait);

        buttonCancel.setOnClickListener(view1 -> verifyPhoneNumberDialog.dismiss());
        // The presenter reports back through the verification progress callbacks and
        // navigateToVerificationScreen.
        buttonVerify.setOnClickListener(view1 -> presenter
                .initiatePhoneNumberVerification(phoneNumberCustomTextInputLayout.getText()
                        .toString(),""));

        verifyPhoneNumberDialog.show();
    }

    private void saveProfile() {
        // Name and email are trimmed but the phone number is sent as typed; the fifth argument is
        // always an empty string.
        presenter.saveProfile(imageFile, nameTextInputLayout.getEditText().getText().toString()
                .trim(), emailTextInputLayout.getEditText().getText().toString().trim(),
                phoneNumberCustomTextInputLayout.getText().toString(), "",
                adaptationLevel,climateImpactZone,isPhoneNumberVerified);
    }

    /**
     * Gallery access is gated on WRITE_EXTERNAL_STORAGE. If it is granted, the gallery opens
     * directly. If TedPermission says it can no longer be requested, the dialog offers the
     * settings screen. Otherwise a rationale dialog comes first and then the request is made. A
     * denial or the negative button does nothing.
     */
    private void selectImageFromGallery() {
        if (uploadImageOptionsDialog.isShowing()) {
            uploadImageOptionsDialog.dismiss();
        }

        int permissionCheck =
                ActivityCompat.checkSelfPermission(this, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            if (!TedPermission.canRequestPermission(this, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE)) {
                UserInterfaceUtil.showPermissionDialog(this,
                        getString(R.string.mde_permission_gallery_rationale_title),
                        getString(R.string.mde_permission_storage_gallery_rationale_text), true,
                        new UserInterfaceUtil.PermissionDialogCallback() {
                            @Override
                            public void onPositiveButtonClicked() {
                                TedPermission.startSettingActivityForResult(
                                        EditProfileActivity.this);
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                // ignored
                            }
                        });
            } else {
                UserInterfaceUtil.showPermissionDialog(this,
                        getString(R.string.mde_permission_gallery_rationale_title),
                        getString(R.string.mde_permission_storage_gallery_rationale_text), false,
                        new UserInterfaceUtil.PermissionDialogCallback() {
                            @Override
                            public void onPositiveButtonClicked() {
                                TedPermission.with(EditProfileActivity.this)
                                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .setPermissionListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                openGallery();
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String>
                                                                                   deniedPermissions) {
                                                // ignored
                                            }
                                        })
                                        .check();
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                // ignored
                            }
                        });
            }
        }
    }

    private void selectImageFromCamera() {
        if (uploadImageOptionsDialog.isShowing()) {
            uploadImageOptionsDialog.dismiss();
        }

        // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE granted to open directly,
        // but only CAMERA decides whether the settings dialog or the request dialog is shown.
        int permissionCameraCheck = ActivityCompat.checkSelfPermission(this, Manifest
                .permission.CAMERA);
        int permissionStorageCheck = ActivityCompat.checkSelfPermission(this, Manifest
                .permission.WRITE_EXTERNAL_STORAGE);

        if (permissionCameraCheck == PackageManager.PERMISSION_GRANTED && permissionStorageCheck ==
                PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            if (!TedPermission.canRequestPermission(this,
                    Manifest.permission.CAMERA)) {
                UserInterfaceUtil.showPermissionDialog(this,
                        getString(R.string.mde_permission_camera_rationale_title),
                        getString(R.string.mde_permission_camera_rationale_text), true,
                        new UserInterfaceUtil.PermissionDialogCallback() {
                            @Override
                            public void onPositiveButtonClicked() {
                                TedPermission.startSettingActivityForResult(
                                        EditProfileActivity.this);
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                // ignored
                            }
                        });
            } else {
                UserInterfaceUtil.showPermissionDialog(this,
                        getString(R.string.mde_permission_camera_rationale_title),
                        getString(R.string.mde_permission_camera_rationale_text), false,
                        new UserInterfaceUtil.PermissionDialogCallback() {
                            @Override
                            public void onPositiveButtonClicked() {
                                // Requests both permissions together; openCamera runs only if both
                                // are granted.
                                TedPermission.with(EditProfileActivity.this)
                                        .setPermissions(Manifest.permission.CAMERA, Manifest
                                                .permission.WRITE_EXTERNAL_STORAGE)
                                        .setPermissionListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                openCamera();
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String>
                                                                                   deniedPermissions) {
                                                // ignored
                                            }
                                        })
                                        .check();
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                // ignored
                            }
                        });
            }
        }
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, for example 1700000000000.jpg, inside
        // the external cache directory.
        imageFilePath = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() +
                ".jpg"));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFilePath);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                            getApplicationContext(),
                            getApplicationContext().getPackageName() + ".provider",
                            new File(imageFilePath.getPath())));
        }

        // Starts the capture only if some app can handle it; otherwise nothing happens and no
        // result arrives.
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }

    public void openGallery() {
        // ACTION_PICK on the external media store. The result comes back under
        // REQUEST_IMAGE_SELECT.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image's URI is resolved to a file path in onActivityResult.
        startActivityForResult(intent, REQUEST_IMAGE_SELECT);
    }

    @Override
    public void showSyncFailedToast(){
        
    }
    @Override
    public void showSyncSuccessToast(){

    }
}
