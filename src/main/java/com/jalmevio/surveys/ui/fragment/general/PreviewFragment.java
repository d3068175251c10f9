/*
 * Shows a read-only preview of the answers recorded for one respondent of a survey, then saves
 * that respondent and opens FinishActivity. onCreateView reads the ids from the fragment arguments
 * and loads the respondent, survey and question list through the injected Repository. It then
 * calls loadPreview, which builds one row per question on a background thread with displayViews
 * and hands each finished row to the UI thread. Pressing save, or receiving the save-and-reset
 * broadcast while resumed, runs saveAndResetData. That method computes the weighted score and
 * writes the respondent's records. onClick may then show a generated-id dialog, a score dialog or
 * both before doSubmit adjusts agent stock and starts the finish screen. Edit buttons send a
 * questions broadcast so the host can jump back to a question, and all audio rows share one
 * MediaPlayer and Handler, which are released in onDestroy.
 */
package com.jalmevio.surveys.ui.fragment.general;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.model.MatrixOption;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.PPIScore;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.QuestionTemplate;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.Section;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.finish.FinishActivity;
import com.jalmevio.surveys.ui.mappreview.MapPreviewActivity;
import com.jalmevio.surveys.ui.sectionImages.ImageGridAdapter;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;

public class PreviewFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled by DaggerAppComponent in onCreate. Nearly every read and write in this fragment goes
     * through it; the exceptions are a few lookups on the local Database.
     */
    @Inject
    Repository basePresenter;
    final String TAG = "PreviewFragment";
    Button submit;
    View rootView;
    /**
     * Opened in onCreateView and closed in onDestroyView, so it is usable only while the view
     * exists. displayViews uses it for reference respondents and question templates, while
     * doSubmit opens a separate instance of its own.
     */
    Database db;
    LinearLayout previewContainer;
    /**
     * Loaded once in onCreateView. loadPreview walks this list in order, and only the questions
     * that produce a row take up a slot in the preview container.
     */
    ArrayList<Question> questions;
    Typeface tf;
    ProgressDialog progressDialog;
    boolean isReceipt = true;
    /**
     * Comes from the arguments and defaults to 1. goToQuestionEdit sends the per-question
     * broadcast when the value is 1 and the per-section broadcast for any other value.
     */
    int displayType = 1;
    ReferenceRespondent referenceRespondent;
    int respondentId;
    Respondent respondent;
    Survey survey;
    SharedPreferences prefs;
    JalmevioApplication app;
    int surveyId;
    File jalmevioRecording;
    File jalmevioImages;
    File jalmevioAudios;
    /**
     * Read from the arguments only when isFromCertification is set, and passed on to
     * FinishActivity in that case alone.
     */
    int serverRespondentId;

    MediaPlayer player;
    /**
     * Created in onCreateView on the main thread, so the seek bar updates it posts run on the main
     * thread. onDestroy drops whatever is still queued.
     */
    Handler handler;
    /**
     * Set from getDuration each time playback starts. It is the divisor for the progress
     * percentage and the base for turning a seek bar position back into milliseconds.
     */
    int mediaFileLengthInMilliseconds = 0;
    /**
     * Set by calculateWeightedOptions: true only when the survey has weighted questions and their
     * maximum weight is non-zero. onClick and the dialog close handler read it to decide whether
     * the score dialog appears.
     */
    boolean weightedSurvey = false;
    /**
     * A value of 1 makes saveAndResetData update the edit log instead of the respondent, and makes
     * goToQuestionEdit save an edit log entry before leaving.
     */
    int fromEdit = 0;
    boolean isFromCertification;
    String certificationScheme, certificationDescription, certificationLogo;
    /**
     * When true, two kinds of question still get a row with no stored answer: type 2 questions
     * without a response, and matrix questions whose repeat count is zero.
     */
    boolean fromFlag = false;
    /**
     * Registered in onResume and unregistered in onPause, so a save broadcast is only acted on
     * while this fragment is resumed.
     */
    SaveAndResetDataBroadcastReceiver saveAndResetDataBroadcastReceiver;
    /**
     * Starts true, is cleared when saveAndResetData fails and is set again when it succeeds.
     */
    boolean isSaved = true;

    /**
     * Assigned only in the first branch of saveAndResetData. onClick and the dialog close handler
     * read it only when weightedSurvey is true, and that flag is set by the same branch.
     */
    PPIScore weightedVal;

    /**
     * Holds the server id of the question that matches template 41, recorded by displayViews for
     * types 8 to 10. The value 0 means no such question was seen, and doSubmit then skips the
     * stock adjustment.
     */
    int amountQuestion = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is replaced only when the current default is not already a
        // GlobalExceptionHandler. A fragment created again therefore keeps the existing handler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
        }

        // Injection must come before any use of basePresenter, including the
        // getJalmevioApplication call at the end of this method.
        DaggerAppComponent.create().inject(this);

        // All three folders sit under the app's external files directory, with the same JALMEVIO
        // prefix that the audio playback path uses later.
        jalmevioRecording = new File(requireActivity().getExternalFilesDir(null).toString()+"/JALMEVIO/Recordings");
        jalmevioImages = new File(requireActivity().getExternalFilesDir(null).toString()+"/JALMEVIO/Images");
        jalmevioAudios = new File(requireActivity().getExternalFilesDir(null).toString()+"/JALMEVIO/Audios");
        // app is used later for Picasso image loading in the image dialog and for the grid
        // adapter.
        app = basePresenter.getJalmevioApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try{
            // FLAG_SECURE keeps the preview out of screenshots and off non-secure displays. If the
            // window cannot be reached, the error is only printed and the preview still builds.
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }catch (Exception e){
            e.printStackTrace();
        }

       rootView = inflater.inflate(R.layout.preview_main_layout, container, false);

        // A single player is created per view and shared by every audio row built later.
        player = new MediaPlayer();
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // The font is loaded once here and applied to each text view that displayViews and the
        // dialogs create.
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        saveAndResetDataBroadcastReceiver = new SaveAndResetDataBroadcastReceiver();

        submit = rootView.findViewById(R.id.submit);
        submit.setOnClickListener(this);

        // This Database must be open before loadPreview starts, because displayViews queries it
        // from the background thread.
        db = new Database(requireActivity());
        db.open();

        // Bundle.getInt returns 0 for a missing key, so a missing respondent or survey id silently
        // becomes 0 rather than failing.
        respondentId = getArguments().getInt("respondent_id");
        surveyId = getArguments().getInt("survey_id");
        displayType = getArguments().getInt("display_type", 1);
        fromEdit = getArguments().getInt("from_edit", 0);
        isFromCertification = getArguments().getBoolean("is_from_certification", false);
        fromFlag = getArguments().getBoolean("from_flag", false);

        // The certification values are read only when the flag is set. Otherwise they stay null or
        // 0, and doSubmit never forwards them.
        if(isFromCertification){
            referenceRespondent = (ReferenceRespondent) getArguments().getSerializable("reference_respondent");
            certificationScheme = getArguments().getString("certification_scheme");
            certificationDescription = getArguments().getString("certification_description");
            certificationLogo = getArguments().getString("certification_logo");
            serverRespondentId = getArguments().getInt( "server_respondent_id", 0);
        }

        respondent = basePresenter.getRespondent(respondentId);
        survey = basePresenter.getSurvey(surveyId);

        // The question list must be loaded before loadPreview, which iterates it straight away.
        questions = basePresenter.getQuestionsLabels(surveyId);
        handler = new Handler();

        submit.setText(requireActivity().getResources().getString(R.string.save));

        // loadPreview starts a thread and returns at once, so rootView is returned while rows are
        // still being added.
        loadPreview();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing here ends the local Database together with the view. The separate instance in
        // doSubmit is unaffected.
        db.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops playback, drops pending progress updates and releases the player.
        if (player.isPlaying()){
            player.stop();
        }
        // Passing a null token removes every pending progress update, not just one.
        handler.removeCallbacksAndMessages(null);
        player.release();
    }

    @Override
    public void onResume() {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app's own package.
        requireActivity().registerReceiver(saveAndResetDataBroadcastReceiver, new IntentFilter(
                "com.jalmevio.surveys.SAVE_AND_RESET_DATA_BROADCAST"
        ), Context.RECEIVER_NOT_EXPORTED);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment leaves the foreground, before the receiver is
        // removed.
        if (player.isPlaying()){
            player.stop();
        }

        requireActivity().unregisterReceiver(saveAndResetDataBroadcastReceiver);
    }

    /**
     * Any broadcast with the save-and-reset action runs the same save that the save button runs.
     * Unlike onClick, it shows no dialogs and does not navigate.
     */
    private class SaveAndResetDataBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            saveAndResetData();
        }
    }

    @Override
    public void onClick(View view) {
         // The save runs first, because isSaved, weightedSurvey and weightedVal are all set by it
         // before the branches below read them. Attendance is recorded only when the save
         // succeeded.
         if(view.getId() == submit.getId()){
             saveAndResetData();
             if(isSaved){
                 recordAttendanceForFarmer();
             }
             // Playback is stopped before any dialog or screen change, so audio does not continue
             // under them.
             if (player.isPlaying()){
                 player.stop();
             }

             if(isSaved){
                 // The generated-id question decides the sequence. If it exists and has an answer,
                 // the id dialog shows first and its close button leads on to the score dialog or
                 // doSubmit. If it exists without an answer, doSubmit runs at once and the score
                 // dialog is skipped. If there is no such question, the score dialog shows only
                 // for a weighted survey.
                 Question codeQuestion = basePresenter.getGeneratedIdQuestion(surveyId);

                 if(codeQuestion != null){
                     Response generatedIdResponse = basePresenter.getResponse(respondentId, codeQuestion.getServerId());

                     if(generatedIdResponse != null){
                         showGeneratedIdDialog(
                                 generatedIdResponse.getReponseValue(),
                                 requireActivity().getResources().getString(R.string.generated_id_title),
                                 ID_TYPE_AUTO_GENERATED
                         );
                     }else{
                         doSubmit();
                     }
                 }else if(weightedSurvey){
                     // The text is the score followed by its percentage in parentheses. Closing
                     // this dialog goes straight to doSubmit.
                     showGeneratedIdDialog(
                             weightedVal.getScore() + " ("+weightedVal.getScorePercentage()+"%)",
                             requireActivity().getResources().getString(R.string.ppi_score_title),
                             ID_TYPE_PPI_SCORE
                     );
                 }else{
                     doSubmit();
                 }
             }
         }
    }

    /**
     * Runs only when preferences mark the flow as coming from attendance. It creates a respondent
     * in the attendance survey named in preferences. It then stores three answers on that
     * respondent: the reference respondent's response id string, the workshop response id and the
     * current time. Each answer goes against the question of templates 190, 191 and 192
     * respectively. Finally it writes the reference response and the three reference question
     * responses for the same values. Any exception skips the remaining steps and is logged.
     */
    public void recordAttendanceForFarmer(){
        if(!prefs.getBoolean("is_from_attendance", false)){
            return;
        }

        try{
            int attendanceSurveyID = prefs.getInt("current_attendance_survey_id", 0);
            // "-" is stored as the workshop answer when preferences hold no workshop id.
            String workshopResponseID = prefs.getString("current_workshop_response_id_string", "-");
            // Locale.US keeps the digits ASCII whatever the device locale, and HH gives a 24-hour
            // clock.
            String dateResponse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            String farmerID = basePresenter.getReferenceRespondent(respondentId).getResponseIdString();

            QuestionTemplate farmerIDTemplate = basePresenter.getQuestionTemplate(190);
            QuestionTemplate workshopIDTemplate = basePresenter.getQuestionTemplate(191);
            QuestionTemplate dateTemplate = basePresenter.getQuestionTemplate(192);

            // The long id returned here is cast to int for every later call that refers to this
            // respondent.
            long duplicatedRespondentID = basePresenter.createRespondent(
                    attendanceSurveyID,
                    0,
                    0,
                    1,
                    1,
                    0,
                    null,
                    0,
                    null,
                    0
            );

            // The three saveResponse calls differ only in the question id and the value. Every
            // other argument is passed identically.
            basePresenter.saveResponse(
                    attendanceSurveyID,
                    (int) duplicatedRespondentID,
                    farmerIDTemplate.getQuestionId(),
                    0,
                    farmerID,
                    4,
                    0,
                    0,
                    0,
                    "",
                    0,
                    0,
                    "",
                    1,
                    0,
                    "",
                    0,
                    0
            );

            basePresenter.saveResponse(
                    attendanceSurveyID,
                    (int) duplicatedRespondentID,
                    workshopIDTemplate.getQuestionId(),
                    0,
                    workshopResponseID,
                    4,
                    0,
                    0,
                    0,
                    "",
                    0,
                    0,
                    "",
                    1,
                    0,
                    "",
                    0,
                    0
            );

            basePresenter.saveResponse(
                    attendanceSurveyID,
                    (int) duplicatedRespondentID,
                    dateTemplate.getQuestionId(),
                    0,
                    dateResponse,
                    4,
                    0,
                    0,
                    0,
                    "",
                    0,
                    0,
                    "",
                    1,
                    0,
                    "",
                    0,
                    0
            );

            // The respondent is updated only after all three answers are stored.
            basePresenter.updateRespondent((int) duplicatedRespondentID);

            Survey attendanceSurvey = basePresenter.getSurvey(attendanceSurveyID);
            // The reference records need the attendance Survey object, so it is fetched by the id
            // taken from preferences.
            basePresenter.saveReferenceResponse(attendanceSurveyID, (int) duplicatedRespondentID, attendanceSurvey, 0);

            Question farmerQuestion = basePresenter.getQuestion(farmerIDTemplate.getQuestionId());
            // Each reference question response pairs one of the three values with the question
            // behind its template id, in the same order as the saved answers.
            basePresenter.saveReferenceQuestionResponse(farmerID, farmerQuestion, (int) duplicatedRespondentID, attendanceSurveyID, farmerIDTemplate.getQuestionId());

            Question workshopQuestion = basePresenter.getQuestion(workshopIDTemplate.getQuestionId());
            basePresenter.saveReferenceQuestionResponse(workshopResponseID, workshopQuestion, (int) duplicatedRespondentID, attendanceSurveyID, workshopIDTemplate.getQuestionId());

            Question dateQuestion = basePresenter.getQuestion(dateTemplate.getQuestionId());
            basePresenter.saveReferenceQuestionResponse(dateResponse, dateQuestion, (int) duplicatedRespondentID, attendanceSurveyID, dateTemplate.getQuestionId());
        }catch (Exception e){
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }


    }

    /**
     * The stock adjustment runs only when displayViews has recorded an amount question. Navigation
     * to FinishActivity happens in every case.
     */
    public void doSubmit(){
        if(amountQuestion != 0){
            // This local Database hides the field of the same name. It is opened and closed within
            // this block.
            Database db = new Database(requireActivity());
            db.open();
            //code to deduct agent stock
            QuestionTemplate agentStockQuestionTemplate = db.getQuestionTemplate(39);
            QuestionTemplate productQuestionTemplate = db.getQuestionTemplate(38);

            // Both templates 39 and 38 must exist, and the respondent must have answered both of
            // their questions. Otherwise no stock is changed.
            if(agentStockQuestionTemplate != null && productQuestionTemplate != null){
                Response agentStockResponse = db.getResponse(respondentId, agentStockQuestionTemplate.getQuestionId(), false);
                Response productResponse = db.getResponse(respondentId, productQuestionTemplate.getQuestionId(), false);

                if(agentStockResponse != null && productResponse != null){
                    //code to fetch the amount of product sold by agent
                    int soldAmount = 0;
                    // soldAmount stays 0 when the amount answer is missing or is not an integer.
                    // In that case the available quantity is written back unchanged.
                    try{
                        Response amountQuestionResponse = db.getResponse(respondentId, amountQuestion, false);
                        soldAmount = Integer.parseInt(amountQuestionResponse.getReponseValue());
                    }catch (Exception e){ e.printStackTrace();}

                    int availableAmountInInventory = db.getAgentStocksMaxQuantity(productResponse.getReponseValue(), agentStockResponse.getReponseValue());

                    // For example, 50 in stock and a sold answer of 12 gives 38, which is written
                    // back for the same product and agent stock pair.
                    int remainingAmountInInventory = availableAmountInInventory - soldAmount;

                    db.updateAgentStocksQuantity(productResponse.getReponseValue(), agentStockResponse.getReponseValue(), remainingAmountInInventory);
                }
            }
            db.close();
        }

        // FinishActivity always receives the survey and respondent ids, and receives the
        // certification extras only when this preview was opened from certification.
        Intent intent = new Intent(requireActivity(), FinishActivity.class);
        intent.putExtra("survey_id", surveyId);
        intent.putExtra("respondent_id", respondentId);

        if(isFromCertification){
            intent.putExtra("is_from_certification", true);
            intent.putExtra("certification_scheme", certificationScheme);
            intent.putExtra("certification_description", certificationDescription);
            intent.putExtra("certification_logo", certificationLogo);
            intent.putExtra("server_respondent_id", serverRespondentId);
        }

        startActivity(intent);
        // Finishing the host activity means going back from the finish screen does not return to
        // this preview.
        requireActivity().finish();
    }

    private final int ID_TYPE_AUTO_GENERATED = 1;
    private final int ID_TYPE_PPI_SCORE = 2;

    /**
     * Shows a full-screen, bottom-aligned dialog with a title and one bold value. Its close button
     * is the only way out, and that button continues the submit sequence that onClick started.
     */
    public void showGeneratedIdDialog(String generatedId, String title, int type){
        View layout = requireActivity().getLayoutInflater().inflate(R.layout.dialog_generated_id, null);

        TextView generatedTitle = layout.findViewById(R.id.title);
        TextView generatedIdTxt = layout.findViewById(R.id.generated_id);
        Button close = layout.findViewById(R.id.close);

        ThemeSwitcher themeSwitcher = new ThemeSwitcher(requireActivity());
        close.setBackgroundDrawable(themeSwitcher.setButtonColorPrimary());

        generatedTitle.setTypeface(tf);
        generatedIdTxt.setTypeface(tf, Typeface.BOLD);
        close.setTypeface(tf);

        generatedTitle.setText(title);
        generatedIdTxt.setText(generatedId);

        Dialog dialog = new Dialog(requireActivity(), R.style.MaterialSearch);
        dialog.setContentView(layout);
        // A dialog that cannot be cancelled stops back presses or outside taps from dismissing it
        // without running doSubmit.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        // Trace for a weighted survey with an answered generated-id question: the id dialog
        // closes, the score dialog opens, and closing that dialog calls doSubmit. Without
        // weighting, closing the id dialog calls doSubmit directly.
        close.setOnClickListener(view -> {
            dialog.dismiss();
            if(type == ID_TYPE_AUTO_GENERATED){
                if(weightedSurvey){
                    // Here the dialog text comes from weightedVal's own string conversion, not
                    // from the score and percentage string that onClick builds.
                    showGeneratedIdDialog(
                            weightedVal+"",
                            requireActivity().getResources().getString(R.string.ppi_score_title),
                            ID_TYPE_PPI_SCORE
                    );
                }else{
                    doSubmit();
                }
            }else{
                doSubmit();
            }
        });
    }

    /**
     * Builds the preview row for one question. It inflates the item layout, sets the number and
     * title, then reads the response according to the question type and fills the answer
     * container. For most types it returns null when no response exists, and loadPreview then
     * skips the question. It runs on loadPreview's background thread. An exception anywhere is
     * logged and the partly built view is still returned.
     */
    public View displayViews(Question question, int questionPosition){
        View view = null;

        try{
            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.preview_item_layout, null);
            RelativeLayout answerContainer = view.findViewById(R.id.answer);
            NestedScrollView scroller = view.findViewById(R.id.scroller_inner);
            TextView questionAlt = view.findViewById(R.id.question_alt);
            TextView questionLabel = view.findViewById(R.id.question);
            RelativeLayout editNotesLayout = view.findViewById(R.id.edit_note);
            TextView remarks = view.findViewById(R.id.edit_remarks);
            // The flag notes stay hidden until checkForFlags or a table's flag scan decides
            // otherwise.
            editNotesLayout.setVisibility(View.GONE);

            TextView questionNumber = view.findViewById(R.id.question_number);

            questionNumber.setText(question.getQuestionNumber()+".");
            questionLabel.setText(question.getTitle());
            questionNumber.setTypeface(tf);
            questionLabel.setTypeface(tf, Typeface.BOLD);

            // Titles under 500 characters go in the plain label. Longer ones go in the scrollable
            // text, so a 600-character title is shown inside the scroller.
            if(question.getTitle().length() < 500){
                scroller.setVisibility(View.GONE);
                questionLabel.setVisibility(View.VISIBLE);
            }else{
                questionAlt.setText(question.getTitle());
                scroller.setVisibility(View.VISIBLE);
                questionLabel.setVisibility(View.GONE);
            }

            TextView edit = view.findViewById(R.id.edit);
            edit.setTypeface(tf);

            RelativeLayout editButton = view.findViewById(R.id.edit_button);

            Response response;
            View child = null;

            // The edit button starts hidden. In most branches checkForFlags sets its final
            // visibility.
            editButton.setVisibility(View.GONE);

            // The position is the question number minus one, so question 5 sends position 4. This
            // is separate from the index loadPreview uses in the container.
            int actualPosition = question.getQuestionNumber() - 1;

            switch (question.getQuestionType()){
                case 1: case 2:
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    // A type 2 question with no answer still gets a row under fromFlag, using an
                    // empty, unflagged placeholder whose remarks are "dummy". checkForFlags then
                    // hides the edit button: the placeholder is not flagged and its remarks are
                    // not empty. Any other missing response skips the question.
                    if(response == null){
                        if(fromFlag && question.getQuestionType() == 2){
                            response = new Response();
                            response.setReponseValue("");
                            response.setIsFlagged(0);
                            response.setFlagRemarks("dummy");
                        }else {
                            return null;
                        }
                    }

                    child = inflater.inflate(R.layout.preview_text_layout, null);
                    TextView textTextView = child.findViewById(R.id.answer_text);
                    textTextView.setTypeface(tf);

                    // Only a numeric value is treated as an option id; any other value leaves the
                    // text empty. An option marked as other gets the typed text on a new line, so
                    // an option titled X with extra text Y shows "X", then "(Y)".
                    if(!response.getReponseValue().isEmpty() && basePresenter.isNumber(response.getReponseValue())){
                        int optionId = Integer.parseInt(response.getReponseValue());
                        Option option = basePresenter.getOption(optionId);

                        if(option != null){
                            String optionTitle = option.getTitle();

                            if(option.getOther() == 1){
                                OtherResponse otherResponse = basePresenter.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId());

                                if(otherResponse != null){
                                    optionTitle += "\n("+otherResponse.getResponseValue()+")";
                                }
                            }

                            textTextView.setText(optionTitle);
                        }
                    }

                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToQuestionEdit(question.getServerId(), actualPosition);
                        }
                    });

                    checkForFlags(response, editNotesLayout, remarks, editButton);
                    break;
                case 3:
                    // The value is a JSON array of option ids. Each id becomes a "- title" line,
                    // followed by a line in parentheses when the option is marked as other. For
                    // example, [4,7] gives two lines. A parse error is logged and the text keeps
                    // whatever was built before it.
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    if(response == null){
                        return null;
                    }

                    child = inflater.inflate(R.layout.preview_text_layout, null);
                    TextView textTextViews = child.findViewById(R.id.answer_text);
                    textTextViews.setTypeface(tf);

                    try {
                        if(!response.getReponseValue().isEmpty()){
                            JSONArray jsonArray = new JSONArray(response.getReponseValue());

                            String toShow = "";

                            for(int i = 0; i < jsonArray.length(); i++){
                                Option opts = basePresenter.getOption(question.getServerId(), jsonArray.getInt(i));
                                toShow += "- "+opts.getTitle()+"\n";

                                if(opts.getOther() == 1){
                                    OtherResponse otherResponse = basePresenter.getOtherOptionResponse(question.getServerId(), respondentId, opts.getServerId());

                                    if(otherResponse != null){
                                        toShow += "("+otherResponse.getResponseValue()+")\n";
                                    }
                                }
                            }

                            textTextViews.setText(toShow);
                        }
                    }catch(Exception e){
                        Log.e("Survey ", "Error", e);
                        StaticVariables.saveErrorLogs(e);
                    }

                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToQuestionEdit(question.getServerId(), actualPosition);
                        }
                    });

                    checkForFlags(response, editNotesLayout, remarks, editButton);
                    break;
                case 4: case 5: case 7:
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    if(response == null){
                        return null;
                    }

                    child = inflater.inflate(R.layout.preview_text_layout, null);
                    TextView textTextView2 = child.findViewById(R.id.answer_text);
                    textTextView2.setTypeface(tf);

                    // A calculation runs only when an operator is set and the id list splits into
                    // at least two parts. For example, "12,15" is calculated, while "12" leaves
                    // the text empty. The calculated value is also written back with
                    // updateResponse, so the stored answer matches what is shown.
                    boolean empty = question.getCalculationOperator().isEmpty();

                    if(!empty){
                        String[] ids = question.getCalculationQuestionIds().split(",");

                        if(ids.length >= 2){
                            String value = StaticVariables.getCalculationValue(question.getCalculationOperator(), basePresenter.getCalculationValues(question, respondentId));
                            textTextView2.setText(value);
                            basePresenter.updateResponse(response.getId(), value, null, 0);
                        }
                    }else{
                        // For an aggregate, the method depends on the aggregated question's type.
                        // Type 3 uses checkbox values, and type 2 uses that question's table
                        // values. Type 5 counts the comma-separated parts of its answer, so
                        // "a,b,c" gives "3". Any other type uses checkbox values. When the
                        // aggregated question is missing, an empty string is shown and written
                        // back.
                        if(question.getAggregateTypeId() != 0){
                            Question aggregateQuestion = basePresenter.getTrimmedQuestion(question.getAggregateQuestionId());

                            String value = "";

                            if(aggregateQuestion != null){
                                if(aggregateQuestion.getQuestionType() == 3){
                                    value = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getCheckBoxValues(question, respondentId), requireActivity());
                                }else if(aggregateQuestion.getQuestionType() == 5){
                                    Response responses = basePresenter.getResponse(respondentId, question.getAggregateQuestionId());
                                    value = responses.getReponseValue().split(",").length+"";
                                }else if(aggregateQuestion.getQuestionType() == 2){
                                    value = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getTableValues(question.getAggregateQuestionId(), respondentId), requireActivity(), 1);
                                }else{
                                    value = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getCheckBoxValues(question, respondentId), requireActivity());
                                }
                            }

                            textTextView2.setText(value);
                            basePresenter.updateResponse(response.getId(), value, null, 0);
                        }else{
                            // A copied answer is fetched through the repository and also written
                            // back to this response.
                            if(question.getCopyReferencedQuestionId() != 0){
                                String value = basePresenter.getCopiedResponseValue(question, respondentId);

                                textTextView2.setText(value);
                                basePresenter.updateResponse(response.getId(), value, null, 0);
                            }else if(question.getQuestionType() == 4){
                                StringBuilder str = new StringBuilder();
                                // A type 4 value is resolved to reference respondents, shown one
                                // per line using the name chosen by getRespondentLabel().
                                ArrayList<ReferenceRespondent> referenceRespondents = db.getReferenceRespondents(response.getReponseValue());

                                for (ReferenceRespondent referenceRespondent : referenceRespondents) {
                                    str.append(getRespondentLabel(referenceRespondent)).append("\n");
                                }

                                // For the questions of template 191 in a survey that passes the
                                // isNamedTemplateSurvey check with 21, the workshop name from
                                // preferences replaces the list of respondent labels.
                                String workshopName = prefs.getString("current_selected_workshop_name", "");

                                if(basePresenter.isNamedTemplateSurvey(surveyId, 21) && question.getQuestionTemplateId() == 191){
                                    textTextView2.setText(workshopName);
                                }else{
                                    textTextView2.setText(str.toString());
                                }
                            }else if(question.getQuestionType()  == 7){
                                // Type 7 values are shown through formatCodeForDisplay rather than
                                // as stored.
                                textTextView2.setText(basePresenter.formatCodeForDisplay(response.getReponseValue()));
                            }else{
                                textTextView2.setText(response.getReponseValue());
                            }
                        }
                    }

                    // checkForFlags runs after this and sets the button's visibility again, so
                    // INVISIBLE lasts only until that call.
                    if(question.getQuestionType() == 7){
                        editButton.setVisibility(View.INVISIBLE);
                    }else{
                        editButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Clicks on a calculated question do nothing. Only questions
                                // without an operator jump to the editor.
                                if(question.getCalculationOperator().isEmpty() ){
                                    goToQuestionEdit(question.getServerId(), actualPosition);
                                }
                            }
                        });
                    }


                    checkForFlags(response, editNotesLayout, remarks, editButton);
                    break;
                case 6: case 11: case 13: case 14: case 15: case 24: case 25: case 35: case 40:
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    if(response == null){
                        return null;
                    }

                    child = inflater.inflate(R.layout.preview_text_layout, null);
                    TextView textTextView3 = child.findViewById(R.id.answer_text);
                    textTextView3.setTypeface(tf);

                    if(question.getQuestionType() == 35 || question.getQuestionType() == 40){
                        // only the part before the '#' is shown
                        textTextView3.setText(response.getReponseValue().split("#")[0]);
                        // As with type 7, checkForFlags later in this branch sets the edit
                        // button's visibility again.
                        editButton.setVisibility(View.GONE);
                    }else{
                        textTextView3.setText(response.getReponseValue());
                    }

                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToQuestionEdit(question.getServerId(), actualPosition);
                        }
                    });

                    checkForFlags(response, editNotesLayout, remarks, editButton);
                    break;

                case 8: case 9: case 10:
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    if(response == null){
                        return null;
                    }

                    child = inflater.inflate(R.layout.preview_text_layout, null);

                    TextView textTextView4 = child.findViewById(R.id.answer_text);
                    textTextView4.setTypeface(tf);

                    textTextView4.setText(response.getReponseValue());

                    // If this question is the one named by template 41, its server id is kept so
                    // that doSubmit can read the sold amount from it.
                    QuestionTemplate agentStockTemplate = db.getQuestionTemplate(41);

                    if(agentStockTemplate != null){
                        if(agentStockTemplate.getQuestionId() == question.getServerId()){
                            amountQuestion = question.getServerId();
                            Log.d(TAG, "displayViews: Amount found");
                        }
                    }

                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(question.getCalculationOperator().isEmpty()) {
                                goToQuestionEdit(question.getServerId(), actualPosition);
                            }
                        }
                    });

                    checkForFlags(response, editNotesLayout, remarks, editButton);
                    break;

                case 12:
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    if(response == null){
                        return null;
                    }

                    child = inflater.inflate(R.layout.preview_text_layout, null);

                    TextView textTextView5 = child.findViewById(R.id.answer_text);
                    textTextView5.setTypeface(tf);

                    // A value with three dash-separated parts is shown reversed, so "a-b-c"
                    // becomes "c-b-a". Any other shape leaves the text empty at this step.
                    String[] split = response.getReponseValue().split("-");

                    if(split.length == 3){
                        textTextView5.setText(split[2]+"-"+split[1]+"-"+split[0]);
                    }

                    // An isDob of 2 also accepts a single part and shows it as is. Values 3 to 6
                    // show the stored text unchanged. Any other value keeps the result of the
                    // reversal above.
                    switch (question.getIsDob()){
                        case 2:
                            if(split.length == 1){
                                textTextView5.setText(split[0]);
                            }else if(split.length == 3){
                                textTextView5.setText(split[2]+"-"+split[1]+"-"+split[0]);
                            }
                            break;
                        case 3: case 4: case 5: case 6:
                            textTextView5.setText(response.getReponseValue());
                            break;
                    }

                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToQuestionEdit(question.getServerId(), actualPosition);
                        }
                    });

                    checkForFlags(response, editNotesLayout, remarks, editButton);
                    break;

                case 16: case 17:
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    if(response == null){
                        return null;
                    }

                    child = inflater.inflate(R.layout.preview_image_layout, null);

                    // Images are reached through the tap dialog, whose negative button also opens
                    // the editor. checkForFlags may still make the row's edit button visible.
                    editButton.setVisibility(View.GONE);

                    TextView clickImage = child.findViewById(R.id.answer_text);
                    String imagePaths = response.getReponseValue();


                    clickImage.setOnClickListener(v -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
                        LayoutInflater inflater1 = requireActivity().getLayoutInflater();

                        // Image types 1 and 3 hold one path, loaded with Picasso. Type 2 holds a
                        // JSON array of paths, shown in a grid. For any other type the dialog
                        // shows only its two buttons.
                        switch (question.getImageType()){
                            case 1: case 3:
                                View imageLayout = inflater1.inflate(R.layout.preview_image_dialog_layout, null);

                                builder.setView(imageLayout);
                                builder.setCancelable(true);

                                ImageView image = imageLayout.findViewById(R.id.image);

                                if(!imagePaths.isEmpty()){
                                    app.setImageWithPicasso(imagePaths, image);
                                }
                                break;

                            case 2:
                                View gridViewLayout = inflater1.inflate(R.layout.preview_images_dialog_layout, null);
                                builder.setView(gridViewLayout);
                                builder.setCancelable(true);

                                GridView gridView = gridViewLayout.findViewById(R.id.grid);

                                try {

                                    if (!imagePaths.isEmpty()) {
                                        JSONArray jsonArray = new JSONArray(imagePaths);

                                        ArrayList<String> images = new ArrayList<>();

                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            images.add(jsonArray.getString(j));
                                        }

                                        gridView.setAdapter(new ImageGridAdapter(requireActivity(), images, false, app));
                                    }
                                }catch (Exception e){
                                    Log.e("Survey", "error", e);
                                    StaticVariables.saveErrorLogs(e);
                                }

                                break;
                        }

                        builder.setNegativeButton(requireActivity().getResources().getString(R.string.edit), (dialog, which) -> goToQuestionEdit(question.getServerId(), actualPosition));

                        builder.setPositiveButton(requireActivity().getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());

                        builder.show();
                    });

                    checkForFlags(response, editNotesLayout, remarks, editButton);
                    break;

                case 18:
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    if(response == null){
                        return null;
                    }

                    // Audio rows share the fragment's player. An empty value shows the empty view
                    // instead of the player controls.
                    child = inflater.inflate(R.layout.preview_audio_layout, null);

                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToQuestionEdit(question.getServerId(), actualPosition);
                        }
                    });


                    RelativeLayout emptyView = child.findViewById(R.id.empty_view);
                    RelativeLayout audioPlayer = child.findViewById(R.id.audio_player_layout);
                    ThemeSwitcher themeSwitcher = new ThemeSwitcher(requireActivity());

                    audioPlayer.setBackgroundDrawable(themeSwitcher.setAudioPlayerBackground());

                    if (response.getReponseValue().isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        audioPlayer.setVisibility(View.GONE);

                        TextView emptyText = child.findViewById(R.id.empty_txt);
                        emptyText.setTypeface(tf);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        audioPlayer.setVisibility(View.VISIBLE);

                        ImageView playStop = child.findViewById(R.id.play_stop);
                        SeekBar seekBar = child.findViewById(R.id.seekBar);

                        requireActivity().runOnUiThread(() -> {

                        });

                        // A maximum of 99 pairs with the percentage calculation, which produces
                        // values from 0 to 99 during playback.
                        seekBar.setMax(99);

                        // The response is read again here. Its value is the file name under the
                        // Audios folder that playback opens.
                        String audio = basePresenter.getResponse(respondentId, question.getServerId()).getReponseValue();

                        // Both icons are tinted white once per row and reused on every tap.
                        Drawable playImg = requireActivity().getResources().getDrawable(R.drawable.ic_play);
                        playImg.setColorFilter(requireActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

                        Drawable stopImg = requireActivity().getResources().getDrawable(R.drawable.ic_stop);
                        stopImg.setColorFilter(requireActivity().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

                        playStop.setOnClickListener(view1 -> {
                            if (player.isPlaying()) {
                                player.stop();
                                playStop.setImageDrawable(playImg);
                            } else {
                                // reset is needed because the shared player may still hold another
                                // row's file or a stopped state, and setDataSource fails unless
                                // the player is idle. If the file cannot be opened or prepared,
                                // the error is logged and the tap ends with the play icon
                                // unchanged.
                                player.reset();
                                try {
                                    player.setDataSource(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Audios/" + audio);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    StaticVariables.saveErrorLogs(e);
                                    return;
                                }

                                try {
                                    player.prepare();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    StaticVariables.saveErrorLogs(e);
                                    return;
                                }
                                mediaFileLengthInMilliseconds = player.getDuration();
                                player.start();
                                playStop.setImageDrawable(stopImg);

                                // After start, the first progress value is set at once. While
                                // playing, updates then repeat every 10 ms through
                                // primarySeekBarProgressUpdater.
                                seekBar.setProgress((int) (((float) player.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));

                                if (player.isPlaying()) {
                                    Runnable notification = () -> primarySeekBarProgressUpdater(seekBar, player, handler);
                                    handler.postDelayed(notification, 10);
                                }
                            }

                            // The completion listener is reassigned on every tap, so the row that
                            // started playback most recently gets its icon reset when the audio
                            // ends.
                            player.setOnCompletionListener(mp -> playStop.setImageDrawable(playImg));
                        });

                        // Until a tap happens, the row built last holds the completion listener.
                        player.setOnCompletionListener(mp -> playStop.setImageDrawable(playImg));

                        seekBar.setOnTouchListener((view12, event) -> {
                            if (player.isPlaying()) {
                                SeekBar sb = (SeekBar) view12;
                                // The length is divided by 100 before multiplying, in integer
                                // arithmetic. For example, 95,000 ms at progress 50 seeks to 950 ×
                                // 50 = 47,500 ms.
                                int playPositionInMilliseconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
                                player.seekTo(playPositionInMilliseconds);
                            }

                            // Returning false lets the SeekBar still handle the touch and move its
                            // thumb.
                            return false;
                        });
                    }

                    checkForFlags(response, editNotesLayout, remarks, editButton);
                    break;

                case 19: case 20:
                    ArrayList<String> images = new ArrayList<>();
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    if(response == null){
                        return null;
                    }

                    String value = response.getReponseValue();

                    if(!value.isEmpty() && !value.equals("[]")){

                    }

                    child = inflater.inflate(R.layout.preview_map_layout, null);

                    editButton.setVisibility(View.VISIBLE);

                    TextView mapAnswer = child.findViewById(R.id.answer_text);
                    TextView click = child.findViewById(R.id.click);
                    click.setTypeface(tf);

                    try {
                        Response mapResponse = basePresenter.getResponse(respondentId, question.getServerId());

                        if(mapResponse != null){
                            // The value is a JSON array. An empty array changes the label to the
                            // view-map text plus the no-points text. A parse error is logged and
                            // the label keeps its layout default.
                            JSONArray jsonArray1 = new JSONArray(mapResponse.getReponseValue());

                            for (int j = 0; j < jsonArray1.length(); j++){
                                images.add(jsonArray1.getString(j));
                            }
                        }

                        if(images.size() == 0){
                            click.setText(requireActivity().getResources().getString(R.string.view_map) + " " + requireActivity().getResources().getString(R.string.no_points_picked));
                        }else{
                            click.setText(requireActivity().getResources().getString(R.string.view_map));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        StaticVariables.saveErrorLogs(e);
                    }

                    // The map screen gets the respondent, question, position and location type, so
                    // it can show the points for this question.
                    click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), MapPreviewActivity.class);
                            intent.putExtra("respondent_id", respondentId);
                            intent.putExtra("question_id", question.getServerId());
                            intent.putExtra("position", actualPosition);
                            intent.putExtra("map_type", question.getLocationType());
                            Log.d("Survey Map Type 1", question.getLocationType() + "");
                            startActivity(intent);
                        }
                    });



                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToQuestionEdit(question.getServerId(), actualPosition);
                        }
                    });

                    checkForFlags(response, editNotesLayout, remarks, editButton);

                    break;

                case 21:
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    if(response == null){
                        return null;
                    }

                    child = inflater.inflate(R.layout.preview_text_layout, null);
                    TextView textTextView6 = child.findViewById(R.id.answer_text);
                    textTextView6.setTypeface(tf);

                    String[] latlongAlt;
                    // Two formats are accepted. JSON objects with latitude and longitude keys use
                    // the first element only. Otherwise brackets and quotes are stripped and the
                    // rest is split on commas, so ["1.5","2.5"] gives 1.5 and 2.5. Fewer than two
                    // parts leaves the text empty.
                    if(response.getReponseValue().contains("latitude")){
                        latlongAlt = new String[2];
                        JSONArray jsonArray = new JSONArray(response.getReponseValue());
                        String lat = jsonArray.getJSONObject(0).getString("latitude");
                        String lon = jsonArray.getJSONObject(0).getString("longitude");
                        latlongAlt[0] = lat;
                        latlongAlt[1] = lon;
                    }else{
                        latlongAlt = response.getReponseValue().replaceAll("[\\[\\]\"]", "").split(",");
                    }



                    if(latlongAlt.length >= 2){
                        textTextView6.setText(
                                requireActivity().getResources().getString(R.string.latitude)+": " + latlongAlt[0]+"\n"+
                                requireActivity().getResources().getString(R.string.longitude)+": " + latlongAlt[1]
                        );
                    }

                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToQuestionEdit(question.getServerId(), actualPosition);
                        }
                    });

                    checkForFlags(response, editNotesLayout, remarks, editButton);
                    break;

                case 22:
                    // Table questions are shown even without a stored answer. The number of rows
                    // is the stored repeat count or, when that count is 0, the value from
                    // getTableRepeatCountFlag.
                    int tableRepeat = basePresenter.getTableRepeatCount(respondentId, question.getServerId());

                    child = inflater.inflate(R.layout.preview_table_main_layout, null);

                    TableLayout layout = child.findViewById(R.id.table_layout);
                    TableRow header = new TableRow(requireActivity());
                    ThemeSwitcher themeSwitcher1 = new ThemeSwitcher(requireActivity());
                    header.setBackgroundDrawable(themeSwitcher1.setTableTitleBackgroundSelected1());
                    final ArrayList<Question> tablequestions = basePresenter.getTableQuestions(question.getServerId());

                    // The header has one cell per table question, in the same order as the cells
                    // of each row.
                    for (int j = 0; j < tablequestions.size(); j++){
                        View questionList = inflater.inflate(R.layout.preview_table_header_layout, null);
                        TextView questionTxt = questionList.findViewById(R.id.question_text);
                        questionTxt.setText(tablequestions.get(j).getTitle());
                        questionTxt.setTypeface(tf);
                        header.addView(questionList);
                    }

                    layout.addView(header);

                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToQuestionEdit(question.getServerId(), actualPosition);
                        }
                    });

                    String remarkT = "";
                    boolean new_row_remark = false;
                    int repeatCountFlag = 0;

                    if(tableRepeat == 0){
                        repeatCountFlag = basePresenter.getTableRepeatCountFlag(question.getServerId());
                    }else{
                        repeatCountFlag = tableRepeat;
                    }

                    // Rows are numbered from 1. Each cell's response is read by question and row
                    // number i.
                    for (int i = 1; i <= repeatCountFlag; i++) {
                        TableRow row4 = new TableRow(requireActivity());
                        row4.setBackgroundDrawable(requireActivity().getResources().getDrawable(R.drawable.bottom_line));
                        for (int j = 0; j < tablequestions.size(); j++) {
                            View childs = null;
                            Response responses = basePresenter.getResponse(respondentId, tablequestions.get(j).getServerId(), i);
                            Question ques = tablequestions.get(j);

                            // Any flagged cell records its remarks. If several cells are flagged,
                            // the last one scanned supplies the remark shown.
                            if (responses != null && responses.getIsFlagged() == 1) {
                                remarkT = responses.getFlagRemarks();
                                new_row_remark = true;
                            }

                            switch (tablequestions.get(j).getQuestionType()) {
                                case 1:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView singleChoiceTextView = childs.findViewById(R.id.answer_text);
                                    singleChoiceTextView.setTypeface(tf);

                                    if(responses != null && responses.getReponseValue() != null){
                                        if(!responses.getReponseValue().isEmpty()){
                                            // Unlike the top-level types 1 and 2, a table cell
                                            // parses the value without a numeric check. A
                                            // non-numeric value throws and ends this question's
                                            // row building in the outer catch.
                                            int optionId = Integer.parseInt(responses.getReponseValue());
                                            Option option = basePresenter.getOption(ques.getServerId(), optionId);

                                            if(option != null){
                                                String toShow = option.getTitle();

                                                if(option.getOther() == 1){
                                                    OtherResponse otherResponse = basePresenter.getOtherOptionResponse(ques.getServerId(), respondentId, option.getServerId(), i);

                                                    if(otherResponse != null){
                                                        toShow += " \n( "+otherResponse.getResponseValue()+" )";
                                                    }
                                                }

                                                singleChoiceTextView.setText(toShow);
                                            }
                                        }
                                    }else{
                                        singleChoiceTextView.setText("");
                                    }
                                    break;
                                case 2:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView textTextView99 = childs.findViewById(R.id.answer_text);
                                    textTextView99.setTypeface(tf);

                                    if(responses != null && responses.getReponseValue() != null){
                                        if (!responses.getReponseValue().isEmpty()){

                                            int optionId = Integer.parseInt(responses.getReponseValue());
                                            Option option = basePresenter.getOption(ques.getServerId(), optionId);

                                            if(option != null){
                                                String toShow99 = option.getTitle();

                                                if(option.getOther() == 1){
                                                    OtherResponse otherResponse = basePresenter.getOtherOptionResponse(ques.getServerId(), respondentId, option.getServerId(), i);

                                                    if(otherResponse != null){
                                                        toShow99 += " \n( "+otherResponse.getResponseValue()+" )";
                                                    }
                                                }

                                                textTextView99.setText(toShow99);
                                            }
                                        }
                                    }else{
                                        textTextView99.setText("");
                                    }
                                    break;

                                case 3:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView multiChoiceTextView = childs.findViewById(R.id.answer_text);
                                    multiChoiceTextView.setTypeface(tf);

                                    if(responses == null || responses.getReponseValue() == null){
                                        multiChoiceTextView.setText("");
                                        break;
                                    }

                                    try {
                                        if (!responses.getReponseValue().isEmpty()){
                                            JSONArray jsonArray = new JSONArray(responses.getReponseValue());

                                            String toShow2 = "";

                                            for(int l=0; l < jsonArray.length(); l++){
                                                Option opts = basePresenter.getOption(ques.getServerId(), jsonArray.getInt(l));

                                                if(opts != null){
                                                    toShow2 += "- "+opts.getTitle()+" \n";

                                                    if(opts.getOther() == 1){
                                                        OtherResponse otherResponse = basePresenter.getOtherOptionResponse(ques.getServerId(), respondentId, opts.getServerId(), i);

                                                        if(otherResponse != null){
                                                            toShow2 += "( "+otherResponse.getResponseValue()+" ) \n";
                                                        }
                                                    }
                                                }
                                            }

                                            multiChoiceTextView.setText(toShow2);
                                        }
                                    }catch(Exception e){
                                        Log.e("Survey ", "Error", e);
                                        StaticVariables.saveErrorLogs(e);
                                    }
                                    break;

                                case 5: case 8: case 9: case 10:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView textTextView9 = childs.findViewById(R.id.answer_text);
                                    textTextView9.setTypeface(tf);

                                    if(responses != null && responses.getReponseValue() != null){
                                        // Calculated cells use the row number in
                                        // getCalculationValues and write the result back. A single
                                        // id leaves the cell empty.
                                        if(!ques.getCalculationOperator().isEmpty()){
                                            if(ques.getCalculationQuestionIds().split(",").length >= 2){
                                                String calculationValue = StaticVariables.getCalculationValue(ques.getCalculationOperator(), basePresenter.getCalculationValues(ques, i, respondentId));
                                                textTextView9.setText(calculationValue);
                                                basePresenter.updateResponse(responses.getId(), calculationValue, null, 0);
                                            }
                                        }else{
                                            textTextView9.setText(responses.getReponseValue());
                                        }
                                    }else{
                                        textTextView9.setText("");
                                    }
                                    break;
                                case 12:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView textTextView10 = childs.findViewById(R.id.answer_text);
                                    textTextView10.setTypeface(tf);

                                    if(responses != null && responses.getReponseValue() != null){
                                        String[] split1 = responses.getReponseValue().split("-");

                                        if(split1.length == 3){
                                            textTextView10.setText(split1[2]+"-"+split1[1]+"-"+split1[0]);
                                        }
                                    }else{
                                        textTextView10.setText("");
                                    }
                                    break;
                                case 14: case 15:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView textTextView12 = childs.findViewById(R.id.answer_text);
                                    textTextView12.setTypeface(tf);

                                    if(responses != null && responses.getReponseValue() != null){
                                        responses.getReponseValue().split("-");
                                        textTextView12.setText(responses.getReponseValue());
                                    }else{
                                        textTextView12.setText("");
                                    }
                                    break;
                                case 16: case 17:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView imageTextView = childs.findViewById(R.id.answer_text);
                                    imageTextView.setTypeface(tf);

                                    if(responses != null && responses.getReponseValue() != null){
                                        if(responses.getReponseValue().isEmpty()){
                                            imageTextView.setText(requireActivity().getResources().getString(R.string.n_a));
                                        }else{
                                            imageTextView.setText(requireActivity().getResources().getString(R.string.image_element));
                                        }
                                    }else{
                                        imageTextView.setText(requireActivity().getResources().getString(R.string.n_a));
                                    }
                                    break;
                                case 18:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    break;
                                case 21:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView locationTextView = childs.findViewById(R.id.answer_text);
                                    locationTextView.setTypeface(tf);

                                    if(responses == null || responses.getReponseValue() == null){
                                        locationTextView.setText("");
                                    }
                                    break;
                                case 1000:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView codeTextView = childs.findViewById(R.id.answer_text);
                                    codeTextView.setTypeface(tf);

                                    if(responses != null && responses.getReponseValue() != null){
                                        codeTextView.setText(responses.getReponseValue());
                                    }else{
                                        codeTextView.setText("");
                                    }
                                    break;
                                case 6: case 11: case 13: case 24: case 25:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView textTextViewT = childs.findViewById(R.id.answer_text);
                                    textTextViewT.setTypeface(tf);

                                    String resposnevSt = "";

                                    if(responses != null && responses.getReponseValue() != null){
                                        resposnevSt = responses.getReponseValue();
                                    }

                                    textTextViewT.setText(resposnevSt);
                                    break;

                                case 37: case 38: case 39:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView textTextViewz = childs.findViewById(R.id.answer_text);
                                    textTextViewz.setTypeface(tf);

                                    if (responses != null && responses.getReponseValue() != null) {
                                        // Only numeric values are looked up: type 37 by the raw
                                        // string, types 38 and 39 by the parsed integer. The break
                                        // inside this block leaves the switch before the
                                        // empty-text reset that follows it.
                                        if (!responses.getReponseValue().isEmpty() && basePresenter.isNumber(responses.getReponseValue())) {
                                            int responseInt = Integer.parseInt(responses.getReponseValue());
                                            LoadResponse displayResponse = null;

                                            if (ques.getQuestionType() == 37) {
                                                displayResponse = basePresenter.getOrganisation(responses.getReponseValue());
                                            } else if (ques.getQuestionType() == 38) {
                                                displayResponse = basePresenter.getUser(responseInt);
                                            } else if (ques.getQuestionType() == 39) {
                                                displayResponse = basePresenter.getProduct(responseInt);
                                            }

                                            if (displayResponse != null) {
                                                textTextViewz.setText(displayResponse.getTitleQuestionResponse());
                                                break;
                                            }
                                        }
                                    }

                                    textTextViewz.setText("");
                                    break;
                            }

                            // Every cell calls checkForFlags on the same shared edit button and
                            // notes layout, so the last cell decides their state unless the flag
                            // scan overrides it after the loop.
                            checkForFlags(responses, editNotesLayout, remarks, editButton);

                            row4.addView(childs);
                        }

                        // A delete control is added only when the question has neither a length
                        // nor a value parameter.
                        if((question.getLengthParameter().isEmpty() && question.getValueParameter().isEmpty())){
                            View delete = inflater.inflate(R.layout.preview_table_delete_layout, null);
                            ImageView deleteImg = delete.findViewById(R.id.delete_img);
                            final int finalRepeatCountFlag = repeatCountFlag;
                            final int finalI = i;
                            // Tapping delete marks the row with the skipped background and asks
                            // for confirmation. Yes deletes row number i through the repository,
                            // passing the repeat count captured when the row was built, and hides
                            // the row. Cancel or dismissing the dialog restores the normal
                            // background.
                            deleteImg.setOnClickListener(view1 -> {
                                row4.setBackgroundDrawable(getResources().getDrawable(R.drawable.table_title_background_skipped));
                                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
                                builder.setMessage(requireActivity().getResources().getString(R.string.confirm_row_delete));
                                builder.setCancelable(true);

                                builder.setPositiveButton(requireActivity().getResources().getString(R.string.yes), (dialog, which) -> {
                                    basePresenter.deleteTableRow(finalI, question.getServerId(), finalRepeatCountFlag, respondentId);
                                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.row_deleted), Toast.LENGTH_LONG).show();
                                    row4.setVisibility(View.GONE);
                                });

                                builder.setNegativeButton(requireActivity().getResources().getString(R.string.cancel), (dialog, which) -> {
                                    row4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_line));
                                    dialog.dismiss();
                                });

                                builder.setOnDismissListener(dialog -> row4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_line)));

                                builder.show();
                            });

                            row4.addView(delete);
                        }

                        layout.addView(row4);
                    }

                    // If any cell was flagged, the edit button and notes are shown with that
                    // remark. Otherwise the table question's own response decides through
                    // checkForFlags.
                    if(new_row_remark){
                        editButton.setVisibility(View.VISIBLE);
                        editNotesLayout.setVisibility(View.VISIBLE);
                        remarks.setText(remarkT);
                    }else{
                        checkForFlags(basePresenter.getResponse(respondentId, question.getServerId()), editNotesLayout, remarks, editButton);
                    }
                    break;

                case 23:
                    int matrixRepeat = basePresenter.getTableRepeatCount(respondentId, question.getServerId());
                    ArrayList<MatrixOption> matrixOptions = basePresenter.getMatrixOptions(question.getServerId());

                    // With no stored rows, a matrix is skipped unless fromFlag is set. In that
                    // case one row is built per matrix option.
                    if(matrixRepeat == 0){
                        if(fromFlag){
                            matrixRepeat = matrixOptions.size();
                        }else{
                            return null;
                        }
                    }

                    child = inflater.inflate(R.layout.preview_table_main_layout, null);

                    TableLayout layout1 = child.findViewById(R.id.table_layout);
                    TableRow header1 = new TableRow(requireActivity());
                    ThemeSwitcher themeSwitcher2 = new ThemeSwitcher(requireActivity());
                    header1.setBackgroundDrawable(themeSwitcher2.setTableTitleBackgroundSelected1());
                    final ArrayList<Question> tablequestionss = basePresenter.getTableQuestions(question.getServerId());

                    // Matrix headers start with an extra object column, which holds each row's
                    // matrix option title.
                    View question5 = inflater.inflate(R.layout.preview_table_header_layout, null);
                    TextView questionTxt4 = question5.findViewById(R.id.question_text);
                    questionTxt4.setTypeface(tf);
                    questionTxt4.setText(requireActivity().getResources().getString(R.string.object));
                    header1.addView(question5);

                    for (int j = 0; j < tablequestionss.size(); j++){
                        View questionList1 = inflater.inflate(R.layout.preview_table_header_layout, null);
                        TextView questionTxt44 = questionList1.findViewById(R.id.question_text);
                        questionTxt44.setTypeface(tf);
                        questionTxt44.setText(tablequestionss.get(j).getTitle());
                        header1.addView(questionList1);
                    }

                    layout1.addView(header1);

                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToQuestionEdit(question.getServerId(), actualPosition);
                        }
                    });

                    String remarkTi = "";
                    boolean new_matrix_remark = false;

                    for (int i = 1; i <= matrixRepeat; i++) {
                        TableRow row5 = new TableRow(requireActivity());
                        row5.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_line));
                        View childss = inflater.inflate(R.layout.preview_table_item_layout, null);
                        TextView optionText = childss.findViewById(R.id.answer_text);

                        // Row i uses option i-1. Rows beyond the option count show "Title error"
                        // in the first column.
                        if(i-1 < matrixOptions.size()){
                            optionText.setText(matrixOptions.get(i-1).getTitle());
                        }else{
                            optionText.setText("Title error");
                        }

                        row5.addView(childss);

                        for (int j = 0; j < tablequestionss.size(); j++) {
                            View childs = null;
                            Response responses = basePresenter.getResponse(respondentId, tablequestionss.get(j).getServerId(), i);
                            Question ques = tablequestionss.get(j);

                            if (responses != null && responses.getIsFlagged() == 1) {
                                remarkTi = responses.getFlagRemarks();
                                new_matrix_remark = true;
                            }

                            switch (tablequestionss.get(j).getQuestionType()) {
                                case 1:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView singleChoiceTextView = childs.findViewById(R.id.answer_text);
                                    singleChoiceTextView.setTypeface(tf);

                                    if(responses != null && !responses.getReponseValue().isEmpty()){
                                        int optionId = Integer.parseInt(responses.getReponseValue());
                                        Option option = basePresenter.getOption(ques.getServerId(), optionId);

                                        if(option != null){
                                            String toShow = option.getTitle();

                                            if(option.getOther() == 1){
                                                OtherResponse otherResponse = basePresenter.getOtherOptionResponse(ques.getServerId(), respondentId, option.getServerId(), i);

                                                if(otherResponse != null){
                                                    toShow += " \n( "+otherResponse.getResponseValue()+" )";
                                                }
                                            }

                                            singleChoiceTextView.setText(toShow);
                                        }
                                    }
                                    break;

                                case 2:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView textTextView1 = childs.findViewById(R.id.answer_text);
                                    textTextView1.setTypeface(tf);

                                    if(responses != null && !responses.getReponseValue().isEmpty()){
                                        int optionId = Integer.parseInt(responses.getReponseValue());
                                        Option option = basePresenter.getOption(ques.getServerId(), optionId);

                                        if(option != null){
                                            String toShow1 = option.getTitle();

                                            if(option.getOther() == 1){
                                                OtherResponse otherResponse = basePresenter.getOtherOptionResponse(ques.getServerId(), respondentId, option.getServerId(), i);

                                                if(otherResponse != null){
                                                    toShow1 += " \n( "+otherResponse.getResponseValue()+" )";
                                                }
                                            }

                                            textTextView1.setText(toShow1);
                                        }
                                    }
                                    break;
                                case 3:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView multiChoiceTextView = childs.findViewById(R.id.answer_text);
                                    multiChoiceTextView.setTypeface(tf);

                                    // A missing response leaves this cell empty instead of ending
                                    // the row.
                                    if(responses == null) break;

                                    try {
                                        if (!responses.getReponseValue().isEmpty()){
                                            JSONArray jsonArray = new JSONArray(responses.getReponseValue());

                                            String toShow2 = "";

                                            for(int l=0; l < jsonArray.length(); l++){
                                                Option opts = basePresenter.getOption(ques.getServerId(), jsonArray.getInt(l));

                                                {
                                                    toShow2 += "- "+opts.getTitle()+" \n";

                                                    if(opts.getOther() == 1){
                                                        OtherResponse otherResponse = basePresenter.getOtherOptionResponse(ques.getServerId(), respondentId, opts.getServerId(), i);

                                                        if(otherResponse != null){
                                                            toShow2 += "( "+otherResponse.getResponseValue()+" ) \n";
                                                        }
                                                    }
                                                }
                                            }

                                            // The text is trimmed to drop the trailing newline and
                                            // spaces added after each option.
                                            multiChoiceTextView.setText(toShow2.trim());
                                        }
                                    }catch(Exception e){
                                        Log.e("Survey ", "Error", e);
                                        StaticVariables.saveErrorLogs(e);
                                    }
                                    break;

                                case 5: case 6: case 8: case 9: case 10: case 11: case 13:

                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView textTextView7 = childs.findViewById(R.id.answer_text);
                                    textTextView7.setTypeface(tf);
                                    String text = "";

                                    if(responses != null){
                                        text = responses.getReponseValue();
                                    }

                                    textTextView7.setText(text);
                                    break;

                                case 12:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView textTextView10 = childs.findViewById(R.id.answer_text);
                                    textTextView10.setTypeface(tf);

                                    if(responses != null && !responses.getReponseValue().isEmpty()){
                                        String[] split1 = responses.getReponseValue().split("-");

                                        if(split1.length == 3){
                                            textTextView10.setText(split1[2]+"-"+split1[1]+"-"+split1[0]);
                                        }
                                    }else{
                                        textTextView10.setText("");
                                    }
                                    break;
                                case 14: case 15: case 1000:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView textTextView12 = childs.findViewById(R.id.answer_text);
                                    textTextView12.setTypeface(tf);

                                    if(responses != null && !responses.getReponseValue().isEmpty()){
                                        textTextView12.setText(responses.getReponseValue());
                                    }else{
                                        textTextView12.setText("");
                                    }
                                    break;
                                case 16: case 17:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView imageTextView = childs.findViewById(R.id.answer_text);
                                    imageTextView.setTypeface(tf);

                                    if(responses != null && !responses.getReponseValue().isEmpty()){
                                        imageTextView.setText(requireActivity().getResources().getString(R.string.image_element));
                                    }else{
                                        imageTextView.setText(requireActivity().getResources().getString(R.string.n_a));
                                    }
                                    break;
                                case 18:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    break;
                                case 21:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView locationTextView = childs.findViewById(R.id.answer_text);
                                    locationTextView.setTypeface(tf);
                                    break;
                                case  24: case 25:
                                    childs = inflater.inflate(R.layout.preview_table_item_layout, null);
                                    TextView textTextView11 = childs.findViewById(R.id.answer_text);
                                    textTextView11.setTypeface(tf);

                                    String textLabel = "";

                                    if(responses != null){
                                        textLabel = responses.getReponseValue();
                                    }

                                    textTextView11.setText(textLabel);
                                    break;
                            }

                            row5.addView(childs);
                        }

                        layout1.addView(row5);
                    }

                    if(new_matrix_remark){
                        editButton.setVisibility(View.VISIBLE);
                        editNotesLayout.setVisibility(View.VISIBLE);
                        remarks.setText(remarkTi);
                    }else{
                        checkForFlags(basePresenter.getResponse(respondentId, question.getServerId()), editNotesLayout, remarks, editButton);
                    }
                    break;

                case 26:
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    if(response == null){
                        return null;
                    }

                    child = inflater.inflate(R.layout.preview_text_layout, null);
                    TextView transactionTextView = child.findViewById(R.id.answer_text);

                    // split takes a regular expression, so the pipe is escaped. For example,
                    // "OK|123" shows "Status : OK" and then "Trans ID : 123". Any other number of
                    // parts shows the raw value.
                    String[] transaction = response.getReponseValue().split("\\|");

                    if(transaction.length == 2){
                        transactionTextView.setText("Status : " + transaction[0] + "\nTrans ID : " + transaction[1]);
                    }else{
                        transactionTextView.setText(response.getReponseValue());
                    }

                    // No flag check runs for this type, so the edit button stays hidden.
                    editButton.setVisibility(View.GONE);
                    break;

                case 37: case 38: case 39:
                    response = basePresenter.getResponse(respondentId, question.getServerId());

                    if(response == null){
                        return null;
                    }

                    child = inflater.inflate(R.layout.preview_text_layout, null);
                    TextView loadTextView = child.findViewById(R.id.answer_text);
                    loadTextView.setTypeface(tf);

                    if(!response.getReponseValue().isEmpty()){
                        LoadResponse loadResponse;

                        // Type 37 looks up by the raw string, while 38 and 39 parse the value as
                        // an integer first.
                        if(question.getQuestionType() == 37){
                            loadResponse = basePresenter.getOrganisation(response.getReponseValue());
                        }else if(question.getQuestionType() == 38){
                            loadResponse = basePresenter.getUser(Integer.parseInt(response.getReponseValue()));
                        }else{
                            loadResponse = basePresenter.getProduct(Integer.parseInt(response.getReponseValue()));
                        }

                        if(loadResponse != null){
                            loadTextView.setText(loadResponse.getTitleQuestionResponse());
                        }
                    }

                    editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goToQuestionEdit(question.getServerId(), actualPosition);
                        }
                    });

                    checkForFlags(response, editNotesLayout, remarks, editButton);
                    break;

            }

            // The answer view is attached only after its branch finishes, so the returned row
            // carries the answer the branch built.
            answerContainer.addView(child);
        }catch (Exception e){
            // Any failure is logged, and the row is still returned, possibly without its answer.
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }

        return view;
    }

    /**
     * Sets the edit button and notes from one response. A null response hides the edit button. A
     * flagged response whose value still equals its old value shows the button and the remarks; a
     * flagged response whose value has changed since hides both. An unflagged response hides both.
     * Finally, null or empty remarks force the button visible, so an unflagged response with no
     * remarks ends up editable.
     */
    public void checkForFlags(Response responses, RelativeLayout layout, TextView textInfo, RelativeLayout editButton){
        if(responses == null){
           editButton.setVisibility(View.GONE);
           return;
        }

        if(responses.getIsFlagged() == 1){
            editButton.setVisibility(View.VISIBLE);

            // The value must not be null here, because equals is called on it.
            if(responses.getReponseValue().equals(responses.getOldValue())){
                layout.setVisibility(View.VISIBLE);
                textInfo.setText(responses.getFlagRemarks());
            }else{
                editButton.setVisibility(View.GONE);
                layout.setVisibility(View.INVISIBLE);
            }
        }else{
            editButton.setVisibility(View.GONE);
            layout.setVisibility(View.INVISIBLE);
        }

        if(responses.getFlagRemarks() == null || responses.getFlagRemarks().isEmpty()){
            editButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the label for a reference respondent. For surveys that pass the
     * isNamedTemplateSurvey check with 1, it uses the value fetched by getObjectResponseValue and
     * falls back to the title question when that value is empty. All other surveys use the title
     * question directly.
     */
    private String getRespondentLabel(ReferenceRespondent referenceRespondent){
        if (basePresenter.isNamedTemplateSurvey(referenceRespondent.getSurveyId(), 1 ) ){
            String surname = basePresenter.getObjectResponseValue("", referenceRespondent.getSurveyId(), referenceRespondent.getRespondentId(), referenceRespondent.getRespondentContext(), 1);

            if (basePresenter.isEmptyString(surname)){
                return referenceRespondent.getTitleQuestion();
            }else{
                return surname;
            }
        }else{
            return referenceRespondent.getTitleQuestion();
        }
    }

    /**
     * Sets the progress as a percentage of the length, so 30,000 ms into 120,000 ms gives 25. It
     * reposts itself every 10 ms while playing and stops once playback ends or is stopped.
     */
    public void primarySeekBarProgressUpdater(SeekBar seekBar, MediaPlayer player, Handler handler) {
        seekBar.setProgress((int) (((float) player.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
        if (player.isPlaying()) {
            Runnable notification = () -> primarySeekBarProgressUpdater(seekBar, player, handler);
            handler.postDelayed(notification, 10);
        }
    }

    /**
     * With fromEdit equal to 1, an edit log entry is saved before leaving. Display type 1
     * broadcasts the question position and id. Any other display type looks up the question's
     * section and broadcasts that section's index with the question id, so section 3 sends
     * position 2.
     */
    public void goToQuestionEdit(int qId, int position){
        if(fromEdit == 1){
            basePresenter.saveResponseEditLog(respondentId);
        }

        if(displayType == 1){
            Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
            intent.putExtra("position", position);
            intent.putExtra("question_id", qId);
            intent.putExtra("respondent_id", respondentId);
            intent.putExtra("type", "question");
            intent.putExtra("from_preview", true);
            requireActivity().sendBroadcast(intent);
        }else{
            Question question = basePresenter.getQuestion(qId);
            Section section = basePresenter.getSection(question.getSectionId(), surveyId);

            Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
            intent.putExtra("position", section.getSectionNumber() - 1);
            intent.putExtra("action", "preview");
            intent.putExtra("question", qId);
            intent.putExtra("from_preview", true);
            requireActivity().sendBroadcast(intent);
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then builds rows on a new thread. p counts only the
     * rows that were added, so each one goes to the next free slot. For example, questions A, B
     * (no answer) and C put A at 0 and C at 1. The posts run in order on the UI thread, so every
     * index is valid when used.
     */
    public void loadPreview(){
        progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setMessage(requireActivity().getResources().getString(R.string.loading_preview));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Thread thread = new Thread(){
            @Override
            public void run() {
                // The container is looked up once, and every add posted below uses it.
                previewContainer = rootView.findViewById(R.id.preview_container);

                int p = 0;

                for(Question question: questions){
                    View view = displayViews(question, p);

                    if(view == null) {
                        continue;
                    }

                    // If the fragment is detached partway through, the dialog is closed and the
                    // thread stops without adding the remaining rows.
                    if(isAdded()){
                        int finalP = p;
                        requireActivity().runOnUiThread(() -> previewContainer.addView(view, finalP));
                        p++;
                    }else{
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                        return;
                    }
                }


                // The dismiss is posted after all the adds, so the dialog closes once the rows are
                // attached. If the fragment has been detached, requireActivity throws and the
                // exception is swallowed here.
                try{
                    requireActivity().runOnUiThread(() -> {
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    });
                }catch (Exception e){

                }
            }
        };

        thread.start();
    }

    /**
     * A respondent whose remote id is 0 takes the full path. It computes and stores the weighted
     * score, saves the reference response with the score as an int, and marks reference question
     * responses done. It then updates the edit log or the respondent, depending on fromEdit, and
     * deletes the draft. Any other respondent, including a null one, only updates the respondent
     * and its reference response. Both paths reset the saved navigation positions. Any exception
     * clears isSaved, which blocks attendance and navigation in onClick.
     */
    public void saveAndResetData(){
        try{
            if(respondent != null && respondent.getRemoteRespondentId() == 0){
                weightedVal = calculateWeightedOptions(basePresenter.getWeightedQuestions(surveyId));
                updatedWeightedScore(weightedVal);

                basePresenter.saveReferenceResponse(surveyId, respondentId, survey, (int) weightedVal.getScore());

                basePresenter.updateReferenceQuestionResponseAsDone(respondentId);

                if(fromEdit == 1){
                    basePresenter.updateResponseEditLog(respondentId);
                }else{
                    basePresenter.updateRespondent(respondentId);
                }

                basePresenter.deleteDraft(respondentId, false);
            }else{
                basePresenter.updateRespondent(respondentId);
                basePresenter.updateReferenceResponse(surveyId, respondentId, survey, respondent);
            }


            StaticVariables.LAST_POSITION = 0;
            StaticVariables.LAST_SECTION_POSITION = 0;
            isSaved = true;
        }catch(Exception e){
            StaticVariables.saveErrorLogs(e);
            isSaved = false;
        }
    }

    /**
     * An empty list returns a zero score and leaves weightedSurvey as it was. Otherwise
     * weightedSurvey is set to true, then cleared again if the repository reports a maximum weight
     * of 0.
     */
    public PPIScore calculateWeightedOptions(ArrayList<Question> questions){
        if(questions.size() == 0){
            return new PPIScore(0, 0, 0);
        }

        weightedSurvey = true;

        PPIScore weightPercentage = basePresenter.calculateWeightedOptions(questions, respondentId);

        if(weightPercentage.getMaxWeight() == 0){
            weightedSurvey = false;
        }

       return weightPercentage;
    }

    /**
     * Writes the score into the respondent's score column through a single ContentValues update.
     */
    public void updatedWeightedScore(PPIScore weighterScore){
        ContentValues values = new ContentValues();
        values.put("score", weighterScore.getScore());
        basePresenter.updateRespondent(respondentId, values);
    }

    /**
     * Only passes the activity on to the superclass; this fragment adds nothing here.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }
}
