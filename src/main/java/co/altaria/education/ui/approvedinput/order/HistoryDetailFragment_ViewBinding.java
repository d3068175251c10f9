/*
 * Connects HistoryDetailFragment's annotated view fields to views in the inflated layout, and
 * clears them again. The constructor looks up each id in the given root view and casts the result
 * to the field's type. unbind nulls every field and drops the target, so any later unbind call
 * fails. ButterKnife.bind(this, view) in the fragment creates this object.
 */
package co.altaria.education.ui.approvedinput.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class HistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind sets it to null to mark them cleared.
   */
  private HistoryDetailFragment target;

  @UiThread
  public HistoryDetailFragment_ViewBinding(HistoryDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field description in
    // the message, when the id is absent or the view has another type. So fragment_history_detail
    // must contain all six ids.
    target.orderDateAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.text_view_order_date_and_time, "field 'orderDateAndTimeTextView'", TextView.class);
    target.totalAmountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_total_amount, "field 'totalAmountTextView'", TextView.class);
    target.quantityHeaderTextView = Utils.findRequiredViewAsType(source, R.id.text_view_quantity, "field 'quantityHeaderTextView'", TextView.class);
    target.productHeaderTextView = Utils.findRequiredViewAsType(source, R.id.text_view_product, "field 'productHeaderTextView'", TextView.class);
    target.amountHeaderTextView = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'amountHeaderTextView'", TextView.class);
    target.productsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_products, "field 'productsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after the shared reference is already null.
    this.target = null;

    target.orderDateAndTimeTextView = null;
    target.totalAmountTextView = null;
    target.quantityHeaderTextView = null;
    target.productHeaderTextView = null;
    target.amountHeaderTextView = null;
    target.productsRecyclerView = null;
  }
}
