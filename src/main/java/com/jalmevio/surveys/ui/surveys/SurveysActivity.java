/*
 * Puts the forms list fragment in a screen of its own with a toolbar. onCreate sets the layout,
 * injects the activity's dependencies, turns on the toolbar's up arrow and title, and on a fresh
 * start adds SurveysFragment into content_frame. The up arrow closes the screen.
 */
package com.jalmevio.surveys.ui.surveys;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.fragment.general.SurveysFragment;

/**
 * The forms list (SurveysFragment: search, pins, a form's statistics and start) as a screen of its
 * own, outside MainActivityPhone's drawer.
 */
public class SurveysActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surveys_host);
        DaggerAppComponent.create().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.surveys);

        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and a second replace would discard the restored fragment and its state for a new
        // one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SurveysFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen and returns to whatever started it, instead of building a
            // parent screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * BaseActivity's hooks for a granted permission and a finished question have no work to do on
     * this screen.
     */
    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
