/*
 * Acts as the view for NewsPresenter. After injection it sets up the toolbar, the list and
 * pull-to-refresh, then attaches itself and asks for news. The presenter reports back through
 * onLoadingComplete, onError and the progress methods, and the progress methods drive the refresh
 * spinner. The inner NewsAdapter keeps its own copy of the items; a row tap calls openNewsItem,
 * which packs the item's fields into extras for NewsDetailActivity. The presenter is detached in
 * onDestroy.
 */
package co.altaria.education.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.model.NewsItem;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.custom.CustomSwipeRefreshLayout;
import dagger.android.AndroidInjection;
import timber.log.Timber;

/**
 * The news list. A tap opens the item in NewsDetailActivity; pulling down loads the list again.
 */
public class NewsActivity extends BaseActivity implements NewsContract.View {

    @Inject
    NewsPresenter presenter;

    /**
     * This field is set by injection, and so is BaseActivity's field of the same name; the members
     * injector fills both.
     */
    @Inject
    PrefManager prefManager;

    private CustomSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created with the activity, so its rows stay until onLoadingComplete replaces them.
     */
    private final NewsAdapter adapter = new NewsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the presenter exists by the time anything below uses it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.news);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Each pull calls loadNews again; the spinner's state is then left to the presenter's
        // showProgress and hideProgress calls.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadNews());

        // Attached before the first load, so the presenter has a view to report to from that load
        // on.
        presenter.attachView(this);
        presenter.loadNews();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadingComplete(@NonNull List<NewsItem> newsItems) {
        // Replaces the whole list; an empty list clears every row.
        adapter.setItems(newsItems);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // Logged with its full stack trace before the toast.
        Timber.e(throwable);
        Toast.makeText(this, R.string.unexpected_error_occurred, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        // The pull-to-refresh spinner doubles as the progress indicator, so loads started from
        // code also show it.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoNetworkAvailableError() {
        showNetworkErrorDialog();
    }

    /**
     * Opens one news item with the extras that NewsDetailActivity reads.
     */
    private void openNewsItem(NewsItem newsItem) {
        // The extra keys must match the ones NewsDetailActivity reads, and each field of the item
        // travels as its own extra.
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("EXTRA_NEWS_ITEM_TITLE", newsItem.getTitle());
        intent.putExtra("EXTRA_NEWS_ITEM_DATE", newsItem.getDateTime());
        intent.putExtra("EXTRA_NEWS_ITEM_CONTENT", newsItem.getContent());
        intent.putExtra("EXTRA_NEWS_ITEM_FEATURED_IMAGE", newsItem.getFeaturedImageUrl());
        intent.putExtra("EXTRA_NEWS_ITEM_AUTHOR_NAME", newsItem.getAuthor());
        intent.putExtra("EXTRA_NEWS_ITEM_LINK", newsItem.getLink());
        startActivity(intent);
    }

    /**
     * An inner, not static, class, so its rows can call the activity's openNewsItem.
     */
    private class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
        private final List<NewsItem> items = new ArrayList<>();

        void setItems(List<NewsItem> newsItems) {
            // Copies the given items into the adapter's own list, so later changes to the caller's
            // list are not seen here.
            items.clear();
            items.addAll(newsItems);
            // Every row is redrawn, because no per-item change is worked out.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_news, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            NewsItem newsItem = items.get(position);
            holder.title.setText(newsItem.getTitle());
            holder.date.setText(newsItem.getDateTime());
            // The listener is set on each bind and captures that position's item, so a recycled
            // row opens the item it now shows.
            holder.itemView.setOnClickListener(v -> openNewsItem(newsItem));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView date;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.text_view_title);
                date = itemView.findViewById(R.id.text_view_date);
            }
        }
    }
}
