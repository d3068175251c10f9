/*
 * Binds the two views of a LessonQuizViewHolder by looking up their ids in the inflated item view,
 * and clears those fields again on unbind. Utils.findRequiredViewAsType fails at construction if a
 * view is missing or has the wrong type, so a layout change that renames either id breaks every
 * holder at once.
 */
package co.altaria.education.ui.course.lessonquiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class LessonQuizNumberAdapter$LessonQuizViewHolder_ViewBinding implements Unbinder {
  private LessonQuizNumberAdapter.LessonQuizViewHolder target;

  public LessonQuizNumberAdapter$LessonQuizViewHolder_ViewBinding(
      LessonQuizNumberAdapter.LessonQuizViewHolder target, View source) {
    this.target = target;

    target.lessonQuizNumberLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_lesson_quiz_number, "field 'lessonQuizNumberLayout'", LinearLayout.class);
    target.quizNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_view_quiz_number, "field 'quizNumberTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonQuizNumberAdapter.LessonQuizViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be released once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lessonQuizNumberLayout = null;
    target.quizNumberTextView = null;
  }
}
