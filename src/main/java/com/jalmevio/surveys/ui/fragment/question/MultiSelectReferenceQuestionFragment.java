/*
 * Shows a question whose answers are picked from a list of loaded records (organisations, users,
 * products or responses from another survey), stores the chosen records as the answer, and moves
 * the question flow on by sending a QUESTIONS_BROADCAST intent. onCreateView reads the arguments
 * and loads the question and its previous answer. Each onResume calls refreshData, which fills the
 * list on a worker thread and builds the adapter on the UI thread. Search, scanner, fingerprint
 * and NFC results feed back into the same adapter selection. Saving happens on forward, on a save
 * broadcast, or in onPause while abruptDestroy is still true.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.fgtit.FingerprintReader;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.LoadResponseAdapter;
import com.jalmevio.surveys.di.AppComponent;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.LoadResponse;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceQuestionResponse;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.ui.fragment.Contracts;
import com.jalmevio.surveys.ui.flaggedquestion.FlaggedQuestionsActivity;
import com.jalmevio.surveys.ui.organisation.CreateOrganisationActivity;
import com.jalmevio.surveys.ui.question.QuestionActivity;
import com.jalmevio.surveys.ui.question.QuestionActivityContract;
import com.jalmevio.surveys.ui.scanner.ScannerActivity;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import com.jalmevio.surveys.utility.custom.ObservableListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class MultiSelectReferenceQuestionFragment extends BaseFragment implements View.OnClickListener, QuestionActivityContract.NfcCallback, Contracts {
    /**
     * Injected by the per-view Dagger component built in onCreateView, so it is null until
     * onCreateView has run.
     */
    @Inject
    Repository basePresenter;
    Respondent respondent;
    Survey survey;
    Question question;
    /**
     * Sent back in every QUESTIONS_BROADCAST so the host can tell which question finished.
     */
    int position;
    Typeface tf;
    private String audioFileName, originalAudioFileName;
    SaveDataBroadcast saveBroadcast;
    /**
     * Last stored answer for this question, loaded by setOldData; refreshData passes its value
     * when loading the list, so it must be loaded before onResume.
     */
    Response oldResponse;
    FlaggedResponse oldFlaggedResponse;
    ImageButton forward, back;
    int surveyId, respondentId, questionId;
    InputMethodManager inputMethodManager;
    /**
     * Chooses between updating oldResponse and inserting a new answer in saveResponse(String).
     */
    boolean hasOld = false;
    AlertDialog dialog;
    ObservableListView listView;
    RelativeLayout navigationBar;
    TextView showAnswerProvided;
    LinearLayout bottomBar;
    EditText searchText;
    ProgressBar searchProgress;
    RelativeLayout searchLayout;

    /**
     * Id of the survey whose responses fill the list; it stays 0 when the question has none or
     * reading it fails.
     */
    private int nextSurveyId;
    TextView erroText;
    FloatingActionButton floatingActionButton;
    ProgressBar progressBar;
    TextView emptyTxt;
    LoadResponseAdapter loadResponseAdapter;
    /**
     * The full unfiltered list; doFilter always searches this list, so each keystroke filters from
     * scratch rather than narrowing the previous result.
     */
    public ArrayList<LoadResponse> loadResponses;
    /**
     * Currently displayed list; after a refresh it is the same object as loadResponses, and after
     * a search it is a new filtered list.
     */
    ArrayList<LoadResponse> filterLoadResponse;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    Button navProceedBtn, navCancelBtn;
    /**
     * Latest search worker; doSearch compares results against it to drop stale ones.
     */
    Thread searchThread;
    ProgressDialog progressDialog;

    boolean fromPreview = false;
    boolean skipChange = false;
    /**
     * Stays true until some explicit save or save broadcast clears it; onPause saves only while it
     * is true, so leaving the screen without an explicit save still stores the selection.
     */
    boolean abruptDestroy = true;
    /**
     * Set false by onCardScanned so the next refreshData skips one reload and keeps the selection
     * just applied by a scan.
     */
    private boolean continueRefresh = true;

    /**
     * Adapter position of the last option reported as selected by onListItemClicked, or -1 before
     * any.
     */
    int selected = -1;
    ReferenceQuestionResponse questionResponse;
    boolean verified = false;

    public MultiSelectReferenceQuestionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs the app-wide crash handler once per process; the instanceof check stops each
        // new fragment from wrapping it again.
        super.onCreate(savedInstanceState);
        if (! (Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        edit = prefs.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nq_checkbox_layout, container, false);
        // A new component is created on each view creation, so the injected repository belongs to
        // this view rather than to a shared graph.
        AppComponent activityComponent = DaggerAppComponent.create();
        activityComponent.inject(this);

        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        listView = view.findViewById(R.id.lvSurvey_listMain);

        forward = view.findViewById(R.id.forward);
        back = view.findViewById(R.id.back);
        navProceedBtn = view.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = view.findViewById(R.id.nav_cancel_btn);
        navigationBar = view.findViewById(R.id.navigation_new);
        floatingActionButton = view.findViewById(R.id.add_new);
        erroText = view.findViewById(R.id.errorText);
        bottomBar = view.findViewById(R.id.bottom_bar);

        emptyTxt = view.findViewById(R.id.empty_txt);
        emptyTxt.setTypeface(tf);
        showAnswerProvided = view.findViewById(R.id.show_answer_provided);

        searchLayout = view.findViewById(R.id.search_layout);
        searchText = view.findViewById(R.id.search_txt);
        searchProgress = view.findViewById(R.id.search_progress);

        showAnswerProvided.setTypeface(tf, Typeface.BOLD);
        showAnswerProvided.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        // Arguments are required; getArguments() returning null would fail here.
        position = bundle.getInt("position");
        respondentId = bundle.getInt("respondent_id", 0);
        questionId = bundle.getInt("question_id", 0);
        surveyId = bundle.getInt("survey_id", 0);
        fromFlag = bundle.getBoolean("flag", false);

        question = basePresenter.getQuestion(questionId);
        respondent = basePresenter.getRespondent(respondentId);
        survey = basePresenter.getSurvey(surveyId);
        filterLoadResponse = new ArrayList<>();

        // A failure here is ignored on purpose and leaves nextSurveyId at 0, which later hides the
        // add button.
        try {
            nextSurveyId = question.getLoadSurveysId();
        } catch (Exception e) {
            //ignore
        }

        // A zero reference id is replaced with the survey's title question id, so later lookups
        // always have a question to read.
        if (question.getReferenceQuestionId() == 0) {
            question.setReferenceQuestionId(basePresenter.getTitleQuestionId(surveyId));
        }

        // Despite the name, it is added as a list header, so list positions from the adapter must
        // be shifted by getHeaderViewsCount when scrolling.
        View footerView = getLayoutInflater().inflate(R.layout.list_header_load_survey_response, null);
        // With no linked survey the add button is hidden, and the header row appears only for type
        // 37. With a linked survey it appears for a named template 21, for new responses allowed,
        // or for type 37.
        if (nextSurveyId == 0) {
            floatingActionButton.setVisibility(View.GONE);
            if (question.getQuestionType() == 37)
                listView.addHeaderView(footerView);
        } else if (basePresenter.isNamedTemplateSurvey(surveyId, 21) || question.getAllowNewResponse() == 1 || question.getQuestionType() == 37) {
            listView.addHeaderView(footerView);
        }

        progressBar = view.findViewById(R.id.progress_bar);

        // For type 37 the header opens organisation creation; otherwise it asks the host
        // QuestionActivity to start the linked survey.
        footerView.setOnClickListener(v -> {
            if (question.getQuestionType() == 37)
                startActivity(new Intent(requireActivity(), CreateOrganisationActivity.class));
            else
                ((QuestionActivity) requireActivity()).startASurvey(nextSurveyId);
        });

        // Both arrows use the same chevron drawable, each tinted with the theme accent colour.
        Drawable next = getResources().getDrawable(R.drawable.chevron_back);
        Drawable previous = getResources().getDrawable(R.drawable.chevron_back);
        next.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        previous.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        forward.setImageDrawable(next);
        back.setImageDrawable(previous);

        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        navProceedBtn.setOnClickListener(this);
        navCancelBtn.setOnClickListener(this);
        floatingActionButton.setOnClickListener(this);

        fromPreview = getArguments().getBoolean("from_preview", false);
        // When opened from the preview screen there is no previous question to return to, so the
        // back arrow is hidden.
        back.setVisibility(fromPreview ? View.GONE : View.VISIBLE);

        // Flagged answers live in a separate store, so only one of the two previous answers is
        // ever loaded.
        if (fromFlag)
            setOldFlaggedData();
        else setOldData();

        return view;
    }

    private void setOldFlaggedData() {
        // Keyed by the question's server id, unlike normal answers which use the local question
        // id.
        oldFlaggedResponse = basePresenter.getFlaggedResponse(respondentId, surveyId, question.getServerId());
    }


    private void refreshData() {
        // A pending scan result has already marked the adapter; reloading would rebuild the
        // adapter and lose that mark, so one refresh is skipped and the flag reset.
        if (!continueRefresh) {
            continueRefresh = true;
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // Database reads run off the UI thread; all view work is posted back through
        // runOnUiThread.
        new Thread(() -> {

            // The loader is chosen by question type: 37, 38 and 39 each have their own source, and
            // any other type loads responses of the linked survey. Each gets the stored answer
            // value, or null when none exists.
            if (question.getQuestionType() == 37) {
                if (fromFlag)
                    loadResponses = basePresenter.getOrganisations(oldFlaggedResponse != null ? oldFlaggedResponse.getResponseValue() : null, false);
                else
                    loadResponses = basePresenter.getOrganisations(oldResponse != null ? oldResponse.getReponseValue() : null , false);

            } else if (question.getQuestionType() == 38) {
                if (fromFlag)
                    loadResponses = basePresenter.getUsers(oldFlaggedResponse != null ? oldFlaggedResponse.getResponseValue() : null );
                else
                    loadResponses = basePresenter.getUsers(oldResponse != null ? oldResponse.getReponseValue() : null);

            } else if (question.getQuestionType() == 39) {
                if (fromFlag)
                    loadResponses = basePresenter.getProducts(oldFlaggedResponse != null ? oldFlaggedResponse.getResponseValue() : null);
                else
                    loadResponses = basePresenter.getProducts(oldResponse != null ? oldResponse.getReponseValue() : null);
            } else {
                if (fromFlag)
                    loadResponses = new ArrayList<>(basePresenter.getLoadResponses(nextSurveyId, oldFlaggedResponse != null ? oldFlaggedResponse.getResponseValue() : null));
                else
                    loadResponses = new ArrayList<>(basePresenter.getLoadResponses(nextSurveyId, oldResponse != null ? oldResponse.getReponseValue() : null));
            }

            filterLoadResponse = loadResponses;
            // With the list now loaded, setOldData can compute hasOld; flagged mode relies on
            // oldFlaggedResponse instead.
            if (!fromFlag) setOldData();

            // The fragment may have been detached while loading; requireActivity would then throw.
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {

                // With no items the list, button and adapter setup are skipped, so
                // loadResponseAdapter may stay null and saveResponse returns without saving.
                if (filterLoadResponse.size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyTxt.setVisibility(View.VISIBLE);
                    floatingActionButton.setVisibility(View.GONE);
                } else {
                    emptyTxt.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                    // The two flags come from the question's reference type and its
                    // show-only-verified setting, each true only when equal to 1.
                    loadResponseAdapter = new LoadResponseAdapter(requireActivity(), loadResponses, question.getLoadReferenceTypeId() == 1, question.getShowOnlyVerified() == 1);
                    progressBar.setVisibility(View.VISIBLE);

                    listView.setAdapter(loadResponseAdapter);
                    // Scrolling down hides the toolbar, error text, add button and navigation bar
                    // to give the list more room; scrolling up shows them again.
                    listView.setOnDetectScrollListener(new ObservableListView.OnDetectScrollListener() {
                        @Override
                        public void onUpScrolling() {
                            // The host is either QuestionActivity or FlaggedQuestionsActivity; a
                            // failed cast to the first falls back to the second.
                            try {
                                Objects.requireNonNull(((QuestionActivity) requireActivity()).getSupportActionBar()).show();
                            } catch (Exception e) {
                                Objects.requireNonNull(((FlaggedQuestionsActivity) requireActivity()).getSupportActionBar()).show();
                            }
                            erroText.setVisibility(View.VISIBLE);
                            floatingActionButton.setVisibility(View.VISIBLE);
                            navigationBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onDownScrolling() {
                            try {
                                Objects.requireNonNull(((QuestionActivity) requireActivity()).getSupportActionBar()).hide();
                            } catch (Exception e) {
                                Objects.requireNonNull(((FlaggedQuestionsActivity) requireActivity()).getSupportActionBar()).hide();
                            }
                            erroText.setVisibility(View.GONE);
                            floatingActionButton.setVisibility(View.GONE);
                            navigationBar.setVisibility(View.GONE);
                        }
                    });
                }

                progressBar.setVisibility(View.GONE);

                // Search is offered only when there is more than one item to choose from.
                if (filterLoadResponse.size() > 1) {
                    searchLayout.setVisibility(View.VISIBLE);
                    searchText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            doSearch(s.toString());
                        }
                    });
                } else {
                    searchLayout.setVisibility(View.GONE);
                }
                // Reset after each completed refresh so the next onResume reloads normally.
                continueRefresh = true;
            });
        }).start();
    }


    void doSearch(String term) {
        // doFilter never checks for interruption, so an older thread can still finish; the check
        // on the UI thread below is what keeps its result from being shown.
        if (searchThread != null && searchThread.isAlive()) {
            searchThread.interrupt();
            searchProgress.setVisibility(View.GONE);
        }

        searchProgress.setVisibility(View.VISIBLE);
        searchThread = new Thread(() -> {
            ArrayList<LoadResponse> filtered = doFilter(term);
            Thread self = Thread.currentThread();
            if (!isAdded()) return;
            requireActivity().runOnUiThread(() -> {
                // Only the most recent search may update the list; results of any earlier search
                // are dropped here.
                if (searchThread != self) return;
                filterLoadResponse = filtered;
                // A new adapter is built over the filtered list, so it shows only what the
                // filtered records hold.
                loadResponseAdapter = new LoadResponseAdapter(requireActivity(), filterLoadResponse, question.getLoadReferenceTypeId() == 1, question.getShowOnlyVerified() == 1);
                listView.setAdapter(loadResponseAdapter);
                searchProgress.setVisibility(View.GONE);
            });
        });

        searchThread.start();
    }

    private void handleUserVerification() {
        basePresenter.isNamedTemplateSurvey(nextSurveyId, 1);
    }



    ArrayList<LoadResponse> doFilter(String term) {
        // Matching is a case-insensitive substring test over the title and four answer fields,
        // skipping null fields. For example "ann" matches a title "Joanne". An empty term matches
        // every record with at least one non-null field.
        term = term.toLowerCase();
        ArrayList<LoadResponse> filter = new ArrayList<>();
        for (int i = 0; i < loadResponses.size(); i++) {
            LoadResponse lr = loadResponses.get(i);
            if ((lr.getTitleQuestionResponse() != null && lr.getTitleQuestionResponse().toLowerCase().contains(term)) || (lr.getQuestionOneResponse() != null && lr.getQuestionOneResponse().toLowerCase().contains(term)) || (lr.getQuestionTwoResponse() != null && lr.getQuestionTwoResponse().toLowerCase().contains(term)) || (lr.getQuestionThreeResponse() != null && lr.getQuestionThreeResponse().toLowerCase().contains(term)) || (lr.getQuestionFourResponse() != null && lr.getQuestionFourResponse().toLowerCase().contains(term)))
                filter.add(lr);
        }
        return filter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {

        try {
            // Only saves when no explicit save has happened since the last one; exceptions are
            // logged so pausing never crashes.
            if (abruptDestroy) saveResponse();
            // Paired with the registration in onResume; each resume registers a new receiver.
            unregisterBroadcast();
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
        }

        super.onPause();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 400: barcode / QR scanner, 15: fingerprint verification
        if (requestCode == 400) {
            // -1 is Activity.RESULT_OK.
            if (resultCode == -1) {
                String code = data.getStringExtra("scanner_result");

                // The result has the form "id=index": the part before "=" is saved as the answer
                // and the part after is the adapter position to mark. For example "R12=3" saves
                // "R12" and selects item 3. An empty result means no record matched.
                String result = basePresenter.getReferenceRespondentFingerprint(code, loadResponses);
                if (!result.isEmpty()) {
                    this.saveResponse(result.split("=")[0]);
                    // onCardScanned runs before the fragment resumes, so its continueRefresh flag
                    // stops the resume refresh from discarding this selection.
                    this.onCardScanned(null, Integer.parseInt(result.split("=")[1]));
                }
            }
        }

        else if (requestCode == 15 && resultCode == -1) {
            final String fingerprintEncoded = data.getStringExtra("respondent_result");
            if (!TextUtils.isEmpty(fingerprintEncoded)) {
                String result = basePresenter.getReferenceRespondentFingerprint(fingerprintEncoded, loadResponses);
                if (!result.isEmpty()) {
                    this.saveResponse(result.split("=")[0]);
                    this.onCardScanned(null, Integer.parseInt(result.split("=")[1]));
                }
            }
        }
    }

    private void startActivityQR(Intent data) {
        // The same scanner activity serves both modes; the "type" extra picks QR ("2") or barcode
        // ("1"), and both return under request code 400.
        data.putExtra("type", "2");
        startActivityForResult(data, 400);
    }

    private void startActivityBarcode(Intent data) {
        data.putExtra("type", "1");
        startActivityForResult(data, 400);
    }

    public void displayBarQRActionDialog() {
        Intent data = new Intent(getContext(), ScannerActivity.class);
        // Bottom sheet offering barcode, QR, fingerprint and NFC lookups of a record; each option
        // closes the sheet before starting its lookup.
        RoundedBottomSheetDialog dialog = new RoundedBottomSheetDialog(requireContext());

        View v = getLayoutInflater().inflate(R.layout.dialog_profile_qr_bar, null);
        dialog.setTitle(getResources().getString(R.string.select_action));
        dialog.setContentView(v);
        dialog.setCancelable(true);

        ImageView close = v.findViewById(R.id.close);
        RelativeLayout barcode_layout = v.findViewById(R.id.bar_code_layout);
        RelativeLayout qrcode_layout = v.findViewById(R.id.qr_code_layout);
        RelativeLayout nfc_layout = v.findViewById(R.id.nfc_layout);
        RelativeLayout fingerprint_layout = v.findViewById(R.id.finger_print_layout);
        TextView qr_title = v.findViewById(R.id.title);

        qr_title.setText(getResources().getString(R.string.select_an_action));

        barcode_layout.setOnClickListener(v1 -> {
            dialog.dismiss();
            startActivityBarcode(data);
        });

        qrcode_layout.setOnClickListener(v12 -> {
            dialog.dismiss();
            startActivityQR(data);
        });

        fingerprint_layout.setOnClickListener(v12 -> {
            dialog.dismiss();
            startFingerprintVerification();
        });

        nfc_layout.setOnClickListener(v12 -> {
            dialog.dismiss();
            ((QuestionActivity) requireActivity()).showScanNFC(loadResponses, this);
        });

        close.setOnClickListener(v12 -> dialog.dismiss());
        dialog.show();
    }

    private void startFingerprintVerification() {
        // Request code 15 routes the fingerprint result to onActivityResult; a failure to start is
        // only printed.
        FingerprintReader fPrint = new FingerprintReader((AppCompatActivity) getContext())
                .recordImages(false)
                .setFingers("10")
                .setRequestCode(15)
                .setVerificationCount(1);
        try {
            fPrint.verify();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from scanner or fingerprint screens.
        refreshData();

        saveBroadcast = new SaveDataBroadcast();
        // Not exported, so only broadcasts from this app reach the receiver.
        requireActivity().registerReceiver(saveBroadcast, new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forward || id == R.id.nav_proceed_btn) {
            // A mandatory question with no adapter means the list was empty, so there is nothing
            // to pick.
            if (loadResponseAdapter == null && question.getMandatory() == 1) {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.no_options), Toast.LENGTH_SHORT).show();
            } else if (question.getMandatory() == 1 && loadResponseAdapter.getSelectedCount() == 0) {
                Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.question_is_mandatory), Toast.LENGTH_SHORT).show();
            } else if (question.getMandatory() == 2 && (loadResponseAdapter == null || loadResponseAdapter.getSelectedCount() == 0)) {
                saveResponse();
                if (basePresenter.getJustNote(questionId, respondentId) == null) {
                    showJustificationNoteDialog();
                } else {
                    Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                    intent.putExtra("position", position);
                    intent.putExtra("type", fromPreview ? "preview" : "question");
                    requireActivity().sendBroadcast(intent);
                }
            } else {
                // On a valid answer any earlier justification note is removed, since a selection
                // now exists.
                if (validated()) {
                    saveResponse();
                    if (basePresenter.getJustNote(questionId, respondentId) != null)
                        basePresenter.deleteJustNote(questionId, respondentId);


                    Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
                    intent.putExtra("position", position);
                    intent.putExtra("type", getNextAction());
                    requireActivity().sendBroadcast(intent);
                } else {
                    Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.satisfy_validations), Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.back || id == R.id.nav_cancel_btn) {
            // Back and cancel both defer to the activity's own back handling.
            requireActivity().onBackPressed();
        } else if (id == R.id.add_new) {
            displayBarQRActionDialog();
        }
    }

    public void saveResponse() {

        // No adapter means nothing was shown, so there is nothing to store; clearing the flag
        // keeps onPause from trying again.
        if (loadResponseAdapter == null) {
            abruptDestroy = false;
            return;
        }

        ArrayList<LoadResponse> selected = new ArrayList<>();

        if (loadResponseAdapter != null)
            selected = loadResponseAdapter.getSelectedResponses();

        if (fromFlag) {
            // Flagged answers keep only the first selected record, and only when a flagged answer
            // exists.
            if (oldFlaggedResponse != null && selected.size() > 0) {
                basePresenter.updateFlaggedResponse(oldFlaggedResponse.getResponseId(), selected.get(0).getResponseIdString());
            }
        } else {
            // The repository's result is kept as abruptDestroy, so whether onPause saves again
            // depends on what it returns.
            abruptDestroy = basePresenter.saveResponse(hasOld, oldResponse, surveyId, respondentId, questionId, question, selected);
        }

        // Only the first selected record is stored as the reference answer, whatever the number
        // selected.
        if (selected.size() > 0) {
            basePresenter.saveReferenceQuestionResponse(selected.get(0).getResponseIdString(), question, respondentId, surveyId, questionId);
        }
    }

    /**
     * Stores a single response id found by a scan or fingerprint, then asks the host to move on at
     * once.
     */
    public void saveResponse(String responseId) {

        if (hasOld) {
            basePresenter.updateResponse(oldResponse.getId(), responseId, null, 0);
        } else {
            basePresenter.saveResponse(surveyId, respondentId, questionId, 0, responseId, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", "1".contentEquals("1") ? 1 : 0, 0, "", 0, 0);
        }

        // When the question changes its reference parent, the adapter's current selection is also
        // pushed to the repository.
        if (question.getChangeReferenceParent() != 0)
            updateQuestionResponse();
        // Prevents onPause from overwriting this answer with the adapter selection.
        abruptDestroy = false;

        Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
        intent.putExtra("position", position);
        intent.putExtra("type", fromPreview ? "preview" : "question");
        requireActivity().sendBroadcast(intent);
    }

    // Saves the attendance data for the current workshop.
    private void saveAttendanceData() {

        // Locale.US keeps the time digits in ASCII whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String timeString = format.format(new Date());


        // Workshop and attendance survey come from preferences; the defaults are "-" and 0 when
        // nothing was stored.
        String workshopIdString = preferenceManager.getString("current_workshop_response_id_string", "-");
        int attendanceSurveyId = preferenceManager.getInt("current_attendance_survey_id", 0);
        try {
            // Any lookup or save failure in this block ends in the catch, which shows the setup
            // error toast and logs it.
            int farmerReferenceQuestionId = basePresenter.getQuestionTemplate(191).getQuestionId();
            int timeQuestionId = basePresenter.getQuestionTemplate(192).getQuestionId();

            Question farmerReferenceQuestion2 = basePresenter.getQuestion(farmerReferenceQuestionId);
            Question timeQuestion2 = basePresenter.getQuestion(timeQuestionId);

            basePresenter.saveResponse(surveyId, respondentId, timeQuestionId, 0, timeString, timeQuestion2.getQuestionType(), 0,
                    0, 0, "", 0, 0, "", 1, 0, "", 0, 0);

            basePresenter.saveResponse(surveyId, respondentId, farmerReferenceQuestionId, 0, workshopIdString,
                    farmerReferenceQuestion2.getQuestionType(), 0,
                    0, 0, "", 0, 0, "", 1, 0, "", 0, 0);

            basePresenter.updateRespondent(respondentId);

            Survey survey = basePresenter.getSurvey(attendanceSurveyId);
            basePresenter.saveReferenceResponse(attendanceSurveyId, respondentId, survey, 0);

            Question farmerLoadQuestion = question;

            // With an adapter, only the selected records are written as attendees; otherwise the
            // whole loaded list is used.
            if (loadResponseAdapter != null)
                loadResponses = loadResponseAdapter.getSelectedResponses();

            String responseIds = "";

            // Ids are joined with commas: "a" and "b" become "a,b," and then "a,b" after the cut
            // below.
            for (LoadResponse farmerResponse : loadResponses) {
                responseIds += (farmerResponse.getResponseIdString() + ",");
            }

            // drop the trailing comma
            responseIds = responseIds.substring(0, responseIds.length() - 1);


            // The joined ids, the workshop id and the time are each stored as reference answers
            // under the attendance survey.
            basePresenter.saveReferenceQuestionResponse(responseIds, farmerLoadQuestion, respondentId, attendanceSurveyId, questionId);
            basePresenter.saveReferenceQuestionResponse(workshopIdString, farmerReferenceQuestion2, respondentId, attendanceSurveyId, farmerReferenceQuestionId);
            basePresenter.saveReferenceQuestionResponse(timeString, timeQuestion2, respondentId, attendanceSurveyId, timeQuestionId);
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.attendance_form_not_setup_correctly), Toast.LENGTH_LONG).show();
            StaticVariables.saveErrorLogs(e);
        }
    }

    /**
     * Loads oldResponse. hasOld is set only once loadResponses holds at least one item, and
     * otherwise keeps its current value.
     */
    public void setOldData() {
        // load the previous response for this question
        try {
            // Called from onCreateView before the list exists and again from the refresh worker,
            // so the first call loads only oldResponse.
            oldResponse = basePresenter.getResponse(respondentId, questionId);

            if (loadResponses == null || loadResponses.isEmpty()) return;

            // hasOld is whatever the repository reports for matching the stored answer against the
            // loaded list.
            hasOld = basePresenter.saveOldData(loadResponses, respondentId, questionId);

        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
        }
    }


    @Override
    public void onFarmerNotFound() {
        // Uses the platform dialog builder rather than the AppCompat one used elsewhere in this
        // class.
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(requireActivity());
        dialog.setTitle(getResources().getString(R.string.profile_not_found));
        dialog.setMessage(getResources().getString(R.string.farmer_profile_not_found));
        dialog.setPositiveButton(getResources().getString(R.string.ok), (dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }

    @Override
    public void onCardScanned(LoadResponse result, int position) {
        continueRefresh = false;
        // The position is an adapter index; it must exist in the adapter, which is non-null only
        // after a non-empty refresh.
        loadResponseAdapter.getItem(position).setSelected(true);
        loadResponseAdapter.notifyDataSetChanged();

        // ListView positions count header rows, so the header count is added to land on the right
        // item.
        listView.post(() -> listView.smoothScrollToPositionFromTop(position + listView.getHeaderViewsCount(), 0, 1000));
    }


    @Override
    public void onListItemClicked(int position, ReferenceQuestionResponse option) {
        // Only selections are recorded; clearing an option leaves the previous position and option
        // unchanged.
        if (option.isSelected()) {
            this.selected = position;
            this.questionResponse = option;

            // The verification step runs only on API 22 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                handleUserVerification();
            }
        }
    }

    public void unregisterBroadcast() {
        try {
            // Unregistering a receiver that is not registered throws; the catch logs it instead of
            // crashing onPause.
            requireActivity().unregisterReceiver(saveBroadcast);
            Log.d("Survey Broadcast", " Broadcast Unregistered [Radio]");
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
    }

    public boolean validated() {
        // Despite its name, this flag ends up true when the answer is acceptable.
        boolean invalid = false;
        boolean validLength = false;
        if (question.getValueOperator() != 0) {
            // The selected count is passed as text, for example "2" for two selections, or "0"
            // when there is no adapter.
            validLength = basePresenter.valueValidation(question.getValueOperator(), question.getValueParameter(), (loadResponseAdapter == null ? 0 : loadResponseAdapter.getSelectedCount()) + "", false);
            invalid = validLength;
            if (!invalid)
                displayInvalidMessage(question.getValueOperator(), question.getValueParameter());
        } else {
            // A question with no value operator accepts any number of selections.
            invalid = true;
        }

        return invalid;
    }

    private void displayInvalidMessage(int valueOperator, String value) {
        // Operators 1 to 4 show one value; operators 5 and 6 need the value as two integers
        // separated by a comma, for example "2,5" shows between 2 and 5 options. Other operators
        // leave the error text unchanged.
        switch (valueOperator) {
            case 1:
                erroText.setText(requireActivity().getResources().getString(R.string.allowed_equal_to) + " " + value + " " +
                        requireActivity().getResources().getString(R.string.options));
                break;
            case 2:
                erroText.setText(requireActivity().getResources().getString(R.string.allowed_less_than) + " " + value + " " +
                        requireActivity().getResources().getString(R.string.options_only));
                break;
            case 3:
                erroText.setText(requireActivity().getResources().getString(R.string.allowed_greater_than) + " " + value + " " +
                        requireActivity().getResources().getString(R.string.options));
                break;
            case 4:
                erroText.setText(requireActivity().getResources().getString(R.string.allowed_not_equal_to) + " " + value + " " +
                        requireActivity().getResources().getString(R.string.options));
                break;
            case 5:
                int minimus = Integer.parseInt(value.split(",")[0]);
                int maximus = Integer.parseInt(value.split(",")[1]);
                erroText.setText(requireActivity().getResources().getString(R.string.allowed_between) + " " + minimus + " " +
                        requireActivity().getResources().getString(R.string.and) + " " + maximus + " " +
                        requireActivity().getResources().getString(R.string.options));
                break;
            case 6:
                int min = Integer.parseInt(value.split(",")[0]);
                int max = Integer.parseInt(value.split(",")[1]);
                erroText.setText(requireActivity().getResources().getString(R.string.allowed_not_between) + " " + min + " " +
                        requireActivity().getResources().getString(R.string.and) + " " + max + " " +
                        requireActivity().getResources().getString(R.string.options));
                break;
        }
    }

    public String getNextAction() {
        // "preview" is returned only when opened from preview and skipChange is false; every other
        // case gives "question".
        String resp = "question";
        if (fromPreview && skipChange)
            resp = "question";
        else if (fromPreview)
            resp = "preview";
        return resp;
    }

    public void updateQuestionResponse() {
        ArrayList<LoadResponse> selected;
        // With no adapter there is no selection to push, so nothing is sent.
        if (loadResponseAdapter != null) {
            selected = loadResponseAdapter.getSelectedResponses();
            basePresenter.updateQuestionResponse(selected, respondentId);
        }
    }

    public void showJustificationNoteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View v = requireActivity().getLayoutInflater().inflate(R.layout.justification_note_dialog, null);
        builder.setView(v);
        builder.setCancelable(true);

        // Kept in the field so the cancel and save handlers can dismiss the same dialog.
        dialog = builder.create();
        dialog.show();

        TextView title = v.findViewById(R.id.header);
        EditText answer = v.findViewById(R.id.reason);
        TextInputLayout answerLayout = v.findViewById(R.id.answer_til);
        TextView description = v.findViewById(R.id.description);
        TextView note = v.findViewById(R.id.note);
        Button positive = v.findViewById(R.id.save);
        TextView cancel = v.findViewById(R.id.cancel);

        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        positive.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());

        title.setTypeface(tf, Typeface.BOLD);
        answer.setTypeface(tf);
        description.setTypeface(tf);
        positive.setTypeface(tf);
        note.setTypeface(tf);
        cancel.setTypeface(tf);

        cancel.setOnClickListener(v1 -> dialog.dismiss());

        positive.setOnClickListener(v12 -> {
            String answerString = answer.getText().toString();

            // An empty note keeps the dialog open with an error; a non-empty one hides the
            // keyboard first, then saves and closes.
            if (!answerString.isEmpty()) {
                if (answer.isFocused()) {
                    answer.clearFocus();
                    inputMethodManager.hideSoftInputFromWindow(answer.getWindowToken(), 0);
                }
                saveJustificationNote(answerString);
                dialog.dismiss();
            } else {
                answerLayout.setError(requireActivity().getResources().getString(R.string.just_note_error_msg));
            }
        });

    }

    public void saveJustificationNote(String note) {
        boolean saved = basePresenter.saveJustificationNote(surveyId, respondentId, questionId, note, 0, 0, 0);

        // The flow moves on only when the note was stored; on failure the user stays on this
        // question.
        if (saved) {
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.just_note_saved), Toast.LENGTH_LONG).show();

            Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
            intent.putExtra("position", position);
            intent.putExtra("type", fromPreview ? "preview" : "question");
            requireActivity().sendBroadcast(intent);
        }
    }

    @Override
    protected void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the system settings page for the app's own package, where denied permissions can
        // be turned on.
        Uri uri = Uri.fromParts("package", "com.jalmevio.surveys", null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void requestPermission(String[] permission, int title, int message) {
        Dexter.withActivity(requireActivity())
                .withPermissions(permission)
                .withListener(new MultiplePermissionsListener() {

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // If any permission is still denied, the dialog offers a shortcut to the
                        // settings page.
                        if (!report.areAllPermissionsGranted()) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
                            dialog.setTitle(title);
                            dialog.setMessage(message);
                            dialog.setPositiveButton(R.string.go_to_settings, (dialog12, witch) -> openSettings());
                            dialog.setNegativeButton(requireActivity().getResources().getString(R.string.cancel), (dialog1, which) -> dialog1.dismiss());
                            dialog.show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
                        dialog.setTitle(title);
                        dialog.setMessage(message);
                        dialog.setPositiveButton(requireActivity().getResources().getString(R.string.ok), (dialog13, witch) -> dialog13.dismiss());
                        dialog.show();
                        // The request goes on at once, without waiting for the user to close the
                        // rationale dialog.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    @Override
    public void customPermissionRationale(String[] permissions, int title, int message) {
        // Runtime permissions only exist from API 23, so older devices skip the prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        // The dialog cannot be dismissed by tapping outside it; only OK starts the permission
        // request.
        dialog.setPositiveButton(Objects.requireNonNull(requireActivity()).getResources().getString(R.string.ok), (dialog1, witch) -> {
            dialog1.dismiss();
            requestPermission(permissions, title, message);
        });
        dialog.show();
    }

    @Override
    protected void onPermissionGranted() {

    }

    /**
     * Lets the host activity make this fragment save or forward activity results while it is
     * registered between onResume and onPause.
     */
    private class SaveDataBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Broadcast", " Broadcast received [Radio]");

            String type = intent.getStringExtra("type");
            // "unregister" does nothing more than clear abruptDestroy; "activity_result" replays
            // the forwarded request code, result code and data through onActivityResult; any other
            // type saves the current selection.
            if (!type.contentEquals("unregister")) {
                if (type.equals("activity_result")) {
                    int requestCode = intent.getIntExtra("request_code", -1);
                    int resultCode = intent.getIntExtra("result_code", -1);
                    Intent result = intent.getParcelableExtra("data_data");
                    onActivityResult(requestCode, resultCode, result);
                } else {
                    saveResponse();
                }
            }
            // Set for every broadcast, so onPause does not save again after the host has handled
            // saving.
            abruptDestroy = false;
        }
    }
}
