/*
 * Uses ButterKnife to find the activity's five @BindView views by id, checking each type, and
 * assigns them to its fields. unbind sets every field back to null and refuses a second call. The
 * layout must be inflated before the constructor runs.
 */
package co.altaria.education.ui.categorizedarticle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class CategorizedArticleActivity_ViewBinding implements Unbinder {
  private CategorizedArticleActivity target;

  public CategorizedArticleActivity_ViewBinding(CategorizedArticleActivity target) {
    // The search starts at the window's decor view, so this only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CategorizedArticleActivity_ViewBinding(CategorizedArticleActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws right away instead
    // of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.articlesCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_categorized_articles, "field 'articlesCoordinatorLayout'", CoordinatorLayout.class);
    target.emptyResultsLayout = Utils.findRequiredViewAsType(source, R.id.layout_results_empty, "field 'emptyResultsLayout'", RelativeLayout.class);
    target.noResultsTextView = Utils.findRequiredViewAsType(source, R.id.text_view_no_results, "field 'noResultsTextView'", TextView.class);
    target.articlesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_categorized_articles, "field 'articlesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategorizedArticleActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.articlesCoordinatorLayout = null;
    target.emptyResultsLayout = null;
    target.noResultsTextView = null;
    // After this, any use of the views, such as a late presenter callback, would meet null fields.
    target.articlesRecyclerView = null;
  }
}
