/*
 * Looks up SearchActivity's seven bound views by id and stores them in its package-private fields,
 * then nulls them all on unbind. The single-argument constructor searches the window's decor view,
 * so the content view must already be set when it runs. Each lookup is required and typed: a
 * missing id or a view of the wrong class raises an exception whose message names the field.
 */
package co.altaria.education.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view covers the whole window, including the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the view is missing or has the
    // wrong type.
    target.searchCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout_search, "field 'searchCoordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchArticleEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_search_article, "field 'searchArticleEditText'", EditText.class);
    target.searchResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_search_results, "field 'searchResultsRecyclerView'", RecyclerView.class);
    target.popularSearchesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_popular_searches, "field 'popularSearchesRecyclerView'", RecyclerView.class);
    target.popularSearchesLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_popular_searches, "field 'popularSearchesLayout'", RelativeLayout.class);
    target.articleSearchResultsEmptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_results_empty, "field 'articleSearchResultsEmptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of passing silently, and target is cleared before the fields
    // so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCoordinatorLayout = null;
    target.toolbar = null;
    target.searchArticleEditText = null;
    target.searchResultsRecyclerView = null;
    target.popularSearchesRecyclerView = null;
    target.popularSearchesLayout = null;
    target.articleSearchResultsEmptyLayout = null;
  }
}
