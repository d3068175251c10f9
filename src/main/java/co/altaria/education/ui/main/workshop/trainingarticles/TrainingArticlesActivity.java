/*
 * Shows the media attached to a set of training articles, grouped by media type, and opens a
 * player for the item the user taps. onCreate binds the views, attaches the presenter and asks it
 * to load articles, using the ids and respondent id from the intent. The presenter calls back
 * through the view interface: showMedia groups the media into mediaMap and shows the first type.
 * If there is more than one type, a tab per type lets the user switch, and each tab's position is
 * looked up in that same map. Errors are shown as bottom-sheet dialogs kept in one field so they
 * can be dismissed when the activity is destroyed.
 */
package co.altaria.education.ui.main.workshop.trainingarticles;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.Media;
import co.altaria.education.data.local.model.Media.MediaType;
import co.altaria.education.ui.article.VideoPlayerActivity;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.main.explore.ArticleListItemViewModel;
import co.altaria.education.ui.main.workshop.trainingarticles.mediaplayer.MediaPlayerActivity;
import co.altaria.education.util.ItemOffsetDecoration;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.MiscExtKt;
import co.altaria.education.util.ObjectClickListener;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TrainingArticlesActivity extends BaseActivity implements
    TrainingArticlesContract.View, ObjectClickListener {

  @Inject
  TrainingArticlesPresenter presenter;
  @Inject
  MediaUtil mediaUtil;
  @BindView(R.id.coordinator_layout_categorized_articles)
  CoordinatorLayout articlesCoordinatorLayout;
  @BindView(R.id.layout_results_empty)
  RelativeLayout emptyResultsLayout;
  @BindView(R.id.text_view_no_results)
  TextView noResultsTextView;
  @BindView(R.id.recycler_view_categorized_articles)
  RecyclerView articlesRecyclerView;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tab_layout_resource_filter)
  TabLayout tabLayout;

  /**
   * Media grouped by type, rebuilt on every non-empty showMedia call; it is read by the tab
   * listener and by item clicks.
   */
  private ResourceMediaListAdapter mediaListAdapter;
  private ItemOffsetDecoration offsetDecoration;
  private BottomSheetDialog bottomSheetDialog;
  private Map<MediaType, List<Media>> mediaMap;
  /**
   * Defaults to -1 when the intent lacks the extra.
   */
  private int respondentId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen before any use of presenter or mediaUtil, which the adapter below
    // depends on.
    AndroidInjection.inject(this);
    setContentView(R.layout.activity_categorized_articles);

    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.training_articles);
    }
    noResultsTextView.setText(getString(R.string.mde_no_training_articles));
    // The activity is passed twice: once as context and once as the click listener, so taps arrive
    // at onItemClicked.
    mediaListAdapter = new ResourceMediaListAdapter(this, mediaUtil, this);
    offsetDecoration = new ItemOffsetDecoration(this, R.dimen.large_grid_offset);
    articlesRecyclerView.setAdapter(mediaListAdapter);

    presenter.attachView(this);

    // With no extras at all, no load is requested and the list stays blank.
    Bundle intentExtras = getIntent().getExtras();
    if (intentExtras != null) {
      ArrayList<Integer> articlesIds = intentExtras
          .getIntegerArrayList("EXTRA_TRAINING_ARTICLES_IDS");
      respondentId = intentExtras.getInt("EXTRA_RESPONDENT_ID", -1);
      // articlesIds may be null here; the presenter then falls back to ids looked up for
      // respondentId.
      presenter.loadArticles(articlesIds, respondentId);
    }
    initTabLayoutFilters();
  }

  @Override
  protected void onDestroy() {
    presenter.detachView();
    // A dialog still showing would otherwise outlive the activity's window.
    if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
      bottomSheetDialog.dismiss();
    }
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
    } else {
      return false;
    }
  }

  @Override
  public void showProgress() {

  }

  @Override
  public void hideProgress() {

  }

  @Override
  public void showEmptyArticlesView() {
    emptyResultsLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideEmptyArticlesView() {
    emptyResultsLayout.setVisibility(View.GONE);
  }

  @Override
  public void showArticles(List<ArticleListItemViewModel> articleListItemViewModels) {
  }

  @Override
  public void showMedia(List<Media> list) {
    // An empty result keeps whatever was displayed before, and mediaMap is not replaced.
    if (list.isEmpty()) {
      return;
    }

    mediaMap = new HashMap<>();

    // Groups by type. For example, three videos and two images give two keys, holding lists of
    // three and two items.
    for (Media media : list) {
      MediaType mediaType = media.getType();
      if (mediaMap.containsKey(mediaType)) {
        List<Media> mediaList = mediaMap.get(mediaType);
        mediaList.add(media);
        mediaMap.put(mediaType, mediaList);
      } else {
        mediaMap.put(mediaType, new ArrayList<>(Collections.singleton(media)));
      }
    }

    updateMediaDisplayList(mediaMap, list);
  }

  @Override
  public void showLoadingArticlesError() {
    // Kept in the field so the dismiss callback and onDestroy can reach the same dialog instance.
    bottomSheetDialog = UserInterfaceUtil
        .createActionOutcomePopupDialog(this,
            getString(R.string.unable_to_fetch_training_resources),
            getString(R.string.dismiss), false, () -> bottomSheetDialog.dismiss());
    bottomSheetDialog.show();
  }

  @Override
  public void showNoNetworkAvailableError() {
    bottomSheetDialog = UserInterfaceUtil
        .createNoInternetDialog(this, () -> bottomSheetDialog.dismiss());
    bottomSheetDialog.show();
  }

  private void updateMediaDisplayList(Map<MediaType, List<Media>> mediaMap, List<Media> list) {
    // Key order comes from the HashMap, not from the incoming list, so which type is shown first
    // is not tied to item order.
    ArrayList<MediaType> mediaTypes = new ArrayList<>(mediaMap.keySet());
    boolean hasMultipleMediaTypes = mediaTypes.size() > 1;
    // With a single type, there is nothing to switch, so the tab strip is hidden.
    tabLayout.setVisibility(hasMultipleMediaTypes ? View.VISIBLE : View.GONE);

    //Show View for first available media type by default
    final MediaType mediaToDisplay = mediaTypes.get(0);

    if (hasMultipleMediaTypes) {
      createTabs(mediaTypes, mediaToDisplay);
    }

    populateRecyclerViewByType(mediaToDisplay);
  }

  private void populateRecyclerViewByType(MediaType mediaType) {
    // Images are laid out in a two-column grid with spacing; every other type uses a vertical list
    // without it.
    final boolean shouldUseGrid = mediaType == MediaType.IMAGE;
    final List<Media> mediaList = mediaMap.get(mediaType);
    displayMediaItems(mediaList, shouldUseGrid);
  }

  private void createTabs(ArrayList<MediaType> mediaTypes, MediaType selectedMediaType) {
    new ArrayList<TabLayout.Tab>();
    // Clearing first keeps tabs from piling up when showMedia runs more than once.
    tabLayout.removeAllTabs();
    // Tabs are added in the same order as mediaMap.keySet(), which is what lets onTabSelected map
    // a tab's position back to a type.
    for (MediaType mediaType : mediaTypes) {
      TabLayout.Tab tab = tabLayout.newTab();
      tab.setTag(mediaType);
      tab.setText(MiscExtKt.toCamelCase(mediaType.toString()));
      tabLayout.addTab(tab);
      if (mediaType == selectedMediaType) {
        tab.select();
      }
    }

  }

  private void initTabLayoutFilters() {
    tabLayout
        .addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            // The position-to-type lookup relies on mediaMap being unchanged since the tabs were
            // built from its key set.
            final ArrayList<MediaType> types = new ArrayList<>(mediaMap.keySet());
            final MediaType mediaType = types.get(tab.getPosition());
            populateRecyclerViewByType(mediaType);
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {

          }

          @Override
          public void onTabReselected(TabLayout.Tab tab) {

          }
        });
  }

  private void displayMediaItems(List<Media> mediaList, boolean shouldUseGrid) {
    LinearLayoutManager layoutManager;

    if (shouldUseGrid) {
      layoutManager = new GridLayoutManager(this, 2);
      updateGridSpacingDecorator(true);
    } else {
      layoutManager = new LinearLayoutManager(TrainingArticlesActivity.this, RecyclerView.VERTICAL,
          false);
      updateGridSpacingDecorator(false);
    }

    // A new layout manager is set on each switch, because one manager cannot serve both grid and
    // list modes.
    articlesRecyclerView.setLayoutManager(layoutManager);
    mediaListAdapter.submitList(mediaList);

  }

  private void updateGridSpacingDecorator(boolean applySpacing) {
    try {
      // Removing before adding keeps the offset from being applied twice when the grid is shown
      // repeatedly; removing a decoration that was never added has no effect.
      articlesRecyclerView.removeItemDecoration(offsetDecoration);

      if (applySpacing) {
        articlesRecyclerView.addItemDecoration(offsetDecoration);
      }
    } catch (Exception e) {
      //do nothing
    }
  }

  @Override
  public void onItemClicked(Object selectedMedia) {
    // Non-Media objects are ignored.
    if (selectedMedia instanceof Media) {
      Media currentMedia = (Media) selectedMedia;

      MediaType mediaType = currentMedia.getType();
      // The player receives every item of the tapped item's type as its playlist, along with the
      // tapped item's id as the starting point.
      List<Media> mediaList = mediaMap.get(mediaType);

      Intent intent;
      // Videos open in the video player; all other types open in the general media player.
      if (mediaType == MediaType.VIDEO) {
        intent = new Intent(TrainingArticlesActivity.this, VideoPlayerActivity.class);
      } else {
        intent = new Intent(TrainingArticlesActivity.this, MediaPlayerActivity.class);
      }

      intent.putExtra("EXTRA_NOW_PLAYING_MEDIA_ID", currentMedia.getId());
      // The playlist is passed as a JSON string, so the receiving activity must parse it back with
      // a compatible model.
      intent.putExtra("EXTRA_MEDIA_PLAYLIST", new Gson().toJson(mediaList));
      intent.putExtra("EXTRA_MEDIA_TYPE", mediaType.toString());
      intent.putExtra("EXTRA_FROM_TRAINING_RESOURCES", true);

      startActivity(intent);
    }
  }
}
