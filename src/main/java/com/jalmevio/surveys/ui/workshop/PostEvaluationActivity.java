/*
 * Shows how far a workshop's post-evaluation has got and opens its first step. onCreate takes the
 * workshop's response id from the intent. Every onResume reads three preference keys built from
 * that id, for the saved images, the remarks and the signature image, and sets the three state
 * labels, so returning from a step refreshes them. startPostEvaluation passes the same id on to
 * ImagesActivity.
 */
package com.jalmevio.surveys.ui.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.workshop.posteval.ImagesActivity;

/**
 * A workshop's post-evaluation ("EXTRA_WORKSHOP_RESPONSE_ID_STRING"): how far its three steps are
 * (the venue images, the general comment, the signature, as the posteval screens store them) and
 * the way in, ImagesActivity.
 */
public class PostEvaluationActivity extends BaseActivity {

    /**
     * This is the workshop's response id. It is the suffix of each preference key read in
     * onResume, so the step screens must write their keys with the same string.
     */
    String workshopResponseString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_evaluation_steps);
        workshopResponseString = getIntent().getStringExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.workshop_post_evaluation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String images = preferenceManager.getString(String.format("PREF_POSTEVAL_WORKSHOP_IMAGES_%s", workshopResponseString), "");
        // The images are stored as one comma-separated string, so "a.jpg,b.jpg" counts 2. The
        // emptiness test comes first because "".split(",") yields one empty element, which would
        // wrongly count 1.
        int imageCount = TextUtils.isEmpty(images) ? 0 : images.split(",").length;
        ((TextView) findViewById(R.id.images_state)).setText(getString(R.string.x_images, imageCount));
        // Any non-empty remarks text marks the comment step as done.
        boolean commented = !preferenceManager.getString(String.format("PREF_POSTEVAL_REMARKS_%s", workshopResponseString), "").isEmpty();
        ((TextView) findViewById(R.id.comment_state)).setText(commented ? R.string.step_done : R.string.step_to_do);
        // A stored signature image value of any kind marks the step as done, and a missing or
        // empty value leaves it to do.
        boolean signed = !TextUtils.isEmpty(preferenceManager.getString(String.format("PREF_WORKSHOP_SIGNATURE_IMAGE_%s", workshopResponseString), ""));
        ((TextView) findViewById(R.id.signature_state)).setText(signed ? R.string.step_done : R.string.step_to_do);
    }

    public void startPostEvaluation(View view) {
        // Always starts at the images step, and passes the id on under the same extra name it
        // arrived with.
        startActivity(new Intent(this, ImagesActivity.class).putExtra("EXTRA_WORKSHOP_RESPONSE_ID_STRING", workshopResponseString));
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
