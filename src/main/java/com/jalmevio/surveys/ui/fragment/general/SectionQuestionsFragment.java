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

public class SectionQuestionsFragment extends Fragment implements View.OnClickListener
        , Contracts {
    /**
     * The tag is kept to 23 characters, the Android log tag limit on older releases.
     */
    private static final String TAG = "SectionQuestionsFragmen";
    LinearLayout mainContainer;
    Button navPrevButton, navNextButton, submit;
    StaticVariables staticVariables;
    @Inject
    Repository basePresenter;
    ArrayList<Question> questions;
    SharedPreferences prefs;
    /**
     * editQuestion is 0 when no question should be opened automatically.
     */
    int sectionId, surveyId, respondentId, position, editQuestion = 0;
    ReferenceRespondent referenceRespondent;
    boolean isFromCertification, lastSection = false, fromPreview = false, mandaoryRefresh = false;
    LayoutInflater inflater;
    Survey survey;
    Section section;
    ArrayList<Integer> mandatoryList;
    /**
     * This starts empty so that skip checks work when the arguments carry no skip_list.
     */
    Set<Integer> skipList = new HashSet<>();
    ArrayList<Integer> showIfList;
    CheckboxAdapter checkboxAdapter;
    Typeface tf;
    String year = "", month = "", day = "";
    int monthValue, dayPosition = 0;
    boolean hasOldDate = false, validValue = true;
    String selectedRadioValue = "0", selectedCheckboxValue = "0";
    ImageView openExternal, openExternal2;
    RelativeLayout bubbleLayout;
    ProgressDialog pDialog;
    int lastId = 0;
    ListView checkboxListView;
    ExternalQuestionActivityDone questionActivityDone;
    OtherOptionSelectedBroadcast selectedBroadcast;
    ProgressBar viewLoadingProgress;
    String certificationScheme, certificationDescription, certificationLogo;
    EditText otherOptionEditText;
    /**
     * Index 0 is a "----" placeholder, so index 1 is the first day, starting from Sunday.
     */
    String[] daysArray = new String[]{"----", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Staurday"};
    /**
     * Index 0 is a "----" placeholder, so month numbers 1 to 12 map directly to their names.
     */
    String[] monthsArray = new String[]{"----", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is installed only once per process. Re-creating the fragment does not wrap
        // or replace an existing GlobalExceptionHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
        }
        // The builder methods use this activity inflater. It is set here, before onResume posts
        // initQuestions.
        inflater = requireActivity().getLayoutInflater();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.section_main_layout, container, false);
        // Injection must run before basePresenter is used below to load the section, survey and
        // questions.
        DaggerAppComponent.create().inject(this);

        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");

        // find initializing ui elements
        staticVariables = new StaticVariables(requireActivity());
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        mainContainer = (LinearLayout) view.findViewById(R.id.questions_container);
        navPrevButton = (Button) view.findViewById(R.id.nav_cancel_btn);
        navNextButton = (Button) view.findViewById(R.id.nav_proceed_btn);
        bubbleLayout = (RelativeLayout) view.findViewById(R.id.bubble_parent_layout);
        openExternal = (ImageView) view.findViewById(R.id.open_external_2);
        openExternal2 = (ImageView) view.findViewById(R.id.open_external);
        viewLoadingProgress = (ProgressBar) view.findViewById(R.id.view_loading_progress);

        navPrevButton.setOnClickListener(this);
        navNextButton.setOnClickListener(this);
        openExternal2.setVisibility(View.GONE);
        bubbleLayout.setBackground(getResources().getDrawable(R.drawable.rounded_background_warning));
        openExternal.setImageDrawable(getResources().getDrawable(R.drawable.ic_view_profile_chip));
        openExternal.setVisibility(View.GONE);
        bubbleLayout.setVisibility(View.GONE);

        // get the argument variables
        respondentId = getArguments().getInt("respondent_id");
        surveyId = getArguments().getInt("survey_id");
        sectionId = getArguments().getInt("section_id", 0);
        position = getArguments().getInt("position", 0);
        lastSection = getArguments().getBoolean("last_section", false);
        // fromPreview is only overwritten when the argument is true. Otherwise the field keeps its
        // false default.
        if (getArguments().getBoolean("from_preview", false)) {
            fromPreview = getArguments().getBoolean("from_preview", false);
        }

        // set skip questions variable
        if (getArguments().getIntegerArrayList("skip_list") != null) {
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
            certificationScheme = requireActivity().getIntent().getStringExtra("certification_scheme");
            certificationDescription = requireActivity().getIntent().getStringExtra("certification_description");
            certificationLogo = requireActivity().getIntent().getStringExtra("certification_logo");
        }
        // fetch current section record
        section = basePresenter.getSection(sectionId, surveyId);
        // fetch the current survey data
        survey = basePresenter.getSurvey(surveyId);
        // These static fields are reassigned each time a section view is created, so they follow
        // the survey being shown.
        StaticVariables.currentSurveyName = survey.getTitle();
        StaticVariables.currentSurveyID = String.valueOf(survey.getServerId());

        // get the questions for the given record
        questions = basePresenter.getSectionQuestions(surveyId, sectionId);

        questionActivityDone = new ExternalQuestionActivityDone();
        mandatoryList = new ArrayList<>();
        showIfList = new ArrayList<>();
        selectedBroadcast = new OtherOptionSelectedBroadcast();

        navPrevButton.setText(getResources().getString(R.string.back));

        // In preview mode, edit_question carries the server id of a question. Its builder opens
        // that question automatically once.
        if (fromPreview) {
            navNextButton.setText(getResources().getString(R.string.preview));
            navPrevButton.setVisibility(View.INVISIBLE);
            editQuestion = getArguments().getInt("edit_question", 0);
        } else {
            navNextButton.setText(lastSection ? getResources().getString(R.string.finish) : getResources().getString(R.string.next));
            // Back is hidden on section number 1, since there is no earlier section to go to.
            navPrevButton.setVisibility(section.getSectionNumber() == 1 ? View.INVISIBLE : View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.nav_cancel_btn) {
            sendNextSectionAction("previous");
        } else if (id == R.id.nav_proceed_btn) {
            // checkMandatoryQuestions sets mandaoryRefresh. The next broadcast is sent only when
            // it is still false afterwards. Going back skips this check.
            checkMandatoryQuestions();
            if (!mandaoryRefresh) {
                sendNextSectionAction("next");
            }
        }
    }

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

    @Override
    public void onDestroy() {
        try {
            // Exceptions are swallowed so that destroying the fragment continues even if the
            // player was never started.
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
        // The hosting activity is expected to act on this broadcast. position tells it which
        // section fragment sent the action.
        Intent nextBroadcast = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
        nextBroadcast.putExtra("position", position);
        nextBroadcast.putExtra("action", action);
        nextBroadcast.putExtra("from_preview", fromPreview);
        // Intent extras take an ArrayList<Integer>, so the set is copied back into a list. The
        // receiving side gets the current skip list, including entries added by checkbox answers.
        nextBroadcast.putIntegerArrayListExtra("skip_list", new ArrayList<>(skipList));
        requireActivity().sendBroadcast(nextBroadcast);
    }

    // dynamically create the questions
    public void initQuestions() {

        // remove any initial questions
        mainContainer.removeAllViews();

        // show current fragment progress
        ((SectionsQuestionActivity) requireActivity()).showProgress(null);
        viewLoadingProgress.bringToFront();

        // viewPosition is the insert index in mainContainer. It only advances for questions that
        // are shown, so the views stay contiguous and in question order.
        int viewPosition = 0;
        // Surveys matching template 51 get a workshop title header at index 0. Questions then
        // start at index 1.
        if (basePresenter.isNamedTemplateSurvey(surveyId, 51)) {

            View workshopCodeView = inflater.inflate(R.layout.layout_workshop_title_view, null);
            TextView generatedTitle = workshopCodeView.findViewById(R.id.text_view_workshop_title);

            String title = basePresenter.generateWorkshopTitle(surveyId, respondentId);
            if (title.equals("")) {
                title = getString(R.string.your_workshopt_title_will_be_displayed_here);
            }

            generatedTitle.setText(title);
            // The green, larger style is applied only to a generated title. The placeholder is
            // recognised by containing "displayed", so a generated title with that word would keep
            // the default style.
            if (!title.contains("displayed")) {
                generatedTitle.setTextColor(Color.parseColor("#0B9874"));
                generatedTitle.setTextSize(16);
            }

            mainContainer.addView(workshopCodeView, 0);

            viewPosition = 1;
        }

        for (final Question question : questions) {
            // show if rules
            boolean showQuestion = basePresenter.showQuestion(question, respondentId);
            if (showQuestion) {
                View inflatedView = null;
                // pick the view builder by question type code
                switch (question.getQuestionType()) {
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
                // Shown questions are removed from showIfList. Hidden ones are added to it in the
                // else branch.
                showIfList = basePresenter.removeFromShowIfList(question.getServerId(), showIfList);
                mainContainer.addView(inflatedView, viewPosition);
                viewPosition++;
            } else {
                // delete any responses related to the given
                // question, since the question might have been
                // previously showing
                basePresenter.deleteResponses(respondentId, question.getServerId());

                showIfList.add(question.getServerId());
            }
        }

        ((SectionsQuestionActivity) requireActivity()).hideProgress();

        // Tapping the warning bubble only hides it.
        bubbleLayout.setOnClickListener(view -> {
            bubbleLayout.setVisibility(View.GONE);
        });

        // Surveys matching template 1 are checked for a duplicate record. The bubble stays hidden,
        // and the external icon opens the profile of the matched response.
        if (basePresenter.isNamedTemplateSurvey(surveyId, 1)) {

            LoadResponse response = basePresenter.checkIsDuplicate(surveyId, respondentId);
            if (response != null) {
                bubbleLayout.setVisibility(View.GONE);
                bubbleLayout.setOnClickListener(view -> {
                    bubbleLayout.setVisibility(View.GONE);
                });
                openExternal.setOnClickListener(openView -> {
                    // The listener can fire after the fragment is detached. requireActivity()
                    // would throw then, so the click is ignored.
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
                // Only a non-empty value shows the recorded label. An empty row shows a blank
                // answer.
                if (TextUtils.isEmpty(response.getReponseValue())) {
                    answerText.setText("");
                } else {
                    answerText.setText(R.string.audio_recorded);
                }
                container.addView(answerView);
            } else {
                // With no stored response, an empty one is saved so that a row exists for this
                // question. It is not rendered on this pass.
                basePresenter.saveTextResponseWithoutRefresh(question,
                        "", respondentId, surveyId);
            }

            // set click listener on this view
            view.setOnClickListener(v -> {
                // use this location to also store
                // current selections
                StaticVariables.currentQuestionName = question.getTitle();
                StaticVariables.currentQuestionID = String.valueOf(question.getServerId());
                Intent intent = new Intent(requireActivity(), SectionAudioActivity.class);
                intent.putExtra("survey_id", surveyId);
                intent.putExtra("question_id", question.getServerId());
                intent.putExtra("respondent_id", respondentId);
                startActivity(intent);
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
                // The audio player question always shows a blank answer line, whatever the stored
                // value is.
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

    public View createCheckboxQuestion(final Question question, final int position) {
        final View view = initializeQuestionView(question);
        final RelativeLayout container = view.findViewById(R.id.answer);
        final View highlight = view.findViewById(R.id.highlight);
        RelativeLayout editBtnLayout = view.findViewById(R.id.edit_button);

        // check whether this question
        // should be skipped, by flow rules
        if (!skipList.contains(question.getServerId())) {
            // Any failure here, such as an unparsable value or a missing option, is logged. The
            // view is then returned without an answer, and its click listener may not be set.
            try {
                final Response response = basePresenter.getResponse(respondentId, question.getServerId());
                String decoded_value = "";
                if (response != null) {
                    // inflate the layout if is not empty
                    View answerView = inflater.inflate(R.layout.section_item_text_layout, null);
                    TextView answerText = answerView.findViewById(R.id.answer_text);
                    // The stored value is a JSON array of option server ids. For example, "[3,7]"
                    // shows as "- <title of 3> \n- <title of 7> \n". An option whose getOther() is
                    // 1 also gets a "(typed text)" line when an other-response exists.
                    if (!response.getReponseValue().isEmpty()) {

                        JSONArray options = new JSONArray(response.getReponseValue());
                        Option selectedOption;
                        OtherResponse otherResponse;
                        for (int i = 0; i < options.length(); i++) {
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

                // Checkbox answers can add entries to skipList. The loop in initQuestions builds
                // questions in order, so only questions after this one see the new entries on this
                // pass.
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
            }
        } else {
            container.addView(inflater.inflate(R.layout.section_item_skip_layout, null));
            editBtnLayout.setVisibility(View.GONE);
        }
        return view;
    }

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
                // An empty stored value adds no answer view, unlike the audio question, which adds
                // a blank one.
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
        @Override
        public void onReceive(Context context, Intent intent) {
            initQuestions();
        }
    }

    private class OtherOptionSelectedBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Other Broadcast", " Broadcast received [Checkbox]");
            // A missing "id" extra reads as 0, and then no option is looked up.
            int option = intent.getIntExtra("id", 0);
            if (option != 0) {
                basePresenter.getOption(option);
            }
        }
    }
}
