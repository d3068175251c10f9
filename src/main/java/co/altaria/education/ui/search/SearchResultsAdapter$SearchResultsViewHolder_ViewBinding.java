/*
 * Connects the five views of one search-result row to its view holder fields, and releases them on
 * unbind. Each lookup by id is required and checked against the expected class; if either check
 * fails, it raises an exception that names the field. unbind may run only once, and afterwards the
 * holder's view fields are null.
 */
package co.altaria.education.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class SearchResultsAdapter$SearchResultsViewHolder_ViewBinding implements Unbinder {
  private SearchResultsAdapter.SearchResultsViewHolder target;

  public SearchResultsAdapter$SearchResultsViewHolder_ViewBinding(
      SearchResultsAdapter.SearchResultsViewHolder target, View source) {
    this.target = target;

    // The row's root layout is bound as well, so the adapter can attach its click listener to the
    // whole row.
    target.articleSearchResultLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout_article_search_result, "field 'articleSearchResultLayout'", RelativeLayout.class);
    target.articleImageView = Utils.findRequiredViewAsType(source, R.id.image_view_article, "field 'articleImageView'", ImageView.class);
    target.articleTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_title, "field 'articleTitleTextView'", TextView.class);
    target.articleCategoryTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_category, "field 'articleCategoryTextView'", TextView.class);
    target.articleDateTextView = Utils.findRequiredViewAsType(source, R.id.text_view_article_date, "field 'articleDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultsAdapter.SearchResultsViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleSearchResultLayout = null;
    target.articleImageView = null;
    target.articleTitleTextView = null;
    target.articleCategoryTextView = null;
    target.articleDateTextView = null;
  }
}
