/*
 * Walks one respondent through a survey one section at a time, hosting a single
 * SectionQuestionsFragment in content_frame and switching to a PreviewFragment after the last
 * section. Fragments report navigation through the QUESTIONS_BROADCAST intent.
 * SectionsBroadcastReceiver reads that intent, updates currentPosition and skipList, and calls
 * moveToNextSection or goToPreview. Each section change copies the index into
 * StaticVariables.LAST_SECTION_POSITION and into the respondent's draft. The from_edit extra
 * decides how the activity exits: modes 0 and 3 show a bottom sheet, mode 2 shows an
 * overwrite-or-delete dialog, and mode 1 simply closes. Both receivers are registered in onResume
 * and unregistered in onPause.
 */
package com.jalmevio.surveys.ui.sectionquestion;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.api.Theme;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Draft;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.Section;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.service.MapService;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.activity.adapter.DraftAdapter;
import com.jalmevio.surveys.ui.fragment.general.PreviewFragment;
import com.jalmevio.surveys.ui.fragment.general.SectionQuestionsFragment;
import com.jalmevio.surveys.ui.question.QuestionActivity;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SectionsQuestionActivity extends BaseActivity implements View.OnClickListener, SectionQuestionContract.MyView {

    /**
     * currentPosition is an index into sections. previousQuestion gets the old index on each move.
     * editQuestion comes from a "preview" action and goes to the next fragment as edit_question.
     */
    int currentPosition = 0, previousQuestion = 0, respondentId = 0, surveyId = 0, editQuestion = 0;
    ArrayList<Section> sections;
    /**
     * Integers that fragments return under skip_list. Each new fragment gets the list back, and
     * the receiver passes it to deleteSectionSkippedData before each navigation step.
     */
    ArrayList<Integer> skipList;

    Survey survey;
    SectionsBroadcastReceiver sectionsBroadcastReceiver;
    SharedPreferences prefs;

    Toolbar toolbar;
    int useAppTheme;
    Draft oldDraft;
    TextView tvQuesTabMain;
    TextView questionNumber;
    LinearLayout startNewButton, saveAsDraftButton, discardRespoonse;
    View highlight;
    TextView startNewText, saveDraftText;
    boolean inPreview = false;
    DrawerLayout mDrawerLayout;
    ListView sideMenuList;

    /**
     * fromEdit comes from the from_edit extra. 1 opens straight into preview and hides the draft
     * menu, 2 saves over the existing draft, and 0 or 3 offer the discard sheet. previousSurveyId
     * is stored with any draft created here.
     */
    int fromEdit = 0, previousSurveyId;

    boolean isFromCertification;
    ReferenceRespondent referenceRespondent;
    /**
     * getTitleQuestionResponse sets responseIdStringForAutoLookUp and
     * getFirstDisplayQuestionResponse reads it, so the title lookup must run first.
     */
    String certificationLogo, certificationDescription, certificationScheme, responseIdStringForAutoLookUp = "";

    ProgressBar viewLoadingProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The instanceof check keeps a recreated activity from wrapping the handler again.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(this));
        }

        setContentView(R.layout.section_question_layout);

        //Dependency Injection
        DaggerAppComponent.create().inject(this);

        StaticVariables.mContext = this.getApplicationContext();

        // tf is used later as the typeface of the draft-name field in showSaveDraftDialog.
        tf = Typeface.createFromAsset(getAssets(), "font/inter_regular.ttf");

        skipList = new ArrayList<>();

        sectionsBroadcastReceiver = new SectionsBroadcastReceiver();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Tints the back arrow white; under the INSYT theme the code below repaints it and the
        // title black.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The preference holds the ordinal of a Theme constant and defaults to 0.
        useAppTheme = prefs.getInt("use_app_theme", 0);

        if (useAppTheme == Theme.INSYT_APP_THEME.ordinal()) {
            if (toolbar != null) {
                toolbar.setTitleTextColor(getResources().getColor(R.color.black));
                toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            }
        }

        tvQuesTabMain = findViewById(R.id.tvQuesTabMain);
        questionNumber = findViewById(R.id.question_number);
        highlight = findViewById(R.id.highlight);
        highlight.setBackgroundDrawable(new ThemeSwitcher(SectionsQuestionActivity.this).setCircleAccent());

        mDrawerLayout = findViewById(R.id.drawer_layout);
        sideMenuList = findViewById(R.id.menu_list);
        startNewText = findViewById(R.id.start_new_txt);
        saveDraftText = findViewById(R.id.save_draft_txt);
        startNewButton = findViewById(R.id.start_new);
        discardRespoonse = findViewById(R.id.discard_response);
        saveAsDraftButton = findViewById(R.id.save_draft);
        viewLoadingProgress = findViewById(R.id.view_loading_progress);

        startNewButton.setOnClickListener(this);
        saveAsDraftButton.setOnClickListener(this);
        discardRespoonse.setOnClickListener(this);

        // Any missing extra becomes 0, so a bare intent opens survey 0 as respondent 0 in fresh
        // mode.
        surveyId = getIntent().getIntExtra("survey_id", 0);
        previousSurveyId = getIntent().getIntExtra("previous_survey_id", 0);
        respondentId = getIntent().getIntExtra("respondent_id", 0);
        fromEdit = getIntent().getIntExtra("from_edit", 0);

        isFromCertification = getIntent().getBooleanExtra("is_from_certification", false);

        if (isFromCertification) {
            referenceRespondent = (ReferenceRespondent) getIntent().getSerializableExtra("reference_respondent");
            certificationScheme = getIntent().getStringExtra("certification_scheme");
            certificationDescription = getIntent().getStringExtra("certification_description");
            certificationLogo = getIntent().getStringExtra("certification_logo");
        }

        // The survey is dereferenced at once, so surveyId must match a stored survey.
        survey = basePresenter.getSurvey(surveyId);
        StaticVariables.currentSurveyName = survey.getTitle();
        StaticVariables.currentSurveyID = String.valueOf(survey.getServerId());
        sections = basePresenter.getSections(surveyId);
        getSupportActionBar().setTitle(survey.getTitle());

        // Only fresh responses make sure a draft row exists. Edit modes restore the saved section
        // position instead.
        if (fromEdit != 0) {
            // Edit modes resume at the section index passed as "last", which defaults to 0.
            StaticVariables.LAST_SECTION_POSITION = getIntent().getIntExtra("last", 0);
        } else {
            // create a fresh draft
            oldDraft = basePresenter.getDraft(respondentId);
            // A draft is created only when the respondent has none. It is then read back so
            // oldDraft holds the stored row. The name has the form "Temp yyyy-MM-dd HH:mm:ss".
            if (oldDraft == null) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                Date date = new Date();
                String currentDate = dateFormat.format(date);
                // currentPosition is still 0 here, so the new draft starts at the first section.
                createDraft("Temp " + currentDate);
                oldDraft = basePresenter.getDraft(respondentId);

            }

        }

        // The side drawer lists the drafts stored for this survey and respondent.
        sideMenuList.setAdapter(new DraftAdapter(this, basePresenter.getSurveyDrafts(surveyId, respondentId, 0)));

        // The start index comes from the shared static, so the exit paths that reset it to 0
        // decide whether the next response starts at section 0.
        currentPosition = StaticVariables.LAST_SECTION_POSITION;

        // Mode 1 skips the sections and opens on the preview.
        if (fromEdit == 1)
            goToPreview();
        else
            moveToNextSection(currentPosition);

        boolean showCredits = prefs.getBoolean("PREF_SHOW_CREDITS", true);
        int organisationId = prefs.getInt("organisation_id", 0);

        // The credits sheet appears only while PREF_SHOW_CREDITS is still true and organisation_id
        // equals 13.
        if (showCredits && organisationId == 13) {
            showCredits();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The draft menu is added only outside mode 1 and only when the theme is neither INSYT nor
        // SALES.
        if (fromEdit != 1 && !(useAppTheme == Theme.INSYT_APP_THEME.ordinal() || useAppTheme == Theme.SALES_APP_THEME.ordinal())) {
            getMenuInflater().inflate(R.menu.draft_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // The up arrow asks the current section fragment to step back with "previous". If
        // content_frame holds the PreviewFragment, the cast throws, and the catch falls back to
        // onBackPressed.
        if (itemId == android.R.id.home) {
            try {
                SectionQuestionsFragment sectionQuestionsFragment =
                        (SectionQuestionsFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (sectionQuestionsFragment != null) {
                    sectionQuestionsFragment.sendNextSectionAction("previous");
                } else {
                    onBackPressed();
                }
            } catch (Exception e) {
                onBackPressed();
            }
        } else if (itemId == R.id.action_draft) {
            mDrawerLayout.openDrawer(GravityCompat.END);
        } else if (itemId == R.id.action_info) {
            // Survey information shows the survey's title, description, and its question and
            // section counts.
            List questions = basePresenter.getQuestionsLabels(surveyId);
            List<Section> sections = basePresenter.getSections(surveyId);
            showSurveyInformation(survey.getTitle(), survey.getDescription(), questions.size(), sections.size());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_new) {
            showConfirmationDialog();
        } else if (id == R.id.save_draft) {
            // Mode 2 saves over the existing draft at the current position without asking for a
            // name, then closes.
            if (fromEdit == 2) {

                Toast.makeText(this, "Draft Saved", Toast.LENGTH_LONG).show();
                basePresenter.updateDraft(respondentId, currentPosition);
                sendFragmentBroadcast("unregister");
                StaticVariables.LAST_SECTION_POSITION = 0;
                finish();
            } else showSaveDraftDialog();
        } else if (id == R.id.discard_response) {
            // Discard follows the same per-mode split as onBackPressed. In modes 0 and 3 it always
            // hides the save option.
            if (fromEdit == 0 || fromEdit == 3) {
                showDraftsDialog(true);
            } else if (fromEdit == 2)
                showDialogForDrafts();
            else if (fromEdit == 1) {
                StaticVariables.LAST_SECTION_POSITION = 0;
                sendFragmentBroadcast("unregister");
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The foreground map service runs only while the activity is in the foreground; onPause
        // stops it.
        MapService.startForeground(this);
        appAliveBroadcast = new AppAliveBroadcast();
        // A new AppAliveBroadcast is built on every resume. Both receivers are registered as not
        // exported.
        registerReceiver(appAliveBroadcast, new IntentFilter("com.jalmevio.surveys.APP_ALIVE_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(sectionsBroadcastReceiver, new IntentFilter("com.jalmevio.surveys.QUESTIONS_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);

    }

    @Override
    protected void onPause() {
        // Unregisters the two receivers registered in onResume before the superclass call.
        unregisterReceiver(sectionsBroadcastReceiver);
        unregisterReceiver(appAliveBroadcast);
        MapService.destroy();
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        // In modes 0 and 3, the sheet hides its save-draft button under the INSYT and SALES
        // themes.
        if (fromEdit == 0 || fromEdit == 3)
            showDraftsDialog(useAppTheme == Theme.INSYT_APP_THEME.ordinal() || useAppTheme == Theme.SALES_APP_THEME.ordinal());
        else if (fromEdit == 2) {
            showDialogForDrafts();
        } else if (fromEdit == 1) {
            StaticVariables.LAST_SECTION_POSITION = 0;
            sendFragmentBroadcast("unregister");
            finish();
        }

    }

    /**
     * Asks before starting a new response. Only Yes calls startSurvey; Cancel just closes the
     * dialog.
     */
    public void showConfirmationDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        alertDialogBuilder.setTitle(R.string.confirm);
        alertDialogBuilder.setMessage(R.string.cnf_pick_new_response);
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton(R.string.yes, (dialog, id) -> startSurvey(surveyId, true, true, null, false));

        alertDialogBuilder.setNegativeButton(R.string.cancel,
                (dialog, id) -> dialog.cancel());

        alertDialogBuilder.show();
    }

    /**
     * Clamps the index before use. With 4 sections, position 5 becomes 3. Position -1, which comes
     * from "previous" on the first section, leaves through onBackPressed. An empty section list
     * makes the index -1 and also goes back.
     */
    private void moveToNextSection(int position) {
        if (position >= sections.size()) {
            position = sections.size() - 1;
        }

        if (position < 0) {
            onBackPressed();
        } else {

            if (questionNumber != null)
                questionNumber.setText((position + 1) + ".");

            // previousQuestion keeps the index being left before currentPosition and the static
            // change.
            previousQuestion = currentPosition;
            currentPosition = position;

            StaticVariables.LAST_SECTION_POSITION = position;

            tvQuesTabMain.setText(sections.get(position).getTitle());

            SectionQuestionsFragment mContent = new SectionQuestionsFragment();
            Bundle bundle = new Bundle();
            // last_section is true only for the final index, for example 3 when there are 4
            // sections. from_preview carries inPreview, so a section opened from the preview can
            // send the user back to it.
            bundle.putInt("section_id", sections.get(position).getServerId());
            bundle.putInt("survey_id", surveyId);
            bundle.putInt("position", position);
            bundle.putInt("respondent_id", respondentId);
            bundle.putInt("edit_question", editQuestion);
            bundle.putBoolean("from_preview", inPreview);
            bundle.putIntegerArrayList("skip_list", skipList);
            bundle.putBoolean("last_section", (currentPosition + 1) == sections.size());
            mContent.setArguments(bundle);

            // Replaces any current fragment, then saves the new index in the respondent's draft,
            // so a draft reopens at the last section shown.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                    .replace(R.id.content_frame, mContent)
                    .commit();

            // Update the last section
            basePresenter.updateDraft(respondentId, currentPosition);

        }
    }

    /**
     * Shows only the inline progress bar; the dialog passed in is never displayed.
     */
    @Override
    public void showProgress(ProgressDialog progressDialog) {
        if (viewLoadingProgress == null) return;
        viewLoadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (viewLoadingProgress == null) return;
        viewLoadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void startNewActivity(Intent intent, boolean close) {
        startActivity(intent);
        if (close) finish();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * These contract and base-class callbacks have empty bodies here.
     */
    @Override
    public void closeView() {

    }

    @Override
    protected void finalizeQuestion() {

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

    @Override
    protected void onPermissionGranted() {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void showToast() {

    }

    /**
     * Sends the IN_FRAGMENT_SAVE_RECEIVER_BROADCAST intent with type "unregister" or "save". A
     * failure to send is logged through saveErrorLogs rather than thrown.
     */
    public void sendFragmentBroadcast(String type) {
        try {
            Intent intent = new Intent("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST");
            intent.putExtra("type", type);
            sendBroadcast(intent);
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
        }
    }

    /**
     * Stores a draft at the current section with previousSurveyId. The fifth argument is always 0
     * from this activity.
     */
    public void createDraft(String draftName) {
        basePresenter.createDraft(draftName, surveyId, respondentId, currentPosition, 0, previousSurveyId);
    }

    /**
     * Used in mode 2. Overwrite saves the current position to the draft, Delete removes it with
     * flag false, and both reset LAST_SECTION_POSITION and close. Cancel changes nothing.
     */
    public void showDialogForDrafts() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, new ThemeSwitcher(SectionsQuestionActivity.this).setAlertDialogTheme());

        alertDialogBuilder.setTitle(getResources().getString(R.string.draft_warning_title));
        alertDialogBuilder.setMessage(getResources().getString(R.string.overwrite_draft));

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.overwrite), (dialog, id) -> {
            dialog.getClass();

            Toast.makeText(SectionsQuestionActivity.this, getResources().getString(R.string.draft_saved), Toast.LENGTH_LONG).show();

            sendFragmentBroadcast("unregister");

            basePresenter.updateDraft(respondentId, currentPosition);

            StaticVariables.LAST_SECTION_POSITION = 0;
            finish();

        });

        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.delete), (dialog, id) -> {

            sendFragmentBroadcast("unregister");

            basePresenter.deleteDraft(respondentId, false);
            dialog.cancel();

            Toast.makeText(SectionsQuestionActivity.this, getResources().getString(R.string.draft_deleted), Toast.LENGTH_LONG).show();

            StaticVariables.LAST_SECTION_POSITION = 0;
            finish();
        });

        alertDialogBuilder.setNeutralButton(getResources().getString(R.string.cancel), (dialog, id) -> dialog.cancel());
        alertDialogBuilder.show();

    }

    /**
     * With discard true the save-draft button is hidden. Discarding deletes the draft with flag 1
     * and resets LAST_SECTION_POSITION, so the next response starts at the first section.
     */
    public void showDraftsDialog(boolean discard) {
        View view = getLayoutInflater().inflate(R.layout.dialog_warning_incomplete_response, null);

        RoundedBottomSheetDialog dialog = new RoundedBottomSheetDialog(SectionsQuestionActivity.this);
        dialog.setContentView(view);

        ImageView close = view.findViewById(R.id.close);
        Button continueSurveyButton = view.findViewById(R.id.continue_survey);
        Button saveDraft = view.findViewById(R.id.save_draft);
        TextView discardButton = view.findViewById(R.id.discard);
        TextView headerText = view.findViewById(R.id.header_text);
        TextView description = view.findViewById(R.id.description);

        if (discard) {
            saveDraft.setVisibility(View.GONE);
            headerText.setText(R.string.question_quit_and_discard);
            description.setText(R.string.draft_warning_message_library);
        }

        // Continue and the close icon only dismiss the sheet, keeping the response and the
        // position.
        continueSurveyButton.setOnClickListener(v -> dialog.dismiss());
        discardButton.setOnClickListener(v -> {
            dialog.dismiss();

            sendFragmentBroadcast("unregister");

            basePresenter.deleteDraft(respondentId, true);
            dialog.dismiss();

            StaticVariables.LAST_SECTION_POSITION = 0;
            finish();
        });
        close.setOnClickListener(v -> dialog.dismiss());
        // Saving from the sheet leads to the naming dialog, which does the save and closes the
        // activity.
        saveDraft.setOnClickListener(v -> {
            dialog.dismiss();
            showSaveDraftDialog();
        });

        dialog.show();

    }

    public void showCredits() {
        View view = getLayoutInflater().inflate(R.layout.dialog_sponsor_credit, null);
        RoundedBottomSheetDialog dialog = new RoundedBottomSheetDialog(SectionsQuestionActivity.this);
        dialog.setContentView(view);
        Button proceed = view.findViewById(R.id.proceed);
        CheckBox dontShowAgain = view.findViewById(R.id.chk_dont_show_again);
        // Ticking the box stores false, and onCreate then never shows the credits again.
        proceed.setOnClickListener(v -> {
            dialog.dismiss();
            edit.putBoolean("PREF_SHOW_CREDITS", !dontShowAgain.isChecked());
            edit.apply();
        });
        // A background thread waits one second, then posts the show call back to the UI thread, so
        // the sheet appears after the first section has loaded.
        Thread thread = new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            runOnUiThread(dialog::show);
        });
        thread.start();
    }

    /**
     * Pre-fills the name with the title answer followed by the first display answer, for example
     * "Title | Other". An empty or already used name sets a field error and keeps the dialog open.
     * A valid name saves the draft, resets both static positions, sends "save" and finishes.
     */
    private void showSaveDraftDialog() {

        Dialog alert = new Dialog(SectionsQuestionActivity.this, new ThemeSwitcher(SectionsQuestionActivity.this).setAlertDialogTheme());

        View view = getLayoutInflater().inflate(R.layout.dialog_save_draft_name, null);

        Button saveDraft = view.findViewById(R.id.save_draft);

        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setContentView(view);
        alert.setCancelable(true);

        TextInputLayout nameTIL = view.findViewById(R.id.name_til);
        TextView nameText = view.findViewById(R.id.name);
        nameText.setTypeface(tf);

        String name = getTitleQuestionResponse() + getFirstDisplayQuestionResponse();

        nameText.setText(name);

        saveDraft.setOnClickListener(v -> {

            if (nameText.getText().toString().trim().isEmpty()) {
                nameTIL.setError(getResources().getString(R.string.enter_draft_name));
            } else {
                String name1 = nameText.getText().toString().trim();
                int checkName = basePresenter.checkDraftNameExists(name1);
                // Any count above 0 means the name is already taken; the draft is saved only when
                // the count is 0.
                if (checkName > 0) {
                    nameTIL.setError(getResources().getString(R.string.draft_name_already_exists));
                } else {
                    basePresenter.updateDraft(name1, respondentId, currentPosition, SectionsQuestionActivity.this);

                    StaticVariables.LAST_POSITION = 0;
                    StaticVariables.LAST_SECTION_POSITION = 0;

                    sendFragmentBroadcast("save");
                    finish();
                }
            }
        });

        alert.show();

    }

    /**
     * Reads the respondent's answer to the survey's title question, which may list several ids
     * separated by commas. Only the first id is looked up: for "12,15" it looks up "12" and
     * returns that record's title. If there is no record, it returns the whole raw value.
     */
    String getTitleQuestionResponse() {
        int titleQuestionId = basePresenter.getTitleQuestionId(surveyId);

        Response response = basePresenter.getResponse(respondentId, titleQuestionId);

        if (response == null) return "";

        String responseId = response.getReponseValue();
        // The raw value is saved before the null check, so a null answer leaves the field null and
        // the next method returns "".
        responseIdStringForAutoLookUp = responseId;

        if (responseId == null) return "";

        String[] responseIds = responseId.split(",");
        String idForQueryReference = responseIds[0];
        ReferenceRespondent referenceRespondent = basePresenter.getReferenceRespondent(idForQueryReference);

        if (referenceRespondent == null) return responseId;

        return referenceRespondent.getTitleQuestion();
    }

    /**
     * Looks up the whole stored value, not only its first id, as a reference record. It then takes
     * the first comma-separated id of that record's question-four answer. It returns " | " plus
     * that record's title, or " | " plus the raw list when no record matches.
     */
    String getFirstDisplayQuestionResponse() {

        if (responseIdStringForAutoLookUp == null)
            return "";

        ReferenceRespondent referenceRespondent = basePresenter.getReferenceRespondent(responseIdStringForAutoLookUp);

        if (referenceRespondent == null) return "";

        String displayQuestionReference = referenceRespondent.getQuestionFourResponse();

        if (displayQuestionReference == null) return "";

        String displayQuestionReferences[] = displayQuestionReference.split(",");
        String idFirstDisplayQuestion = displayQuestionReferences[0];

        ReferenceRespondent firstDisplayQuestion = basePresenter.getReferenceRespondent(idFirstDisplayQuestion);

        if (firstDisplayQuestion == null) return " | " + displayQuestionReference;

        return " | " + firstDisplayQuestion.getTitleQuestion();
    }

    /**
     * Sets inPreview to true, and nothing here sets it back. Sections opened later therefore get
     * from_preview true, and their "next" returns to the preview.
     */
    public void goToPreview() {
        tvQuesTabMain.setText(getResources().getString(R.string.responses_preview));

        if (questionNumber != null)
            questionNumber.setText("");

        inPreview = true;
        PreviewFragment mContent = new PreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("survey_id", surveyId);
        bundle.putInt("respondent_id", respondentId);
        bundle.putInt("display_type", 2);
        bundle.putInt("from_edit", fromEdit);
        bundle.putBoolean("from_flag", false);
        // Certification details from the starting intent are passed to the preview only when the
        // activity was opened from certification.
        if (isFromCertification) {
            bundle.putBoolean("is_from_certification", true);
            bundle.putSerializable("reference_respondent", referenceRespondent);
            bundle.putString("certification_scheme", certificationScheme);
            bundle.putString("certification_description", certificationDescription);
            bundle.putString("certification_logo", certificationLogo);
            Log.d("Details", certificationScheme + " ++ " + certificationDescription + " ++ " + certificationLogo);
        } else {
            bundle.putBoolean("is_from_certification", false);
        }
        mContent.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.cus_abc_fade_in, R.anim.cus_abc_fade_out)
                .replace(R.id.content_frame, mContent)
                .commit();

    }

    /**
     * Creates a new respondent and picks the screen for it. The question screen is used when
     * truncate ids exist, when the display type is 1, or when the type is 2 and the survey has no
     * sections. Every other case uses the sections screen. This survey's id is passed on as
     * previous_survey_id.
     */
    public void startASurvey(int surveyId) {
        Survey startSurvey = basePresenter.getSurvey(surveyId);

        long mRespondentId = basePresenter.createRespondent(surveyId, 0, 0, 1, 1, 0, null, 0L, null, 0);

        String questions_id = basePresenter.getTruncateQuestionIds(startSurvey.getServerId());

        Intent intent;

        if (questions_id != null && !questions_id.isEmpty()) {
            intent = new Intent(SectionsQuestionActivity.this, QuestionActivity.class);
        } else if (startSurvey.getAndroidDisplayType() == 1) {
            intent = new Intent(SectionsQuestionActivity.this, QuestionActivity.class);
        } else if (startSurvey.getAndroidDisplayType() == 2 && basePresenter.getSections(surveyId).size() == 0)
            intent = new Intent(SectionsQuestionActivity.this, QuestionActivity.class);
        else intent = new Intent(SectionsQuestionActivity.this, SectionsQuestionActivity.class);

        intent.putExtra("survey_id", surveyId);
        intent.putExtra("previous_survey_id", this.surveyId);
        intent.putExtra("truncate_question_ids", questions_id);
        intent.putExtra("respondent_id", (int) mRespondentId);
        startActivity(intent);

    }

    /**
     * Handles the navigation actions "next", "previous" and "preview" that section fragments send.
     */
    private class SectionsBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Skipped data is cleared with the list held before this intent replaces it.
            basePresenter.deleteSectionSkippedData(new java.util.HashSet<>(skipList), respondentId);

            // The fragment's position wins, and the stored index is the fallback.
            currentPosition = intent.getIntExtra("position", currentPosition);

            // With 4 sections, "next" from index 1 opens index 2, and from index 3 it opens the
            // preview. A fragment opened from the preview goes straight back to it.
            if (intent.getStringExtra("action").contentEquals("next")) {
                skipList = intent.getIntegerArrayListExtra("skip_list");
                if (intent.getBooleanExtra("from_preview", false))
                    goToPreview();
                else if ((currentPosition + 1) == sections.size())
                    goToPreview();
                else
                    moveToNextSection(currentPosition + 1);

            } else if (intent.getStringExtra("action").contentEquals("previous")) {
                skipList = intent.getIntegerArrayListExtra("skip_list");
                // "previous" from index 0 asks for -1, which moveToNextSection turns into
                // onBackPressed.
                moveToNextSection(currentPosition - 1);
            } else if (intent.getStringExtra("action").contentEquals("preview")) {
                // "preview" reloads the current section with the question id to edit.
                editQuestion = intent.getIntExtra("question", 0);
                moveToNextSection(currentPosition);
            }

        }

    }

    /**
     * Answers each APP_ALIVE broadcast with an "alive" broadcast that names this activity.
     */
    private class AppAliveBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Surveys Broadcast", "App Broadcast Received [SectionsQuestionActivity]");
            Intent appAliveIntent = new Intent("com.jalmevio.surveys.broadcast");
            appAliveIntent.putExtra("action", "alive");
            appAliveIntent.putExtra("from", "SectionsQuestionActivity");
            sendBroadcast(appAliveIntent);
        }
    }

    /**
     * Rebuilt on every onResume and unregistered in onPause.
     */
    AppAliveBroadcast appAliveBroadcast;

}
