/*
 * Shows a certified farmer's inspection. It reads the form and respondent ids from the starting
 * intent and asks CertificationFarmerProfilePresenter for the certification score and the complied
 * questions. The score goes into a percentage label and the questions into a QuestionAdapter list.
 * The presenter is built here with a Database and this activity, given the Repository and attached
 * before any lookup. Tapping the certification panel opens ActivityFarmerCertification with the
 * same two ids. Of the view callbacks, only the message toast, closeView and startNewActivity act.
 */
package com.jalmevio.surveys.ui.certificationfarmerprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.farmercertification.ActivityFarmerCertification;
import com.jalmevio.surveys.ui.question.QuestionAdapter;

import java.util.ArrayList;

/**
 * A certified farmer's inspection (FarmerAdapter: the inspection form "survey_id" and its
 * respondent "respondent_id"): the score CertificationFarmerProfilePresenter computes and the
 * questions complied with; the panel opens the farmer's certification (ActivityFarmerCertification).
 */
public class CertificationFarmerProfile extends BaseActivity implements CertificationFarmerProfileContract.MyView {

    /**
     * Created in onCreate rather than injected; it lives as long as this activity.
     */
    CertificationFarmerProfilePresenter presenter;
    /**
     * Both are set once from the intent and reused by the click handler.
     */
    int surveyId, respondentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_farmer_profile);
        // basePresenter is assigned here by hand and must be set before setBasePresenter hands it
        // to the presenter on the next lines.
        basePresenter = new Repository(this);
        presenter = new CertificationFarmerProfilePresenter(new Database(this), this);
        presenter.setBasePresenter(basePresenter);
        // Attached before the score and list lookups below, which run during onCreate.
        presenter.attachView(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra gives 0 for either id, and the lookups below then run with id 0.
        surveyId = getIntent().getIntExtra("survey_id", 0);
        respondentId = getIntent().getIntExtra("respondent_id", 0);
        ((TextView) findViewById(R.id.score)).setText(getString(R.string.x_percent, presenter.calculateCertificationScore(surveyId, respondentId)));
        ArrayList<Question> complied = presenter.getCompliedQuestions(surveyId, respondentId);
        ((ListView) findViewById(R.id.list)).setAdapter(new QuestionAdapter(this, complied));
        // The handler reads the fields when clicked, so it passes the ids read in onCreate.
        findViewById(R.id.layout_view_certification).setOnClickListener(v -> startActivity(
                new Intent(this, ActivityFarmerCertification.class).putExtra("survey_id", surveyId).putExtra("respondent_id", respondentId)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen instead of navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing; only the overload that takes a message shows a toast.
     */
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
    }

    public void hideProgress() {
    }

    @Override
    public void closeView() {
        finish();
    }

    /**
     * With finishCurrent set, this screen finishes after starting the next, so Back skips it.
     */
    @Override
    public void startNewActivity(Intent intent, boolean finishCurrent) {
        startActivity(intent);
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

    /**
     * Both BaseActivity hooks are empty on this screen.
     */
    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
