/*
 * Runs the post-workshop evaluation as a series of fragments in one container: pictures, remarks
 * and signature, followed by validation and a save through the presenter. onCreate reads the
 * response key and survey id from the intent and resolves the post-training survey. onResume
 * attaches the presenter and asks for the organisation id, device id and question list, which
 * return through the handle callbacks. The listener callbacks advance currentEvalStep and load the
 * next fragment, and remarks, image names and the signature name are kept in
 * JalmevioPreferenceManager under keys prefixed by the response string. saveData reads those keys
 * back, and a confirmed save stores step 3 and closes the activity.
 */
package co.altaria.education.ui.main.workshop.manage.posteval;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopContract;
import co.altaria.education.ui.main.workshop.manage.ManageWorkshopPresenter;
import co.altaria.education.util.Constants;
import co.altaria.education.util.UserInterfaceUtil;

import com.cloudinary.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.android.AndroidInjection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class PostEvaluationActivity extends BaseActivity implements ManageWorkshopContract.View, EvaluationCompletionListener {

    /**
     * Drives the "x of 3" menu title. At 0 the title item is hidden, and steps 1 to 3 are set by
     * the listener callbacks or by updateCurrentStep.
     */
    public int currentEvalStep;

    @Inject
    ManageWorkshopPresenter presenter;

    JalmevioPreferenceManager preferenceManager;

    Repository repository;

    private BottomSheetDialog bottomSheetDialog;
    String workshopResponseString;
    int workshopSurveyId;

    int orgId = 0;
    String deviceId = "";

    /**
     * handleQuestionsBuilt compares each question's template id with these values to find the
     * images, signature, remarks, date and workshop questions.
     */
    final int POSTEVAL_IMAGES_QUESTION_TEMPLATE = 195;

    final int POSTEVAL_SIGNATURE_QUESTION_TEMPLATE = 196;
    final int POSTEVAL_REMARKS_QUESTION_TEMPLATE = 194;
    int POSTEVAL_DATE_QUESTION_TEMPLATE = 193;
    int POSTEVAL_WORKSHOP_QUESTION_TEMPLATE = 197;


    /**
     * Server ids of the matched questions. They stay 0 until handleQuestionsBuilt finds a match,
     * and saveData passes them on as they are.
     */
    int POSTEVAL_IMAGES_QUESTION_ID = 0;
    int POSTEVAL_SIGNATURE_QUESTION_ID = 0;
    int POSTEVAL_REMARKS_QUESTION_ID = 0;
    int POSTEVAL_DATE_QUESTION_ID = 0;
    int POSTEVAL_WORKSHOP_QUESTION_ID = 0;

    /**
     * Question types of the same matched questions, filled in alongside the ids.
     */
    int POSTEVAL_IMAGES_QUESTION_QT = 0;
    int POSTEVAL_SIGNATURE_QUESTION_QT = 0;
    int POSTEVAL_REMARKS_QUESTION_QT = 0;
    int POSTEVAL_DATE_QUESTION_QT = 0;
    int POSTEVAL_WORKSHOP_QUESTION_QT = 0;

    /**
     * The first survey matching the post-training template, or -1 when none does. saveData refuses
     * to save when this is 0 or below.
     */
    int POSTEVAL_SURVEY_ID;


    /**
     * Starting at 0 keeps the step title hidden while the first fragment is shown.
     */
    public PostEvaluationActivity() {
        currentEvalStep = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_evaluation);
        AndroidInjection.inject(this);
        ButterKnife.bind(this);

        preferenceManager = new JalmevioPreferenceManager(this);
        // The repository must exist before getAppropriateAttendanceForm runs below, because that
        // method queries it.
        repository = new Repository(this);

        ActionBar ab = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.tab_dark_green));
        ab.setBackgroundDrawable(colorDrawable);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getString(R.string.post_evaluation));
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        ab.setHomeAsUpIndicator(upArrow);

        Intent intent = getIntent();
        // Null when the extra is absent; saveData refuses to save in that case.
        workshopResponseString = intent.getStringExtra("EXTRA_RESPONSE_ID_STRING");
        // Defaults to 0 when the extra is missing.
        workshopSurveyId = intent.getIntExtra("EXTRA_SURVEY_ID", 0);
        // Gives -1 when no survey matches, which later makes saveData show the no-form dialog.
        POSTEVAL_SURVEY_ID = getAppropriateAttendanceForm(workshopSurveyId, Constants.SURVEY_TEMPLATE_POST_TRAINING);

        showPreEvaluationFragment();

    }

    /**
     * Uses replace without a back stack entry, so pressing back on this first screen leaves the
     * activity. Later steps are pushed with loadFragment.
     */
    private void showPreEvaluationFragment() {
        PreEvaluationFragment fragment = PreEvaluationFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }


    /**
     * Scans the questions in order and, for each one, every template, returning the first question
     * survey id that some template shares. For example, question survey ids [12, 15] against
     * template survey ids [15] return 15. An empty list on either side gives -1.
     */
    public int getAppropriateAttendanceForm(int surveyId, int targetQuestionTemplateId) {

        ArrayList<Question> questions = repository.getSurveysWithLoadSurveyId(surveyId);
        ArrayList<SurveyTemplate> surveyTemplates = repository.getTemplates(targetQuestionTemplateId);

        for (Question question : questions) {
            for (SurveyTemplate surveyTemplate : surveyTemplates) {
                if (surveyTemplate.getSurveyId() == question.getSurveyId()) {
                    return question.getSurveyId();
                }
            }
        }
        return -1;
    }


    @Override
    public void handleQuestionsBuilt(ArrayList<Question> questions) {
        // Questions whose template id matches none of the five are ignored. If two questions share
        // a template, the later one wins. The fields are never reset, so a value from an earlier
        // call stays when a later list lacks that template.
        for (Question question : questions) {
            if (question.getQuestionTemplateId() == POSTEVAL_IMAGES_QUESTION_TEMPLATE) {
                POSTEVAL_IMAGES_QUESTION_ID = question.getServerId();
                POSTEVAL_IMAGES_QUESTION_QT = question.getQuestionType();
            } else if (question.getQuestionTemplateId() == POSTEVAL_SIGNATURE_QUESTION_TEMPLATE) {
                POSTEVAL_SIGNATURE_QUESTION_ID = question.getServerId();
                POSTEVAL_SIGNATURE_QUESTION_QT = question.getQuestionType();
            } else if (question.getQuestionTemplateId() == POSTEVAL_REMARKS_QUESTION_TEMPLATE) {
                POSTEVAL_REMARKS_QUESTION_ID = question.getServerId();
                POSTEVAL_REMARKS_QUESTION_QT = question.getQuestionType();
            } else if (question.getQuestionTemplateId() == POSTEVAL_DATE_QUESTION_TEMPLATE) {
                POSTEVAL_DATE_QUESTION_ID = question.getServerId();
                POSTEVAL_DATE_QUESTION_QT = question.getQuestionType();
            } else if (question.getQuestionTemplateId() == POSTEVAL_WORKSHOP_QUESTION_TEMPLATE) {
                POSTEVAL_WORKSHOP_QUESTION_ID = question.getServerId();
                POSTEVAL_WORKSHOP_QUESTION_QT = question.getQuestionType();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, so it first pops any fragment on the back stack.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }


    void updateTextView(String question) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the ids and the question mapping are requested again each time
        // the activity returns to the front.
        presenter.attachView(this);
        presenter.getOrganisationId();
        presenter.getDeviceIMEI();
        presenter.buildPostEvaluationQuestions();

        String signatureImageName = preferenceManager.getString(String.format("%s_PREF_WORKSHOP_SIGNATURE_IMAGE", workshopResponseString), null);
        String workshopImagesName = preferenceManager.getString(String.format("%s_PREF_POSTEVAL_WORKSHOP_IMAGES", workshopResponseString), null);
        boolean noSignatureImage = TextUtils.isEmpty(signatureImageName);
        boolean noWorkshopImages = TextUtils.isEmpty(workshopImagesName);
    }

    /**
     * Passes the same response key so SignatureActivity stores the signature name under the key
     * saveData reads.
     */
    public void takeSignature(View view) {
        Intent intent = new Intent(this, SignatureActivity.class);
        intent.putExtra("EXTRA_RESPONSE_ID_STRING", workshopResponseString);
        startActivity(intent);
    }

    /**
     * The view argument is unused; onTakePicture calls this with null.
     */
    public void takeImages(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_RESPONSE_ID_STRING", workshopResponseString);
        Fragment fragment = ImagesFragment.newInstance();
        fragment.setArguments(bundle);
        loadFragment(fragment);
    }

    /**
     * Checks run in order: a survey was found, a response key exists, images are named, a
     * signature is named, remarks are not blank and remarks have at least five words. The first
     * failing check shows a message and returns without saving anything.
     */
    public void saveData(View view) {

        if (POSTEVAL_SURVEY_ID <= 0) {
            showNoAttendanceFormForSelectedWorkshop();
            return;
        }

        if (workshopResponseString == null) {
            Toast.makeText(this, R.string.mde_unable_to_save_evaluation, Toast.LENGTH_LONG).show();
            return;
        }

        // The default is null, so a missing key and a stored empty string both fail the isEmpty
        // check.
        String workshopImagesName = preferenceManager.getString(String.format("%s_PREF_POSTEVAL_WORKSHOP_IMAGES", workshopResponseString), null);
        if (TextUtils.isEmpty(workshopImagesName)) {
            Toast.makeText(this, R.string.mde_attach_workshop_images, Toast.LENGTH_LONG).show();
            return;
        }

        String signatureImageName = preferenceManager.getString(String.format("%s_PREF_WORKSHOP_SIGNATURE_IMAGE", workshopResponseString), null);
        // clearSignature in SignatureActivity stores "" here, so a cleared signature is rejected
        // until a new one is saved.
        if (TextUtils.isEmpty(signatureImageName)) {
            Toast.makeText(this, R.string.mde_you_need_to_provide_signature, Toast.LENGTH_LONG).show();
            return;
        }

        // The default is "" so the trim below cannot be called on null.
        String generalComment = preferenceManager.getString(String.format("%s_PREF_POSTEVAL_REMARKS", workshopResponseString), "");
        Timber.e("Remarks => %s", generalComment);

        if (!StringUtils.isNotBlank(generalComment.trim())) {
            Toast.makeText(this, R.string.mde_general_comment_cannot_be_empty, Toast.LENGTH_LONG).show();
            return;
        }
        // Splits at any run of whitespace, so line breaks separate words too. "good session today"
        // gives 3 pieces and is rejected.
        if (generalComment.split("\\s+").length < 5) {
            // The OK action only dismisses the dialog, leaving the user on the current screen to
            // add detail.
            bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this, getString(R.string.mde_provide_more_details_in_remarks), getString(R.string.ok), false, () -> bottomSheetDialog.dismiss());
            bottomSheetDialog.show();
            return;
        }
        // Attached again because the result comes back through handleDataSaved, and this method
        // can be reached from onSaveSignature after other screens were shown.
        presenter.attachView(this);
        // Locale.US keeps the digits ASCII whatever the device locale, and the time is the
        // device's local time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String evalDate = formatter.format(new Date());

        // The end time is written before the save call, so it is recorded even if saving later
        // fails.
        preferenceManager.put(String.format("%s_PREF_WORKSHOP_END_MILLIS", workshopResponseString), System.currentTimeMillis());


        // The ids are passed in the order images, signature, remarks, workshop, date, while the
        // types use images, signature, remarks, date, workshop. Keep each order when editing so it
        // still matches the presenter's parameters.
        presenter.savePostEvaluation(POSTEVAL_IMAGES_QUESTION_ID,
                POSTEVAL_SIGNATURE_QUESTION_ID,
                POSTEVAL_REMARKS_QUESTION_ID,
                POSTEVAL_WORKSHOP_QUESTION_ID,
                POSTEVAL_DATE_QUESTION_ID,
                POSTEVAL_IMAGES_QUESTION_QT,
                POSTEVAL_SIGNATURE_QUESTION_QT,
                POSTEVAL_REMARKS_QUESTION_QT,
                POSTEVAL_DATE_QUESTION_QT,
                POSTEVAL_WORKSHOP_QUESTION_QT,
                POSTEVAL_SURVEY_ID,
                workshopImagesName,
                signatureImageName,
                generalComment,
                workshopResponseString,
                evalDate
        );
    }    @Override
    public void handleOrganisationId(int orgId) {
        this.orgId = orgId;
    }

    @Override
    public void handleDeviceIMEI(String imei) {
        this.deviceId = imei;
    }

    /**
     * Shows a confirmation whose finish action stores step 3 under the workshop step key and then
     * closes the activity.
     */
    @Override
    public void handleDataSaved() {
        Timber.e("handleDataSaved");
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this, getString(R.string.mde_evaluation_saved), getString(R.string.finish), true, () -> {
            bottomSheetDialog.dismiss();
            preferenceManager.put(String.format("%s_PREF_WORKSHOP_STEP", workshopResponseString), 3);
            finish();
        });
        bottomSheetDialog.show();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }


    @Override
    public void onSyncInitiatedSuccess() {

    }

    @Override
    public void onSyncInitiateFailed(Throwable t) {

    }

    /**
     * Dismissing also finishes the activity, because without a survey there is nothing this screen
     * can save.
     */
    public void showNoAttendanceFormForSelectedWorkshop(){

        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this, getString(R.string.mde_no_evaluation_form_for_workshop),
                getString(R.string.dismiss), false, () -> {
                    bottomSheetDialog.dismiss();
                    finish();
                });
        bottomSheetDialog.show();
    }

    /**
     * Step 1: opens the images fragment with the response key.
     */
    @Override
    public void onTakePicture() {
        currentEvalStep = 1;
        takeImages(null);
    }

    /**
     * Step 2: pushes the remarks fragment on top of the images fragment.
     */
    @Override
    public void onSavePictures() {
        currentEvalStep = 2;
        final EvaluationCommentsFragment fragment = EvaluationCommentsFragment.newInstance();
        loadFragment(fragment);

    }

    @Override
    public void onSaveRemarks(String remarks) {
        currentEvalStep = 3;
        // Saved before moving on, since saveData reads the remarks only from this preference key.
        preferenceManager.put(String.format("%s_PREF_POSTEVAL_REMARKS", workshopResponseString), remarks);
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_RESPONSE_ID_STRING", workshopResponseString);
        // The keyboard from the remarks input is closed before the signature pad appears.
        hideKeyboard(getCurrentFocus());
        final SignatureFragment fragment = SignatureFragment.newInstance();
        fragment.setArguments(bundle);
        loadFragment(fragment);
    }

    @Override
    public void onSaveSignature() {
        // Goes through the full saveData validation, so a missing image, signature or short remark
        // stops the save here too.
        saveData(null);
    }

    /**
     * Adds rather than replaces, so earlier steps stay underneath and back pops one step at a
     * time. getTag is null before the fragment is added, so the back stack entries are unnamed.
     */
    private void loadFragment(Fragment fragment) {
        // Asks for the menu to be rebuilt so onPrepareOptionsMenu shows the step that was just
        // set.
        invalidateOptionsMenu();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(fragment.getTag())
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_evaluation, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Formats x_of_y with currentEvalStep and 3; for example, step 2 is formatted with 2 and 3.
     * Item 0 carries this title and is hidden at step 0.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            int totalSteps = 3;
            String step = getString(R.string.x_of_y, currentEvalStep, totalSteps);
            menu.getItem(0).setTitle(step);
            menu.getItem(0).setVisible(currentEvalStep != 0);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Fragments call this to set the step directly, and the menu is then redrawn with the new
     * count.
     */
    @Override
    public void updateCurrentStep(int step) {
        this.currentEvalStep = step;
        Timber.e("updateCurrentStep => %s", String.valueOf(step));
        invalidateOptionsMenu();
    }
}
