/*
 * Runs a multiple-choice quiz for one course: an intro screen leads to a question view where the
 * learner picks an option, submits it for grading and steps through the questions one at a time.
 * The presenter loads the questions using the survey id of the first quiz in the passed quiz
 * string. It grades each pick through showCorrectAnswerDialog and saves all responses after the
 * last question, after which onSaveSuccess stores a QuizResult and opens CourseAwardActivity. The
 * activity keeps the progress state (index, correct count, current pick), and the adapter holds
 * the same option objects, so marks set here appear in the list. When the presenter asks for the
 * survey to be fetched, DataSavingActivity runs and the load is retried if it returns OK.
 */
package co.altaria.education.ui.course.lessonquiz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.CustomTypeConverters;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.model.Quiz;
import co.altaria.education.data.remote.model.QuizResult;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.Constants;

import com.jalmevio.surveys.ui.surveys.DataSavingActivity;

import dagger.android.AndroidInjection;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Serves both as the presenter's view and as the click listener for the two intro buttons.
 */
public class LessonQuizActivity extends BaseActivity implements LessonQuizContract.View, View.OnClickListener {

    @Inject
    PrefManager prefManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.submit_answer)
    Button submitAnswerButton;
    @BindView(R.id.recycler_view_quiz_answers)
    RecyclerView quizAnswerRecyclerView;
    @BindView(R.id.recycler_view_quiz_numbers)
    RecyclerView quizNumbersRecyclerView;
    @BindView(R.id.text_view_quiz_title)
    TextView quizTitleTextView;
    @BindView(R.id.btn_start_quiz)
    Button startQuizButton;
    @BindView(R.id.btn_take_quiz_later)
    Button takeQuizLaterButton;
    @BindView(R.id.layout_quiz_intro)
    ConstraintLayout quizIntroLayout;
    @BindView(R.id.layout_quiz_content)
    RelativeLayout quizContentLayout;
    @BindView(R.id.progress_bar)
    ProgressBar quizProgressBar;
    @BindView(R.id.tv_quiz_progress)
    TextView quizProgressTextView;

    @Inject
    LessonQuizPresenter presenter;

    private LessonQuizAdapter lessonQuizAdapter;
    /**
     * Each tap on an option appends its question here, so a question tapped twice appears twice.
     */
    private List<QuizViewModel> answeredQuestions;
    /**
     * False while the submit button grades the current pick, and true once the pick is graded and
     * the button moves on instead; resetParams sets it back to false.
     */
    private boolean questionAnswered = false;


    /**
     * Question and option from the latest tap. resetParams clears the option, which is how
     * onAnswerSubmit tells that nothing has been picked yet.
     */
    QuizViewModel selectedQuizViewModel;
    PossibleAnswerViewModel selectedPossibleAnswerViewModel;

    //track progress param
    int currentQuestionIndex = 0;
    /**
     * Set from the list size in showQuiz; it is the divisor for progress and the bound that
     * nextQuestion checks.
     */
    int numQuestions;
    int correctAnswersCount;

    /**
     * Holds the whole list passed to showQuiz; questions are read from it by index, and the same
     * list is handed to saveResponses.
     */
    private List<QuizViewModel> unAnsweredQuestions;

    int courseId;
    /**
     * Serialized quiz list received under the EXTRA_SURVEY_ID key; getQuizSurveyId parses it again
     * on every call.
     */
    String quizString;

    String courseName;

    //request code used when saving quizzes on demand
    private final static int SAVE_SURVEY_REQUEST_CODE = 2709;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_lesson_quiz);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        answeredQuestions = new ArrayList<>();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.quiz);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, courseId stays 0 and both strings stay null.
            courseId = extras.getInt("EXTRA_COURSE_ID");
            quizString = extras.getString("EXTRA_SURVEY_ID");
            courseName=extras.getString("EXTRA_COURSE_NAME");
        }

        Timber.e("course id => %s", courseId);
        Timber.e("quizString => %s", quizString == null ? "null" : quizString);
        Timber.e("courseName => %s", courseName == null ? "null" : courseName);

        configureQuizIntroUI();

        submitAnswerButton.setOnClickListener(v -> {
            onAnswerSubmit();
        });

        quizNumbersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The adapter reports every tap here. Its rows and these fields refer to the same view
        // model objects.
        lessonQuizAdapter = new LessonQuizAdapter(this, (quizViewModel, possibleAnswerViewModel) -> {
            answeredQuestions.add(quizViewModel);
            this.selectedQuizViewModel = quizViewModel;
            this.selectedPossibleAnswerViewModel = possibleAnswerViewModel;
        });
        quizAnswerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        quizAnswerRecyclerView.setAdapter(lessonQuizAdapter);

        // The view is attached before loading so the presenter's callbacks have a target, and the
        // adapter already exists because showQuiz refills it.
        presenter.attachView(this);

        String actualSurveyId=getQuizSurveyId();
        presenter.loadQuestions(courseId, actualSurveyId);

    }

    /**
     * The submit button works in two steps: the first press sends the pick for grading, and the
     * second press, once showCorrectAnswerDialog has set questionAnswered, advances to the next
     * question.
     */
    private void onAnswerSubmit() {

        if (selectedPossibleAnswerViewModel == null) {
            Toasty.info(this, R.string.no_answer_provided, Toast.LENGTH_LONG).show();
            return;
        }

        if (questionAnswered) {
            nextQuestion();
        } else {
            presenter.loadAnswer(selectedQuizViewModel.getId(), selectedPossibleAnswerViewModel.getId());
        }


    }

    private void configureQuizIntroUI() {
        startQuizButton.setOnClickListener(this);
        takeQuizLaterButton.setOnClickListener(this);
        displayQuizIntroScreen();
    }

    private void displayQuizIntroScreen() {
        quizIntroLayout.setVisibility(View.VISIBLE);

        quizContentLayout.setVisibility(View.GONE);
    }

    private void displayQuizContent() {
        quizIntroLayout.setVisibility(View.GONE);

        quizContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An index past the end does nothing. Old marks on the question are cleared before it is
     * shown, so a retaken question starts unmarked, and updateProgressUI returns the button to its
     * grading step.
     */
    private void updateQuestion(int index) {

        if (index < unAnsweredQuestions.size()) {
            QuizViewModel quizViewModel = unAnsweredQuestions.get(index);
            resetQuiz(quizViewModel);
            quizTitleTextView.setText(quizViewModel.getQuestion());
            lessonQuizAdapter.refill(quizViewModel);
            updateProgressUI();
        }
    }

    /**
     * Clears the pick and every option's graded Answer; the adapter draws an option without an
     * Answer with the plain outline background.
     */
    private void resetQuiz(QuizViewModel quizViewModel)
    {
        //set selected possible answer to null
        quizViewModel.setSelectedAnswer(null);
        //set answer of possible answers to null
        for(PossibleAnswerViewModel possibleAnswerViewModel:quizViewModel.getPossibleAnswers())
        {
            possibleAnswerViewModel.setAnswer(null);
        }
    }


    /*
      Uses the survey id of the first quiz
      in the course's quiz string
     */
    private String getQuizSurveyId() {

        if(StringUtils.isBlank(quizString))
            return "";

        //retrieve surveyId
        try {
            List<Quiz> quizzes = CustomTypeConverters.fromQuizString(quizString);
            List<Quiz> actualQuizzes = new ArrayList<>(quizzes);
            return actualQuizzes.isEmpty()?"":actualQuizzes.get(0).getSurveyId();
        } catch (Exception e) {
            /*
                Just in case the conversion throws any exception
                just flush it and continue presenting content
             */
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Expects at least one question, since get(0) throws on an empty list. Progress is drawn from
     * currentQuestionIndex, which is 0 on the first load.
     */
    @Override
    public void showQuiz(List<QuizViewModel> quizViewModels) {
        numQuestions = quizViewModels.size();
        unAnsweredQuestions = quizViewModels;
        lessonQuizAdapter.refill(quizViewModels.get(0));
        quizTitleTextView.setText(quizViewModels.get(0).getQuestion());
        updateQuestion(0);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void showNoQuizFound() {
        Toasty.info(this, R.string.mde_no_quiz_found, Toast.LENGTH_LONG).show();
        // The screen closes one second after the message is shown.
        new Handler().postDelayed(this::finish, 1000);
    }

    @Override
    public void showQuestionError() {
        Toasty.info(this, R.string.mde_questions_not_configured_correctly, Toast.LENGTH_LONG).show();
        new Handler().postDelayed(this::finish, 1000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showCorrectAnswerDialog(boolean isCorrect) {
        updateSelectedAnswerUI(isCorrect);

        if (isCorrect) {
            correctAnswersCount++;
        }
        lessonQuizAdapter.setClickable(false);
    }

    /**
     * Marks only the chosen option, because updateAnswerUI clears the Answer of every other option
     * in the list.
     */
    private void updateSelectedAnswerUI(boolean isCorrect) {
        selectedPossibleAnswerViewModel.setAnswer(new Answer(isCorrect));
        lessonQuizAdapter.updateAnswerUI(selectedPossibleAnswerViewModel);
        questionAnswered = true;
        submitAnswerButton.setText(getString(R.string.next_question));
    }

    private void nextQuestion() {
        // Advances while a later question exists. After the last one, responses are saved with two
        // points per correct answer, e.g. 3 correct gives 6 points.
        if (currentQuestionIndex + 1 < numQuestions) {
            currentQuestionIndex = currentQuestionIndex + 1;
            updateQuestion(currentQuestionIndex);
            updateProgressUI();
        } else {
            presenter.saveResponses(getQuizSurveyId(), unAnsweredQuestions, correctAnswersCount * 2);
        }
    }

    /**
     * Percent is the 1-based question number over the total, truncated to int: question 2 of 3
     * gives 66.67, shown as 66. Each run also calls resetParams, so showing a question puts the
     * submit button back in its grading step.
     */
    private void updateProgressUI() {
        int currentQuestion = currentQuestionIndex + 1;
        double _progress = (Integer.valueOf(currentQuestion).doubleValue() / numQuestions) * 100;
        quizProgressBar.setProgress((int) _progress);
        quizProgressTextView.setText(getString(R.string.question_s_of_s, currentQuestion, numQuestions));

        resetParams();

        Timber.e("currentQuestion => %s", String.valueOf(currentQuestion));
        Timber.e("numQuestions => %s", String.valueOf(numQuestions));
        Timber.e("progress => %s", String.valueOf(_progress));

    }

    /**
     * Re-enables the option taps that showCorrectAnswerDialog disabled and clears the pick, so an
     * empty submit is refused.
     */
    private void resetParams() {
        questionAnswered = false;
        selectedPossibleAnswerViewModel = null;
        submitAnswerButton.setText(getString(R.string.submit_answer));
        lessonQuizAdapter.setClickable(true);
    }

    @Override
    public void showAnswerError() {
        Toasty.error(this, R.string.mde_answer_not_available, Toast.LENGTH_LONG).show();
    }

    /*
        Downloads the quiz survey on demand
        through the data saving activity
    */
    @Override
    public void saveQuizzesOnDemand(int surveyId) {

        // The single id is wrapped in an int array under survey_id; the reply comes back to
        // onActivityResult with SAVE_SURVEY_REQUEST_CODE.
        int[] surveyIds = {surveyId};
        Intent intent = new Intent(this, DataSavingActivity.class);
        intent.putExtra("from", "library");
        intent.putExtra("survey_id", surveyIds);

        startActivityForResult(intent, SAVE_SURVEY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.e("received activity result");
        // REQUEST_CODE_QUIZ is the award screen started in onSaveSuccess. A TRY_AGAIN extra
        // restarts the quiz; anything else, including no data, closes this screen with result code
        // 100.
        if (requestCode == Constants.REQUEST_CODE_QUIZ) {

            if (data != null && data.getBooleanExtra("TRY_AGAIN", false)) {
                //retake quiz
                retakeQuiz();
            } else {
                setResult(100);
                finish();
            }
        }

        //wait until data saving activity finishes before you can load questions
        if (requestCode == SAVE_SURVEY_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                //load questions again
                Timber.e("finished saving quizzes, try to load the questions again");
                presenter.loadQuestions(courseId,getQuizSurveyId());
            } else {
                // showQuestionError closes the screen after one second.
                showQuestionError();
            }
        }
    }

    /**
     * Only the index and the score are reset here. updateQuestion clears the first question's
     * marks, and its progress update restores the grading step.
     */
    private void retakeQuiz() {
        //reset progress and show the first question
        currentQuestionIndex=0;
        correctAnswersCount=0;
        updateQuestion(currentQuestionIndex);
    }

    @Override
    public void onSaveSuccess() {

        String surveyId=getQuizSurveyId();

        //persist quizResult
        QuizResult quizResult = new QuizResult(correctAnswersCount, numQuestions,courseName,surveyId);
        prefManager.setQuizResult(quizResult);

        Intent intent = new Intent(this, CourseAwardActivity.class);
        intent.putExtra("correct_answer_count", correctAnswersCount);
        intent.putExtra("total_question_count", numQuestions);
        intent.putExtra("EXTRA_COURSE_NAME",courseName);
        intent.putExtra("EXTRA_SURVEY_ID",getQuizSurveyId());
        startActivityForResult(intent, Constants.REQUEST_CODE_QUIZ);

        resetParams();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }


    /**
     * Only the two intro buttons are registered with this listener.
     */
    @Override
    public void onClick(View v) {
        if (v == startQuizButton) {
            displayQuizContent();
        } else if (v == takeQuizLaterButton) {
            finish();
        }
    }
}
