/*
 * Sets up a toolbar with an up button and the partner's name as its title. The install button is
 * wired to an app store search for that same name. The up arrow is routed to the back action.
 */
package co.altaria.education.ui.main.agrilienapps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.altaria.education.R;

import dagger.android.AndroidInjection;

/**
 * Partner app page for ANADER extension services: its name, and a button that looks the app up in the app store.
 */
public class AnaderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, the order dagger-android uses for activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_app);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.extension_by_anader);
        }
        findViewById(R.id.btn_install).setOnClickListener(v -> openStore());
    }

    private void openStore() {
        // The display name is URL-encoded into a market search URI, so spaces and accented letters
        // in the name stay part of the query.
        Uri uri = Uri.parse("market://search?q=" + Uri.encode(getString(R.string.extension_by_anader)));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.oops_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
