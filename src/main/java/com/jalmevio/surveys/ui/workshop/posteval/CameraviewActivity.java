/*
 * Runs a camera screen that takes one photo, shows it back, and returns its file name to the
 * caller. takePicture builds a name with getImageName, stores it in imgName and has the CameraView
 * write the photo into JALMEVIO/Images under the app's external files folder. onImageCaptured
 * rebuilds that same path from imgName and decodes the file for the preview. Confirming puts
 * imgName in the "image_name" extra and finishes, while cancelling only swaps the controls back.
 * The camera is opened in onResume and closed in onPause, so it is held only while the screen is
 * in the foreground.
 */
package com.jalmevio.surveys.ui.workshop.posteval;

import android.Manifest.permission;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.StaticVariables;
import com.xlythe.view.camera.CameraView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes one photo into the app's external files folder under JALMEVIO/Images and returns its file
 * name, not its path, as the "image_name" result extra.
 */
public class CameraviewActivity extends BaseActivity implements CameraView.OnImageCapturedListener {

    /**
     * Set by takePicture and read by onImageCaptured and confirmImageTaken. It is the only link
     * between a capture and its result, so a second takePicture replaces the name that will be
     * returned.
     */
    String imgName;

    CameraView viewfinder;
    ImageView picturePreview, pictureCancel, pictureTakePicture, pictureConfirm;
    ProgressBar takePictureProgress;
    JalmevioPreferenceManager preferenceManager;
    String responseIdString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cameraview);

        viewfinder = findViewById(R.id.viewFinder);
        picturePreview = findViewById(R.id.picture_preview);
        pictureCancel = findViewById(R.id.picture_cancel);
        pictureTakePicture = findViewById(R.id.picture_take_picture);
        pictureConfirm = findViewById(R.id.picture_confirm_picture);
        takePictureProgress = findViewById(R.id.take_picture_progress);

        preferenceManager = new JalmevioPreferenceManager(this);

        responseIdString = getIntent().getStringExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING");

        // The library's own confirm step is off, because this screen shows its own preview with
        // confirm and cancel controls.
        viewfinder.setImageConfirmationEnabled(false);

        viewfinder.setOnImageCapturedListener(this);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera when the screen leaves the foreground, and onResume opens it again.
        viewfinder.close();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The camera opens only when both camera and write-storage access are held. If either is
        // missing, checkPermissions goes to its rationale branch and the camera stays closed on
        // this pass.
        if (ActivityCompat.checkSelfPermission(this, permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            checkPermissions();
        } else {
            viewfinder.open();
            // Starts on the rear camera: if the view opened on the front one, it is switched.
            if (viewfinder.isUsingFrontFacingCamera()) {
                viewfinder.toggleCamera();
            }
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

    private void setupCamera() {
    }

    @Override
    public void onImageConfirmation() {
        Log.d("TAG", "onImageConfirmation: ++");
    }

    @Override
    public void onImageCaptured(File file) {
        // The file passed in is not read. The path is rebuilt from imgName exactly as takePicture
        // built it, so imgName must still name this capture. The preview appears, and the progress
        // bar hides, only when that file exists.
        File image = new File(this.getExternalFilesDir(null).toString()
                + "/JALMEVIO/Images/"
                + imgName
        );
        if (image.exists()) {
            showImagePreview(BitmapFactory.decodeFile(image.getAbsolutePath()));
        }
    }

    @Override
    public void onFailure() {
        Log.d("TAG", "onFailure: --");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void takePicture(View view) {
        imgName = getImageName();

        File newFile = new File(this.getExternalFilesDir(null).toString()
                + "/JALMEVIO/Images/"
                + imgName);

        // The progress bar stays visible until showImagePreview hides it after the capture
        // callback.
        viewfinder.takePicture(newFile);
        takePictureProgress.setVisibility(View.VISIBLE);
    }

    public void resetCameraView(View view) {
        // Returns to shooting mode: the preview and the confirm and cancel controls go away, and
        // the shutter comes back. imgName keeps its last value.
        picturePreview.setVisibility(View.GONE);
        pictureCancel.setVisibility(View.INVISIBLE);
        pictureConfirm.setVisibility(View.INVISIBLE);
        pictureTakePicture.setVisibility(View.VISIBLE);
    }

    /**
     * Only the bare file name is returned. The caller must resolve it against the same
     * JALMEVIO/Images folder.
     */
    public void confirmImageTaken(View view) {
        Intent intent = new Intent();
        intent.putExtra("image_name", imgName);
        setResult(RESULT_OK, intent);
        finish();
    }

    // This method is called when there is successful permission grant
    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {

    }

    public void backPressed(View view) {
        this.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow acts as back, and other items are reported as not handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    private void checkPermissions() {
        if (ActivityCompat.checkSelfPermission(this, permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            setupCamera();
        } else {
            // Asks for read storage as well as the two permissions checked above.
            customPermissionRationale(
                    new String[]{
                            permission.CAMERA,
                            permission.READ_EXTERNAL_STORAGE,
                            permission.WRITE_EXTERNAL_STORAGE},
                    R.string.media_permission_title,
                    R.string.media_permission_body
            );

        }
    }

    private void showImagePreview(Bitmap bitmap) {
        picturePreview.setVisibility(View.VISIBLE);
        pictureCancel.setVisibility(View.VISIBLE);
        pictureConfirm.setVisibility(View.VISIBLE);
        pictureTakePicture.setVisibility(View.INVISIBLE);
        picturePreview.setImageBitmap(bitmap);

        takePictureProgress.setVisibility(View.GONE);
    }

    public String getImageName() {
        // Builds <StaticVariables.getDeviceIMEI value><organisation id>-<yyyy-MM-dd>-<epoch
        // millis>.jpg. For organisation id 42 the middle reads "42-", then the date, a dash and
        // the millisecond time, so photos taken in different milliseconds get different names.
        // Locale.US keeps the date digits ASCII.
        SimpleDateFormat localDateFormat = new
                SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentImageDate = localDateFormat.format(new Date());
        currentImageDate += "-" + new Date().getTime();

        return StaticVariables.getDeviceIMEI(this) + preferenceManager.getInt("organisation_id") + "-" + currentImageDate + ".jpg";


    }
}
