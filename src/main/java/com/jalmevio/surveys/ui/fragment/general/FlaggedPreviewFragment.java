/*
 * Shows one respondent's flagged survey answers for review, and sends them for sync only once
 * every flagged answer has been edited. onCreateView reads the respondent and survey ids from the
 * arguments, injects the repository and presenter, and loads the question list once. Each onResume
 * posts displayViews, which rebuilds rows for the questions that have flagged answers, plus the
 * table and matrix questions, and wires edit controls that send a broadcast naming the question to
 * edit. The field shownRows links one rebuild to the next: it records how many rows the last pass
 * inserted at the top of the container, so the next pass removes exactly those. onResume registers
 * the sync receiver; onPause cancels any pending rebuild, unregisters the receiver and stops
 * audio; onDestroy releases the media player.
 */
package com.jalmevio.surveys.ui.fragment.general;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.broadcast.DataSyncBroadcastReceiver;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.MatrixOption;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.fragment.FragmentsContract;
import com.jalmevio.surveys.ui.fragment.FragmentsPresenter;
import com.jalmevio.surveys.ui.mappreview.MapPreviewActivity;
import com.jalmevio.surveys.ui.sectionImages.ImageGridAdapter;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * Implements View.OnClickListener for the two sync buttons, and FragmentsContract.MyView so the
 * presenter can attach to it. Of the MyView callbacks, only showProgress and hideProgress do
 * anything in this class; the rest have empty bodies.
 */
public class FlaggedPreviewFragment extends Fragment implements View.OnClickListener, FragmentsContract.MyView {
    /**
     * Null until onCreateView injects it, so onCreate must not touch it. onClick, displayViews and
     * getRespondentLabel read and write every survey, question and flagged-response value through
     * it.
     */
    @Inject
    Repository repository;
    /**
     * Injected together with the repository, then linked to this fragment by attachView. Its
     * application object loads the pictures shown in the image dialogs and the image grid adapter.
     */
    @Inject
    FragmentsPresenter presenter;
    /**
     * Default shared preferences, assigned in onCreateView. displayViews reads the current
     * workshop name from them for one template case.
     */
    SharedPreferences prefs;
    Button syncNow;
    Button syncLater;
    /**
     * These File fields only name subfolders of the app's external files directory. onCreate
     * assigns them, and nothing in this class creates the folders or reads through these objects.
     */
    File jalmevioRecording;
    File jalmevioImages;
    File jalmevioAudios;
    /**
     * One player per created view, shared by the audio helpers. onPause only stops it so a later
     * start can reset and reuse it; onDestroy releases it, after which it must not be used again.
     */
    MediaPlayer player;
    /**
     * Loaded from the bundled font asset in onCreateView and applied to the text views that
     * displayViews builds, so that rows match the rest of the screen.
     */
    Typeface tf;
    /**
     * Holds the question rows. displayViews inserts them at indexes 0 to shownRows - 1, so when
     * rows are removed, any children that come after them stay in place.
     */
    LinearLayout previewContainer;
    int respondentId;
    int surveyId;
    /**
     * Questions to preview, loaded once per view. A null list makes displayViews add nothing and
     * record zero rows.
     */
    ArrayList<Question> questions;
    Survey survey;
    /**
     * The same instance is registered in onResume and unregistered in onPause. unregisterReceiver
     * needs that exact object.
     */
    DataSyncBroadcastReceiver dataSyncBroadcastReceiver;
    /**
     * Length of the current audio file, set when playback starts. The progress and seek math
     * divides by it or scales by it, so it stays 0 until the first start.
     */
    int mediaFileLengthInMilliseconds = 0;
    /**
     * Inline spinner that showProgress and hideProgress toggle around each displayViews pass.
     */
    ProgressBar viewLoadingProgress;
    final String TAG = "FlaggedPreviewFragment";
    /**
     * Created anew on each onResume. onPause clears every callback and message on it, so a
     * displayViews still waiting out its delay never runs after the fragment pauses.
     */
    Handler displayHandler;
    /**
     * Number of rows the last displayViews pass inserted. For example, a pass that adds 5 rows
     * sets it to 5, and the next pass first removes children 0 to 4.
     */
    int shownRows = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs GlobalExceptionHandler as the process-wide default only when the current
        // default is not already one. Recreating the fragment therefore keeps the existing handler
        // instead of wrapping or replacing it on each onCreate.
        if ( !( Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)){
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
        }
        // getExternalFilesDir(null) is the app's own external files directory. Building a File
        // only forms a path name; nothing on storage is created or checked here.
        jalmevioRecording = new File(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Recordings");
        jalmevioImages = new File(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Images");
        jalmevioAudios = new File(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Audios");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; attaching it here too would fail.
        View root = inflater.inflate(R.layout.preview_flag_layout, container, false);
        // Injection must come before the repository calls below and before attachView. Moved
        // later, both fields would still be null when those calls run.
        DaggerAppComponent.create().inject(this);
        // The player belongs to this view's lifetime: onPause stops it and onDestroy releases it.
        player = new MediaPlayer();
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        // createFromAsset throws if the font file is missing from the assets, which would abort
        // view creation.
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        syncNow = root.findViewById(R.id.sync_now);
        syncLater = root.findViewById(R.id.sync_later);
        viewLoadingProgress = root.findViewById(R.id.view_loading_progress);
        syncNow.setOnClickListener(this);
        syncLater.setOnClickListener(this);
        previewContainer = root.findViewById(R.id.preview_container);
        // A new view means an empty container, so a count left over from an earlier view must not
        // be used; removeViews would otherwise try to remove rows that are not there.
        shownRows = 0;
        // Bundle.getInt returns 0 when a key is absent, so a missing argument turns into id 0
        // rather than an error. getArguments() itself must not be null.
        respondentId = getArguments().getInt("respondent_id");
        surveyId = getArguments().getInt("survey_id");
        // Assigned only here. Later resumes reuse this list: displayViews sees changed flagged
        // responses but not a changed set of questions until the view is recreated.
        questions = repository.getQuestionsLabelsForFlags(surveyId);
        survey = repository.getSurvey(surveyId);
        // Created per view and registered only while the fragment is resumed.
        dataSyncBroadcastReceiver = new DataSyncBroadcastReceiver();
        // Registers this fragment as the presenter's view. It must follow injection, which is what
        // sets presenter.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isPlaying guards stop() so it is not called on a player that was never prepared;
        // release() then frees the player whatever its state.
        if (player.isPlaying())
            player.stop();
        player.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // New handler on the main thread. The rebuild runs 100 ms after each resume, so every
            // return to this fragment redraws the rows from current repository data.
            displayHandler = new Handler();
            displayHandler.postDelayed(this::displayViews, 100);
            // Listens for the same action string that onClick broadcasts. Any exception here is
            // printed and written through saveErrorLogs instead of ending the resume.
            requireActivity().registerReceiver(dataSyncBroadcastReceiver, new IntentFilter("com.jalmevio.surveys.broadcast"));
        }catch (Exception e){
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null only if onPause comes before any onResume. Passing null to
        // removeCallbacksAndMessages drops every pending post, including the delayed displayViews.
        if (displayHandler != null)
            displayHandler.removeCallbacksAndMessages(null);
        try {
            // unregisterReceiver throws if the receiver is not registered, for example when
            // registration in onResume failed. The catch logs that case.
            requireActivity().unregisterReceiver(dataSyncBroadcastReceiver);
        }catch (Exception e){
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
        // Only stopped, not released, because the fragment can resume with the same player.
        // toggleAudioPlayback calls reset before each new start, which makes a stopped player
        // usable again.
        if (player.isPlaying())
            player.stop();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Clicks from any other view fall through and do
        // nothing.
        int id = v.getId();
        if (id == R.id.sync_later) {
            // Sync later resets the shared last position to 0, sets the respondent's flagged
            // status to 2 and closes the activity. It does not check for unedited answers and
            // sends no broadcast.
            StaticVariables.LAST_POSITION = 0;
            repository.updateFlaggedRespondent(respondentId,2);
            requireActivity().finish();
        } else if (id == R.id.sync_now) {
            // Counts the flagged responses still unedited for this respondent and survey. If, say,
            // 2 remain, only the toast below is shown; nothing is saved or sent and the screen
            // stays open.
            int unEdited = repository.getUnEditedFlaggedResponses(respondentId, surveyId).size();
            if (unEdited == 0) {
                // Same status update and position reset as Sync later, reached only when no
                // unedited flagged response is left.
                repository.updateFlaggedRespondent(respondentId,2);
                StaticVariables.LAST_POSITION = 0;
                // Implicit broadcast carrying the sync_flag action extra plus the survey and
                // respondent ids.
                Intent intent = new Intent("com.jalmevio.surveys.broadcast");
                intent.putExtra("action", "sync_flag");
                intent.putExtra("survey_id",surveyId);
                intent.putExtra("respondent_id",respondentId);
                // Sends the same action and extras twice. The first send is addressed explicitly
                // to the DataSyncBroadcastReceiver class. The second is the implicit intent built
                // above, which reaches any receiver registered for that action string, including
                // the one registered in onResume while it is still registered.
                requireActivity().sendBroadcast(new Intent(requireActivity(), DataSyncBroadcastReceiver.class).setAction("com.jalmevio.surveys.broadcast")
                        .putExtra("action","sync_flag")
                        .putExtra("survey_id",surveyId)
                        .putExtra("respondent_id",respondentId));
                requireActivity().sendBroadcast(intent);
                // Closing the activity triggers onPause, which unregisters the receiver and stops
                // audio.
                requireActivity().finish();
            } else {
                // Shown while unedited flagged answers remain. The user stays on this screen to
                // edit them.
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.please_attend_to_invalid_responses), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Rebuilds the preview from scratch. It removes the previous pass's rows, makes sure flagged
     * table questions have a saved repeat count, then walks the question list in order and
     * inflates one row per shown question, choosing the answer view by question type. Questions
     * left out by continue get no row and do not advance the insertion index, so rows stay
     * contiguous from index 0. All repository reads happen on the main thread, inside the handler
     * callback posted by onResume.
     */
    public void displayViews() {
        // showProgress ignores its argument, so passing null is enough.
        showProgress(null);
        // Removes only the rows this method added last time. On the first pass shownRows is 0 and
        // nothing is removed.
        previewContainer.removeViews(0, shownRows);
        shownRows = 0;
        // getFlaggedResponses takes no ids, so this loop covers every flagged response it returns.
        // Each saved count uses that response's own respondent id, not the respondentId field.
        ArrayList<FlaggedResponse> flaggedResponses = repository.getFlaggedResponses();
        for (FlaggedResponse flaggedResponse : flaggedResponses) {
            if (flaggedResponse.getTableQuestion() == 1) {
                // getTableRepeatCount returns a pair: element 0 is the key checked by
                // tableCountSaved and element 1 is the value saved with it. The check stops
                // repeated passes from saving the same entry again.
                int[] ints = repository.getTableRepeatCount(flaggedResponse.getQuestionId());
                if (!repository.tableCountSaved(flaggedResponse.getRespondentId(), ints[0]))
                    repository.saveTableRepeatCount(flaggedResponse.getRespondentId(), ints[0], ints[1]);
            }
        }
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Serves as the index where the next row is inserted and, at the end, as the number of
        // rows added.
        int i = 0;
        // With a null list the loop is skipped and shownRows becomes 0.
        if (questions != null) {
            for (Question question : questions) {
                // Inflated without a parent because addView below attaches it. As a result,
                // layout_* attributes on the layout's root element are not applied.
                @SuppressLint("InflateParams") View lay = inflater.inflate(R.layout.preview_item_layout, null);
                RelativeLayout answerContainer = lay.findViewById(R.id.answer);
                NestedScrollView scroller = lay.findViewById(R.id.scroller_inner);
                TextView questionAlt = lay.findViewById(R.id.question_alt);
                TextView question_text = lay.findViewById(R.id.question);
                // Hidden by default. Only the table and matrix branches can show it, and only
                // while the edit button is hidden.
                RelativeLayout editNote = lay.findViewById(R.id.edit_note);
                editNote.setVisibility(View.GONE);
                TextView question_number = lay.findViewById(R.id.question_number);
                question_number.setTypeface(tf);
                question_text.setTypeface(tf);
                scroller.setScrollBarFadeDuration(0);
                question_number.setText(question.getQuestionNumber() + ". ");
                question_text.setText(question.getTitle());
                // Titles of 500 characters or more move into the scrollable alternate view and
                // hide the plain one. A 499-character title stays in the plain view.
                if (question.getTitle().length() >= 500) {
                    questionAlt.setText(question.getTitle());
                    scroller.setVisibility(View.VISIBLE);
                    question_text.setVisibility(View.GONE);
                } else {
                    scroller.setVisibility(View.GONE);
                    question_text.setVisibility(View.VISIBLE);
                }
                ((TextView) lay.findViewById(R.id.edit)).setTypeface(tf);
                RelativeLayout editButton = lay.findViewById(R.id.edit_button);
                // Hidden by default. Most branches show it only when isRemarksEmpty rejects the
                // response's remarks; the table branch shows it unconditionally.
                editButton.setVisibility(View.GONE);
                // Zero-based position from the one-based question number; question 7 gives 6.
                // Every edit broadcast from this row sends it as "position".
                int ind = question.getQuestionNumber() - 1;
                // Stays null for a question type that matches no case below. Such a question still
                // gets a row, showing only its number and title.
                View ansvi = null;
                FlaggedResponse flaggedResponse;
                Option option;
                String text;
                // Branches that fetch a flagged response treat null as "this question has no flag
                // for this respondent" and skip the row with continue, so only flagged questions
                // appear. The table and matrix branches build their rows without that check.
                switch (question.getQuestionType()) {
                    case 1:
                        flaggedResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                        if (flaggedResponse == null) {
                            continue;
                        }
                        ansvi = inflater.inflate(R.layout.preview_text_layout, null);
                        TextView answer_text2 = ansvi.findViewById(R.id.answer_text);
                        answer_text2.setTypeface(tf);
                        // An empty value leaves the answer text as the layout defines it.
                        // Otherwise the value must parse as an integer option id: parseInt throws
                        // on anything else, and nothing in this method catches it.
                        if (!flaggedResponse.getResponseValue().isEmpty()) {
                            int responseValue = Integer.parseInt(flaggedResponse.getResponseValue());
                            String result = "";
                            option = repository.getOption(question.getServerId(), responseValue);
                            if (option != null) {
                                text = option.getTitle();
                                result = text;
                                // When the option has getOther() == 1, its free-text answer is
                                // appended in parentheses on a new line; title T with other text X
                                // gives "T \n( X )". An unknown option id leaves the text unset.
                                if (option.getOther() == 1) {
                                    OtherResponse otherResponse = repository.getFlagOtherOptionResponse(question.getServerId(), respondentId, option.getServerId());
                                    if (otherResponse != null) {
                                        result = result + " \n( " + otherResponse.getResponseValue() + " )";
                                    }
                                }
                                answer_text2.setText(result);
                            }
                        }
                        // If the remarks are real, the edit button appears. The remark text shows
                        // only while getResponseEdited() is 0, so after an edit the button stays
                        // but the remark disappears.
                        if (!isRemarksEmpty(flaggedResponse)) {
                            editButton.setVisibility(View.VISIBLE);
                            editButton.setOnClickListener(view -> goToQuestionEdit(question.getServerId(), ind));
                            if (flaggedResponse.getResponseEdited() == 0) {
                                TextView remarks = ansvi.findViewById(R.id.remarks);
                                remarks.setVisibility(View.VISIBLE);
                                remarks.setText(flaggedResponse.getRemarks());
                            }
                        }
                        break;
                    case 2:
                        // Same lookup, other-text suffix and remarks handling as the case above.
                        flaggedResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                        if (flaggedResponse == null) {
                            continue;
                        }
                        ansvi = inflater.inflate(R.layout.preview_text_layout, null);
                        TextView answer_text1 = ansvi.findViewById(R.id.answer_text);
                        answer_text1.setTypeface(tf);
                        if (!flaggedResponse.getResponseValue().isEmpty()) {
                            int responseValue = Integer.parseInt(flaggedResponse.getResponseValue());
                            option = repository.getOption(question.getServerId(), responseValue);
                            String result = "";
                            if (option != null) {
                                result = option.getTitle();
                                if (option.getOther() == 1) {
                                    OtherResponse otherResponse = repository.getFlagOtherOptionResponse(question.getServerId(), respondentId, option.getServerId());
                                    if (otherResponse != null) {
                                        result = result + " \n( " + otherResponse.getResponseValue() + " )";
                                    }
                                }
                                answer_text1.setText(result);
                            }
                        }
                        if (!isRemarksEmpty(flaggedResponse)) {
                            editButton.setVisibility(View.VISIBLE);
                            editButton.setOnClickListener(view -> goToQuestionEdit(question.getServerId(), ind));
                            if (flaggedResponse.getResponseEdited() == 0) {
                                TextView remarks = ansvi.findViewById(R.id.remarks);
                                remarks.setVisibility(View.VISIBLE);
                                remarks.setText(flaggedResponse.getRemarks());
                            }
                        }
                        break;
                    case 3:
                        flaggedResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                        if (flaggedResponse == null) {
                            continue;
                        }
                        ansvi = inflater.inflate(R.layout.preview_text_layout, null);
                        TextView answer_textm = ansvi.findViewById(R.id.answer_text);
                        answer_textm.setTypeface(tf);
                        // The stored value is a JSON array. Entries that isNumber accepts are
                        // looked up as option ids and shown by title; any other entry is shown as
                        // is. Each entry gets its own line, prefixed with "- ". For example,
                        // ["4","abc"] shows the title of option 4 and then "abc" on two lines.
                        JSONArray myJSONArray;
                        StringBuilder multipleMylistStr = new StringBuilder();
                        try {
                            if (!flaggedResponse.getResponseValue().isEmpty()) {
                                myJSONArray = new JSONArray(flaggedResponse.getResponseValue());
                                for (int i44 = 0; i44 < myJSONArray.length(); i44++) {
                                    // Starts as a fresh Option so the getOther check below has an
                                    // object for non-numeric entries. For numeric entries it is
                                    // replaced by the repository result.
                                    Option option1 = new Option();
                                    String myStringData = myJSONArray.getString(i44);
                                    if (StaticVariables.isNumber(myStringData)) {
                                        option1 = repository.getOption(question.getServerId(), Integer.parseInt(myStringData));
                                        multipleMylistStr.append("- ").append(option1.getTitle()).append("\n");
                                    } else {
                                        multipleMylistStr.append("- ").append(myStringData).append("\n");
                                    }
                                    if (option1.getOther() == 1) {
                                        OtherResponse otherResponse = repository.getFlagOtherOptionResponse(question.getServerId(), respondentId, option1.getServerId());
                                        if (otherResponse != null) {
                                            multipleMylistStr.append("( ").append(otherResponse.getResponseValue()).append(" )").append(" \n");
                                        }
                                    }
                                }
                                // The text is set only after the whole array is read, so an
                                // exception anywhere in the loop leaves the answer blank. The
                                // catch logs it, and the remarks handling below still runs.
                                answer_textm.setText(multipleMylistStr.toString());
                            }
                        } catch (Exception e) {
                            Log.e("Survey ", "Error", e);
                            StaticVariables.saveErrorLogs(e);
                        }
                        if (!isRemarksEmpty(flaggedResponse)) {
                            editButton.setVisibility(View.VISIBLE);
                            editButton.setOnClickListener(view -> goToQuestionEdit(question.getServerId(), ind));
                            if (flaggedResponse.getResponseEdited() == 0) {
                                TextView remarks = ansvi.findViewById(R.id.remarks);
                                remarks.setVisibility(View.VISIBLE);
                                remarks.setText(flaggedResponse.getRemarks());
                            }
                        }

                        break;
                    case 4:
                    case 5:
                    case 7:
                        flaggedResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                        if (flaggedResponse == null) {
                            continue;
                        }
                        ansvi = inflater.inflate(R.layout.preview_text_layout, null);
                        TextView answer_texta = ansvi.findViewById(R.id.answer_text);
                        answer_texta.setTypeface(tf);
                        // Type 4 shares this case with 5 and 7, but it lists one line per
                        // reference respondent, each labelled by getRespondentLabel(). Types 5
                        // and 7 show the stored value as is.
                        if (question.getQuestionType() == 4) {
                            StringBuilder tempTitle = new StringBuilder();
                            // The stored response value is handed to the repository, which returns
                            // the respondents it refers to; each becomes one labelled line.
                            ArrayList<ReferenceRespondent> referenceRespondents = repository.getReferenceRespondents(flaggedResponse.getResponseValue());
                            for (ReferenceRespondent referenceRespondent
                                    : referenceRespondents) {
                                tempTitle.append(getRespondentLabel(referenceRespondent)).append("\n");
                            }
                            // When the survey matches named template 21 and this question uses
                            // template 191, the workshop name stored in preferences replaces the
                            // respondent list. A missing preference falls back to the default
                            // given here.
                            boolean templateNamedWorkshop = repository.isNamedTemplateSurvey(surveyId, 21);
                            String currentWorkshop = prefs.getString("current_selected_workshop_name", "");
                            if (templateNamedWorkshop && question.getQuestionTemplateId() == 191) {
                                answer_texta.setText(currentWorkshop);
                            } else {
                                answer_texta.setText(tempTitle.toString());
                            }
                        } else {
                            answer_texta.setText(flaggedResponse.getResponseValue());
                        }
                        if (!isRemarksEmpty(flaggedResponse)) {
                            editButton.setVisibility(View.VISIBLE);
                            // Visible whenever remarks exist, but a tap navigates only when the
                            // question has no calculation operator; otherwise the tap does
                            // nothing.
                            editButton.setOnClickListener(view -> {
                                if (question.getCalculationOperator().isEmpty()) {
                                    goToQuestionEdit(question.getServerId(), ind);
                                }
                            });
                            if (flaggedResponse.getResponseEdited() == 0) {
                                TextView remarks = ansvi.findViewById(R.id.remarks);
                                remarks.setVisibility(View.VISIBLE);
                                remarks.setText(flaggedResponse.getRemarks());
                            }
                        }
                        break;
                    case 6:
                        flaggedResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                        if (flaggedResponse == null) {
                            continue;
                        }
                        ansvi = inflater.inflate(R.layout.preview_text_layout, null);
                        TextView answer_textp = ansvi.findViewById(R.id.answer_text);
                        answer_textp.setTypeface(tf);
                        // Shown exactly as stored, with no option lookup or formatting.
                        answer_textp.setText(flaggedResponse.getResponseValue());
                        if (!isRemarksEmpty(flaggedResponse)) {
                            editButton.setVisibility(View.VISIBLE);
                            editButton.setOnClickListener(view -> goToQuestionEdit(question.getServerId(), ind));
                            if (flaggedResponse.getResponseEdited() == 0) {
                                TextView remarks = ansvi.findViewById(R.id.remarks);
                                remarks.setVisibility(View.VISIBLE);
                                remarks.setText(flaggedResponse.getRemarks());
                            }
                        }
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        flaggedResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                        if (flaggedResponse == null) {
                            continue;
                        }
                        ansvi = inflater.inflate(R.layout.preview_text_layout, null);
                        TextView answer_text5 = ansvi.findViewById(R.id.answer_text);
                        answer_text5.setTypeface(tf);
                        // A non-empty calculation operator makes this a computed answer. With at
                        // least two comma-separated source ids, such as "12,15", the value is
                        // computed from those questions' flagged values, shown, and written back
                        // over this flagged response. A single id such as "12" leaves the text
                        // unset and stores nothing.
                        if (!question.getCalculationOperator().isEmpty()) {
                            String[] calcId = question.getCalculationQuestionIds().split(",");
                            if (calcId.length >= 2) {
                                String sumValue = StaticVariables.getCalculationValue(question.getCalculationOperator(),
                                        repository.getFlaggedCalculationValues(question, respondentId, surveyId));
                                answer_text5.setText(sumValue);
                                // The write-back runs on every pass, so each rebuild refreshes the
                                // stored result from the current source answers.
                                repository.updateFlaggedQuestionResponse(sumValue, question.getServerId(), flaggedResponse.getResponseId());
                            }

                        } else {
                            // Without an operator, a linked date question, when set and answered,
                            // supplies the value. Its trimmed response is split on "-", and
                            // getAgeFromDate turns the parts into the number that is shown and
                            // stored back over this response.
                            if (question.getDateQuestionId() != 0) {
                                FlaggedResponse dResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getDateQuestionId());
                                if (dResponse != null && !dResponse.getResponseValue().isEmpty()) {
                                    String[] dates = dResponse.getResponseValue().trim().split("-");
                                    StaticVariables s = new StaticVariables(requireActivity());
                                    answer_text5.setText(s.getAgeFromDate(dates) + "");
                                    repository.updateFlaggedQuestionResponse(s.getAgeFromDate(dates) + "", question.getServerId(), flaggedResponse.getResponseId());
                                } else {
                                    // A linked question with no flagged answer, or an empty one,
                                    // falls back to the stored value.
                                    answer_text5.setText(flaggedResponse.getResponseValue());
                                }
                            } else answer_text5.setText(flaggedResponse.getResponseValue());
                        }
                        if (!isRemarksEmpty(flaggedResponse)) {
                            editButton.setVisibility(View.VISIBLE);
                            // Same rule as the branch above: a computed question's edit button
                            // does nothing when tapped.
                            editButton.setOnClickListener(view -> {
                                if (question.getCalculationOperator().isEmpty())
                                    goToQuestionEdit(question.getServerId(), ind);
                            });
                            if (flaggedResponse.getResponseEdited() == 0) {
                                TextView remarks = ansvi.findViewById(R.id.remarks);
                                remarks.setVisibility(View.VISIBLE);
                                remarks.setText(flaggedResponse.getRemarks());
                            }
                        }
                        break;
                    case 12:
                        flaggedResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                        if (flaggedResponse == null) {
                            continue;
                        }
                        ansvi = inflater.inflate(R.layout.preview_text_layout, null);
                        TextView answer_text6 = ansvi.findViewById(R.id.answer_text);
                        answer_text6.setTypeface(tf);
                        // Only a value with exactly three "-"-separated parts is shown, and in
                        // reverse order: "a-b-c" becomes "c-b-a". An empty value splits into one
                        // part, so the text stays unset.
                        String date = flaggedResponse.getResponseValue();
                        String[] newDates = date.split("-");
                        if (newDates.length == 3)
                            answer_text6.setText(newDates[2] + "-" + newDates[1] + "-" + newDates[0]);
                        if (!isRemarksEmpty(flaggedResponse)) {
                            editButton.setVisibility(View.VISIBLE);
                            editButton.setOnClickListener(view -> goToQuestionEdit(question.getServerId(), ind));
                            if (flaggedResponse.getResponseEdited() == 0) {
                                TextView remarks = ansvi.findViewById(R.id.remarks);
                                remarks.setVisibility(View.VISIBLE);
                                remarks.setText(flaggedResponse.getRemarks());
                            }
                        }
                        break;
                    case 13:
                    case 14:
                    case 15:
                    case 24:
                    case 25:
                        flaggedResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                        if (flaggedResponse == null) {
                            continue;
                        }
                        ansvi = inflater.inflate(R.layout.preview_text_layout, null);
                        TextView remarksNew = ansvi.findViewById(R.id.answer_text);
                        remarksNew.setTypeface(tf);
                        // These types show the stored value as plain text, with the usual remarks
                        // rule.
                        remarksNew.setText(flaggedResponse.getResponseValue());
                        if (!isRemarksEmpty(flaggedResponse)) {
                            editButton.setVisibility(View.VISIBLE);
                            editButton.setOnClickListener(view -> goToQuestionEdit(question.getServerId(), ind));
                            if (flaggedResponse.getResponseEdited() == 0) {
                                TextView remarks = ansvi.findViewById(R.id.remarks);
                                remarks.setVisibility(View.VISIBLE);
                                remarks.setText(flaggedResponse.getRemarks());
                            }
                        }
                        break;
                    case 16:
                    case 17:
                        flaggedResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                        if (flaggedResponse == null) {
                            continue;
                        }
                        // The image layout keeps the edit button hidden. Editing is offered from
                        // the dialog that opens when the answer text is tapped.
                        ansvi = inflater.inflate(R.layout.preview_image_layout, null);
                        editButton.setVisibility(View.GONE);
                        TextView click = ansvi.findViewById(R.id.answer_text);
                        // Captured when the row is built, so the dialog shows the value from the
                        // last pass until the next rebuild.
                        String imgAns = flaggedResponse.getResponseValue();
                        click.setOnClickListener(v -> {
                            AlertDialog.Builder AlertDialogBuilder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
                            LayoutInflater inflaterNew = this.requireActivity().getLayoutInflater();
                            View dialogView;
                            GridView grid;
                            // Image types other than 2 show a single picture loaded through the
                            // application's setImageWithPicasso, skipped for an empty value. Type
                            // 2 expects a JSON array of image strings and fills a grid; a parse
                            // error is logged and the grid is left empty.
                            if (question.getImageType() != 2) {
                                dialogView = inflaterNew.inflate(R.layout.preview_image_dialog_layout, null);
                                AlertDialogBuilder.setView(dialogView);
                                AlertDialogBuilder.setCancelable(true);
                                ImageView image = dialogView.findViewById(R.id.image);
                                if (!imgAns.isEmpty()) {
                                    presenter.getApplication().setImageWithPicasso(imgAns, image);
                                }
                            } else {
                                dialogView = inflaterNew.inflate(R.layout.preview_images_dialog_layout, null);
                                AlertDialogBuilder.setView(dialogView);
                                AlertDialogBuilder.setCancelable(true);
                                grid = dialogView.findViewById(R.id.grid);
                                try {
                                    if (!imgAns.isEmpty()) {
                                        JSONArray imageArray = new JSONArray(imgAns);
                                        ArrayList<String> imagesTemp = new ArrayList<>();
                                        for (int i8 = 0; i8 < imageArray.length(); i8++)
                                            imagesTemp.add(imageArray.getString(i8));
                                        grid.setAdapter(new ImageGridAdapter(requireActivity(), imagesTemp, true, presenter.getApplication()));
                                    }
                                } catch (Exception e) {
                                    Log.e("Survey", "error", e);
                                    StaticVariables.saveErrorLogs(e);
                                }
                            }
                            // The dialog offers Edit only when the response has real remarks;
                            // Cancel is always present and just dismisses. Each tap builds a new
                            // dialog.
                            if (!isRemarksEmpty(flaggedResponse)) {
                                AlertDialogBuilder.setPositiveButton(requireActivity().getResources().getString(R.string.edit),
                                        (dialog, id) -> goToQuestionEdit(question.getServerId(), ind));
                            }
                            AlertDialogBuilder.setNegativeButton(requireActivity().getResources().getString(R.string.cancel),
                                    (dialog, id) -> dialog.dismiss());

                            AlertDialog alert = AlertDialogBuilder.create();
                            alert.show();
                        });
                        // Nested condition: the remark text appears only when the remarks are real
                        // and the response is still unedited, as in the other branches.
                        if (!isRemarksEmpty(flaggedResponse)) if (flaggedResponse.getResponseEdited() == 0) {
                            TextView remarks = ansvi.findViewById(R.id.remarks);
                            remarks.setVisibility(View.VISIBLE);
                            remarks.setText(flaggedResponse.getRemarks());
                        }
                        break;
                    case 18:
                        // Skipped like type 1000 below: no row is added and the insertion index
                        // does not advance.
                        continue;
                    case 19:
                    case 20:
                        flaggedResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                        Log.d("Survey Map Type", question.getLocationType() + "");
                        // A row appears only for a flagged response on a question whose location
                        // type is 1. Any other location type skips the question even when it has a
                        // flag.
                        if (flaggedResponse == null || question.getLocationType() != 1) {
                            continue;
                        }
                        Log.d("Survey Map response", flaggedResponse.getResponseValue());
                        ansvi = inflater.inflate(R.layout.preview_map_layout, null);
                        TextView ansText = ansvi.findViewById(R.id.answer_text);
                        ansText.setTypeface(tf);
                        TextView clickMap = ansvi.findViewById(R.id.click);
                        // Tapping "click" opens MapPreviewActivity with the respondent, question,
                        // position and location type. This is separate from the edit button, which
                        // follows the remarks rule.
                        clickMap.setOnClickListener(view -> {
                            Intent intent = new Intent(requireActivity(), MapPreviewActivity.class);
                            intent.putExtra("respondent_id", respondentId);
                            intent.putExtra("question_id", question.getServerId());
                            intent.putExtra("position", ind);
                            intent.putExtra("map_type", question.getLocationType());
                            Log.d("Survey Map Type 1", question.getLocationType() + "");
                            startActivity(intent);
                        });
                        if (!isRemarksEmpty(flaggedResponse)) {
                            editButton.setVisibility(View.VISIBLE);
                            editButton.setOnClickListener(view -> goToQuestionEdit(question.getServerId(), ind));
                            if (flaggedResponse.getResponseEdited() == 0) {
                                TextView remarks = ansvi.findViewById(R.id.remarks);
                                remarks.setVisibility(View.VISIBLE);
                                remarks.setText(flaggedResponse.getRemarks());
                            }
                        }
                        break;
                    case 21:
                        flaggedResponse = repository.getFlaggedResponse(respondentId, surveyId, question.getServerId());
                        if (flaggedResponse == null) {
                            continue;
                        }
                        ansvi = inflater.inflate(R.layout.preview_text_layout, null);
                        TextView ansText21 = ansvi.findViewById(R.id.answer_text);
                        ansText21.setTypeface(tf);
                        ansText21.setText(flaggedResponse.getResponseValue());
                        // Sets the edit action before the remarks check. Whether the button is
                        // visible is still decided by the remarks below.
                        editButton.setOnClickListener(view -> goToQuestionEdit(question.getServerId(), ind));
                        if (!isRemarksEmpty(flaggedResponse)) {
                            editButton.setVisibility(View.VISIBLE);
                            editButton.setOnClickListener(view -> goToQuestionEdit(question.getServerId(), ind));
                            if (flaggedResponse.getResponseEdited() == 0) {
                                TextView remarks = ansvi.findViewById(R.id.remarks);
                                remarks.setVisibility(View.VISIBLE);
                                remarks.setText(flaggedResponse.getRemarks());
                            }
                        }

                        break;
                    case 22:
                        // Number of data rows: the table gets one row for each step from 1 to this
                        // count, read for this respondent and table question.
                        int repeatCount = repository.getTableRepeatCount(respondentId, question.getServerId());
                        Log.d(TAG, "displayViews: " + repeatCount);
                        ansvi = inflater.inflate(R.layout.preview_table_main_layout, null);
                        TableLayout tableLayout = ansvi.findViewById(R.id.table_layout);
                        // Header row: one header cell per column question, in the order
                        // getTableQuestions returns them.
                        TableRow tableRow = new TableRow(requireActivity());
                        tableRow.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setTableTitleBackgroundSelected1());
                        ArrayList<Question> tableColumnQuestions = repository.getTableQuestions(question.getServerId());
                        View table_lay;
                        for (int j = 0; j < tableColumnQuestions.size(); j++) {
                            table_lay = inflater.inflate(R.layout.preview_table_header_layout, null);
                            TextView questionText = table_lay.findViewById(R.id.question_text);
                            questionText.setTypeface(tf);
                            questionText.setText(tableColumnQuestions.get(j).getTitle());
                            tableRow.addView(table_lay);
                        }
                        tableLayout.addView(tableRow);
                        // Unlike the single-answer branches, the table's edit button is shown
                        // regardless of remarks and opens the whole table question at this row's
                        // position.
                        editButton.setVisibility(View.VISIBLE);
                        editButton.setOnClickListener(view -> goToQuestionEdit(question.getServerId(), ind));
                        for (int i56 = 1; i56 <= repeatCount; i56++) {
                            TableRow stepRow = new TableRow(requireActivity());
                            stepRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_line));
                            View value;
                            StringBuilder tableflags = new StringBuilder();
                            for (int j = 0; j < tableColumnQuestions.size(); j++) {
                                // Looks up column j's flagged response at this step. A column
                                // without one adds no cell, so that row has fewer cells than the
                                // header.
                                FlaggedResponse flaggedResponseTable = repository.getFlaggedResponseWithStep(respondentId,
                                        tableColumnQuestions.get(j).getSurveyId(), tableColumnQuestions.get(j).getServerId(), i56);
                                Question column = tableColumnQuestions.get(j);
                                if (flaggedResponseTable != null){
                                    // Non-empty remarks are collected into tableflags and reveal
                                    // the edit note, which appears only while the edit button is
                                    // hidden.
                                    if (!flaggedResponseTable.getRemarks().isEmpty()){
                                        tableflags.append(flaggedResponseTable.getRemarks()).append("\n");
                                        if (editButton.getVisibility() != View.VISIBLE)editNote.setVisibility(View.VISIBLE);
                                    }
                                    switch (tableColumnQuestions.get(j).getQuestionType()) {
                                        case 3:
                                            value = inflater.inflate(R.layout.preview_table_item_layout, null);
                                            TextView ans_text = value.findViewById(R.id.answer_text);
                                            ans_text.setTypeface(tf);
                                            try {
                                                // Reads the cell's response as a JSON array of
                                                // integer option ids. An id with no option shows the
                                                // option_not_found string, and each title is
                                                // followed by " \n \n". Parse failures are logged
                                                // and leave the cell blank.
                                                if (!flaggedResponseTable.getResponseValue().isEmpty()) {
                                                    String multipleAns = flaggedResponseTable.getResponseValue();
                                                    JSONArray myJSONArrayTable = new JSONArray(multipleAns);
                                                    String multipleMylistStrTable = "";
                                                    for (int j1 = 0; j1 < myJSONArrayTable.length(); j1++) {
                                                        int opIdm = myJSONArrayTable.getInt(j1);
                                                        Option opt = repository.getOption(column.getServerId(), opIdm);
                                                        multipleMylistStrTable = multipleMylistStrTable + (opt != null ? opt.getTitle() : requireActivity().getResources().getString(R.string.option_not_found)) + " \n \n";
                                                    }
                                                    ans_text.setText(multipleMylistStrTable);
                                                    TextView errorText = value.findViewById(R.id.error_text);
                                                    errorText.setTypeface(tf);
                                                    // Here remarks count whenever they are non-empty,
                                                    // without isRemarksEmpty's extra rules. The answer
                                                    // and its error line become tappable and send the
                                                    // column id, the table question id and the column
                                                    // index.
                                                    if (!flaggedResponseTable.getRemarks().isEmpty() && flaggedResponseTable.getResponseEdited() == 0) {
                                                        errorText.setText(flaggedResponseTable.getRemarks());
                                                        errorText.setVisibility(View.VISIBLE);
                                                        // j changes on each iteration, and lambdas can
                                                        // capture only effectively final locals, so the
                                                        // index is copied first.
                                                        int finalJ2 = j;
                                                        errorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                                        ans_text.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                                    }

                                                }
                                            } catch (Exception e) {
                                                Log.e("Survey ", "Error", e);
                                                StaticVariables.saveErrorLogs(e);
                                            }
                                            break;
                                        case 1:
                                            value = inflater.inflate(R.layout.preview_table_item_layout, null);
                                            TextView answer_Text1 = value.findViewById(R.id.answer_text);
                                            answer_Text1.setTypeface(tf);
                                            String optionText = "";
                                            // A non-empty value is an option id; the cell shows
                                            // its title, or option_not_found when the id has no
                                            // option. An empty value leaves the cell blank with no
                                            // error line.
                                            if (!flaggedResponseTable.getResponseValue().isEmpty()) {
                                                int responseValue = Integer.parseInt(flaggedResponseTable.getResponseValue());
                                                Option option2 = repository.getOption(column.getServerId(), responseValue);
                                                optionText = requireActivity().getResources().getString(R.string.option_not_found);
                                                if (option2 != null) {
                                                    optionText = option2.getTitle();
                                                }
                                                answer_Text1.setText(optionText);
                                                TextView errorText = value.findViewById(R.id.error_text);
                                                errorText.setTypeface(tf);
                                                if (!flaggedResponseTable.getRemarks().isEmpty() && flaggedResponseTable.getResponseEdited() == 0) {
                                                    errorText.setText(flaggedResponseTable.getRemarks());
                                                    errorText.setVisibility(View.VISIBLE);
                                                    int finalJ2 = j;
                                                    errorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                                    answer_Text1.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                                }
                                            }
                                            break;
                                        case 2:
                                            value = inflater.inflate(R.layout.preview_table_item_layout, null);
                                            TextView answer_Text11 = value.findViewById(R.id.answer_text);
                                            answer_Text11.setTypeface(tf);
                                            String optionTextR = "";
                                            if (!flaggedResponseTable.getResponseValue().isEmpty()) {
                                                int responseValue = Integer.parseInt(flaggedResponseTable.getResponseValue());
                                                Option option2 = repository.getOption(column.getServerId(), responseValue);
                                                optionTextR = requireActivity().getResources().getString(R.string.option_not_found);
                                                if (option2 != null) {
                                                    optionTextR = option2.getTitle();
                                                }
                                                // A found option whose title is null also falls back
                                                // to option_not_found, and the text turns red.
                                                answer_Text11.setText(optionTextR==null?requireActivity().getResources().getString(R.string.option_not_found):optionTextR);
                                                if (optionTextR==null)answer_Text11.setTextColor(Color.RED);
                                                TextView errorText = value.findViewById(R.id.error_text);
                                                errorText.setTypeface(tf);
                                                if (!flaggedResponseTable.getRemarks().isEmpty() && flaggedResponseTable.getResponseEdited() == 0) {
                                                    errorText.setText(flaggedResponseTable.getRemarks());
                                                    errorText.setVisibility(View.VISIBLE);
                                                    int finalJ2 = j;
                                                    answer_Text11.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                                    errorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                                }
                                            }

                                            break;
                                        case 5:
                                        case 6:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 13:
                                        case 14:
                                        case 15:
                                        case 24:
                                        case 25:
                                            value = inflater.inflate(R.layout.preview_table_item_layout, null);
                                            TextView answerTextP = value.findViewById(R.id.answer_text);
                                            answerTextP.setTypeface(tf);
                                            // These column types show the stored value as is, with
                                            // the same error-line rule.
                                            answerTextP.setText(flaggedResponseTable.getResponseValue());
                                            TextView errorText = value.findViewById(R.id.error_text);
                                            errorText.setTypeface(tf);
                                            if (!flaggedResponseTable.getRemarks().isEmpty() && flaggedResponseTable.getResponseEdited() == 0) {
                                                errorText.setText(flaggedResponseTable.getRemarks());
                                                errorText.setVisibility(View.VISIBLE);
                                                int finalJ2 = j;
                                                errorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                                answerTextP.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                            }
                                            break;
                                        case 21:
                                            // Adds a cell with only the font set and no answer
                                            // text.
                                            value = inflater.inflate(R.layout.preview_table_item_layout, null);
                                            ((TextView) value.findViewById(R.id.answer_text)).setTypeface(tf);
                                            break;
                                        case 1000:
                                            value = inflater.inflate(R.layout.preview_table_item_layout, null);
                                            TextView valueText = value.findViewById(R.id.answer_text);
                                            valueText.setTypeface(tf);
                                            // Needs at least four comma-separated parts, and shows
                                            // the fourth unless it is empty or "0". For example,
                                            // "a,b,c,7" shows "7" and "a,b,c,0" shows nothing.
                                            // Fewer than four parts throws
                                            // ArrayIndexOutOfBoundsException, which this branch
                                            // does not catch.
                                            String[] valueParts = flaggedResponseTable.getResponseValue().split(",");
                                            if (!valueParts[3].isEmpty() && !valueParts[3].contentEquals("0") && valueParts[3] != null) {
                                                valueText.setText(valueParts[3]);
                                            } else {
                                                valueText.setText("");
                                            }
                                            TextView valueErrorText = value.findViewById(R.id.error_text);
                                            valueErrorText.setTypeface(tf);
                                            if (!flaggedResponseTable.getRemarks().isEmpty() && flaggedResponseTable.getResponseEdited() == 0) {
                                                valueErrorText.setText(flaggedResponseTable.getRemarks());
                                                valueErrorText.setVisibility(View.VISIBLE);
                                                int finalJ2 = j;
                                                valueErrorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                                valueText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                            }
                                            break;
                                        case 12:
                                            value = inflater.inflate(R.layout.preview_table_item_layout, null);
                                            TextView answer_text = value.findViewById(R.id.answer_text);
                                            answer_text.setTypeface(tf);
                                            String dateT = flaggedResponseTable.getResponseValue();
                                            // Three-part values are shown reversed, "a-b-c" as
                                            // "c-b-a". In this branch the error line is filled in
                                            // but not made tappable.
                                            String[] newDatesT = dateT.split("-");
                                            if (newDatesT.length == 3) {
                                                answer_text.setText(newDatesT[2] + "-" + newDatesT[1] + "-" + newDatesT[0]);
                                                TextView error_text = value.findViewById(R.id.error_text);
                                                error_text.setTypeface(tf);
                                                if (!flaggedResponseTable.getRemarks().isEmpty() && flaggedResponseTable.getResponseEdited() == 0) {
                                                    error_text.setText(flaggedResponseTable.getRemarks());
                                                    error_text.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            // The isDob check reads the enclosing table question,
                                            // not the column. For values 2 to 6, the raw response
                                            // replaces the reversed date, and the cell becomes
                                            // tappable when it has unedited remarks.
                                            int qDOB = question.getIsDob();
                                            if (qDOB == 2 || qDOB == 3 || qDOB == 4 || qDOB == 5 || qDOB == 6) {
                                                answer_text.setText(flaggedResponseTable.getResponseValue());
                                                TextView dobErrorText = value.findViewById(R.id.error_text);
                                                dobErrorText.setTypeface(tf);
                                                if (!flaggedResponseTable.getRemarks().isEmpty() && flaggedResponseTable.getResponseEdited() == 0) {
                                                    dobErrorText.setText(flaggedResponseTable.getRemarks());
                                                    dobErrorText.setVisibility(View.VISIBLE);
                                                    int finalJ2 = j;
                                                    dobErrorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                                    answer_text.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                                }
                                            }

                                            break;
                                        case 16:
                                        case 17:
                                            value = inflater.inflate(R.layout.preview_table_item_layout, null);
                                            TextView imageText = value.findViewById(R.id.answer_text);
                                            imageText.setTypeface(tf);
                                            // Image cells show text only: n_a for an empty value,
                                            // otherwise the image_element string.
                                            if (flaggedResponseTable.getResponseValue().isEmpty())
                                                imageText.setText(requireActivity().getResources().getString(R.string.n_a));
                                            else
                                                imageText.setText(requireActivity().getResources().getString(R.string.image_element));
                                            TextView errorText1 = value.findViewById(R.id.error_text);
                                            errorText1.setTypeface(tf);
                                            if (!flaggedResponseTable.getRemarks().isEmpty() && flaggedResponseTable.getResponseEdited() == 0) {
                                                errorText1.setText(flaggedResponseTable.getRemarks());
                                                errorText1.setVisibility(View.VISIBLE);
                                                int finalJ2 = j;
                                                errorText1.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                                imageText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2));
                                            }

                                            break;
                                        case 18:
                                            // Adds a cell with no answer text.
                                            value = inflater.inflate(R.layout.preview_table_item_layout, null);
                                            break;
                                        default:
                                            // Column types not listed add no cell.
                                            value = null;
                                            break;
                                    }
                                    if (value != null) stepRow.addView(value);
                                }
                            }
                            // The data row is added even when every column lacked a response for
                            // this step.
                            tableLayout.addView(stepRow);
                        }
                        break;
                    case 23:
                        // Used only in the log line inside the loop; the row count below comes
                        // from the matrix options.
                        int repeatCountMatrix = repository.getTableRepeatCount(respondentId, question.getServerId());
                        ansvi = inflater.inflate(R.layout.preview_table_main_layout, null);
                        TableLayout tableLayoutMatrix = ansvi.findViewById(R.id.table_layout);
                        TableRow tableRowMatrix = new TableRow(requireActivity());
                        tableRowMatrix.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setTableTitleBackgroundSelected1());
                        ArrayList<Question> tableQuestions = repository.getTableQuestions(question.getServerId());
                        ArrayList<MatrixOption> matrixOptions = repository.getMatrixOptions(question.getServerId());
                        View table_lay_m;
                        // The header starts with a cell for the matrix question's own title, above
                        // the option labels, then adds one cell per column question.
                        table_lay_m = inflater.inflate(R.layout.preview_table_header_layout, null);
                        TextView questionText = table_lay_m.findViewById(R.id.question_text);
                        questionText.setTypeface(tf);
                        questionText.setText(question.getTitle());
                        tableRowMatrix.addView(table_lay_m);
                        for (int j = 0; j < tableQuestions.size(); j++) {
                            table_lay_m = inflater.inflate(R.layout.preview_table_header_layout, null);
                            TextView questionTextT = table_lay_m.findViewById(R.id.question_text);
                            questionTextT.setTypeface(tf);
                            questionTextT.setText(tableQuestions.get(j).getTitle());
                            tableRowMatrix.addView(table_lay_m);
                        }
                        tableLayoutMatrix.addView(tableRowMatrix);
                        // One row per matrix option. The 1-based option index is also the step
                        // passed to getFlaggedResponseWithStep, so the k-th option's row reads the
                        // responses stored at step k.
                        for (int i56 = 1; i56 <= matrixOptions.size(); i56++) {
                            TableRow optionRow = new TableRow(requireActivity());
                            optionRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_line));
                            // The first cell of each row labels it with the option's title.
                            table_lay_m = inflater.inflate(R.layout.preview_table_item_layout, null);
                            TextView answerText = table_lay_m.findViewById(R.id.answer_text);
                            answerText.setTypeface(tf);
                            if (i56 - 1 < matrixOptions.size())
                                answerText.setText(matrixOptions.get(i56 - 1).getTitle());
                            else answerText.setText("Title error");
                            optionRow.addView(table_lay_m);
                            Log.d(TAG, "displayViews SIZE: " + tableQuestions.size() + repeatCountMatrix);
                            StringBuilder tableflags = new StringBuilder();
                            for (int j = 0; j < tableQuestions.size(); j++) {
                                FlaggedResponse flaggedResponseTable_ = repository.getFlaggedResponseWithStep(respondentId,
                                        tableQuestions.get(j).getSurveyId(), tableQuestions.get(j).getServerId(), i56);
                                Question column = tableQuestions.get(j);
                                // A column with no response at this step adds no cell; the row
                                // continues with the next column.
                                if (flaggedResponseTable_ == null) {
                                    continue;
                                }
                                if (!flaggedResponseTable_.getRemarks().isEmpty()){
                                    tableflags.append(flaggedResponseTable_.getRemarks()).append("\n");
                                    if (editButton.getVisibility() != View.VISIBLE)editNote.setVisibility(View.VISIBLE);
                                }
                                switch (tableQuestions.get(j).getQuestionType()) {
                                    case 1:
                                        table_lay_m = inflater.inflate(R.layout.preview_table_item_layout, null);
                                        TextView answer_Text1 = table_lay_m.findViewById(R.id.answer_text);
                                        answer_Text1.setTypeface(tf);
                                        String optionText = "";
                                        if (!flaggedResponseTable_.getResponseValue().isEmpty()) {
                                            int responseValue = Integer.parseInt(flaggedResponseTable_.getResponseValue());
                                            Option option2 = repository.getOption(column.getServerId(), responseValue);
                                            optionText = requireActivity().getResources().getString(R.string.option_not_found);
                                            if (option2 != null) {
                                                optionText = option2.getTitle();
                                            }
                                            answer_Text1.setText(optionText);
                                            TextView errorText = table_lay_m.findViewById(R.id.error_text);
                                            errorText.setTypeface(tf);
                                            if (!flaggedResponseTable_.getRemarks().isEmpty() && flaggedResponseTable_.getResponseEdited() == 0) {
                                                errorText.setText(flaggedResponseTable_.getRemarks());
                                                errorText.setVisibility(View.VISIBLE);
                                                // Matrix cells send the four-argument edit
                                                // broadcast, which adds this flagged response's id
                                                // as matrix_response_id. The copies exist because
                                                // lambdas need effectively final locals.
                                                int finalJ2 = j;
                                                FlaggedResponse finalFlaggedResponseTable_2 = flaggedResponseTable_;
                                                answer_Text1.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, finalFlaggedResponseTable_2.getResponseId()));
                                                errorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, finalFlaggedResponseTable_2.getResponseId()));
                                            }
                                        }
                                        break;
                                    case 2:
                                        table_lay_m = inflater.inflate(R.layout.preview_table_item_layout, null);
                                        TextView answer_Text11 = table_lay_m.findViewById(R.id.answer_text);
                                        answer_Text11.setTypeface(tf);
                                        String optionTextR = "";
                                        if (!flaggedResponseTable_.getResponseValue().isEmpty()) {
                                            int responseValue = Integer.parseInt(flaggedResponseTable_.getResponseValue());
                                            Option option2 = repository.getOption(column.getServerId(), responseValue);
                                            optionTextR = requireActivity().getResources().getString(R.string.option_not_found);
                                            if (option2 != null) {
                                                optionTextR = option2.getTitle();
                                            }
                                            answer_Text11.setText(optionTextR);
                                            TextView errorText = table_lay_m.findViewById(R.id.error_text);
                                            errorText.setTypeface(tf);
                                            if (!flaggedResponseTable_.getRemarks().isEmpty() && flaggedResponseTable_.getResponseEdited() == 0) {
                                                errorText.setText(flaggedResponseTable_.getRemarks());
                                                errorText.setVisibility(View.VISIBLE);
                                                int finalJ2 = j;
                                                FlaggedResponse finalFlaggedResponseTable_4 = flaggedResponseTable_;
                                                answer_Text11.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, finalFlaggedResponseTable_4.getResponseId()));
                                                errorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, finalFlaggedResponseTable_4.getResponseId()));
                                            }
                                        }
                                        break;
                                    case 3:
                                        table_lay_m = inflater.inflate(R.layout.preview_table_item_layout, null);
                                        TextView ans_text = table_lay_m.findViewById(R.id.answer_text);
                                        ans_text.setTypeface(tf);
                                        try {
                                            if (!flaggedResponseTable_.getResponseValue().isEmpty()) {
                                                String multipleAns = flaggedResponseTable_.getResponseValue();
                                                JSONArray myJSONArrayTable = new JSONArray(multipleAns);
                                                String multipleMylistStrTable = "";
                                                for (int j1 = 0; j1 < myJSONArrayTable.length(); j1++) {
                                                    int opIdm = myJSONArrayTable.getInt(j1);
                                                    Option opt = repository.getOption(column.getServerId(), opIdm);
                                                    // If getOption returns null, getTitle throws inside
                                                    // this try; the catch logs it, and the cell keeps no
                                                    // text and no error line. Trimming the joined titles
                                                    // drops the trailing separator.
                                                    multipleMylistStrTable = multipleMylistStrTable + opt.getTitle() + " \n \n";
                                                }
                                                ans_text.setText(multipleMylistStrTable.trim());
                                                TextView errorText = table_lay_m.findViewById(R.id.error_text);
                                                errorText.setTypeface(tf);
                                                if (!flaggedResponseTable_.getRemarks().isEmpty() && flaggedResponseTable_.getResponseEdited() == 0) {
                                                    errorText.setText(flaggedResponseTable_.getRemarks());
                                                    errorText.setVisibility(View.VISIBLE);
                                                    int finalJ2 = j;
                                                    // flaggedResponseTable_ is assigned once per
                                                    // iteration, so it is effectively final and can be
                                                    // captured without a copy.
                                                    errorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, flaggedResponseTable_.getResponseId()));
                                                    ans_text.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, flaggedResponseTable_.getResponseId()));
                                                }

                                            }
                                        } catch (Exception e) {
                                            Log.e("Survey ", "Error", e);
                                            StaticVariables.saveErrorLogs(e);
                                        }
                                        break;
                                    case 5:
                                    case 6:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 24:
                                    case 25:
                                        table_lay_m = inflater.inflate(R.layout.preview_table_item_layout, null);
                                        TextView answerTextP = table_lay_m.findViewById(R.id.answer_text);
                                        answerTextP.setTypeface(tf);
                                        answerTextP.setText(flaggedResponseTable_.getResponseValue());
                                        TextView errorText = table_lay_m.findViewById(R.id.error_text);
                                        errorText.setTypeface(tf);
                                        if (!flaggedResponseTable_.getRemarks().isEmpty() && flaggedResponseTable_.getResponseEdited() == 0) {
                                            errorText.setText(flaggedResponseTable_.getRemarks());
                                            errorText.setVisibility(View.VISIBLE);
                                            int finalJ2 = j;
                                            FlaggedResponse finalFlaggedResponseTable_ = flaggedResponseTable_;
                                            errorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, finalFlaggedResponseTable_.getResponseId()));
                                            answerTextP.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, finalFlaggedResponseTable_.getResponseId()));
                                        }
                                        break;
                                    case 21:
                                        table_lay_m = inflater.inflate(R.layout.preview_table_item_layout, null);
                                        ((TextView) table_lay_m.findViewById(R.id.answer_text)).setTypeface(tf);
                                        break;
                                    case 1000:
                                        table_lay_m = inflater.inflate(R.layout.preview_table_item_layout, null);
                                        TextView valueText = table_lay_m.findViewById(R.id.answer_text);
                                        valueText.setTypeface(tf);
                                        // Same four-part rule as the table branch: at least four
                                        // comma-separated parts, with the fourth shown unless it
                                        // is empty or "0".
                                        String[] valueParts = flaggedResponseTable_.getResponseValue().split(",");
                                        if (!valueParts[3].isEmpty() && !valueParts[3].contentEquals("0") && valueParts[3] != null) {
                                            valueText.setText(valueParts[3]);
                                        } else {
                                            valueText.setText("");
                                        }
                                        TextView valueErrorText = table_lay_m.findViewById(R.id.error_text);
                                        valueErrorText.setTypeface(tf);
                                        if (!flaggedResponseTable_.getRemarks().isEmpty() && flaggedResponseTable_.getResponseEdited() == 0) {
                                            valueErrorText.setText(flaggedResponseTable_.getRemarks());
                                            valueErrorText.setVisibility(View.VISIBLE);
                                            int finalJ2 = j;
                                            valueErrorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, flaggedResponseTable_.getResponseId()));
                                            valueText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, flaggedResponseTable_.getResponseId()));
                                        }
                                        break;
                                    case 12:
                                        table_lay_m = inflater.inflate(R.layout.preview_table_item_layout, null);
                                        TextView answer_text = table_lay_m.findViewById(R.id.answer_text);
                                        answer_text.setTypeface(tf);
                                        String dateT = flaggedResponseTable_.getResponseValue();
                                        String[] newDatesT = dateT.split("-");
                                        if (newDatesT.length == 3) {
                                            answer_text.setText(newDatesT[2] + "-" + newDatesT[1] + "-" + newDatesT[0]);
                                            TextView error_text = table_lay_m.findViewById(R.id.error_text);
                                            error_text.setTypeface(tf);
                                            if (!flaggedResponseTable_.getRemarks().isEmpty() && flaggedResponseTable_.getResponseEdited() == 0) {
                                                error_text.setText(flaggedResponseTable_.getRemarks());
                                                error_text.setVisibility(View.VISIBLE);
                                                int finalJ2 = j;
                                                answer_text.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, flaggedResponseTable_.getResponseId()));
                                                error_text.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, flaggedResponseTable_.getResponseId()));
                                            }
                                        }
                                        // Reads the matrix question's isDob, not the column's.
                                        // Values 2 to 6 replace the reversed date with the raw
                                        // response.
                                        int qDOB = question.getIsDob();
                                        if (qDOB == 2 || qDOB == 3 || qDOB == 4 || qDOB == 5 || qDOB == 6) {
                                            answer_text.setText(flaggedResponseTable_.getResponseValue());
                                            TextView dobErrorText = table_lay_m.findViewById(R.id.error_text);
                                            dobErrorText.setTypeface(tf);
                                            if (!flaggedResponseTable_.getRemarks().isEmpty() && flaggedResponseTable_.getResponseEdited() == 0) {
                                                dobErrorText.setText(flaggedResponseTable_.getRemarks());
                                                dobErrorText.setVisibility(View.VISIBLE);
                                                int finalJ2 = j;
                                                FlaggedResponse finalFlaggedResponseTable_1 = flaggedResponseTable_;
                                                dobErrorText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, finalFlaggedResponseTable_1.getResponseId()));
                                                answer_text.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, finalFlaggedResponseTable_1.getResponseId()));
                                            }
                                        }

                                        break;
                                    case 16:
                                    case 17:
                                        table_lay_m = inflater.inflate(R.layout.preview_table_item_layout, null);
                                        TextView imageText = table_lay_m.findViewById(R.id.answer_text);
                                        imageText.setTypeface(tf);
                                        // Image cells show n_a for an empty value and the
                                        // image_element string otherwise; no picture is loaded in
                                        // the matrix.
                                        if (flaggedResponseTable_.getResponseValue().isEmpty())
                                            imageText.setText(requireActivity().getResources().getString(R.string.n_a));
                                        else
                                            imageText.setText(requireActivity().getResources().getString(R.string.image_element));
                                        TextView errorText1 = table_lay_m.findViewById(R.id.error_text);
                                        errorText1.setTypeface(tf);
                                        if (!flaggedResponseTable_.getRemarks().isEmpty() && flaggedResponseTable_.getResponseEdited() == 0) {
                                            errorText1.setText(flaggedResponseTable_.getRemarks());
                                            errorText1.setVisibility(View.VISIBLE);
                                            int finalJ2 = j;
                                            FlaggedResponse finalFlaggedResponseTable_3 = flaggedResponseTable_;
                                            errorText1.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, finalFlaggedResponseTable_3.getResponseId()));
                                            imageText.setOnClickListener(view -> goToQuestionEdit(column.getServerId(), question.getServerId(), finalJ2, finalFlaggedResponseTable_3.getResponseId()));
                                        }
                                        break;
                                    case 18:
                                        table_lay_m = inflater.inflate(R.layout.preview_table_item_layout, null);
                                        break;
                                    default:
                                        table_lay_m = null;
                                        break;
                                }
                                // Unlisted column types leave table_lay_m null, so no cell is
                                // added.
                                if (table_lay_m != null) optionRow.addView(table_lay_m);
                            }
                            tableLayoutMatrix.addView(optionRow);
                        }
                        // The matrix edit button goes through goToQuestionEditForTable, which
                        // sends the respondent id and no tab_question_id. Its visibility is not
                        // changed in this branch.
                        editButton.setOnClickListener(view -> goToQuestionEditForTable(question.getServerId(), ind));
                        break;
                    case 1000:
                        // these questions are not shown in the preview
                        continue;
                }
                // Types that set no answer view still get their title row.
                if (ansvi != null) {
                    answerContainer.addView(ansvi);
                }
                // Inserted at index i rather than appended, so the rows sit at the front of the
                // container, ahead of any children that follow them.
                previewContainer.addView(lay, i);
                i++;
            }
        }
        // Saved so the next pass removes exactly the rows this pass added.
        shownRows = i;
        // Hides the spinner that showProgress made visible at the start of this pass.
        hideProgress();
    }

    /**
     * Starts or stops playback of a file under JALMEVIO/Audios in the app's external files
     * directory. Stopping leaves the player in the Stopped state. The next start calls reset()
     * first, because MediaPlayer accepts setDataSource only in the Idle state that reset() returns
     * it to.
     */
    private void toggleAudioPlayback(ImageView playButton,
                                     Drawable playIcon,
                                     String audioAnswer,
                                     Drawable pauseIcon,
                                     SeekBar seekBar,
                                     Handler handler,
                                     View answerLayout) {
        // A playing player is stopped rather than paused, so the next tap starts the file over
        // from the beginning.
        if (player.isPlaying()) {
            player.stop();
            playButton.setImageDrawable(playIcon);
        } else {
            player.reset();
            try {
                // The path is the external files directory plus the audio subfolder plus the
                // stored answer, which must be a file name inside that folder. A failure is logged
                // and execution still goes on to prepare.
                player.setDataSource(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Audios/" + audioAnswer);
            } catch (IOException e) {
                e.printStackTrace();
                StaticVariables.saveErrorLogs(e);
            }
            try {
                // prepare() loads the file on the calling thread, so the UI waits until it
                // finishes.
                player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                StaticVariables.saveErrorLogs(e);
            }
            // Stored for the percentage math in primarySeekBarProgressUpdater and seekOnTouch.
            mediaFileLengthInMilliseconds = player.getDuration();
            player.start();
            playButton.setImageDrawable(pauseIcon);
            // Progress is the position as a percentage of the duration; right after start the
            // position is near 0, so the bar starts near 0.
            seekBar.setProgress((int) (((float) player.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));
            // The 10 ms update loop starts only if playback actually began.
            if (player.isPlaying()) {
                Runnable updater = () -> primarySeekBarProgressUpdater(seekBar, player, handler);
                handler.postDelayed(updater, 10);
            }
        }
        // Replaced on every toggle. When the file ends, the button goes back to the play icon.
        player.setOnCompletionListener(player -> resetPlayIcon(playButton, playIcon, player));
    }

    /**
     * Completion callback: only the button's icon changes, back to the play icon.
     */
    private static void resetPlayIcon(ImageView playButton, Drawable playIcon, MediaPlayer player) {
        playButton.setImageDrawable(playIcon);
    }

    /**
     * Touch listener for the seek bar. While audio plays, it maps progress 0 to 100 onto the file
     * length, dividing before multiplying. A 120000 ms file gives 1200 ms per step, so progress 25
     * seeks to 30000 ms; a file shorter than 100 ms always seeks to 0. Returning false lets the
     * SeekBar handle the touch itself.
     */
    private boolean seekOnTouch(View v, MotionEvent event) {
        if (player.isPlaying()) {
            SeekBar seekBar = (SeekBar) v;
            int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * seekBar.getProgress();
            player.seekTo(playPositionInMillisecconds);
        }
        return false;
    }

    /**
     * Treats null, blank, and "invalid_data" after trimming as having no remarks. So "
     * invalid_data " counts as empty, while "invalid data" does not. Callers show edit controls
     * only when this returns false.
     */
    private boolean isRemarksEmpty(FlaggedResponse data) {
        String remark = data.getRemarks();
        return remark == null || remark.trim().isEmpty() || remark.trim().contentEquals("invalid_data");
    }

    /**
     * Empty: required by FragmentsContract.MyView and does nothing in this fragment.
     */
    @Override
    public void positiveButtonClicked() {

    }

    /**
     * Empty: required by the view contract.
     */
    @Override
    public void negativeButtonClicked() {

    }

    /**
     * Empty: required by the view contract.
     */
    @Override
    public void neutralButtonClicked() {

    }

    /**
     * Ignores the ProgressDialog argument and uses the inline progress bar instead. Before
     * onCreateView has bound that bar, the call returns quietly.
     */
    @Override
    public void showProgress(ProgressDialog progressDialog) {
        if (viewLoadingProgress == null) return;
        viewLoadingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of showProgress, with the same guard against an unbound progress bar.
     */
    @Override
    public void hideProgress() {
        if (viewLoadingProgress == null) return;
        viewLoadingProgress.setVisibility(View.GONE);
    }

    /**
     * Empty: required by the view contract, so presenter calls here show nothing.
     */
    @Override
    public void showToast() {

    }

    /**
     * Empty: the given text is not displayed.
     */
    @Override
    public void showToast(String value) {

    }

    /**
     * Empty: closing is done directly with finish in onClick.
     */
    @Override
    public void closeView() {

    }

    /**
     * Empty: the intent passed in is not started.
     */
    @Override
    public void startNewActivity(Intent intent, boolean killExisting) {

    }

    /**
     * Empty: required by the view contract.
     */
    @Override
    public void showDialog() {

    }

    /**
     * Label for one reference respondent in a type 4 answer. For surveys matching named template
     * 1, it uses that respondent's stored object response, falling back to the title question when
     * isEmptyString judges the response empty. Other surveys always use the title question.
     */
    private String getRespondentLabel(ReferenceRespondent respondent) {
        if (repository.isNamedTemplateSurvey(respondent.getSurveyId(), 1)) {
            String response = repository.getObjectResponseValue("", respondent.getSurveyId(),
                    respondent.getRespondentId(), respondent.getRespondentContext(), 1);
            if (repository.isEmptyString(response)) {
                return respondent.getTitleQuestion();
            } else {
                return response;
            }
        } else {
            return respondent.getTitleQuestion();
        }
    }

    /**
     * Reschedules itself every 10 ms on the given handler while the player is playing. Once
     * playback stops or completes, the chain ends after one last update. With 30000 ms played of a
     * 120000 ms file, progress is set to 25.
     */
    public void primarySeekBarProgressUpdater(SeekBar seekBar, MediaPlayer player, Handler handler) {
        seekBar.setProgress((int) (((float) player.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
        if (player.isPlaying()) {
            Runnable notification = () -> primarySeekBarProgressUpdater(seekBar, player, handler);
            handler.postDelayed(notification, 10);
        }
    }

    /**
     * Sends the question id and position under the questions broadcast action, with type
     * "question" and from_preview set to true. The receiver lies outside this class; sendBroadcast
     * returns at once and this screen stays open.
     */
    public void goToQuestionEdit(int questionId, int position) {
        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
        intent.putExtra("position", position);
        intent.putExtra("type", "question");
        intent.putExtra("from_preview", true);
        intent.putExtra("question_id", questionId);
        requireActivity().sendBroadcast(intent);
    }

    /**
     * Used by matrix cells. Adds the matrix question id as tab_question_id and the flagged
     * response id as matrix_response_id; here position is the column index.
     */
    public void goToQuestionEdit(int questionId, int question_id_table, int position, int matrix_response_id) {
        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
        intent.putExtra("position", position);
        intent.putExtra("type", "question");
        intent.putExtra("from_preview", true);
        intent.putExtra("question_id", questionId);
        intent.putExtra("tab_question_id", question_id_table);
        intent.putExtra("matrix_response_id", matrix_response_id);
        requireActivity().sendBroadcast(intent);
    }

    /**
     * Used by table cells. Same as the matrix variant but without matrix_response_id; position is
     * again the column index.
     */
    public void goToQuestionEdit(int questionId, int question_id_table, int position) {
        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
        intent.putExtra("position", position);
        intent.putExtra("type", "question");
        intent.putExtra("from_preview", true);
        intent.putExtra("question_id", questionId);
        intent.putExtra("tab_question_id", question_id_table);
        requireActivity().sendBroadcast(intent);
    }

    /**
     * Used by the matrix edit button. Unlike the other variants it includes the respondent_id
     * field and leaves out tab_question_id.
     */
    public void goToQuestionEditForTable(int question_id, int position) {
        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
        intent.putExtra("position", position);
        intent.putExtra("question_id", question_id);
        intent.putExtra("respondent_id", respondentId);
        intent.putExtra("type", "question");
        intent.putExtra("from_preview", true);
        requireActivity().sendBroadcast(intent);
    }
}
