/*
 * Shows a course's lesson list, progress, duration and start button. It opens the lesson details
 * screen at a tapped lesson or at the lesson after the last completed one. Course data comes from
 * intent extras in onCreate, and lessons are reloaded through the presenter on every onResume.
 * showCourseLessons rebuilds the adapter and stores lastCompletedId and percentageComplete. A
 * stored quiz result for the course's survey forces progress to 100 and turns the start button
 * into a certificate link.
 */
package co.altaria.education.ui.course.lessonlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.model.QuizResult;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.course.lessondetails.LessonDetailsActivity;
import co.altaria.education.ui.course.lessonquiz.CourseAwardActivity;
import co.altaria.education.util.Constants;
import co.altaria.education.util.MiscExtKt;

import dagger.android.AndroidInjection;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class CourseLessonsActivity extends BaseActivity implements
            CourseLessonsContract.View, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view_course_lessons)
    RecyclerView courseLessonsRecyclerView;
    @BindView(R.id.progress_bar_course_progress)
    ProgressBar courseProgressBar;
    @BindView(R.id.start_button)
    Button startButton;
    @BindView(R.id.text_view_course_recommended)
    TextView courseRecommendedTextView;
    @BindView(R.id.text_view_course_progress)
    TextView courseProgressTextView;
    @BindView(R.id.text_view_course_duration)
    TextView courseDurationTextView;
    @BindView(R.id.text_view_course_length)
    TextView courseLengthTextView;
    @BindView(R.id.text_view_course_title)
    TextView courseTitleTextView;
    @BindView(R.id.no_lessons_text)
    TextView noLessonText;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @Inject
    CourseLessonsPresenter presenter;
    private CourseLessonsAdapter courseLessonsAdapter;
    @Inject
    PrefManager prefManager;

    String courseIntroduction = "";
    String courseName;
    String duration = "";
    CountDownTimer timer;
    boolean recommended = false;
    String quiz;
    /**
     * Holds the lessons without the null that showCourseLessons inserts at index 0, so its size is
     * the real lesson count.
     */
    List<LessonViewModel> viewModels = new ArrayList<>();
    /**
     * -1 means no completed lesson, so resumeCourse starts at position 0.
     */
    int lastCompletedId = -1;
    /**
     * -1 means no course was set, and onResume then skips loading.
     */
    int courseId = -1;
    int categoryId = -1;
    int percentageComplete = 0;
    /**
     * Starts at -1 so the first updatePercentage call, with any non-negative percentage, triggers
     * a write.
     */
    private int storedPercentage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_courses_lessons);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_filter));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.lessons);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // Bundle.getInt returns 0 for a missing key, so a bundle without this extra gives
            // courseId 0, not -1.
            courseId = bundle.getInt("EXTRA_COURSE_ID");
            courseName = bundle.getString("EXTRA_COURSE_NAME");
            courseIntroduction = bundle.getString("EXTRA_COURSE_GIST");
            recommended = bundle.getBoolean("EXTRA_COURSE_RECOMMENDED");
            duration = bundle.getString("EXTRA_COURSE_DURATION");
            categoryId = bundle.getInt("EXTRA_CATEGORY_ID");
            quiz = bundle.getString("EXTRA_SURVEY_ID");

            if (recommended) {
                courseRecommendedTextView.setVisibility(View.VISIBLE);
            } else {
                courseRecommendedTextView.setVisibility(View.GONE);
            }
            // getString returns null for a missing key; replacing it with "" keeps the replace
            // call below from throwing.
            if (duration == null) {
                duration = "";
            }
            // For example, "2 h" becomes "2hours".
            duration = duration.replace(" h", "hours");
            courseDurationTextView.setText(duration);
            courseTitleTextView.setText(courseName);
        }

        startButton.setOnClickListener(this);

        // The view is attached last, before onResume triggers the first load.
        presenter.attachView(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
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
     * Also starts a 15-second countdown that hides the bar. hideProgress is empty, so the bar
     * disappears either through the timer or when showCourseLessons finds lessons.
     */
    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        startProgressCountdown();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            // At 100% or more, no quiz result reopens the course from its first lesson and a
            // result opens the certificate. Below 100% the course resumes after the last completed
            // lesson.
            if (percentageComplete >= 100) {
                if (getQuizResult() == null) {
                    // View lessons again
                    resumeCourse(true);
                } else {
                    viewCertificate();
                }
            } else {
                resumeCourse(false);
            }
        }
    }

    private void viewCertificate() {
        QuizResult quizResult = getQuizResult();
        // Reads the result again and shows a notice instead of crashing if none is stored.
        if (quizResult == null) {
            Toasty.info(this, getString(R.string.mde_no_quiz_found), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(CourseLessonsActivity.this, CourseAwardActivity.class);
        intent.putExtra("correct_answer_count", quizResult.getCorrectAnswerCount());
        intent.putExtra("total_question_count", quizResult.getTotalQuestionCount());
        intent.putExtra("EXTRA_COURSE_NAME", quizResult.getCourseName());
        intent.putExtra("EXTRA_SURVEY_ID", quizResult.getSurveyId());
        startActivityForResult(intent, Constants.REQUEST_CODE_QUIZ);
    }

    private void resumeCourse(boolean empty) {
        if (viewModels.size() == 0) {
            Toasty.info(this, R.string.mde_no_lesson_message).show();
            return;
        }

        // Example: lesson ids 4, 7 and 9 with lastCompletedId 7 give position 2, which is lesson
        // 9. An id not in the list leaves position at 0.
        int position = 0;
        if (lastCompletedId > -1) {
            for (int i = 0; i < viewModels.size(); i++) {
                LessonViewModel viewModel = viewModels.get(i);
                if (viewModel != null && lastCompletedId == viewModel.getId()) {
                    position = i + 1;
                    break;
                }
            }
        }
        // A last-completed id that is the final lesson gives position == size, which is clamped so
        // the final lesson opens again.
        if (position >= viewModels.size()) {
            position = viewModels.size() - 1;
        }

        Intent intent = new Intent(CourseLessonsActivity.this, LessonDetailsActivity.class);
        intent.putExtra("EXTRA_COURSE_ID", courseId);
        // With empty true the details screen always starts at position 0.
        intent.putExtra("EXTRA_LESSON_POSITION", empty?0:position);
        intent.putExtra("EXTRA_COURSE_NAME", courseName);
        intent.putExtra("EXTRA_SURVEY_ID", quiz);
        intent.putExtra("EXTRA_COURSE_DURATION", duration);
        startActivity(intent);
    }

    @Override
    public void showCourseLessons(List<LessonViewModel> lessonViewModels, int courseLength,
                                  int completed, int lastCompletedId) {
        // Copies the lessons before the null is added below. Note that lessonViewModels, the
        // caller's list, is itself changed by that insert.
        viewModels.clear();
        viewModels.addAll(lessonViewModels);

        // Shifts every lesson down by one in the list the adapter gets, while viewModels keeps
        // them at their own indexes.
        lessonViewModels.add(0, null);
        courseLessonsAdapter = new CourseLessonsAdapter(this, courseIntroduction, recommended,
                courseName,duration, lessonViewModels.size(), completed,
                (lessonDetail, position) -> {
                Intent intent = new Intent(CourseLessonsActivity.this, LessonDetailsActivity.class);
                intent.putExtra("EXTRA_COURSE_ID", lessonDetail.getCourseId());
                intent.putExtra("EXTRA_LESSON_POSITION", position);
                intent.putExtra("EXTRA_SURVEY_ID", quiz);
                intent.putExtra("EXTRA_COURSE_NAME", courseName);
                intent.putExtra("EXTRA_COURSE_DURATION", duration);
                startActivity(intent);
        });

        courseLessonsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        courseLessonsRecyclerView.setAdapter(courseLessonsAdapter);
        //update state
        this.lastCompletedId = lastCompletedId;
        // Set before updateQuizState, which may raise it to 100 when a quiz result exists.
        this.percentageComplete = completed;
        courseLessonsAdapter.refill(lessonViewModels);

        courseProgressBar.setProgress(completed);
        // Counts viewModels so the inserted null is not counted as a lesson.
        courseLengthTextView.setText(String.format(getString(R.string.mde_lesson_count), viewModels.size()));

        updateQuizState();

        // A size of 1 means the list holds only the inserted null, so the course has no lessons.
        // The progress bar is then left for the timer to hide.
        if (lessonViewModels.size() == 1){
            noLessonText.setVisibility(View.VISIBLE);
        }else {
            noLessonText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void startProgressCountdown(){
                // Cancels any earlier countdown so only one 15-second timer can hide the bar.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new CountDownTimer(15000, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                            runOnUiThread(() -> {
                                progressBar.setVisibility(View.GONE);
                            });

                    }
                };
                timer.start();
    }


    /**
     * Percentages below 100 use the in-progress drawable, and 100 or more use the completed one.
     */
    private void updatePercentage() {
        courseProgressTextView.setText(String.format(getString(R.string.mde_lesson_progress), percentageComplete));
        courseProgressBar.setProgress(percentageComplete);
        if (percentageComplete < 100) {
            courseProgressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.bg_course_progress_horizontal));
        } else {
            courseProgressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.bg_course_complete_progress_horizontal));
        }

        // Stored only when it changed (100 too when forced by a stored quiz result): the write
        // refreshes the list, which comes back here.
        if (percentageComplete != storedPercentage) {
            storedPercentage = percentageComplete;
            // This is the course lessons presenter's two-argument method, which stores the course
            // percentage.
            presenter.updateCompleteStatus(courseId, percentageComplete);
        }
    }

    /**
     * With no quiz result the label is start now for 0, retake for exactly 100, and continue for
     * anything else. A stored result always shows view certificate.
     */
    private void updateQuizState() {
        if (getQuizResult() == null) {
            startButton.setText(getString(percentageComplete == 0
                                                    ?R.string.mde_lesson_start_now : percentageComplete == 100 ?
                                                        R.string.retake_course:R.string.mde_lesson_continue));
        } else {
            startButton.setText(getString(R.string.mde_lesson_view_certificate));
            percentageComplete = 100;
        }

        updatePercentage();
    }

    /**
     * A null or blank survey id returns null without touching preferences. Otherwise the id is
     * converted before lookup.
     */
    private QuizResult getQuizResult() {
        if (StringUtils.isNotBlank(quiz)) {
         String id =  MiscExtKt.getAsQuizSurveyId(quiz);
            return prefManager.getQuizResult(id);
        }
        return null;
    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes progress after the user returns from the lesson
        // details screen.
        if (courseId > -1) {
            presenter.loadCourseLessons(courseId, categoryId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from touching the progress bar after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        presenter.detachView();
    }
}
