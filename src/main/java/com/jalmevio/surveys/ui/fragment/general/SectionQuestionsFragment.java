/*
 * Shows one survey section as a vertical list of question rows and stores the answers through the
 * injected Repository. onCreateView reads the section, survey, question list and navigation flags.
 * onResume then calls initQuestions, which clears the container and, for each question its show-if
 * rules allow, asks a create*Question builder chosen by the type code to build a row. A tapped row
 * opens a dialog in this class or a separate activity. Dialog saves go through saveTextResponse,
 * which writes the value and then rebuilds every row. Builders, dialogs and validators share
 * mutable fields: skipList grows as flow rules fire, mandatoryList tracks unanswered mandatory
 * questions, showIfList holds hidden ids, and year, month, day and monthValue carry date picker
 * state. Back and next leave through a broadcast, and next is held back while
 * checkMandatoryQuestions still finds unanswered mandatory questions.
 */
package com.jalmevio.surveys.ui.fragment.general;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CheckboxAdapter;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.OtherResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.Section;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.farmer.ProfileActivity;
import com.jalmevio.surveys.ui.fragment.Contracts;
import com.jalmevio.surveys.ui.sectionaudio.SectionAudioActivity;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;
import com.jalmevio.surveys.utility.StaticVariables;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import nl.changer.audiowife.AudioWife;

import org.json.JSONArray;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import com.github.lany192.picker.DateTimePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.activity.adapter.LoadResponseAdapter;
import com.jalmevio.surveys.activity.adapter.MonthAdapter;
import com.jalmevio.surveys.activity.adapter.SpinnerAdapter;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.Month;
import com.jalmevio.surveys.model.ReferenceQuestionResponse;
import com.jalmevio.surveys.ui.sectionImages.SectionImagesActivity;
import com.jalmevio.surveys.ui.sectionSignature.SectionSignatureActivity;
import com.jalmevio.surveys.ui.sectionmap.SectionMapActivity;
import com.jalmevio.surveys.ui.sectionmatrix.SectionMatrixActivity;
import com.jalmevio.surveys.ui.sectionpayment.SectionPaymentActivity;
import com.jalmevio.surveys.ui.sectionscanner.SectionScannerActivity;
import com.jalmevio.surveys.ui.sectiontable.SectionTableActivity;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Handles clicks for the back and next buttons itself and implements Contracts. One instance
 * serves one section. The fields below are shared by the row builders, the dialogs and the
 * validators, so a value saved in a dialog can change what the next rebuild shows or skips.
 */
public class SectionQuestionsFragment extends Fragment implements View.OnClickListener
        , Contracts {
    private static final String TAG = "SectionQuestionsFragmen";
    LinearLayout mainContainer;
    Button navPrevButton, navNextButton, submit;
    StaticVariables staticVariables;
    /**
     * Filled by the injection component in onCreateView. Every repository call in this class goes
     * through it, so nothing that touches it may run before that injection line.
     */
    @Inject
    Repository basePresenter;
    /**
     * Loaded on each view creation in onCreateView. Its order is the display order, and both
     * initQuestions and checkMandatoryQuestions walk it from first to last.
     */
    ArrayList<Question> questions;
    SharedPreferences prefs;
    /**
     * editQuestion holds the server id of a question whose editor should open by itself. The
     * builder that meets it calls performClick once and resets it to 0, so later rebuilds do not
     * reopen the editor. position is echoed back in the navigation broadcast.
     */
    int sectionId, surveyId, respondentId, position, editQuestion = 0;
    ReferenceRespondent referenceRespondent;
    /**
     * mandaoryRefresh is set by checkMandatoryQuestions. While it is true, initializeQuestionView
     * paints unanswered mandatory rows with the error background, and onClick does not broadcast
     * 'next'.
     */
    boolean isFromCertification, lastSection = false, fromPreview = false, mandaoryRefresh = false;
    LayoutInflater inflater;
    Survey survey;
    Section section;
    /**
     * Server ids of mandatory questions that still lack an answer. checkMandatoryQuestions
     * rebuilds it from scratch. The builders, saveTextResponse and saveJustificationNote prune it
     * through removeFromMandatoryList and keep the list that call returns.
     */
    ArrayList<Integer> mandatoryList;
    /**
     * Server ids hidden by flow rules. It starts from the 'skip_list' argument and is replaced by
     * whatever set the repository skip calls return while rows are built. Each row checks it when
     * built, so a rule fired by a later question reaches earlier rows only on the next rebuild.
     */
    Set<Integer> skipList = new HashSet<>();
    /**
     * Server ids of questions whose show-if rules hide them at present. initQuestions adds and
     * removes entries, and checkMandatoryQuestions ignores every id found here.
     */
    ArrayList<Integer> showIfList;
    /**
     * Adapter of the checkbox dialog opened most recently. Its done handler reads the selection
     * through this field.
     */
    CheckboxAdapter checkboxAdapter;
    Typeface tf;
    /**
     * Date picker state shared by dateNormalDialog, normalDateValidated, dateValueValidation and
     * displayDateNormal. month and day are also written by the month and day-of-week dialogs. An
     * empty string means that part is not chosen. dateNormalDialog clears all three after a
     * successful save.
     */
    String year = "", month = "", day = "";
    /**
     * monthValue is the numeric month, 1 to 12, or 0 for the placeholder. dateValueValidation
     * passes it, with the parsed year and day, to the StaticVariables date checks. dayPosition
     * mirrors the day spinner position.
     */
    int monthValue, dayPosition = 0;
    /**
     * hasOldDate is set when a dialog opens on a stored answer. The first spinner callback then
     * only clears the flag instead of overwriting the date text. validValue is written by
     * getConvertedResponseValue and read by the metrics done handler.
     */
    boolean hasOldDate = false, validValue = true;
    /**
     * Last choice values handed to saveReferenceQuestionResponse. selectedRadioValue goes through
     * Integer.parseInt there, so it must hold integer text such as '0' or '42'.
     * selectedCheckboxValue holds JSON array text such as '[3,8]', an empty string, or a load
     * response id string.
     */
    String selectedRadioValue = "0", selectedCheckboxValue = "0";
    ImageView openExternal, openExternal2;
    RelativeLayout bubbleLayout;
    /**
     * Loading dialog for the load-response picker, created by showDataLoadingDialog and closed by
     * hideDataLoadingDialog.
     */
    ProgressDialog pDialog;
    /**
     * Id of the last entry in the load-response list built most recently, or 0 when that list is
     * empty.
     */
    int lastId = 0;
    ListView checkboxListView;
    /**
     * Receivers created in onCreateView. ExternalQuestionActivityDone rebuilds the rows whenever
     * it receives a broadcast.
     */
    ExternalQuestionActivityDone questionActivityDone;
    OtherOptionSelectedBroadcast selectedBroadcast;
    ProgressBar viewLoadingProgress;
    String certificationScheme, certificationDescription, certificationLogo;
    /**
     * The other-text field of whichever option dialog opened last; spinnerDialog, radioDialog and
     * checkBoxDialog each reassign it. It is null until one of them opens, and
     * showOtherResponseTextField checks for that before using it.
     */
    EditText otherOptionEditText;
    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so index 0
     * is a placeholder. For example, a value of 4 gives 'Wednesday'.
     */
    String[] daysArray = new String[]{"----", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Indexed by Calendar.MONTH plus one, because Calendar.MONTH counts from 0. For example, 0
     * maps to index 1, 'January', and 11 maps to 'December'.
     */
    String[] monthsArray = new String[]{"----", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the app's uncaught exception handler for the whole process. The instanceof test
        // keeps each later fragment creation from installing another instance over one already in
        // place.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
        }
        // Cached because the row builders and dialogs inflate with this field rather than with the
        // inflater passed to onCreateView, and they run long after that call has returned.
        inflater = requireActivity().getLayoutInflater();
    }

    /**
     * Builds the fixed frame of the section screen and loads what the rows need. Section, survey
     * and questions come from the repository, ids and flags from the fragment arguments, and
     * certification data from the activity intent. The rows themselves are built later by
     * initQuestions, which onResume posts.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.section_main_layout, container, false);
        // Injection has to come before the repository calls further down; basePresenter is null
        // until this line runs.
        DaggerAppComponent.create().inject(this);

        // Typeface applied to the titles, inputs and buttons of most dialogs built in this class.
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");

        // find initializing ui elements
        staticVariables = new StaticVariables(requireActivity());
        // Default shared preferences; getGeneratedId reads the device uid from them.
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        mainContainer = (LinearLayout) view.findViewById(R.id.questions_container);
        navPrevButton = (Button) view.findViewById(R.id.nav_cancel_btn);
        navNextButton = (Button) view.findViewById(R.id.nav_proceed_btn);
        bubbleLayout = (RelativeLayout) view.findViewById(R.id.bubble_parent_layout);
        // The ids and field names cross: openExternal is bound to open_external_2, and
        // openExternal2 to open_external. openExternal is the chip that initQuestions wires to the
        // duplicate's profile.
        openExternal = (ImageView) view.findViewById(R.id.open_external_2);
        openExternal2 = (ImageView) view.findViewById(R.id.open_external);
        viewLoadingProgress = (ProgressBar) view.findViewById(R.id.view_loading_progress);

        navPrevButton.setOnClickListener(this);
        navNextButton.setOnClickListener(this);
        openExternal2.setVisibility(View.GONE);
        // The warning bubble and the profile chip both start hidden.
        bubbleLayout.setBackground(getResources().getDrawable(R.drawable.rounded_background_warning));
        openExternal.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_profile_chip));
        openExternal.setVisibility(View.GONE);
        bubbleLayout.setVisibility(View.GONE);

        // get the argument variables
        respondentId = getArguments().getInt("respondent_id");
        // getInt returns 0 when a key is missing, so a missing survey, section or respondent id
        // becomes 0. getArguments() must not be null, so the fragment has to be created with an
        // arguments bundle.
        surveyId = getArguments().getInt("survey_id");
        sectionId = getArguments().getInt("section_id", 0);
        position = getArguments().getInt("position", 0);
        lastSection = getArguments().getBoolean("last_section", false);
        // from_preview is copied only when true, which leaves the field at its false default
        // otherwise; the result equals a plain assignment.
        if (getArguments().getBoolean("from_preview", false)) {
            fromPreview = getArguments().getBoolean("from_preview", false);
        }

        // set skip questions variable
        if (getArguments().getIntegerArrayList("skip_list") != null) {
            // The list is copied into a HashSet, so duplicate ids collapse and the contains test
            // done for every row runs in constant time.
            skipList = new HashSet<Integer>(getArguments().getIntegerArrayList("skip_list"));
        }

        // listen whether this questions section
        // is added by from certification scheme
        isFromCertification = requireActivity().getIntent().getBooleanExtra("is_from_certification", false);

        // in case this request is coming from certification scheme
        if (isFromCertification) {
            // get the reference respondent
            // data
            referenceRespondent = (ReferenceRespondent) requireActivity().getIntent().getSerializableExtra("reference_respondent");
            // Certification extras come from the host activity's intent, not from the fragment
            // arguments. They are read only when is_from_certification is true and stay null
            // otherwise.
            certificationScheme = requireActivity().getIntent().getStringExtra("certification_scheme");
            certificationDescription = requireActivity().getIntent().getStringExtra("certification_description");
            certificationLogo = requireActivity().getIntent().getStringExtra("certification_logo");
        }
        // fetch current section record
        section = basePresenter.getSection(sectionId, surveyId);
        // fetch the current survey data
        survey = basePresenter.getSurvey(surveyId);
        // survey.getTitle() is called directly, so the repository must return a survey for
        // surveyId. The static fields expose the survey name and server id to other screens.
        StaticVariables.currentSurveyName = survey.getTitle();
        StaticVariables.currentSurveyID = String.valueOf(survey.getServerId());

        // get the questions for the given record
        questions = basePresenter.getSectionQuestions(surveyId, sectionId);

        // Fresh lists on each view creation. mandatoryList stays empty until the first press of
        // next runs checkMandatoryQuestions.
        questionActivityDone = new ExternalQuestionActivityDone();
        mandatoryList = new ArrayList<>();
        showIfList = new ArrayList<>();
        selectedBroadcast = new OtherOptionSelectedBroadcast();

        navPrevButton.setText(getResources().getString(R.string.back));

        // Preview mode turns next into a 'preview' button and hides back. It also reads
        // edit_question, so the matching row opens its editor as soon as it is built.
        if (fromPreview) {
            navNextButton.setText(getResources().getString(R.string.preview));
            navPrevButton.setVisibility(View.INVISIBLE);
            editQuestion = getArguments().getInt("edit_question", 0);
        } else {
            // Outside preview, the next button reads 'finish' on the last section. Back is hidden
            // on the section numbered 1.
            navNextButton.setText(lastSection ? getResources().getString(R.string.finish) : getResources().getString(R.string.next));
            navPrevButton.setVisibility(section.getSectionNumber() == 1 ? View.INVISIBLE : View.VISIBLE);
        }

        return view;
    }

    /**
     * Back leaves at once with 'previous'. Next first runs checkMandatoryQuestions, which sets
     * mandaoryRefresh and rebuilds the rows when a mandatory answer is missing. The 'next'
     * broadcast goes out only when the flag is left false.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.nav_cancel_btn) {
            sendNextSectionAction("previous");
        } else if (id == R.id.nav_proceed_btn) {
            checkMandatoryQuestions();
            if (!mandaoryRefresh) {
                sendNextSectionAction("next");
            }
        }
    }

    /**
     * Rebuilds the rows on every resume, so answers captured in the audio, image, map, matrix,
     * table, payment, scanner and signature activities appear when the user comes back. The
     * no-argument Handler binds to the calling thread's looper, the main one here, so
     * initQuestions runs on the UI thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        // delay the view creation by 100 ms
        new Handler().postDelayed(this::initQuestions, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Releases the shared AudioWife player that AudioPlayerDialog binds. Any exception from pause
     * or release is printed and swallowed, so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            AudioWife.getInstance().pause();
            AudioWife.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // action used to refresh or reload
    // current questions, once user clicks
    // on either next or previous buttons
    public void sendNextSectionAction(String action) {
        // Sends the navigation broadcast. It carries the action word ('previous' or 'next'), this
        // section's position, the preview flag and the current skip list, turned back into an
        // ArrayList, the same shape onCreateView reads from the 'skip_list' argument.
        Intent nextBroadcast = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
        nextBroadcast.putExtra("position", position);
        nextBroadcast.putExtra("action", action);
        nextBroadcast.putExtra("from_preview", fromPreview);
        nextBroadcast.putIntegerArrayListExtra("skip_list", new ArrayList<>(skipList));
        requireActivity().sendBroadcast(nextBroadcast);
    }

    // dynamically create the questions
    public void initQuestions() {

        // remove any initial questions
        mainContainer.removeAllViews();

        // show current fragment progress
        ((SectionsQuestionActivity) requireActivity()).showProgress(null);
        // initQuestions runs many times per screen: on resume, after each saveTextResponse, from
        // checkMandatoryQuestions, after saveJustificationNote, and from the external-activity
        // receiver. That is why it first clears the container. The cast above requires the host to
        // be SectionsQuestionActivity.
        viewLoadingProgress.bringToFront();

        // Index where the next row goes. It starts at 1 when the title row below takes index 0, so
        // the question rows keep their list order after it.
        int viewPosition = 0;
        // For surveys the repository reports as named template 51, a generated title row is
        // inserted at the top.
        if (basePresenter.isNamedTemplateSurvey(surveyId, 51)) {

            View workshopCodeView = inflater.inflate(R.layout.layout_workshop_title_view, null);
            TextView generatedTitle = workshopCodeView.findViewById(R.id.text_view_workshop_title);

            String title = basePresenter.generateWorkshopTitle(surveyId, respondentId);
            // An empty title is replaced by the placeholder resource. The contains check below
            // then styles only a real title, in green at 16sp, which relies on the placeholder
            // text containing the word 'displayed'.
            if (title.equals("")) {
                title = getString(R.string.your_workshopt_title_will_be_displayed_here);
            }

            generatedTitle.setText(title);
            if (!title.contains("displayed")) {
                generatedTitle.setTextColor(Color.parseColor("#0B9874"));
                generatedTitle.setTextSize(16);
            }

            mainContainer.addView(workshopCodeView, 0);

            viewPosition = 1;
        }

        // Walks the questions in section order. A question its show-if rules allow gets a row from
        // the builder for its type code. A hidden one has its stored responses deleted and its id
        // recorded in showIfList.
        for (final Question question : questions) {
            // show if rules
            boolean showQuestion = basePresenter.showQuestion(question, respondentId);
            if (showQuestion) {
                View inflatedView = null;
                // pick the view builder by question type code
                switch (question.getQuestionType()) {
                    // Type codes route to builders: 5 and 6 split between text box and text area,
                    // 8 to 10 share the number builder, 11 and 13 the time builder, 19 to 21 the
                    // map builder, and 24, 25 and 27 the scanner builder. Any unlisted code, 4 and
                    // 7 among them, falls to the text box builder, which treats those two itself.
                    case 1:
                        inflatedView = createSpinnerQuestion(question, viewPosition);
                        break;
                    case 2:
                        inflatedView = createRadioButtonQuestion(question, viewPosition);
                        break;
                    case 3:
                        inflatedView = createCheckboxQuestion(question, viewPosition);
                        break;
                    case 5:
                    case 6:
                        inflatedView = question.getQuestionType() == 5 ?
                                createTextBoxQuestion(question, viewPosition) :
                                createTextAreaQuestion(question, viewPosition);
                        break;
                    case 8:
                    case 9:
                    case 10:
                        inflatedView = createNumberQuestion(question, viewPosition);
                        break;
                    case 11:
                    case 13:
                        inflatedView = createTimeQuestion(question, viewPosition);
                        break;
                    case 12:
                        inflatedView = createDateQuestion(question, viewPosition);
                        break;
                    case 14:
                        inflatedView = createMonthQuestion(question, viewPosition);
                        break;
                    case 15:
                        inflatedView = createDayOfWeekQuestion(question, viewPosition);
                        break;
                    case 16:
                        inflatedView = createSignatureQuestion(question, viewPosition);
                        break;
                    case 17:
                        inflatedView = createMultipleImagesQuestion(question, viewPosition);
                        break;
                    case 18:
                        inflatedView = createAudioQuestion(question, viewPosition);
                        break;
                    case 19:
                    case 20:
                    case 21:
                        inflatedView = createMapQuestion(question, viewPosition);
                        break;
                    case 22:
                        inflatedView = createTableQuestion(question, viewPosition);
                        break;
                    case 23:
                        inflatedView = createMatrixTableQuestion(question, viewPosition);
                        break;
                    case 24:
                    case 25:
                    case 27:
                        inflatedView = createScannerQuestion(question, viewPosition);
                        break;
                    case 26:
                        inflatedView = createPaymentQuestion(question, viewPosition);
                        break;
                    case 28:
                        inflatedView = createAudioPlayerQuestion(question, viewPosition);
                        break;
                    case 1000:
                        inflatedView = createMetricQuestion(question, viewPosition);
                        break;
                    default:
                        inflatedView = createTextBoxQuestion(question, viewPosition);
                        break;
                }
                // A question that is visible again leaves showIfList, so checkMandatoryQuestions
                // checks it once more.
                showIfList = basePresenter.removeFromShowIfList(question.getServerId(), showIfList);
                // Added at viewPosition, so rows appear in question order after the optional title
                // row.
                mainContainer.addView(inflatedView, viewPosition);
                viewPosition++;
            } else {
                // delete any responses related to the given
                // question, since the question might have been
                // previously showing
                basePresenter.deleteResponses(respondentId, question.getServerId());

                // Recorded so checkMandatoryQuestions does not demand an answer to a question the
                // user cannot see. Its responses were deleted just above, so an answer given while
                // it was visible does not linger after the rules hide it.
                showIfList.add(question.getServerId());
            }
        }

        ((SectionsQuestionActivity) requireActivity()).hideProgress();

        // Tapping the bubble hides it.
        bubbleLayout.setOnClickListener(view -> {
            bubbleLayout.setVisibility(View.GONE);
        });

        // For named template 1, when checkIsDuplicate returns a LoadResponse, the profile chip
        // opens ProfileActivity with that response's respondent id, respondent context, creation
        // time and survey id. The bubble stays hidden.
        if (basePresenter.isNamedTemplateSurvey(surveyId, 1)) {

            LoadResponse response = basePresenter.checkIsDuplicate(surveyId, respondentId);
            if (response != null) {
                bubbleLayout.setVisibility(View.GONE);
                bubbleLayout.setOnClickListener(view -> {
                    bubbleLayout.setVisibility(View.GONE);
                });
                openExternal.setOnClickListener(openView -> {
                    // The chip can be tapped after the fragment is detached; the isAdded check
                    // keeps requireActivity from throwing then.
                    if (isAdded()) {
                        // create the profile intent
                        Intent detailIntent = new Intent(requireActivity(), ProfileActivity.class);
                        detailIntent.putExtra("respondent_id", response.getRespondentId());
                        detailIntent.putExtra("respondent_context", response.getRespondentContext());
                        detailIntent.putExtra("created_at", response.getCreatedAt());
                        detailIntent.putExtra("survey_id", response.getSurveyId());
                        startActivity(detailIntent);
                    }
                });
            }
        }
    }

    // method to create audio recording element
    public View createAudioQuestion(final Question question, int position) {
        // Most builders share one shape. initializeQuestionView makes the row. A skipped question
        // gets the skip layout, no edit button and no listener. An unanswered one gets an empty
        // response saved. A row matching editQuestion clicks itself once. Here, capture happens in
        // SectionAudioActivity, and the row only reports whether a recording exists.
        final View view = initializeQuestionView(question);
        final RelativeLayout container = view.findViewById(R.id.answer);
        RelativeLayout editBtnLayout = view.findViewById(R.id.edit_button);

        // check whether this question
        // should be skipped, by flow rules
        if (!skipList.contains(question.getServerId())) {
            // get any response for current question
            final Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response != null) {

                // An empty stored value shows an empty answer row; a non-empty one shows the
                // 'audio recorded' text instead of the stored value.
                View answerView = inflater.inflate(R.layout.section_item_text_layout, null);
                TextView answerText = answerView.findViewById(R.id.answer_text);
                if (TextUtils.isEmpty(response.getReponseValue())) {
                    answerText.setText("");
                } else {
                    answerText.setText(R.string.audio_recorded);
                }
                container.addView(answerView);
            } else {
                // Stores an empty value when no response exists, so a response record is in place
                // before the user opens the question. saveTextResponse is not used here because it
                // calls initQuestions, which would restart the build from inside its own loop.
                basePresenter.saveTextResponseWithoutRefresh(question,
                        "", respondentId, surveyId);
            }

            // set click listener on this view
            view.setOnClickListener(v -> {
                // use this location to also store
                // current selections
                StaticVariables.currentQuestionName = question.getTitle();
                // The static fields tell the opened screen which question it serves, so they are
                // set before the activity starts.
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                // The audio activity receives the survey, question and respondent ids. Its result
                // is picked up by the onResume rebuild when the user returns.
                Intent intent = new Intent(requireActivity(), SectionAudioActivity.class);
                intent.putExtra("survey_id", surveyId);
                intent.putExtra("question_id", question.getServerId());
                intent.putExtra("respondent_id", respondentId);
                startActivity(intent);
            });

            // if the current question id is
            // equal to the given edit question
            if (editQuestion == question.getServerId()) {
                // Edit-mode auto-open: performClick runs the listener set just above, and
                // resetting editQuestion to 0 keeps the next rebuild from opening the editor
                // again.
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                // perform click
                view.performClick();
                // reset edit variable
                editQuestion = 0;
            }
        } else {
            // Skipped rows show the skip layout, hide the edit button and get no click listener,
            // so a skipped question cannot be opened.
            container.addView(inflater.inflate(R.layout.section_item_skip_layout, null));
            editBtnLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Playback-only question. Any stored response shows an empty answer row, a missing one gets an
     * empty value saved, and tapping opens AudioPlayerDialog.
     */
    public View createAudioPlayerQuestion(final Question question, int position) {
        final View view = initializeQuestionView(question);
        final RelativeLayout container = view.findViewById(R.id.answer);
        RelativeLayout editBtnLayout = view.findViewById(R.id.edit_button);

        // check whether this question
        // should be skipped, by flow rules
        if (!skipList.contains(question.getServerId())) {
            // get any response for current question
            final Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response != null) {

                View answerView = inflater.inflate(R.layout.section_item_text_layout, null);
                TextView answerText = answerView.findViewById(R.id.answer_text);
                answerText.setText("");
                container.addView(answerView);
            } else {
                basePresenter.saveTextResponseWithoutRefresh(question,
                        "", respondentId, surveyId);
            }

            // set click listener on this view
            view.setOnClickListener(v -> {
                // use this location to also store
                // current selections
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());

                AudioPlayerDialog(question);
            });

            // if the current question id is
            // equal to the given edit question
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                // perform click
                view.performClick();
                // reset edit variable
                editQuestion = 0;
            }
        } else {
            container.addView(inflater.inflate(R.layout.section_item_skip_layout, null));
            editBtnLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * The stored value is a JSON array of option server ids. Each id becomes a '- title' line, and
     * an option flagged other == 1 adds its stored other text in brackets. For ids [12,15], where
     * 15 is the other option with text 'goats', the row reads '- Apples \n- Other \n(goats)\n'.
     */
    public View createCheckboxQuestion(final Question question, final int position) {
        final View view = initializeQuestionView(question);
        final RelativeLayout container = view.findViewById(R.id.answer);
        final View highlight = view.findViewById(R.id.highlight);
        RelativeLayout editBtnLayout = view.findViewById(R.id.edit_button);

        // check whether this question
        // should be skipped, by flow rules
        if (!skipList.contains(question.getServerId())) {
            // Any failure here, such as an unparsable value or a missing option, is logged. The
            // view is then returned without an answer, and it still opens the dialog when tapped.
            try {
                final Response response = basePresenter.getResponse(respondentId, question.getServerId());
                String decoded_value = "";
                if (response != null) {
                    // inflate the layout if is not empty
                    View answerView = inflater.inflate(R.layout.section_item_text_layout, null);
                    TextView answerText = answerView.findViewById(R.id.answer_text);
                    // A stored empty string shows an empty row; JSON parsing is attempted only on
                    // non-empty text.
                    if (!response.getReponseValue().isEmpty()) {

                        JSONArray options = new JSONArray(response.getReponseValue());
                        Option selectedOption;
                        OtherResponse otherResponse;
                        for (int i = 0; i < options.length(); i++) {
                            // Options are looked up by question id and option id together. A null
                            // option or a non-integer entry throws here and lands in the catch
                            // below.
                            selectedOption = basePresenter.getOption(question.getServerId(), options.getInt(i));
                            decoded_value += ("- " + selectedOption.getTitle() + " \n");
                            if (selectedOption.getOther() == 1) {
                                otherResponse = basePresenter.getOtherOptionResponse(question.getServerId()
                                        , respondentId, selectedOption.getServerId());
                                if (otherResponse != null) {
                                    decoded_value += ("(" + otherResponse.getResponseValue() + ")\n");
                                }
                            }
                        }
                        answerText.setText(decoded_value);
                    }
                    container.addView(answerView);
                } else {
                    basePresenter.saveTextResponseWithoutRefresh(question,
                            "", respondentId, surveyId);
                }

                // Runs for answered and unanswered checkbox questions alike. The set it returns
                // replaces skipList, so rows built after this one already see the new skips.
                skipList = basePresenter.addCheckBoxSkippedQuestions(question, respondentId, skipList);

                // set click listener on this view
                view.setOnClickListener(view1 -> {
                    checkBoxDialog(question);
                });

                // if the current question id is
                // equal to the given edit question
                if (editQuestion == question.getServerId()) {
                    // perform click
                    view.performClick();
                    // reset edit variable
                    editQuestion = 0;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                StaticVariables.saveErrorLogs(exception);
                view.setOnClickListener(view1 -> checkBoxDialog(question));
            }
        } else {
            container.addView(inflater.inflate(R.layout.section_item_skip_layout, null));
            editBtnLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Metric answers are stored as one joined string (see getConvertedResponseValue) and shown as
     * stored. An empty stored value adds no answer row.
     */
    public View createMetricQuestion(final Question question, int position) {
        final View view = initializeQuestionView(question);
        final RelativeLayout container = view.findViewById(R.id.answer);
        final View highlight = view.findViewById(R.id.highlight);
        RelativeLayout editBtnLayout = view.findViewById(R.id.edit_button);

        // check whether this question
        // should be skipped, by flow rules
        if (!skipList.contains(question.getServerId())) {
            // get any response for current question
            final Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response != null) {
                if (!response.getReponseValue().isEmpty()) {
                    View answerView = inflater.inflate(R.layout.section_item_text_layout, null);
                    TextView answerText = answerView.findViewById(R.id.answer_text);
                    answerText.setText(response.getReponseValue());
                    container.addView(answerView);
                }
            } else {
                basePresenter.saveTextResponseWithoutRefresh(question,
                        "", respondentId, surveyId);
            }

            // set click listener on this view
            view.setOnClickListener(v -> {
                // use this location to also store
                // curent selecctions
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                metricsDialog(question);
            });

            // if the current question id is
            // equal to the given edit question
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                // perform click
                view.performClick();
                // reset edit variable
                editQuestion = 0;
            }
        } else {
            container.addView(inflater.inflate(R.layout.section_item_skip_layout, null));
            editBtnLayout.setVisibility(View.GONE);
        }
        return view;
    }

    // broadcast receiver that reloads the
    // questions once an external question
    // activity is done
    private class ExternalQuestionActivityDone extends BroadcastReceiver {
        /**
         * Rebuilds every row so answers written by an external screen appear.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            initQuestions();
        }
    }

    /**
     * Reads the option id from the 'id' extra. A value of 0, which getIntExtra returns when the
     * extra is missing, is ignored.
     */
    private class OtherOptionSelectedBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Other Broadcast", " Broadcast received [Checkbox]");
            int option = intent.getIntExtra("id", 0);
            if (option != 0) {
                basePresenter.getOption(option);
            }
        }
    }


    /**
     * A payment result is stored as status and transaction id joined by '-'. Exactly two parts are
     * shown with labels, so 'PAID-77' reads 'Status : PAID' and 'Trans ID : 77'. A value with no
     * dash, or a transaction id that itself contains a dash, is shown raw.
     */
    public View createPaymentQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response == null) {
                basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
            } else {
                if (!response.getReponseValue().isEmpty()) {
                    String responseValue = response.getReponseValue();
                    String[] tranDetails = responseValue.split("-");
                    View myView = inflater.inflate(R.layout.section_item_text_layout, null);
                    TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
                    if (tranDetails.length == 2) {
                        String text = "Status : " + tranDetails[0] + "" + "\nTrans ID : " + tranDetails[1];
                        answerText.setText(text);
                    } else {
                        answerText.setText(response.getReponseValue());
                    }
                    answerLayout.addView(myView);
                }
            }

            // When Payment question is clicked
            view.setOnClickListener(view1 -> {
                Intent intent = new Intent(requireActivity(), SectionPaymentActivity.class);
                intent.putExtra("survey_id", surveyId);
                intent.putExtra("question_id", question.getServerId());
                intent.putExtra("respondent_id", respondentId);
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                startActivity(intent);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    /**
     * With no response and default value '1', today's weekday name is stored; with any other
     * default an empty value is stored. Any stored response, even an empty one, is shown as text.
     */
    public View createDayOfWeekQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());

            if (response == null) {
                String currentDate = "";
                if (question.getDefaultValue().contentEquals("1")) {
                    // DAY_OF_WEEK is 1 to 7, so it indexes daysArray directly. Turning it into a
                    // string and parsing it back leaves the number unchanged.
                    int currentDay = Integer.parseInt((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + "").trim());
                    currentDate = daysArray[currentDay];
                }
                basePresenter.saveTextResponseWithoutRefresh(question, currentDate, respondentId, surveyId);
            } else {
                View myView = inflater.inflate(R.layout.section_item_text_layout, null);
                TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
                answerText.setText(response.getReponseValue());
                answerLayout.addView(myView);
            }

            // When DayOfWeek question is clicked
            view.setOnClickListener(view1 -> {
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                dateDayOfWeekDialog(question);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    /**
     * Default value '1' stores today's date as year-month-day, zero-padding the day but not the
     * month, so day 5 of month 3 gives '<year>-3-05'. It also sets hasOldDate, a flag the first
     * spinner callback of the day-of-week and month dialogs clears.
     */
    public View createDateQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response == null) {
                String currentDate = "";
                if (question.getDefaultValue().contentEquals("1")) {
                    hasOldDate = true;
                    Calendar calendar = Calendar.getInstance();
                    String currentDay;
                    if (calendar.get(Calendar.DAY_OF_MONTH) < 10)
                        currentDay = "0" + calendar.get(Calendar.DAY_OF_MONTH);
                    else
                        currentDay = calendar.get(Calendar.DAY_OF_MONTH) + "";

                    currentDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + currentDay;
                    Log.d("Survey", "Default Date: " + currentDate);
                }

                basePresenter.saveTextResponseWithoutRefresh(question, currentDate, respondentId, surveyId);
            } else {
                View myView = inflater.inflate(R.layout.section_item_text_layout, null);
                TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
                answerText.setText(response.getReponseValue());
                answerLayout.addView(myView);
            }

            // When Date question is clicked
            view.setOnClickListener(view1 -> dateNormalDialog(question));

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    /**
     * Default value '1' stores the current month's English name from monthsArray. Calendar.MONTH
     * is zero-based, so month 0 becomes index 1, 'January'.
     */
    public View createMonthQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response == null) {
                String currentDate = "";
                if (question.getDefaultValue().contentEquals("1")) {
                    int currentMonth = Integer.parseInt((Calendar.getInstance().get(Calendar.MONTH) + "").trim());
                    currentDate = monthsArray[currentMonth + 1];
                }
                basePresenter.saveTextResponseWithoutRefresh(question, currentDate, respondentId, surveyId);
            } else {
                View myView = inflater.inflate(R.layout.section_item_text_layout, null);
                TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
                answerText.setText(response.getReponseValue());
                answerLayout.addView(myView);
            }

            // When Month question is clicked
            view.setOnClickListener(view1 -> {
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                dateMonthDialog(question);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    /**
     * A missing or empty response gets '[]' stored through saveMediaResponseWithoutRefresh. A
     * non-empty value shows the image layout and removes the question from mandatoryList.
     */
    public View createMultipleImagesQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response == null || response.getReponseValue().isEmpty()) {
                saveMediaResponseWithoutRefresh(question, "[]");
            } else {
                View myView = inflater.inflate(R.layout.section_item_image_layout, null);
                answerLayout.addView(myView);

                mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
            }

            // When Multiple Images question is clicked
            view.setOnClickListener(view1 -> {
                Intent intent = new Intent(requireActivity(), SectionImagesActivity.class);
                intent.putExtra("survey_id", surveyId);
                intent.putExtra("question_id", question.getServerId());
                intent.putExtra("respondent_id", respondentId);
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                startActivity(intent);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    /**
     * A missing, empty or '[]' value counts as no location and gets an empty value stored.
     * Anything else shows the map layout and clears the question from mandatoryList.
     */
    public View createMapQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        view.findViewById(R.id.highlight);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response == null || response.getReponseValue().isEmpty() || response.getReponseValue().equals("[]")) {
                basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
            } else {
                View myView = inflater.inflate(R.layout.section_item_map_layout, null);
                answerLayout.addView(myView);

                mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
            }

            // When Map question is clicked
            view.setOnClickListener(view1 -> {
                Intent intent = new Intent(requireActivity(), SectionMapActivity.class);
                intent.putExtra("survey_id", surveyId);
                intent.putExtra("question_id", question.getServerId());
                intent.putExtra("respondent_id", respondentId);
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                startActivity(intent);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    /**
     * Here 'answered' means at least one table row exists, read through getTableRepeatCount rather
     * than a response value. No empty response is saved for this type.
     */
    public View createMatrixTableQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);
        view.findViewById(R.id.highlight);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            if (basePresenter.getTableRepeatCount(respondentId, question.getServerId()) != 0) {
                View myView = inflater.inflate(R.layout.section_item_table_layout, null);
                answerLayout.addView(myView);

                mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
            }

            // When Matrix Table question is clicked
            view.setOnClickListener(view1 -> {
                Intent intent = new Intent(requireActivity(), SectionMatrixActivity.class);
                intent.putExtra("survey_id", surveyId);
                intent.putExtra("question_id", question.getServerId());
                intent.putExtra("respondent_id", respondentId);
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                startActivity(intent);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }


    /**
     * The value source is chosen in a fixed order: calculation, then aggregation, then copy from
     * another question, then age from a linked date question, then manual entry. Computed values
     * are shown and saved on every build, and their rows lose the edit button because showEditIcon
     * stays false; only manual entry opens numberPickerDialog.
     */
    public View createNumberQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);
        view.findViewById(R.id.highlight);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            editBtn.setVisibility(View.GONE);
            answerLayout.addView(myView);
        } else {
            // One answer row is inflated up front. Only the branches that have something to show
            // add it.
            View myView = inflater.inflate(R.layout.section_item_text_layout, null);
            TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            boolean showEditIcon = false;

            // If number question is a calculation field
            if (!question.getCalculationOperator().isEmpty()) {
                // If number question result needs more than one question's values
                if (question.getCalculationQuestionIds().split(",").length >= 2) {
                    // Needs at least two source ids: '12,15' splits into two and is calculated. A
                    // single id leaves the row blank and, since showEditIcon stays false, not
                    // editable.
                    String text = StaticVariables.getCalculationValue(question.getCalculationOperator(), basePresenter.getCalculationValues(question, respondentId));
                    answerText.setText(text);

                    // Save result's value to database
                    basePresenter.saveTextResponseWithoutRefresh(question, text, respondentId, surveyId);
                    answerLayout.addView(myView);
                }
            }
            // If number question is not a calculation field but contains aggregation
            else if (question.getAggregateTypeId() != 0) {
                // Get the referenced / aggregating question
                Question rQuestion = basePresenter.getTrimmedQuestion(question.getAggregateQuestionId());
                // When the aggregated question cannot be loaded, the answer stays empty, and that
                // empty string is still saved below.
                String numberAnswer = "";
                if (rQuestion != null) {
                    // If referenced / aggregating question is a checkbox question
                    if (rQuestion.getQuestionType() == 3) {
                        // The helper depends on the aggregated question's type: 3 reads checkbox
                        // values, 5 load response values, 2 table values with an extra argument of
                        // 1, and any other type table values without it.
                        numberAnswer = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getCheckBoxValues(question, respondentId), requireActivity());
                    }
                    // If referenced / aggregating question is a load response question
                    else if (rQuestion.getQuestionType() == 5) {
                        numberAnswer = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getLoadResponsesValues(question, respondentId), requireActivity());
                    }
                    // If referenced / aggregating question is a numeric table question
                    else if (rQuestion.getQuestionType() == 2) {
                        numberAnswer = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getTableValues(question.getAggregateQuestionId(), respondentId), requireActivity(), 1);
                    }
                    // If referenced / aggregating question is any other type
                    else {
                        numberAnswer = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(), basePresenter.getTableValues(question.getAggregateQuestionId(), respondentId), requireActivity());
                    }
                }

                answerText.setText(numberAnswer);

                // Save result's value to database
                basePresenter.saveTextResponseWithoutRefresh(question, numberAnswer, respondentId, surveyId);
                answerLayout.addView(myView);
            }
            // If number question is an copy of another question
            else if (question.getCopyReferencedQuestionId() != 0) {
                // The copied value is read again and saved on each build, so it follows later
                // changes to the source answer.
                String numberAnswer = basePresenter.getCopiedResponseValue(question, respondentId);
                answerText.setText(numberAnswer);

                // Save result's value to database
                basePresenter.saveTextResponseWithoutRefresh(question, numberAnswer, respondentId, surveyId);
                answerLayout.addView(myView);
            }
            // If number question's not a calculation field, doesn't contain aggregation and not an copy of another question
            else {
                // If number question doesn't have dependant date
                if (question.getDateQuestionId() == 0) {
                    // Manual entry without a linked date: a stored response is shown, otherwise an
                    // empty one is saved.
                    showEditIcon = true;
                    // If a response for this question exists in the database
                    if (response != null) {
                        answerText.setText(response.getReponseValue());
                        answerLayout.addView(myView);
                    }
                    // If no response for this question exists in the database
                    else {
                        basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
                    }
                }
                // If number question's dependant date exists
                else {
                    // With a linked date question, the stored date is split on '-' into year,
                    // month and day and turned into an age. The age is shown and saved on each
                    // build, so it follows edits to the date.
                    Response dateResponse = basePresenter.getResponse(respondentId, question.getDateQuestionId());
                    // If a date for this dependant question exists in the database
                    if (dateResponse != null && !dateResponse.getReponseValue().isEmpty()) {
                        // Get age between date and current date
                        String ageValue = dateResponse.getReponseValue().trim();
                        String[] dateParameters = ageValue.split("-");
                        StaticVariables staticVariables = new StaticVariables(requireActivity());
                        ageValue = staticVariables.getAgeFromDate(dateParameters) + "";
                        Log.d("Survey", "Age From Date: " + ageValue);

                        // Save age value to database
                        basePresenter.saveTextResponseWithoutRefresh(question, ageValue, respondentId, surveyId);
                        answerText.setText(ageValue);
                        answerLayout.addView(myView);
                    }
                    // No date yet, so the value is entered by hand
                    else {
                        // Until the linked date is answered, the number is entered by hand.
                        showEditIcon = true;
                    }
                }
            }

            // Update skip status of questions that depend on this value
            addValueSkippedQuestions(question, response, "");

            // Modify skip list according to the Skip criteria of concerned questions
            addTableDependentSkippedQuestions(question);

            // If the value is entered by hand
            // Then Set click listener to the number question view
            if (showEditIcon) {
                // Only manual entry gets a tap listener and the edit-mode auto-open.
                view.setOnClickListener(view1 -> {
                    numberPickerDialog(question);
                    StaticVariables.currentQuestionName = question.getTitle();
                    StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                });

                // If this section is opened by clicking edit question button
                if (editQuestion == question.getServerId()) {
                    Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                    view.performClick();
                    editQuestion = 0;
                }
            }
            // If the value is computed
            // Hide the Edit question button
            else {
                // Computed rows hide the edit button, so their value can only change through their
                // sources.
                editBtn.setVisibility(View.GONE);
            }
        }
        return view;
    }


    /**
     * The stored value is one option id, possibly in brackets, so '[42]' and '42' both look up
     * option 42. An option flagged other == 1 adds its other text on a new line in brackets.
     */
    public View createRadioButtonQuestion(Question question, int arraySize) {
        View view = initializeQuestionView(question);
        RelativeLayout answerLayout = (RelativeLayout) view.findViewById(R.id.answer);
        RelativeLayout editBtn = (RelativeLayout) view.findViewById(R.id.edit_button);
        view.findViewById(R.id.highlight);

        if (skipList.contains(question.getServerId())) {
            View myView = inflater.inflate(R.layout.section_item_skip_layout, null);
            answerLayout.addView(myView);
            editBtn.setVisibility(View.GONE);
        } else {
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response == null || response.getReponseValue().isEmpty()) {
                basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
            } else {
                View myView = inflater.inflate(R.layout.section_item_text_layout, null);
                TextView answerText = (TextView) myView.findViewById(R.id.answer_text);
                String selectedOption = response.getReponseValue();

                if (selectedOption.contains("["))
                    selectedOption = selectedOption.replace("[", "").replace("]", "");

                // parseInt needs the remaining text to be an integer. A null option leaves the
                // shown title empty.
                Option option = basePresenter.getOption(Integer.parseInt(selectedOption));
                String text = "";
                if (option != null) text = option.getTitle();
                if (option != null && option.getOther() == 1) {
                    String otherOptionResponseValue = basePresenter.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId()).getResponseValue();
                    text += "\n (" + otherOptionResponseValue + ")";
                }
                answerText.setText(text);
                answerLayout.addView(myView);
            }

            // Modify skip list according to the Skip criteria of concerned questions
            skipList = basePresenter.addRadioSkipQuestions(question, respondentId, skipList);

            // When Radio Button question is clicked
            view.setOnClickListener(view1 -> {
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                radioDialog(question);
            });

            // If this section is opened by clicking edit question button
            if (editQuestion == question.getServerId()) {
                Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
                view.performClick();
                editQuestion = 0;
            }
        }
        return view;
    }
  /**
   * Any stored response counts as answered here, even an empty one. Without one, an empty value
   * is saved without rebuilding the questions.
   */
  public View createScannerQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);
    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);


    if (!skipList.contains(question.getServerId())) {
      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      if (resp != null) {
        View row = inflater.inflate(R.layout.section_item_text_layout, null);
        TextView TVrowname = row.findViewById(R.id.answer_text);
        // Type 27 shows the 'capture successful' text instead of the stored value; the other
        // scanner types show the value itself.
        if (question.getQuestionType() == 27)
          TVrowname.setText(getResources().getString(R.string.capture_successfull));
        else
          TVrowname.setText(resp.getReponseValue());

        rlAnswerLayout.addView(row);
        // Any stored response, even an empty one, removes the question from mandatoryList here.
        mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);

      } else {

        basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
      }

      view.setOnClickListener(v -> {
        Intent intent = new Intent(requireActivity(), SectionScannerActivity.class);
        intent.putExtra("survey_id", surveyId);
        intent.putExtra("question_id", question.getServerId());
        intent.putExtra("respondent_id", respondentId);
        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
        startActivity(intent);
      });
      if (editQuestion == question.getServerId()) {
        Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
        view.performClick();
        editQuestion = 0;
      }
    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  /**
   * A non-empty stored value shows the image layout. Otherwise an empty value goes through
   * saveMediaResponseWithoutRefresh, which updates the existing record when there is one instead
   * of inserting another.
   */
  public View createSignatureQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);

    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    view.findViewById(R.id.highlight);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);

    if (!skipList.contains(question.getServerId())) {
      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      if (resp != null && !resp.getReponseValue().isEmpty()) {
        View row = inflater.inflate(R.layout.section_item_image_layout, null);
        rlAnswerLayout.addView(row);
        mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);

      } else {
        saveMediaResponseWithoutRefresh(question, "");
      }

      view.setOnClickListener(v -> {
        Intent intent = new Intent(requireActivity(), SectionSignatureActivity.class);

        intent.putExtra("survey_id", surveyId);
        intent.putExtra("question_id", question.getServerId());
        intent.putExtra("respondent_id", respondentId);

        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());

        startActivity(intent);
      });
      if (editQuestion == question.getServerId()) {
        Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
        view.performClick();
        editQuestion = 0;
      }

    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  public View createSpinnerQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);

    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);


    if (!skipList.contains(question.getServerId())) {
      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      // Expects the stored value as plain integer text of an option server id. Unlike the radio
      // builder, no brackets are stripped before parseInt.
      if (resp != null && !resp.getReponseValue().isEmpty()) {
        View row = inflater.inflate(R.layout.section_item_text_layout, null);
        TextView TVrowname = row.findViewById(R.id.answer_text);

        String title = "";
        Option option = basePresenter.getOption(Integer.parseInt(resp.getReponseValue()));
        if (option != null) {
          title = option.getTitle();
        }
        if (option != null && option.getOther() == 1) {
          String otherText = basePresenter.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId()).getResponseValue();
          title = title + "\n" + "(" + otherText + ")";
        }
        TVrowname.setText(title);
        rlAnswerLayout.addView(row);

      } else {
        basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
      }

      // Spinner and radio questions share addRadioSkipQuestions. It runs whether or not the
      // question is answered, and the returned set replaces skipList.
      skipList = basePresenter.addRadioSkipQuestions(question, respondentId, skipList);
      view.setOnClickListener(v -> {
        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
        spinnerDialog(question);
      });
      if (editQuestion == question.getServerId()) {
        Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
        view.performClick();
        editQuestion = 0;
      }

    } else {
      // Question 59312 is only skipped once; take it out of the skip list again
      for (int s = 0; s < skipList.size(); s++) {
        // The set is copied into a list so it can be indexed. At most one removal happens, and
        // break leaves the loop right after it, once the set has changed.
        if (new ArrayList<>(skipList).get(s) == 59312) {
          skipList.remove((Integer) 59312);
          break;
        }
      }
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  /**
   * In the non-skipped branch, table rows show the table layout and drop out of mandatoryList
   * here. Whether rows really exist is checked later by checkMandatoryQuestions through
   * getTableRepeatCount.
   */
  public View createTableQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);

    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);
    if (!skipList.contains(question.getServerId())) {

      basePresenter.getTableRepeatCount(respondentId, question.getServerId());
      View row = inflater.inflate(R.layout.section_item_table_layout, null);
      rlAnswerLayout.addView(row);
      mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
      view.setOnClickListener(v -> {
        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());

        Intent intent = new Intent(requireActivity(), SectionTableActivity.class);
        intent.putExtra("survey_id", surveyId);
        intent.putExtra("question_id", question.getServerId());
        intent.putExtra("respondent_id", respondentId);

        startActivity(intent);
      });
      if (editQuestion == question.getServerId()) {
        Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
        view.performClick();
        editQuestion = 0;
      }

    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  /**
   * Branches are tried in order, and only the last two, a stored answer or no answer, keep the row
   * editable. Type 7 and short text type 4 with an id prefix show a generated id; calculation,
   * aggregation and copy rows show a computed value. All of these hide the edit button.
   */
  public View createTextBoxQuestion(final Question question, final int questionNumber) {
    View view = initializeQuestionView(question);

    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);
    if (!skipList.contains(question.getServerId())) {
      boolean isDialog = true;
      View row = inflater.inflate(R.layout.section_item_text_layout, null);
      TextView TVrowname = row.findViewById(R.id.answer_text);

      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      // Type 7 generates an id only while no response exists. An empty generated value saves
      // nothing, so the next build tries again; saveLastIdValue runs on each such attempt.
      if (question.getQuestionType() == 7) {
        if (resp == null) {
          String generatedValue = getGeneratedId(question);
          // formatCodeForDisplay changes only what is shown; the raw generated value is what gets
          // saved.
          String formattedValue = generatedValue.isEmpty() ? "" : basePresenter.formatCodeForDisplay(generatedValue);
          TVrowname.setText(formattedValue);
          StaticVariables.saveLastIdValue(requireActivity(), question.getServerId());

          if (!generatedValue.isEmpty()) {
            basePresenter.saveTextResponseWithoutRefresh(question, generatedValue, respondentId, surveyId);
          }
        } else {
          String responseValue = resp.getReponseValue();
          String formattedValue = responseValue.isEmpty() ? "" : basePresenter.formatCodeForDisplay(responseValue);
          TVrowname.setText(formattedValue);
        }
        rlAnswerLayout.addView(row);
        isDialog = false;
      } else if (!(question.getCalculationOperator().isEmpty())) {
        // The same two-id rule as the number builder. With fewer ids nothing is shown, but the row
        // still loses its editor, because isDialog is cleared after the if.
        if (question.getCalculationQuestionIds().split(",").length >= 2) {
          String calculationValue = StaticVariables.getCalculationValue(question.getCalculationOperator(),
              basePresenter.getCalculationValues(question, respondentId));
          TVrowname.setText(calculationValue);
          basePresenter.saveTextResponseWithoutRefresh(question, calculationValue, respondentId, surveyId);
          rlAnswerLayout.addView(row);
        }
        isDialog = false;
      } else if (question.getAggregateTypeId() != 0) {
        // Aggregation uses the same type dispatch as createNumberQuestion. The result is saved,
        // and it is empty when the aggregated question cannot be loaded.
        Question question1 = basePresenter.getTrimmedQuestion(question.getAggregateQuestionId());
        String agregateValue = "";
        if (question1 == null) {
          agregateValue = "";
        } else if (question1.getQuestionType() == 3) {
          agregateValue = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(),
              basePresenter.getCheckBoxValues(question, respondentId), requireActivity());
        } else if (question1.getQuestionType() == 5) {
          agregateValue = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(),
              basePresenter.getLoadResponsesValues(question, respondentId), requireActivity());
        } else if (question1.getQuestionType() == 2) {
          agregateValue = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(),
              basePresenter.getTableValues(question.getAggregateQuestionId(), respondentId), requireActivity(), 1);
        } else {
          agregateValue = StaticVariables.getTableAggregateValue(question.getAggregateTypeId(),
              basePresenter.getTableValues(question.getAggregateQuestionId(), respondentId), requireActivity());
        }
        TVrowname.setText(agregateValue);
        basePresenter.saveTextResponseWithoutRefresh(question, agregateValue, respondentId, surveyId);
        rlAnswerLayout.addView(row);
        isDialog = false;
      } else if (question.getCopyReferencedQuestionId() != 0 &&
          basePresenter.getQuestion(question.getCopyReferencedQuestionId()) != null &&
          basePresenter.getQuestion(question.getCopyReferencedQuestionId()).getQuestionType() == 3) {
        // When the copied question is a checkbox question, its selections are copied as the
        // formatted string from getCheckBoxResponseString instead of the raw JSON.
        String checkValues = basePresenter.getCheckBoxResponseString(question, respondentId);

        TVrowname.setText(checkValues);
        basePresenter.saveTextResponseWithoutRefresh(question, checkValues, respondentId, surveyId);
        rlAnswerLayout.addView(row);
        isDialog = false;
      } else if (question.getCopyReferencedQuestionId() != 0) {
        String ans = basePresenter.getCopiedResponseValue(question, respondentId);
        TVrowname.setText(ans);
        basePresenter.saveTextResponseWithoutRefresh(question, ans, respondentId, surveyId);
        rlAnswerLayout.addView(row);
        isDialog = false;
      } else if (question.getShortTextType() == 4 && question.getIdPrefix() != null && !question.getIdPrefix().isEmpty()) {
        if (resp == null) {
          // Short text type 4 with a non-empty id prefix generates and formats its value the same
          // way as type 7.
          String generatedValue = getGeneratedId(question);
          String formattedValue = generatedValue.isEmpty() ? "" : basePresenter.formatCodeForDisplay(generatedValue);
          TVrowname.setText(formattedValue);
          StaticVariables.saveLastIdValue(requireActivity(), question.getServerId());
          if (!generatedValue.isEmpty()) {
            basePresenter.saveTextResponseWithoutRefresh(question, generatedValue, respondentId, surveyId);
          }
        } else {
          String responseValue = resp.getReponseValue();
          String formattedValue = responseValue.isEmpty() ? "" : basePresenter.formatCodeForDisplay(responseValue);
          TVrowname.setText(formattedValue);
        }
        rlAnswerLayout.addView(row);
        isDialog = false;
      } else if (resp != null) {
        if (question.getQuestionType() == 4) {
          // Type 4 stores a reference respondent key. The row shows that respondent's title
          // question instead, or stays blank when the key resolves to nothing.
          ReferenceRespondent referenceRespondent = basePresenter.getReferenceRespondent(resp.getReponseValue());
          if (referenceRespondent != null) {
            TVrowname.setText(referenceRespondent.getTitleQuestion());
          }
        } else {
          TVrowname.setText(resp.getReponseValue());
        }
        rlAnswerLayout.addView(row);
      } else {
        basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
      }

      // Value-based skip rules run for every text box branch, using the response read before this
      // build's saves.
      addValueSkippedQuestions(question, resp, "");
      if (isDialog) {
        view.setOnClickListener(v -> {
          StaticVariables.currentQuestionName = question.getTitle();
          StaticVariables.currentQuestionID = String.valueOf(question.getServerId());

          // Type 4 opens the load-response picker instead of the text dialog.
          if (question.getQuestionType() == 4) {
            checkLoadResponseDialog(question);
          } else {
            textBoxDialog(question);
          }
        });
        if (editQuestion == question.getServerId()) {
          view.performClick();
          editQuestion = 0;
        }
      } else {
        rlEditButton.setVisibility(View.GONE);
      }
    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  /**
   * Shared by types 11 and 13; when tapped, timeDialog picks the date-time picker or the plain
   * time picker. An empty stored value counts as unanswered and shows no row.
   */
  public View createTimeQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);
    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);


    if (!skipList.contains(question.getServerId())) {
      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      if (resp != null && !resp.getReponseValue().isEmpty()) {
        View row = inflater.inflate(R.layout.section_item_text_layout, null);
        TextView TVrowname = row.findViewById(R.id.answer_text);

        TVrowname.setText(resp.getReponseValue());
        rlAnswerLayout.addView(row);

      } else {
        basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
      }

      view.setOnClickListener(v -> {
        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());

        timeDialog(question);
      });
      if (editQuestion == question.getServerId()) {
        Log.d("Survey Section Edit", " Question Edit Id " + editQuestion);
        view.performClick();
        editQuestion = 0;
      }
    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  /**
   * Text area rows show any stored response, even an empty one, and edit through textAreaDialog.
   */
  public View createTextAreaQuestion(final Question question, final int questionNumber) {

    View view = initializeQuestionView(question);

    RelativeLayout rlAnswerLayout = view.findViewById(R.id.answer);
    RelativeLayout rlEditButton = view.findViewById(R.id.edit_button);
    view.findViewById(R.id.highlight);
    if (!skipList.contains(question.getServerId())) {
      Response resp = basePresenter.getResponse(respondentId, question.getServerId());
      if (resp != null) {
        View row = inflater.inflate(R.layout.section_item_text_layout, null);
        TextView TVrowname = row.findViewById(R.id.answer_text);

        TVrowname.setText(resp.getReponseValue());

        rlAnswerLayout.addView(row);

      } else {
        basePresenter.saveTextResponseWithoutRefresh(question, "", respondentId, surveyId);
      }

      view.setOnClickListener(v -> {
        StaticVariables.currentQuestionName = question.getTitle();
        StaticVariables.currentQuestionID = String.valueOf(question.getServerId());

        textAreaDialog(question);
      });
      if (editQuestion == question.getServerId()) {
        view.performClick();
        editQuestion = 0;
      }

    } else {
      View row = inflater.inflate(R.layout.section_item_skip_layout, null);
      rlEditButton.setVisibility(View.GONE);
      rlAnswerLayout.addView(row);
    }
    return view;
  }

  /**
   * Main save path for dialog answers. It inserts or updates the response, drops the question from
   * mandatoryList, passes the value to saveReferenceQuestionResponse and reduceStockQuestionValue,
   * and deletes any justification note. It then calls initQuestions, so each dialog save rebuilds
   * every row and runs all skip and show-if rules again.
   */
  public void saveTextResponse(Question question, String value) {
    Response resp = basePresenter.getResponse(respondentId, question.getServerId());
    // The fourth argument is 0 here and 1 in saveMediaResponseWithoutRefresh; the other arguments
    // are the same.
    if (resp == null)
      basePresenter.saveResponse(surveyId, respondentId, question.getServerId(), 0, value, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
    else
      basePresenter.updateResponse(resp.getId(), value, null, 0);

    if (mandatoryList.contains(question.getServerId())) {
      mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
    }
    // Integer.parseInt(selectedRadioValue) throws unless the field holds integer text. It starts
    // as '0' and is set from option ids by spinnerDialog and radioDialog.
    basePresenter.saveReferenceQuestionResponse(value, question, respondentId, surveyId, Integer.parseInt(selectedRadioValue), selectedCheckboxValue);

    basePresenter.reduceStockQuestionValue(question, value, respondentId);

    // A saved answer replaces any justification note for this question.
    basePresenter.deleteJustNote(question.getServerId(), respondentId);

    // Rebuild comes last, after all writes, so the rows reflect the new value and the skip and
    // show-if rules it affects.
    initQuestions();
  }

  /**
   * Only inserts or updates the response: no mandatory update, no reference or stock handling and
   * no rebuild. That lets builders call it while initQuestions is still running.
   */
  public void saveMediaResponseWithoutRefresh(Question question, String value) {
    Response resp = basePresenter.getResponse(respondentId, question.getServerId());
    if (resp == null)
      basePresenter.saveResponse(surveyId, respondentId, question.getServerId(), 1, value, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
    else
      basePresenter.updateResponse(resp.getId(), value, null, 0);

  }

  /**
   * Builds the common row every builder starts from: number, title, and the background that marks
   * an unanswered mandatory question. It also prunes mandatoryList for questions that have data or
   * a justification note, so the error background goes away once the user has answered.
   */
  public View initializeQuestionView(Question question) {
    View view = inflater.inflate(R.layout.section_item_layout, null);


    NestedScrollView scrollerInner = view.findViewById(R.id.scroller_inner);
    TextView TVquestionNumber = view.findViewById(R.id.question_number);
    TextView TVquestionAlt = view.findViewById(R.id.question_alt);
    TextView TVquestion = view.findViewById(R.id.question);
    // This local mainContainer is the row's own background container and shadows the fragment
    // field of the same name.
    RelativeLayout mainContainer = view.findViewById(R.id.main_container);

    TVquestionNumber.setText(question.getQuestionNumber() + "");
    TVquestion.setText(question.getTitle());


    scrollerInner.setScrollBarFadeDuration(0);
    // Titles of 500 characters or more go into question_alt with the scroller shown; shorter
    // titles use the plain question view.
    if (question.getTitle().length() >= 500) {
      TVquestionAlt.setText(question.getTitle());
      scrollerInner.setVisibility(View.VISIBLE);
      TVquestion.setVisibility(View.GONE);
    } else {
      scrollerInner.setVisibility(View.GONE);
      TVquestion.setVisibility(View.VISIBLE);
    }

    // dataAvailable also receives skipList. A true result, or an existing justification note,
    // removes the question from mandatoryList.
    if (basePresenter.dataAvailable(question, respondentId, skipList)) {
      mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
    } else if (basePresenter.getJustNote(question.getServerId(), respondentId) != null) {
      mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
    }

    // The error background needs all three: a mandatory check has run, the question is still
    // listed, and it is not skipped.
    if (mandaoryRefresh && mandatoryList.contains(question.getServerId()) && !skipList.contains(question.getServerId())) {
      mainContainer.setBackgroundResource(R.drawable.preview_item_background1_error);
    } else {
      mainContainer.setBackgroundResource(R.drawable.preview_item_background1);
    }

    return view;
  }

    //========================================================
    //Text box types:
    // 1 = Normal Text
    // 2 = Names
    // 3 = Email
    //========================================================

    public void textBoxDialog(final Question question) {
        // Dialog for short text questions. Short text type 2 shows last-name and other-names
        // fields, type 3 an email field, and anything else one plain field. Which layout is
        // visible decides how the answer is read and saved.
        View textBoxQuestionView = inflater.inflate(R.layout.section_dialog_text_layout, null);
        final Dialog viewDialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewDialog.setContentView(textBoxQuestionView);
        viewDialog.setCancelable(true);

        final TextView questionNumber = (TextView) textBoxQuestionView.findViewById(R.id.question_number);
        final TextView questionTitle = (TextView) textBoxQuestionView.findViewById(R.id.question);
        final EditText answer = (EditText) textBoxQuestionView.findViewById(R.id.answer);
        final TextInputLayout answerTIL = (TextInputLayout) textBoxQuestionView.findViewById(R.id.answer_til);
        final LinearLayout namesLayout = (LinearLayout) textBoxQuestionView.findViewById(R.id.names_layout);
        final TextInputLayout l_nameTIL = (TextInputLayout) textBoxQuestionView.findViewById(R.id.l_name_til);
        final TextInputLayout other_nameTIL = (TextInputLayout) textBoxQuestionView.findViewById(R.id.other_til);
        final EditText l_name = (EditText) textBoxQuestionView.findViewById(R.id.l_name);
        final EditText other_names = (EditText) textBoxQuestionView.findViewById(R.id.other);
        final TextView errorText = (TextView) textBoxQuestionView.findViewById(R.id.error_text);
        final Button doneButton = (Button) textBoxQuestionView.findViewById(R.id.done_button);
        final Button justNoteButton = (Button) textBoxQuestionView.findViewById(R.id.just_note_btn);
        doneButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNoteButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        answer.setInputType((InputType.TYPE_CLASS_TEXT));
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionTitle.setTypeface(tf, Typeface.BOLD);

        answer.setTypeface(tf);
        l_name.setTypeface(tf);
        other_names.setTypeface(tf);
        doneButton.setTypeface(tf);
        justNoteButton.setTypeface(tf);

        final int pnum = question.getQuestionNumber();
        // set title
        questionNumber.setText("" + pnum);
        questionTitle.setText(question.getTitle());
        Log.d("Survey short text type", "" + question.getShortTextType());
        // Type 2 hides the single field, shows the two name fields and gives focus to the last
        // name.
        if (question.getShortTextType() == 2) {
            Log.e("Trave 12", "Got herer");
            answer.setVisibility(View.GONE);
            namesLayout.setVisibility(View.VISIBLE);
            l_name.requestFocus();
            l_name.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            other_names.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        } else if (question.getShortTextType() == 3) {
            Log.e("Trave 13", "Got herer");
            answer.setVisibility(View.VISIBLE);
            namesLayout.setVisibility(View.GONE);
            answer.requestFocus();
            answer.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            Log.e("Trave 14", "Got herer");
            answer.setVisibility(View.VISIBLE);
            namesLayout.setVisibility(View.GONE);
            answer.requestFocus();
        }
        //find existing responses
        Response r = basePresenter.getResponse(respondentId, question.getServerId());
        if (r != null) {
            if (namesLayout.getVisibility() == View.GONE)
                answer.setText(r.getReponseValue());
            else {
                // Names are stored as the last name followed by the other names, separated by
                // spaces, and split back here: 'Doe Jane Ann' gives last name 'Doe' and other
                // names 'Jane Ann'.
                String[] res = r.getReponseValue().split(" ");
                if (res.length > 0) {
                    l_name.setText(res[0]);
                    if (res.length > 1) {
                        String others = "";
                        int index = 0;
                        // Every part after the first is appended with a trailing space, which trim
                        // removes at the end.
                        for (String s : res) {
                            if (index > 0)
                                others = others + s + " ";
                            index++;
                        }
                        other_names.setText(others.trim());

                    }
                }
            }
        }

        viewDialog.show();
        // Done rules depend on getMandatory. A value of 1 requires an answer, plus a valid email
        // for type 3. A value of 2 saves whatever is entered and asks for a justification note
        // when it is empty and none exists. Any other value runs the full validated() checks. An
        // error leaves the dialog open.
        doneButton.setOnClickListener(v -> {
            final String txt = answer.getText().toString().trim();
            if (question.getMandatory() == 1) {
                if (question.getShortTextType() == 3 && !StaticVariables.validateEmail(answer.getText().toString().trim())) {
                    answerTIL.setError("Email format is invalid");
                } else {
                    if (namesLayout.getVisibility() == View.GONE) {
                        if (txt.isEmpty()) {
                            answerTIL.setError(requireActivity().getResources().getString(R.string.question_is_mandatory));
                        } else {
                            saveTextResponse(question, txt);
                            viewDialog.dismiss();
                        }
                    } else {
                        String l_name_str = l_name.getText().toString().trim();
                        if (l_name_str.isEmpty()) {
                            l_nameTIL.setError(requireActivity().getResources().getString(R.string.provide_l_name));
                        } else {
                            l_nameTIL.setError(null);
                            // Saved as the untrimmed last name, a space, and the trimmed other
                            // names.
                            saveTextResponse(question, l_name.getText().toString() + " " + other_names.getText().toString().trim());
                            viewDialog.dismiss();
                        }
                    }
                }
            } else if (question.getMandatory() == 2) {
                if (question.getShortTextType() == 3 && !StaticVariables.validateEmail(answer.getText().toString().trim())) {
                    answerTIL.setError("Email format is invalid");
                } else {
                    JustNote justNote = basePresenter.getJustNote(question.getServerId(), respondentId);
                    if (namesLayout.getVisibility() == View.GONE) {
                        final String txtLoad = answer.getText().toString().trim();
                        // For mandatory 2, the value is saved first, even when empty, and only
                        // then is the justification prompt shown.
                        saveTextResponse(question, txtLoad);
                        if (txtLoad.isEmpty()) {
                            if (justNote == null) {
                                viewDialog.dismiss();
                                showJustificationNoteDialog(question);
                            } else
                                viewDialog.dismiss();
                        } else {
                            // A non-empty answer deletes any earlier justification note.
                            basePresenter.deleteJustNote(question.getServerId(), respondentId);
                            viewDialog.dismiss();
                        }
                    } else {
                        final String name = (l_name.getText().toString() + " " + other_names.getText().toString().trim()).trim();
                        saveTextResponse(question, name);
                        if (l_name.getText().toString().trim().isEmpty()) {
                            // With no last name, other names typed alone are cleared and saved
                            // again, so the stored name becomes empty before the note prompt.
                            if (!other_names.getText().toString().isEmpty()) {
                                other_names.setText("");
                                //Erase name from database as well

                                saveTextResponse(question, (l_name.getText().toString() + " " + other_names.getText().toString().trim()).trim());
                            }

                            if (justNote == null) {
                                viewDialog.dismiss();
                                showJustificationNoteDialog(question);
                            } else
                                viewDialog.dismiss();
                        } else {
                            basePresenter.deleteJustNote(question.getServerId(), respondentId);
                            viewDialog.dismiss();
                        }
                    }
                }
            } else {
                // Optional questions: other names without a last name are rejected, and a plain
                // text answer must pass validated(), which sets its own error message.
                if (namesLayout.getVisibility() == View.VISIBLE && l_name.getText().toString().trim().isEmpty() && !other_names.getText().toString().isEmpty())
                    l_nameTIL.setError(requireActivity().getResources().getString(R.string.provide_l_name));
                else if (namesLayout.getVisibility() == View.GONE && !validated(question, answer, txt, answerTIL)) {
                    Log.e("Trave 3", "Got herer");
                } else {
                    // Saves the trimmed text, or the joined name when the names layout is showing.
                    saveTextResponse(question, namesLayout.getVisibility() == View.GONE ? answer.getText().toString().trim() : l_name.getText().toString() + " " + other_names.getText().toString().trim());
                    viewDialog.dismiss();
                }
            }
        });
        justNoteButton.setOnClickListener(view -> {
        });
    }

    /**
     * Text area dialog. Mandatory 1 rejects an empty string but accepts whitespace, since that
     * check does not trim. Mandatory 2 trims before testing and offers a justification note. The
     * value saved is the text exactly as typed.
     */
    public void textAreaDialog(final Question question) {
        View textAreaQuestionView = inflater.inflate(R.layout.section_dialog_textarea_layout, null);
        final Dialog viewDialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewDialog.setContentView(textAreaQuestionView);
        viewDialog.setCancelable(true);

        final TextView questionNumber = (TextView) textAreaQuestionView.findViewById(R.id.question_number);
        final TextView questionTitle = (TextView) textAreaQuestionView.findViewById(R.id.question);
        final EditText answer = (EditText) textAreaQuestionView.findViewById(R.id.answer);
        final TextView errorText = (TextView) textAreaQuestionView.findViewById(R.id.error_text);
        final Button doneButton = (Button) textAreaQuestionView.findViewById(R.id.done_button);
        final Button justNoteButton = (Button) textAreaQuestionView.findViewById(R.id.just_note_btn);
        doneButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNoteButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        answer.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionTitle.setTypeface(tf, Typeface.BOLD);
        answer.setTypeface(tf);
        errorText.setTypeface(tf);
        doneButton.setTypeface(tf);
        justNoteButton.setTypeface(tf);

        final int pnum = question.getQuestionNumber();
        // set title
        questionNumber.setText("" + pnum);
        questionTitle.setText(question.getTitle());

        //find existing responses
        Response r = basePresenter.getResponse(respondentId, question.getServerId());
        // Prefills the stored response, even an empty one.
        if (r != null)
            answer.setText(r.getReponseValue());

        viewDialog.show();
        doneButton.setOnClickListener(v -> {
            String txt = answer.getText().toString();
            if (question.getMandatory() == 1 && txt.isEmpty()) {
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                errorText.setVisibility(View.VISIBLE);
            } else if (question.getMandatory() == 2 && txt.trim().isEmpty()) {
                JustNote justNote = basePresenter.getJustNote(question.getServerId(), respondentId);
                if (justNote == null) {
                    errorText.setError(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    viewDialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    viewDialog.dismiss();
            } else {
                saveTextResponse(question, txt);
                viewDialog.dismiss();
            }
        });

        justNoteButton.setOnClickListener(view -> {
        });
    }

    /**
     * Play Audio track.
     */

    public void AudioPlayerDialog(final Question question) {
        question.setMainQuestionId(3);
        // Binds the process-wide AudioWife player to this dialog's play, pause, seek bar and time
        // views; onDestroy releases it.
        View audioQuestionView = inflater.inflate(R.layout.section_dialog_audio_player_layout, null);
        final Dialog viewDialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        viewDialog.setContentView(audioQuestionView);
        viewDialog.setCancelable(true);

        final TextView questionNumber = (TextView) audioQuestionView.findViewById(R.id.question_number);
        final TextView questionTitle = (TextView) audioQuestionView.findViewById(R.id.question);
        final Button doneButton = (Button) audioQuestionView.findViewById(R.id.done_button);

        ImageView playButton = (ImageView) audioQuestionView.findViewById(R.id.play_button);
        ImageView pauseButton = (ImageView) audioQuestionView.findViewById(R.id.pause_button);
        TextView runtime = (TextView) audioQuestionView.findViewById(R.id.runtime);
        TextView totalTime = (TextView) audioQuestionView.findViewById(R.id.total_time);
        SeekBar mediaSeekbar = (SeekBar) audioQuestionView.findViewById(R.id.media_seekbar);

        // The track is a fixed file in the app's external files directory.
        // getExternalFilesDir(null) returns null when shared storage is unavailable, and this line
        // then throws.
        Uri uri = Uri.fromFile(new File(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Audios/" + "spiritleadme" + ".mp3"));
        AudioWife.getInstance()
                .init(requireActivity(), uri)
                .setPlayView(playButton)
                .setPauseView(pauseButton)
                .setSeekBar(mediaSeekbar)
                .setRuntimeView(runtime)
                .setTotalTimeView(totalTime);

        Drawable playD = getResources().getDrawable(R.drawable.ic_play);
        Drawable pauseD = getResources().getDrawable(R.drawable.ic_pause);

        // Both icons are tinted with the theme's primary color.
        playD.setColorFilter(new ThemeSwitcher(requireActivity()).setColorPrimary(), PorterDuff.Mode.SRC_ATOP);
        pauseD.setColorFilter(new ThemeSwitcher(requireActivity()).setColorPrimary(), PorterDuff.Mode.SRC_ATOP);
        playButton.setImageDrawable(playD);
        pauseButton.setImageDrawable(pauseD);
        doneButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionTitle.setTypeface(tf, Typeface.BOLD);
        doneButton.setTypeface(tf);
        final int pnum = question.getQuestionNumber();
        // set title
        questionNumber.setText("" + pnum);
        questionTitle.setText(question.getTitle());

        viewDialog.show();
        // Done only pauses; the player stays bound until onDestroy releases it.
        doneButton.setOnClickListener(view -> {
            viewDialog.dismiss();
            AudioWife.getInstance().pause();
        });
    }

    /////////// SINGLE CHOICE //////////////////////////

    /**
     * Spinner view for showing options
     */

    public void spinnerDialog(final Question question) {
        // Single-choice dialog with a spinner. The selection lives in each Option's selected flag,
        // set when the dialog opens and by the spinner callback. The done handler reads the choice
        // back from those flags rather than from the spinner.
        View spinnerQuestionView = inflater.inflate(R.layout.section_dialog_spinner_layout, null);
        final Dialog viewDialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewDialog.setContentView(spinnerQuestionView);
        viewDialog.setCancelable(true);

        final TextView questionNumber = (TextView) spinnerQuestionView.findViewById(R.id.question_number);
        final TextView questionTitle = (TextView) spinnerQuestionView.findViewById(R.id.question);
        final Spinner optionsSpinner = (Spinner) spinnerQuestionView.findViewById(R.id.spinner);
        final TextView errorText = (TextView) spinnerQuestionView.findViewById(R.id.error_text);
        final Button doneButton = (Button) spinnerQuestionView.findViewById(R.id.done_button);
        // Becomes the shared other-text field that showOtherResponseTextField and
        // saveOtherOptionResponse use.
        otherOptionEditText = (EditText) spinnerQuestionView.findViewById(R.id.other_response_text);

        doneButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionTitle.setTypeface(tf, Typeface.BOLD);
        errorText.setTypeface(tf);
        doneButton.setTypeface(tf);
        final int pnum = question.getQuestionNumber();
        // set title
        questionNumber.setText("" + pnum);
        questionTitle.setText(question.getTitle());
        // Options are filtered for this respondent, and index 0 receives a placeholder, so spinner
        // positions are one ahead of the filtered list.
        final ArrayList<Option> options = basePresenter.getFilteredOptions(question, respondentId);
        //Add hint on top of spinner
        options.add(0, new Option("- - -"));
        final SpinnerAdapter adapter = new SpinnerAdapter(options, requireActivity());
        optionsSpinner.setAdapter(adapter);

        //find existing responses
        Response r = basePresenter.getResponse(respondentId, question.getServerId());
        // Marks the stored option as selected and moves the spinner to it. The stored value must
        // be plain integer text.
        if (r != null && !r.getReponseValue().isEmpty()) {
            int serId = Integer.parseInt(r.getReponseValue());
            int index = 0;
            for (Option opt : options) {
                if (opt.getServerId() == serId) {
                    optionsSpinner.setSelection(index);
                    opt.setSelected(true);
                }
                index++;
            }
        }

        // A spinner also reports its initial selection once laid out, so this runs when the dialog
        // opens and shows the other field if the stored option needs it.
        optionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                // Only one option stays flagged: all are cleared before the chosen one is set.
                for (Option o : options) {
                    o.setSelected(false);
                }
                Option selectedOption = options.get(arg2);
                selectedOption.setSelected(true);
                showOtherResponseTextField(question, selectedOption, selectedOption.isSelected());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        viewDialog.show();

        doneButton.setOnClickListener(v -> {
            int respId = 0;
            Option option = null;
            // If several flags were set, the last one in list order wins.
            for (Option o : options) {
                if (o.isSelected()) {
                    respId = o.getServerId();
                    option = o;
                }
            }
            String selectedValue = String.valueOf(respId);
            // A selected server id of 0 counts as no answer.
            if (question.getMandatory() == 1 && respId == 0) {
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                errorText.setVisibility(View.VISIBLE);
            } else if (question.getMandatory() == 2 && respId == 0) {
                JustNote justNote = basePresenter.getJustNote(question.getServerId(), respondentId);
                if (justNote == null) {
                    errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    viewDialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    viewDialog.dismiss();
            } else {
                // An other option needs its text. saveOtherOptionResponse saves both, and the
                // dialog stays open with an error when the text is empty.
                if (option != null && option.getOther() == 1) {
                    if (saveOtherOptionResponse(question, option)) {
                        viewDialog.dismiss();
                    }
                } else {
                    // selectedRadioValue is set before saving because saveTextResponse passes it
                    // on to saveReferenceQuestionResponse.
                    selectedRadioValue = selectedValue;
                    saveTextResponse(question, selectedValue);
                    viewDialog.dismiss();
                }
            }
        });
    }

    public int dpToPx(int dp) {
        // Scales by the density bucket. With density 2.0, 10 dp gives 20 px.
        return Math.round(dp * requireActivity().getResources().getDisplayMetrics().density);
    }

    /***********
     * Radio Dialog
     */

    public void radioDialog(final Question question) {

        // Single-choice dialog built from radio buttons, one per filtered option in list order. A
        // button's index in the group equals its option's index, which the check listener relies
        // on.
        View radioButtonQuestionView = inflater.inflate(R.layout.section_dialog_radio_layout, null);
        final Dialog viewDialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewDialog.setContentView(radioButtonQuestionView);
        viewDialog.setCancelable(true);
        final ScrollView scroller = (ScrollView) radioButtonQuestionView.findViewById(R.id.scroller_inner);
        final TextView questionNumber = (TextView) radioButtonQuestionView.findViewById(R.id.question_number);
        final TextView questionTitle = (TextView) radioButtonQuestionView.findViewById(R.id.question);
        final TextView questionTitle2 = (TextView) radioButtonQuestionView.findViewById(R.id.question_alt);
        final RadioGroup optionsRG = (RadioGroup) radioButtonQuestionView.findViewById(R.id.radio_group);
        final TextView errorText = (TextView) radioButtonQuestionView.findViewById(R.id.error_text);
        final Button doneButton = (Button) radioButtonQuestionView.findViewById(R.id.done_button);
        final Button justNoteButton = (Button) radioButtonQuestionView.findViewById(R.id.just_note_btn);
        otherOptionEditText = (EditText) radioButtonQuestionView.findViewById(R.id.other_response_text);
        justNoteButton.setTypeface(tf);
        scroller.setScrollBarFadeDuration(0);
        doneButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNoteButton.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionTitle.setTypeface(tf, Typeface.BOLD);
        errorText.setTypeface(tf);
        doneButton.setTypeface(tf);
        final int pnum = question.getQuestionNumber();
        /// set title
        questionNumber.setText("" + pnum);
        // Titles under 450 characters use the alternate text view; longer ones go into the
        // scroller. The question row itself uses 500 as its limit.
        if (question.getTitle().length() < 450) {
            questionTitle2.setText(question.getTitle());
            scroller.setVisibility(View.GONE);
            questionTitle2.setVisibility(View.VISIBLE);
        } else {
            questionTitle.setText(question.getTitle());
            scroller.setVisibility(View.VISIBLE);
            questionTitle2.setVisibility(View.GONE);
        }
        //Retrieve options
        final ArrayList<Option> options = basePresenter.getFilteredOptions(question, respondentId);

        //find existing responses
        int serVerId = 0;
        Response r = basePresenter.getResponse(respondentId, question.getServerId());
        if (r != null && !r.getReponseValue().isEmpty()) {
            // The stored value must be plain integer text here; no brackets are stripped.
            serVerId = Integer.parseInt(r.getReponseValue());
        }
        optionsRG.removeAllViews();
        int index = 0;
        // Buttons are added in option order, and the stored option is both checked and flagged, so
        // done works even if the user changes nothing.
        for (Option opt : options) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_question_item, null);
            radioButton.setText(opt.getTitle());
            optionsRG.addView(radioButton, index++);
            if (opt.getServerId() == serVerId) {
                radioButton.setChecked(true);
                opt.setSelected(true);
            }
        }

        optionsRG.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button back to its option by child index.
            int checkedIndex = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
            for (Option o : options) {
                o.setSelected(false);
            }
            Option selectedOption = options.get(checkedIndex);
            selectedOption.setSelected(true);
            showOtherResponseTextField(question, selectedOption, selectedOption.isSelected());
        });

        viewDialog.show();
        doneButton.setOnClickListener(v -> {
            int respId = 0;
            Option option = null;
            for (Option option1 : options) {
                if (option1.isSelected()) {
                    respId = option1.getServerId();
                    option = option1;
                }
            }
            String selectedValue = String.valueOf(respId);
            if (question.getMandatory() == 1 && respId == 0) {
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                errorText.setVisibility(View.VISIBLE);
            } else if (question.getMandatory() == 2 && respId == 0) {
                JustNote justNote = basePresenter.getJustNote(question.getServerId(), respondentId);
                if (justNote == null) {
                    errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    viewDialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    viewDialog.dismiss();

            } else {
                if (option != null && option.getOther() == 1) {
                    if (saveOtherOptionResponse(question, option)) {
                        viewDialog.dismiss();
                    }

                } else {
                    selectedRadioValue = selectedValue;
                    saveTextResponse(question, selectedValue);
                    viewDialog.dismiss();
                }
            }
        });
        justNoteButton.setOnClickListener(view -> {
        });
    }


    /**
     * Number entry dialog. The input type follows getNumberTypeId: 1 and 2 give integer keyboards,
     * 9 decimal, 4 phone. A question of type 9 gets the decimal keyboard whatever its number type.
     * Other ids keep whatever input type the layout sets.
     */
    public void numberPickerDialog(final Question question) {
        View view = inflater.inflate(R.layout.section_dialog_text_layout, null);
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView question_number = (TextView) view.findViewById(R.id.question_number);
        TextView question_text = (TextView) view.findViewById(R.id.question);
        final EditText answer = (EditText) view.findViewById(R.id.answer);
        final TextInputLayout answer_til = (TextInputLayout) view.findViewById(R.id.answer_til);
        Button done = (Button) view.findViewById(R.id.done_button);
        Button just_note = (Button) view.findViewById(R.id.just_note_btn);
        done.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        just_note.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        final int number_type_id = question.getNumberTypeId();
        final int question_type = question.getQuestionType();
        if (number_type_id == 1) {
            answer.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (number_type_id == 2) {
            answer.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (number_type_id == 9) {
            answer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (number_type_id == 4) {
            answer.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        if (question_type == 9) {
            answer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        question_number.setTypeface(tf, Typeface.BOLD);
        question_text.setTypeface(tf, Typeface.BOLD);
        answer.setTypeface(tf);
        done.setTypeface(tf);
        just_note.setTypeface(tf);
        question_number.setText("" + question.getQuestionNumber());
        question_text.setText(question.getTitle());

        Response response = basePresenter.getResponse(respondentId, question.getServerId());
        if (response != null) {
            answer.setText(response.getReponseValue());
        }

        dialog.show();

        done.setOnClickListener(v -> {
            // A comma is accepted as the decimal separator for number type 9 only, so '3,5'
            // becomes '3.5'.
            String valueAnswer = answer.getText().toString();
            // Decimal numbers accept a comma as the decimal separator
            if (valueAnswer.contains(",") && (number_type_id == 9))
                valueAnswer = valueAnswer.replace(",", ".");

            // Mandatory 1 rejects an empty field. Mandatory 2 with a blank field offers a
            // justification note instead of saving.
            if (question.getMandatory() == 1 && valueAnswer.isEmpty()) {
                answer_til.setError(requireActivity().getResources().getString(R.string.question_is_mandatory));
            } else if (question.getMandatory() == 2 && valueAnswer.trim().isEmpty()) {
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    answer_til.setError(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    dialog.dismiss();
            } else if (valueAnswer.isEmpty() || validated(question, answer, valueAnswer, answer_til)) {
                // Number type 9 values are normalised through Double: '3.50' becomes '3.5' and '7'
                // becomes '7.0'. Dividing by 1 leaves the value unchanged, and text that does not
                // parse is saved as typed.
                if (number_type_id == 9) {
                    try {
                        double number = Double.parseDouble(valueAnswer.trim()) / 1;
                        valueAnswer = String.valueOf(number);
                    } catch (NumberFormatException e) {
                    }

                }
                // An empty optional answer reaches this save without validation and stores an
                // empty value.
                saveTextResponse(question, valueAnswer);
                dialog.dismiss();
            }

        });
        just_note.setOnClickListener(v -> {

        });


    }

    /**
     * Multiple-choice dialog. Stored JSON ids preselect options and reveal the other text of any
     * selected other option. The adapter reports check changes to onCheckChangedListener.
     */
    public void checkBoxDialog(final Question question) {
        View view = inflater.inflate(R.layout.section_dialog_checkbox_layout, null);
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView question_number = (TextView) view.findViewById(R.id.question_number);
        TextView question_text = (TextView) view.findViewById(R.id.question);
        checkboxListView = (ListView) view.findViewById(R.id.list);
        TextView error_text = (TextView) view.findViewById(R.id.error_text);
        Button done = (Button) view.findViewById(R.id.done_button);
        Button just_note = (Button) view.findViewById(R.id.just_note_btn);
        otherOptionEditText = (EditText) view.findViewById(R.id.other_response_text);

        question_number.setTypeface(tf, Typeface.BOLD);
        question_text.setTypeface(tf, Typeface.BOLD);
        error_text.setTypeface(tf);
        done.setTypeface(tf);
        just_note.setTypeface(tf);
        question_number.setText("" + question.getQuestionNumber());
        question_text.setText(question.getTitle());
        ArrayList<Option> answers = basePresenter.getFilteredOptions(question, respondentId);

        final Response response = basePresenter.getResponse(respondentId, question.getServerId());
        if (response != null) {
            try {
                String selections = response.getReponseValue();
                if (!selections.isEmpty()) {
                    // The stored JSON is parsed, and each id is matched against every option. A
                    // failure is logged, and the dialog opens with whatever was preselected before
                    // it.
                    JSONArray selectedOptions = new JSONArray(selections);
                    for (int i = 0; i < selectedOptions.length(); i++) {
                        for (Option option : answers) {
                            if (option.getServerId() == selectedOptions.getInt(i)) {
                                option.setSelected(true);
                                if (option.getOther() == 1) {
                                    otherOptionEditText.setVisibility(View.VISIBLE);
                                    OtherResponse otherResponse = basePresenter.getOtherOptionResponse(question.getServerId(), respondentId, option.getServerId());
                                    otherOptionEditText.setText(otherResponse == null ? "" : otherResponse.getResponseValue());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                StaticVariables.saveErrorLogs(e);
            }
        }

        checkboxAdapter = new CheckboxAdapter(answers, requireActivity(), (listeners, currentItem, isChecked) -> onCheckChangedListener(currentItem, question, isChecked), false);

        checkboxListView.setAdapter(checkboxAdapter);
        dialog.show();
        done.setOnClickListener(v -> {
            // Done checks run in order: mandatory 1, mandatory 2 with the note prompt, list length
            // rules through validated(), then other text.
            if (question.getMandatory() == 1 && checkboxAdapter.getSelectedCount() == 0) {
                error_text.setVisibility(View.VISIBLE);
                error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
            } else if (question.getMandatory() == 2 && checkboxAdapter.getSelectedCount() == 0) {
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    dialog.dismiss();
            } else if (!validated(question, error_text, checkboxAdapter)) {
                // validated() writes its message into error_text; this line only makes it visible.
                error_text.setVisibility(View.VISIBLE);
            } else if (selectedIdsContainOther(checkboxAdapter, question)) {
            } else {
                // Reached after selectedIdsContainOther returned false. If an other option was
                // selected, saveOtherOptionResponse has already saved that option's id alone, and
                // this save overwrites it with the full array. For ids 3 and 8 the value is
                // '[3,8]'. No selection stores an empty string, not '[]'.
                ArrayList<Integer> selectedIds = checkboxAdapter.getSelectedIds();
                String selectedCheckboxValue = "";

                if (selectedIds.size() > 0) {
                    JSONArray jsonArray = new JSONArray(selectedIds);
                    selectedCheckboxValue = jsonArray.toString();
                }

                // Set before saving so that saveTextResponse hands it to
                // saveReferenceQuestionResponse.
                this.selectedCheckboxValue = selectedCheckboxValue;
                saveTextResponse(question, selectedCheckboxValue);
                dialog.dismiss();
            }

        });
        just_note.setOnClickListener(v -> {

        });

    }

    /**
     * Picker for load-response questions. It lists responses of the survey given by
     * getLoadSurveysId, lets the user search them, and saves the id string of the first selected
     * one. Loading runs on a worker thread behind a progress dialog.
     */
    public void checkLoadResponseDialog(final Question question) {
        final int loadSurveyId = question.getLoadSurveysId();
        final View header = getLayoutInflater().inflate(R.layout.list_header_load_survey_response, null);
        View view = inflater.inflate(R.layout.section_dialog_checkbox_layout, null);
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView question_number = (TextView) view.findViewById(R.id.question_number);
        TextView question_text = (TextView) view.findViewById(R.id.question);
        final ListView listView = (ListView) view.findViewById(R.id.list);
        final TextView error_text = (TextView) view.findViewById(R.id.error_text);
        Button done = (Button) view.findViewById(R.id.done_button);
        Button just_note = (Button) view.findViewById(R.id.just_note_btn);
        View search_layout = view.findViewById(R.id.search);
        final EditText search_txt = (EditText) view.findViewById(R.id.search_txt);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
        search_layout.setVisibility(View.VISIBLE);
        question_number.setTypeface(tf, Typeface.BOLD);
        question_text.setTypeface(tf, Typeface.BOLD);
        error_text.setTypeface(tf);
        done.setTypeface(tf);
        just_note.setTypeface(tf);
        question_number.setText("" + question.getQuestionNumber());
        question_text.setText(question.getTitle());


        // With a load survey set and new responses allowed, a header row lets the user start that
        // survey instead, through the host activity's startASurvey.
        if (loadSurveyId != 0 && question.getAllowNewResponse() == 1) {
            listView.addHeaderView(header);
            header.setOnClickListener(v -> {
                dialog.dismiss();
                ((SectionsQuestionActivity) requireActivity()).startASurvey(loadSurveyId);
            });
        }
        dialog.show();
        showDataLoadingDialog();
        // Captured on the UI thread, so the worker can post back without calling requireActivity,
        // which throws once the fragment is detached.
        final FragmentActivity hostActivity = requireActivity();
        new Thread(() -> {
            String tempDefaultCheckboxValue = "";
            Response response = basePresenter.getResponse(respondentId, question.getServerId());
            if (response != null && !response.getReponseValue().isEmpty())
                tempDefaultCheckboxValue = response.getReponseValue();


            final String finalTempDefaultCheckboxValue = tempDefaultCheckboxValue;
            // The current value is passed along, or null when there is none.
            final List<LoadResponse> loadResponses = basePresenter.getLoadResponses(loadSurveyId, finalTempDefaultCheckboxValue.isEmpty()?null:finalTempDefaultCheckboxValue);

            List<LoadResponse> responsesTemp = new ArrayList<>();
            ArrayList<Response> allResponses = basePresenter.getSurveyResponses(surveyId);
            boolean found;
            // Filter type 0 drops any load response whose id string is already the value of a
            // response in this survey from another respondent; this respondent's own choice stays
            // available. Any other filter type keeps the whole list.
            if (question.getFilterLoadResponsesTypeId() == 0) {
                // Leave out load responses already chosen by another respondent
                for (LoadResponse loadResponse : loadResponses) {
                    found = true;
                    for (Response sectionResponse : allResponses) {
                        if (sectionResponse.getReponseValue().equals(loadResponse.getResponseIdString()) && sectionResponse.getRespondentId() != respondentId) {
                            found = false;
                            break;
                        }
                    }
                    if (found)
                        responsesTemp.add(loadResponse);
                }
            } else {
                responsesTemp = loadResponses;
            }

            final List<LoadResponse> list = responsesTemp;
            lastId = list.isEmpty() ? 0 : list.get(list.size() - 1).getId();
            // The adapter is built on the worker thread and wrapped in an AtomicReference so the
            // UI-thread lambdas below can share it.
            final AtomicReference<LoadResponseAdapter> loadResponseAdapterAtomicReference = new AtomicReference<>(new LoadResponseAdapter(hostActivity, responsesTemp, question.getLoadReferenceTypeId() == 1, question.getShowOnlyVerified() == 1));

            // Everything that touches views happens inside runOnUiThread.
            hostActivity.runOnUiThread(() -> {
                listView.setAdapter(loadResponseAdapterAtomicReference.get());


                search_txt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The new thread only posts back to the UI thread, so filtering runs on
                        // the UI thread, with the lowercased query against the full list.
                        new Thread(() ->
                            requireActivity().runOnUiThread(() -> {
                                loadResponseAdapterAtomicReference.get().setFilter(s.toString().toLowerCase(), list);
                                listView.clearChoices();
                                loadResponseAdapterAtomicReference.get().notifyDataSetChanged();
                            })).start();
                    }
                });

                done.setOnClickListener(v -> {

                    // The selected count drives the same mandatory and length checks as the
                    // checkbox dialog.
                    if (question.getMandatory() == 1 && loadResponseAdapterAtomicReference.get().getSelectedCount() == 0) {
                        error_text.setVisibility(View.VISIBLE);
                        error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                    } else if (question.getMandatory() == 2 && loadResponseAdapterAtomicReference.get().getSelectedCount() == 0) {
                        if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                            error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                            dialog.dismiss();
                            showJustificationNoteDialog(question);
                        } else
                            dialog.dismiss();
                    } else if (!validated(question, error_text, loadResponseAdapterAtomicReference.get().getSelectedCount())) {
                        error_text.setVisibility(View.VISIBLE);
                    } else {

                        ArrayList<LoadResponse> selectedResponses = loadResponseAdapterAtomicReference.get().getSelectedResponses();
                        String selectedCheckboxValue = "";

                        if (selectedResponses.size() > 0) {
                            for (LoadResponse response1 : selectedResponses) {
                                // The loop breaks after its first pass, so only one selected
                                // response id is stored.
                                selectedCheckboxValue += "" + response1.getResponseIdString();
                                break;
                            }
                        }

                        this.selectedCheckboxValue = selectedCheckboxValue;
                        saveTextResponse(question, selectedCheckboxValue);
                        dialog.dismiss();
                    }

                });

                just_note.setOnClickListener(v -> {

                });
                // The loading dialog closes only after the adapter and listeners are in place.
                hideDataLoadingDialog();
            });
        }).start();

    }

    public void showDataLoadingDialog() {
        // Creates a fresh dialog on each call and replaces the field, so hideDataLoadingDialog
        // reaches only the latest one.
        pDialog = new ProgressDialog(requireActivity());
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.setMessage(getString(R.string.loading_large_data_please_wait));
        pDialog.show();
    }

    public void hideDataLoadingDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Only other options react to check changes, by showing or keeping the other-text field.
     */
    public void onCheckChangedListener(Option currentItem, final Question question, boolean isChecked) {
        if (currentItem.getOther() == 1) {
            showOtherResponseTextField(question, currentItem, isChecked);
        }
    }

    /**
     * Day-of-week dialog. The spinner holds localized day names after a placeholder, so positions
     * line up with Calendar.DAY_OF_WEEK. The chosen name is copied into the date field, whose
     * trimmed text is what gets saved.
     */
    public void dateDayOfWeekDialog(final Question question) {
        View view = inflater.inflate(R.layout.section_dialog_date_day_layout, null);
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);

        TextView question_number = (TextView) view.findViewById(R.id.question_number);
        TextView question_text = (TextView) view.findViewById(R.id.question);
        final EditText date = (EditText) view.findViewById(R.id.date);
        TextView day_header = (TextView) view.findViewById(R.id.view1);
        day_header.setText(requireActivity().getResources().getString(R.string.day_of_week));
        final Spinner days = (Spinner) view.findViewById(R.id.days);
        TextView error_text = (TextView) view.findViewById(R.id.error_text);
        Button done = (Button) view.findViewById(R.id.done_button);
        Button just_note = (Button) view.findViewById(R.id.just_note_btn);

        day_header.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
        done.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        just_note.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        question_number.setTypeface(tf, Typeface.BOLD);
        question_text.setTypeface(tf, Typeface.BOLD);
        error_text.setTypeface(tf);
        day_header.setTypeface(tf);
        done.setTypeface(tf);
        just_note.setTypeface(tf);
        question_number.setText("" + question.getQuestionNumber());
        question_text.setText(question.getTitle());
        final List<String> arrList = new ArrayList<>();
        arrList.add("- - - -");
        arrList.add(requireActivity().getResources().getString(R.string.sunday));
        arrList.add(requireActivity().getResources().getString(R.string.monday));
        arrList.add(requireActivity().getResources().getString(R.string.tuesday));
        arrList.add(requireActivity().getResources().getString(R.string.wednesday));
        arrList.add(requireActivity().getResources().getString(R.string.thursday));
        arrList.add(requireActivity().getResources().getString(R.string.friday));
        arrList.add(requireActivity().getResources().getString(R.string.saturday));

        ArrayAdapter<String> ad = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item, arrList);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        days.setAdapter(ad);

        Response response = basePresenter.getResponse(respondentId, question.getServerId());
        if (response != null) {
            // A stored answer sets hasOldDate, so the spinner's first callback keeps the stored
            // text instead of replacing it. indexOf finds the stored name's position in the list.
            hasOldDate = true;
            day = response.getReponseValue().trim();
            date.setText(response.getReponseValue());
            int daySelection = arrList.indexOf(day);
            days.setSelection(daySelection);
        } else {
            // Default value "1": preselect today's day of the week
            if (question.getDefaultValue().contentEquals("1"))
                days.setSelection(Integer.parseInt((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + "").trim()));
        }


        days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The placeholder position or text clears the field; any other choice writes the
                // day name.
                if (!hasOldDate) {
                    String day = (String) parent.getAdapter().getItem(position);
                    if (position == 0 || day.contentEquals("- - - -"))
                        date.setText("");
                    else
                        date.setText(day);
                } else
                    hasOldDate = false;
                ((TextView) view).setGravity(Gravity.CENTER);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dialog.show();
        done.setOnClickListener(v -> {
            String dateValue = date.getText().toString().trim();
            if (question.getMandatory() == 1 && dateValue.isEmpty()) {
                error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                error_text.setVisibility(View.VISIBLE);
            } else if (question.getMandatory() == 2 && dateValue.trim().isEmpty()) {
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    error_text.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else
                    dialog.dismiss();
            } else {
                saveTextResponse(question, dateValue);
                dialog.dismiss();
            }

        });
        just_note.setOnClickListener(v -> {

        });
    }



    /**
     * Type 11 uses the combined date-time picker. Other types get a 24-hour time picker starting
     * at the current time, and the pick is saved at once as zero-padded 'HH:mm', so 9:05 is stored
     * as '09:05'. This path makes no mandatory check.
     */
    public void timeDialog(final Question question) {
        // question type 11 is a combined date and time question
        if (question.getQuestionType() == 11) {
            disPlayDateTimePicker(question);
        } else {
            //Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            TimePickerDialog dialog = TimePickerDialog.newInstance((view, hourOfDay, minute1, second) -> {
                String hours = (hourOfDay < 10) ? ("0" + hourOfDay) : (hourOfDay + "");
                String minutes = (minute1 < 10) ? ("0" + minute1) : (minute1 + "");
                String dateString = hours + ":" + minutes;
                saveTextResponse(question, dateString);
            }, hour, minute, true);
            dialog.show(requireActivity().getSupportFragmentManager(), "Timepickerdialog");
        }
    }

    /**
     * Month dialog with the same pattern as the day-of-week dialog: localized month names after a
     * placeholder, so position n is month n. The trimmed text of the field is saved.
     */
    public void dateMonthDialog(Question question) {
        View view = inflater.inflate(R.layout.section_dialog_date_day_layout, null);
        Dialog dialog = new Dialog(requireActivity(), (new ThemeSwitcher(requireActivity()).setAlertDialogTheme()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView questionNumber, questionText, view1, errorText;
        EditText textViewDate;
        Spinner days;
        Button btn;
        Button justNote;
        questionNumber = (TextView) view.findViewById(R.id.question_number);
        questionText = (TextView) view.findViewById(R.id.question);
        textViewDate = (EditText) view.findViewById(R.id.date);
        days = (Spinner) view.findViewById(R.id.days);
        view1 = (TextView) view.findViewById(R.id.view1);
        view1.setText(requireActivity().getResources().getString(R.string.month));
        errorText = (TextView) view.findViewById(R.id.error_text);
        btn = (Button) view.findViewById(R.id.done_button);
        justNote = (Button) view.findViewById(R.id.just_note_btn);
        //set some attributes
        view1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
        btn.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNote.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionText.setTypeface(tf, Typeface.BOLD);
        errorText.setTypeface(tf);
        view1.setTypeface(tf);


        btn.setTypeface(tf);
        justNote.setTypeface(tf);

        //apply the question text
        questionNumber.setText("" + question.getQuestionNumber());
        questionText.setText(question.getTitle());
        final ArrayList<String> monthNamesList = new ArrayList<>();
        monthNamesList.add("- - - -");
        monthNamesList.add(requireActivity().getResources().getString(R.string.january));
        monthNamesList.add(requireActivity().getResources().getString(R.string.february));
        monthNamesList.add(requireActivity().getResources().getString(R.string.mar));
        monthNamesList.add(requireActivity().getResources().getString(R.string.april));
        monthNamesList.add(requireActivity().getResources().getString(R.string.may));
        monthNamesList.add(requireActivity().getResources().getString(R.string.june));
        monthNamesList.add(requireActivity().getResources().getString(R.string.july));
        monthNamesList.add(requireActivity().getResources().getString(R.string.august));
        monthNamesList.add(requireActivity().getResources().getString(R.string.september));
        monthNamesList.add(requireActivity().getResources().getString(R.string.october));
        monthNamesList.add(requireActivity().getResources().getString(R.string.november));
        monthNamesList.add(requireActivity().getResources().getString(R.string.december));
        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, monthNamesList);
        dataAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        days.setAdapter(dataAdapter);
        Response res = basePresenter.getResponse(respondentId, question.getServerId());
        if (res != null) {
            hasOldDate = true;
            month = res.getReponseValue().trim();
            textViewDate.setText(res.getReponseValue());
            days.setSelection(monthNamesList.indexOf(month));
        } else {
            if (question.getDefaultValue().contentEquals("1")) {
                // Calendar.MONTH is zero-based, so adding one selects the current month. indexOf
                // of an entry returns its own position as long as the names are distinct.
                days.setSelection((monthNamesList.indexOf(monthNamesList.get(Integer.parseInt(("" + Calendar.getInstance().get(Calendar.MONTH)).trim()) + 1))));
            }
        }
        days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // hasOldDate lets the first callback, caused by setSelection above, pass without
                // touching the stored text.
                if (!hasOldDate) {
                    String month;
                    month = (String) parent.getAdapter().getItem(position);
                    if ((position == 0) || month.contentEquals("- - - -")) {

                        textViewDate.setText("");
                    } else {
                        textViewDate.setText(month);
                    }
                } else {
                    hasOldDate = false;
                }
                ((TextView) view).setGravity(Gravity.CENTER);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dialog.show();
        btn.setOnClickListener(v -> {
            String date = textViewDate.getText().toString().trim();
            if (question.getMandatory() == 1 && date.isEmpty()) {
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
                errorText.setVisibility(View.VISIBLE);
            } else if (question.getMandatory() == 2 && date.trim().isEmpty()) {
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else {
                    dialog.dismiss();
                }
            } else {
                saveTextResponse(question, date);
                dialog.dismiss();
            }
        });

    }


    /**
     * Shows the year, month and day picker dialog for a normal date question.
     */
    public void dateNormalDialog(Question question) {
        // The dialog is shown first and the spinners are filled afterwards. Year choices come from
        // getYear using the question's length rule, months from getMonth, and the day list from
        // getDay for the year and month held in the fields at that moment.
        final View view = inflater.inflate(R.layout.section_dialog_date_dob_layout, null);
        Dialog dialog = new Dialog(requireActivity(), (new ThemeSwitcher(requireActivity()).setAlertDialogTheme()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView questionNumber, questionText, view1, view2, view3, errorText;
        EditText textViewDate;
        Spinner years, months, days;
        Button btn;
        Button justNote;

        questionNumber = (TextView) view.findViewById(R.id.question_number);
        questionText = (TextView) view.findViewById(R.id.question);
        textViewDate = (EditText) view.findViewById(R.id.date);
        view1 = (TextView) view.findViewById(R.id.view1);
        view1.setText(requireActivity().getResources().getString(R.string.year));
        view2 = (TextView) view.findViewById(R.id.view2);
        view2.setText(requireActivity().getResources().getString(R.string.month));
        view3 = (TextView) view.findViewById(R.id.view3);
        view3.setText(requireActivity().getResources().getString(R.string.day));
        years = (Spinner) view.findViewById(R.id.years);
        months = (Spinner) view.findViewById(R.id.months);
        days = (Spinner) view.findViewById(R.id.days);
        errorText = (TextView) view.findViewById(R.id.error_text);
        btn = (Button) view.findViewById(R.id.done_button);
        justNote = (Button) view.findViewById(R.id.just_note_btn);
        //set some attributes
        view1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
        view2.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
        view3.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());

        btn.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNote.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionText.setTypeface(tf, Typeface.BOLD);
        errorText.setTypeface(tf);
        view1.setTypeface(tf);
        view2.setTypeface(tf);
        view3.setTypeface(tf);
        btn.setTypeface(tf);
        justNote.setTypeface(tf);

        //apply the question text
        questionNumber.setText("" + question.getQuestionNumber());
        questionText.setText(question.getTitle());
        dialog.show();
        int lengthOperator = question.getLengthOperator();
        String lengthParamter = question.getLengthParameter();
        ArrayList<String> yearList = new ArrayList<>();
        final ArrayList<Month> monthNamesList = new ArrayList<>();
        final ArrayList<String> dayy = new ArrayList<>();
        final GregorianCalendar cal = new GregorianCalendar();
        getYear(question, yearList, years, lengthOperator, lengthParamter, true);
        getMonth(monthNamesList, months);
        // Uses the year and month fields as they stand, which may still hold values from an
        // earlier dialog unless a save cleared them.
        getDay(dayy, year, cal, month, days);
        Response res = basePresenter.getResponse(respondentId, question.getServerId());
        if (res != null) {
            hasOldDate = true;
            // Stored dates have three dash parts, year first. Parts year, '3' and '05' give
            // monthValue 3 and day position 5, because the day list has its placeholder at 0 and
            // '05' at 5.
            String[] dates = res.getReponseValue().split("-");
            if (dates.length == 3) {
                year = dates[0];
                monthValue = Integer.parseInt(dates[1]);
                // The short month name must match the resource names that getDay compares against
                // for February and the 30-day months.
                month = StaticVariables.getMonthStringShort(requireActivity(), monthValue);
                day = dates[2];
                int finalPosition = Integer.parseInt(day);
                dayPosition = Integer.parseInt(day);


                displayDateNormal(year, month, monthValue, day, textViewDate);
                years.setSelection(yearList.indexOf(year));
                // The month list has the placeholder at 0, so position equals month value.
                months.setSelection(monthValue);

                // The day is selected 600 ms later because the year and month selections above
                // trigger listeners that rebuild the day adapter, which would drop a day selection
                // made earlier.
                new Handler().postDelayed(() -> {

                    dayPosition = finalPosition;
                    days.setSelection(finalPosition);
                }, 600);

            }
        }
        AdapterView.OnItemSelectedListener yearListener;
        years.setOnItemSelectedListener(yearListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Year change: the placeholder becomes an empty year, the display text is rebuilt,
                // and the day list is refilled for the new year, which puts it back at the
                // placeholder.
                year = yearList.get(position);

                if (position == 0) {
                    year = "";
                }
                displayDateNormal(year, month, monthValue, day, textViewDate);
                dayy.clear();
                getDay(dayy, year, cal, month, days);
                ((TextView) view).setGravity(Gravity.CENTER);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Month change stores the name and the numeric value, then refills the day list so
                // February and the 30-day months get the right length.
                month = monthNamesList.get(position).getMonth();

                if (position == 0)
                    month = "";
                monthValue = monthNamesList.get(position).getValue();
                displayDateNormal(year, month, monthValue, day, textViewDate);

                dayy.clear();
                getDay(dayy, year, cal, month, days);
                ((TextView) view).setGravity(Gravity.CENTER);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Survey", "Days Selection callback Position: " + position);
                // Day change stores the day text, empty for the placeholder, and its position.
                day = dayy.get(position);
                if (position == 0) {
                    day = "";
                }
                dayPosition = position;

                displayDateNormal(year, month, monthValue, day, textViewDate);
                if (view != null) {
                    ((TextView) view).setGravity(Gravity.CENTER);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn.setOnClickListener(v -> {
            String date = textViewDate.getText().toString();
            // Empty displayed text with mandatory 1 shows an error. With mandatory 2 it opens the
            // note dialog unless a note already exists.
            if (question.getMandatory() == 1 && date.isEmpty()) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
            } else if (question.getMandatory() == 2 && date.isEmpty()) {
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else {
                    dialog.dismiss();
                }
            } else {
                // The field shows day-month-year, so a three-part value is reversed for storage:
                // '05-03-<year>' is saved as '<year>-03-05'. A single-part value is saved as it
                // is.
                if (normalDateValidated(question, date, errorText)) {
                    String[] dateElements = date.split("-");
                     if (dateElements.length == 1) {
                         saveTextResponse(question, dateElements[0]);
                    } else if (dateElements.length == 3) {
                        saveTextResponse(question, dateElements[2] + "-" + dateElements[1] + "-" + dateElements[0]);
                    }
                    // Clears the shared date fields so the next date dialog starts empty.
                    day = "";
                    month = "";
                    year = "";
                    monthValue = 0;
                    mandatoryList = basePresenter.removeFromMandatoryList(question.getServerId(), mandatoryList);
                    dialog.dismiss();
                }
            }
        });
        justNote.setOnClickListener((v -> {
        }));
    }

    /**
     * Metric dialog with one numeric field per question option. A stored value is split back into
     * the fields, and done joins them with the metric concatenator.
     */
    public void metricsDialog(Question question) {
        View view = inflater.inflate(R.layout.section_dialog_metrics_layout, null);
        Dialog dialog = new Dialog(requireActivity(), (new ThemeSwitcher(requireActivity()).setAlertDialogTheme()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView questionNumber, questionText, errorText;

        Button btn;
        Button justNote;
        LinearLayout layout;
        questionNumber = (TextView) view.findViewById(R.id.question_number);
        questionText = (TextView) view.findViewById(R.id.question);
        errorText = (TextView) view.findViewById(R.id.error_text);
        btn = (Button) view.findViewById(R.id.done_button);
        justNote = (Button) view.findViewById(R.id.just_note_btn);
        layout = (LinearLayout) view.findViewById(R.id.dates);
        btn.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        justNote.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorPrimary());
        questionNumber.setTypeface(tf, Typeface.BOLD);
        questionText.setTypeface(tf, Typeface.BOLD);
        errorText.setTypeface(tf);
        btn.setTypeface(tf);
        justNote.setTypeface(tf);
        questionNumber.setText("" + question.getQuestionNumber());
        questionText.setText(question.getTitle());

        initCompoundViews(question, layout);
        Response metricsResponse = basePresenter.getResponse(respondentId,question.getServerId());
        if(metricsResponse!=null && !metricsResponse.getReponseValue().isEmpty()){
            setConvertedResponseValue(question,layout,metricsResponse.getReponseValue());
        }
        dialog.show();
        btn.setOnClickListener(v -> {
            String date = getConvertedResponseValue(question, layout);
            Log.d("Survey Sections Met", "Metric Value " + date);
            // Checks run in this order: mandatory 1 with no value, then validValue, which is false
            // when any field is empty, then mandatory 2. Because an empty field already fails
            // validValue, the note branch is reached only when the joined value is empty while
            // validValue stays true, which happens when the question has no options.
            if (question.getMandatory() == 1 && date.isEmpty()) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory));
            } else if (!validValue) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(requireActivity().getResources().getString(R.string.provide_valid_value));
            } else if (question.getMandatory() == 2 && date.isEmpty()) {
                if (basePresenter.getJustNote(question.getServerId(), respondentId) == null) {
                    errorText.setText(requireActivity().getResources().getString(R.string.question_is_mandatory) + "Note");
                    dialog.dismiss();
                    showJustificationNoteDialog(question);
                } else {
                    dialog.dismiss();
                }
            } else {
                saveTextResponse(question, date);
                dialog.dismiss();
            }
        });
        justNote.setOnClickListener(v -> {
        });
    }

    /**
     * Date-time picker for type 11. The text view starts at the current date and time, unpadded,
     * as year-month-day hour:minute. The picker listener rewrites it, and OK saves that text as
     * the answer.
     */
    private void disPlayDateTimePicker(final Question question) {
        final Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(getContext()).setAlertDialogTheme());
        View view = getLayoutInflater().inflate(R.layout.date_time_picker_layout, null);
        DateTimePicker dateTimePicker = view.findViewById(R.id.dateTimePicker);
        TextView textView = view.findViewById(R.id.date_time_picker_show_text);
        TextView okBtn = view.findViewById(R.id.ok);
        TextView closeBtn = view.findViewById(R.id.cancel);

        dateTimePicker.setDividerColor(Color.parseColor("#000000"));
        dateTimePicker.setDividerThickness(2);
        Calendar calendar =Calendar.getInstance();
        textView.setText(calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" +
                calendar.get(Calendar.DAY_OF_MONTH) + " " +
                calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                calendar.get(Calendar.MINUTE));
        Calendar minDateCal=Calendar.getInstance();

        minDateCal.set(Calendar.MONTH, 11);
        minDateCal.set(Calendar.DATE, 31);
        minDateCal.set(Calendar.YEAR, minDateCal.get(Calendar.YEAR) - 2);
        dateTimePicker.setFormatter("%02d", "%02d", "%02d", "%02d", "%02d", "%02d");
        Calendar maxDateCal=Calendar.getInstance();
        maxDateCal.set(Calendar.YEAR, maxDateCal.get(Calendar.YEAR) + 2);

        // Only an upper bound is applied: two years after now.
        dateTimePicker.setMaxDate(maxDateCal.getTimeInMillis());

        dateTimePicker.setOnChangedListener((picker, year, month, day, hour, minute, second) -> {
            // Changed values are written with two spaces between date and time, while the initial
            // text uses one, so the saved text differs depending on whether the picker was moved.
            textView.setText(year + "-" +
                    (month + 1) + "-" +
                    day + "  " +
                    hour + ":" +
                    minute);
        });

        okBtn.setOnClickListener(v -> {
            //this is to save the text in the picker
            String pickedDateAndTime = textView.getText().toString();
            saveTextResponse(question, pickedDateAndTime);
            dialog.dismiss();
        });

        // Cancel stores an empty answer rather than keeping the old one.
        closeBtn.setOnClickListener(v -> {
            saveTextResponse(question, "");
            dialog.dismiss();
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }
    /**
     * Adds one label and numeric field per option, in option order, so child index i belongs to
     * option i; getConvertedResponseValue and setConvertedResponseValue rely on that.
     */
    public void initCompoundViews(Question question, LinearLayout layout) {
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        int index = 0;
        for (Option option : question.getOptions()) {
            View view = requireActivity().getLayoutInflater().inflate(R.layout.nq_compound_view_item_layout, null);
            TextView view1 = (TextView) view.findViewById(R.id.view_label1);
            EditText text;
            text = (EditText) view.findViewById(R.id.view_ans1);
            view1.setTypeface(tf,Typeface.BOLD);
            text.setTypeface(tf);
            view1.setText(option.getTitle());
            text.setText("");
            view1.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
            text.setInputType(InputType.TYPE_CLASS_NUMBER);
            layout.addView(view, index);
            index++;
        }
    }

    /**
     * Joins the field values in option order with the concatenator. For values 5 and 11 and
     * concatenator 'x', the result is '5x11'. The first empty field makes it return '' and leaves
     * validValue false.
     */
    public String getConvertedResponseValue(Question question, LinearLayout optionsLayout) {
        validValue = true;
        String finalText = "";
        int optionSize = question.getOptions().size();

        for (int i = 0; i < optionSize; i++) {
            EditText ansTv = optionsLayout.getChildAt(i).findViewById(R.id.view_ans1);
            if (ansTv.getText().toString().isEmpty()) {
                validValue = false;
                return "";
            }

            finalText = finalText + ansTv.getText().toString();
            if (i < optionSize - 1) {
                finalText = finalText + question.getMetricConcatenator();
            }
            validValue = true;
        }
        return finalText;
    }

    public void setConvertedResponseValue(Question question, LinearLayout optionsLayout, String responseValue) {
        // split takes a regular expression, so the escaped concatenator is used. Fields are filled
        // only when the number of parts equals the number of options.
        String[] valuesArray = responseValue.split(question.getEscapedMetricConcatenator());
        int optionSize = question.getOptions().size();

        if (valuesArray.length == optionSize) {
            for (int i = 0; i < optionSize; i++) {
                EditText ansTv = optionsLayout.getChildAt(i).findViewById(R.id.view_ans1);
                ansTv.setText(valuesArray[i]);
            }
        }
    }

    /**
     * Validation for text and number answers: the length rule, then the value rule, then decimal
     * places, then email for short text type 3. Each runs only when the ones before it passed, and
     * the helpers write their own error messages.
     */
    public boolean validated(Question question, EditText editText, String ansString, TextInputLayout textInputLayout)
    {
        boolean lengthValidation = true, value_validation = true, decimal_place_validation = true, email_validation = true;
        if (question.getLengthOperator() != 0)
        {
            lengthValidation = textLengthValidation(question.getLengthOperator(), question.getLengthParameter(), ansString, textInputLayout);
        }

        if (lengthValidation && question.getValueOperator() != 0)
        {
            // Numeric question types take the parameter from another question's response unless the operator is a range
            String parameterValue =
                ((question.getQuestionType() != 9 && question.getQuestionType() != 8 && question.getQuestionType() != 10)
                    ? question.getValueParameter()
                    : ((question.getValueOperator() == 5 || question.getValueOperator() == 6)
                    ? question.getValueParameter()
                    : ((question.getQuestionValueParameter().startsWith("N"))
                    ? question.getQuestionValueParameter().replace("N", "").trim()
                    : getValidationQuestionResponseValue(question.getQuestionValueParameter()))));

            try
            {
                // A non-numeric answer skips the value rule: 'abc' throws here, and the catch sets
                // value_validation to true.
                Double.parseDouble(ansString);
                value_validation = textValueValidation(question.getValueOperator(), parameterValue, ansString, textInputLayout, question.getQuestionType());
            }
            catch (NumberFormatException exception)
            {
                value_validation = true;
            }
        }

        // Decimal places are handled only when a count is set.
        if (lengthValidation && value_validation && question.getDecimalPlace() != 0)
        {
            decimal_place_validation = decimalPlaceValidation(question, editText, ansString, textInputLayout);
        }

        if (lengthValidation && value_validation && decimal_place_validation && question.getShortTextType() == 3) {
            Log.e("Trave 2","Got herer");
            email_validation = emailValidation(editText);
        }

        return lengthValidation && value_validation && decimal_place_validation && email_validation;
    }


    public boolean validated(Question question, TextView textView, CheckboxAdapter
        checkboxAdapter) {
        boolean listLength = true;
        if (question.getQuestionType() == 3 && question.getValueOperator() != 0) {
            //check list length
            listLength = listLengthValidation(question, checkboxAdapter, textView);
        }

        return listLength;
    }

    public boolean validated(Question question, TextView textView, int checked) {
        boolean listLength = true;
        if (question.getQuestionType() == 3 && question.getValueOperator() != 0) {
            //check list length
            listLength = listLengthValidation(question, checked, textView);
        }

        return listLength;
    }

    /**
     * The parameter must be integer text of a question id. A missing response gives '', and
     * textValueValidation treats an empty parameter as a pass.
     */
    public String getValidationQuestionResponseValue(String questionIdString)
    {
        String value = "";
        int questionId = Integer.parseInt(questionIdString);
        Response response = basePresenter.getResponse(respondentId, questionId);
        if (response == null) return value;

        return response.getReponseValue();
    }

    /**
     * Length rules by operator: 1 equal to, 2 less than, 3 greater than, 4 not equal to, 5 between
     * and 6 not between. The last two take 'min,max', such as '2,5'. An empty parameter passes,
     * and so does an unknown operator.
     */
    public boolean textLengthValidation(int operator, String parameter, String currentAns, TextInputLayout
        textInputLayout) {
        boolean validated = false;
        StaticVariables staticVariables;
        staticVariables = new StaticVariables(requireActivity());

        if (parameter.isEmpty()) return true;

        switch (operator) {
            case 1: {
                validated = staticVariables.textLengthEqualTo(currentAns, Integer.parseInt(parameter));

                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_equal_to) + " " + parameter + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            case 2: {
                validated = staticVariables.textLengthLessThan(currentAns, Integer.parseInt(parameter));
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_less_than) + " " + parameter + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            case 3: {
                validated = staticVariables.textLengthGreaterThan(currentAns, Integer.parseInt(parameter));
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_greater_than) + " " + parameter + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            case 4: {
                validated = staticVariables.textLengthNotEqualTo(currentAns, Integer.parseInt(parameter));
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_not_equal_to) + " " + parameter + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            case 5: {
                String[] splitSting = parameter.split(",");
                int minimum = Integer.parseInt(splitSting[0]);
                int maximum = Integer.parseInt(splitSting[1]);

                validated = staticVariables.textLengthBetween(currentAns, minimum, maximum);
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_between) + " " + minimum + " " +
                        requireActivity().getResources().getString(R.string.and) + " " + maximum + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            case 6: {
                String[] splitSting = parameter.split(",");
                int minimum = Integer.parseInt(splitSting[0]);
                int maximum = Integer.parseInt(splitSting[1]);

                validated = staticVariables.textLengthNotBetween(currentAns, minimum, maximum);
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.length_not_between) + " " + minimum + " " +
                        requireActivity().getResources().getString(R.string.and) + " " + maximum + " " +
                        requireActivity().getResources().getString(R.string.characters_long));
                }
                break;
            }

            default:
                validated = true;
                break;
        }

        return validated;
    }

    /**
     * Value rules with the same operator codes. Operators 1 and 4 compare as text; 2, 3, 5 and 6
     * parse numbers and fail on an empty answer. An empty parameter passes.
     */
    public boolean textValueValidation(int operator, String parameter, String currentAns, TextInputLayout
        textInputLayout, int questionType) {
        boolean validated = false;
        if (parameter.isEmpty()) return true;

        switch (operator) {
            case 1:
                validated = StaticVariables.textEqualTo(currentAns, parameter);
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.value_equal_to) + " " + parameter);
                }
                break;

            case 2:
                if (currentAns.isEmpty()) return false;

                validated = StaticVariables.numberLessThan(Double.parseDouble(currentAns), Double.parseDouble(parameter));
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.value_less_than) + " " + parameter);
                }
                break;

            case 3:
                if (currentAns.isEmpty()) return false;
                validated = StaticVariables.numberGreaterThan(Double.parseDouble(currentAns), Double.parseDouble(parameter));
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.value_greater_than) + " " + parameter);
                }
                break;

            case 4:
                validated = StaticVariables.textNotEqualTo(currentAns, parameter);
                if (!validated) {
                    textInputLayout.setError(requireActivity().getResources().getString(R.string.value_not_equal_to) + " " + parameter);
                }
                break;

            case 5: {
                if (currentAns.isEmpty()) return false;
                double minimum = Double.parseDouble(parameter.split(",")[0]);
                double maximum = Double.parseDouble(parameter.split(",")[1]);
                double ans = Double.parseDouble(currentAns.trim());

                validated = StaticVariables.numberBetween(ans, minimum, maximum);

                if (!validated) {
                    // Type 8 shows the range bounds as whole numbers, so 1.0 and 10.0 read as '1'
                    // and '10'; other types keep the decimals.
                    if (questionType == 8) {
                        textInputLayout.setError(requireActivity().getResources().getString(R.string.value_between) + " " + (int) minimum + " " +
                            requireActivity().getResources().getString(R.string.and) + " " + (int) maximum);
                    } else {
                        textInputLayout.setError(requireActivity().getResources().getString(R.string.value_between) + " " + minimum + " " +
                            requireActivity().getResources().getString(R.string.and) + " " + maximum);
                    }
                }
                break;
            }
            case 6: {
                if (currentAns.isEmpty()) return false;
                double minimum = Double.parseDouble(parameter.split(",")[0]);
                double maximum = Double.parseDouble(parameter.split(",")[1]);

                validated = StaticVariables.numberNotBetween(Double.parseDouble(currentAns), minimum, maximum);
                if (!validated) {
                    if (questionType == 8) {
                        textInputLayout.setError(requireActivity().getResources().getString(R.string.value_not_between) + " " + (int) minimum + " " +
                            requireActivity().getResources().getString(R.string.and) + " " + (int) maximum);
                    } else {
                        textInputLayout.setError(requireActivity().getResources().getString(R.string.value_not_between) + " " + minimum + " " +
                            requireActivity().getResources().getString(R.string.and) + " " + maximum);
                    }
                }
                break;
            }
            default:
                validated = true;
                break;
        }

        return validated;
    }

    /**
     * Blank text passes. Otherwise the error is put on the EditText itself, not on a
     * TextInputLayout.
     */
    public boolean emailValidation(EditText response_edtx) {
        boolean result = false;
        if (response_edtx.getText().toString().trim().isEmpty()) return true;

        result = StaticVariables.validateEmail(response_edtx.getText().toString().trim());
        Log.e("Trave 1","Got herer");

        if (result) {
            response_edtx.setError(null);
        } else {
            response_edtx.setError(requireActivity().getResources().getString(R.string.enter_valid_email));
        }

        return result;
    }

    /**
     * Only number type 9 with a non-empty answer is touched: the field text is reformatted to the
     * question's decimal places, and the check passes. Any exception shows an input error alert,
     * logs it and fails. The string the caller has already read is not changed by this.
     */
    public boolean decimalPlaceValidation(Question question, EditText response_edtx, String
        currentResponse, TextInputLayout textInputLayout) {
        try {
            int decimalPlace = question.getDecimalPlace();

            if (question.getNumberTypeId() != 9) return true;
            if (currentResponse.isEmpty()) return true;

            response_edtx.setText(StaticVariables.formatDecimalValue(response_edtx.getText().toString().trim(), decimalPlace));
            return true;
        }
        catch (Exception exception)
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle("Input Error");
            builder.setMessage("Please check the input value and try again");
            builder.setPositiveButton("OK", (dialog, which) -> {

            });
            builder.show();

            StaticVariables.saveErrorLogs(exception);

            return false;
        }

    }



    /**
     * Checkbox count rules: the selected count is compared with the value parameter using
     * operators 1 to 6, with 'min,max' for 5 and 6. For example, operator 5 with '2,4' passes the
     * count to numberBetween with 2 and 4. An unknown operator passes.
     */
    public boolean listLengthValidation(Question question, CheckboxAdapter ansAdapter, TextView
        textView) {
        boolean validated = false;
        StaticVariables staticVariables = new StaticVariables(requireActivity());

        int operator = question.getValueOperator();
        String parameterValue = question.getValueParameter();
        int optionSelected = ansAdapter.getSelectedCount();

        switch (operator) {
            case 1: {
                validated = optionSelected == Integer.parseInt(parameterValue);

                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_equal_to) + " " + parameterValue + " " +
                        requireActivity().getResources().getString(R.string.options));
                }
                break;
            }

            case 2: {
                validated = staticVariables.numberLessThan(optionSelected, Integer.parseInt(parameterValue));
                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_less_than) + " " + parameterValue + " " +
                        requireActivity().getResources().getString(R.string.options_only));
                }
                break;
            }

            case 3: {
                validated = staticVariables.numberGreaterThan(optionSelected, Integer.parseInt(parameterValue));
                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_greater_than) + " " + parameterValue + " " +
                        requireActivity().getResources().getString(R.string.options));
                }
                break;
            }

            case 4: {
                validated = optionSelected != Integer.parseInt(parameterValue);
                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_not_equal_to) + " " + parameterValue + " " +
                        requireActivity().getResources().getString(R.string.options));
                }
                break;
            }

            case 5: {
                int minimum = Integer.parseInt(parameterValue.split(",")[0]);
                int maximum = Integer.parseInt(parameterValue.split(",")[1]);

                validated = staticVariables.numberBetween(optionSelected, minimum, maximum);
                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_between) + " " + minimum + " " +
                        requireActivity().getResources().getString(R.string.and) + " " + maximum + " " +
                        requireActivity().getResources().getString(R.string.options));
                }
                break;
            }

            case 6: {
                int minimum = Integer.parseInt(parameterValue.split(",")[0]);
                int maximum = Integer.parseInt(parameterValue.split(",")[1]);

                validated = staticVariables.numberNotBetween(optionSelected, minimum, maximum);
                if (!validated) {
                    textView.setText(requireActivity().getResources().getString(R.string.allowed_not_between) + " " + minimum + " " +
                        requireActivity().getResources().getString(R.string.and) + " " + maximum + " " +
                        requireActivity().getResources().getString(R.string.options));

                }
                break;
            }

            default:
                validated = true;
                break;
        }

        return validated;
    }

    public boolean listLengthValidation(Question question, int optionSelected, TextView textView) {
        boolean validated = false;
        StaticVariables staticVariables = new StaticVariables(requireActivity());

        question.getValueOperator();
        String parameterValue = question.getValueParameter();

        validated = staticVariables.textLengthEqualTo(optionSelected + "", 1);

        if (!validated) {
            textView.setText(requireActivity().getResources().getString(R.string.allowed_equal_to) + " " + parameterValue + " " +
                requireActivity().getResources().getString(R.string.options));
        }

        return validated;
    }

    /**
     * Date rule check for dateNormalDialog. It reads the shared year, month and day fields rather
     * than the text. It first rejects the listed partial dates, then applies the length rule
     * against a literal parameter or, when that is empty, against a linked date question's answer.
     */
    public boolean normalDateValidated(Question question, String ansString, TextView validation)
    {
        boolean validated = true;
        int operator = question.getLengthOperator();
        String parameterValue = question.getLengthParameter();

        Log.d("Survey Sectioin data","Year " + year);
        Log.d("Survey Sectioin data","Month " + month);
        Log.d("Survey Sectioin data","Month value " + monthValue);
        Log.d("Survey Sectioin data","day " + day);

        Log.d("Survey", "Date Validations: validated()");
        Log.d("Survey", "Date Validations: Question Id: " + question.getServerId());
        Log.d("Survey", "Date Validations: Length Operator: " + question.getLengthOperator());
        Log.d("Survey", "Date Validations: Length Parameter: " + question.getLengthParameter());
        Log.d("Survey", "Date Validations: Date Question Id: " + question.getDateQuestionId());

        // Four combinations of missing parts are rejected with the full-date message; a year and
        // day without a month is not among them.
        if(!year.isEmpty() && month.isEmpty() && day.isEmpty())
        {
            validation.setVisibility(View.VISIBLE);
            validation.setText(requireActivity().getResources().getString(R.string.provide_full_date));
            return false;
        }
        else if(!year.isEmpty() && !month.isEmpty() && day.isEmpty())
        {
            validation.setVisibility(View.VISIBLE);
            validation.setText(requireActivity().getResources().getString(R.string.provide_full_date));
            return false;
        }
        else if(year.isEmpty() && !month.isEmpty() && day.isEmpty())
        {
            validation.setVisibility(View.VISIBLE);
            validation.setText(requireActivity().getResources().getString(R.string.provide_full_date));
            return false;
        }
        else if(year.isEmpty() && !month.isEmpty() && !day.isEmpty())
        {
            validation.setVisibility(View.VISIBLE);
            validation.setText(requireActivity().getResources().getString(R.string.provide_full_date));
            return false;
        }

        if (operator != 0)
        {
            if (!parameterValue.trim().isEmpty())
            {
                validated = dateValueValidation(validation, operator, parameterValue);
            }
            else
            {
                // A linked date stands in only for operators other than 5 and 6; with an empty
                // parameter, those two pass. The linked answer must have three dash parts, or the
                // check passes.
                if(question.getDateQuestionId() != 0 && operator != 5 && operator != 6)
                {
                    Response response = basePresenter.getResponse(respondentId, question.getDateQuestionId());

                    Log.d("Survey","Date Validations: Date Question Id: " + question.getDateQuestionId());

                    if (response != null && response.getReponseValue().split("-").length == 3)
                    {
                        Log.d("Survey","Date Validations(Prev Ques Date): " + response.getReponseValue());

                        validated = dateValueValidation(validation, operator, response.getReponseValue());
                    }
                }
            }
        }
        else
        {
            validated = true;
        }

        return validated;
    }

    /**
     * Compares the chosen date with the parameter. It needs a year that is not the placeholder,
     * and an empty day is replaced by '0' in the shared field before comparing. Operators 4 and 6
     * invert the equal and between tests, and 9 and 10 turn a true helper result into a failure.
     */
    public boolean dateValueValidation(TextView validation,
                                       int operator, String parameterValue) {
        boolean validated = false;
        if (!year.isEmpty() && !year.contentEquals("- - - -"))
        {
            StaticVariables staticVariables = new StaticVariables(requireActivity());

            if(day.isEmpty() || day.contentEquals("- - - -"))  {
                day = "0";
            }

            switch (operator) {
                case 1:
                    validated = staticVariables.dateEqualTo(Integer.parseInt(year), monthValue, Integer.parseInt(day), parameterValue);

                    if (!validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_equal_to) + " " +
                            basePresenter.formatDate(parameterValue));

                        validation.setVisibility(View.VISIBLE);
                    } else {
                        validation.setVisibility(View.GONE);
                    }
                    break;

                case 2:
                    validated = staticVariables.dateLessThan(Integer.parseInt(year), monthValue, Integer.parseInt(day), parameterValue);

                    if (!validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_less_than) + " " +
                            basePresenter.formatDate(parameterValue));

                        validation.setVisibility(View.VISIBLE);
                    } else {
                        validation.setVisibility(View.GONE);
                    }
                    break;

                case 3:
                    validated = staticVariables.dateGreaterThan(Integer.parseInt(year), monthValue, Integer.parseInt(day), parameterValue);

                    if (!validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_greater_than) + " " + basePresenter.formatDate(parameterValue));

                        validation.setVisibility(View.VISIBLE);
                    } else {
                        validation.setVisibility(View.GONE);
                    }
                    break;

                case 4:
                    validated = staticVariables.dateEqualTo(Integer.parseInt(year), monthValue, Integer.parseInt(day), parameterValue);

                    if (validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_not_equal_to) + " " + basePresenter.formatDate(parameterValue));

                        validation.setVisibility(View.VISIBLE);
                        validated = false;
                    } else {
                        validation.setVisibility(View.GONE);
                        validated = true;
                    }
                    break;

                case 5: {
                    String minimum = parameterValue.split(",")[0];
                    String maximum = parameterValue.split(",")[1];

                    validated = staticVariables.dateBetween(Integer.parseInt(year), monthValue, Integer.parseInt(day), minimum, maximum);
                    if (!validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_between) + " " + basePresenter.formatDate(minimum) + " " + requireActivity().getResources().getString(R.string.and) + " " +
                            basePresenter.formatDate(maximum));

                        validation.setVisibility(View.VISIBLE);
                    } else {
                        validation.setVisibility(View.GONE);
                    }
                    break;
                }

                case 6: {
                    String minimum = parameterValue.split(",")[0];
                    String maximum = parameterValue.split(",")[1];

                    validated = staticVariables.dateBetween(Integer.parseInt(year), monthValue, Integer.parseInt(day), minimum, maximum);
                    if (validated) {
                        validation.setText(requireActivity().getResources().getString(R.string.date_not_between) + " " + basePresenter.formatDate(minimum) + " " + requireActivity().getResources().getString(R.string.and) + " " +
                            basePresenter.formatDate(maximum));
                        validation.setVisibility(View.VISIBLE);
                        validated = false;
                    } else {
                        validation.setVisibility(View.GONE);
                        validated = true;
                    }
                    break;
                }

                case 9: {
                    try {
                        validated = staticVariables.dateNDaysFromNow(Integer.parseInt(year), monthValue, Integer.parseInt(day), Integer.parseInt(parameterValue));

                        // A true result means the date falls outside the allowed range
                        if (validated) {
                            validation.setText(requireActivity().getResources().getString(R.string.n_days_after) + " " + staticVariables.getNDaysFromNow(Integer.parseInt(parameterValue)));

                            validation.setVisibility(View.VISIBLE);
                            validated = false;
                        } else {
                            validation.setVisibility(View.GONE);
                            validated = true;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        validated = true;
                    }
                    break;
                }

                case 10: {
                    try {
                        validated = staticVariables.dateNDaysBeforeNow(Integer.parseInt(year), monthValue, Integer.parseInt(day),
                                Integer.parseInt(parameterValue));

                        // A true result means the date falls outside the allowed range
                        if (validated) {
                            validation.setText(requireActivity().getResources().getString(R.string.n_days_before) + " " +
                                    staticVariables.getNDaysBeforeNow(Integer.parseInt(parameterValue)));

                            validation.setVisibility(View.VISIBLE);
                            validated = false;
                        } else {
                            validation.setVisibility(View.GONE);
                            validated = true;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        validated = true;
                    }
                    break;
                }

                default:
                    validated = true;
                    validation.setVisibility(View.GONE);
                    break;
            }
        }
        else
        {
            // Without a year, a toast asks for a valid date and the check fails.
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.provide_valid_date), Toast.LENGTH_LONG).show();
            return false;
        }

        return validated;
    }


    /**
     * Fills the year spinner from the length rule. With no rule or no parameter: the current year
     * down to 1900. Operator 2 counts down from the parameter's year, 3 counts up from it to the
     * current year, 1 lists that year alone, 5 lists the range, 6 drops the years strictly between
     * the two bounds, and 9 and 10 offer last, this and next year. An empty parameter is taken
     * from a linked date question's three-part answer.
     */
    public void getYear(Question question, ArrayList<String> year, Spinner year_spinner, int dateValidationOption, String dateValidationvalue, boolean retainFormat) {
        int actual_year = Calendar.getInstance().get(Calendar.YEAR);
        if(dateValidationvalue.trim().isEmpty() && question.getDateQuestionId() != 0){
            Response dateQueResponse = basePresenter.getResponse(respondentId, question.getDateQuestionId());
            if(dateQueResponse != null && dateQueResponse.getReponseValue().split("-").length == 3){
                dateValidationvalue = dateQueResponse.getReponseValue();
                Log.d("Survey", "Date Validations(Prev Ques Date): "+ dateValidationvalue);
            }
        }
        Log.d("Survey", "Length Operator: "+dateValidationOption);
        Log.d("Survey", "Length Parameter: "+dateValidationvalue);

        year.clear();
        // The placeholder goes first, so list positions are one ahead of the years.
        year.add("- - - -");
        if (dateValidationOption == 0 || dateValidationvalue.trim().isEmpty()) {
            for (int i = actual_year; i >= 1900; i--) {
                year.add(Integer.toString(i));
            }

        } else if (dateValidationOption == 2) {
            int start = Integer.parseInt(dateValidationvalue.split("-")[0]);
            for (int i = start; i >= 1900; i--) {
                year.add(Integer.toString(i));
            }

        } else if (dateValidationOption == 3) {
            int start = Integer.parseInt(dateValidationvalue.split("-")[0]);
            for (int i = start; i <= actual_year; i++) {
                year.add(Integer.toString(i));
            }

        } else if (dateValidationOption == 1) {
            int temp = Integer.parseInt(dateValidationvalue.split("-")[0]);
            year.add(Integer.toString(temp));
        } else if(dateValidationOption == 4){
            for (int i = actual_year; i >= 1900; i--) {
                year.add(Integer.toString(i));
            }
        } else if(dateValidationOption == 5){
            String[] values = dateValidationvalue.split(",");
            String s1 = values[0].split("-")[0];
            String s2 = values[1].split("-")[0];
            Log.d("Survey",s1+"and"+s2);
            int start = Integer.parseInt(s1);
            int end = Integer.parseInt(s2);
            for (int i = start; i <= end; i++) {
                year.add(Integer.toString(i));
            }
        } else if(dateValidationOption == 6){
            String[] values = dateValidationvalue.split(",");
            String s1 = values[0].split("-")[0];
            String s2 = values[1].split("-")[0];
            int start,end;
            // The bounds may arrive in either order, so the smaller becomes start before the years
            // between them are excluded.
            if(Integer.parseInt(s1) > Integer.parseInt(s2)){
                start  = Integer.parseInt(s2);
                end = Integer.parseInt(s1);
            } else {
                start  = Integer.parseInt(s1);
                end = Integer.parseInt(s2);
            }

            Log.d("Survey",start+"and"+end);
            // Years strictly between the two bounds are excluded
            for (int i = actual_year; i >= 1900; i--) {
                if(i > start && i < end){
                    continue;
                }
                year.add(Integer.toString(i));
            }

        } else if(dateValidationOption == 10 || dateValidationOption == 9){
            year.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) - 1));
            year.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
            year.add(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) + 1));
        }
        else {
            for (int i = actual_year; i >= 1900; i--) {
                year.add(Integer.toString(i));
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireActivity(),
                android.R.layout.simple_spinner_item, year);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        year_spinner.setAdapter(dataAdapter);
    }

    /**
     * Appends a placeholder and the twelve short month names with values 0 to 12, so list position
     * equals month value.
     */
    public void getMonth(ArrayList<Month> month, Spinner month_spinner) {

        String jan = requireActivity().getResources().getString(R.string.jan);
        String feb = requireActivity().getResources().getString(R.string.feb);
        String mar = requireActivity().getResources().getString(R.string.mar);
        String apr = requireActivity().getResources().getString(R.string.apr);
        String may = requireActivity().getResources().getString(R.string.may);
        String jun = requireActivity().getResources().getString(R.string.jun);
        String jul = requireActivity().getResources().getString(R.string.jul);
        String aug = requireActivity().getResources().getString(R.string.aug);
        String sep = requireActivity().getResources().getString(R.string.sep);
        String oct = requireActivity().getResources().getString(R.string.oct);
        String nov = requireActivity().getResources().getString(R.string.nov);
        String dec = requireActivity().getResources().getString(R.string.dec);

        month.add(new Month("- - - -", 0));
        month.add(new Month(jan, 1));
        month.add(new Month(feb, 2));
        month.add(new Month(mar, 3));
        month.add(new Month(apr, 4));
        month.add(new Month(may, 5));
        month.add(new Month(jun, 6));
        month.add(new Month(jul, 7));
        month.add(new Month(aug, 8));
        month.add(new Month(sep, 9));
        month.add(new Month(oct, 10));
        month.add(new Month(nov, 11));
        month.add(new Month(dec, 12));
        MonthAdapter adapter = new MonthAdapter(requireActivity(), month);
        month_spinner.setAdapter(adapter);
    }

    /**
     * Builds the day list: a placeholder, then zero-padded days from '01'. Without a usable year
     * and month, only the placeholder is added. February gets 29 days in a leap year and 28
     * otherwise, the short names for September, April, June and November get 30, and any other
     * month gets 31.
     */
    public void getDay(ArrayList<String> day, String year_string, GregorianCalendar a, String month_string, Spinner day_spinner) {

        day.add("- - - -");

        if (!year_string.isEmpty() && !year_string.contentEquals("- - - -") && !month_string.isEmpty() && !month_string.contentEquals("- - - -") && year_string != null) {
            // GregorianCalendar.isLeapYear follows the Gregorian rules, so a year divisible by 100
            // but not by 400 is not a leap year.
            Boolean isLeapYear = a.isLeapYear(Integer.parseInt(year_string));

            if (isLeapYear && month_string.contentEquals(requireActivity().getResources().getString(R.string.feb))) {
                for (int i = 1; i <= 29; i++) {
                    if (i < 10) {
                        day.add("0" + i);
                    } else {
                        day.add(Integer.toString(i));
                    }
                }
            } else if (!isLeapYear && month_string.contentEquals(requireActivity().getResources().getString(R.string.feb))) {
                for (int i = 1; i <= 28; i++) {
                    if (i < 10) {
                        day.add("0" + i);
                    } else {
                        day.add(Integer.toString(i));
                    }
                }
            } else if (month_string.contentEquals(requireActivity().getResources().getString(R.string.sep)) || month_string.contentEquals(requireActivity().getResources().getString(R.string.apr)) ||
                    month_string.contentEquals(requireActivity().getResources().getString(R.string.jun)) || month_string.contentEquals(requireActivity().getResources().getString(R.string.nov))) {
                for (int i = 1; i <= 30; i++) {
                    if (i < 10) {
                        day.add("0" + i);
                    } else {
                        day.add(Integer.toString(i));
                    }
                }
            } else {
                for (int i = 1; i <= 31; i++) {
                    if (i < 10) {
                        day.add("0" + i);
                    } else {
                        day.add(Integer.toString(i));
                    }
                }
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(requireActivity(),
                android.R.layout.simple_spinner_item, day);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        day_spinner.setAdapter(dataAdapter);
    }


    /**
     * Writes day-MM-year into the field only when year, month and day are all set. Month numbers 1
     * to 9 get a leading zero, so year Y, month 3 and day '07' give '07-03-Y'. If any part is
     * empty, the field is cleared.
     */
    public void displayDateNormal(String year_string, String month_string, int month_pos, String label_day, EditText edtDate) {
        Log.d("Survey year empty", year_string);
        String month_position;
        String label_year = year_string;
        String label_month = month_string;

        // These placeholder checks matter only when the raw placeholder text is passed in; the
        // spinner listeners already turn it into an empty string.
        if (year_string.contentEquals("- - - -")) {
            label_year = "";
            month_position = "";
        } else if (month_string.contentEquals("- - - -")) {
            label_month = "";
            month_position = "";
        } else if (label_day.contentEquals("- - - -")) {
            label_day = "";
            month_position = "";
        } else {

            if (label_month.isEmpty() && month_string.contentEquals("- - - -")) {
                month_position = "";
            } else {
                if (month_pos > 0 && month_pos < 10) {
                    month_position = "0" + month_pos;
                } else {
                    month_position = month_pos + "";
                }
            }
        }

        if (!label_year.isEmpty() && !label_month.isEmpty() && !label_day.isEmpty()) {
            edtDate.setText(label_day + "-" + month_position + "-" + label_year);
        } else if (label_year.isEmpty() || label_month.isEmpty() || label_day.isEmpty()) {
            edtDate.setText("");
        }
    }



    /**
     * The repository returns the updated set, which replaces skipList.
     */
    public void addValueSkippedQuestions(Question questionData, Response rs, String oV) {
        skipList = basePresenter.addValueSkippedQuestions(questionData, rs, oV, skipList);
    }

    /**
     * Table-dependent skip rules, applied the same way: the returned set replaces skipList.
     */
    public void addTableDependentSkippedQuestions(Question questionData) {
        skipList = basePresenter.addTableDependentSkippedQuestions(questionData, respondentId, skipList);
    }


    /**
     * Rebuilds mandatoryList from stored data before moving on, ignoring questions hidden by
     * show-if. Table types 22 and 23 count as missing when not skipped and without rows. Other
     * types count as missing when the response is absent or empty and the question is not skipped,
     * either with mandatory 1 (type 27 excepted) or with mandatory 2 and no note. Any miss sets
     * mandaoryRefresh, shows a toast and rebuilds so those rows turn red.
     */
    public void checkMandatoryQuestions() {

        mandatoryList = new ArrayList<>();

        for (Question q : questions) {
            Response res;

            if (!showIfList.contains(q.getServerId())) {
                res = basePresenter.getResponse(respondentId, q.getServerId());
                // Question types 22 and 23 are tables: mandatory when no rows were added
                if (q.getQuestionType() == 22 || q.getQuestionType() == 23) {
                    if (skipList.contains(q.getServerId())){
                        continue;
                    }

                    int tableId = q.getServerId();
                    int tableRepeatCount = basePresenter.getTableRepeatCount(respondentId, tableId);
                    if (tableRepeatCount == 0) {
                        if (q.getMandatory() == 1 || q.getMandatory() == 2) {
                            mandatoryList.add(q.getServerId());
                        }
                    }
                } else {
                    if ((res == null || res.getReponseValue().isEmpty()) && q.getMandatory() == 1 && !skipList.contains(q.getServerId()) && q.getQuestionType() != 27) {
                        mandatoryList.add(q.getServerId());
                    } else if ((res == null || res.getReponseValue().isEmpty()) && q.getMandatory() == 2 && !skipList.contains(q.getServerId()) && (basePresenter.getJustNote(q.getServerId(), respondentId) == null)) {
                        mandatoryList.add(q.getServerId());
                    }
                }
            }
        }

        if (mandatoryList.size() > 0) {
            mandaoryRefresh = true;
            Toast.makeText(requireActivity(), requireActivity().getResources().getText(R.string.mandatory_text), Toast.LENGTH_LONG).show();
            initQuestions();
        } else {
            // No misses clears the flag, which lets onClick broadcast 'next'.
            mandaoryRefresh = false;
        }
    }


    /**
     * Justification dialog for mandatory-2 questions. A non-empty reason is saved through
     * saveJustificationNote; an empty one shows an error and keeps the dialog open. Cancel closes
     * without saving.
     */
    public void showJustificationNoteDialog(Question questionData) {
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View dialog_layout = requireActivity().getLayoutInflater().inflate(R.layout.justification_note_dialog, null);
        dialog.setContentView(dialog_layout);
        dialog.setCancelable(true);
        dialog.show();

        TextView header = dialog_layout.findViewById(R.id.header),
                description = dialog_layout.findViewById(R.id.description),
                just_note = dialog_layout.findViewById(R.id.note),
                cancel = dialog_layout.findViewById(R.id.cancel);
        Button save_justification = dialog_layout.findViewById(R.id.save);

        EditText reason = dialog_layout.findViewById(R.id.reason);
        TextInputLayout reasonTil = dialog_layout.findViewById(R.id.answer_til);
        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save_justification.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        save_justification.setTypeface(tf);
        just_note.setTypeface(tf);
        cancel.setTypeface(tf);

        cancel.setOnClickListener(v -> dialog.dismiss());

        save_justification.setOnClickListener(v -> {
            String answer = reason.getText().toString();
            if (!answer.isEmpty()) {
                if (reason.isFocused()) {
                    reason.clearFocus();
                }
                saveJustificationNote(answer, questionData);
                dialog.dismiss();
            } else {
                reasonTil.setError(requireActivity().getResources().getString(R.string.just_note_error_msg));
            }
        });
    }


    /**
     * On success the question leaves mandatoryList and the rows are rebuilt. A failed save changes
     * nothing and shows nothing.
     */
    public void saveJustificationNote(String reason, Question questionData) {
        boolean saved = basePresenter.saveJustificationNote(surveyId, respondentId, questionData.getServerId(), reason, 0, 0, 0);
        if (saved) {
            mandatoryList = basePresenter.removeFromMandatoryList(questionData.getServerId(), mandatoryList);
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.just_note_saved), Toast.LENGTH_LONG).show();
            initQuestions();
        }
    }



    /**
     * Shows the other-text field, filled with the stored other text, when an other option is
     * checked. For checkbox questions (type 3) an uncheck leaves the field as it is; for other
     * types it is hidden.
     */
    public void showOtherResponseTextField(Question questionData, Option option, boolean isChecked) {
        if (otherOptionEditText == null){
            return;
        }
        if (option.getOther() == 1 && isChecked) {
            otherOptionEditText.setVisibility(View.VISIBLE);
            OtherResponse otherResponse = basePresenter.getOtherOptionResponse(questionData.getServerId(), respondentId, option.getServerId());
            String otherOp = otherResponse == null ? "" : otherResponse.getResponseValue();
            otherOptionEditText.setText(otherOp);
            otherOptionEditText.requestFocus();
        } else if (questionData.getQuestionType() == 3) {
            // Question type 3 leaves the field as it is
        } else {
            otherOptionEditText.clearFocus();
            otherOptionEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Needs non-empty other text. It inserts or updates the other response, then stores the option
     * id through saveTextResponse, which rebuilds the rows. Empty text puts an error on the field
     * and returns false, so callers keep their dialog open.
     */
    private boolean saveOtherOptionResponse(Question questionData, Option checkedOption) {
        boolean otherOptionSaved = false;
        OtherResponse otherResponse = basePresenter.getOtherOptionResponse(questionData.getServerId(), respondentId, checkedOption.getServerId());
        String oResponse = otherOptionEditText.getText().toString();
        if (!oResponse.isEmpty()) {
            if (otherOptionEditText.isFocused()) {
                otherOptionEditText.clearFocus();
            }
            if (otherResponse == null) {
                basePresenter.saveOtherOptionResponse(respondentId, questionData.getServerId(), oResponse, checkedOption.getServerId());
            } else {
                basePresenter.updateOtherOptionResponse(otherResponse.getId(), oResponse);
            }
            otherOptionSaved = true;
            saveTextResponse(questionData, String.valueOf(checkedOption.getServerId()));
        } else {
            otherOptionEditText.setError(requireActivity().getResources().getString(R.string.other_error_msg));
        }
        return otherOptionSaved;
    }

    /**
     * Separate dialog for other text. It prefills the stored text; on save it inserts or updates
     * that text and then stores optionId as the answer.
     */
    public void showOtherOptionDialog(Option option, Question questionData, String optionId) {
        Dialog dialog = new Dialog(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View dialog_layout = requireActivity().getLayoutInflater().inflate(R.layout.other_option_dialog, null);
        dialog.setContentView(dialog_layout);
        dialog.setCancelable(true);
        dialog.show();

        TextView header = dialog_layout.findViewById(R.id.header), description = dialog_layout.findViewById(R.id.description),
                cancel = dialog_layout.findViewById(R.id.cancel);
        Button save_other_option = dialog_layout.findViewById(R.id.save);

        EditText reason = dialog_layout.findViewById(R.id.reason);
        TextInputLayout reasonTil = dialog_layout.findViewById(R.id.answer_til);
        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save_other_option.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        save_other_option.setTypeface(tf);
        cancel.setTypeface(tf);

        OtherResponse otherResponse = basePresenter.getOtherOptionResponse(questionData.getServerId(), respondentId, option.getServerId());
        String otherOp = otherResponse == null ? "" : otherResponse.getResponseValue();
        reason.setText(otherOp);

        cancel.setOnClickListener(v -> dialog.dismiss());

        save_other_option.setOnClickListener(v -> {
            String answer = reason.getText().toString();
            if (!answer.isEmpty()) {
                if (reason.isFocused()) {
                    reason.clearFocus();
                }
                if (otherResponse == null) {
                    basePresenter.saveOtherOptionResponse(respondentId, questionData.getServerId(), answer, option.getServerId());
                } else {
                    basePresenter.updateOtherOptionResponse(otherResponse.getId(), answer);
                }
                saveTextResponse(questionData, optionId);
                dialog.dismiss();
            } else {
                reasonTil.setError(requireActivity().getResources().getString(R.string.other_error_msg));
            }
        });
    }

    /**
     * Looks at the selected ids in order and handles only the first other option found. The result
     * is true when its text was missing, which keeps the checkbox dialog open, and false when it
     * was saved. getOption must return an option for each selected id.
     */
    public boolean selectedIdsContainOther(CheckboxAdapter checkboxAdapter, Question questionData) {
        boolean result = false;
        for (int id : checkboxAdapter.getSelectedIds()) {
            Option option = basePresenter.getOption(id);
            if (option.getOther() == 1) {
                result = !saveOtherOptionResponse(questionData, option);
                break;
            }
        }
        return result;
    }

    /**
     * The device uid comes from shared preferences, '' when absent, and is passed with the
     * question and respondent to the repository's getGeneratedId.
     */
    public String getGeneratedId(Question questionData) {
        String deviceId = prefs.getString("device_uid", "");
        return basePresenter.getGeneratedId(questionData, respondentId, deviceId, -1, true);
    }


    @Override
    public void onListItemClicked(int position, ReferenceQuestionResponse workflow) {

    }
}
