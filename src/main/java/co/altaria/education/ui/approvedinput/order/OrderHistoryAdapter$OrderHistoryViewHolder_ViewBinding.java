/*
 * Connects the five fields of an order row holder to views inside that row's layout, then releases
 * them on unbind. The constructor looks up each view by id in the given source view and stores it
 * on the holder. Unbind nulls the holder reference before clearing every field, so any later
 * unbind call throws.
 */
package co.altaria.education.ui.approvedinput.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class OrderHistoryAdapter$OrderHistoryViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryAdapter.OrderHistoryViewHolder target;

  public OrderHistoryAdapter$OrderHistoryViewHolder_ViewBinding(
      OrderHistoryAdapter.OrderHistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, and the typed lookups also throw if the view is not
    // of the requested class; the quoted text names the field in that error.
    target.orderItemLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_order_item, "field 'orderItemLayout'", LinearLayout.class);
    target.orderTotalAmountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_order_number, "field 'orderTotalAmountTextView'", TextView.class);
    target.orderTimeTextView = Utils.findRequiredViewAsType(source, R.id.text_view_order_date, "field 'orderTimeTextView'", TextView.class);
    target.ordersTextView = Utils.findRequiredViewAsType(source, R.id.text_view_orders, "field 'ordersTextView'", TextView.class);
    // The divider stays a plain View, so no class check applies here.
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
  }

  @Override
  public void unbind() {
    OrderHistoryAdapter.OrderHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderItemLayout = null;
    target.orderTotalAmountTextView = null;
    target.orderTimeTextView = null;
    target.ordersTextView = null;
    target.dividerView = null;
  }
}
