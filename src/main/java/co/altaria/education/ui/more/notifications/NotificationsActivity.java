/*
 * Shows the stored notifications in a vertical list, or an empty layout with a bell image, a
 * message and a button when there are none. onCreate injects the presenter, binds the views, and
 * builds the adapter and a local Repository. It then shows the empty view, attaches the presenter
 * and asks it to load, and finally reads notifications straight from the repository and passes
 * them to showNotifications. Tapping a row comes back through the adapter's Callback into
 * onItemSelected, where a data-download notification restarts the app at the splash screen.
 */
package co.altaria.education.ui.more.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.custom.CustomSwipeRefreshLayout;
import co.altaria.education.ui.splash.SplashActivity;

import com.jalmevio.surveys.model.Notification;
import com.jalmevio.surveys.model.NotificationGroup;
import com.jalmevio.surveys.model.data.local.Repository;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NotificationsActivity extends BaseActivity implements NotificationsContract.View, NotificationsAdapter.Callback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.bookmarks_empty_layout)
    RelativeLayout emptyDataFormsLayout;

    @BindView(R.id.swipe_refresh_layout)
    CustomSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view_bookmarks)
    RecyclerView dataFormsRecyclerView;

    @BindView(R.id.bg_empty_image)
    ImageView emptyImageView;

    @BindView(R.id.text_empty_view)
    TextView emptyViewText;
    @BindView(R.id.btn_start_survey)
    Button btnStartSurvey;


    NotificationsAdapter adapter;

    ActionBar actionBar;

    @Inject
    NotificationsPresenter presenter;

    Repository repository;

    /**
     * Holds the list last read from the repository in onCreate; the adapter is handed this same
     * list object through refill.
     */
    ArrayList<Notification> notifications;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the presenter and the base class's injected
        // members are already set when the base onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Binding must come after setContentView, since the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        this.repository = new Repository(this);
        this.adapter = new NotificationsAdapter(this, this);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(null);
        }

        initViews();
        // The empty layout stays visible until showNotifications finds at least one item.
        showEmptyView();
        presenter.attachView(this);
        presenter.loadNotifications();

        notifications = repository.getNotifications();
        showNotifications(notifications);
    }


    private void initViews() {
        dataFormsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        dataFormsRecyclerView.setAdapter(adapter);

        emptyImageView.setImageResource(R.drawable.ic_more_bell);
        emptyViewText.setText(R.string.you_do_not_have_notifications);
        btnStartSurvey.setText(R.string.allow_notifications);
        btnStartSurvey.setVisibility(View.VISIBLE);
        // Clicking this button only shows a toast message.
        btnStartSurvey.setOnClickListener(view -> Toast.makeText(this, getString(R.string.notifications_have_been_enabled), Toast.LENGTH_LONG).show());

    }

    @Override
    public void showNotifications(List<Notification> filteredViewModels) {
        // A list of 3 items hides the empty layout and refills the adapter, while an empty list
        // shows the empty layout; the list must not be null, because size is called on it.
        if (filteredViewModels.size() > 0) {
            hideEmptyView();
            adapter.refill(filteredViewModels);
        } else showEmptyView();
    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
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
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        // Any item other than the up arrow returns false without calling super.
        return false;
    }

    @Override
    public void onItemSelected(Notification viewModel) {
        Log.d("TAG", "onItemClicked: " + viewModel.getTitle());
        if (viewModel.getNotificationGroup() == NotificationGroup.DATA_DOWNLOAD_REQUIRED) {

            Intent intent = new Intent(this, SplashActivity.class);
            // CLEAR_TOP closes any activities above an existing splash instance, and finish also
            // closes this screen, so going back does not return to the list.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from_login", false);
            intent.putExtra("download_from_articles", false);
            startActivity(intent);
            this.finish();

        } else if (viewModel.getNotificationGroup() == NotificationGroup.DATA_SYNC_REQUIRED) {



        }
    }

}
