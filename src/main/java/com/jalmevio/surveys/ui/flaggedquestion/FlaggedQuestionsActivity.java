/*
 * Walks a flagged respondent through a survey one question at a time, with a selectable question
 * list beside a content frame whose fragment is chosen by each question's type number. onCreate
 * loads the respondent and questions through basePresenter. It then either opens the preview or
 * calls gotoNextQuestIon at the index held in StaticVariables.LAST_POSITION. Question fragments
 * report back by broadcast to QuestionsBroadcastReceiver, which advances, steps through table
 * repeats, opens the preview or edits skipList. The activity in turn reaches fragments with the
 * IN_FRAGMENT_SAVE_RECEIVER_BROADCAST action. Navigation state lives in shared fields
 * (currentPosition, previousQuestion, inTable, currentStep, totalSteps, direction, skipList), and
 * broadcasts are handled only between onResume and onPause.
 */
package com.jalmevio.surveys.ui.flaggedquestion;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.FlaggedRespondent;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.fragment.general.FlaggedPreviewFragment;
import com.jalmevio.surveys.ui.fragment.question.AudioFragment;
import com.jalmevio.surveys.ui.fragment.question.CheckBoxFragment;
import com.jalmevio.surveys.ui.fragment.question.DateDayOfWeekFragment;
import com.jalmevio.surveys.ui.fragment.question.DateFragment;
import com.jalmevio.surveys.ui.fragment.question.DateMonthFragment;
import com.jalmevio.surveys.ui.fragment.question.ImagesFragment;
import com.jalmevio.surveys.ui.fragment.question.MapHolderFragment;
import com.jalmevio.surveys.ui.fragment.question.MatrixTableQuestionFragment;
import com.jalmevio.surveys.ui.fragment.question.MultiSelectReferenceQuestionFragment;
import com.jalmevio.surveys.ui.fragment.question.NumberPickerFragment;
import com.jalmevio.surveys.ui.fragment.question.RadioFragment;
import com.jalmevio.surveys.ui.fragment.question.ScannerFragment;
import com.jalmevio.surveys.ui.fragment.question.SignatureFragment;
import com.jalmevio.surveys.ui.fragment.question.SpinnerFragment;
import com.jalmevio.surveys.ui.fragment.question.TableQuestionFragment;
import com.jalmevio.surveys.ui.fragment.question.TextBoxFragment;
import com.jalmevio.surveys.ui.fragment.question.TimeFragment;
import com.jalmevio.surveys.ui.question.QuestionAdapter;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;

public class FlaggedQuestionsActivity extends BaseActivity implements FlaggedQuestionContract.MyView, LocationListener, AdapterView.OnItemClickListener {
    /**
     * Replaced with a new instance on every onResume; the previous instance was unregistered in
     * onPause.
     */
    AppAliveBroadcast appAliveBroadcast;
    /**
     * Taken from the "matrix_response_id" extra of each "question" broadcast and passed to every
     * question fragment in its arguments; stays 0 until such a broadcast arrives.
     */
    int flaggedMatrixQuestionResponseId;
    /**
     * Loaded once in onCreate; a non-empty comment on it replaces the preview title in
     * goToPreview.
     */
    FlaggedRespondent flaggedRespondent;
    @Inject
    FlaggedQuestionPresenter presenter;
    /**
     * Index of the shown question in the current questions list. It is mirrored into
     * StaticVariables.LAST_POSITION and used as the draft position when a draft is saved.
     */
    int currentPosition = 0;
    Toolbar toolbar;
    ListView questionsList;
    RelativeLayout questionsContainer;
    TextView tvQuesTabMain,
            screenSize;
    /**
     * Parsed from the screen_size view's text in onCreate; any value other than 1 makes
     * gotoNextQuestIon show the question list container.
     */
    int screenSizeNumber;
    QuestionAdapter adapter;
    /**
     * Can be swapped for a table's or matrix's child questions when a question is reopened from
     * the preview; the survey list is then held in tempQuestions until goToPreview puts it back.
     */
    ArrayList<Question> questions;
    QuestionsBroadcastReceiver questionsReceiver;
    /**
     * totalSteps and currentStep count the repeats of a table or matrix question, with currentStep
     * running from 1 to totalSteps. previousQuestion is the last index actually rendered.
     */
    int surveyId,
            respondentId,
            previousQuestion,
            totalSteps = 1,
            currentStep = 1,
            fromEdit;
    ArrayList<Question> tempQuestions;
    /**
     * inTable stays true while a table or matrix question is being stepped through, so
     * re-rendering the same position for "repeat" or "reverse" skips recomputing the step count
     * and does not reset currentStep.
     */
    boolean inTable = false,
            inPreview = false,
            fromPreview = false,
            autoContinue = false;
    /**
     * Server ids of questions to pass over. It is filled by "skip" broadcasts and by tables whose
     * count resolves to zero, and read by gotoNextQuestIon. deleteSkippedData receives it before
     * the preview opens.
     */
    ArrayList<Integer> skipList;
    /**
     * 1 walks forward over skipped questions; any other value makes gotoNextQuestIon and
     * moveToNextQuestions step backward instead.
     */
    int direction = 1;
    TextView questionNumber;
    TextView questionTextAlt;
    NestedScrollView scroller;

    /**
     * Order matters here: injection precedes any presenter use, the first question is rendered
     * before the adapter is attached, and the receiver is only created here and registered later
     * in onResume.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is installed only when a different one is in place, so recreating the
        // activity does not wrap it again.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler))
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(this));

        setContentView(R.layout.question_layout);
        DaggerAppComponent.create().inject(this);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.questionsList = (ListView) findViewById(R.id.lvSurvey_listMain);
        this.tvQuesTabMain = (TextView) findViewById(R.id.tvQuesTabMain);
        this.screenSize = (TextView) findViewById(R.id.screen_size);
        this.questionNumber = (TextView) findViewById(R.id.question_number);
        this.questionsContainer = (RelativeLayout) findViewById(R.id.list_container);
        this.scroller = (NestedScrollView) findViewById(R.id.scroller_inner);
        this.questionTextAlt = (TextView) findViewById(R.id.question_alt);

        this.skipList = new ArrayList<>();

        // The view's text must parse as an integer, or parseInt throws NumberFormatException and
        // creation fails.
        this.screenSizeNumber = Integer.parseInt(screenSize.getText().toString());
        // Missing extras default to 0 for survey, respondent and from_edit alike.
        this.surveyId = getIntent().getIntExtra("survey_id", 0);
        this.fromEdit = getIntent().getIntExtra("from_edit", 0);
        this.respondentId = getIntent().getIntExtra("respondent_id", 0);
        // The "last" extra is read only when from_edit is non-zero. Otherwise LAST_POSITION keeps
        // its current value, which onDestroy and the finishing dialogs reset to 0.
        if (this.fromEdit != 0)
            StaticVariables.LAST_POSITION = getIntent().getIntExtra("last", 0);

        this.flaggedRespondent = basePresenter.getFlaggedRespondent(respondentId);

        // A respondent with no recorded start timestamp or start location is updated through
        // basePresenter before any question is shown.
        if (flaggedRespondent.getStartTimeStamp() == null || flaggedRespondent.getStartLocation() == null)
            basePresenter.updateFlaggedRespondent(respondentId, 1);

        this.questions = basePresenter.getQuestionsLabels(surveyId);
        this.questionsList.setOnItemClickListener(this);

        this.adapter = new QuestionAdapter(this, this.questions);
        int lastPosition = StaticVariables.LAST_POSITION;
        this.currentPosition = lastPosition;

        // from_edit 1 goes straight to the preview. Otherwise rendering starts at lastPosition,
        // and gotoNextQuestIon pulls an index past the end back to the last question.
        if (this.fromEdit == 1)
            goToPreview();
        else
            gotoNextQuestIon(lastPosition, false);

        this.questionsList.setAdapter(this.adapter);

        this.questionsReceiver = new QuestionsBroadcastReceiver();

        presenter.attachView(this);
    }

    /**
     * Writes survey, respondent, position and preview flag into the outgoing state bundle before
     * handing it to the superclass.
     */
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putInt("survey_id", this.surveyId);
        outState.putInt("respondent_id", this.respondentId);
        outState.putInt("current_position", this.currentPosition);
        outState.putBoolean("from_preview", this.fromPreview);
        super.onSaveInstanceState(outState,outPersistentState);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Up with from_edit 1 finishes after telling fragments to unregister, Up with 2 offers
     * overwrite or delete, and Up with 0 or 3 asks for a draft name; any other value does nothing.
     * The draft action saves directly only for from_edit 2. The superclass result is always
     * returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (this.fromEdit != 0 && this.fromEdit != 3) {
                if (this.fromEdit == 2)
                    showDialogForDrafts();
                else if (this.fromEdit == 1) {
                    sendFragmentBroadcast("unregister");
                    finish();
                }
            } else {
                showDraftsDialog(getResources().getString(R.string.draft_warning_title), getResources().getString(R.string.draft_warning_message));
            }
        } else if (id == R.id.action_draft) {
            if (this.fromEdit == 2) {
                Toast.makeText(this, getResources().getString(R.string.draft_saved), Toast.LENGTH_LONG).show();
                // The draft is stored at currentPosition, so reopening it resumes at the question
                // shown now.
                basePresenter.updateDraft(this.respondentId, this.currentPosition);
                sendFragmentBroadcast("unregister");
                finish();
            } else {
                showDraftsDialog(getResources().getString(R.string.drafts), getResources().getString(R.string.draft_warning_message1));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    protected void finalizeQuestion() {
    }

    /**
     * Only taps on questions above the current one do anything. For example, at position 5 a tap
     * on 2 jumps back, while a tap on 7 is ignored, so forward movement goes only through the
     * fragments.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
        if (this.currentPosition > position) {
            this.currentPosition = position;
            StaticVariables.LAST_POSITION = position;
            this.inTable = false;
            // The "save" broadcast goes out before the fragment is replaced so the current
            // question can store its answer. inTable is cleared so a table question jumped to
            // recomputes its step count.
            Intent intent = new Intent("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST");
            intent.putExtra("type", "save");
            sendBroadcast(intent);
            Log.d("Survey Broadcast", " Broadcast Fired");
            gotoNextQuestIon(position, false);
        }
    }

    /**
     * Renders the question at position. It first steps over ids in skipList, then updates the
     * header and list selector, and resolves step counts for table (22) and matrix (23) questions.
     * Finally it swaps the question's fragment into content_frame. The questions list must be
     * non-empty.
     */
    public void gotoNextQuestIon(int position, boolean scrollToQuestion) {

        // An index past the end is clamped, for example 12 with 10 questions becomes 9.
        if (position >= questions.size()) {
            position = questions.size() - 1;
        }

        // A skipped question is marked and the call recurses one step in direction, so a run of k
        // skipped questions nests k calls. Walking forward off the end deletes skipped answers and
        // opens the preview instead; for example, with 5 questions and 3 and 4 skipped, 3 leads to
        // 4, then to 5, and then to the preview.
        if (skipList.contains(questions.get(position).getServerId())) {
            questions.get(position).setShowSelector(false);
            questions.get(position).setSkipped(true);
            if (direction == 1) {
                ++position;
                if (position == questions.size()) {
                    basePresenter.deleteSkippedData(skipList, respondentId, surveyId);
                    goToPreview();
                } else {
                    gotoNextQuestIon(position, scrollToQuestion);
                }
            } else {
                gotoNextQuestIon(position - 1, scrollToQuestion);
            }
            return;
        }
        int questionType = questions.get(position).getQuestionType();
        // Signature and map questions hide the container again further down, and goToPreview hides
        // it too.
        if (screenSizeNumber != 1) {
            this.questionsContainer.setVisibility(View.VISIBLE);
        }
        // The colour is reset because goToPreview may have turned the header red.
        this.tvQuesTabMain.setTextColor(getResources().getColor(R.color.common_text_color));
        this.tvQuesTabMain.setText(this.questions.get(position).getTitle());
        // Titles of 500 characters or more go into the scrollable questionTextAlt view, and the
        // plain header is hidden.
        if (questions.get(position).getTitle().length() >= 500) {
            this.questionTextAlt.setText(questions.get(position).getTitle());
            this.scroller.setVisibility(View.VISIBLE);
            this.tvQuesTabMain.setVisibility(View.GONE);
        } else {
            this.scroller.setVisibility(View.GONE);
            this.tvQuesTabMain.setVisibility(View.VISIBLE);
        }

        // previousQuestion may not be a valid index in the current list, for example after
        // questions was swapped for a shorter child list. Then get throws and the catch clears the
        // selector at position, which the next line sets again.
        try {
            this.questions.get(this.previousQuestion).setShowSelector(false);
        } catch (Exception e) {
            this.questions.get(position).setShowSelector(false);
        }

        this.questions.get(position).setShowSelector(true);
        // The list is invalidated so its rows redraw with the moved selector.
        this.adapter.notifyDataSetInvalidated();
        if (this.questionNumber != null) {
            // The shown number is 1-based: position 4 displays "5. ".
            this.questionNumber.setText(String.valueOf(position + 1) + ". ");
        }
        if (scrollToQuestion) {
            this.questionsList.setSelection(position);
        }

        // Counts are resolved only on entry, not while inTable. There are three sources: a fixed
        // lengthParameter, a stored count when no valueParameter is set, or the answer to the
        // question named by valueParameter.
        if ((questionType == 22) && (!inTable)) {
            int repeatCount;
            if (!(questions.get(position).getLengthParameter().isEmpty())) {
                repeatCount = Integer.parseInt(questions.get(position).getLengthParameter());
                if (repeatCount > 0) {
                    // For example, lengthParameter "3" gives totalSteps 3, turns on auto-continue,
                    // and stores the count.
                    this.totalSteps = repeatCount;
                    autoContinue = true;
                    // The count is updated when one is already stored for this respondent and
                    // question, and saved otherwise.
                    if (basePresenter.tableCountSaved(respondentId, questions.get(position).getServerId())) {
                        basePresenter.updateTableRepeatCount(respondentId, questions.get(position).getServerId(), totalSteps);
                    } else {
                        basePresenter.saveTableRepeatCount(respondentId, questions.get(position).getServerId(), totalSteps);
                    }
                }
            } else if (questions.get(position).getValueParameter().isEmpty()) {
                // A stored count of 0 is raised to 1 so the table shows at least one step;
                // auto-continue stays off.
                int repeats = basePresenter.getTableRepeatCount(respondentId, questions.get(position).getServerId());
                if (repeats == 0) {
                    repeats = 1;
                }
                totalSteps = repeats;
                autoContinue = false;
            } else {
                // The repeat count comes from the response to another question
                autoContinue = true;
                String fieldName = questions.get(position).getValueParameter();
                if (fieldName == null) {
                    fieldName = "0";
                } else {
                    // The parameter with its "N" characters removed must parse as an int; for
                    // example "N42" becomes 42, which is passed to getFlaggedResponse. Any other
                    // non-numeric text throws NumberFormatException.
                    fieldName = fieldName.replace("N", "");
                }
                FlaggedResponse flaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, Integer.parseInt(fieldName));
                // A missing response, or one without a value, is treated as "0", which sends the
                // table to the skip list below.
                if (flaggedResponse == null || flaggedResponse.getResponseValue() == null) {
                    flaggedResponse = new FlaggedResponse();
                    flaggedResponse.setResponseValue("0");
                }
                if (!flaggedResponse.getResponseValue().isEmpty()) {
                    // The answer must be numeric. An answer of "4" gives totalSteps 4, while "0"
                    // or an empty answer skips the table and renders the next question instead.
                    repeatCount = Integer.parseInt(flaggedResponse.getResponseValue());
                    if (repeatCount == 0) {
                        addQuestionToSkipList(position);
                        return;
                    } else {
                        totalSteps = repeatCount;
                        if (basePresenter.tableCountSaved(respondentId, questions.get(position).getServerId())) {
                            basePresenter.updateTableRepeatCount(respondentId, questions.get(position).getServerId(), totalSteps);
                        } else {
                            basePresenter.saveTableRepeatCount(respondentId, questions.get(position).getServerId(), totalSteps);
                        }
                        // removeAll with a one-element list drops every copy of this id, so a
                        // table that was skipped earlier shows again once its count is non-zero.
                        ArrayList<Integer> tempList = new ArrayList<>();
                        tempList.add(questions.get(position).getServerId());
                        skipList.removeAll(tempList);
                    }
                } else {
                    addQuestionToSkipList(position);
                    return;
                }
            }
            // Entering from below starts at the last step, so going back lands on the final
            // repeat. For example, with previousQuestion 8 and a 3-step table at 6, currentStep is
            // 3; coming from above it is 1.
            this.currentStep = (this.previousQuestion > position) ? totalSteps : 1;
            // With inTable set, later re-renders of this position for "repeat" or "reverse" keep
            // the counters.
            inTable = true;
        }

        if (questionType == 23 && !inTable) {
            // The step count of a matrix is its number of options; a matrix without options is
            // skipped like an empty table.
            int optionCount = basePresenter.getMatrixOptions(questions.get(position).getServerId()).size();
            if (optionCount > 0) {
                this.totalSteps = optionCount;
                autoContinue = true;
                if (basePresenter.tableCountSaved(respondentId, questions.get(position).getServerId())) {
                    basePresenter.updateTableRepeatCount(respondentId, questions.get(position).getServerId(), totalSteps);
                } else {
                    basePresenter.saveTableRepeatCount(respondentId, questions.get(position).getServerId(), totalSteps);
                }
                this.currentStep = (this.previousQuestion > position) ? totalSteps : 1;
                inTable = true;
            } else {
                addQuestionToSkipList(position);
                return;
            }
        }

        if (questions.get(position).getShowIfOptionIds() != null) {
            questions.get(position).getShowIfOptionIds().isEmpty();
        }

        this.tvQuesTabMain.setText(questions.get(position).getTitle());
        if (questions.get(position).getTitle().length() >= 500) {
            this.questionTextAlt.setText(questions.get(position).getTitle());
            this.scroller.setVisibility(View.VISIBLE);
            this.tvQuesTabMain.setVisibility(View.GONE);
        } else {
            this.scroller.setVisibility(View.GONE);
            this.tvQuesTabMain.setVisibility(View.VISIBLE);
        }
        try {
            this.questions.get(this.previousQuestion).setShowSelector(false);
        } catch (Exception e) {
            this.questions.get(position).setShowSelector(false);
        }
        // The skipped mark is cleared because the question may have been stepped over on an
        // earlier pass. previousQuestion changes only when a question is actually rendered, so
        // skipped ones never become previous.
        this.questions.get(position).setShowSelector(true);
        this.questions.get(position).setSkipped(false);
        this.adapter.notifyDataSetInvalidated();
        this.previousQuestion = position;
        Log.d("Survey Question type", "" + questionType);
        // These arguments are shared by every question fragment; "type" and the step values are
        // added per case below.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("position", position);
        bundle1.putInt("question_id", questions.get(position).getServerId());
        bundle1.putInt("survey_id", surveyId);
        bundle1.putInt("respondent_id", respondentId);
        bundle1.putBoolean("from_preview", fromPreview);
        bundle1.putBoolean("flag", true);
        bundle1.putInt("matrix_response_id", this.flaggedMatrixQuestionResponseId);
        // The index is recorded before the fragment swap so that draft saves and later openings
        // use this question.
        this.currentPosition = position;
        StaticVariables.LAST_POSITION = this.currentPosition;
        FragmentTransaction transaction;
        // Types without a case (7 or above 25, for example) replace no fragment, so the old
        // fragment stays while the header already shows the new title. Each commit uses
        // commitAllowingStateLoss, so a broadcast that arrives after state was saved does not
        // throw.
        switch (questionType) {
            case 1: {
                Fragment fragment = new SpinnerFragment();
                fragment.setArguments(bundle1);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                        .replace(R.id.content_frame, fragment)
                        .commitAllowingStateLoss();
                break;
            }
            case 2: {
                Fragment fragment = new RadioFragment();
                fragment.setArguments(bundle1);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                        .replace(R.id.content_frame, fragment)
                        .commitAllowingStateLoss();
                break;
            }
            case 3: {
                Fragment fragment = new CheckBoxFragment();
                fragment.setArguments(bundle1);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                        .replace(R.id.content_frame, fragment)
                        .commitAllowingStateLoss();
                break;
            }
            // A question whose referenced survey exists and has a non-zero title question id gets
            // the reference picker; any other gets a text box. Both receive the type.
            case 4: {
                int loadSurveysId = questions.get(position).getLoadSurveysId();
                Survey survey = basePresenter.getSurvey(loadSurveysId);
                if (survey != null && survey.getQuestionTitleId() != 0) {
                    bundle1.putInt("type", questionType);
                    Fragment fragment = new MultiSelectReferenceQuestionFragment();
                    fragment.setArguments(bundle1);
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                            .replace(R.id.content_frame, fragment)
                            .commitAllowingStateLoss();
                } else {
                    bundle1.putInt("type", questionType);
                    Fragment fragment = new TextBoxFragment();
                    fragment.setArguments(bundle1);
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                            .replace(R.id.content_frame, fragment)
                            .commitAllowingStateLoss();
                }
                break;
            }
            case 5:
            case 6: {
                bundle1.putInt("type", questionType);
                Fragment fragment = new TextBoxFragment();
                fragment.setArguments(bundle1);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                        .replace(R.id.content_frame, fragment)
                        .commitAllowingStateLoss();
                break;
            }
            case 8:
            case 9:
            case 10: {
                bundle1.putInt("type", questionType);
                Fragment fragment = new NumberPickerFragment();
                fragment.setArguments(bundle1);
                // Number pickers, like audio below, are added to the back stack, so Back pops to
                // the previous fragment; the other cases are not added.
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                        .replace(R.id.content_frame, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                break;
            }
            case 11:
            case 13: {
                Fragment fragment = new TimeFragment();
                fragment.setArguments(bundle1);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                        .replace(R.id.content_frame, fragment)
                        .commitAllowingStateLoss();
                break;
            }
            case 12:
            case 14:
            case 15: {

                if (questionType == 12) {
                    Fragment fragment = new DateFragment();
                    fragment.setArguments(bundle1);
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                            .replace(R.id.content_frame, fragment)
                            .commitAllowingStateLoss();
                } else if (questionType == 14) {
                    Fragment fragment = new DateMonthFragment();
                    fragment.setArguments(bundle1);
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                            .replace(R.id.content_frame, fragment)
                            .commitAllowingStateLoss();
                } else {
                    Fragment fragment = new DateDayOfWeekFragment();
                    fragment.setArguments(bundle1);
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                            .replace(R.id.content_frame, fragment)
                            .commitAllowingStateLoss();
                }

                break;
            }
            case 16:
            case 17: {
                // Image type 2 opens the image picker; every other image type opens the signature
                // pad.
                int imageType = questions.get(position).getImageType();
                if (imageType == 2) {
                    Fragment fragment = new ImagesFragment();
                    fragment.setArguments(bundle1);
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                            .replace(R.id.content_frame, fragment)
                            .commitAllowingStateLoss();
                } else {
                    Fragment fragment = new SignatureFragment();
                    fragment.setArguments(bundle1);
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                            .replace(R.id.content_frame, fragment)
                            .commitAllowingStateLoss();
                    // The question list is hidden while a signature is drawn.
                    this.questionsContainer.setVisibility(View.GONE);
                }
                break;
            }
            case 18: {
                Fragment fragment = new AudioFragment();
                fragment.setArguments(bundle1);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                        .replace(R.id.content_frame, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                break;
            }
            case 19:
            case 20:
            case 21: {
                // A map fragment left under mapMainMap is removed first. Failures are printed and
                // logged, and the new map fragment is added anyway.
                try {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mapMainMap);
                    if (fragment != null) {
                        transaction = getSupportFragmentManager().beginTransaction();
                        transaction.remove(fragment);
                        transaction.commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StaticVariables.saveErrorLogs(e);
                }
                MapHolderFragment mapFragment = new MapHolderFragment();
                mapFragment.setArguments(bundle1);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                        .replace(R.id.content_frame, mapFragment)
                        .commitAllowingStateLoss();
                this.questionsContainer.setVisibility(View.GONE);
                break;
            }
            case 22: {
                // auto_step is true while steps remain: with totalSteps 3 it is true at step 2 and
                // false at step 3.
                bundle1.putInt("current_step", currentStep);
                bundle1.putBoolean("auto_continue", autoContinue);
                bundle1.putBoolean("auto_step", totalSteps > currentStep);
                Fragment tableFragment = new TableQuestionFragment();
                tableFragment.setArguments(bundle1);
                this.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                        .replace(R.id.content_frame, tableFragment)
                        .commitAllowingStateLoss();
                break;
            }
            case 23: {
                bundle1.putInt("current_step", currentStep);
                // Matrix questions always auto-continue, whatever the resolved autoContinue flag.
                bundle1.putBoolean("auto_continue", true);
                bundle1.putBoolean("auto_step", totalSteps > currentStep);
                Fragment tableFragment = new MatrixTableQuestionFragment();
                tableFragment.setArguments(bundle1);
                this.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                        .replace(R.id.content_frame, tableFragment)
                        .commitAllowingStateLoss();
                break;
            }
            case 24:
            case 25: {
                Fragment fragment = new ScannerFragment();
                fragment.setArguments(bundle1);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                        .replace(R.id.content_frame, fragment)
                        .commitAllowingStateLoss();
                break;
            }
        }
    }

    /**
     * `LAST_POSITION` is reset so the next survey starts at the top.
     */
    protected void onDestroy() {
        try {
            StaticVariables.LAST_POSITION = 0;
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
        super.onDestroy();
    }

    protected void onPermissionGranted() {
    }

    protected void onResume() {
        super.onResume();
        this.appAliveBroadcast = new AppAliveBroadcast();
        // Registered not-exported, so only broadcasts from this app arrive. Both receivers are
        // unregistered in `onPause`.
        registerReceiver(this.appAliveBroadcast, new IntentFilter("com.jalmevio.surveys.APP_ALIVE_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(this.questionsReceiver, new IntentFilter("com.jalmevio.surveys.QUESTIONS_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * questionsReceiver is made once in onCreate, so the same instance is unregistered here and
     * registered again on each resume.
     */
    protected void onPause() {
        unregisterReceiver(this.questionsReceiver);
        unregisterReceiver(this.appAliveBroadcast);
        super.onPause();
    }

    public void onLocationChanged(Location location) {
    }

    public void onProviderDisabled(String provider) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * In this file the type sent is "unregister" before finishing without saving answers, and
     * "save" before finishing with a named draft.
     */
    public void sendFragmentBroadcast(String type) {
        Intent intent = new Intent("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST");
        Log.d("Survey Broadcast", " Broadcast Fired");
        intent.putExtra("type", type);
        sendBroadcast(intent);
    }

    public void showDialog() {
    }

    /**
     * Offers overwrite, delete or cancel for an existing draft. Both finishing choices tell
     * fragments to unregister and reset LAST_POSITION to 0, so the next survey starts at the top;
     * cancel only closes the dialog.
     */
    public void showDialogForDrafts() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        builder.setTitle(getResources().getString(R.string.draft_warning_title));
        builder.setMessage(getResources().getString(R.string.overwrite_draft));
        builder.setPositiveButton(getResources().getString(R.string.overwrite_draft), (dialog, which) -> {
            dialog.getClass();
            Toast.makeText(this, getResources().getString(R.string.draft_saved), Toast.LENGTH_LONG).show();
            sendFragmentBroadcast("unregister");
            basePresenter.updateDraft(this.respondentId, this.currentPosition);
            StaticVariables.LAST_POSITION = 0;
            finish();
        });
        builder.setNegativeButton(getResources().getString(R.string.delete), (dialog, which) -> {
            sendFragmentBroadcast("unregister");
            basePresenter.deleteDraft(this.respondentId, true);
            dialog.cancel();
            Toast.makeText(this, getResources().getString(R.string.draft_deleted), Toast.LENGTH_LONG).show();
            StaticVariables.LAST_POSITION = 0;
            finish();
        });
        builder.setNeutralButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }

    /**
     * Opens in two stages: "continue" opens a name dialog, "discard" deletes the draft and
     * finishes, and "cancel" closes the dialog. Both finishing paths reset LAST_POSITION to 0.
     */
    public void showDraftsDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.continue_), (dialog, which) -> {
            AlertDialog.Builder nameBuilder = new AlertDialog.Builder(this, new ThemeSwitcher(this).setAlertDialogTheme());
            View formView = getLayoutInflater().inflate(R.layout.form_layout, null);
            nameBuilder.setTitle(getResources().getString(R.string.enter_name));
            nameBuilder.setView(formView);
            nameBuilder.setCancelable(true);
            TextInputLayout textInputLayout = (TextInputLayout) formView.findViewById(R.id.name_til);
            TextView nameField = (TextView) formView.findViewById(R.id.name);
            nameBuilder.setPositiveButton(getResources().getString(R.string.save), (dialog1, which1) -> {
                // An empty name only sets an error on the input layout, and nothing is saved or
                // finished. A non-empty name is saved with the current position before fragments
                // are told to "save".
                if (nameField.getText().toString().isEmpty()) {
                    textInputLayout.setError(getResources().getString(R.string.enter_draft_name));
                } else {
                    presenter.updateDraft(nameField.getText().toString(), this.respondentId, this.currentPosition);
                    StaticVariables.LAST_POSITION = 0;
                    sendFragmentBroadcast("save");
                    finish();
                }

            });
            nameBuilder.show();
        });
        builder.setNegativeButton(getResources().getString(R.string.discard), (dialog, which) -> {
            sendFragmentBroadcast("unregister");
            basePresenter.deleteDraft(this.respondentId, true);
            dialog.cancel();
            StaticVariables.LAST_POSITION = 0;
            finish();
        });
        builder.setNeutralButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress(ProgressDialog dialog) {

    }

    @Override
    public void showToast(String message) {
        // Uses a long toast.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast() {

    }

    @Override
    public void startNewActivity(Intent intent, boolean shouldFinish) {

    }

    @Override
    public void closeView() {

    }

    public void positiveButtonClicked() {
    }

    public void negativeButtonClicked() {
    }

    public void neutralButtonClicked() {
    }

    /**
     * Shows the flagged-response preview for this survey and respondent, and hides the question
     * list.
     */
    public void goToPreview() {
        // The survey list is restored first so that later indices refer to it again, not to a
        // table's child questions.
        if (tempQuestions != null) {
            questions = tempQuestions;
            tempQuestions = null;
        }
        String title = getResources().getString(R.string.responses_preview);
        // A non-empty comment on the respondent becomes the title in red; otherwise the standard
        // preview title is used.
        if (flaggedRespondent != null && flaggedRespondent.getComment() != null && !flaggedRespondent.getComment().isEmpty()) {
            title = flaggedRespondent.getComment();
            tvQuesTabMain.setTextColor(Color.RED);
        }
        tvQuesTabMain.setText(title);
        if (questionNumber != null)
            questionNumber.setText("");
        inPreview = true;
        FlaggedPreviewFragment flaggedPreviewFragment = new FlaggedPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("survey_id", surveyId);
        bundle.putInt("respondent_id", respondentId);
        flaggedPreviewFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                .replace(R.id.content_frame, flaggedPreviewFragment)
                .commitAllowingStateLoss();
        questionsContainer.setVisibility(View.GONE);
    }

    /**
     * Deletes stored answers for skipped ids, marks pos as skipped and leaves table mode, then
     * renders the neighbour in direction with scrolling. For example, with 10 questions, pos 9
     * moving forward reaches 10 and opens the preview.
     */
    public void moveToNextQuestions(int pos) {
        basePresenter.deleteSkippedData(skipList, respondentId, surveyId);
        questions.get(pos).setSkipped(true);
        inTable = false;
        if (direction == 1) {
            ++pos;
            if (pos == questions.size()) {
                basePresenter.deleteSkippedData(skipList, respondentId, surveyId);
                goToPreview();
            } else {
                gotoNextQuestIon(pos, true);
            }
        } else {
            gotoNextQuestIon(pos - 1, true);
        }
    }

    /**
     * Records the question's id and renders the next index. At the last index, pos + 1 equals the
     * size, gotoNextQuestIon clamps it back to the same question, finds it in skipList, and steps
     * forward into the preview.
     */
    public void addQuestionToSkipList(int pos) {
        skipList.add(questions.get(pos).getServerId());
        gotoNextQuestIon(pos + 1, true);
    }

    /**
     * Only records the id; no navigation happens.
     */
    public void addQuestionToSkipList(Question question) {
        skipList.add(question.getServerId());
    }

    private class AppAliveBroadcast extends BroadcastReceiver {
        private AppAliveBroadcast() {
        }

        /**
         * Each APP_ALIVE broadcast is answered with an "alive" action carrying a fixed "from"
         * extra.
         */
        @Override
        public void onReceive(Context context, Intent receivedIntent) {
            Intent intent = new Intent("com.jalmevio.surveys.broadcast");
            intent.putExtra("action", "alive");
            intent.putExtra("from", "MainActivityPhone");
            sendBroadcast(intent);
        }
    }

    private class QuestionsBroadcastReceiver extends BroadcastReceiver {
        private QuestionsBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");

            // Normally the next index is the reported position plus one, for example 3 becomes 4.
            // Coming from the preview, the position is used as given, and a table or matrix
            // question named by tab_question_id first replaces questions with its child questions.
            if (type.contentEquals("question")) {
                direction = 1;
                fromPreview = intent.getBooleanExtra("from_preview", false);
                flaggedMatrixQuestionResponseId = intent.getIntExtra("matrix_response_id", 0);
                if (fromPreview) {
                    intent.getIntExtra("tab_question_id", 0);
                    Question question = basePresenter.getQuestion(intent.getIntExtra("tab_question_id", 0));
                    if (question != null) {
                        if (question.getQuestionType() == 22) {
                            tempQuestions = questions;
                            questions = basePresenter.getTableQuestions(question.getServerId());
                        } else {
                            if (question.getQuestionType() == 23) {
                                question.getServerId();
                                tempQuestions = questions;
                                questions = basePresenter.getMatrixTableQuestions(question.getServerId());
                                questions.size();
                            }
                        }
                    }
                    // getExtras is non-null here because the "type" extra was already read from
                    // it.
                    currentPosition = intent.getExtras().getInt("position");
                } else {
                    currentPosition = (intent.getExtras().getInt("position") + 1);
                }

                Log.d("Survey Question Pos", "" + currentPosition);

                // Reaching the end of the list deletes skipped answers and opens the preview;
                // otherwise table mode is cleared so the next table recomputes its count.
                if (currentPosition == questions.size()) {
                    basePresenter.deleteSkippedData(skipList, respondentId, surveyId);
                    goToPreview();
                } else {
                    if (inTable) {
                        inTable = false;
                    }
                    try {
                        // Draft saving errors are swallowed so navigation still proceeds.
                        basePresenter.updateDraft(respondentId, currentPosition);
                    } catch (Exception ignored) {

                    }
                    StaticVariables.LAST_POSITION = currentPosition;
                    gotoNextQuestIon(currentPosition, true);
                }
                return;
            }
            if (type.contentEquals("repeat")) {
                // Repeating at the last step adds a step: at 2 of 2 it becomes 3 of 3, while at 1
                // of 3 it becomes 2 of 3. The same position is re-rendered with inTable still set.
                if (currentStep == totalSteps) {
                    totalSteps++;
                }
                currentStep++;
                gotoNextQuestIon(currentPosition, true);
            } else if (type.contentEquals("reverse")) {
                // Reversing at step 1 leaves table mode and hands over to the system back
                // handling.
                if (currentStep > 1) {
                    --currentStep;
                    gotoNextQuestIon(currentPosition, true);
                } else {
                    inTable = false;
                    onBackPressed();
                }
            } else if (type.contentEquals("preview")) {
                basePresenter.deleteSkippedData(skipList, respondentId, surveyId);
                goToPreview();
            } else if (type.contentEquals("skip")) {
                // pop_ids are removed before put_ids are added, so an id in both lists stays
                // skipped. removeAll drops every copy, while addAll can add duplicates.
                ArrayList<Integer> ids = intent.getIntegerArrayListExtra("pop_ids");
                if (ids != null) {
                    skipList.removeAll(ids);
                }
                ids = intent.getIntegerArrayListExtra("put_ids");
                if (ids != null) {
                    skipList.addAll(ids);
                }
                Log.d("Survey Skip String", new JSONArray(skipList).toString());
            }
        }
    }
}
