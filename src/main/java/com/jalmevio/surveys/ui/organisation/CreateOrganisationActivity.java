/*
 * Collects a new organisation's details and posts them through
 * RemoteDataSource.createOrganisations, with this activity as the callback. The save button checks
 * only the name, then disables itself while the request runs. The request body holds the parent
 * organisation id and a one-element organisations array. onSuccess shows a confirmation and
 * closes; onFailure re-enables save and shows the server's message.
 */
package com.jalmevio.surveys.ui.organisation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.data.remote.RemoteDataSource;
import com.jalmevio.surveys.ui.base.BaseActivity;

import java.util.UUID;

/**
 * Registers a new customer organisation under the user's organisation: its name, owner, phone,
 * e-mail and community are posted to organisation/create; on success the screen closes.
 */
public class CreateOrganisationActivity extends BaseActivity implements RemoteDataSource.RemoteDataSourceInterface {

    /**
     * Request code sent with the create call. None of the callbacks check it, because this screen
     * sends only one kind of request.
     */
    private static final int REQUEST_CREATE = 100;
    EditText name, owner, phone, email, community;
    Button save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_organisation);
        DaggerAppComponent.create().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        name = findViewById(R.id.business_name);
        owner = findViewById(R.id.owner_name);
        phone = findViewById(R.id.phone_number);
        email = findViewById(R.id.email);
        community = findViewById(R.id.community);
        save = findViewById(R.id.save);

        save.setOnClickListener(v -> {
            // Only the name is required. The other fields may be empty after trimming and are sent
            // as empty strings.
            if (TextUtils.isEmpty(name.getText().toString().trim())) {
                name.setError(getString(R.string.enter_organisation_name));
                return;
            }
            // Disabled before the request so repeated taps do not post the organisation again.
            // Only onFailure turns it back on, because onSuccess closes the screen.
            save.setEnabled(false);
            JsonObject organisation = new JsonObject();
            organisation.addProperty("business_name", name.getText().toString().trim());
            organisation.addProperty("owner_name", owner.getText().toString().trim());
            organisation.addProperty("phone_number", phone.getText().toString().trim());
            organisation.addProperty("email", email.getText().toString().trim());
            organisation.addProperty("community", community.getText().toString().trim());
            // A new random UUID is made on each tap, so a retry after a failure sends a different
            // uuid.
            organisation.addProperty("uuid", UUID.randomUUID().toString());
            // Industry and localisation are the fixed value 1 for every organisation created from
            // this screen.
            organisation.addProperty("industry", 1);
            organisation.addProperty("localisation", 1);
            JsonArray organisations = new JsonArray();
            organisations.add(organisation);
            JsonObject params = new JsonObject();
            // organisationId is inherited, and the user's organisation becomes the parent of the
            // new one.
            params.addProperty("parent_id", organisationId);
            params.add("organisations", organisations);
            // The activity is passed as both context and callback. The outcome arrives through
            // onSuccess or onFailure below, tagged with REQUEST_CREATE.
            new RemoteDataSource(this, null).createOrganisations(this, params, this, REQUEST_CREATE);
        });
    }

    @Override
    public void onRequestComplete(Exception e, Object result, int requestCode) {
    }

    @Override
    public void onSuccess(JsonObject result, int requestCode) {
        Toast.makeText(this, R.string.organisation_created, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onFailure(Exception e, int requestCode, String message) {
        save.setEnabled(true);
        // A null message falls back to the generic network error text.
        Toast.makeText(this, message != null ? message : getString(R.string.network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFileDownloadSuccess(String result, int requestCode) {
    }

    @Override
    public void updateProgressDialogText() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
