/*
 * Plays a fixed mp3 from the app's external files folder on an audio question screen, using play
 * and pause icons, a seek bar and time labels bound to the shared AudioWife player, with forward
 * and back navigation. Arguments supply the ids, and the question is loaded through basePresenter.
 * A "-" response is recorded when forward is tapped, when a save broadcast arrives, or on pause if
 * abruptDestroy is still set and fromFlag is clear. The receiver is registered in onResume and
 * removed in onPause, and the player is released in onDestroy.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.io.File;

import nl.changer.audiowife.AudioWife;

public class AudioPlayerFragment extends BaseFragment implements View.OnClickListener{
    Button forward, back;
    Question question;
    /**
     * Filled from the arguments in onCreateView; position is sent back unchanged in the navigation
     * broadcast.
     */
    int questionId, surveyId, respondentId, position;
    /**
     * hasOld is recomputed on every save; fromPreview hides the back button and marks the
     * navigation broadcast as "preview".
     */
    boolean hasOld = false, fromPreview = false;
    Response oldResponse;
    SaveDataBroadcast saveBroadcast;
    ImageView play, pause;
    TextView runtime, totalTime;
    SeekBar seekBar;
    JalmevioApplication application;
    java.io.File jalmevioImages;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View home_view = inflater.inflate(R.layout.nq_audio_player_layout, container, false);
        // Runs before any basePresenter call in this method.
        DaggerAppComponent.create().inject(this);

        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        application = (JalmevioApplication) requireActivity().getApplication();
        jalmevioImages = new java.io.File(requireActivity().getExternalFilesDir(null).toString()+"/JALMEVIO/Images");

        forward = home_view.findViewById(R.id.nav_proceed_btn);
        back = home_view.findViewById(R.id.nav_cancel_btn);
        play = home_view.findViewById(R.id.play_button);
        pause = home_view.findViewById(R.id.pause_button);
        runtime = home_view.findViewById(R.id.runtime);
        totalTime = home_view.findViewById(R.id.total_time);
        seekBar = home_view.findViewById(R.id.media_seekbar);

        Drawable buttonPlay = getResources().getDrawable(R.drawable.ic_play);
        Drawable buttonPause = getResources().getDrawable(R.drawable.ic_pause);

        // SRC_ATOP recolours only the icon's opaque pixels, so each shape keeps its outline in the
        // theme's primary colour.
        buttonPlay.setColorFilter(new ThemeSwitcher(requireActivity()).setColorPrimary(), PorterDuff.Mode.SRC_ATOP);
        buttonPause.setColorFilter(new ThemeSwitcher(requireActivity()).setColorPrimary(), PorterDuff.Mode.SRC_ATOP);

        play.setImageDrawable(buttonPlay);
        pause.setImageDrawable(buttonPause);

        forward.setOnClickListener(this);
        back.setOnClickListener(this);

        Bundle bundle = getArguments();
        // Unlike the ids below, position and respondent_id have no explicit default, so they fall
        // back to 0 when absent.
        position = bundle.getInt("position");
        respondentId = bundle.getInt("respondent_id");
        questionId = bundle.getInt("question_id", 0);
        surveyId = bundle.getInt("survey_id", 0);
        fromFlag = bundle.getBoolean("flag", false);

        // saveResponse reads this question's type and compliance when it has to insert a new
        // response.
        question = basePresenter.getQuestion(questionId);

        fromPreview = bundle.getBoolean("from_preview", false);
        back.setVisibility(fromPreview?View.GONE:View.VISIBLE);

        // Only write access is checked, but read, write and record are requested together;
        // onPermissionGranted is empty, so the player setup below runs whatever the user answers.
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, R.string.media_permission_title, R.string.media_permission_body);
        }

        Uri uri = Uri.fromFile(new java.io.File(requireActivity().getExternalFilesDir(null).toString()+"/JALMEVIO/Audios/spiritleadme.mp3"));

        // The instance is shared, so this fragment's views take it over until onDestroy releases
        // it.
        AudioWife.getInstance()
                .init(requireActivity(), uri)
                .setPlayView(play)
                .setPauseView(pause)
                .setSeekBar(seekBar)
                .setRuntimeView(runtime)
                .setTotalTimeView(totalTime);

        return home_view;
    }

    @Override
    public void onDestroy() {
        // The player is paused before release; a failure is printed and ignored so super.onDestroy
        // still runs.
        try {
            AudioWife.getInstance().pause();
            AudioWife.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPermissionGranted() {

    }

    @Override
    public void onPause() {
        try {
            // abruptDestroy is cleared by every save path, so this saves only if neither forward
            // nor a broadcast saved first, and never when fromFlag is set.
            if (abruptDestroy && !fromFlag)
                saveResponse();

            unregisterBroadcast();
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            Log.e("Survey Exception", "Error", e);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause sets the field back to null, so each resume registers exactly one receiver;
        // RECEIVER_NOT_EXPORTED blocks broadcasts from other apps.
        if(saveBroadcast == null) {
            saveBroadcast = new SaveDataBroadcast();
            requireActivity().registerReceiver(saveBroadcast, new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
            Log.d("Survey Broadcast"," Broadcast Registered [Textbox]");
        }
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.nav_cancel_btn) {
            requireActivity().onBackPressed();
        } else if (viewID == R.id.nav_proceed_btn) {
            // The response is stored before the navigation broadcast goes out.
            saveResponse();
            Intent goToNext = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
            goToNext.putExtra("position", position);
            goToNext.putExtra("type", fromPreview ? "preview" : "question");
            requireActivity().sendBroadcast(goToNext);
        }
    }

    /**
     * An existing response for this respondent and question is overwritten with "-"; otherwise a
     * new row is inserted with the question's type and compliance. Both branches clear
     * abruptDestroy so a later onPause does not save again.
     */
    public void saveResponse() {
        oldResponse = basePresenter.getResponse(respondentId, questionId);
        hasOld = oldResponse != null;
        if (hasOld) {
            basePresenter.updateResponse(oldResponse.getId(), "-", null, 0);
        } else {
            basePresenter.saveResponse(surveyId, respondentId, questionId, 1, "-",
                    question.getQuestionType(), 0, 0, question.getCompliance(), "",
                    0, 0, "", 1, 0, "",
                    0, 0);
        }

        abruptDestroy = false;
    }

    private class SaveDataBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with type "unregister" skips the save but still clears abruptDestroy, so
            // the following pause will not save either.
            if(!"unregister".equals(intent.getStringExtra("type")) && !fromFlag) {
                saveResponse();
            }
            abruptDestroy = false;
        }
    }

    public void unregisterBroadcast() {
        try {
            requireActivity().unregisterReceiver(saveBroadcast);
            Log.d("Survey Broadcast"," Broadcast Unregistered [Image]");
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
        // The field is cleared even when unregistering fails, so the next onResume registers a
        // fresh receiver.
        saveBroadcast = null;
    }
}
