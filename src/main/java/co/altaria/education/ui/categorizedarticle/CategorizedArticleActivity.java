/*
 * Screen that lists the articles of one category, chosen by id and name in the launching intent's
 * extras. onCreate injects dependencies, binds views, builds the adapter and list, attaches itself
 * to the presenter and then asks it to load. The presenter reports back through the View methods,
 * and bookmark taps in the adapter go back to it. A no-network dialog is kept in a field so that
 * onDestroy can dismiss it.
 */
package co.altaria.education.ui.categorizedarticle;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.main.explore.ArticleAdapter;
import co.altaria.education.ui.main.explore.ArticleListItemViewModel;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.android.AndroidInjection;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Several View callbacks are empty here, so progress and load errors show nothing on this screen.
 */
public class CategorizedArticleActivity extends BaseActivity implements CategorizedArticleContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.coordinator_layout_categorized_articles)
    CoordinatorLayout articlesCoordinatorLayout;
    @BindView(R.id.layout_results_empty)
    RelativeLayout emptyResultsLayout;
    @BindView(R.id.text_view_no_results)
    TextView noResultsTextView;
    @BindView(R.id.recycler_view_categorized_articles)
    RecyclerView articlesRecyclerView;

    @Inject
    CategorizedArticlePresenter presenter;
    @Inject
    MediaUtil mediaUtil;

    private ArticleAdapter adapter;
    /**
     * Set only when the no-network dialog is first shown, so it may still be null in onDestroy.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills presenter and mediaUtil, which the adapter and the presenter calls below depend
        // on.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_categorized_articles);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title stays blank until a category name from the extras replaces it below.
            actionBar.setTitle(null);
        }

        noResultsTextView.setText(getString(R.string.mde_no_articles_found_for_category));
        adapter = new ArticleAdapter(this, mediaUtil, new ArticleAdapter.Callback() {
            @Override
            public void onBookmark(ArticleListItemViewModel article) {
                // Toggles the bookmark: an article that is already bookmarked is removed, and any
                // other article is added.
                if (article.isBookmarked()) {
                    presenter.removeBookmark(article.getId());
                } else {
                    presenter.addBookmark(article.getId());
                }
            }

            @Override
            public void onShare(ArticleListItemViewModel article) {
                // Lowercases the trimmed title and turns each single space into a hyphen, so "
                // Intro To Java" becomes "intro-to-java", and a double space would give "--".
                String urlSlug = article.getTitle().trim().toLowerCase(Locale.ROOT)
                    .replace(" ", "-");
                String storyUrl = article.getShareUrl() + "/" + urlSlug;
                UserInterfaceUtil.shareArticle(CategorizedArticleActivity.this,
                    article.getTitle(), storyUrl);
            }
        });

        articlesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = articlesRecyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        articlesRecyclerView.setAdapter(adapter);

        // Attached before the load call below, because the presenter reports its results to the
        // view.
        presenter.attachView(this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // getInt returns 0 when the key is missing, and the id > 0 check below then skips
            // loading.
            int id = extras.getInt("EXTRA_CATEGORY_ID");
            String title = extras.getString("EXTRA_CATEGORY_NAME");
            if (title != null) {
                if (actionBar != null) {
                    actionBar.setTitle(HelperUtil.capitalize(title));
                }
            }
            // With no valid id nothing is requested, so the list stays empty and the empty view is
            // never shown.
            if (id > 0) {
                presenter.loadArticlesByCategory(id);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching first means results that arrive later are dropped by the presenter's
        // isViewAttached checks.
        presenter.detachView();
        // Dismissing the dialog before the activity goes away keeps it from outliving its window.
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
        // Only the toolbar's up button is handled; it acts like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showNoNetworkAvailableError() {
        // The lambda reads the field when it runs, and by then the field holds the dialog created
        // here.
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, () -> {
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    @Override
    public void showLoadingArticlesError() {
    }

    @Override
    public void showEmptyArticlesView() {
        emptyResultsLayout.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideEmptyArticlesView() {
        emptyResultsLayout.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showArticles(List<ArticleListItemViewModel> articles) {
        // An empty list leaves the current rows in place, because the presenter shows the empty
        // view for that case.
        if (!articles.isEmpty()) {
            adapter.refill(articles);
        }
    }
}
