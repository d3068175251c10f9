/*
 * Copies references to the course lessons screen's views into fields of a CourseLessonsActivity,
 * and later clears them. The one-argument constructor searches the activity's whole window, so the
 * layout must already be set. The two-argument constructor searches whatever root it is given.
 * Every lookup is required: ButterKnife's Utils throws an IllegalStateException naming the field
 * when an id is missing or the view has the wrong class. unbind may run only once per binding.
 */
package co.altaria.education.ui.course.lessonlist;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CourseLessonsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets the null check there catch a second call.
     */
    private CourseLessonsActivity target;

    public CourseLessonsActivity_ViewBinding(CourseLessonsActivity target) {
        // The decor view is the window's root, so every id in the activity's layout can be reached
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public CourseLessonsActivity_ViewBinding(CourseLessonsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.courseTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_title, "field 'courseTitleTextView'", TextView.class);
        target.courseRecommendedTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_recommended, "field 'courseRecommendedTextView'", TextView.class);
        target.courseDurationTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_duration, "field 'courseDurationTextView'", TextView.class);
        target.courseProgressTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_progress, "field 'courseProgressTextView'", TextView.class);
        target.noLessonText = Utils.findRequiredViewAsType(source, R.id.no_lessons_text, "field 'noLessonText'", TextView.class);
        target.courseProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_course_progress, "field 'courseProgressBar'", ProgressBar.class);
        target.startButton = Utils.findRequiredViewAsType(source, R.id.start_button, "field 'startButton'", Button.class);
        target.courseLessonsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_course_lessons, "field 'courseLessonsRecyclerView'", RecyclerView.class);
        target.courseLengthTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_length, "field 'courseLengthTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CourseLessonsActivity target = this.target;
        // A second call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference stops the activity from holding on to its old layout after
        // unbinding.
        target.toolbar = null;
        target.courseTitleTextView = null;
        target.courseRecommendedTextView = null;
        target.courseDurationTextView = null;
        target.courseProgressTextView = null;
        target.noLessonText = null;
        target.courseProgressBar = null;
        target.startButton = null;
        target.courseLessonsRecyclerView = null;
        target.courseLengthTextView = null;
        target.progressBar = null;
    }
}
