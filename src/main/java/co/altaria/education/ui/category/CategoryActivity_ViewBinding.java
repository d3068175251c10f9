/*
 * Looks up each bound view of CategoryActivity under a root view and stores it in the matching
 * activity field, and unbind sets those fields back to null. The one-argument constructor uses the
 * activity window's decor view as the root, so it gives results only after setContentView has
 * inflated the layout. Each lookup fails with an error that names the field when its id is absent
 * or the view has another type. Once unbind has run, the object holds no target, and a second
 * unbind throws.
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

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // The decor view is the root of the whole window, so views from the content layout and the
    // toolbar are all found under it.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message raised when the lookup fails.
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
    CategoryActivity target = this.target;
    // Unbinding can happen once; the cleared target marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer keeps the
    // activity.
    this.target = null;

    // After this, the activity's view fields are null, and any later use of them throws a
    // NullPointerException.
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
