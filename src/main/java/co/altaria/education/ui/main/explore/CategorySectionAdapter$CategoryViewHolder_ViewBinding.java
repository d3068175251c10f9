/*
 * Connects a CategorySectionAdapter.CategoryViewHolder to its item view. The constructor looks up
 * the LinearLayout and the category name text by id and writes them into the holder, and unbind
 * nulls both fields again. A second unbind throws IllegalStateException, since the first call
 * clears the stored target.
 */
package co.altaria.education.ui.main.explore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CategorySectionAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategorySectionAdapter.CategoryViewHolder target;

  @UiThread
  public CategorySectionAdapter$CategoryViewHolder_ViewBinding(
      CategorySectionAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a LinearLayout.
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_category, "field 'categoryLayout'", LinearLayout.class);
    target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_category_name, "field 'categoryNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySectionAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryLayout = null;
    target.categoryNameTextView = null;
  }
}
