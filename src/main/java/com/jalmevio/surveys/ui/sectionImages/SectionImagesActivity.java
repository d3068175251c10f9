/*
 * Runs one image-type survey question for one respondent and stores its answer as a list of image
 * file names. Images come from the camera, which writes to a temporary file through a FileProvider
 * URI, or from the gallery, whose pick is turned into a file path through MediaStore. Each image
 * is passed with a generated name to the application's compressAndDisplayImage. The grid shows the
 * shared name list, and its popup menu crops or removes entries, after which a refresh broadcast
 * rebuilds the grid. The inherited abruptDestroy flag ties the lifecycle to saving: onResume sets
 * it, launching the camera or gallery and every save clear it, and onPause saves when it is still
 * set.
 */
package com.jalmevio.surveys.ui.sectionImages;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.service.MapService;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;
import com.jalmevio.surveys.utility.Org;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;

/**
 * Image question: captures or picks images, lets them be cropped or deleted and saves them as the response.
 */

public class SectionImagesActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Application object used to refresh the gallery, compress new images under their generated
     * names and store cropped bitmaps.
     */
    JalmevioApplication application;

    Toolbar toolbar;
    TextView questionNumber, questionTitle, doneBtn;
    GridView gridView;
    /**
     * File names, not paths, of the answer's images in display order; the grid adapters, the saved
     * JSON value and the crop and delete actions all use this same list.
     */
    ArrayList<String> imageArrayList;
    int questionId, surveyId, respondentId;
    ImageGridAdapter imageGridAdapter;
    Question question;
    RefreshImagesBroadcastReceiver refreshImagesBroadcastReceiver;
    /**
     * hasOld chooses between updating the stored response and inserting a new one; imgChanged is
     * set once an image is added and selects the update form used for respondents with a remote
     * id.
     */
    boolean hasOld = false, imgChanged = false;
    FloatingActionButton selectCapture;
    /**
     * imageFile holds whichever file was set last: the camera target, the picked gallery file or
     * the cropped output.
     */
    File jalmevioImages, imageFile;
    String newFileName;
    Response oldResponse;
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instanceof check keeps a recreated activity from installing another handler when the
        // app's handler is already in place.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(this));
        }


        setContentView(R.layout.section_activity_images_layout);

        DaggerAppComponent.create().inject(this);

        tf = Typeface.createFromAsset(getAssets(), "font/inter_regular.ttf");

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Saved images live in JALMEVIO/Images under app-specific external storage. The list and
        // the stored response hold only file names, and crop, save and EXIF checks resolve those
        // names against this folder.
        jalmevioImages = new File(getExternalFilesDir(null).toString() + "/JALMEVIO/Images");

        imageArrayList = new ArrayList<>();

        application = (JalmevioApplication) getApplication();

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        questionNumber = (TextView) findViewById(R.id.question_number);
        questionTitle = (TextView) findViewById(R.id.question);
        gridView = (GridView) findViewById(R.id.grid);
        selectCapture = (FloatingActionButton) findViewById(R.id.pick_image);
        doneBtn = (TextView) findViewById(R.id.done);

        progressBar = findViewById(R.id.image_detection_progress);

        // Missing extras fall back to 0, and that 0 is passed unchanged to the presenter lookups.
        respondentId = getIntent().getIntExtra("respondent_id", 0);
        questionId = getIntent().getIntExtra("question_id", 0);
        surveyId = getIntent().getIntExtra("survey_id", 0);

        question = basePresenter.getQuestion(questionId);

        // Must run after the grid view is found, because it may attach an adapter to it while
        // filling imageArrayList from the stored answer.
        setOldData();


        questionTitle.setText(question.getTitle());
        // Appending an empty string turns the number into text; passing the int alone would make
        // setText treat it as a string resource id.
        questionNumber.setText(question.getQuestionNumber() + "");

        selectCapture.setColorNormal(new ThemeSwitcher(this).setColorAccent());
        selectCapture.setColorPressed(new ThemeSwitcher(this).setColorAccent());

        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionTitle.setTypeface(tf, Typeface.BOLD);
        doneBtn.setTypeface(tf);

        selectCapture.setOnClickListener(this);
        doneBtn.setOnClickListener(this);
        gridView.setOnItemClickListener(this);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With no images the screen closes without saving; with images the inherited
                // action dialog takes over, the same as in onBackPressed.
                if (imageArrayList.size() == 0) {
                    finish();
                } else {
                    displayActionDialog();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    AppAliveBroadcast appAliveBroadcast;

    @Override
    public void onPause() {
        // abruptDestroy is still true only when the screen is left other than through the camera,
        // the gallery or a completed save. In that case the answer is saved and the refresh
        // receiver released; leaving for the camera keeps the receiver so the grid can update on
        // return.
        try {
            if (abruptDestroy) {
                saveResponse();
                unregisterBroadcast();
            }
            // The alive receiver is registered in every onResume, so it is unregistered on every
            // pause to keep one registration at a time.
            unregisterReceiver(appAliveBroadcast);
        } catch (Exception e) {
            Log.e("Survey Exception", "Error", e);
            StaticVariables.saveErrorLogs(e);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check pairs with unregisterBroadcast, which nulls the field, so the refresh
        // receiver is registered once until it is released in onPause or onDestroy.
        if (refreshImagesBroadcastReceiver == null) {
            refreshImagesBroadcastReceiver = new RefreshImagesBroadcastReceiver();
            registerReceiver(refreshImagesBroadcastReceiver, new IntentFilter("com.jalmevio.surveys.REFRESH_IMAGES_BROADCAST"));
            Log.d("Survey Broadcast", " Broadcast Registered [Refresh Images]");
        }
        // Re-arms the save-on-pause path, including after a return from the camera or gallery,
        // which cleared it.
        abruptDestroy = true;


        appAliveBroadcast = new AppAliveBroadcast();
        registerReceiver(appAliveBroadcast, new IntentFilter("com.jalmevio.surveys.APP_ALIVE_BROADCAST"));

        application.refreshGallery();
    }

    @Override
    public void onDestroy() {
        // Skipped when onPause already unregistered and nulled the receiver, which avoids a second
        // unregister.
        if (refreshImagesBroadcastReceiver != null) {
            unregisterBroadcast();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (imageArrayList.size() == 0) {
            finish();
        } else {
            displayActionDialog();
        }
    }

    public void unregisterBroadcast() {
        try {
            // Exceptions, such as unregistering a receiver that is not registered, are logged
            // rather than thrown, so the lifecycle callbacks carry on.
            unregisterReceiver(refreshImagesBroadcastReceiver);
            refreshImagesBroadcastReceiver = null;
            Log.d("Survey Broadcast", " Broadcast Unregistered [Refresh Images]");
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Keeps the camera target path across recreation while the camera app is in front, so
        // onActivityResult for request 1 can still find the captured file.
        if (imageFile != null) {
            if (!imageFile.getPath().isEmpty())
                outState.putString("image_file", imageFile.getPath());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            String imagePath = savedInstanceState.getString("image_file");
            if (imagePath != null) {
                imageFile = new File(imagePath);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.pick_image) {
            application.refreshGallery();
            // The camera-or-gallery dialog is offered only when the question's gallery setting is
            // 1; any other value goes straight to the camera.
            if (question.getAllowGalleryImages() == 1)
                displayImageActionDialog();
            else {
                initCamera();
            }

        } else if (id == R.id.done) {
            finalizeQuestion();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is anchored to the tapped cell's crop layout, and position is captured for the
        // crop or delete chosen later.
        PopupMenu popupMenu = new PopupMenu(this, view.findViewById(R.id.crop_image_layout));
        popupMenu.getMenuInflater().inflate(R.menu.image_menu_list, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_crop:
                    // Cropping works on the stored file, so the listed name is resolved under the
                    // images folder.
                    showImageCroppingDialog(position, jalmevioImages.getPath() + "/" + imageArrayList.get(position));
                    break;
                case R.id.action_delete:
                    // Only the name leaves the list, and the stored answer changes when
                    // saveResponse next runs. The broadcast makes the refresh receiver rebuild the
                    // grid.
                    imageArrayList.remove(position);
                    sendBroadcast(new Intent("com.jalmevio.surveys.REFRESH_IMAGES_BROADCAST"));
                    Toast.makeText(SectionImagesActivity.this, getResources().getString(R.string.image_deleted), Toast.LENGTH_LONG).show();
                    break;
            }
            return true;
        });

        popupMenu.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the capture started by dispatchCameraIntent, which set imageFile to the
        // file the camera app writes.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                if (imageFile.exists()) {
                    String filename = imageFile.getPath();
                    Log.d("Survey camera path", filename);

                    if (imageFile.exists()) {
                        // The current list size is passed along, and setSelectedImage appends the
                        // new image at the end.
                        setSelectedImage(requestCode, imageArrayList.size(), filename);
                    } else {
                        Toast.makeText(SectionImagesActivity.this, getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(SectionImagesActivity.this, getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(SectionImagesActivity.this, getResources().getString(R.string.no_image_selected), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Request 2 is the gallery pick; its content URI is turned into a file path
                // through the MediaStore DATA column.
                if (data == null) {
                    Toast.makeText(SectionImagesActivity.this, getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
                } else {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    // A missing cursor, an empty result, a missing DATA column or a null value all
                    // end with the cannot-access notice, and the cursor is closed first when there
                    // is one.
                    if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(filePathColumn[0]) < 0 || cursor.isNull(cursor.getColumnIndex(filePathColumn[0]))) {
                        if (cursor != null) cursor.close();
                        Toast.makeText(SectionImagesActivity.this, getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                        return;
                    }
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String filename = cursor.getString(columnIndex);

                    Log.d("Survey gallery path", filename);

                    cursor.close();

                    // The path read from MediaStore can name a file that no longer exists, so it
                    // is checked before use.
                    if (new File(filename).exists()) {
                        setSelectedImage(requestCode, imageArrayList.size(), filename);
                    } else {
                        Toast.makeText(SectionImagesActivity.this, getResources().getString(R.string.cannot_access), Toast.LENGTH_LONG).show();
                    }

                }
            } else {
                Toast.makeText(SectionImagesActivity.this, getResources().getString(R.string.no_image_selected), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(SectionImagesActivity.this, getResources().getString(R.string.no_image_selected), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the name list as a JSON array. It updates the stored response when one exists;
     * otherwise it inserts one and records EXIF details for each image.
     */
    public void saveResponse() {
        // Example: the names a.jpg and b.jpg give ["a.jpg","b.jpg"], and an empty list gives [].
        String responseValue = new JSONArray(imageArrayList).toString();

        if (hasOld) {
            // For an existing answer, the three-argument update is used only when the respondent
            // has a remote id above 0 and an image was added in this session; otherwise the
            // four-argument form with a null third value is used.
            if (basePresenter.getRespondent(respondentId).getRemoteRespondentId() > 0 && imgChanged) {
                basePresenter.updateResponse(oldResponse.getId(), responseValue, 0);
            } else {
                basePresenter.updateResponse(oldResponse.getId(), responseValue, null, 0);
            }
        } else {

            basePresenter.saveResponse(surveyId, respondentId, questionId, 1, responseValue,
                    question.getQuestionType(), 0, 0, question.getCompliance(), "",
                    0, 0, "", 1, 0, "", 0, 0);
            // The answer is read back so later saves in this session take the update branch
            // instead of inserting again.
            oldResponse = basePresenter.getResponse(respondentId, questionId);
            hasOld = oldResponse != null;

            // EXIF details are recorded only on this first insert. Each image gets one object
            // holding its name, the EXIF latitude and longitude as text such as [1.5, 2.5] (or []
            // when absent), the MapService position as lat,long, and the EXIF date-time tag, which
            // may be null.
            try {
                JsonArray imageExifLocations = new JsonArray();
                for (int i = 0; i < imageArrayList.size(); i++) {
                    JsonObject exif = new JsonObject();
                    File imgFile = new File(jalmevioImages.getPath() + "/" + imageArrayList.get(i));
                    ExifInterface exifInterface = new ExifInterface(imgFile.getPath());
                    exif.addProperty("image", imageArrayList.get(i));
                    exif.addProperty("exif_location", exifInterface.getLatLong() == null ? "[]" : Arrays.toString(exifInterface.getLatLong()));
                    exif.addProperty("device_location", MapService.latitude + "," + MapService.longitude);
                    exif.addProperty("timestamp", exifInterface.getAttribute(ExifInterface.TAG_DATETIME));
                    imageExifLocations.add(exif);
                }

                basePresenter.saveExifData(questionId, respondentId, imageExifLocations.toString(), 0);


            } catch (Exception e) {
                // A failure reading any file's EXIF skips saving EXIF data for all images; the
                // answer itself has already been stored.
                e.printStackTrace();

            }
        }

        // Clearing the flag stops onPause from saving and unregistering again after an explicit
        // save.
        abruptDestroy = false;
    }

    /**
     * Loads any stored answer for this respondent and question, marks hasOld, and parses the value
     * as a JSON array of file names into imageArrayList.
     */
    public void setOldData() {

        try {
            oldResponse = basePresenter.getResponse(respondentId, questionId);

            if (oldResponse != null) {
                hasOld = true;
                // An empty stored value leaves the list empty with no adapter set. A value that is
                // not a JSON array is caught and logged, keeping any names added before the
                // failure.
                if (!oldResponse.getReponseValue().isEmpty()) {
                    JSONArray imagesJson = new JSONArray(oldResponse.getReponseValue());
                    for (int i = 0; i < imagesJson.length(); i++) {
                        imageArrayList.add(imagesJson.getString(i));
                    }
                    gridView.setAdapter(new ImageGridAdapter(this, imageArrayList, true, application));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }

    }

    /**
     * Builds the camera-or-gallery choice from a generic two-option layout. Its save row opens the
     * camera and its delete row opens the gallery, each icon tinted with the theme accent.
     */
    public void displayImageActionDialog() {
        builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        View dialogView = getLayoutInflater().inflate(R.layout.section_dialog_action_layout, null);

        builder.setTitle(getResources().getString(R.string.select_action));
        builder.setView(dialogView);
        builder.setCancelable(true);

        LinearLayout saveLayout = dialogView.findViewById(R.id.save_layout);
        LinearLayout deleteLayout = dialogView.findViewById(R.id.delete_layout);

        ImageView saveImg = (ImageView) dialogView.findViewById(R.id.save_img);
        ImageView deleteImg = (ImageView) dialogView.findViewById(R.id.delete_img);

        Drawable saveIcon = getResources().getDrawable(R.drawable.camera);
        Drawable deleteIcon = getResources().getDrawable(R.drawable.picture);
        saveIcon.setColorFilter(new ThemeSwitcher(this).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        deleteIcon.setColorFilter(new ThemeSwitcher(this).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        saveImg.setImageDrawable(saveIcon);
        deleteImg.setImageDrawable(deleteIcon);


        TextView saveMsg = (TextView) dialogView.findViewById(R.id.save_msg);
        TextView deleteMsg = (TextView) dialogView.findViewById(R.id.delete_msg);

        saveMsg.setText(getResources().getString(R.string.camera));
        deleteMsg.setText(getResources().getString(R.string.gallery));

        saveMsg.setTypeface(tf);
        deleteMsg.setTypeface(tf);

        TextView screen = (TextView) dialogView.findViewById(R.id.screen);

        // dialog is the shared field assigned below; the listeners read it only when tapped, after
        // create has run.
        saveLayout.setOnClickListener(view -> {
            dialog.dismiss();
            initCamera();
        });

        deleteLayout.setOnClickListener(view -> {
            dialog.dismiss();
            initGallery();
        });

        dialog = builder.create();

        dialog.show();
    }


    /**
     * Clears abruptDestroy before leaving for the camera, so onPause neither saves nor drops the
     * refresh receiver. It also records source 1 so onPermissionGranted resumes the right path.
     * Only the camera permission is checked, but the request also asks for both storage
     * permissions.
     */
    void initCamera() {
        abruptDestroy = false;
        imageSource = 1;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, R.string.media_permission_title,
                    R.string.media_permission_body);
        } else dispatchCameraIntent();
    }

    /**
     * Follows the same pattern for the gallery: source 2, a check on the write-storage permission,
     * then an ACTION_PICK on external images whose result arrives as request 2.
     */
    void initGallery() {
        abruptDestroy = false;
        imageSource = 2;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , R.string.media_permission_title,
                    R.string.media_permission_body);
        } else startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    /**
     * Does nothing when no app handles image capture. Otherwise it creates a TempFolder file named
     * by a hyphen-free random UUID (32 hex digits plus .jpg) and hands the camera a FileProvider
     * URI for that file.
     */
    private void dispatchCameraIntent() {
        Intent cameraIntent;
        cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File mediaStorageDir = new File(getExternalFilesDir(null).toString() + "/TempFolder");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            String imageId = UUID.randomUUID().toString().replaceAll("-", "");

            File testFile = new File(mediaStorageDir + "/" + imageId + ".jpg");
            // Removes any leftover file at that name before the camera writes to it.
            if (testFile.exists()) {
                testFile.delete();
            }
            imageFile = new File(mediaStorageDir + "/" + imageId + ".jpg");
            File newImageFile = new File(mediaStorageDir, imageId + ".jpg");


            // The authority is the package name plus .module.fileProvider, and it must match a
            // FileProvider declared for the app or getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".module.fileProvider", newImageFile);

            Log.d("Survey idk", "/" + imageId + ".jpg");

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(cameraIntent, 1);
        }
    }

    /**
     * Generates a new name and asks the application to compress and display the source image under
     * it. It then appends the name and enforces the location rule when the question requires it.
     */
    public void setSelectedImage(int requestCode, int numberOfImages, String realPath) {
        imageFile = new File(realPath);

        JalmevioPreferenceManager preferenceManager = new JalmevioPreferenceManager(this);

        // The name joins the value from StaticVariables.getDeviceIMEI, the organisation id, a
        // hyphen, the date as yyyy-MM-dd, a hyphen, the epoch milliseconds and .jpg. Two calls in
        // the same millisecond would produce the same name.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + "-" + new Date().getTime();

        newFileName = StaticVariables.getDeviceIMEI(this) + preferenceManager.getInt("organisation_id", 0) + "-" + timestamp + ".jpg";

        if (imageFile.exists()) {
            // Compression is turned off only for the organisation whose id equals
            // Org.QUANTITATIVE_ENGINEERING_DESIGN; a missing id reads as 0.
            boolean compressImage = preferenceManager.getInt("organisation_id", 0) != Org.QUANTITATIVE_ENGINEERING_DESIGN;
            application.compressAndDisplayImage(requestCode, realPath, newFileName, null, compressImage);

            imageArrayList.add(newFileName);

            // The name is added before validation because validateImageExifLocationTag walks the
            // whole list. On failure the just-added last entry is removed and a notice is shown,
            // leaving the grid and imgChanged as they were.
            if (question.getForceLocationOnImages() == 1 && !validateImageExifLocationTag()) {
                imageArrayList.remove(imageArrayList.size() - 1);

                createNotificationDialog(getString(R.string.exif_data),
                        getString(R.string.exif_data_missing_description),
                        getString(R.string.ok), null, null).show();

                return;
            }

            imageGridAdapter = new ImageGridAdapter(this, imageArrayList, true, application);
            gridView.setAdapter(imageGridAdapter);

            imgChanged = true;
        }
    }


    /**
     * Checks every listed image under the images folder for an EXIF location. A missing location
     * is filled from MapService when both coordinates are non-zero and written back; otherwise, or
     * on any read or write error, the result is false. Because earlier images are checked again,
     * one of them lacking a location can reject a new image.
     */
    boolean validateImageExifLocationTag() {
        try {

            for (int i = 0; i < imageArrayList.size(); i++) {
                File imgFile = new File(jalmevioImages.getPath() + "/" + imageArrayList.get(i));
                ExifInterface exifInterface = new ExifInterface(imgFile.getPath());

                Log.d("TAG", "validateImageExifLocationTag: " + exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE) + "+++" + exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));


                if (exifInterface.getLatLong() == null) {
                    if (MapService.latitude != 0 && MapService.longitude != 0) {
                        exifInterface.setLatLong(MapService.latitude, MapService.longitude);
                        exifInterface.saveAttributes();
                    } else {
                        return false;
                    }
                }
            }

        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();

            return false;
        }
        return true;
    }

    /**
     * position indexes imageArrayList, and path is that entry resolved under jalmevioImages.
     */
    public void showImageCroppingDialog(final int position, String path) {
        View dialogView = getLayoutInflater().inflate(R.layout.crop_image_dialog_layout, null);


        AlertDialog.Builder builder = new AlertDialog.Builder(SectionImagesActivity.this, new ThemeSwitcher(SectionImagesActivity.this).setAlertDialogTheme());

        builder.setTitle(getResources().getString(R.string.crop_image_tool));

        builder.setView(dialogView);
        builder.setCancelable(false);

        CropImageView imageView = (CropImageView) dialogView.findViewById(R.id.image);


        Uri uri = Uri.fromFile(new File(path));
        imageView.setImageUriAsync(uri);

        // Close only dismisses the dialog; nothing is written.
        builder.setPositiveButton(getResources().getString(R.string.close), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        // Real handler is set on the button after show() so the dialog stays open
        builder.setNegativeButton(getResources().getString(R.string.crop_image), (dialogInterface, i) -> {

        });

        dialog = builder.create();

        dialog.show();

        // The crop button dismisses the dialog only when a cropped bitmap is produced; a null
        // result leaves it open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
            Bitmap bitmap;
            // The crop is requested at 256 by 256.
            bitmap = imageView.getCroppedImage(256, 256);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);

                // The bitmap is stored through the application, resolved to a file path and moved
                // over the listed file. The entry keeps its name while its contents change, and
                // the grid is rebuilt to show it.
                Uri croppedUri = application.getUriFromBitmap(this, bitmap);
                imageFile = new File(application.getRealPathFromURI(this, croppedUri));
                if (imageFile.exists()) {
                    File destinationFile = new File(jalmevioImages.getPath() + "/" + imageArrayList.get(position));
                    application.moveBitmapFile(imageFile, destinationFile, bitmap, croppedUri);

                    imageArrayList.set(position, imageArrayList.get(position));
                    imageGridAdapter = new ImageGridAdapter(this, imageArrayList, true, application);
                    gridView.setAdapter(imageGridAdapter);
                }
                sendBroadcast(new Intent("com.jalmevio.surveys.REFRESH_IMAGES_BROADCAST"));
                dialog.dismiss();
            }

        });
    }

    @Override
    protected void finalizeQuestion() {
        if (question.getMandatory() == 1 && imageArrayList.size() == 0) {
            Toast.makeText(SectionImagesActivity.this, getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_LONG).show();
        } else {
            if (question.getMandatory() == 2 && imageArrayList.size() == 0) {
                if (basePresenter.isNamedTemplateSurvey(surveyId, 1)) {
                    detectFaces(0, new FaceDetectionListener() {
                        @Override
                        public void onMultipleFacesFound() {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(SectionImagesActivity.this, R.string.too_many_face_in_image_notice, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNoFaceFound() {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(SectionImagesActivity.this, R.string.no_face_in_image_notice, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFaceDetectionSuccess() {
                            saveResponse();
                            JustNote justNote = basePresenter.getJustNote(questionId, respondentId);
                            progressBar.setVisibility(View.GONE);
                            if (justNote == null) {
                                showJustificationNoteDialog(surveyId, respondentId, questionId);
                            } else {
                                finish();
                            }
                        }
                    });
                } else {
                    saveResponse();
                    JustNote justNote = basePresenter.getJustNote(questionId, respondentId);
                    if (justNote == null) {
                        showJustificationNoteDialog(surveyId, respondentId, questionId);
                    } else {
                        finish();
                    }

                }
            } else {
                // Example: with mandatory value 2 and one image, this branch runs, so a
                // justification note stored on an earlier empty visit is deleted.
                if (basePresenter.isNamedTemplateSurvey(surveyId, 1)) {

                    detectFaces(0, new FaceDetectionListener() {
                        @Override
                        public void onMultipleFacesFound() {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(SectionImagesActivity.this, R.string.too_many_face_in_image_notice, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNoFaceFound() {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(SectionImagesActivity.this, R.string.no_face_in_image_notice, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFaceDetectionSuccess() {
                            saveResponse();
                            JustNote justNote = basePresenter.getJustNote(questionId, respondentId);
                            progressBar.setVisibility(View.GONE);
                            if (justNote != null) {
                                basePresenter.deleteJustNote(questionId, respondentId);
                            }
                            finish();
                        }
                    });
                } else {
                    saveResponse();
                    JustNote justNote = basePresenter.getJustNote(questionId, respondentId);
                    if (justNote != null) {
                        basePresenter.deleteJustNote(questionId, respondentId);
                    }
                    finish();
                }


            }
        }

    }


    void detectFaces(final int numberOfFaces, FaceDetectionListener faceDetectionListener) {

        progressBar.setVisibility(View.VISIBLE);

        faceDetectionListener.onFaceDetectionSuccess();
    }

    @Override
    protected void onPermissionGranted() {
        if (imageSource == 1) {
            dispatchCameraIntent();
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        }
    }

    // Answers an app-alive check with an "alive" broadcast
    private class AppAliveBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The reply uses the general app broadcast action with action set to alive, and it is
            // sent only while this receiver is registered, between onResume and onPause.
            Intent appAliveIntent = new Intent("com.jalmevio.surveys.broadcast");
            appAliveIntent.putExtra("action", "alive");
            appAliveIntent.putExtra("from", "MainActivityPhone");
            sendBroadcast(appAliveIntent);
        }

    }

    /**
     * Rebuilds the grid from the current imageArrayList whenever the refresh action is broadcast,
     * such as after a delete or crop. It stays registered from onResume until onPause (when that
     * saves) or onDestroy.
     */
    private class RefreshImagesBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            imageGridAdapter = new ImageGridAdapter(SectionImagesActivity.this, imageArrayList, true, application);
            gridView.setAdapter(imageGridAdapter);

            imageGridAdapter.notifyDataSetChanged();
        }
    }

}
