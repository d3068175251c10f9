package com.jalmevio.surveys.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.ui.login.LoginActivity;
import com.jalmevio.surveys.ui.pincode.PinCodeActivity;
import com.jalmevio.surveys.ui.requirechecks.RequirementsCheckActivity;
import com.yariksoffice.lingver.Lingver;

import java.io.File;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public class SplashActivity extends AppCompatActivity {
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    String status;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        prefs = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
        edit = prefs.edit();
        // Read once before the delay, so the branch below sees the value from launch, not any
        // write made during the delay.
        boolean isDataMigrated = prefs.getBoolean("is_data_migrated_to_scoped_storage",false);
        // After 1.5 s, pick the next screen from "user_status" and "checked_all_requirements". A
        // status other than "new" or "old" starts nothing and leaves the splash open.
        new Handler().postDelayed(() -> {
            status = prefs.getString("user_status", "new");
            boolean checkedAll = prefs.getBoolean("checked_all_requirements", false);
            if ((status.contentEquals("new")) && (!checkedAll)) {
                // A new user has nothing in the old folder, so the flag is set now and no later
                // launch copies it.
                edit.putBoolean("is_data_migrated_to_scoped_storage",true);
                edit.apply();
                setLocale();
                startActivity(new Intent(SplashActivity.this, RequirementsCheckActivity.class));
                finish();
            } else if ((status.contentEquals("new"))) {
                setLocale();
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            } else if (status.contentEquals("old")) {
                if(!isDataMigrated){
                    // Set only when the copy succeeded, so a failed copy is attempted again on the
                    // next launch.
                    edit.putBoolean("is_data_migrated_to_scoped_storage",migrateJalmevioFolder());
                    edit.apply();
                }
                setLocale();
                startActivity(new Intent(SplashActivity.this, PinCodeActivity.class));
                finish();

            }
        }, 1500);
    }

    /**
     * Copies JALMEVIO from the root of shared external storage into the app-specific external
     * files directory. Any exception is printed and reported as a failed copy (false), and the
     * caller continues.
     */
    private boolean migrateJalmevioFolder(){
        File oldDir = new File(Environment.getExternalStorageDirectory() + "/JALMEVIO");
        File newDir = new File(getExternalFilesDir(null).toString() +"/JALMEVIO");

        try {
            FileUtils.copyDirectory(oldDir,newDir);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Applies the device's default locale through Lingver and stores its language.
     */
    private void setLocale() {
        Lingver lingver = Lingver.getInstance();

        // Follow the system locale
        lingver.setFollowSystemLocale(getApplicationContext());

        // then set the default locale
        lingver.setLocale(getApplicationContext(), Locale.getDefault());

        // Only the language code is stored, e.g. "en" for en_US.
        edit.putString("APP_LOCALE_STRING", lingver.getLocale().getLanguage());
        edit.apply();
    }
}
