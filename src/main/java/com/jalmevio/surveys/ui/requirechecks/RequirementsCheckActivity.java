package com.jalmevio.surveys.ui.requirechecks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.ui.login.LoginActivity;

/**
 * A new user's first screen after SplashActivity: the permissions the forms need (storage for the
 * form files and pictures, location for map answers, the camera). Continue asks for those not yet
 * granted; the answer, whatever it is, marks "checked_all_requirements" and leads to LoginActivity,
 * so the check is shown once.
 */
public class RequirementsCheckActivity extends AppCompatActivity {

    static final int REQUEST_REQUIREMENTS = 31;
    static final String[] REQUIRED = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA};

    TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirements_check);
        status = findViewById(R.id.status);
        status.setText(getString(R.string.x_of_y_granted, grantedCount(), REQUIRED.length));
    }

    int grantedCount() {
        int granted = 0;
        for (String permission : REQUIRED) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) granted++;
        }
        return granted;
    }

    public void checkRequirements(View view) {
        if (grantedCount() == REQUIRED.length) {
            proceed();
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED, REQUEST_REQUIREMENTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_REQUIREMENTS) proceed();
    }

    void proceed() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("checked_all_requirements", true).apply();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
