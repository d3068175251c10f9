/*
 * Connects HistoryListFragment's four annotated view fields to views in its inflated layout and
 * clears them on unbind. ButterKnife.bind in the fragment creates this object. The constructor
 * fails fast if a view is missing or has the wrong type.
 */
package co.altaria.education.ui.approvedinput.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class HistoryListFragment_ViewBinding implements Unbinder {
  private HistoryListFragment target;

  @UiThread
  public HistoryListFragment_ViewBinding(HistoryListFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is absent or the view
    // has another type. So fragment_history_list must contain all four ids.
    target.noResultsLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_no_results, "field 'noResultsLayout'", RelativeLayout.class);
    target.noResultsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_no_results, "field 'noResultsTextView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.myOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_my_orders, "field 'myOrdersRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryListFragment target = this.target;
    // A second unbind fails here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noResultsLayout = null;
    target.noResultsTextView = null;
    target.swipeRefreshLayout = null;
    target.myOrdersRecyclerView = null;
  }
}
