/*
 * Assigns the activity's eleven view fields by id from a root view and sets them back to null on
 * unbind. ButterKnife.bind(this) in onCreate creates this binding, with the window's decor view as
 * the root.
 */
package co.altaria.education.ui.course.lessonquiz;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class LessonQuizActivity_ViewBinding implements Unbinder {
  private LessonQuizActivity target;

  public LessonQuizActivity_ViewBinding(LessonQuizActivity target) {
    // The decor view only contains the quiz layout after setContentView has run, which is why
    // onCreate binds afterwards.
    this(target, target.getWindow().getDecorView());
  }

  public LessonQuizActivity_ViewBinding(LessonQuizActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the field name in
    // quotes is used in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.submitAnswerButton = Utils.findRequiredViewAsType(source, R.id.submit_answer, "field 'submitAnswerButton'", Button.class);
    target.quizAnswerRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_quiz_answers, "field 'quizAnswerRecyclerView'", RecyclerView.class);
    target.quizNumbersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_quiz_numbers, "field 'quizNumbersRecyclerView'", RecyclerView.class);
    target.quizTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_quiz_title, "field 'quizTitleTextView'", TextView.class);
    target.startQuizButton = Utils.findRequiredViewAsType(source, R.id.btn_start_quiz, "field 'startQuizButton'", Button.class);
    target.takeQuizLaterButton = Utils.findRequiredViewAsType(source, R.id.btn_take_quiz_later, "field 'takeQuizLaterButton'", Button.class);
    target.quizIntroLayout = Utils.findRequiredViewAsType(source, R.id.layout_quiz_intro, "field 'quizIntroLayout'", ConstraintLayout.class);
    target.quizContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_quiz_content, "field 'quizContentLayout'", RelativeLayout.class);
    target.quizProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'quizProgressBar'", ProgressBar.class);
    target.quizProgressTextView = Utils.findRequiredViewAsType(source, R.id.tv_quiz_progress, "field 'quizProgressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LessonQuizActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.toolbar = null;
    target.submitAnswerButton = null;
    target.quizAnswerRecyclerView = null;
    target.quizNumbersRecyclerView = null;
    target.quizTitleTextView = null;
    target.startQuizButton = null;
    target.takeQuizLaterButton = null;
    target.quizIntroLayout = null;
    target.quizContentLayout = null;
    target.quizProgressBar = null;
    target.quizProgressTextView = null;
  }
}
