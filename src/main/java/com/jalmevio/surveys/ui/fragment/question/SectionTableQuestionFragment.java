package com.jalmevio.surveys.ui.fragment.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Option;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;
import java.io.File;
import java.util.ArrayList;

/**
 * Shows the child questions of one table question one at a time. Forward and back move through
 * them, stepping over any whose server id is in skipList. Past either end, control passes to the
 * table-level actions.
 */
public class SectionTableQuestionFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout tableContainer;
    ImageButton forward, back;
    Button initiatePayment, navCancelBtn;
    TextView skipBtn, rowCounter;
    int respondentId, surveyId, questionId, currentPosition = 0, tableStep, monthValue;
    RelativeLayout currentCropLayout;
    ArrayList<Integer> skipList;
    JalmevioApplication application;
    String year = "", month = "", day = "";
    Question question;
    ArrayList<Question> tableQuestions;
    Database db;
    int dayPosition = 0;
    boolean autoStep, canContinue = true, hasOldDate = false, autoContinue = false, fromPreview = false, validValue = false,
            isFirst = false, isBackButton = false, isCropped = false, forwardDirection = true;
    int currentQuestionPosition = 0;

    String currentAnswer;
    String currentFileName;
    String imagePath = "";
    TextView currentImageNameView;
    ImageView currentImageView;
    SharedPreferences prefs;

    StaticVariables staticVariables;

    TableItemSetOldDataBroadcastReceiver tableItemSetOldDataBroadcastReceiver;
    OtherOptionSelectedBroadcast selectedBroadcast;

    File jalmevioImages;
    File imageFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the global handler only if it is not already the default, so recreating the
        // fragment never replaces an existing GlobalExceptionHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
        }

        application = (JalmevioApplication) requireActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tq_main_layout, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());

        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        staticVariables = new StaticVariables(requireActivity());
        jalmevioImages = new File(requireActivity().getExternalFilesDir(null).toString() + "/JALMEVIO/Images");

        tableItemSetOldDataBroadcastReceiver = new TableItemSetOldDataBroadcastReceiver();

        basePresenter = new Repository(requireActivity());

        tableContainer = view.findViewById(R.id.table_container);
        forward = view.findViewById(R.id.forward);
        back = view.findViewById(R.id.back);
        initiatePayment = view.findViewById(R.id.nav_proceed_btn);
        navCancelBtn = view.findViewById(R.id.nav_cancel_btn);
        skipBtn = view.findViewById(R.id.skip);
        rowCounter = view.findViewById(R.id.row_counter);

        skipBtn.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setDateHeader());
        skipBtn.setOnClickListener(this);
        skipBtn.setVisibility(View.GONE);

        Drawable forwardImg = getResources().getDrawable(R.drawable.chevron_back);
        Drawable backImg = getResources().getDrawable(R.drawable.chevron_back);

        forwardImg.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);
        backImg.setColorFilter(new ThemeSwitcher(requireActivity()).setColorAccent(), PorterDuff.Mode.SRC_ATOP);

        forward.setImageDrawable(forwardImg);
        back.setImageDrawable(backImg);

        respondentId = getArguments().getInt("respondent_id");
        surveyId = getArguments().getInt("survey_id");
        // A missing question_id falls back to 0 and a missing current_step to 1; tableStep is the
        // repeat count stored when the table finishes.
        questionId = getArguments().getInt("question_id", 0);
        tableStep = getArguments().getInt("current_step", 1);
        autoStep = getArguments().getBoolean("auto_step", false);
        autoContinue = getArguments().getBoolean("auto_continue", false);
        isFirst = getArguments().getBoolean("is_first", false);
        fromPreview = getArguments().getBoolean("from_preview", false);

        db = new Database(requireActivity());
        db.open();
        question = db.getQuestion(questionId);
        tableQuestions = db.getTableQuestions(questionId);
        // The question and its table rows are read once here, and the database is closed straight
        // away; later calls reopen it.
        db.close();

        forward.setOnClickListener(this);
        back.setOnClickListener(this);
        initiatePayment.setOnClickListener(this);
        navCancelBtn.setOnClickListener(this);

        skipList = new ArrayList<>();
        selectedBroadcast = new OtherOptionSelectedBroadcast();

        displayViews();

        return view;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.forward || id == R.id.nav_proceed_btn) {

            isBackButton = false;

            // Skipped questions are not saved. If saving a shown question fails, the position
            // stays where it is.
            if (currentPosition < tableQuestions.size() && !skipList.contains(tableQuestions.get(currentPosition).getServerId())) {
                if (saveResponseText(currentPosition, false)) {
                    moveForward();
                }
            } else {
                moveForward();
            }

        } else if (id == R.id.back || id == R.id.nav_cancel_btn) {

            isBackButton = true;

            // Pulls the position back to the last index before get(), in case it was left at or
            // past the end. With an empty list it becomes -1, and the check below avoids get().
            currentPosition = currentPosition > tableQuestions.size() - 1 ?
                    tableQuestions.size() - 1 : currentPosition;

            if (currentPosition >= 0 && !skipList.contains(tableQuestions.get(currentPosition).getServerId())) {
                if (saveResponseText(currentPosition, true)) {
                    moveBack();
                }
            } else {
                moveBack();

            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("Survey Broadcast", " Broadcast Registered [Table]");
        requireActivity().registerReceiver(tableItemSetOldDataBroadcastReceiver, new IntentFilter("com.jalmevio.surveys.TABLE_ITEM_SET_OLD_DATA_BROADCAST"));
        requireActivity().registerReceiver(selectedBroadcast, new IntentFilter(OtherOptionSelectedBroadcast.OTHER_OPTION_SELECTED_BROADCAST));
        final Handler handler = new Handler();
        // The current row is redrawn 500 ms after resume. The lambda reads currentPosition when it
        // runs, not when it is posted.
        handler.postDelayed(() -> changeTableQuestionsState(currentPosition), 500);
        application.refreshGallery();
    }

    @Override
    public void onPause() {
        // This pairs with the table receiver registered in onResume.
        requireActivity().unregisterReceiver(tableItemSetOldDataBroadcastReceiver);
        super.onPause();
    }

    public void moveForward() {

        if (validateCurrentQuestion(currentPosition)) {
            // On the last question the table is finished instead of advanced. autoStep sends
            // "next", autoContinue records the repeat count and sends "finish", and otherwise the
            // user is asked.
            if (currentPosition >= tableQuestions.size() - 1) {
                dismissKeyboardIfShowing();
                if (canContinue) {
                    if (checkMandatoryQuestions()) {

                        if (autoStep) {
                            sendNextTableActions("next");
                        } else {

                            if (autoContinue) {

                                db.open();
                                db.updateTableRepeatCount(respondentId, questionId, tableStep);
                                sendNextTableActions("finish");
                                db.close();

                            } else {
                                displayRepeatStatusDialog();
                            }
                        }
                    } else {
                        Toast.makeText(requireActivity(), R.string.message_mandatory_question_set, Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(requireActivity(), R.string.message_mandatory_question_set, Toast.LENGTH_LONG).show();

                }
            } else {
                if (canContinue) {
                    forwardDirection = true;


                    // Advances past skipped rows, leaving currentPosition just before the next
                    // shown one. Example: at 1 with rows 2 and 3 skipped, the loop stops at 3 and
                    // row 4 is shown.
                    while (currentPosition < tableQuestions.size() - 1 && skipList.contains(tableQuestions.get(currentPosition + 1).getServerId())) {
                        currentPosition++;
                        Log.d("Survey Table Skip", "" + currentPosition);
                    }
                    changeTableQuestionsState(currentPosition + 1);
                } else {

                    Toast.makeText(requireActivity(), R.string.message_mandatory_question_set, Toast.LENGTH_LONG).show();

                }
            }
        } else {

            Toast.makeText(requireActivity(), R.string.message_mandatory_question_set, Toast.LENGTH_LONG).show();
        }
    }

    public void moveBack() {

        if (currentPosition > 0) {
            dismissKeyboardIfShowing();
            forwardDirection = false;


            // Mirror of the forward skip. Example: at 4 with rows 3 and 2 skipped, the loop stops
            // at 2 and row 1 is shown.
            while (currentPosition > 0 && skipList.contains(tableQuestions.get(currentPosition - 1).getServerId())) {
                currentPosition--;
                Log.d("Survey Table Skip", "" + currentPosition);

            }
            if (currentPosition - 1 == currentQuestionPosition) {
                changeTableQuestionsState(currentPosition - 1);
            } else {
                changeTableQuestionsState(currentPosition - 1);
            }
        } else {
            // On the first row, back leaves the table through the "previous" action.
            dismissKeyboardIfShowing();
            sendNextTableActions("previous");
        }

        // Date parts are cleared after every back move, so a partial date is not carried into
        // another question.
        year = "";
        month = "";
        day = "";
        monthValue = 0;
        dayPosition = 0;

    }

    private class OtherOptionSelectedBroadcast extends BroadcastReceiver {

        static final String OTHER_OPTION_SELECTED_BROADCAST = "com.jalmevio.surveys.OTHER_OPTION_SELECTED_BROADCAST";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Survey Other Broadcast", " Broadcast received [Checkbox]");
            // An id of 0 means the extra is missing, and that broadcast is ignored.
            int id = intent.getIntExtra("id", 0);

            if (id != 0) {
                Option option = db.open().getOption(id);
                // The dialog is shown only while the fragment is attached, because a broadcast can
                // arrive after it has left its activity.
                if (isAdded()) {
                    showOtherOptionDialog(option);
                }
            }
        }
    }
}
