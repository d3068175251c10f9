/*
 * Gates the start of a survey on coarse and fine location access, then routes to the next screen.
 * onCreate copies the survey and reference extras into fields. If both permissions are already
 * held it proceeds at once; otherwise the button asks for them through Dexter. onPermissionGranted
 * sends the user to DataSavingActivity when the survey's questions or responses are not stored
 * locally. Otherwise it dispatches on the from extra to the regular, profile or workshop path. The
 * regular and profile paths create a respondent row and open a question screen chosen by the
 * survey's display type.
 */
package com.jalmevio.surveys.ui.surveys;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.question.QuestionActivity;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;
import com.jalmevio.surveys.ui.workshop.WorkshopManagerActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.ArrayList;
import java.util.List;

public class LocationPermissionRequestActivity extends BaseActivity {

    /**
     * Filled from the launching intent in onCreate, then either forwarded unchanged to
     * DataSavingActivity or read by the start methods.
     */
    int referenceSurveyId;
    int surveyId;
    String referenceResponseIdString;
    int referenceRespondentId;
    int referenceRespondentContext;
    /**
     * Names the caller. It decides whether the local-save check applies and which start path runs;
     * a null value is replaced by regular in onPermissionGranted.
     */
    String from;

    @Override
    protected void finalizeQuestion() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_permission_request);
        // basePresenter has to be set here because onPermissionGranted may run later in this same
        // method when permissions are already held.
        basePresenter = new Repository(LocationPermissionRequestActivity.this);
        surveyId = getIntent().getIntExtra("survey_id", 0);
        from = getIntent().getStringExtra("from");
        referenceSurveyId = getIntent().getIntExtra("reference_survey_id", 0);
        referenceRespondentId = getIntent().getIntExtra("reference_respondent_id", 0);
        referenceResponseIdString = getIntent().getStringExtra("reference_response_id_string");
        // Defaults to 1 when absent, unlike the other int extras, which default to 0; a
        // referenceSurveyId of 0 is what lets the start methods proceed.
        referenceRespondentContext = getIntent().getIntExtra("reference_respondent_context", 1);
        Button btnAction = findViewById(R.id.btn_action);
        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // Both permissions must be held to continue straight away. If either is missing the screen
        // waits for the button, whose listener is only attached in this branch.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            onPermissionGranted();
        }
        else {
            String title = getString(R.string.location_perm_title);
            String body = getString(R.string.location_perm_body);
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dexter.withActivity(LocationPermissionRequestActivity.this)
                            .withPermissions(PERMISSIONS)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    // Any denied permission shows the snackbar with the same title
                                    // and body, and tapping the button again repeats the request.
                                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                        onPermissionGranted();
                                    }  else {
                                        StaticVariables.showPermissionRequestSnackbar(LocationPermissionRequestActivity.this, title, body);
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    StaticVariables.showPermissionRequestSnackbar(LocationPermissionRequestActivity.this, title, body);
                                    // Continuing the token lets the permission request proceed to
                                    // the system dialog right after the snackbar is shown.
                                    permissionToken.continuePermissionRequest();
                                }
                            })
                            .check();
                }
            });
        }
    }

    @Override
    protected void onPermissionGranted() {
        // A missing from extra is treated as regular, so the equals call and the switch below
        // never see null.
        from = from != null ? from : "regular";


        // checking if questions & responses are saved locally
        int isQuestionSaved = basePresenter.getIsQuestionsSaved(surveyId);
        int isResponseSaved = basePresenter.getIsResponsesSaved(surveyId);
        // Workshop launches skip this check. The survey id is sent as a one-element int array and
        // every reference extra is forwarded; this activity then finishes and returns before the
        // switch.
        if(((isResponseSaved == 0) || (isQuestionSaved == 0)) && !(from.equals("workshop"))) {
            Intent intent = new Intent(this, DataSavingActivity.class);
            intent.putExtra("survey_id", new int[] {surveyId});
            intent.putExtra("from", from);
            intent.putExtra("reference_respondent_id",referenceRespondentId);
            intent.putExtra("reference_response_id_string",referenceResponseIdString);
            intent.putExtra("reference_respondent_context",referenceRespondentContext);
            intent.putExtra("reference_survey_id", referenceSurveyId);
            startActivity(intent);
            finish();
            return;
        }


        // Any unrecognised from value runs the regular path, because default shares that branch.
        switch (from) {
            case "regular":
            default:
                startSurveysRegular();
                break;
            case "workshop":
                startActivity(new Intent(this, WorkshopManagerActivity.class));
                finish();
                break;
            case "profile":
                startSurveyProfile();
                break;
        }
    }

    private void startSurveysRegular() {
        // Only runs when the survey has no reference survey; otherwise nothing is started and this
        // activity stays open.
        if (referenceSurveyId == 0) {
            final Intent intent;
            Survey survey = basePresenter.getSurvey(surveyId);
            // Creates the respondent from the survey's server id, then writes the returned row id,
            // cast to int, back into that row's respondent_id column.
            int id = (int) basePresenter.createRespondent(survey.getServerId(), 0, 0, 1, 1, 0, null, 0, null, 0);
            ContentValues cv = new ContentValues();
            cv.put("respondent_id", id);
            basePresenter.updateRespondent(id, cv);
            // Display type 1 always uses QuestionActivity. Type 2 uses it only when the survey has
            // no sections. Every other case, including type 2 with sections, opens
            // SectionsQuestionActivity.
            if (survey.getAndroidDisplayType() == 1) {
                intent = new Intent(this, QuestionActivity.class);
            } else if (survey.getAndroidDisplayType() == 2 && basePresenter.getSections(surveyId).size() == 0) {
                intent = new Intent(this, QuestionActivity.class);
            }
            else {
                intent = new Intent(this, SectionsQuestionActivity.class);
            }


            intent.putExtra("survey_id", surveyId);
            intent.putExtra("respondent_id", id);
            startActivity(intent);
            finish();
        }
    }

    private void startSurveyProfile(){
        if (referenceSurveyId == 0) {
            final Intent intent;
            Survey survey = basePresenter.getSurvey(surveyId);
            // Unlike the regular path, the respondent is created from surveyId itself rather than
            // from the survey's server id.
            int id = (int) basePresenter.createRespondent(surveyId, 0, 0, 1, 1, 0, null, 0, null, 0);
            ContentValues cv = new ContentValues();
            cv.put("respondent_id", id);
            basePresenter.updateRespondent(id, cv);
            // Links the new respondent to the referenced respondent, context and response taken
            // from the intent extras before the questions open.
            basePresenter.saveInspectionSurvey(surveyId, referenceRespondentContext, referenceRespondentId, referenceResponseIdString, 0, 0, id);
            // Same screen choice as in startSurveysRegular.
            if (survey.getAndroidDisplayType() == 1) {
                intent = new Intent(this, QuestionActivity.class);
            } else if (survey.getAndroidDisplayType() == 2 && basePresenter.getSections(surveyId).size() == 0) {
                intent = new Intent(this, QuestionActivity.class);
            }
            else {
                intent = new Intent(this, SectionsQuestionActivity.class);
            }

            // The reference response id string is wrapped in a one-element list sent as
            // respondent_id_string; if that extra was absent, the list holds a null.
            ArrayList<String> respondentIds = new ArrayList<>();
            respondentIds.add(referenceResponseIdString);
            intent.putExtra("survey_id", surveyId);
            intent.putExtra("respondent_id", id);
            intent.putExtra("respondent_id_string", respondentIds);
            startActivity(intent);
            finish();
        }
    }

}
