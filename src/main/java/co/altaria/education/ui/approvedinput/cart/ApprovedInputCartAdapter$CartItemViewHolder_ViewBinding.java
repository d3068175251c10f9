/*
 * Wires the five views of one cart row into a CartItemViewHolder's fields by id when it is
 * constructed, and sets those fields back to null on unbind.
 */
package co.altaria.education.ui.approvedinput.cart;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class ApprovedInputCartAdapter$CartItemViewHolder_ViewBinding implements Unbinder {
  private ApprovedInputCartAdapter.CartItemViewHolder target;

  public ApprovedInputCartAdapter$CartItemViewHolder_ViewBinding(
      ApprovedInputCartAdapter.CartItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks that id or the
    // view there has another type, so a layout change breaks when the row is created rather than
    // later.
    target.approvedInputNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_approved_input_name, "field 'approvedInputNameTextView'", TextView.class);
    target.approvedInputPriceTextView = Utils.findRequiredViewAsType(source, R.id.text_view_approved_input_price, "field 'approvedInputPriceTextView'", TextView.class);
    target.quantityTextView = Utils.findRequiredViewAsType(source, R.id.text_view_quantity, "field 'quantityTextView'", TextView.class);
    target.removeItemBtn = Utils.findRequiredViewAsType(source, R.id.image_btn_remove_item, "field 'removeItemBtn'", ImageButton.class);
    target.addItemBtn = Utils.findRequiredViewAsType(source, R.id.image_btn_add_item, "field 'addItemBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ApprovedInputCartAdapter.CartItemViewHolder target = this.target;
    // The target is cleared before the fields are, so a second unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.approvedInputNameTextView = null;
    target.approvedInputPriceTextView = null;
    target.quantityTextView = null;
    target.removeItemBtn = null;
    target.addItemBtn = null;
  }
}
