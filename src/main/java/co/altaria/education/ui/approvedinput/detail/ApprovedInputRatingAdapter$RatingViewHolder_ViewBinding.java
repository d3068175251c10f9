/*
 * Finds the rating row holder's three views under a given row view and stores them in the holder's
 * fields, then sets those fields back to null on unbind. A missing id or a view of the wrong class
 * throws during construction, with the quoted field description in the message.
 */
package co.altaria.education.ui.approvedinput.detail;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.willy.ratingbar.ScaleRatingBar;

public class ApprovedInputRatingAdapter$RatingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null after unbind.
   */
  private ApprovedInputRatingAdapter.RatingViewHolder target;

  public ApprovedInputRatingAdapter$RatingViewHolder_ViewBinding(ApprovedInputRatingAdapter.RatingViewHolder target,
      View source) {
    this.target = target;

    target.approvedInputRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_approved_input, "field 'approvedInputRatingBar'", ScaleRatingBar.class);
    target.ratingProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_rating, "field 'ratingProgressBar'", ProgressBar.class);
    target.ratingsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_total_ratings, "field 'ratingsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ApprovedInputRatingAdapter.RatingViewHolder target = this.target;
    // The target is cleared before the fields, so unbinding the same binding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.approvedInputRatingBar = null;
    target.ratingProgressBar = null;
    target.ratingsTextView = null;
  }
}
