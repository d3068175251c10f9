/*
 * Walks the course screens under Robolectric. From the categories screen, a tap starts a
 * category's courses; a category screen built directly for id 6 leads to a course's lessons; and
 * the lessons screen's Start button starts the first lesson. The second test writes progress
 * straight into the app's SQLite course table. This makes the my-courses page, opened with view id
 * 2, show one in-progress and one completed course, and the test checks that a recreate keeps both
 * rows. Much of the work runs in the background, so each assertion follows a settle on the state
 * it reads.
 */
package co.altaria.education.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.course.category.CourseActivity;
import co.altaria.education.ui.course.categorycourses.CategoryCoursesActivity;
import co.altaria.education.ui.course.lessondetails.LessonDetailsActivity;
import co.altaria.education.ui.course.lessonlist.CourseLessonsActivity;
import org.junit.Before;
import co.altaria.education.host.AppHost;

/** The course categories, a category's courses, a course's lessons from the stub server, and its first lesson. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    @Test
    public void opensACourseThenItsFirstLesson() {
        SignedInSteps.signInAndDownload();
        // The course categories (Farming courses) lead to their courses.
        CourseActivity home = Robolectric.buildActivity(CourseActivity.class).setup().get();
        SignedInSteps.tapRow(home.findViewById(R.id.recycler_view_course_categories), 1, 0);
        Intent farming = AppScreens.nextStarted();
        assertEquals(CategoryCoursesActivity.class.getName(), farming.getComponent().getClassName());
        // The first category row must carry category id 5. Because the default is 0, a missing
        // extra also fails here.
        assertEquals(5, farming.getIntExtra("EXTRA_CATEGORY_ID", 0));

        Intent category = new Intent(RuntimeEnvironment.getApplication(), CategoryCoursesActivity.class)
                .putExtra("EXTRA_CATEGORY_ID", 6).putExtra("EXTRA_CATEGORY_NAME", "Soil");
        CategoryCoursesActivity courses = Robolectric.buildActivity(CategoryCoursesActivity.class, category).setup().get();
        SignedInSteps.tapRow(courses.findViewById(R.id.recycler_view_category_courses), 1, 0);
        Intent course = AppScreens.nextStarted();
        assertEquals(CourseLessonsActivity.class.getName(), course.getComponent().getClassName());

        CourseLessonsActivity lessons = Robolectric.buildActivity(CourseLessonsActivity.class, course).setup().get();
        RecyclerView rows = lessons.findViewById(R.id.recycler_view_course_lessons);
        // A header row, then the course's two lessons.
        AppScreens.settle(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // Each refresh sets a new adapter and stores the course's percentage: the list comes to rest.
        Object[] shown = {null};
        long[] since = {0};
        // shown and since are one-element arrays so the lambda can update them. since starts at 0,
        // so the first check always sees a new adapter and starts the clock. The wait ends only
        // after the same adapter has stayed for over a second.
        AppScreens.settle(() -> {
            if (rows.getAdapter() != shown[0]) {
                shown[0] = rows.getAdapter();
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1000;
        });
        // The header's length text is read only once the list has come to rest, after the last
        // refresh.
        assertEquals("2 lessons", ((android.widget.TextView) lessons.findViewById(R.id.text_view_course_length)).getText().toString());
        rows.scrollToPosition(1); // below the header, past the fold of the test's small screen
        AppScreens.settle(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Lesson 1", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.text_view_course_lesson_no)).getText().toString());
        // The lessons, once stored, give the course's card its lesson count and duration.
        RecyclerView cards = courses.findViewById(R.id.recycler_view_category_courses);
        // The courses screen built earlier is not rebuilt, so the test waits for its first
        // laid-out card to pick up the stored lesson count.
        AppScreens.settle(() -> "2 lessons".contentEquals(((TextView) cards.getChildAt(0).findViewById(R.id.text_view_course_length)).getText()));
        assertEquals("2m", ((TextView) cards.getChildAt(0).findViewById(R.id.text_view_course_duration)).getText().toString());
        lessons.findViewById(R.id.start_button).performClick();
        Intent first = AppScreens.nextStarted();
        assertEquals(LessonDetailsActivity.class.getName(), first.getComponent().getClassName());
        // A default of -1 makes a missing position extra fail, distinct from the expected 0.
        assertEquals(0, first.getIntExtra("EXTRA_LESSON_POSITION", -1));
    }

    @Test
    public void myCoursesListsTheStartedCoursesAndKeepsThemOnRotation() {
        SignedInSteps.signInAndDownload();
        Robolectric.buildActivity(CourseActivity.class).setup();
        // Started by the organisation (its id is their crop id, see the README): one half read, one finished.
        int org = new PrefManager(RuntimeEnvironment.getApplication(), new Gson()).getOrganisation().getId();
        // The app's own database file is opened directly. Course rows arrive in the background, so
        // the count of two is awaited before any row is updated.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("education.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        AppScreens.settle(() -> DatabaseUtils.queryNumEntries(db, "course") == 2);
        // Bound parameters put the organisation id in as cropId. Course 201 becomes half done at
        // 50, and 202 becomes finished at 100 with courseCompleted set.
        db.execSQL("UPDATE course SET cropId = ?, started = 1, percentageCompleted = 50 WHERE id = 201", new Object[]{org});
        db.execSQL("UPDATE course SET cropId = ?, started = 1, percentageCompleted = 100, courseCompleted = 1 WHERE id = 202", new Object[]{org});
        db.close();
        // EXTRA_VIEW_ID 2 opens the screen on its my-courses page. The controller is kept so the
        // activity can be recreated later.
        ActivityController<CourseActivity> screen = Robolectric.buildActivity(CourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("EXTRA_VIEW_ID", 2)).setup();
        AppScreens.settle(() -> screen.get().findViewById(R.id.recycler_view_ongoing_courses) != null);
        RecyclerView rows = screen.get().findViewById(R.id.recycler_view_ongoing_courses);
        // Waits for both rows and for row 1 to be bound, since the assertions read the holders at
        // positions 0 and 1.
        AppScreens.settle(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("In progress", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.text_view_course_complete)).getText().toString());
        assertEquals("Completed", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.text_view_course_complete)).getText().toString());
        // A rotation rebuilds the my courses page from its saved state.
        screen.recreate();
        // recreate replaces the activity, so the list is looked up again through screen.get()
        // instead of reusing rows.
        AppScreens.settle(() -> screen.get().findViewById(R.id.recycler_view_ongoing_courses) != null);
        RecyclerView again = screen.get().findViewById(R.id.recycler_view_ongoing_courses);
        AppScreens.settle(() -> again.getAdapter().getItemCount() == 2);
    }
}
