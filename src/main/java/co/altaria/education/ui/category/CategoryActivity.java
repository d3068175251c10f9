/*
 * Shows a searchable, pull-to-refresh list of categories that an injected presenter loads and
 * pushes back through the View callbacks. onCreate has a required order: inject the presenter,
 * inflate and bind the views, build the adapter, then attach to the presenter and start the first
 * load. Tapping a category either opens a nested category screen with its sub-categories as JSON,
 * or opens the article list for that category. Progress uses the swipe-refresh spinner, and errors
 * use bottom sheet dialogs kept in one field that onDestroy dismisses.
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
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.categorizedarticle.CategorizedArticleActivity;
import co.altaria.education.util.CustomTextWatcher;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the presenter's view and as the single click listener for both parts of the new-items
 * alert.
 */
public class CategoryActivity extends BaseActivity implements CategoryContract.View,View.OnClickListener {

    @BindView(R.id.recycler_view_categories)
    RecyclerView categoriesRecyclerView;
    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.relative_layout_empty_category)
    RelativeLayout emptyCategoryLayout;
    @BindView(R.id.coordinator_layout_categories)
    CoordinatorLayout categoriesCoordinatorLayout;
    @BindView(R.id.relative_layout_new_items_alert)
    RelativeLayout newItemsAlertLayout;
    @BindView(R.id.text_view_new_items_alert_text)
    TextView newItemsAlertTextView;
    @BindView(R.id.image_btn_new_items_close)
    ImageButton newItemsAlertCloseImageBtn;
    @BindView(R.id.edit_text_search_category)
    EditText searchCategoryEditText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private CategoryAdapter categoryAdapter;
    private BottomSheetDialog bottomSheetDialog;
    @Inject
    CategoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_categories);
        // Binding looks the views up in the inflated layout, so it must follow setContentView;
        // every bound field is null until this line.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the Up arrow is enabled only when a bar exists.
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Passing false selects the list item layout rather than the grid layout the adapter uses
        // for sub-categories.
        categoryAdapter = new CategoryAdapter(this, new CategoryAdapter.Callback() {
            @Override
            public void onNewItemsAfterDiff(List<CategoryViewModel> viewModels) {
                // The alert appears only when the user has scrolled away from the first row; if
                // the top is visible, the new rows can already be seen.
                if (!UserInterfaceUtil.isFirstItemDisplaying(categoriesRecyclerView)){
                    newItemsAlertLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCategoryClicked(CategoryViewModel category) {
                // The choice depends only on the sub-category count: 3 children opens the nested
                // screen, and 0 opens the articles.
                if (category.getSubCategories().size() > 0){
                    showSubCategories(category);
                } else {
                    showArticles(category);
                }
            }
        },false);
        // Divider decoration for the list; it is prepared but not attached to the recycler view
        DividerItemDecoration itemDecor = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(getResources().getDrawable(R.drawable.divider_categories_list));

        // set the adapter
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        categoriesRecyclerView.setAdapter(categoryAdapter);

        searchCategoryEditText.addTextChangedListener(new CustomTextWatcher(searchCategoryEditText) {
            @Override
            public void onTextInputChanged(TextView view, String text) {
                // Each text change runs the adapter filter again; an empty string restores the
                // full list, and otherwise it keeps titles that contain the text, ignoring case.
                categoryAdapter.getFilter().filter(text);
            }

        });

        // Make the new items alert clickable
        newItemsAlertLayout.setOnClickListener(this);
        // Both alert views share onClick below, which tells them apart by reference.
        newItemsAlertCloseImageBtn.setOnClickListener(this);
        newItemsAlertTextView.setText(R.string.mde_new_categories);

        // The view must be attached before loading so the presenter has a target for
        // showCategories and the progress calls.
        presenter.attachView(this);
        presenter.loadCategoriesByHierarchy();

        // setup swipe refresh
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Calls this when a 'pull to refresh' occurs
            presenter.refresh();
        });

    }

    private void showArticles(CategoryViewModel category) {
        Intent categorizedArticlesIntent = new Intent(CategoryActivity.this, CategorizedArticleActivity.class);
        // The article screen reads these two extra keys, so their names must match on both sides.
        categorizedArticlesIntent.putExtra("EXTRA_CATEGORY_ID", category.getId());
        categorizedArticlesIntent.putExtra("EXTRA_CATEGORY_NAME", category.getTitle());
        startActivity(categorizedArticlesIntent);
    }

    private void showSubCategories(CategoryViewModel category) {
        // Stops the refresh spinner before the user leaves this screen.
        hideProgress();
        Intent categorizedArticlesIntent = new Intent(CategoryActivity.this, NestedCategoryActivity.class);
        categorizedArticlesIntent.putExtra("EXTRA_CATEGORY_NAME", category.getTitle());
        categorizedArticlesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Gson gson = new Gson();
        // The sub-category list travels as a JSON string; the receiving screen must parse it back
        // into the same element type.
        categorizedArticlesIntent.putExtra("EXTRA_CATEGORY_NODES", gson.toJson(category.getSubCategories()));
        startActivity(categorizedArticlesIntent);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first so it no longer calls into this activity once the
        // activity is torn down.
        presenter.detachView();
        // If the dialog is shown, make sure to close it before finishing the activity
        // This prevents window leak if orientation is changed when the dialog is shown
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()){
            bottomSheetDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated here, so the result comes from the superclass.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar Up item is handled, and it maps to back navigation; returning false for
        // other items lets other handlers take them.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return false;
        }
    }

    @Override
    public void showProgress() {
        // show pull to refresh UI responsiveness
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoNetworkAvailableError() {
        // The field is overwritten on each call. The dismiss action reads the field when clicked,
        // so it closes whichever dialog the field holds then, and onDestroy dismisses only the
        // latest one. An earlier dialog that is still shown is closed first.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()){
            bottomSheetDialog.dismiss();
        }
        bottomSheetDialog =
                UserInterfaceUtil.createNoInternetDialog(this, () -> {
                    // execPrimaryAction runnable. Dismisses the dialog
                    bottomSheetDialog.dismiss();
        });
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
    public void showCategories(List<CategoryViewModel> viewModels) {
        // Logs how many categories arrived, at error level.
        Timber.e("CATEGORIES TO UPDATE: %s", viewModels.size());
        // refill diffs against the list currently on screen, replaces the backing list, and then
        // shows the full list again.
        categoryAdapter.refill(viewModels);
    }

    @Override
    public void showLoadingCategoriesError() {
        // Stored in the shared field so onDestroy can dismiss it; the retry action calls
        // loadCategories, not loadCategoriesByHierarchy.
        bottomSheetDialog = UserInterfaceUtil.createRetryableActionOutcomePopupDialog(CategoryActivity.this,
                getString(R.string.mde_error_loading_categories),
                // execPrimaryAction runnable. Reloads the categories
                () -> presenter.loadCategories());
        bottomSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Compared by identity against the two bound alert views; clicks from any other view do
        // nothing.
        if (v == newItemsAlertLayout) {
            // If the user clicks the 'view latest items' button, scroll to top and
            // hide the alert
            UserInterfaceUtil.scrollToTop(this, categoriesRecyclerView);
            // The alert is hidden after the scroll, so it does not stay over the rows it
            // announced.
            newItemsAlertLayout.setVisibility(View.GONE);
        } else if (v == newItemsAlertCloseImageBtn) {
            newItemsAlertLayout.setVisibility(View.GONE);
        }
    }
}
