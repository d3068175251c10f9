/*
 * Collects an error report and hands it to an email app. initErrorSending checks the description,
 * then either sends or asks for storage permission. uploadImage starts the gallery picker under
 * request code 2, and onActivityResult turns the picked image into a file path kept in imagePath
 * and shown by name. sendReport attaches the app's error log and, if set, that image through
 * FileProvider, then starts ACTION_SEND_MULTIPLE under request code 100. It stamps sendTimeStamp
 * so the return can be timed, and clearSelectedImage undoes the image choice.
 */
package com.jalmevio.surveys.ui.errorhandler;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class ErrorReportActivity extends BaseActivity {

    ErrorHandlerPresenter presenter;

    EditText descriptionBox;

    /**
     * File path of the attached image. A null or empty value means no image, which sendReport
     * checks with TextUtils.isEmpty.
     */
    String imagePath;

    TextView imageName;
    ImageView remove;

    Toolbar toolbar;

    /**
     * Wall-clock time in milliseconds when the email intent was launched, compared on return under
     * request code 100.
     */
    long sendTimeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_report);
        DaggerAppComponent.create().inject(this);
        presenter = new ErrorHandlerPresenter(new Database(this), this);
        StaticVariables.mContext = getApplicationContext();

        descriptionBox = findViewById(R.id.description_box);
        imageName = findViewById(R.id.image_name);
        remove = findViewById(R.id.remove);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, which makes the toolbar the action bar these calls
        // configure.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.send_error_error);
    }

    public void initErrorSending(View view){

        String description = descriptionBox.getText().toString().trim();
        if(description.isEmpty()){
            Toast.makeText(this, R.string.please_provide_description, Toast.LENGTH_LONG).show();
        }else{
            // Counts words by splitting on single spaces: "app crashed on save" gives 4 parts and
            // is rejected, while adding a fifth word passes. The exact reply "na", in any case,
            // skips the length rule. Consecutive spaces produce empty parts, which also count
            // toward the five.
            if(description.split(" ").length<5 && !description.equalsIgnoreCase("na")){
                Toast.makeText(this, R.string.description_more_than_5_words, Toast.LENGTH_LONG).show();
            }else{
                // With write permission the report goes out at once. Otherwise only the rationale
                // is shown, and since this class's onPermissionGranted is empty, nothing here
                // sends the report after a grant.
                if(hasStoragePerms()){
                    sendReport();
                }else{
                    requestPerms();
                }
            }
        }

    }

    private void requestPerms(){
        // Both storage permissions are passed together with the title and body string resources
        // for the rationale.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        customPermissionRationale(permissions, R.string.media_permission_title, R.string.media_permission_body);
    }

    public void uploadImage(View view){
        if(hasStoragePerms()){
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 2 is matched in onActivityResult to read back the picked image.
            startActivityForResult(photoPickerIntent, 2);
        }else{
            //explain why we need this permission
            requestPerms();
        }
    }

    /**
     * Only the write permission is checked here, although requestPerms asks for read as well.
     */
    private boolean hasStoragePerms(){
        return ActivityCompat.checkSelfPermission(ErrorReportActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, falls through. The email branch below
        // ignores resultCode and relies only on elapsed time.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            if (data == null) {
                Toast.makeText(this, this.getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
            } else {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Resolves the picked content URI to a file path through the DATA column. A null
                // cursor, an empty result or a missing column throws and is reported with a toast,
                // and the earlier selection stays.
                try (Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null)) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imagePath = cursor.getString(columnIndex);
                    setSelectedImage(imagePath);
                    Log.d("Screenshot path", this.imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, this.getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 100) {
            // Returning more than 7000 ms after launch counts as sent. Coming back after 9 s opens
            // ReportSuccessfulActivity and closes this screen, while coming back after 3 s leaves
            // this screen open.
            long timeElapsed = System.currentTimeMillis() - sendTimeStamp;
            if(timeElapsed > 7000){
                startActivity(new Intent(ErrorReportActivity.this, ReportSuccessfulActivity.class));
                finish();
            }
        }
    }

    public void sendReport(){
        String description = descriptionBox.getText().toString().trim();
        // The log lives at the app's external files directory plus /JALMEVIO/Logs/ErrorLogs.txt,
        // and the same path is rebuilt below for the stream and the attachment.
        File file = new File( getExternalFilesDir(null).toString()+"/JALMEVIO/Logs/"+ "ErrorLogs.txt");

        if (file.exists()){
            try (FileInputStream fis = new FileInputStream( getExternalFilesDir(null).toString()+"/JALMEVIO/Logs/"+ "ErrorLogs.txt")) {
                // An empty log only shows a warning, and the send still goes ahead with the empty
                // file attached.
                if(fis.getChannel().size() == 0){
                    Toast.makeText(this, R.string.no_error_logs, Toast.LENGTH_LONG).show();
                }
                File f = new File( getExternalFilesDir(null).toString()+"/JALMEVIO/Logs");

                String[] TO = {"support@vendor.example"};
                ArrayList<Uri> uris = new ArrayList<>();

                File fileLog = new File(f, "ErrorLogs.txt");
                // The authority must match a FileProvider declared for this package. getUriForFile
                // throws IllegalArgumentException for a file outside the provider's configured
                // paths, and the catch below reports that.
                Uri u1 = FileProvider.getUriForFile(ErrorReportActivity.this, getApplicationContext().getPackageName() + ".module.fileProvider", fileLog);
                uris.add(u1);

                // The image is attached only when one has been picked and not cleared since.
                if(!TextUtils.isEmpty(imagePath)){
                    File fileImage = new File(imagePath);
                    Uri u2 = FileProvider.getUriForFile(ErrorReportActivity.this, getApplicationContext().getPackageName() + ".module.fileProvider", fileImage);
                    uris.add(u2);
                }

                String appName = this.getString(R.string.app_name);
                Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Error Log - " + appName);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(Intent.EXTRA_STREAM, uris);
                emailIntent.putExtra(Intent.EXTRA_TEXT, description);
                // Stamped just before launch, so the elapsed time checked in onActivityResult
                // covers the time spent in the email app.
                sendTimeStamp = System.currentTimeMillis();
                startActivityForResult(emailIntent, 100);

                fis.close();
            }catch (Exception ex){
                ex.printStackTrace();
                // Hands the exception to StaticVariables.saveErrorLogs before showing the generic
                // toast.
                StaticVariables.saveErrorLogs(ex);
                Toast.makeText(this, R.string.an_unknown_error_occurred, Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(this, R.string.file_doesnt_exist, Toast.LENGTH_LONG).show();
        }
    }

    public void clearSelectedImage(View view){
        imagePath = null;
        imageName.setText(R.string.attach_image);
        // Hides the view that triggered the call, and setSelectedImage makes remove visible again
        // on the next pick.
        view.setVisibility(View.GONE);
    }

    public void setSelectedImage(String imagePath){
        // Shows only the last path segment: "/storage/emulated/0/Pictures/shot.png" displays as
        // shot.png, and a path without a slash displays whole.
        String[] imageName = imagePath.split("/");
        this.imagePath = imagePath;
        this.imageName.setText(imageName[imageName.length-1]);
        remove.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up closes the screen, and the item is still passed on to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void finalizeQuestion() {

    }

    @Override
    protected void onPermissionGranted() {

    }
}
