/*
 * Hosts one SignatureFragment for a single respondent and question, and closes when that fragment
 * broadcasts. onCreate copies the three intent extras into the fragment's arguments. onResume and
 * onPause register and unregister a receiver whose only effect is finish(). The activity itself
 * saves nothing.
 */
package com.jalmevio.surveys.ui.sectionSignature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.fragment.question.SignatureFragment;

/**
 * Answers a signature question (type 16) with SignatureFragment; the fragment's
 * QUESTIONS_BROADCAST after saving closes the screen. Extras: survey_id, question_id,
 * respondent_id.
 */
public class SectionSignatureActivity extends BaseActivity {

    /**
     * A new receiver is created in each onResume and unregistered in onPause, so it listens only
     * while the screen is in the foreground.
     */
    QuestionDoneReceiver doneReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_signature_activity_layout);
        DaggerAppComponent.create().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After recreation the fragment manager restores the fragment with its arguments;
        // replacing it again would throw that restored fragment away.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            // Missing extras reach the fragment as 0.
            bundle.putInt("survey_id", getIntent().getIntExtra("survey_id", 0));
            bundle.putInt("question_id", getIntent().getIntExtra("question_id", 0));
            bundle.putInt("respondent_id", getIntent().getIntExtra("respondent_id", 0));
            SignatureFragment fragment = new SignatureFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        doneReceiver = new QuestionDoneReceiver();
        // The flag parameter exists only from API 33, where RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(doneReceiver, new IntentFilter("com.jalmevio.surveys.QUESTIONS_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(doneReceiver, new IntentFilter("com.jalmevio.surveys.QUESTIONS_BROADCAST"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(doneReceiver);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow closes the screen without saving anything, and the method still returns
        // super's result rather than true.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }

    private class QuestionDoneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any QUESTIONS_BROADCAST intent closes the screen, and its extras are not read.
            finish();
        }
    }
}
