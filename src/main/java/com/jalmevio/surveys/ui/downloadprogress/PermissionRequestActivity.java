package com.jalmevio.surveys.ui.downloadprogress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.jalmevio.surveys.R;

/**
 * Asks for the storage permission that the form files need, before an organisation's download
 * (WelcomePageActivity sends "org_id" and "screen" here when it is missing). Once the user has
 * answered, the download starts with the same extras.
 */
public class PermissionRequestActivity extends AppCompatActivity {

    static final int REQUEST_STORAGE = 41;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_permission_request);
    }

    public void requestPermission(View view) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) startDownload();
    }

    void startDownload() {
        Intent intent = new Intent(this, DownloadProgressActivity.class);
        intent.putExtra("org_id", getIntent().getIntExtra("org_id", 0));
        intent.putExtra("screen", getIntent().getStringExtra("screen"));
        intent.putExtra("from_login", true);
        startActivity(intent);
        finish();
    }
}
