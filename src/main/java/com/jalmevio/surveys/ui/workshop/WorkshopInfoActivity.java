/*
 * Shows one workshop's details and opens its management screen. onCreate reads the form id and the
 * respondent id from the intent, scans that form's workshops for the matching respondent, and
 * fills in the title and the four text fields from it. If nothing matches, the screen finishes
 * before any field is set. manageWorkshop hands the workshop's response id string and its title to
 * WorkshopManagerActivity.
 */
package com.jalmevio.surveys.ui.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Workshop;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;

/**
 * A workshop's details (the workshop form "survey_id", its respondent "respondent_id"): title,
 * facilitator, venue, date and farmer group; Manage opens WorkshopManagerActivity for it.
 */
public class WorkshopInfoActivity extends BaseActivity {

    /**
     * Null only when no workshop matched, and in that case onCreate finishes the screen.
     */
    Workshop workshop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_info);
        basePresenter = new Repository(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing extras read as 0.
        int surveyId = getIntent().getIntExtra("survey_id", 0);
        int respondentId = getIntent().getIntExtra("respondent_id", 0);
        // Uses the same aggregator filter as the list, so a listed workshop is found again here.
        // The loop never stops early, so if several workshops match, the last one wins.
        for (Workshop w : basePresenter.getWorkshops(surveyId, false, preferenceManager.getString("aggregator_id", ""))) {
            if (w.getRespondentId() == respondentId) workshop = w;
        }
        if (workshop == null) {
            finish();
            // The return skips the title and field setup, all of which need a workshop.
            return;
        }
        getSupportActionBar().setTitle(workshop.getTitle());
        ((TextView) findViewById(R.id.facilitator)).setText(workshop.getFacilitator());
        ((TextView) findViewById(R.id.venue)).setText(workshop.getVenue());
        ((TextView) findViewById(R.id.date)).setText(workshop.getDate());
        ((TextView) findViewById(R.id.farmer_group)).setText(workshop.getFarmerGroup());
    }

    public void manageWorkshop(View view) {
        // These extra names must match the ones WorkshopManagerActivity.onNewIntent reads.
        startActivity(new Intent(this, WorkshopManagerActivity.class)
                .putExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING", workshop.getResponseIdString())
                .putExtra("EXTRA_WORKSHOP_TITLE", workshop.getTitle()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
