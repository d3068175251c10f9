/*
 * Shows the user's bookmarked articles in a pull-to-refresh list and passes every user action to
 * BookmarkPresenter, which answers through the BookmarkContract.View methods below. onCreate
 * injects dependencies, binds the views, and wires the toolbar, swipe refresh and adapter
 * callbacks. It then attaches itself to the presenter and starts the first load, and onDestroy
 * detaches it. The presenter decides whether the empty layout or the list is visible, and it
 * drives the refresh spinner through showProgress and hideProgress.
 */
package co.altaria.education.ui.bookmark;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.custom.CustomSwipeRefreshLayout;
import co.altaria.education.ui.main.explore.ArticleAdapter;
import co.altaria.education.ui.main.explore.ArticleListItemViewModel;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.UserInterfaceUtil;

import dagger.android.AndroidInjection;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BookmarkActivity extends BaseActivity implements
    BookmarkContract.View {

  /**
   * Injected fields are package-private because the members injector assigns them directly, so
   * they cannot be made private.
   */
  @Inject
  BookmarkPresenter presenter;

  @Inject
  MediaUtil mediaUtil;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.bookmarks_empty_layout)
  RelativeLayout emptyBookmarksLayout;

  @BindView(R.id.swipe_refresh_layout)
  CustomSwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.recycler_view_bookmarks)
  RecyclerView bookmarksRecyclerView;

  private ArticleAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so that the presenter, MediaUtil and the base class's
    // PrefManager are all set before any base-class setup uses them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_bookmark);
    // Must follow setContentView, because binding looks the views up in the inflated layout and
    // throws if a required one is missing.
    ButterKnife.bind(this);

    // Set the Toolbar
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.mde_title_bookmarks);
    }

    swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

    // Prepare the bookmark adapter
    adapter = new ArticleAdapter(this, mediaUtil,
        new ArticleAdapter.Callback() {
          @Override
          public void onBookmark(ArticleListItemViewModel itemViewModel) {
            // Every item on this screen was built with its bookmarked flag set, so a tap here
            // calls removeBookmark; this callback does not change the list itself.
            if (itemViewModel.isBookmarked()) {
              presenter.removeBookmark(itemViewModel.getId());
            } else {
              presenter.addBookmark(itemViewModel.getId());
            }
          }

          @Override
          public void onShare(ArticleListItemViewModel itemViewModel) {
            // The link is the share URL plus a slug of the title. The title is trimmed,
            // lower-cased with Locale.ROOT so the device language has no effect, and each space
            // becomes a hyphen, so " Study Tips " gives shareUrl/study-tips, and double spaces
            // give double hyphens.
            UserInterfaceUtil.shareArticle(BookmarkActivity.this,
                itemViewModel.getTitle(),
                itemViewModel.getShareUrl() + "/" + itemViewModel.getTitle().trim()
                    .toLowerCase(Locale.ROOT).replace(" ", "-"));
          }
        });

    // Set up the bookmarks list
    bookmarksRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
        false));
    bookmarksRecyclerView.setAdapter(adapter);

    // attachView must come before loadBookmarks, because loadBookmarks calls
    // getView().showProgress() at once without checking for an attached view.
    presenter.attachView(this);
    presenter.loadBookmarks();
  }

  @Override
  protected void onDestroy() {
    // Once the view is detached, the presenter's callbacks find no attached view and drop late
    // results instead of touching destroyed views.
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return false;
  }

  @Override
  public void showLoadingBookmarksError() {

  }

  @Override
  public void showProgress() {
    swipeRefreshLayout.setRefreshing(true);
  }

  @Override
  public void hideProgress() {
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void showNoNetworkAvailableError() {

  }

  @Override
  public void showEmptyBookmarksView() {
    emptyBookmarksLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideEmptyBookmarksView() {
    emptyBookmarksLayout.setVisibility(View.GONE);
  }

  @Override
  public void showBookmarks(List<ArticleListItemViewModel> itemViewModels) {
    // Brings the list back if an earlier empty result hid it through hideBookmarks.
    if (bookmarksRecyclerView.getVisibility() != View.VISIBLE) {
      bookmarksRecyclerView.setVisibility(View.VISIBLE);
    }
    adapter.refill(itemViewModels);
  }

  @Override
  public void hideBookmarks() {
    bookmarksRecyclerView.setVisibility(View.GONE);
  }

  @Override
  public void showAddingBookmarkSuccess() {

  }

  @Override
  public void showAddingBookmarkError() {

  }

  @Override
  public void showRemovingBookmarkSuccess() {

  }

  @Override
  public void showRemovingBookmarkError() {

  }
}
