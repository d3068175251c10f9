/*
 * Looks up the two views of one option row, assigns them to the holder's fields and sets them back
 * to null on unbind. The LessonQuizViewHolder constructor creates this binding through
 * ButterKnife.bind(this, itemView). A second unbind throws IllegalStateException.
 */
package co.altaria.education.ui.course.lessonquiz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class LessonQuizAdapter$LessonQuizViewHolder_ViewBinding implements Unbinder {
  private LessonQuizAdapter.LessonQuizViewHolder target;

  public LessonQuizAdapter$LessonQuizViewHolder_ViewBinding(LessonQuizAdapter.LessonQuizViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another type.
    target.lessonQuizAnswerLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_lesson_quiz_answer, "field 'lessonQuizAnswerLayout'", LinearLayout.class);
    target.quizAnswerTextView = Utils.findRequiredViewAsType(source, R.id.text_view_quiz_answer, "field 'quizAnswerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonQuizAdapter.LessonQuizViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lessonQuizAnswerLayout = null;
    target.quizAnswerTextView = null;
  }
}
