/*
 * Screen where the user types a query and sees matching articles, or popular terms while the query
 * is empty. onCreate injects dependencies, binds views, wires both lists and attaches the
 * presenter. Every text change is then forwarded to the presenter's search, which calls back into
 * the View methods below to toggle layouts and fill results. Tapping a popular term writes it into
 * the edit text, which in turn triggers a search. In onDestroy the presenter is detached and any
 * bottom sheet still showing is dismissed.
 */
package co.altaria.education.ui.search;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.CustomTextWatcher;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity implements SearchArticleContract.View, View.OnClickListener {

    /**
     * Set by AndroidInjection.inject in onCreate, so it must not be used before that call.
     */
    @Inject
    SearchArticlePresenter presenter;
    @Inject
    MediaUtil mediaUtil;
    @BindView(R.id.coordinator_layout_search)
    CoordinatorLayout searchCoordinatorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_text_search_article)
    EditText searchArticleEditText;
    @BindView(R.id.recycler_view_search_results)
    RecyclerView searchResultsRecyclerView;
    @BindView(R.id.recycler_view_popular_searches)
    RecyclerView popularSearchesRecyclerView;
    @BindView(R.id.relative_layout_popular_searches)
    RelativeLayout popularSearchesLayout;
    @BindView(R.id.layout_results_empty)
    RelativeLayout articleSearchResultsEmptyLayout;
    /**
     * Holds the bottom sheet shown last, so onDestroy and the network error path can dismiss it.
     */
    private BottomSheetDialog bottomSheetDialog;
    private PopularSearchesAdapter popularSearchesAdapter;
    private SearchResultsAdapter searchResultsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view work so that presenter and mediaUtil are set when the
        // adapters and listener below use them.
        AndroidInjection.inject(this);
        DataBindingUtil.setContentView(this, R.layout.activity_search);
        // Binding must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.mde_action_search);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // set up views and adapters for popular searches
        popularSearchesAdapter = new PopularSearchesAdapter(this, s -> searchArticleEditText.setText(s));
        popularSearchesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        popularSearchesRecyclerView.setAdapter(popularSearchesAdapter);

        // set up views and adapters for search results
        searchResultsAdapter = new SearchResultsAdapter(this, mediaUtil);
        searchResultsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_categories_list));
        searchResultsRecyclerView.addItemDecoration(dividerItemDecoration);
        searchResultsRecyclerView.setAdapter(searchResultsAdapter);

        // attach presenter
        presenter.attachView(this);

        // add listener to search article editText
        searchArticleEditText.addTextChangedListener(new CustomTextWatcher(searchArticleEditText) {
            @Override
            public void onTextInputChanged(TextView textView, String newText) {
                // Every change goes to the presenter, including clearing the field; an empty
                // string makes it show popular searches again.
                presenter.search(newText);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // request focus on search query text
        searchArticleEditText.requestFocus();
    }


    @Override
    protected void onDestroy() {
        // The presenter is detached before the dialog is dismissed and before the superclass
        // teardown runs.
        presenter.detachView();
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Left empty: the presenter calls it around searches, but this screen shows no progress
     * indicator.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoNetworkAvailableError() {
        // Any dialog still showing is dismissed first so that two bottom sheets are not stacked.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        // The dismiss lambda reads the field when it runs, so it closes the dialog created on this
        // line.
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, ()-> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    /*
     *
     * Implementation of methods from SearchArticleContract
     *
     */

    @Override
    public void showPopularSearchesView() {
        popularSearchesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePopularSearchesView() {
        popularSearchesLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyResultsView() {
        searchResultsRecyclerView.setVisibility(View.GONE);
        articleSearchResultsEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyResultsView() {
        searchResultsRecyclerView.setVisibility(View.VISIBLE);
        articleSearchResultsEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearSearchResults() {
        // Clearing passes a fresh empty list so the adapter's own list is emptied through the same
        // refill path.
        searchResultsAdapter.refill(new ArrayList<>());
    }

    @Override
    public void showSearchResults(List<SearchResultViewModel> searchResults) {
        searchResultsAdapter.refill(searchResults);
    }

    @Override
    public void showSearchError(String errorMessage) {
        // The message argument is not displayed; the dialog uses a fixed string resource, and its
        // OK action dismisses it.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(
                this,
                getString(R.string.unexpected_error_occurred),
                getString(android.R.string.ok),
                false,
                () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }
}
