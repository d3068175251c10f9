/*
 * ButterKnife binding for the view holder of one grid cell. It looks up the six cell views by id
 * in the item layout, assigns them to the holder's fields, and clears them in unbind.
 * ApprovedInputViewHolder creates it through ButterKnife.bind, passing its own item view as the
 * source.
 */
package co.altaria.education.ui.approvedinput.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

import com.willy.ratingbar.ScaleRatingBar;

public class ApprovedInputListAdapter$ApprovedInputViewHolder_ViewBinding implements Unbinder {
  private ApprovedInputListAdapter.ApprovedInputViewHolder target;

  /**
   * Runs once when a holder is created, not on every bind, so recycled cells reuse the views
   * already looked up.
   */
  public ApprovedInputListAdapter$ApprovedInputViewHolder_ViewBinding(
      ApprovedInputListAdapter.ApprovedInputViewHolder target, View source) {
    this.target = target;

    target.approvedInputLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_approved_input, "field 'approvedInputLayout'", LinearLayout.class);
    target.approvedInputImageView = Utils.findRequiredViewAsType(source, R.id.image_view_approved_input, "field 'approvedInputImageView'", ImageView.class);
    target.approvedInputNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_approved_input_name, "field 'approvedInputNameTextView'", TextView.class);
    target.approvedInputPriceTextView = Utils.findRequiredViewAsType(source, R.id.text_view_approved_input_price, "field 'approvedInputPriceTextView'", TextView.class);
    // The rating bar has to be a ScaleRatingBar; a layout that puts another widget under this id
    // fails the type check here.
    target.approvedInputRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_approved_input, "field 'approvedInputRatingBar'", ScaleRatingBar.class);
    target.approvedInputRatingTextView = Utils.findRequiredViewAsType(source, R.id.text_view_rating, "field 'approvedInputRatingTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ApprovedInputListAdapter.ApprovedInputViewHolder target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.approvedInputLayout = null;
    target.approvedInputImageView = null;
    target.approvedInputNameTextView = null;
    target.approvedInputPriceTextView = null;
    target.approvedInputRatingBar = null;
    target.approvedInputRatingTextView = null;
  }
}
