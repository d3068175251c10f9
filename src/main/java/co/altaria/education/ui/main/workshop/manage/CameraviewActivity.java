/*
 * Captures one workshop photo into the app's external files directory, shows it so the user can
 * accept it or retake it, then passes the file name on. onCreate injects the presenter, binds the
 * views and asks the presenter for the organisation and device ids; handleOrganisationId and
 * handleDeviceIMEI store these for getImageName. onResume opens the camera only when both camera
 * and storage permissions are held, and otherwise runs checkPermissions; onPause closes the camera
 * again. takePicture fixes imgName before capture, and onImageCaptured loads that same file into
 * the preview. confirmImageTaken then either records the name in preferences or returns it as the
 * activity result, depending on isPostEvaluation.
 */
package co.altaria.education.ui.main.workshop.manage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.util.UserInterfaceUtil;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.xlythe.view.camera.CameraView;

import dagger.android.AndroidInjection;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class CameraviewActivity extends AppCompatActivity implements ManageWorkshopContract.View , CameraView.OnImageCapturedListener {

    @BindView(R.id.viewfinder)
    CameraView viewfinder;

    @BindView(R.id.picture_preview)
    ImageView picturePreview;

    @BindView(R.id.picture_cancel)
    ImageView pictureCancel;

    @BindView(R.id.picture_take_picture)
    ImageView pictureTakePicture;

    @BindView(R.id.picture_confirm_picture)
    ImageView pictureConfirm;

    @Inject
    ManageWorkshopPresenter presenter;

    /**
     * Read once from the "is_post_evaluation" extra, defaulting to false. It chooses between
     * preference storage and an activity result, and decides whether a stored image name is
     * reused.
     */
    boolean isPostEvaluation;
    JalmevioPreferenceManager preferenceManager;

    /**
     * Set by takePicture before each capture. onImageCaptured and confirmImageTaken both rely on
     * it, so it must not change between capture and confirmation.
     */
    String imgName;
    /**
     * These defaults stay in any image name built before handleOrganisationId and handleDeviceIMEI
     * have run.
     */
    int orgId = 0;
    String deviceId = "";

    @BindView(R.id.take_picture_progress)
    ProgressBar takePictureProgress;
    /**
     * Prefix for the preference keys. If the extra is absent, String.format writes "null", giving
     * keys such as "null_PREF_WORKSHOP_STEP".
     */
    String responseIdString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cameraview);
        // Injection must come before presenter.attachView below; otherwise the presenter field is
        // still null.
        AndroidInjection.inject(this);
        // Binding looks up views in the window's decor view, so it must follow setContentView.
        ButterKnife.bind(this);

        preferenceManager = new JalmevioPreferenceManager(this);

        isPostEvaluation = getIntent().getBooleanExtra("is_post_evaluation",false);
        responseIdString = getIntent().getStringExtra("EXTRA_RESPONSE_ID_STRING");

        // Turns off the view's own confirmation step; this activity shows its own preview with
        // cancel and confirm buttons instead.
        viewfinder.setImageConfirmationEnabled(false);

        viewfinder.setOnImageCapturedListener(this);

        presenter.attachView(this);
        presenter.getOrganisationId();
        presenter.getDeviceIMEI();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Releases the camera whenever the activity leaves the foreground; onResume reopens it.
        viewfinder.close();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Both permissions are needed: CAMERA to open the viewfinder and WRITE_EXTERNAL_STORAGE
        // for the image file.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            viewfinder.open();
        }
        else {
            checkPermissions();
        }

    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSyncInitiateFailed(Throwable e) {

    }

    @Override
    public void onSyncInitiatedSuccess() {

    }

    @Override
    public void handleQuestionsBuilt(ArrayList<Question> questions) {

    }

    @Override
    public void handleDataSaved() {

    }


    /**
     * A non-post-evaluation retake reuses the stored name, so the new capture goes to the same
     * path as before.
     */
    public void takePicture(View view) {
        imgName = getImageName();
        File imgFile = new File(getExternalFilesDir(null).toString() + "/JALMEVIO/Images/" + imgName);
        viewfinder.takePicture(imgFile);
        // The spinner stays visible until showImagePreview hides it after a capture.
        takePictureProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the controls to capture mode. The file on disk and imgName are left unchanged.
     */
    public void resetCameraView(View view) {

        picturePreview.setVisibility(View.GONE);
        pictureCancel.setVisibility(View.INVISIBLE);
        pictureConfirm.setVisibility(View.INVISIBLE);
        pictureTakePicture.setVisibility(View.VISIBLE);


    }


    public void confirmImageTaken(View view) {

        // Pre-evaluation saves step 1 and the image name under keys prefixed with
        // responseIdString, for example "42_PREF_START_WORKSHOP_IMAGE" when the id is "42". No
        // result is set, so the caller receives the default result.
        if(!isPostEvaluation) {
            preferenceManager.put(String.format("%s_PREF_WORKSHOP_STEP", responseIdString), 1);
            preferenceManager.put(String.format("%s_PREF_START_WORKSHOP_IMAGE", responseIdString), imgName);
        }else {
            // Post-evaluation returns the name to the caller in the "image_name" extra with
            // RESULT_OK instead of touching preferences.
            Intent intent = new Intent();
            intent.putExtra("image_name", imgName);
            this.setResult(Activity.RESULT_OK, intent);
        }

        finish();

    }


    public void backPressed(View view) {

        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    private void checkPermissions() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // The branch depends on TedPermission.canRequestPermission for CAMERA. The first
            // dialog's positive button opens the system settings screen; the second one asks for
            // both permissions directly.
            if (!TedPermission.canRequestPermission(this, Manifest.permission.CAMERA)) {

                UserInterfaceUtil.showPermissionDialog(this, getString(R.string.mde_permission_camera_rationale_title),  getString(R.string.mde_permission_camera_rationale_text), true, new UserInterfaceUtil.PermissionDialogCallback() {

                    @Override
                    public void onPositiveButtonClicked() {

                        TedPermission.startSettingActivityForResult(CameraviewActivity.this);

                    }

                    @Override
                    public void onNegativeButtonClicked() {

                    }

                });

            } else {

                UserInterfaceUtil.showPermissionDialog(this, getString(R.string.mde_permission_camera_rationale_title),  getString(R.string.mde_permission_camera_rationale_text), false, new UserInterfaceUtil.PermissionDialogCallback() {

                    @Override
                    public void onPositiveButtonClicked() {
                        // Requests CAMERA and WRITE_EXTERNAL_STORAGE together, mirroring the pair
                        // checked in onResume.
                        TedPermission.with(CameraviewActivity.this)
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .setPermissionListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        setupCamera();
                                    }

                                    @Override
                                    public void onPermissionDenied(List<String> deniedPermissions) {

                                    }
                                })
                                .check();
                    }

                    @Override
                    public void onNegativeButtonClicked() {

                    }

                });

            }

        } else {

            setupCamera();

        }

    }

    private void setupCamera() {

    }

    @Override
    public void onImageConfirmation() {

        Log.d("TAG", "onImageConfirmation: ++");
    }

    @Override
    public void onImageCaptured(File file) {


            // Rebuilds the same path that takePicture gave the camera, from imgName, instead of
            // using the file argument.
            File imgFile = new File(getExternalFilesDir(null).toString() + "/JALMEVIO/Images/" + imgName);

            Timber.e("On Image Captured");

            // The preview is shown only when the file exists. Otherwise the spinner shown by
            // takePicture stays visible.
            if (imgFile.exists()) {

                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                showImagePreview(myBitmap);


            }


    }

    @Override
    public void onFailure() {

        Log.d("TAG", "onFailure: --");
    }

    /**
     * Switches to review mode: the preview, cancel and confirm controls appear and the shutter
     * button is hidden until resetCameraView.
     */
    private void showImagePreview(Bitmap imgBitmap) {


        picturePreview.setVisibility(View.VISIBLE);
        pictureCancel.setVisibility(View.VISIBLE);
        pictureConfirm.setVisibility(View.VISIBLE);
        pictureTakePicture.setVisibility(View.INVISIBLE);
        picturePreview.setImageBitmap(imgBitmap);
        takePictureProgress.setVisibility(View.GONE);
    }

    public String getImageName() {

        String name = null;


        // Only pre-evaluation reuses a name already saved for this response. Post-evaluation
        // always builds a new one.
        if(!isPostEvaluation) {
            name = preferenceManager.getString(String.format("%s_PREF_START_WORKSHOP_IMAGE", responseIdString), null);

            if (name != null) {
                return name;
            }
        }

        // The date uses Locale.US so that the digits stay ASCII whatever the device locale is.
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        long created = new Date().getTime();
        String imgDate = formattedDate+"-"+ created;
        // deviceId and orgId are joined with no separator. For example, deviceId "D1" with orgId
        // 12 gives "D112-<yyyy-MM-dd>-<epoch millis>.jpg", and the defaults give
        // "0-<yyyy-MM-dd>-<epoch millis>.jpg".
        name = this.deviceId + orgId +"-"+imgDate + ".jpg";

        return name;
    }

    @Override
    public void handleOrganisationId(int orgId) {

        this.orgId = orgId;
    }

    @Override
    public void handleDeviceIMEI(String deviceIMEI) {

        this.deviceId = deviceIMEI;
    }

}
