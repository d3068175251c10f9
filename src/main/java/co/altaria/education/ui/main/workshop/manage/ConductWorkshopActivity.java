/*
 * Runs one workshop on a single screen through its steps: start (with an optional venue photo),
 * attendance, post evaluation and end. The current step is a preference keyed by responseIdString.
 * onResume re-reads it, so a value stored under that key while the screen was hidden shows up on
 * return. The timer and endWorkshop raise it. setupViews restyles the rows for that step and
 * starts a one-second Handler loop that shows the time elapsed since a stored start instant. The
 * View-taking click handlers check the step before opening attendance, post evaluation, the
 * survey-saving screen or the summary.
 */
package co.altaria.education.ui.main.workshop.manage;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.main.workshop.farmer.AttendanceActivity;
import co.altaria.education.ui.main.workshop.manage.posteval.PostEvaluationActivity;
import co.altaria.education.ui.main.workshop.summary.WorkshopSummaryActivity;
import co.altaria.education.ui.main.workshop.trainingarticles.TrainingArticlesActivity;
import co.altaria.education.ui.splash.SplashActivity;
import co.altaria.education.util.Constants;
import co.altaria.education.util.FileUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.surveys.DataSavingActivity;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.android.AndroidInjection;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class ConductWorkshopActivity extends BaseActivity implements ManageWorkshopContract.View {

    /**
     * Filled by Dagger through ConductWorkshopActivity_MembersInjector during
     * AndroidInjection.inject, then attached to this view at the end of onCreate and used for the
     * sync and organisation id requests.
     */
    @Inject
    ManageWorkshopPresenter presenter;

    /**
     * Read from the launch extras in onCreate, with the survey id defaulting to 0, and forwarded
     * unchanged to the attendance, post evaluation and summary screens.
     */
    int workshopId, workshopSurveyId;
    String facilitatorName;
    /**
     * Prefix of every preference key used here and the id passed to the camera screen and the
     * completion record; with no extras it stays null and String.format writes it into the keys as
     * the text null.
     */
    String responseIdString;
    String workshopTitle;
    String workshopDate;
    /**
     * Replaced in onCreate by the list from the extras and only passed on to
     * TrainingArticlesActivity.
     */
    ArrayList<Integer> trainingResources = new ArrayList<>();

    /**
     * timeSwapBuff is never changed in this class, so updatedTime always equals the milliseconds
     * since startTime.
     */
    long timeInMilliseconds = 0, timeSwapBuff = 0, updatedTime = 0;
    /**
     * Built with no looper argument, so it posts to the thread that creates the activity, the main
     * thread, which lets the runnable update views.
     */
    Handler handler = new Handler();
    Repository repository;
    /**
     * Holds only the most recently created dialog; every dismiss callback reads this field at
     * click time instead of keeping its own dialog.
     */
    private BottomSheetDialog bottomSheetDialog;


    // steps - 0: not started, 1: started, 2: started + post evaluation enabled, 3: post evaluation taken; 4: workshop ended

    int step;

    @BindView(R.id.click_to_start_ws)
    TextView tapToStartText;
    @BindView(R.id.workshop_title)
    TextView workshopTitleText;
    @BindView(R.id.workshop_date)
    TextView workshopDateText;


    @BindView(R.id.start_icon)
    ImageView startIcon;
    @BindView(R.id.start_workshop)
    TextView startWorkshopText;
    @BindView(R.id.start_workshop_check)
    ImageView startWorkshopCheck;


    @BindView(R.id.attendance_icon)
    ImageView attendanceIcon;
    @BindView(R.id.take_attendance)
    TextView takeAttendanceText;
    @BindView(R.id.attendance_workshop_check)
    ImageView attendanceWorkshopCheck;
    @BindView(R.id.tap_to_take_attendance)
    TextView tapToTakeAttendanceText;

    @BindView(R.id.post_eval_icon)
    ImageView postEvalIcon;
    @BindView(R.id.take_post_eval)
    TextView takePostEvalText;
    @BindView(R.id.posteval_workshop_check)
    ImageView postEvalWorkshopCheck;
    @BindView(R.id.tap_to_take_eval)
    TextView tapToTakePostEvalText;

    @BindView(R.id.end_icon)
    ImageView endIcon;
    @BindView(R.id.end_workshop)
    TextView endWorkshopText;
    @BindView(R.id.end_workshop_check)
    ImageView endWorkshopCheck;
    @BindView(R.id.tap_to_end_workshop)
    TextView tapToEndWorkshopText;

    @BindView(R.id.black_bg)
    LinearLayout blackBg;
    @BindView(R.id.image_attached)
    TextView imageAttachedText;
    /**
     * Must match the check in onActivityResult so that only a result from DataSavingActivity leads
     * on to the post evaluation.
     */
    private static final int SAVE_SURVEY_REQUEST_CODE = 2389;
    /**
     * setupViews loads this from or saves it to the _PREF_WORKSHOP_START_MILLIS preference, so
     * elapsed time counts from the first start across resumes and recreation.
     */
    private long startTime = 0L;
    JalmevioPreferenceManager preferenceManager;

    /**
     * Each tick recomputes elapsed time and formats it as hours, minutes and seconds; for example
     * 3725000 ms gives 3725 s, 62 min and 1 h, then 62 mod 60 = 2 and 3725 mod 60 = 5, shown as
     * 01:02:05. Hours are not wrapped.
     */
    public Runnable updateTimerThread = new Runnable() {
        public void run() {
            timeInMilliseconds = System.currentTimeMillis() - startTime;

            updatedTime = timeSwapBuff + timeInMilliseconds;

            // After 60000 ms, one minute, the post evaluation unlocks; enablePostEvaluation acts
            // only while step is below 2, so later ticks change nothing there.
            if (updatedTime >= 60000)
                enablePostEvaluation();

            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            int hours = mins / 60;
            mins = mins % 60;
            secs = secs % 60;
            tapToStartText.setText("" + String.format("%02d", hours)
                    + ":" + String.format("%02d", mins) + ":"
                    + String.format("%02d", secs));

            // Re-posts itself a second later (the label shows whole seconds), so it keeps running
            // until removeCallbacks is called with this same instance.
            handler.postDelayed(this, 1000);
        }

    };
    /**
     * Defaults to -1 when the extra is missing and is only forwarded to the training articles
     * screen.
     */
    private int respondentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views could not be looked
        // up.
        setContentView(R.layout.activity_conduct_workshop);

        // Fills presenter and the base class's PrefManager; this must come before attachView uses
        // the presenter below.
        AndroidInjection.inject(this);

        ButterKnife.bind(this);

        preferenceManager = new JalmevioPreferenceManager(this);

        ActionBar actionBar = getSupportActionBar();

        int drawableColor = getResources().getColor(R.color.tab_dark_green);

        actionBar.setBackgroundDrawable(new ColorDrawable(drawableColor));

        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setElevation(0);

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);

        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        actionBar.setHomeAsUpIndicator(upArrow);

        Bundle intentBundle = getIntent().getExtras();

        if (intentBundle != null) {
            workshopId = intentBundle.getInt("EXTRA_WORKSHOP_ID");
            workshopSurveyId = intentBundle.getInt("EXTRA_SURVEY_ID", 0);
            facilitatorName = intentBundle.getString("EXTRA_FACILITATOR_NAME", "");
            responseIdString = intentBundle.getString("EXTRA_RESPONSE_ID_STRING", "");
            workshopTitle = intentBundle.getString("EXTRA_WORKSHOP_TITLE", "");
            // The date falls back to a dash instead of an empty string, so the label shows a dash
            // when the extra is missing.
            workshopDate = intentBundle.getString("EXTRA_WORKSHOP_DATE", "-");
            trainingResources = intentBundle.getIntegerArrayList("EXTRA_WORKSHOP_TRAINING_RESOURCES");
            respondentId = intentBundle.getInt("EXTRA_RESPONDENT_ID", -1);

            workshopTitleText.setText(workshopTitle);
            workshopDateText.setText(workshopDate);
        }

        // Used by checkIfEvaluationSurveyIsSaved to find the post-training template and whether
        // its questions are stored.
        repository = new Repository(this);

        presenter.attachView(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workshop_management, menu);

        // Both items use custom action views, and clicks on an action view do not reach
        // onOptionsItemSelected, so listeners go on the views directly.
        LinearLayout sync = (LinearLayout) menu.findItem(R.id.action_sync).getActionView();
        LinearLayout refresh = (LinearLayout) menu.findItem(R.id.action_refresh).getActionView();

        refresh.setOnClickListener(v -> refresh());

        // The result comes back through onSyncInitiatedSuccess or onSyncInitiateFailed, which only
        // show toasts.
        sync.setOnClickListener(v -> presenter.saveDataFormResponses());

        return super.onCreateOptionsMenu(menu);
    }


    private void refresh() {

        // The positive choice restarts at SplashActivity with from_login false and
        // FLAG_ACTIVITY_CLEAR_TOP, then finishes this screen; the negative choice only dismisses.
        bottomSheetDialog = UserInterfaceUtil.createActionConfirmationBottomSheetDialog(this, getString(R.string.mde_confirm_refresh_message),
                getString(R.string.refresh_data), getString(R.string.cancel), new UserInterfaceUtil.ActionConfirmationCallback() {
                    @Override
                    public void onPositiveButtonClicked() {

                        Intent intent = new Intent(ConductWorkshopActivity.this, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from_login", false);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                        bottomSheetDialog.dismiss();
                    }
                });
        bottomSheetDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();
        // Only the up arrow is handled, and it acts like back; any other item returns false.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Only a step of 0 or below opens the start dialog, and this method never changes step itself.
     */
    public void startWorkshop(View view) {
        // Step 4 means the workshop has ended; steps 1 to 3 fall into the "already started" branch.
        if (step == 4) {
            Toast.makeText(this, R.string.mde_this_workshop_has_ended, Toast.LENGTH_LONG).show();
        } else if (step > 0) {
            Toast.makeText(this, R.string.workshop_already_started, Toast.LENGTH_LONG).show();
        } else {
            showStartWorkshopBottomDialog();
        }
    }

    public void takeAttendance(View view) {
        // Attendance opens for steps 0 to 2, so it is reachable before the start too; every other
        // value gets the ended toast.
        if (step >= 0 && step <= 2) {
            Intent intent = new Intent(this, AttendanceActivity.class);
            intent.putExtra("EXTRA_WORKSHOP_ID", workshopId);
            intent.putExtra("EXTRA_SURVEY_ID", workshopSurveyId);
            intent.putExtra("EXTRA_FACILITATOR_NAME", facilitatorName);
            intent.putExtra("EXTRA_RESPONSE_ID_STRING", responseIdString);
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.mde_this_workshop_has_ended, Toast.LENGTH_LONG).show();
        }
    }

    public void takePostEvaluation(View view) {
        // Only step 2 moves on; step 4 and any value outside 0 to 3 fall to the last branch.
        if (step == 3) {
            Toast.makeText(this, R.string.mde_post_evaluation_taken, Toast.LENGTH_LONG).show();
        } else if (step == 2) {
            // The reply arrives later through handleOrganisationId; the survey check below runs at
            // once without waiting for it.
            presenter.getOrganisationId();


            checkIfEvaluationSurveyIsSaved();
        } else if (step == 0) {
            showWorkshopNotStartedError();
        } else if (step == 1) {
            showPostEvaluationNotReady();
        } else {
            Toast.makeText(this, R.string.mde_workshop_already_ended, Toast.LENGTH_LONG).show();
        }
    }

    public void launchTrainingResources(View view) {
        Intent intent = new Intent(this, TrainingArticlesActivity.class);
        intent.putIntegerArrayListExtra("EXTRA_TRAINING_ARTICLES_IDS", trainingResources);
        intent.putExtra("EXTRA_RESPONDENT_ID", respondentId);
        startActivity(intent);
    }

    private void launchPostEvaluation() {
        Intent intent = new Intent(this, PostEvaluationActivity.class);
        intent.putExtra("EXTRA_WORKSHOP_ID", workshopId);
        intent.putExtra("EXTRA_SURVEY_ID", workshopSurveyId);
        intent.putExtra("EXTRA_FACILITATOR_NAME", facilitatorName);
        intent.putExtra("EXTRA_RESPONSE_ID_STRING", responseIdString);
        intent.putExtra("EXTRA_WORKSHOP_TITLE", workshopTitle);
        startActivity(intent);
    }

    /**
     * With no post-training template stored, the id stays 0 and is looked up as is. A
     * stored-questions value of 0 opens DataSavingActivity first, and the evaluation starts only
     * after that returns RESULT_OK; any other value opens the evaluation at once.
     */
    private void checkIfEvaluationSurveyIsSaved() {
        int surveyId = 0;
        SurveyTemplate surveyTemplate = repository.getTemplate(Constants.SURVEY_TEMPLATE_POST_TRAINING);
        if (surveyTemplate != null) {
            surveyId = surveyTemplate.getSurveyId();
        }

        int isQuestionsSaved = repository.getIsQuestionsSaved(surveyId);

        if (isQuestionsSaved == 0) {
            saveSurvey(surveyId);
        } else {
            launchPostEvaluation();
        }
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onSyncInitiatedSuccess() {
        Toasty.success(this, R.string.mde_all_data_synced_successfully, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onSyncInitiateFailed(Throwable t) {
        Toasty.error(this, R.string.mde_unable_to_sync_some_data, Toast.LENGTH_LONG).show();

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void handleDeviceIMEI(String imei) {

    }

    @Override
    public void handleOrganisationId(int organisationId) {

    }

    @Override
    public void handleQuestionsBuilt(ArrayList<Question> questions) {

    }

    @Override
    public void handleDataSaved() {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    /**
     * Sends the single survey id inside an int array under survey_id and waits for a result tagged
     * with SAVE_SURVEY_REQUEST_CODE.
     */
    private void saveSurvey(int surveyId) {
        Intent intent = new Intent(this, DataSavingActivity.class);
        intent.putExtra("from", "library");

        int[] surveyList = new int[]{surveyId};

        intent.putExtra("survey_id", surveyList);

        startActivityForResult(intent, SAVE_SURVEY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.e("received activity result");
        // A cancelled save or another request code leaves the user on this screen.
        if (requestCode == SAVE_SURVEY_REQUEST_CODE && resultCode == RESULT_OK) {
            launchPostEvaluation();
        }
    }

    /**
     * Ending needs step 3; step 4 also passes, so ending again records completion again and
     * reopens the summary. A negative step reaches the not-ready dialog, and only a step above 4
     * reaches the final toast.
     */
    public void endWorkshop(View view) {
        if (step == 0) {
            showWorkshopNotStartedError();
        } else if (step < 3) {
            showEndWorkshopNotReady();
        } else if (step == 3 || step == 4) {
            // The stored step becomes 4 first, so onResume and later launches treat the workshop
            // as ended.
            preferenceManager.put(String.format("%s_PREF_WORKSHOP_STEP", responseIdString), 4);
            step = 4;
            setupViews();
            // Stores the label's current elapsed text; onResume reads this record back and shows
            // its second space-separated token in place of a running timer.
            FileUtil.registerWorkshopComplete(responseIdString, tapToStartText.getText().toString(), this);
            Intent intent = new Intent(this, WorkshopSummaryActivity.class);
            intent = applyExtraBundle(intent);

            // finish only schedules the close, so startActivity on the next line still launches
            // the summary from this activity.
            finish();
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.mde_workshop_already_ended, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds the extras the summary screen receives and returns the same intent so the call can be
     * assigned inline.
     */
    private Intent applyExtraBundle(Intent intent) {
        intent.putExtra("EXTRA_WORKSHOP_ID", workshopId);
        intent.putExtra("EXTRA_SURVEY_ID", workshopSurveyId);
        intent.putExtra("EXTRA_FACILITATOR_NAME", facilitatorName);
        intent.putExtra("EXTRA_RESPONSE_ID_STRING", responseIdString);
        intent.putExtra("EXTRA_WORKSHOP_TITLE", workshopTitle);
        intent.putExtra("EXTRA_WORKSHOP_DATE", workshopDate);
        return intent;
    }


    /**
     * Each popup lambda dismisses whatever dialog bottomSheetDialog holds when it is clicked.
     */
    void showWorkshopEndedSuccess() {
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this, getString(R.string.mde_successfully_ended_workshop), getString(R.string.dismiss), true, () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    public void showWorkshopNotStartedError() {
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this, getString(R.string.workshop_has_not_started), getString(R.string.dismiss), false, () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    public void showPostEvaluationNotReady() {
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this, getString(R.string.record_attendance_wait_15_mins), getString(R.string.dismiss), false, () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    public void showEndWorkshopNotReady() {
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this, getString(R.string.record_post_evaluation_to_end), getString(R.string.dismiss), false, () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    /**
     * The positive choice opens CameraviewActivity with responseIdString; the negative choice only
     * dismisses.
     */
    public void showStartWorkshopBottomDialog() {
        bottomSheetDialog = UserInterfaceUtil.createActionConfirmationBottomSheetDialog(this, getString(R.string.mde_take_picture_of_venue), getString(R.string.mde_yes_take_picture), getString(R.string.mde_not_now), new UserInterfaceUtil.ActionConfirmationCallback() {
            @Override
            public void onPositiveButtonClicked() {
                bottomSheetDialog.dismiss();

                Intent intent = new Intent(ConductWorkshopActivity.this, CameraviewActivity.class);
                intent.putExtra("EXTRA_RESPONSE_ID_STRING", responseIdString);
                ConductWorkshopActivity.this.startActivity(intent);
            }

            @Override
            public void onNegativeButtonClicked() {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null record means the workshop was completed earlier: the saved elapsed text
        // replaces the timer, the stored step is forced to 4, and the runnable is cleared so
        // startWorkShopTimer posts nothing for the rest of this activity's life.
        String endedWorkshopTimer = FileUtil.getCompletedWorkshop(responseIdString,this);

        if (endedWorkshopTimer!=null) {
            tapToStartText.setText(endedWorkshopTimer.split(" ")[1]);
            preferenceManager.put(String.format("%s_PREF_WORKSHOP_STEP", responseIdString), 4);
            updateTimerThread = null;
        }
        // Read after the forced write above, so a completed workshop always yields 4 here; with
        // nothing stored the step is 0.
        step = preferenceManager.getInt(String.format("%s_PREF_WORKSHOP_STEP", responseIdString), 0);

        // The count is read from the same preference prefix, defaulting to 0, and shown on the
        // attendance row.
        int attendanceCount = preferenceManager.getInt(String.format("%s_PREF_WORKSHOP_ATTENDANCE_COUNT", responseIdString), 0);

        tapToTakeAttendanceText.setText(getString(R.string.x_attendance_recorded, attendanceCount));

        setupViews();

    }


    private void enablePostEvaluation() {
        // The guard keeps step 3 or 4 from dropping back to 2 and stops the timer from rewriting
        // the preference on every tick.
        if (step < 2) {
            preferenceManager.put(String.format("%s_PREF_WORKSHOP_STEP", responseIdString), 2);
            step = 2;
            setupViews();
        }
    }

    /**
     * The cases have no breaks, so each step styles its own row and then every lower one; step 3,
     * for example, runs the blocks for 3, 2 and 1. Step 0 breaks out, so only the start-row
     * styling after the switch runs. Any value outside 0 to 4 matches default and returns before
     * that styling.
     */
    public void setupViews() {

        switch (step) {
            case (0):
                break;
            default:
                return;
            case (4):
                attendanceWorkshopCheck.setVisibility(View.VISIBLE);
            case (3):
                endWorkshopText.setTextColor(getResources().getColor(R.color.colorPrimary));
                Drawable successDrawable = getResources().getDrawable(R.drawable.ic_workship_finish);
                successDrawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                endIcon.setImageDrawable(successDrawable);
                postEvalWorkshopCheck.setVisibility(View.VISIBLE);
            case (2):
                takePostEvalText.setTextColor(getResources().getColor(R.color.colorPrimary));
                successDrawable = getResources().getDrawable(R.drawable.ic_workshop_post_evaluation);
                successDrawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                postEvalIcon.setImageDrawable(successDrawable);

            case (1):
                // The first time a started step is shown with no saved start, the current time is
                // saved as the start; later calls reuse the saved value.
                startTime = preferenceManager.getLong(String.format("%s_PREF_WORKSHOP_START_MILLIS", responseIdString), 0);

                if (startTime == 0) {
                    startTime = System.currentTimeMillis();
                    preferenceManager.put(String.format("%s_PREF_WORKSHOP_START_MILLIS", responseIdString), startTime);
                }
                startWorkShopTimer();
                tapToStartText.setTextSize(16);
                startWorkshopCheck.setVisibility(View.VISIBLE);
                takeAttendanceText.setTextColor(getResources().getColor(R.color.colorPrimary));
                successDrawable = getResources().getDrawable(R.drawable.ic_workshop_take_attendance);
                successDrawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                attendanceIcon.setImageDrawable(successDrawable);

        }

        Drawable successDrawable = getResources().getDrawable(R.drawable.ic_start_workshop_started);
        successDrawable.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        startIcon.setImageDrawable(successDrawable);
        startWorkshopText.setTextColor(getResources().getColor(R.color.colorPrimary));
    }


    /**
     * Posts the runnable to run immediately, and does nothing once onResume has cleared it.
     */
    public void startWorkShopTimer() {
        if (updateTimerThread != null) {
            handler.postDelayed(updateTimerThread, 0);
        }

    }


    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    /**
     * Removes pending posts of the current runnable, so the one-second loop no longer touches
     * views after the activity is destroyed.
     */
    private void stopTimer() {
        try {
            handler.removeCallbacks(updateTimerThread);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
