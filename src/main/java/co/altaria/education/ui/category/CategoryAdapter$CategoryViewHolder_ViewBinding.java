/*
 * Looks up a category row's three views under its item root and stores them in the holder. The
 * adapter inflates either a list or a grid item layout, so both layouts must contain these ids
 * with the listed view types. unbind nulls the fields and can run only once.
 */
package co.altaria.education.ui.category;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.CategoryViewHolder target;

  public CategoryAdapter$CategoryViewHolder_ViewBinding(CategoryAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    // The id's name says linear layout, but the view must be a RelativeLayout, or the lookup
    // fails.
    target.categoryRelativeLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_category, "field 'categoryRelativeLayout'", RelativeLayout.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.text_view_category_name, "field 'categoryTextView'", TextView.class);
    target.articleCountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_count, "field 'articleCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.CategoryViewHolder target = this.target;
    // A second unbind on the same holder throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRelativeLayout = null;
    target.categoryTextView = null;
    target.articleCountTextView = null;
  }
}
