/*
 * Shows a farmer's certification panel with the compliance score for one survey and respondent,
 * and hands the certification details on to the certificate screen. onCreate reads the ids and
 * certification strings from the launching Intent into fields. It then computes the score
 * synchronously through a CertificationFarmerProfilePresenter backed by a new local Database. The
 * panel's click listener reads those same fields, so the next screen gets exactly the values
 * captured in onCreate. The CertificationContract.MyView callbacks have empty bodies.
 */
package com.jalmevio.surveys.ui.farmercertification;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.certificateactivity.ActivityCertificate;
import com.jalmevio.surveys.ui.certificationfarmerprofile.CertificationFarmerProfilePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

/**
 * Shows one farmer's certification panel. It reads the certification extras from the launching
 * Intent, computes the compliance score of the farmer's inspection and passes them on to
 * ActivityCertificate when the panel is tapped.
 */
public class ActivityFarmerCertification extends AppCompatActivity implements CertificationContract.MyView {
    CircleImageView profileImage;
    TextView farmerName;
    TextView farmerNumber;
    ListView listView;
    RelativeLayout layoutViewCertification;
    TextView scorePanel;
    /**
     * Percentage from calculateCertificationScore; it stays 0.0 until onCreate runs and is
     * forwarded unrounded as the "compliance_score" extra.
     */
    double scoreValue = 0.0;
    int respondentId;
    int serverRespondentId;
    int surveyId;
    @Inject
    CertificationPresenter presenter;
    String certificationScheme;
    String certificationDescription;
    String certificationLogo;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    Toolbar toolbar;
    private ImageView farmerProfileImage;
    private ImageView badgeImage;
    TextView score;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instanceof check means a new GlobalExceptionHandler is only built when the current
        // default handler is not already one, so recreating this activity does not install a fresh
        // handler each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(this));
        }

        setContentView(R.layout.activity_farmer_certification);

        // These lookups must follow setContentView; before it the content view is empty and
        // findViewById returns null.
        profileImage = findViewById(R.id.profile_image);
        farmerName = findViewById(R.id.farmer_name);
        farmerNumber = findViewById(R.id.farmer_number);
        listView = findViewById(R.id.certification_listview);
        layoutViewCertification = findViewById(R.id.layout_view_certification);
        scorePanel = findViewById(R.id.score_panel);
        farmerProfileImage = findViewById(R.id.farmer_profile);
        badgeImage = findViewById(R.id.badge_image);
        score = findViewById(R.id.score);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // calls depend on that order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // SRC_ATOP keeps the arrow's shape but paints it white.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_white_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Missing int extras fall back to 0, and missing string extras come back as null and are
        // forwarded as null.
        surveyId = getIntent().getIntExtra("survey_id", 0);
        respondentId = getIntent().getIntExtra("respondent_id", 0);
        certificationScheme = getIntent().getStringExtra("certification_scheme");
        certificationDescription = getIntent().getStringExtra("certification_description");
        certificationLogo = getIntent().getStringExtra("certification_logo");
        serverRespondentId = getIntent().getIntExtra("server_respondent_id", 0);
        // The score is computed on the main thread and shown truncated to a whole number, e.g.
        // 87.6 is shown as 87 because of the int cast, while the full 87.6 is passed on.
        scoreValue = new CertificationFarmerProfilePresenter(new Database(this), this).calculateCertificationScore(surveyId, respondentId);
        score.setText(getString(R.string.x_percent, (int) scoreValue));

        // finish() after startActivity removes this screen, so Back from the certificate screen
        // skips it.
        layoutViewCertification.setOnClickListener(view -> {
            Intent intent = new Intent(this, ActivityCertificate.class);
            intent.putExtra("survey_id", surveyId);
            intent.putExtra("respondent_id", respondentId);
            intent.putExtra("certification_scheme", certificationScheme);
            intent.putExtra("certification_description", certificationDescription);
            intent.putExtra("certification_logo", certificationLogo);
            intent.putExtra("compliance_score", scoreValue);
            Log.d("Details", certificationScheme + " ++ " + certificationDescription + " ++ " + certificationLogo);
            startActivity(intent);
            finish();
        });

        // The presenter field is filled only here, after everything above has run, so no earlier
        // statement in onCreate can use it.
        DaggerAppComponent.create().inject(this);
    }

    @Override
    public void startNewActivity(Intent intent, boolean isClosedView) {

    }

    @Override
    public void positiveButtonClicked() {

    }

    @Override
    public void neutralButtonClicked() {

    }

    @Override
    public void negativeButtonClicked() {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void showProgress(ProgressDialog pd) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showToast() {

    }

    @Override
    public void closeView() {

    }

}
