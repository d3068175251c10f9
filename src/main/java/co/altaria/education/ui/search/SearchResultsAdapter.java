/*
 * Shows article search results as RecyclerView rows with title, category, date and image, and
 * opens the article screen when a row is tapped. refill replaces the adapter's own list and
 * redraws it. onBindViewHolder fills each row from that list by position. For the image, it picks
 * the local file that MediaUtil maps from the image url when that file exists, and the remote url
 * otherwise.
 */
package co.altaria.education.ui.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.article.ArticleActivity;
import co.altaria.education.util.MediaUtil;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.SearchResultsViewHolder> {

    private Context context;
    private MediaUtil mediaUtil;
    /**
     * Owned by the adapter; refill copies into it, so later changes to the caller's list do not
     * affect it.
     */
    private List<SearchResultViewModel> searchResults;

    public SearchResultsAdapter(Context context, MediaUtil mediaUtil) {
        this.context = context;
        this.mediaUtil = mediaUtil;
        this.searchResults = new ArrayList<>();
    }

    @Override
    public SearchResultsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_article_search_result, parent, false);
        return new SearchResultsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchResultsViewHolder holder, int position) {
        SearchResultViewModel result = searchResults.get(position);
        holder.articleTitleTextView.setText(result.getTitle());
        holder.articleCategoryTextView.setText(result.getCategory());

        // try loading image from local storage if it exists otherwise load from remote
        File articleFile = mediaUtil.getFile(result.getFeaturedImageUrl());
        // isFile is false when the path does not exist or is a directory, and then the url is
        // loaded instead; the Object casts let both branches share one load call.
        Glide
                .with(context.getApplicationContext())
                .load(articleFile.isFile() ? (Object) articleFile : (Object) result.getFeaturedImageUrl())
                .into(holder.articleImageView);

        // apply date string
        holder.articleDateTextView.setText(result.getCreatedAt());

        // The listener is set again on every bind so that a recycled row opens the article it now
        // shows.
        holder.articleSearchResultLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, ArticleActivity.class);
            // The article id travels under this key, so the article screen must read the same key.
            intent.putExtra("EXTRA_ARTICLE_ID", result.getArticleId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    class SearchResultsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relative_layout_article_search_result)
        RelativeLayout articleSearchResultLayout;

        @BindView(R.id.image_view_article)
        ImageView articleImageView;

        @BindView(R.id.text_view_article_title)
        TextView articleTitleTextView;

        @BindView(R.id.text_view_article_category)
        TextView articleCategoryTextView;

        @BindView(R.id.text_view_article_date)
        TextView articleDateTextView;

        public SearchResultsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void refill(List<SearchResultViewModel> searchResults) {
        this.searchResults.clear();
        this.searchResults.addAll(searchResults);
        // All rows are redrawn, since no per-item change is computed.
        notifyDataSetChanged();
    }
}
