/*
 * ButterKnife binding that assigns the activity's annotated view fields by id from a root view and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root, so it has to run after setContentView has inflated the layout.
 */
package co.altaria.education.ui.approvedinput.list;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class ApprovedInputListActivity_ViewBinding implements Unbinder {
  private ApprovedInputListActivity target;

  public ApprovedInputListActivity_ViewBinding(ApprovedInputListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApprovedInputListActivity_ViewBinding(ApprovedInputListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted field description goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchInputEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_search_input, "field 'searchInputEditText'", EditText.class);
    target.approvedInputsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_approved_inputs, "field 'approvedInputsRecyclerView'", RecyclerView.class);
    target.noResultsLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_no_results, "field 'noResultsLayout'", RelativeLayout.class);
    target.noResultsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_no_results, "field 'noResultsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ApprovedInputListActivity target = this.target;
    // A second unbind throws instead of quietly succeeding, because the first one already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.searchInputEditText = null;
    target.approvedInputsRecyclerView = null;
    target.noResultsLayout = null;
    target.noResultsTextView = null;
  }
}
