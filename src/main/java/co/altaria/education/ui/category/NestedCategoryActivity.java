/*
 * Shows a list of categories: either the sub-categories passed in the launching intent as a JSON
 * node list, or, when none are usable, the full category hierarchy that the presenter loads. The
 * presenter is attached in onCreate and reports back through the CategoryContract.View methods
 * below, which toggle the spinner, fill the adapter, and show empty, error or offline views.
 * Tapping a category that has children opens another instance of this activity with those children
 * serialized into its extras. Tapping a category without children opens the article list for it.
 * Text typed in the search box filters the adapter, and viewingSubCategories decides whether a
 * refresh may reload.
 */
package co.altaria.education.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.model.CategoryNode;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.categorizedarticle.CategorizedArticleActivity;
import co.altaria.education.util.CustomTextWatcher;
import co.altaria.education.util.HelperUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dagger.android.AndroidInjection;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class NestedCategoryActivity extends BaseActivity implements
        CategoryContract.View, View.OnClickListener {

    @Inject
    CategoryPresenter presenter;

    private CategoryAdapter categoryAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_text_search_category)
    EditText searchCategoryEditText;
    @BindView(R.id.relative_layout_empty_category)
    RelativeLayout emptyCategoryLayout;
    @BindView(R.id.relative_layout_new_items_alert)
    RelativeLayout newItemsAlertLayout;
    @BindView(R.id.text_view_new_items_alert_text)
    TextView newItemsAlertTextView;
    @BindView(R.id.image_btn_new_items_close)
    ImageButton newItemsAlertCloseImageBtn;
    @BindView(R.id.coordinator_layout_categories)
    CoordinatorLayout categoriesCoordinatorLayout;
    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view_categories)
    RecyclerView categoriesRecyclerView;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * True only when onCreate parsed a non-blank node list from the extras. The refresh listener
     * reads it so that refresh reloads only the top-level hierarchy, never a list of passed-in
     * children.
     */
    private boolean viewingSubCategories = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields, including presenter. It must run before presenter.attachView
        // further down, or that call would hit a null field.
        AndroidInjection.inject(this);

        setContentView(R.layout.activity_categories);

        // Looks the @BindView fields up in the window's views, so it must follow setContentView.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        categoryAdapter = new CategoryAdapter(this, new CategoryAdapter.Callback() {
            @Override
            public void onNewItemsAfterDiff(List<CategoryViewModel> newItems) {
                // The alert appears only when the user has scrolled away from the first row, where
                // newly arrived items would be out of sight.
                if (!UserInterfaceUtil.isFirstItemDisplaying(categoriesRecyclerView)) {
                    newItemsAlertLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCategoryClicked(CategoryViewModel categoryViewModel) {
                // A category with one or more children drills down another level. A category with
                // an empty children list goes straight to its articles.
                if (categoryViewModel.getSubCategories().size() > 0) {
                    showSubCategories(categoryViewModel);
                } else {
                    showArticles(categoryViewModel);
                }
            }
        }, true);

        final DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_categories_list));

        //use a linear layout manager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        categoriesRecyclerView.setLayoutManager(layoutManager);
        categoriesRecyclerView.setAdapter(categoryAdapter);
        categoriesRecyclerView.addItemDecoration(itemDecoration);

        /*
        listen for a change to any search the user types
         */
        searchCategoryEditText.addTextChangedListener(new CustomTextWatcher(searchCategoryEditText) {
            @Override
            public void onTextInputChanged(TextView view, String text) {
                // Each text change re-runs the adapter's filter with the whole current text, not
                // just the typed delta.
                categoryAdapter.getFilter().filter(text);
            }
        });
        newItemsAlertLayout.setOnClickListener(this);
        newItemsAlertCloseImageBtn.setOnClickListener(this);
        newItemsAlertTextView.setText(R.string.mde_new_categories);
        //add the listener for refresh of the list of categories
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Passed-in sub-categories have no source to refetch from, so a refresh on that screen
            // does nothing.
            if (!viewingSubCategories) presenter.refresh();
        });

        //then, subscribe the presenter to the view
        presenter.attachView(this);

        //extract the nodes and category title if they were sent
        final Bundle extras = getIntent().getExtras();

        // Both missing cases, no extras or a blank node string, throw into the catch, and a
        // malformed JSON string thrown by Gson lands there too. All of them fall back to the full
        // hierarchy. For example, extras carrying a name but an empty node string first set the
        // name as the title, then the catch replaces it with the default title.
        try {
            if (extras != null) {
                final String childrenNodesString = extras.getString("EXTRA_CATEGORY_NODES", null);
                final String nestedCategoryName = extras.getString("EXTRA_CATEGORY_NAME");

                if (StringUtils.isNotBlank(nestedCategoryName) && actionBar != null) {
                    actionBar.setTitle(HelperUtil.capitalize(nestedCategoryName));
                }

                if (StringUtils.isNotBlank(childrenNodesString)) {
                    Type type = new TypeToken<List<CategoryNode>>() {
                    }.getType();
                    // The string is the JSON written by showSubCategories, read back as a
                    // List<CategoryNode>, so the two sides must agree on that shape.
                    List<CategoryNode> subCategories = new Gson().fromJson(childrenNodesString, type);
                    presenter.loadSubCategories(subCategories);
                    viewingSubCategories = true;
                    searchCategoryEditText.setHint(R.string.mde_search_sub_category);
                } else {
                    throw new Exception("Unable to get extract sub category nodes");
                }
            } else {
                throw new Exception("No sub categories were sent from previous activities");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Fallback path: the hierarchy is loaded from the presenter and the hint and title
            // switch to top-level wording.
            presenter.loadCategoriesByHierarchy();
            viewingSubCategories = false;

            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.mde_title_activity_categories));
            }
            searchCategoryEditText.setHint(R.string.mde_search_category);
        }

        // Turns off the pull-to-refresh gesture on both paths. showProgress and hideProgress can
        // still show and hide the spinner through setRefreshing.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Used for categories without children. It passes the category id and title so the article
     * screen can load and label the list.
     */
    private void showArticles(CategoryViewModel categoryViewModel) {
        final Intent intent = new Intent(this, CategorizedArticleActivity.class);
        intent.putExtra("EXTRA_CATEGORY_ID", categoryViewModel.getId());
        intent.putExtra("EXTRA_CATEGORY_NAME", categoryViewModel.getTitle());
        startActivity(intent);
    }

    /**
     * Hides any running spinner before launching. The children go as a JSON string under the same
     * key that onCreate parses, so each level of the tree becomes a new instance of this activity.
     */
    private void showSubCategories(CategoryViewModel categoryViewModel) {
        hideProgress();
        Intent nestedCategoryIntent = new Intent(this, NestedCategoryActivity.class);
        nestedCategoryIntent.putExtra("EXTRA_CATEGORY_NAME", categoryViewModel.getTitle());
        nestedCategoryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nestedCategoryIntent.putExtra("EXTRA_CATEGORY_NODES",
                new Gson().toJson(categoryViewModel.getSubCategories()));
        startActivity(nestedCategoryIntent);
    }

    @Override
    protected void onDestroy() {
        Timber.e("destroyed the nibbies <=> onSubView => %b", viewingSubCategories);
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        super.onDestroy();
    }

    //Menu action buttons
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle menuItem bar item clicks here.
        final int itemId = menuItem.getItemId();

        // The toolbar's up arrow behaves like back, returning to the previous category level.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Any other item is reported as not handled, without passing it to super.
        return false;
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
        // The dialog is kept in the field so that onDestroy can dismiss it. Each call replaces the
        // reference held by an earlier dialog.
        bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    @Override
    public void showEmptyView() {
        emptyCategoryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        emptyCategoryLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCategories(List<CategoryViewModel> categoryViewModels) {
        Timber.e("CATEGORIES TO UPDATE: %s", categoryViewModels.size());
        // The new list goes to the adapter and the spinner is stopped. A list size of zero still
        // reaches refill.
        categoryAdapter.refill(categoryViewModels);
        hideProgress();
    }

    @Override
    public void showLoadingCategoriesError() {
        bottomSheetDialog = UserInterfaceUtil.createRetryableActionOutcomePopupDialog(this,
                getString(R.string.mde_error_loading_categories), () -> {
                    // Retry asks the presenter to load the categories again through
                    // loadCategories.
                    presenter.loadCategories();
                });
        bottomSheetDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Tapping the alert itself scrolls the list to the top and hides the alert. The close
        // button only hides it.
        if (view == newItemsAlertLayout) {
            UserInterfaceUtil.scrollToTop(this, categoriesRecyclerView);
            newItemsAlertLayout.setVisibility(View.GONE);
        } else if (view == newItemsAlertCloseImageBtn) {
            newItemsAlertLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
