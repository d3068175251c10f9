/*
 * Binds the five views of one survey row into a SurveyViewHolder and releases them on unbind: the
 * completion label, the survey title, the status circle, the vertical line and the clickable row
 * layout. Unlike the activity bindings, it takes an explicit source view, the row's item view, and
 * needs no window.
 */
package co.altaria.education.ui.main.workshop.postevaluation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostEvaluationAdapter$SurveyViewHolder_ViewBinding implements Unbinder {
  private PostEvaluationAdapter.SurveyViewHolder target;

  public PostEvaluationAdapter$SurveyViewHolder_ViewBinding(PostEvaluationAdapter.SurveyViewHolder target,
      View source) {
    this.target = target;

    target.isCompletedTextView = Utils.findRequiredViewAsType(source, R.id.text_view_is_completed, "field 'isCompletedTextView'", TextView.class);
    target.surveyTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_survey_title, "field 'surveyTitleTextView'", TextView.class);
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_status, "field 'statusImageView'", CircleImageView.class);
    // The line is looked up without a type check because its field is declared as a plain View.
    target.verticalLineView = Utils.findRequiredView(source, R.id.view_vertical_line, "field 'verticalLineView'");
    // The field must hold a RelativeLayout, so the view under this id has to be one, or the lookup
    // throws.
    target.workshopRelativeLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_workshop, "field 'workshopRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PostEvaluationAdapter.SurveyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isCompletedTextView = null;
    target.surveyTitleTextView = null;
    target.statusImageView = null;
    target.verticalLineView = null;
    target.workshopRelativeLayout = null;
  }
}
