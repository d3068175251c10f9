/*
 * Shows the ContraTerres page with a back arrow in the toolbar and an install button; a tap on the
 * button searches the app store for the app's name, and a toast appears when nothing can open the
 * search.
 */
package co.altaria.education.ui.contraterres;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;


/**
 * Partner app page for ContraTerres: its name, and a button that looks the app up in the app store.
 */
public class ContraTerresActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_install)
    Button installAppText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contra_terres);
        // This has to come after setContentView, since ButterKnife finds the toolbar and the
        // button in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The same string resource names the page and is the store search term, so changing it
            // changes both.
            getSupportActionBar().setTitle(R.string.contta_terres);
        }
        installAppText.setOnClickListener(v -> openStore());
    }

    private void openStore() {
        // The name is URL-encoded, so spaces and symbols stay inside the q parameter of the market
        // search.
        Uri uri = Uri.parse("market://search?q=" + Uri.encode(getString(R.string.contta_terres)));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.oops_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the page the same way as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
