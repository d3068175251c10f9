/*
 * Lists the farmers recorded against one profile form and lets the user add another. onCreate
 * reads the form id and module number from the Intent, titles the toolbar and wires the add button
 * to that form. onResume reloads the respondents from the Repository each time the screen comes to
 * the front and hands them, with this activity, to a new FarmerAdapter. showFloatingButton and
 * hideFloatingButton let whoever holds the activity as a FarmerListContract.MyView toggle the add
 * button.
 */
package com.jalmevio.surveys.ui.farmerlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * The farmers module (DataSavingActivity "modules_farmer"): the farmers profiled with the form
 * "profile_survey_id", listed by FarmerAdapter for the module "module"; the add button profiles a
 * new farmer with that form.
 */
public class FarmerListActivity extends BaseActivity implements FarmerListContract.MyView {

    ListView list;
    View emptyView;
    FloatingActionButton addFarmer;
    /**
     * surveyId is the form whose farmers are listed and started. module picks the title and is
     * passed on to the adapter, and it is 1 when the Intent has no such extra.
     */
    int surveyId, module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_list);
        // This is set here, before onResume first reads the farmers through it.
        basePresenter = new Repository(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without the extra, the form id is 0, and both the list and new responses use form 0.
        surveyId = getIntent().getIntExtra("profile_survey_id", 0);
        module = getIntent().getIntExtra("module", 1);
        // Module 2 titles the screen for mapping farms and 3 for inspecting them. Module 1 and
        // every other value fall back to profiling farmers.
        getSupportActionBar().setTitle(module == 2 ? R.string.map_farms : module == 3 ? R.string.inspect_farms : R.string.profile_farmers);
        list = findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);
        addFarmer = findViewById(R.id.add_farmer);
        // The add button starts a response to surveyId through BaseActivity.startSurvey.
        addFarmer.setOnClickListener(v -> startSurvey(surveyId, false, false, null, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The farmers are read on every resume rather than once in onCreate, so a farmer saved in
        // a survey started from here appears when the user returns.
        ArrayList<ReferenceRespondent> farmers = basePresenter.getReferenceResponses(surveyId);
        // A fresh adapter replaces the previous one each time and receives the form id and module
        // it needs.
        list.setAdapter(new FarmerAdapter(this, farmers, surveyId, module));
        // The empty view shows only when the form has no farmers.
        emptyView.setVisibility(farmers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFloatingButton() {
        addFarmer.show();
    }

    @Override
    public void hideFloatingButton() {
        addFarmer.hide();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this list.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showToast() {
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDialog() {
    }

    @Override
    public void showProgress(ProgressDialog progressDialog) {
        progressDialog.show();
    }

    public void hideProgress() {
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void startNewActivity(Intent intent, boolean finishCurrent) {
        startActivity(intent);
        // finishCurrent decides whether this list stays on the back stack beneath the new screen.
        if (finishCurrent) finish();
    }

    @Override
    public void positiveButtonClicked() {
    }

    @Override
    public void negativeButtonClicked() {
    }

    @Override
    public void neutralButtonClicked() {
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
