/*
 * Fills the course header holder's six fields from the header row's views, and clears them on
 * unbind. It uses the same ids as the activity's own course summary views, but searches only
 * inside the header item view that the holder passes in. Each lookup is required and throws an
 * IllegalStateException when a view is absent or of another class.
 */
package co.altaria.education.ui.course.lessonlist;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CourseLessonsAdapter$ViewHolderHeader_ViewBinding
        implements Unbinder {
    private CourseLessonsAdapter.ViewHolderHeader target;

    public CourseLessonsAdapter$ViewHolderHeader_ViewBinding(CourseLessonsAdapter.ViewHolderHeader target, View source) {
        this.target = target;

        target.courseTitle = Utils.findRequiredViewAsType(source, R.id.text_view_course_title, "field 'courseTitle'", TextView.class);
        target.courseDuration = Utils.findRequiredViewAsType(source, R.id.text_view_course_duration, "field 'courseDuration'", TextView.class);
        // The view with id text_view_course_length holds the lesson count, which the adapter
        // writes here.
        target.courseLessonCount = Utils.findRequiredViewAsType(source, R.id.text_view_course_length, "field 'courseLessonCount'", TextView.class);
        target.recommendedTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_recommended, "field 'recommendedTextView'", TextView.class);
        target.courseProgressText = Utils.findRequiredViewAsType(source, R.id.text_view_course_progress, "field 'courseProgressText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_course_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CourseLessonsAdapter.ViewHolderHeader target = this.target;
        // A repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseTitle = null;
        target.courseDuration = null;
        target.courseLessonCount = null;
        target.recommendedTextView = null;
        target.courseProgressText = null;
        target.progressBar = null;
    }
}
