/*
 * Attaches the survey holder's surveyNameTextView to the text_view_name view in the item view. The
 * constructor fails if that view is absent or is not a TextView, and unbind clears both the field
 * and the stored target.
 */
package co.altaria.education.ui.main.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class MainMenuAdapter$SurveyViewHolder_ViewBinding implements Unbinder {
  private MainMenuAdapter.SurveyViewHolder target;

  public MainMenuAdapter$SurveyViewHolder_ViewBinding(MainMenuAdapter.SurveyViewHolder target,
      View source) {
    this.target = target;

    target.surveyNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'surveyNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MainMenuAdapter.SurveyViewHolder target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surveyNameTextView = null;
  }
}
