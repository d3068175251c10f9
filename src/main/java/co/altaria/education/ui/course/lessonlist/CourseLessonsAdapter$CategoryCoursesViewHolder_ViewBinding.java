/*
 * Fills a lesson row holder's fields from the views of one inflated row, and clears them on
 * unbind. The source is the row's own item view, so ids resolve only inside that row. A missing id
 * or a wrong view class makes ButterKnife's Utils throw an IllegalStateException naming the field.
 * The holder runs this through ButterKnife.bind in its constructor, so every field is set before
 * the adapter first binds data.
 */
package co.altaria.education.ui.course.lessonlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CourseLessonsAdapter$CategoryCoursesViewHolder_ViewBinding
        implements Unbinder {
    /**
     * Null after unbind, and the check in unbind uses this to reject a repeated call.
     */
    private CourseLessonsAdapter.CategoryCoursesViewHolder target;

    public CourseLessonsAdapter$CategoryCoursesViewHolder_ViewBinding(CourseLessonsAdapter.CategoryCoursesViewHolder target, View source) {
        this.target = target;

        // The id relative_layout_course_lessons is a different view from
        // relative_layout_course_lesson, bound below, which the adapter uses as the click target.
        target.categoryCourseLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_course_lessons, "field 'categoryCourseLayout'", RelativeLayout.class);
        target.courseLessonImageView = Utils.findRequiredViewAsType(source, R.id.image_view_course_lesson, "field 'courseLessonImageView'", ImageView.class);
        // The dotted line is kept as a plain View, so the untyped lookup is used and no class is
        // checked.
        target.courseLessonDottedVerticalLine = Utils.findRequiredView(source, R.id.view_dotted_vertical_line, "field 'courseLessonDottedVerticalLine'");
        target.courseLessonNoTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_lesson_no, "field 'courseLessonNoTextView'", TextView.class);
        target.courseLessonTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_lesson_title, "field 'courseLessonTitleTextView'", TextView.class);
        target.courseLessonDurationTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_lesson_duration, "field 'courseLessonDurationTextView'", TextView.class);
        target.courseLessonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_course_lesson, "field 'courseLessonRelativeLayout'", RelativeLayout.class);
        target.courseIntroductionLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_course_introduction, "field 'courseIntroductionLayout'", RelativeLayout.class);
        target.courseIntroTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_lesson_intro_text, "field 'courseIntroTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseLessonsAdapter.CategoryCoursesViewHolder target = this.target;
        // Unbinding twice throws instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryCourseLayout = null;
        target.courseLessonImageView = null;
        target.courseLessonDottedVerticalLine = null;
        target.courseLessonNoTextView = null;
        target.courseLessonTitleTextView = null;
        target.courseLessonDurationTextView = null;
        target.courseLessonRelativeLayout = null;
        target.courseIntroductionLayout = null;
        target.courseIntroTextView = null;
    }
}
