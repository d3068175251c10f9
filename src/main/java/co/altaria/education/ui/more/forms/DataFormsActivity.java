/*
 * Lists the data forms with a search box, pull-to-refresh and a form count, and routes a tapped
 * form either to DataSavingActivity or to its details screen. The presenter loads the forms in
 * onCreate and feeds showDataForms. Search text filters the adapter, and a swipe asks the
 * presenter to refresh. A tapped form's title, date and id are kept in fields so its details can
 * open after DataSavingActivity returns under request code 100. Those fields are written to the
 * saved instance state and read back in onCreate.
 */
package co.altaria.education.ui.more.forms;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.custom.CustomSwipeRefreshLayout;
import co.altaria.education.ui.main.workshop.WorkshopAdapter;
import co.altaria.education.ui.main.workshop.WorkshopViewModel;
import co.altaria.education.ui.splash.SplashActivity;
import co.altaria.education.util.CustomTextWatcher;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.surveys.DataSavingActivity;

import dagger.android.AndroidInjection;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DataFormsActivity extends BaseActivity implements DataFormsContract.View, WorkshopAdapter.Callback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh_layout)
    CustomSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view_bookmarks)
    RecyclerView dataFormsRecyclerView;
    @BindView(R.id.edit_text_search_workshops)
    AppCompatEditText searchWorkshopEditTextView;
    @BindView(R.id.data_forms_count_text_view)
    TextView dataFormsCountTextView;
    @BindView(R.id.bg_empty_image)
    ImageView emptyImageView;
    @BindView(R.id.text_empty_view)
    TextView emptyViewText;
    @BindView(R.id.bookmarks_empty_layout)
    RelativeLayout emptyDataFormsLayout;

    @Inject
    DataFormsPresenter presenter;
    WorkshopAdapter adapter;
    ActionBar actionBar;

    /**
     * This is the local survey store from the surveys library, queried for whether a form's
     * questions are saved.
     */
    Repository repository;
    ProgressDialog progressDialog;
    /**
     * Holds the last list given to showDataForms, and its size drives the count text.
     */
    List<WorkshopViewModel> surveyList;
    String title, date;
    int surveyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_forms);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.data_forms);
        }

        repository = new Repository(this);
        // These fields are restored before anything is loaded, so a result for request 100
        // delivered after recreation opens the form that was selected before.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("form_title");
            date = savedInstanceState.getString("form_added_on");
            surveyId = savedInstanceState.getInt("forms_survey_id");
        }
        emptyViewText.setText(R.string.you_have_no_data_forms_message);
        // A swipe goes to the presenter, whose showProgress and hideProgress drive this layout's
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

        surveyList = new ArrayList<>();
        // Passing this activity as the callback means taps reach onItemSelected.
        adapter = new WorkshopAdapter(this, this);
        dataFormsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dataFormsRecyclerView.setAdapter(adapter);
        searchWorkshopEditTextView.addTextChangedListener(new CustomTextWatcher(searchWorkshopEditTextView) {
            @Override
            public void onTextInputChanged(TextView view, String text) {
                // Each text change refilters the adapter's rows by the typed text.
                adapter.getFilter().filter(text);
            }
        });

        presenter.attachView(this);
        // The view is attached before loadDataForms so the presenter has somewhere to deliver the
        // forms.
        presenter.loadDataForms();
    }

    @Override
    public void showDataForms(List<WorkshopViewModel> items) {
        surveyList = items;
        // The count shows the full list size given by the presenter, not the number left after
        // filtering.
        updateDataFormsCountTextView(surveyList.size());
        adapter.refill(items);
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
    public void hideEmptyView() {
        emptyDataFormsLayout.setVisibility(View.GONE);
        dataFormsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        emptyDataFormsLayout.setVisibility(View.VISIBLE);
        dataFormsRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void showSyncSuccessToast() {
        Toasty.success(this, R.string.mde_all_data_synced_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSyncFailedToast() {
        Toasty.error(this, R.string.mde_unable_to_sync_some_data, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onItemSelected(WorkshopViewModel survey) {
        // Kept in fields because onActivityResult needs them after DataSavingActivity returns.
        // They are saved across activity recreation.
        date = survey.getDate();
        title = survey.getTitle();
        surveyId = survey.getId();
        // A value of 0 sends the form to DataSavingActivity under request code 100, with 'from'
        // set to 'library' and the id wrapped in a one-element array. Any other value opens the
        // details at once.
        if (repository.getIsQuestionsSaved(survey.getId()) == 0) {
            startActivityForResult(
                    new Intent(DataFormsActivity.this, DataSavingActivity.class).putExtra("from", "library")
                            .putExtra("survey_id", new int[]{
                                    survey.getId()
                            }), 100);
        } else {
            Intent intent = new Intent(DataFormsActivity.this, DataFormDetailsActivity.class);
            // These keys are the extras DataFormDetailsActivity reads for its title, date and
            // survey id.
            intent.putExtra("form_title", title);
            intent.putExtra("form_added_on", date);
            intent.putExtra("forms_survey_id", surveyId);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result from the download request opens the details of the last
        // selected form.
        if (requestCode != 100 || resultCode != RESULT_OK) {
            return;
        }
        Intent intent = new Intent(DataFormsActivity.this, DataFormDetailsActivity.class);
        intent.putExtra("form_title", title);
        intent.putExtra("form_added_on", date);
        intent.putExtra("forms_survey_id", surveyId);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All three values are written even before any form is selected, as null strings and an id
        // of 0.
        outState.putString("form_title", title);
        outState.putString("form_added_on", date);
        outState.putInt("forms_survey_id", surveyId);
    }

    private void updateDataFormsCountTextView(int count) {
        dataFormsCountTextView.setText(getString(R.string.mde_data_forms_count, count));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_refresh) {
            // Refresh restarts at SplashActivity with both flags false and finishes this screen.
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing SplashActivity in
            // the task.
            Intent intent = new Intent(DataFormsActivity.this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from_login", false);
            intent.putExtra("download_from_articles", false);
            startActivity(intent);
            finish();
        } else if (id == R.id.action_sync) {
            // The sync item passes 0 where the details screen passes its own survey id. On this
            // screen the results appear through the success and error toasts in the methods above.
            presenter.saveDataFormResponses(0);
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_data_forms_list, menu);
        // The menu icons are replaced in code with white versions.
        menu.findItem(R.id.action_refresh).setIcon(R.drawable.ic_mde_refresh_white);
        menu.findItem(R.id.action_sync).setIcon(R.drawable.ic_mde_sync_white);
        return super.onCreateOptionsMenu(menu);
    }
}
