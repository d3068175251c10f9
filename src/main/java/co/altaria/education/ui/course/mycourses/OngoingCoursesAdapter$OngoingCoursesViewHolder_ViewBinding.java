/*
 * Wires the views of one ongoing-course list row into the fields of an OngoingCoursesViewHolder,
 * and later releases them. The constructor looks up each of the seven views by resource id under
 * the given source view and stores it, cast to its widget type, directly in the holder's
 * package-private fields. unbind nulls those same fields so the holder stops referencing the row's
 * views. The constructor must run before the adapter reads any field, and unbind can run only
 * once.
 */
package co.altaria.education.ui.course.mycourses;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class OngoingCoursesAdapter$OngoingCoursesViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null to mark the binding as
   * released.
   */
  private OngoingCoursesAdapter.OngoingCoursesViewHolder target;

  public OngoingCoursesAdapter$OngoingCoursesViewHolder_ViewBinding(
      OngoingCoursesAdapter.OngoingCoursesViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // class; the quoted field name is used in that error message.
    target.categoryCourseLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_ongoing_courses, "field 'categoryCourseLayout'", RelativeLayout.class);
    target.courseNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_name, "field 'courseNameTextView'", TextView.class);
    target.courseLengthTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_length, "field 'courseLengthTextView'", TextView.class);
    target.courseDurationTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_duration, "field 'courseDurationTextView'", TextView.class);
    target.courseCompleteTextView = Utils.findRequiredViewAsType(source, R.id.text_view_course_complete, "field 'courseCompleteTextView'", TextView.class);
    target.quizCompleteTextView = Utils.findRequiredViewAsType(source, R.id.text_view_quiz_complete, "field 'quizCompleteTextView'", TextView.class);
    target.coursePercentageCompleteProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_course_completion, "field 'coursePercentageCompleteProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OngoingCoursesAdapter.OngoingCoursesViewHolder target = this.target;
    // A second unbind call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryCourseLayout = null;
    target.courseNameTextView = null;
    target.courseLengthTextView = null;
    target.courseDurationTextView = null;
    target.courseCompleteTextView = null;
    target.quizCompleteTextView = null;
    target.coursePercentageCompleteProgressBar = null;
  }
}
