/*
 * Shows the app name as the toolbar title, and the build's version name and version code joined by
 * a hyphen in one text view; the up arrow behaves like back.
 */
package co.altaria.education.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import co.altaria.education.BuildConfig;
import co.altaria.education.R;

/**
 * About screen, opened from the More hub: the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the other screens here, it extends AppCompatActivity directly and takes no
        // injection.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.app_name);
        }
        TextView versionTextView = findViewById(R.id.text_view_app_version_number);
        versionTextView.setText(BuildConfig.VERSION_NAME + "-" + BuildConfig.VERSION_CODE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returning true marks the home press as handled, so the superclass does not act on it
            // too.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
