/*
 * Connects the award screen's twelve view fields to views in its layout and clears them again. The
 * constructor looks up each id under a root view and casts it to the field's type, and unbind
 * nulls the same fields. Both lists have to stay in step with the @BindView annotations on the
 * activity.
 */
package co.altaria.education.ui.course.lessonquiz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CourseAwardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that the bindings were cleared.
   */
  private CourseAwardActivity target;

  @UiThread
  public CourseAwardActivity_ViewBinding(CourseAwardActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseAwardActivity_ViewBinding(CourseAwardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type. A layout change that drops one of these ids therefore breaks at bind
    // time instead of causing a null later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.roundedImag = Utils.findRequiredViewAsType(source, R.id.roundedimag, "field 'roundedImag'", ImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.scoreSummary = Utils.findRequiredViewAsType(source, R.id.score_summary, "field 'scoreSummary'", TextView.class);
    target.scorePoints = Utils.findRequiredViewAsType(source, R.id.tv_score_points, "field 'scorePoints'", TextView.class);
    target.scoreSummaryCardView = Utils.findRequiredViewAsType(source, R.id.cv_quiz_score_summary, "field 'scoreSummaryCardView'", CardView.class);
    target.quizPassImageView = Utils.findRequiredViewAsType(source, R.id.iv_quiz_status_pass, "field 'quizPassImageView'", ImageView.class);
    target.quizFailedImageView = Utils.findRequiredViewAsType(source, R.id.iv_quiz_status_failed, "field 'quizFailedImageView'", ImageView.class);
    target.quizStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_summary_title, "field 'quizStatusTitle'", TextView.class);
    target.quizStatusSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_summary_sub_title, "field 'quizStatusSubTitle'", TextView.class);
    target.button1Filled = Utils.findRequiredViewAsType(source, R.id.btn_action_1, "field 'button1Filled'", Button.class);
    target.button2Transparent = Utils.findRequiredViewAsType(source, R.id.btn_action_2, "field 'button2Transparent'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAwardActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.roundedImag = null;
    target.courseTitle = null;
    target.scoreSummary = null;
    target.scorePoints = null;
    target.scoreSummaryCardView = null;
    target.quizPassImageView = null;
    target.quizFailedImageView = null;
    target.quizStatusTitle = null;
    target.quizStatusSubTitle = null;
    target.button1Filled = null;
    target.button2Transparent = null;
  }
}
