/*
 * Shows archived workshops in a searchable list and lets the user restore one of them or all of
 * them. onCreate binds the views, sets up the toolbar, list and search box, attaches the screen to
 * the injected WorkshopPresenter and asks it to load the archives. The presenter answers through
 * the WorkshopContract.View methods below, which fill the adapter and toggle the empty view and
 * the progress bar. Restores go back through the presenter, and a reported restore starts a fresh
 * load.
 */
package co.altaria.education.ui.main.workshop.archive;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.main.workshop.FilterType;
import co.altaria.education.ui.main.workshop.WorkshopAdapter;
import co.altaria.education.ui.main.workshop.WorkshopContract;
import co.altaria.education.ui.main.workshop.WorkshopPresenter;
import co.altaria.education.ui.main.workshop.WorkshopViewModel;
import co.altaria.education.util.CustomTextWatcher;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

public class WorkshopArchiveActivity extends BaseActivity implements
        WorkshopContract.View {

    /**
     * The Toolbar for the activity
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The empty view layout
     */
    @BindView(R.id.relative_layout_empty_archive)
    RelativeLayout emotyArchiveLayout;
    /**
     * The LinearLayout
     */
    @BindView(R.id.linear_layout_archive)
    LinearLayout archiveLayout;
    /**
     * A TextView
     */
    @BindView(R.id.text_view_empty_archive_title)
    TextView emotyArchiveTitleTextView;
    /**
     * Another TextView
     */
    @BindView(R.id.text_view_empty_archive_text)
    TextView emptyArchiveTextView;
    /**
     * The AppCompatEditText that acts as the searchbar
     */
    @BindView(R.id.edit_text_search_archives)
    AppCompatEditText searchArchiveEditTextView;
    /**
     * The workshop archive RecyclerView
     */
    @BindView(R.id.recycler_view_archives)
    RecyclerView archiveRecyclerView;
    /**
     * The ProgressBar for the activity
     */
    @BindView(R.id.content_loading_progress_bar)
    ContentLoadingProgressBar contentLoadingProgressBar;
    /**
     * The Presenter class
     */
    @Inject
    WorkshopPresenter presenter;
    /**
     * Reference to the WorkshopAdapter
     */
    private WorkshopAdapter workshopAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter is used below, and ButterKnife.bind must follow
        // setContentView because the bound views exist only once the layout is inflated.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_workshop_archive);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.mde_archive);
        }

        // Replaces the toolbar's overflow icon with the filter drawable.
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_filter));

        // The adapter's callback is showConfirmDialog, so any selection the adapter reports asks
        // for confirmation before anything is restored.
        workshopAdapter = new WorkshopAdapter(this, this::showConfirmDialog);
        archiveRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        archiveRecyclerView.setAdapter(workshopAdapter);

        searchArchiveEditTextView.addTextChangedListener(new CustomTextWatcher
                (searchArchiveEditTextView) {
            @Override
            public void onTextInputChanged(TextView inputView, String input) {
                // Each text change goes to the adapter's Filter, which Android runs off the main
                // thread and then publishes back on it.
                workshopAdapter.getFilter().filter(input);
            }
        });

        // The view is attached before the load request, so the presenter has a view to report
        // progress and results to.
        presenter.attachView(this);
        presenter.loadWorkshopArchives();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity's own teardown, which pairs with the
        // attachView call in onCreate.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_workshop_archive, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation calls onBackPressed and then falls through to the superclass result.
        // Restore-all consumes the event by returning true and passes the adapter's current items
        // to the presenter in a single call.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_restore_all:
                presenter.restoreArchivedItems(workshopAdapter.getItems());
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNoNetworkAvailableError() {
    }

    @Override
    public void showEmptyWorkshopView(FilterType filterType) {
        // The empty layout and the list layout are toggled as a pair, one VISIBLE and one GONE, so
        // only one of them takes space.
        emotyArchiveLayout.setVisibility(android.view.View.VISIBLE);
        archiveLayout.setVisibility(android.view.View.GONE);
        emotyArchiveTitleTextView.setText(R.string.mde_nothing_in_archive);
        emptyArchiveTextView.setText(R.string.mde_empty_archive_text);
    }

    @Override
    public void hideEmptyWorkshopView() {
        emotyArchiveLayout.setVisibility(android.view.View.GONE);
        archiveLayout.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showWorkshops(List<WorkshopViewModel> viewModels) {
        // Each load result is handed whole to the adapter's refill method.
        workshopAdapter.refill(viewModels);
    }

    @Override
    public void showProgress() {
        // ContentLoadingProgressBar can delay showing and can stay visible for a minimum time, so
        // quick loads avoid a flicker.
        contentLoadingProgressBar.show();
    }

    @Override
    public void hideProgress() {
        contentLoadingProgressBar.hide();
    }

    @Override
    public void showArchivedItemRestored(WorkshopViewModel viewModel) {
        // After a restore the whole archive is reloaded from the presenter, and the single item is
        // not removed from the list here.
        presenter.loadWorkshopArchives();
    }

    /**
     * Method that shows a dialog to confirm when an item is selected to restore from archive
     *
     * @param viewModel the item to restore
     */
    private void showConfirmDialog(WorkshopViewModel viewModel){
        // The dialog can be cancelled with Back. Only the confirm button calls
        // restoreArchivedItem, and it closes the dialog first.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(R.string.mde_restore_workshop);
        builder.setMessage(R.string.mde_workshop_will_be_restored);
        builder.setNegativeButton(R.string.cancel,
                (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.confirm,
                (dialog, which) -> {
            dialog.dismiss();
            presenter.restoreArchivedItem(viewModel);
        });
        builder.show();
    }
}
