/*
 * Fills a ProfileViewHolder's two TextViews from its row view and nulls them on unbind. The
 * holder's constructor triggers this through ButterKnife.bind, once for each inflated row.
 */
package co.altaria.education.ui.main.workshop.userprofile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class UserProfileAdapter$ProfileViewHolder_ViewBinding implements Unbinder {
  private UserProfileAdapter.ProfileViewHolder target;

  public UserProfileAdapter$ProfileViewHolder_ViewBinding(UserProfileAdapter.ProfileViewHolder target,
      View source) {
    this.target = target;

    // Both IDs must exist in the row layout as TextViews, or binding throws and the row cannot be
    // created.
    target.questionTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_question_title, "field 'questionTitleTextView'", TextView.class);
    target.questionResponseTextView = Utils.findRequiredViewAsType(source, R.id.text_view_question_response, "field 'questionResponseTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProfileAdapter.ProfileViewHolder target = this.target;
    // Unbinding works only once, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTitleTextView = null;
    target.questionResponseTextView = null;
  }
}
