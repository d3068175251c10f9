/*
 * Drives a course quiz from start to finish: it signs in and downloads, opens the first course of
 * category 6, starts its lesson and opens the quiz. It then feeds the survey module's saving
 * screen result back to the quiz and answers both questions. Last, it checks the award screen and
 * that one respondent of the quiz form is synced. Each screen is built from the intent the screen
 * before it started, and open checks that intent's class, so the steps must run in this order.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesActivity;
import co.altaria.education.ui.course.lessondetails.LessonDetailsActivity;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity;
import co.altaria.education.ui.course.lessonquiz.CourseAwardActivity;
import co.altaria.education.ui.course.lessonquiz.LessonQuizActivity;

import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.surveys.DataSavingActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import static org.robolectric.Shadows.shadowOf;

/** The quiz of a course, from its lesson; with every answer right, the award, and the answers sent. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobTest {

    /**
     * Runs before each test, so every screen below is built on the booted host.
     */
    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /**
     * Takes the next started intent and fails unless it targets type. It then builds, creates,
     * starts and resumes that screen from the same intent, so its extras reach it. Called out of
     * order, it would take another screen's intent and fail the check.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Intent next = AppScreens.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Picks the answer at that row of the shown question, submits it, then goes on. */
    private static void answer(LessonQuizActivity quiz, int options, int row) {
        // Options is the row count the list must reach before the tap; row 0 picks the first
        // answer.
        SignedInSteps.tapRow(quiz.findViewById(R.id.recycler_view_quiz_answers), options, row);
        quiz.findViewById(R.id.submit_answer).performClick();
        TextView submit = quiz.findViewById(R.id.submit_answer);
        // After a submit, the same button's label turns to the next-question text; that label is
        // the condition given to settle before the second click moves on.
        AppScreens.settle(() -> quiz.getString(R.string.next_question).contentEquals(submit.getText()));
        submit.performClick();
        // Runs the main looper's pending tasks, so the next question, or the award screen after
        // the last one, is posted before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answersTheQuizOfACourseAndGetsTheAward() {
        SignedInSteps.signInAndDownload();
        Intent soil = new Intent(RuntimeEnvironment.getApplication(), CategoryCoursesActivity.class)
                .putExtra("EXTRA_CATEGORY_ID", 6).putExtra("EXTRA_CATEGORY_NAME", "Soil");
        // The category screen is built straight from an intent carrying id 6 and its name; its
        // single listed row, position 0, is then tapped.
        CategoryCoursesActivity courses = Robolectric.buildActivity(CategoryCoursesActivity.class, soil).setup().get();
        SignedInSteps.tapRow(courses.findViewById(R.id.recycler_view_category_courses), 1, 0);
        CourseLessonsActivity lessons = open(CourseLessonsActivity.class);
        RecyclerView rows = lessons.findViewById(R.id.recycler_view_course_lessons);
        // The course must list its 3 lessons before the start button is pressed.
        AppScreens.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        lessons.findViewById(R.id.start_button).performClick();
        open(LessonDetailsActivity.class).findViewById(R.id.card_view_complete_quiz).performClick();

        LessonQuizActivity quiz = open(LessonQuizActivity.class);
        // The quiz's questions are not stored yet: the survey module saves them and answers OK.
        DataSavingActivity saving = open(DataSavingActivity.class);
        // The saving screen finishes by itself; its result code and intent are then handed to the
        // quiz as the reply to the request the quiz started for a result.
        AppScreens.settle(saving::isFinishing);
        shadowOf(quiz).receiveResult(shadowOf(quiz).getNextStartedActivityForResult().intent,
                shadowOf(saving).getResultCode(), shadowOf(saving).getResultIntent());
        quiz.findViewById(R.id.btn_start_quiz).performClick();
        TextView question = quiz.findViewById(R.id.text_view_quiz_title);
        AppScreens.settle(() -> "What feeds the soil best?".contentEquals(question.getText()));
        // Submitting with no option picked shows a toast and keeps the first question on screen.
        quiz.findViewById(R.id.submit_answer).performClick();
        assertEquals(quiz.getString(R.string.no_answer_provided), ShadowToast.getTextOfLatestToast());
        // The first question lists 2 options and the second lists 3; the first option of each is
        // picked, which gives the all-correct run the award needs.
        answer(quiz, 2, 0);
        assertEquals("Which are brown compost materials?", question.getText().toString());
        answer(quiz, 3, 0);

        // After the last answer the quiz starts the award screen, titled with the course's name.
        CourseAwardActivity award = open(CourseAwardActivity.class);
        assertEquals("Healthy soil", ((TextView) award.findViewById(R.id.course_title)).getText().toString());
        assertEquals(award.getString(R.string.congratulations),
                ((TextView) award.findViewById(R.id.tv_summary_title)).getText().toString());
        // The award's sync hands the finished quiz's answers to the server, which accepts them.
        Database db = new Database(RuntimeEnvironment.getApplication()).open();
        // The quiz form's numeric id is derived from its UUID string by the survey module's
        // helper.
        int quizForm = StaticVariables.getLongFromUUID("310c0a52-1b1e-4c55-9d2e-000000000031");
        // Exactly one synced respondent for that form is the condition given to settle.
        AppScreens.settle(() -> db.getSyncedSurveyRespondentCount(quizForm) == 1);
    }
}
