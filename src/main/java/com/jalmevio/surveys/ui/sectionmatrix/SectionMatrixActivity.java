/*
 * Shows a matrix-type survey question as a sequence of table steps, putting a fresh
 * SectionMatrixTableQuestionFragment into the content frame for each step. onCreate loads the
 * question and its table questions through basePresenter and shows step 1. After that, the
 * fragment drives navigation by broadcasting next, previous or finish, which
 * HandleTableQuestionsNavigation turns into a change of currentStep and a new fragment. For
 * question type 23, the step count comes from the number of matrix options and is stored as the
 * respondent's table repeat count.
 */
package com.jalmevio.surveys.ui.sectionmatrix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.fragment.question.SectionMatrixTableQuestionFragment;

import java.util.ArrayList;

public class SectionMatrixActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;
    Question question;
    TextView questionNumber;
    TextView questionTitle;
    int surveyId;
    int respondentId;
    int questionId;
    InputMethodManager inputMethodManager;

    AppAliveBroadcast appAliveBroadcast;

    HandleTableQuestionsNavigation handleTableQuestionsNavigation;

    ArrayList<Question> tableQuestions;
    boolean autoContinue = false;
    boolean inTable = false;
    /**
     * currentStep is 1-based and totalSteps defaults to 1, so a question without matrix options is
     * a single step.
     */
    int currentStep = 1;
    int totalSteps = 1;
    TextView doneBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(this));
        }

        setContentView(R.layout.section_activity_table_layout);
        DaggerAppComponent.create().inject(this);
        tf = Typeface.createFromAsset(getAssets(), "font/inter_regular.ttf");

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        //Hook up UI elements
        questionNumber = (TextView) findViewById(R.id.question_number);
        questionTitle = (TextView) findViewById(R.id.question);
        doneBtn = (TextView) findViewById(R.id.done);
        doneBtn.setOnClickListener(this);
        // Starts hidden; when tapped, it finishes the activity.
        doneBtn.setVisibility(View.GONE);

        // Missing extras default to 0.
        respondentId = getIntent().getIntExtra("respondent_id", 0);
        questionId = getIntent().getIntExtra("question_id", 0);
        surveyId = getIntent().getIntExtra("survey_id", 0);

        //Get the question and populate UI
        question = basePresenter.getQuestion(questionId);
        tableQuestions = basePresenter.getTableQuestions(questionId);
        questionTitle.setText(question.getTitle());
        // Concatenating with an empty string hands setText a string, so a numeric question number
        // is never taken as a resource id.
        questionNumber.setText("" + question.getQuestionNumber());

        //Show table questions
        initTableQuestion();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Home finishes at once; this screen sends no save broadcast.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.done) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Unregisters the two receivers that onResume registers, keeping each register and
        // unregister pair matched across pause and resume.
        unregisterReceiver(handleTableQuestionsNavigation);
        unregisterReceiver(appAliveBroadcast);
        super.onPause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        appAliveBroadcast = new AppAliveBroadcast();
        registerReceiver(appAliveBroadcast, new IntentFilter("com.jalmevio.surveys.APP_ALIVE_BROADCAST"));
        handleTableQuestionsNavigation = new HandleTableQuestionsNavigation();
        // The navigation receiver is not exported, so only broadcasts from this app reach it; the
        // alive receiver is registered without that flag.
        registerReceiver(handleTableQuestionsNavigation, new IntentFilter("com.jalmevio.surveys.SECTIONS_TABLE_QUESTIONS_NAVIGATION_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Rebuilds the current step's fragment from currentStep and totalSteps. It is called once from
     * onCreate and again for every next or previous.
     */
    public void initTableQuestion() {
        if (!inTable){
            // Type 23 takes its step count from the matrix options. With 4 options, totalSteps
            // becomes 4; the stored repeat count is updated if one is already saved for this
            // respondent and question, or saved otherwise. With no options, totalSteps stays as it
            // was.
            if (question.getQuestionType() == 23){
                int optionCount = basePresenter.getMatrixOptions(question.getServerId()).size();
                if (optionCount > 0){
                    totalSteps = optionCount;
                    autoContinue = true;
                    if (basePresenter.tableCountSaved(respondentId, question.getServerId())){
                        basePresenter.updateTableRepeatCount(respondentId, question.getServerId(), totalSteps);
                    } else {
                        basePresenter.saveTableRepeatCount(respondentId, question.getServerId(), totalSteps);
                    }
                }
            }
        }
            Bundle bundle = new Bundle();
            // The fragment gets the question's server id rather than the id from the launching
            // intent.
            bundle.putInt("question_id", question.getServerId());
            bundle.putInt("survey_id", surveyId);
            bundle.putInt("respondent_id", respondentId);
            bundle.putInt("current_step", currentStep);
            bundle.putBoolean("auto_continue", true);
            // auto_step tells the fragment whether a later step exists: with totalSteps 4, steps 1
            // to 3 give true and step 4 gives false.
            bundle.putBoolean("auto_step", totalSteps > currentStep);
            SectionMatrixTableQuestionFragment fragment = new SectionMatrixTableQuestionFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                    .replace(R.id.content_frame, fragment)
                    .commit();

    }

    @Override
    protected void finalizeQuestion() {

    }

    @Override
    protected void onPermissionGranted() {

    }

    /**
     * Receives navigation requests from the table fragment while the activity is resumed.
     */
    private class HandleTableQuestionsNavigation extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");

            // next and previous move currentStep by one and replace the fragment with a new one.
            // The step is not bounded here. A null action extra is ignored.
            if ("next".equals(action)) {
                currentStep++;
                initTableQuestion();
            } else if ("previous".equals(action)) {
                currentStep--;
                initTableQuestion();
            } else if ("finish".equals(action)){
                finish();
            }
        }
    }

    private class AppAliveBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replies to each alive query with an alive ping on the general app broadcast action.
            Intent pingIntent = new Intent("com.jalmevio.surveys.broadcast");
            pingIntent.putExtra("action", "alive");
            pingIntent.putExtra("from", "MainActivityPhone");
            sendBroadcast(pingIntent);
        }
    }
}
