/*
 * Connects a popular-search row's text view to its view holder field, and later releases it. The
 * constructor looks up the required view in the row by id and casts it to TextView. unbind clears
 * that reference and may be called only once.
 */
package co.altaria.education.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;

public class PopularSearchesAdapter$PopularSearchesViewHolder_ViewBinding implements Unbinder {
  private PopularSearchesAdapter.PopularSearchesViewHolder target;

  public PopularSearchesAdapter$PopularSearchesViewHolder_ViewBinding(
      PopularSearchesAdapter.PopularSearchesViewHolder target, View source) {
    this.target = target;

    target.searchItemTextView = Utils.findRequiredViewAsType(source, R.id.text_view_search_item, "field 'searchItemTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PopularSearchesAdapter.PopularSearchesViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchItemTextView = null;
  }
}
