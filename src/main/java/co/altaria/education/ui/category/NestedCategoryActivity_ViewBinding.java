/*
 * Finds each view that NestedCategoryActivity marks with @BindView by its id under a root view and
 * assigns it to the matching field. unbind later clears those fields to null.
 * findRequiredViewAsType fails with an exception naming the field when an id is absent from the
 * layout or the view has another type, so the layout and the field types must match.
 */
package co.altaria.education.ui.category;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class NestedCategoryActivity_ViewBinding implements Unbinder {
  private NestedCategoryActivity target;

  public NestedCategoryActivity_ViewBinding(NestedCategoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NestedCategoryActivity_ViewBinding(NestedCategoryActivity target, View source) {
    // Remembered so that unbind knows which instance to clear.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchCategoryEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_search_category, "field 'searchCategoryEditText'", EditText.class);
    target.emptyCategoryLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_empty_category, "field 'emptyCategoryLayout'", RelativeLayout.class);
    target.newItemsAlertLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_new_items_alert, "field 'newItemsAlertLayout'", RelativeLayout.class);
    target.newItemsAlertTextView = Utils.findRequiredViewAsType(source, R.id.text_view_new_items_alert_text, "field 'newItemsAlertTextView'", TextView.class);
    target.newItemsAlertCloseImageBtn = Utils.findRequiredViewAsType(source, R.id.image_btn_new_items_close, "field 'newItemsAlertCloseImageBtn'", ImageButton.class);
    target.categoriesCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_categories, "field 'categoriesCoordinatorLayout'", CoordinatorLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_categories, "field 'categoriesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NestedCategoryActivity target = this.target;
    // Bindings can be cleared once only. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call stops at the check above instead of
    // touching the activity again.
    this.target = null;

    // Each bound field goes back to null. Code that runs after unbind must not use these views.
    target.toolbar = null;
    target.searchCategoryEditText = null;
    target.emptyCategoryLayout = null;
    target.newItemsAlertLayout = null;
    target.newItemsAlertTextView = null;
    target.newItemsAlertCloseImageBtn = null;
    target.categoriesCoordinatorLayout = null;
    target.swipeRefreshLayout = null;
    target.categoriesRecyclerView = null;
  }
}
