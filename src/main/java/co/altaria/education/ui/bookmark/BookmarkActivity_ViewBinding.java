/*
 * Looks up the four views that BookmarkActivity uses, stores them in its fields, and clears them
 * again on unbind. Each lookup requires a view with the given id and type, and otherwise fails
 * with a message that names the field.
 */
package co.altaria.education.ui.bookmark;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.altaria.education.R;
import co.altaria.education.ui.custom.CustomSwipeRefreshLayout;

public class BookmarkActivity_ViewBinding implements Unbinder {
  private BookmarkActivity target;

  public BookmarkActivity_ViewBinding(BookmarkActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BookmarkActivity_ViewBinding(BookmarkActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyBookmarksLayout = Utils.findRequiredViewAsType(source, R.id.bookmarks_empty_layout, "field 'emptyBookmarksLayout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.bookmarksRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_bookmarks, "field 'bookmarksRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookmarkActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyBookmarksLayout = null;
    target.swipeRefreshLayout = null;
    target.bookmarksRecyclerView = null;
  }
}
