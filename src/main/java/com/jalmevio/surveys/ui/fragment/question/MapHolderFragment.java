/*
 * Hosts a location question: it loads the question, packs the ids and flags into one bundle and
 * shows MapFragment or MapListFragment in a child container, with one visible toggle that swaps
 * between them. It holds a wake lock from creation to destruction. The proceed and skip controls
 * save nothing here; they broadcast a done request, and only a reply broadcast carrying "ok" makes
 * it send QUESTIONS_BROADCAST to advance. The reply receiver is registered only between onResume
 * and onPause.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.fragment.BaseFragment;

public class MapHolderFragment extends BaseFragment implements View.OnClickListener {

    Database db;
    Question question;

    Bundle bundle;
    /**
     * mapType comes from the question's location type: 1 selects the location wording, and any
     * other value selects the points wording and asks MapFragment to show its mapping type dialog
     * at first display.
     */
    int questionId, position, surveyId, respondentId, mapType;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    boolean fromPreview = false, fromFlag = false;
    DoneClickBroadcast doneClickBroadcast;

    TextView viewWithMap, viewWithList;

    public static int mappingType = 1;

    Button forward;
    Button back;
    Typeface tf;
    TextView skipQuestion;
    RelativeLayout skipQuestionLayout;

    PowerManager powerManager;
    PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));

        // The instance is kept across configuration changes, so the wakeLock field survives and
        // the null check below stops a second lock being created.
        setRetainInstance(true);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        edit = prefs.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nq_map_holder_layout, container, false);
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");

        powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
        if (wakeLock == null) {
            //noinspection deprecation
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "map:holder");
            wakeLock.acquire();
        }

        // One bundle is shared by every child fragment built here; the toggles later change only
        // show_mapping_type_dialog in it.
        bundle = new Bundle();
        forward = root.findViewById(R.id.nav_proceed_btn);
        back = root.findViewById(R.id.nav_cancel_btn);

        viewWithMap = root.findViewById(R.id.view_with_map);
        viewWithList = root.findViewById(R.id.view_with_list);
        viewWithMap.setTypeface(tf, Typeface.BOLD);
        viewWithList.setTypeface(tf, Typeface.BOLD);

        skipQuestion = root.findViewById(R.id.skipQuestion);
        skipQuestionLayout = root.findViewById(R.id.skipQuestionLayout);

        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        skipQuestion.setOnClickListener(this);
        viewWithMap.setOnClickListener(this);
        viewWithList.setOnClickListener(this);

        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        surveyId = getArguments().getInt("survey_id");
        questionId = getArguments().getInt("question_id", 0);
        fromFlag = getArguments().getBoolean("flag", false);
        fromPreview = getArguments().getBoolean("from_preview", false);

        db = new Database(requireActivity());
        db.open();
        question = db.getQuestion(questionId);
        mapType = question.getLocationType();
        db.close();

        // The skip link appears for every mandatory level except 1, level 2 included.
        if (question.getMandatory() != 1) {
            skipQuestionLayout.setVisibility(View.VISIBLE);
        }
        bundle.putInt("position", position);
        bundle.putInt("question_id", questionId);
        bundle.putInt("survey_id", surveyId);
        bundle.putInt("respondent_id", respondentId);
        bundle.putBoolean("from_preview", fromPreview);
        bundle.putBoolean("flag", fromFlag);

        if (mapType == 1) {

            bundle.putBoolean("show_mapping_type_dialog", false);
            MapFragment fragment;

            if (question.getMapAccuracy() > 0)
                fragment = new MapFragment();
            else
                fragment = new MapFragment();

            fragment.setArguments(bundle);

            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.cus_abc_fade_in,
                    R.anim.cus_abc_fade_out)
                    .replace(R.id.new_content_frame, fragment)
                    .commit();

            // The first child is always a map, so only the switch-to-list toggle is visible.
            viewWithMap.setVisibility(View.GONE);
            viewWithList.setVisibility(View.VISIBLE);

            viewWithList.setText(requireActivity().getResources().getString(R.string.loc_with_list));

        } else {

            bundle.putBoolean("show_mapping_type_dialog", true);
            MapFragment fragment = new MapFragment();
            fragment.setArguments(bundle);

            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.cus_abc_fade_in,
                    R.anim.cus_abc_fade_out)
                    .replace(R.id.new_content_frame, fragment)
                    .commit();

            viewWithMap.setVisibility(View.GONE);
            viewWithList.setVisibility(View.VISIBLE);

            viewWithList.setText(requireActivity().getResources().getString(R.string.pts_with_list));
        }

        back.setVisibility(fromPreview ? View.GONE : View.VISIBLE);


        // Permission is requested only when neither fine nor coarse location is granted;
        // onPermissionGranted is empty, so a grant triggers nothing here.
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            String[] perm_arr = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

            customPermissionRationale(perm_arr, R.string.location_perm_title, R.string.location_perm_body);
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adds a ten-minute timed acquire on each resume, on top of the untimed one taken in
        // onCreateView.
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);

        doneClickBroadcast = new DoneClickBroadcast();
        requireActivity().registerReceiver(doneClickBroadcast,
                new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_REPLY_BROADCAST_ACTION"),
                Context.RECEIVER_NOT_EXPORTED);

    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so done replies are handled only while this
        // screen is resumed.
        requireActivity().unregisterReceiver(doneClickBroadcast);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        wakeLock.release();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Proceed and skip both go through the same done request and reply, so skipping still
        // waits for an "ok".
        if (v.getId() == R.id.nav_proceed_btn) mappingDone();

        else if (v.getId() == R.id.skipQuestion) mappingDone();

        else if (v.getId() == R.id.nav_cancel_btn) requireActivity().onBackPressed();

        else if (v.getId() == R.id.view_with_map) {

            // Switching to the map by hand never shows the mapping type dialog, whatever the
            // location type.
            bundle.putBoolean("show_mapping_type_dialog", false);

            MapFragment fragment = new MapFragment();
            fragment.setArguments(bundle);

            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.cus_abc_fade_in,
                    R.anim.cus_abc_fade_out)
                    .replace(R.id.new_content_frame, fragment)
                    .commit();

            viewWithList.setVisibility(View.VISIBLE);
            viewWithMap.setVisibility(View.GONE);

            if (mapType == 1)
                viewWithList.setText(requireActivity().getResources().getString(R.string.loc_with_list));
            else viewWithList.setText(requireActivity().getResources().getString(R.string.pts_with_list));


        } else if (v.getId() == R.id.view_with_list) {

            bundle.putBoolean("show_mapping_type_dialog", false);

            MapListFragment fragment = new MapListFragment();
            fragment.setArguments(bundle);

            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                    .replace(R.id.new_content_frame, fragment)
                    .commit();

            viewWithList.setVisibility(View.GONE);
            viewWithMap.setVisibility(View.VISIBLE);

            if (mapType == 1)
                viewWithMap.setText(requireActivity().getResources().getString(R.string.loc_with_map));
            else viewWithMap.setText(requireActivity().getResources().getString(R.string.pts_with_map));
        }
    }

    /**
     * The reply to this request arrives at DoneClickBroadcast; setPackage keeps the broadcast
     * inside this app.
     */
    private void mappingDone() {
        Intent intent = new Intent("com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_BROADCAST_ACTION");
        intent.setPackage(requireActivity().getPackageName());
        intent.putExtra("from", "done");
        requireActivity().sendBroadcast(intent);
    }

    @Override
    protected void onPermissionGranted() { }

    private class DoneClickBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Surveys Section Map", "onReceive Done click reply");
            String reply = intent.getStringExtra("reply");

            // Any reply other than "ok" is only logged, so the user stays on this question.
            if (reply.contentEquals("ok")) {

                Intent i = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                i.setPackage(context.getPackageName());
                i.putExtra("position", position);
                i.putExtra("type", fromPreview ? "preview" : "question");
                requireActivity().sendBroadcast(i);

            } else {

                Log.d("Surveys Section Map", "onReceive Done click reply Error");
            }

        }
    }
}
