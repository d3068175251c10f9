/*
 * Wires the date-header holder's single text field to its view in an inflated row and clears it
 * again on unbind, which may run only once.
 */
package co.altaria.education.ui.approvedinput.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class OrderHistoryAdapter$OrderHistoryDateHeaderViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryAdapter.OrderHistoryDateHeaderViewHolder target;

  public OrderHistoryAdapter$OrderHistoryDateHeaderViewHolder_ViewBinding(OrderHistoryAdapter.OrderHistoryDateHeaderViewHolder target,
      View source) {
    this.target = target;

    // Throws with a message naming this field if the row has no view with this id or that view is
    // not a TextView.
    target.orderDateTextView = Utils.findRequiredViewAsType(source, R.id.text_view_order_date, "field 'orderDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderHistoryAdapter.OrderHistoryDateHeaderViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderDateTextView = null;
  }
}
