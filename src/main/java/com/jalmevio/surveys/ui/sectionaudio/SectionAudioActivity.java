/*
 * Lets the user record one audio answer and stores the recording's file name as the response.
 * onCreate loads the question and any earlier answer. Record and stop drive the single
 * MediaRecorder held in recorder, and fileName tracks the last good recording. Done stops any
 * recording, enforces the mandatory flag, then saveAnswer inserts or updates the response.
 * stopRecording is also called by the back arrow and in onDestroy, so the recorder is released
 * however the screen is left.
 */
package com.jalmevio.surveys.ui.sectionaudio;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.base.BaseActivity;

import java.io.File;

/**
 * Records the answer of an audio question (type 18) into the module's Recordings folder and saves
 * the file name as the response. Extras: survey_id, question_id, respondent_id.
 */
public class SectionAudioActivity extends BaseActivity implements View.OnClickListener {

    int surveyId, questionId, respondentId;
    Question question;
    MediaRecorder recorder;
    /**
     * Holds a name, not a path; "" means nothing usable has been recorded.
     */
    String fileName = "";
    TextView status;
    Button record, stop, done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.section_audio_layout);
        DaggerAppComponent.create().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        surveyId = getIntent().getIntExtra("survey_id", 0);
        questionId = getIntent().getIntExtra("question_id", 0);
        respondentId = getIntent().getIntExtra("respondent_id", 0);
        question = basePresenter.getQuestion(questionId);

        ((TextView) findViewById(R.id.question_number)).setText("" + question.getQuestionNumber());
        ((TextView) findViewById(R.id.question)).setText(question.getTitle());
        status = findViewById(R.id.status);
        record = findViewById(R.id.record);
        stop = findViewById(R.id.stop);
        done = findViewById(R.id.done);
        record.setOnClickListener(this);
        stop.setOnClickListener(this);
        done.setOnClickListener(this);
        stop.setEnabled(false);

        // An earlier non-empty answer becomes fileName, so pressing done without recording saves
        // the same file name again.
        Response old = basePresenter.getResponse(respondentId, questionId);
        if (old != null && old.getReponseValue() != null && !old.getReponseValue().isEmpty()) {
            fileName = old.getReponseValue();
            status.setText(R.string.audio_recorded);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.record) {
            startRecording();
        } else if (id == R.id.stop) {
            stopRecording();
        } else if (id == R.id.done) {
            // Stopping first makes fileName reflect whether a running recording succeeded before
            // it is checked.
            stopRecording();
            // Only a mandatory value of 1 blocks an empty answer; the screen then stays open.
            if (question.getMandatory() == 1 && fileName.isEmpty()) {
                Toast.makeText(this, R.string.question_is_mandatory, Toast.LENGTH_LONG).show();
                return;
            }
            saveAnswer(fileName);
            finish();
        }
    }

    private void startRecording() {
        // Files go to the app's external files folder, then the surveys_media_root_folder
        // preference (default JALMEVIO), then Recordings. mkdirs does nothing when the folder
        // already exists.
        File folder = new File(getExternalFilesDir(null), preferenceManager.getString("surveys_media_root_folder", "JALMEVIO") + "/Recordings");
        folder.mkdirs();
        // For respondent 7 and question 12 this gives audio_7_12_<millis>.3gp, so each take writes
        // a new file.
        String name = "audio_" + respondentId + "_" + questionId + "_" + System.currentTimeMillis() + ".3gp";
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(new File(folder, name).getPath());
            recorder.prepare();
            recorder.start();
            // Set only after start succeeds, so a failed start leaves the previous fileName in
            // place.
            fileName = name;
            status.setText(R.string.recording);
            record.setEnabled(false);
            stop.setEnabled(true);
        } catch (Exception e) {
            if (recorder != null) recorder.release();
            recorder = null;
            Toast.makeText(this, R.string.recording_failed, Toast.LENGTH_LONG).show();
        }
    }

    private void stopRecording() {
        // Returns at once when nothing is recording, which is why done, the back arrow and
        // onDestroy can all call it.
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // Stopped right after starting: nothing was recorded.
            fileName = "";
        }
        // The recorder is released whether or not stop threw. The status then reports failure if
        // fileName was cleared.
        recorder.release();
        recorder = null;
        status.setText(fileName.isEmpty() ? R.string.recording_failed : R.string.audio_recorded);
        record.setEnabled(true);
        stop.setEnabled(false);
    }

    private void saveAnswer(String value) {
        Response response = basePresenter.getResponse(respondentId, questionId);
        // Inserts a response the first time and updates the existing one afterwards. An empty
        // fileName on an optional question is saved as it is and replaces any earlier file name.
        if (response == null)
            basePresenter.saveResponse(surveyId, respondentId, questionId, 1, value, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
        else
            basePresenter.updateResponse(response.getId(), value, null, 0);
        basePresenter.deleteJustNote(questionId, respondentId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the back arrow stops and releases the recorder but saves nothing.
            stopRecording();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        stopRecording();
        super.onDestroy();
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
