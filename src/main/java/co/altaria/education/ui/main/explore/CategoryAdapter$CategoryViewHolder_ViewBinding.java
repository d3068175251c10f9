/*
 * Connects a CategoryAdapter.CategoryViewHolder to the three views of its item layout. The
 * constructor finds the category layout, the name text and the article-count text by id and stores
 * them in the holder, and unbind later nulls those fields. unbind throws IllegalStateException
 * when called a second time, because the first call clears the stored target.
 */
package co.altaria.education.ui.main.explore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.CategoryViewHolder target;

  @UiThread
  public CategoryAdapter$CategoryViewHolder_ViewBinding(CategoryAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class.
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout_category, "field 'categoryLayout'", ConstraintLayout.class);
    target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.text_view_category_name, "field 'categoryNameTextView'", TextView.class);
    target.articleCountTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_count, "field 'articleCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryLayout = null;
    target.categoryNameTextView = null;
    target.articleCountTextView = null;
  }
}
