/*
 * Connects each view field of ApprovedInputCartActivity to its view in the inflated layout and
 * later clears them. The constructors look up all fifteen views by id and cast them, and unbind
 * sets them back to null and can run only once per binding.
 */
package co.altaria.education.ui.approvedinput.cart;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class ApprovedInputCartActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ApprovedInputCartActivity target;

    public ApprovedInputCartActivity_ViewBinding(ApprovedInputCartActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Both constructors end here; this one lets a caller search any view tree, not only the
     * activity window.
     */
    public ApprovedInputCartActivity_ViewBinding(ApprovedInputCartActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field from the description
        // string when the id is absent or the view has another type; no field is optional.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_no_results, "field 'noResultLayout'", RelativeLayout.class);
        target.noResultsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_no_results, "field 'noResultsTextView'", TextView.class);
        target.approvedInputsCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_approved_inputs_cart, "field 'approvedInputsCartRecyclerView'", RecyclerView.class);
        target.approvedInputCartTotalTextView = Utils.findRequiredViewAsType(source, R.id.text_view_approved_input_cart_total, "field 'approvedInputCartTotalTextView'", TextView.class);
        target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'proceedBtn'", Button.class);
        target.viewOrdersBtn = Utils.findRequiredViewAsType(source, R.id.btn_view_orders, "field 'viewOrdersBtn'", Button.class);
        target.backToInputsBtn = Utils.findRequiredViewAsType(source, R.id.btn_back_to_inputs, "field 'backToInputsBtn'", Button.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_cart_header, "field 'headerLayout'", RelativeLayout.class);
        target.clearCartTextView = Utils.findRequiredViewAsType(source, R.id.text_view_clear_cart, "field 'clearCartTextView'", TextView.class);
        target.totalAmountLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_total_amount, "field 'totalAmountLayout'", LinearLayout.class);
        target.cartLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_cart, "field 'cartLayout'", RelativeLayout.class);
        target.orderCompleteLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_complete, "field 'orderCompleteLayout'", ConstraintLayout.class);
        target.orderCompleteusernameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_order_complete_username, "field 'orderCompleteusernameTextView'", TextView.class);
        target.orderCompleteAmountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_order_complete_amount, "field 'orderCompleteAmountTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ApprovedInputCartActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        // Nulling every view field lets the activity release its views; calling a method on any of
        // them after unbind throws a NullPointerException.
        target.toolbar = null;
        target.noResultLayout = null;
        target.noResultsTextView = null;
        target.approvedInputsCartRecyclerView = null;
        target.approvedInputCartTotalTextView = null;
        target.proceedBtn = null;
        target.viewOrdersBtn = null;
        target.backToInputsBtn = null;
        target.headerLayout = null;
        target.clearCartTextView = null;
        target.totalAmountLayout = null;
        target.cartLayout = null;
        target.orderCompleteLayout = null;
        target.orderCompleteusernameTextView = null;
        target.orderCompleteAmountTextView = null;
    }
}
