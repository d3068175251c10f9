/*
 * Hosts one map-type survey question and lets the user switch between a map view and a list view
 * of its answer, each shown as a fragment in the same content frame. onCreate reads the question,
 * survey and respondent ids from the launching intent, loads the question through basePresenter
 * and shows a MapFragment first. After that, the two toggle labels swap fragments, and only one
 * label is visible at a time. Leaving is indirect: back and home send a save broadcast to the
 * fragment, and the activity finishes only when DoneClickBroadcast gets an ok or no_data reply. A
 * wake lock keeps the screen on while the activity is resumed.
 */
package com.jalmevio.surveys.ui.sectionmap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.fragment.question.MapFragment;
import com.jalmevio.surveys.ui.fragment.question.MapListFragment;

/**
 * Implements OnClickListener so the two toggle labels share one onClick that branches on the view
 * id.
 */
public class SectionMapActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;
    int surveyId;
    int respondentId;
    int questionId;
    /**
     * Location type from the question. A value of 1 picks the loc_* label texts and skips the
     * mapping-type dialog on first show; any other value picks the pts_* texts and asks for the
     * dialog.
     */
    int mapType;
    Question question;
    /**
     * One argument bundle is reused for every fragment this screen creates. The three ids are put
     * once in onCreate, and only show_mapping_type_dialog changes afterwards.
     */
    Bundle bundle;
    TextView viewWithMap;
    TextView viewWithList;
    DoneClickBroadcast doneClickBroadcast;
    AppAliveBroadcast appAliveBroadcast;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is installed only when the current default handler isn't already one, so
        // recreating the activity doesn't replace it with a new instance each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(this));
        }

        setContentView(R.layout.section_activity_map_layout);
        DaggerAppComponent.create().inject(this);
        tf = Typeface.createFromAsset(getAssets(), "font/inter_regular.ttf");
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "section:map");
        // Timed acquire: the lock releases itself after 600,000 ms even if no matching release
        // runs.
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);


        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        bundle = new Bundle();

        viewWithMap = (TextView) findViewById(R.id.view_with_map);
        viewWithList = (TextView) findViewById(R.id.view_with_list);
        viewWithMap.setTypeface(tf, Typeface.BOLD);
        viewWithList.setTypeface(tf, Typeface.BOLD);
        viewWithMap.setOnClickListener(this);
        viewWithList.setOnClickListener(this);

        // Missing extras fall back to 0, and the question id is then passed straight to
        // getQuestion.
        respondentId = getIntent().getIntExtra("respondent_id", 0);
        questionId = getIntent().getIntExtra("question_id", 0);
        surveyId = getIntent().getIntExtra("survey_id", 0);

        question = basePresenter.getQuestion(questionId);
        getSupportActionBar().setTitle(question.getTitle());

        bundle.putInt("question_id", questionId);
        bundle.putInt("survey_id", surveyId);
        bundle.putInt("respondent_id", respondentId);

        mapType = question.getLocationType();

        // For example, a question with location type 1 opens on the map without the mapping-type
        // dialog and offers loc_with_list. Type 2 opens on the map with the dialog and offers
        // pts_with_list.
        if (mapType == 1) {
            bundle.putBoolean("show_mapping_type_dialog", false);

            Fragment fragment;
            if (question.getMapAccuracy() > 0) {
                fragment = new MapFragment();
            } else {
                fragment = new MapFragment();
            }
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                    .replace(R.id.new_content_frame, fragment)
                    .commit();

            // The map is on screen, so only the label that switches to the list is shown.
            viewWithMap.setVisibility(View.GONE);
            viewWithList.setVisibility(View.VISIBLE);
            viewWithList.setText(getResources().getString(R.string.loc_with_list));
        } else {
            bundle.putBoolean("show_mapping_type_dialog", true);
            MapFragment fragment = new MapFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                    .replace(R.id.new_content_frame, fragment)
                    .commit();

            viewWithMap.setVisibility(View.GONE);
            viewWithList.setVisibility(View.VISIBLE);
            viewWithList.setText(getResources().getString(R.string.pts_with_list));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home does not finish here. It asks the fragment to save through the same broadcast as
        // back, and the reply decides whether the activity closes.
        if (itemId == android.R.id.home) {

            Intent intent = new Intent("com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_BROADCAST_ACTION");
            intent.putExtra("from", "back");
            sendBroadcast(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Untimed acquire. Android wake locks are reference counted by default, so the release in
        // onPause balances this one, while the timed acquire from onCreate runs out on its own.
        wakeLock.acquire();
        doneClickBroadcast = new DoneClickBroadcast();
        // Receivers are created fresh on each resume and unregistered in onPause, so they only
        // listen while this screen is in the foreground.
        registerReceiver(doneClickBroadcast, new IntentFilter(
                "com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_REPLY_BROADCAST_ACTION"));
        appAliveBroadcast = new AppAliveBroadcast();
        registerReceiver(appAliveBroadcast, new IntentFilter("com.jalmevio.surveys.APP_ALIVE_BROADCAST"));
    }

    @Override
    public void onPause() {
        wakeLock.release();
        unregisterReceiver(appAliveBroadcast);
        unregisterReceiver(doneClickBroadcast);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The timed acquire from onCreate may already have expired
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent("com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_BROADCAST_ACTION");
        intent.putExtra("from", "back");
        sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_with_map) {

            // Switching back to the map never shows the mapping-type dialog again, whatever the
            // location type.
            bundle.putBoolean("show_mapping_type_dialog", false);
            MapFragment fragment = new MapFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                    .replace(R.id.new_content_frame, fragment)
                    .commit();

            viewWithList.setVisibility(View.VISIBLE);
            viewWithMap.setVisibility(View.GONE);
            if (mapType == 1) {
                viewWithList.setText(getResources().getString(R.string.loc_with_list));
            } else{
                viewWithList.setText(getResources().getString(R.string.pts_with_list));
            }
        } else if (id == R.id.view_with_list) {
            bundle.putBoolean("show_mapping_type_dialog", false);
            MapListFragment fragment = new MapListFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                    .replace(R.id.new_content_frame, fragment)
                    .commit();

            // Mirror of the map branch: the list is up, so only the map label shows, with
            // loc_with_map or pts_with_map chosen by mapType.
            viewWithList.setVisibility(View.GONE);
            viewWithMap.setVisibility(View.VISIBLE);
            if (mapType == 1) {
                viewWithMap.setText(getResources().getString(R.string.loc_with_map));
            } else{
                viewWithMap.setText(getResources().getString(R.string.pts_with_map));
            }
        }
    }

    @Override
    protected void finalizeQuestion() {

    }

    @Override
    protected void onPermissionGranted() {

    }


    /**
     * Handles the fragment's reply to the save request. ok and no_data close the screen, has_data
     * opens the action dialog, and error leaves the user in place; any other reply does nothing.
     */
    private class DoneClickBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reply = intent.getStringExtra("reply");

            if (reply.contentEquals("ok")){
                finish();
            } else if (reply.contentEquals("error")){
                //On error the user stays on the current question
            } else if (reply.contentEquals("has_data")){
                displayActionDialog();
            } else if (reply.contentEquals("no_data")){
                finish();
            }
        }
    }

    private class AppAliveBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Answers each alive query with an alive ping on the general app broadcast action.
            Intent pingIntent = new Intent("com.jalmevio.surveys.broadcast");
            pingIntent.putExtra("action", "alive");
            pingIntent.putExtra("from", "MainActivityPhone");
            sendBroadcast(pingIntent);
        }
    }

}
