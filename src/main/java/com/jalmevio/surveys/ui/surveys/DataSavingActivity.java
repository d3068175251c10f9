/*
 * Shows a wave progress screen while survey form definitions, and then stored responses for
 * related forms, are written to the local database through the Repository, then opens a screen
 * chosen by the "from" extra. onCreate starts a background thread that saves the first form id.
 * Each completion the shared listener receives with a form id as its status saves the next id,
 * until surveySaveIndex passes the end of the array. lookForResponses then gathers further form
 * ids and, on another thread, saves their definitions and merged response dumps. Both the listener
 * and that thread can reach initiateSurvey, and the shouldContinue flag limits it to one
 * navigation.
 */
package com.jalmevio.surveys.ui.surveys;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.farmerlist.FarmerListActivity;
import com.jalmevio.surveys.ui.flagactivity.FlagActivity;
import com.jalmevio.surveys.ui.question.QuestionActivity;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;
import com.jalmevio.surveys.ui.workshop.WorkshopActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.ArrayList;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataSavingActivity extends BaseActivity {
    WaveLoadingView waveLoadingView;
    TextView dataDownloadInfo;
    RelativeLayout container, errorLayout;
    /**
     * Form ids from the "survey_id" extra, saved in array order; index 0 is also the form the
     * follow-up screens open, so the extra must hold at least one id.
     */
    int[] surveyId;
    /**
     * Status values passed to the Repository and echoed back to the listener. 100 marks a
     * definition save that must not chain to the next id, and 200 marks a response save. Any other
     * status is read as a form id.
     */
    private final int SAVE_SURVEYS_CODE = 100, SAVE_RESPONSES_CODE = 200;
    /**
     * hitCounter only changes inside the response branch of onComplete. Starting at 1, that branch
     * can finish the screen only when responseSurveyCount is 1.
     */
    int hitCounter = 1,responseSurveyCount = 0;
    int referenceSurveyId, referenceRespondentId, moduleTypeId;
    String from;
    /**
     * Cleared on the first call to initiateSurvey, so a second call from the listener or the
     * lookForResponses thread does not start another activity.
     */
    boolean shouldContinue = true;
    /**
     * Position of the next id in surveyId to save; onCreate takes index 0 and leaves it at 1.
     */
    int surveySaveIndex = 0;
    String referenceResponseIdString;
    int referenceRespondentContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_saving);

        basePresenter = new Repository(this);
        waveLoadingView = (WaveLoadingView) findViewById(R.id.progress_indicator);
        dataDownloadInfo = (TextView) findViewById(R.id.text_download_info);
        container = (RelativeLayout) findViewById(R.id.container);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);


        // The follow-up screens read surveyId[0] and referenceSurveyId; the reference extras are
        // only used by the profile route.
        surveyId = getIntent().getIntArrayExtra("survey_id");
        from = getIntent().getStringExtra("from");
        moduleTypeId = getIntent().getIntExtra("module", 0);
        referenceSurveyId = getIntent().getIntExtra("reference_survey_id", 0);
        referenceRespondentId = getIntent().getIntExtra("reference_respondent_id", 0);
        referenceResponseIdString = getIntent().getStringExtra("reference_response_id_string");
        referenceRespondentContext = getIntent().getIntExtra("reference_respondent_context", 1);


        // Saving does file and database work, so it runs off the UI thread; the post-increment
        // means onComplete continues from index 1.
        new Thread(() -> {
            saveSurveyData(surveyId[surveySaveIndex++], true);
        }).start();
    }

    /**
     * The Repository reports progress and results through these callbacks. UI changes are posted
     * with runOnUiThread because the callbacks are not assumed to arrive on the main thread.
     */
    Database.SaveSurveyOnDemandListener listener = new Database.SaveSurveyOnDemandListener() {
        @Override
        public void onStart(int status) {
            runOnUiThread(() -> {
                waveLoadingView.setProgressValue(1);
                waveLoadingView.setCenterTitle("1%");
            });
        }

        @Override
        public void onProgress(double progress, double max, int status) {
            runOnUiThread(() -> {
                // Converts the ratio to a whole percent, for example 30 of 60 gives 50. Only the
                // title is capped at 100 by Math.min; the wave value is not.
                int intProgress = (int) ((progress / max) * 100);
                waveLoadingView.setProgressValue(intProgress);
                waveLoadingView.setCenterTitle(Math.min(intProgress, 100) + "%");

                // At 50 percent and above the title switches to white, otherwise it uses the
                // primary colour.
                if (intProgress >= 50) {
                    waveLoadingView.setCenterTitleColor(Color.WHITE);
                } else {
                    waveLoadingView.setCenterTitleColor(getResources().getColor(R.color.colorPrimary));
                }
            });
        }

        @Override
        public void onCompleting(int status) {
            runOnUiThread(() -> {
                dataDownloadInfo.setText(R.string.finishing_up);
            });
        }

        @Override
        public void onComplete(int status) {
            // A response save completes the screen only on the hitCounter match. Otherwise the
            // lookForResponses thread finishes it after its loops.
            if (status == SAVE_RESPONSES_CODE) {
                if (hitCounter == responseSurveyCount) {
                    hitCounter++;
                    runOnUiThread(() -> {
                        waveLoadingView.setProgressValue(100);
                        waveLoadingView.setCenterTitle("100%");
                        dataDownloadInfo.setText(R.string.completed);
                        initiateSurvey();
                    });
                }
            } else if (status != SAVE_SURVEYS_CODE) {
                if(surveySaveIndex < surveyId.length){
                    saveSurveyData(surveyId[surveySaveIndex++], true);
                }else lookForResponses();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Replaces the progress container with the error layout. Nothing restarts saving, so
            // the user stays on the error view.
            runOnUiThread(() -> {
                errorLayout.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            });
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e.toString());
        }
    };

    private void initiateSurvey() {
        if (shouldContinue) {
            shouldContinue = false;
            // A missing "from" extra and any unknown value both take the regular route.
            if (from == null) from = "regular";
            switch (from) {
                case "regular":
                    startSurveysRegular();
                    break;
                case "flags":
                    startFlags();
                    break;
                case "library":
                    // The library route only reports success to the caller and closes, without
                    // creating a respondent.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case "profile":
                    startSurveyProfile();
                    break;
                case "modules_farmer":
                    startFarmerListActivity();
                    break;
                case "modules_workshop":
                    startActivity(new Intent(DataSavingActivity.this, WorkshopActivity.class));
                    finish();
                    break;
                default:
                    startSurveysRegular();
                    break;
            }
        }

    }

    private void startSurveysRegular() {
        // When a reference survey id was passed, nothing is created and no screen is started.
        if (referenceSurveyId == 0) {

            Survey survey = basePresenter.getSurvey(surveyId[0]);
            //saves respondent
            long surveyRespondent = basePresenter.createRespondent(survey.getServerId(), 0, 0, 1, 1, 0, null, 0, null, 0);

            //update the respondent data
            ContentValues respondent = new ContentValues();
            respondent.put("respondent_id", (int) surveyRespondent);
            basePresenter.updateRespondent((int) surveyRespondent, respondent);

            Intent intent;
            // Display type 1, or type 2 with no sections, uses the flat question screen; every
            // other case uses the sectioned screen.
            if (survey.getAndroidDisplayType() == 1)
                intent = new Intent(DataSavingActivity.this, QuestionActivity.class);
            else if (survey.getAndroidDisplayType() == 2 && basePresenter.getSections(this.surveyId[0]).size() == 0)
                intent = new Intent(DataSavingActivity.this, QuestionActivity.class);
            else intent = new Intent(DataSavingActivity.this, SectionsQuestionActivity.class);

            intent.putExtra("survey_id", surveyId[0]);
            intent.putExtra("respondent_id", (int) surveyRespondent);
            startActivity(intent);
            finish();
        }
    }

    private void startSurveyProfile() {
        if (referenceSurveyId == 0) {
            Survey survey = basePresenter.getSurvey(surveyId[0]);
            //saves respondent
            long surveyRespondent = basePresenter.createRespondent(surveyId[0], 0, 0, 1, 1, 0, null, 0, null, 0);

            //update the respondent data
            ContentValues respondent = new ContentValues();
            respondent.put("respondent_id", (int) surveyRespondent);
            basePresenter.updateRespondent((int) surveyRespondent, respondent);

            // Links the new respondent to the reference respondent, its context and response id
            // string, so the profile form is tied to the record it came from.
            basePresenter.saveInspectionSurvey(surveyId[0], referenceRespondentContext, referenceRespondentId, referenceResponseIdString, 0, 0, (int) surveyRespondent);

            Intent intent;
            if (survey.getAndroidDisplayType() == 1)
                intent = new Intent(DataSavingActivity.this, QuestionActivity.class);
            else if (survey.getAndroidDisplayType() == 2 && basePresenter.getSections(this.surveyId[0]).size() == 0)
                intent = new Intent(DataSavingActivity.this, QuestionActivity.class);
            else intent = new Intent(DataSavingActivity.this, SectionsQuestionActivity.class);
            // The reference response id is passed as a one-element list under
            // "respondent_id_string".
            ArrayList<String> identifiers = new ArrayList<>();
            identifiers.add(referenceResponseIdString);

            intent.putExtra("survey_id", surveyId[0]);
            intent.putExtra("respondent_id", (int) surveyRespondent);
            intent.putExtra("respondent_id_string", identifiers);
            startActivity(intent);
            finish();
        }
    }

    /**
     * dependencies true makes the form id the callback status so onComplete chains to the next id.
     * With false the status is SAVE_SURVEYS_CODE and onComplete does nothing.
     */
    private void saveSurveyData(int caseFormId, boolean dependencies) {
        try {
            runOnUiThread(() -> {
                Survey survey = basePresenter.getSurvey(caseFormId);
                // Reporting SAVE_SURVEYS_CODE here reaches neither branch of onComplete, so a
                // missing survey only skips the title text.
                if(survey == null)
                    listener.onComplete(SAVE_SURVEYS_CODE);
                else dataDownloadInfo.setText(getString(R.string.starting,survey.getTitle()));
            });

            // Same no-op completion as above; the file is still read and saved afterwards.
            if (basePresenter.getIsQuestionsSaved(caseFormId) != 0) {
                listener.onComplete(SAVE_SURVEYS_CODE);
            }
            String stringData = StaticVariables.readSurveysFile(caseFormId, DataSavingActivity.this);
            // An empty forms file closes the screen with a toast and reports nothing to the
            // listener, so no further ids are saved.
            if (stringData.isEmpty()) {
                DataSavingActivity.this.finish();
                runOnUiThread(() -> {
                    Toast.makeText(DataSavingActivity.this, "Form Error!", Toast.LENGTH_SHORT).show();
                });
                return;
            }
            JSONObject surveysObject = new JSONObject(stringData);
            basePresenter.saveSurveyOnDemand(surveysObject, listener, (dependencies) ? caseFormId : SAVE_SURVEYS_CODE);
        }catch (Exception e){
            e.printStackTrace();
            listener.onError(e);
        }
    }

    @Override
    protected void finalizeQuestion() {

    }

    @Override
    protected void onPermissionGranted() {

    }

    private void startFlags() {
        try {
            // The flags file holds a "data" array. Each entry's UUID "id" is converted to a
            // numeric form id, and its "flagged_responses" are stored by the Repository and by
            // saveFlaggedResponse.
            String stringData = StaticVariables.readFlagsFile(surveyId[0]);
            JSONObject object = new JSONObject(stringData);
            JSONArray dataArray = object.getJSONArray("data");
            for (int index = 0; index < dataArray.length(); index++) {
                JSONObject dataObject = dataArray.getJSONObject(index);
                String universalId = dataObject.getString("id");
                JSONArray flaggedResponses = dataObject.getJSONArray("flagged_responses");

                long formId = StaticVariables.getLongFromUUID(universalId);
                basePresenter.saveFlaggedResponse(flaggedResponses, universalId);
                saveFlaggedResponse(flaggedResponses, formId, universalId);
            }

            Intent i = new Intent(DataSavingActivity.this, FlagActivity.class);
            i.putExtra("survey_id", surveyId[0]);
            startActivity(i);
        } catch (Exception exception) {
            exception.printStackTrace();
            StaticVariables.saveErrorLogs(exception);
            Toast.makeText(this, getString(R.string.unable_to_open_flag), Toast.LENGTH_SHORT).show();
        }
        // Runs on success and failure alike, so the screen always closes.
        finish();
    }

    private void lookForResponses() {
        runOnUiThread(() -> {
            dataDownloadInfo.setText(R.string.looking_for_responses);
        });
        // Each placeholder Question carries only a form id whose definition and responses must be
        // loaded. The same id can be added more than once.
        List<Question> tempQuestions = new ArrayList<>();
        for (int form :
                surveyId) {
            if (basePresenter.isNamedTemplateSurvey(form, 43)) {
                Question question = new Question();
                question.setLoadSurveysId(form);
                tempQuestions.add(question);
            }

            String[] formElements = basePresenter.getManifestFormElements(form).split(",");
            for (String element : formElements) {
                // The match is a substring test, so any manifest element containing "19" adds the
                // form once and stops the scan.
                if (element.contains("19")) {
                    Question question = new Question();
                    question.setLoadSurveysId(form);
                    tempQuestions.add(question);
                    break;
                }
            }

            tempQuestions.addAll(basePresenter.getLoadResponseQuestions(form));
        }

        // This local int shadows the surveyId field for the rest of the method.
        int surveyId = StaticVariables.getLongFromUUID("6846ad1e-7ebd-4fca-909f-4055f42eb380");

        if (basePresenter.getSurvey(surveyId) != null) {
            Question question = new Question();
            question.setLoadSurveysId(surveyId);
            tempQuestions.add(question);
        }
        // Fixed before any save starts; the listener compares it with hitCounter when response
        // saves complete.
        responseSurveyCount = tempQuestions.size();
        if (tempQuestions.size() > 0) {
            new Thread(() -> {
                for (Question question : tempQuestions) {
                    // Definitions already marked saved are skipped. Others are saved with
                    // dependencies false, so their completions do not chain into saveSurveyData or
                    // lookForResponses again.
                    if (basePresenter.getIsQuestionsSaved(question.getLoadSurveysId()) == 1)
                        continue;
                    saveSurveyData(question.getLoadSurveysId(), false);
                }

                for (Question question : tempQuestions) {
                    //if responses are already saved, move to next
                    if (basePresenter.getIsResponsesSaved(question.getLoadSurveysId()) == 1)
                        continue;
                    runOnUiThread(() -> {
                        Survey survey = basePresenter.getSurvey(question.getLoadSurveysId());
                        if (survey != null)
                            dataDownloadInfo.setText(getString(R.string.saving_responses_for_x, survey.getTitle()));
                        else dataDownloadInfo.setText("Saving Responses");
                    });
                    saveResponsesInForeGround(question.getLoadSurveysId(), true);
                }

                // Runs after both loops even if a save failed, since saveResponsesInForeGround
                // catches its own exceptions; shouldContinue stops a second navigation.
                runOnUiThread(() -> {
                    waveLoadingView.setProgressValue(100);
                    waveLoadingView.setCenterTitle("100%");
                    dataDownloadInfo.setText(R.string.completed);
                    initiateSurvey();
                });
            }).start();

        } else runOnUiThread(() -> {
            waveLoadingView.setProgressValue(100);
            waveLoadingView.setCenterTitle("100%");
            dataDownloadInfo.setText(R.string.completed);
            initiateSurvey();
        });
    }

    /**
     * saveListener decides whether the Repository reports back to this screen; the farmer list
     * route passes false so no completion can trigger navigation.
     */
    private void saveResponsesInForeGround(int loadSurveysId, boolean saveListener) {
        try {
            ArrayList<String> toBeSaved = basePresenter.getResponsesDump(loadSurveysId);
            // With no dumps, no callback is made at all.
            if (toBeSaved.isEmpty())
                return;

            // Each dump is a JSON object with a "data" array. All arrays are joined into the
            // first, so dumps of 2 and 3 entries give one array of 5.
            JsonArray data = (new JsonParser().parse(toBeSaved.get(0))).getAsJsonObject().getAsJsonArray("data");

            if (toBeSaved.size() > 1) {
                for (int index = 1; index < toBeSaved.size(); index++) {
                    data.addAll((new JsonParser().parse(toBeSaved.get(index))).getAsJsonObject().getAsJsonArray("data"));
                }
            }

            JsonObject parent = new JsonObject();
            parent.add("data", data);
            String stringData = parent.toString();

            // The merged Gson tree is re-parsed into an org.json object, the type
            // saveReferenceResponses takes.
            JSONObject serverDataAnswersObject = new JSONObject(stringData);
            int questionUniversalId = basePresenter.geSurveyTitleQuestionId(loadSurveysId);
            basePresenter.saveReferenceResponses(serverDataAnswersObject, questionUniversalId, loadSurveysId, (saveListener) ? listener : null, SAVE_RESPONSES_CODE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void startFarmerListActivity() {
        if (basePresenter.getIsResponsesSaved(surveyId[0]) == 0) {
            // The response save runs in the background without a listener while the farmer list
            // opens at once, so that screen may open before the save ends.
            new Thread(() -> saveResponsesInForeGround(surveyId[0], false)).start();
        }
        startActivity(new Intent(DataSavingActivity.this, FarmerListActivity.class).putExtra("module", moduleTypeId).putExtra("profile_survey_id", surveyId[0]));
        finish();
    }

    private void saveFlaggedResponse(JSONArray flaggedQuestionArray, long survey_id, String flag_universal_id) {
        try {
            for (int index = 0; index < flaggedQuestionArray.length(); index++) {
                JSONObject typeObject = flaggedQuestionArray.getJSONObject(index);
                String remark;
                if (typeObject.isNull("remarks"))
                    remark = null;
                else remark = typeObject.getString("remarks");
                int respondent_id = typeObject.getInt("id");
                String inspectionSurveyResponseId = typeObject.getString("universal_id");

                // Default remark stored on a newly created respondent when the entry has none.
                String respondentRemark = (remark == null) ? "Invalid Data" : remark;

                // A respondent is created only when none exists for this universal id, so
                // re-reading the same flags reuses the existing row.
                if (basePresenter.getRespondent(inspectionSurveyResponseId) == null) {

                    long respondent = basePresenter.createRespondent(survey_id, respondent_id, 0, 2, 2, 0, respondentRemark, 0, inspectionSurveyResponseId, 1);
                    basePresenter.updateRespondent((int) respondent, respondent_id);
                }

                JSONArray questions;
                JSONArray short_questions = typeObject.getJSONArray("short_question_responses");
                JSONArray long_questions = typeObject.getJSONArray("long_question_responses");
                // mergeJsonArrays appends the long responses onto the short array itself, so one
                // loop covers both.
                questions = mergeJsonArrays(short_questions, long_questions);
                for (int subIndex = 0; subIndex < questions.length(); subIndex++) {
                    JSONObject answerObject = questions.getJSONObject(subIndex);


                    Question question = basePresenter.getTrimmedQuestion(answerObject.getInt("question_id"));
                    String response;
                    // The answer text is short_response if present, else long_response, else an
                    // empty string.
                    if (answerObject.isNull("short_response")) {
                        if (answerObject.isNull("long_response"))
                            response = "";
                        else response = answerObject.getString("long_response");
                    } else {
                        response = answerObject.getString("short_response");
                    }


                    int is_followup = 0, table_question_id = 0, question_id, is_to_calculate;
                    question_id = answerObject.getInt("question_id");
                    is_to_calculate = 0;
                    int client_time = 0;
                    // A missing sequence is stored as 1 in client_time.
                    if (answerObject.isNull("sequence"))
                        client_time = 1;
                    else client_time = answerObject.getInt("sequence");
                    if (question.getQuestionType() == 17 || question.getQuestionType() == 16)
                        is_followup = 1;
                    if (question.getIsTableQuestion() == 1)
                        table_question_id = 1;
                    // For question types 1 and 2 the stored answer is the option id, or "0" when
                    // none is given.
                    if (question.getQuestionType() == 2 || question.getQuestionType() == 1) {
                        if (answerObject.isNull("option_id"))
                            response = "0";
                        else response = answerObject.getString("option_id");
                    }

                    int is_flagged = 0;
                    if (answerObject.isNull("is_flagged"))
                        is_flagged = 0;
                    else is_flagged = answerObject.getInt("is_flagged");

                    int is_in_response_table = 0;
                    int is_send_to_study = 0;

                    // A flagged answer gets 0 for both the response-table and send-to-study
                    // values; an unflagged one gets 1 for both.
                    is_in_response_table = (is_flagged == 1) ? 0 : 1;
                    is_send_to_study = (is_flagged == 1) ? 0 : 1;

                    String flagRemark;
                    // The answer's own remark wins, then the entry's remark, then the text
                    // "invalid_data".
                    if (answerObject.isNull("remark")) {
                        flagRemark = remark;
                        if (flagRemark == null) {
                            flagRemark = "invalid_data";
                        }
                    } else {
                        flagRemark = answerObject.getString("remark");
                    }

                    // An existing response is updated and its respondent marked not synced;
                    // otherwise a new response row is saved.
                    Response response1 = basePresenter.getResponse(respondent_id, question.getServerId(), (table_question_id == 1) ? true : false);

                    if (response1 != null) {
                        int id1 = response1.getId();
                        basePresenter.updateRespondentAsNotSynced(respondent_id);
                        basePresenter.updateResponse(id1, response, flagRemark, is_flagged, question.getQuestionType(), table_question_id, client_time, response, is_in_response_table, is_send_to_study,question.getMainQuestionId());
                    } else
                        basePresenter.saveResponse((int) survey_id, respondent_id, question_id,
                                is_followup,
                                response, question.getQuestionType(),
                                table_question_id, client_time, 0, "", 0,
                                is_to_calculate, response, is_in_response_table,
                                is_send_to_study,
                                flagRemark, is_flagged,question.getMainQuestionId());
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
            // Wrapping the error lets startFlags catch it and abandon the whole flags import.
            throw new RuntimeException(error);
        }
    }

    /**
     * Mutates and returns array1. If an element of array2 is not a JSON object, the copy stops
     * there without error, so [a, b] and [c] give [a, b, c].
     */
    private JSONArray mergeJsonArrays(JSONArray array1, JSONArray array2) {
        try {
            for (int index = 0; index < array2.length(); index++) {
                array1.put(array2.getJSONObject(index));
            }
        } catch (Exception e) {

        }
        return array1;
    }
}
