/*
 * Shows article summaries in a RecyclerView, one card per ArticleListItemViewModel. refill
 * replaces the whole backing list and redraws every row. onBindViewHolder then fills each card's
 * image, texts and bookmark icon from the model at that position. Taps are split: opening an
 * article is handled here by starting ArticleActivity, while bookmark and share taps go to the
 * Callback supplied by the owner.
 */
package co.altaria.education.ui.main.explore;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.article.ArticleActivity;
import co.altaria.education.util.MediaUtil;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    private Context context;
    /**
     * Owned by the adapter and empty at first, so getItemCount returns 0 until refill is called.
     */
    private List<ArticleListItemViewModel> viewModels;
    private MediaUtil mediaUtil;
    private Callback callback;

    public ArticleAdapter(Context context, MediaUtil mediaUtil, Callback
            callback) {
        this.context = context;
        this.mediaUtil = mediaUtil;
        this.callback = callback;
        this.viewModels = new ArrayList<>();
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_article, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        ArticleListItemViewModel viewModel = viewModels.get(position);
        // The image container is shown only for a non-null, non-empty URL; otherwise the else
        // branch hides it, which also resets a recycled row that earlier showed an image.
        if (viewModel.getFeaturedImageUrl() != null && !viewModel.getFeaturedImageUrl().isEmpty()) {
            holder.articleImageCardViewContainer.setVisibility(View.VISIBLE);

            //Text of the first letter on the title as an identifier before image loads
            holder.articleImageLoadingTextView.setText(String.valueOf(viewModel.getTitle().charAt(0)));
            // The title must be non-empty whenever an image URL is present, because charAt(0) is
            // read just above; a title "Soil health" shows "S" over the placeholder.
            holder.articleImageLoadingTextView.setVisibility(View.VISIBLE);

            // Picasso shows bg_article_image while loading and again if the load fails, and runs
            // its callback later on the main thread.
            Picasso.get()
                    .load(viewModel.getFeaturedImageUrl())
                    .error(R.drawable.bg_article_image)
                    .placeholder(R.drawable.bg_article_image)
                    .into(holder.articleImageView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                // Only a successful load hides the letter; on error the letter
                                // stays visible over the error drawable.
                                holder.articleImageLoadingTextView.setVisibility(View.GONE);
                                holder.articleImageCardViewContainer.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
        } else {
            holder.articleImageCardViewContainer.setVisibility(View.GONE);
        }
        holder.articleTitleTextView.setText(viewModel.getTitle());
        holder.articleDateTextView.setText(viewModel.getCreatedAt());
        holder.articleGistTextView.setText(viewModel.getGist());
        holder.articleCategoryTextView.setText(viewModel.getCategories());
        // A bookmarked article gets the filled ic_bookmarked icon; any other gets the
        // ic_nav_bookmark outline.
        int bookmarkResource = viewModel.isBookmarked() ? R.drawable.ic_bookmarked : R.drawable.ic_nav_bookmark;
        holder.articleBookmarkImageView.setImageResource(bookmarkResource);

        // Listeners capture the model bound at this moment; rebinding a recycled holder replaces
        // them, so a tap refers to the row's current article.
        holder.articleCardView.setOnClickListener(view -> {
            Intent intent = new Intent(context, ArticleActivity.class);
            // The receiving activity must read the id under this same "EXTRA_ARTICLE_ID" key.
            intent.putExtra("EXTRA_ARTICLE_ID", viewModel.getId());
            context.startActivity(intent);
        });

        holder.articleBookmarkImageView.setOnClickListener(view -> callback.onBookmark(viewModel));

        holder.articleShareImageView.setOnClickListener(view -> callback.onShare(viewModel));
    }

    public void refill(List<ArticleListItemViewModel> viewModelList) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until the next refill. notifyDataSetChanged then rebinds every visible row
        // without item animations.
        viewModels.clear();
        viewModels.addAll(viewModelList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view_article)
        CardView articleCardView;
        @BindView(R.id.card_view_article_image_container)
        CardView articleImageCardViewContainer;
        @BindView(R.id.image_view_article)
        ImageView articleImageView;
        @BindView(R.id.text_view_article_image_loading)
        TextView articleImageLoadingTextView;
        @BindView(R.id.text_view_article_title)
        TextView articleTitleTextView;
        @BindView(R.id.text_view_article_date)
        TextView articleDateTextView;
        @BindView(R.id.text_view_article_gist)
        TextView articleGistTextView;
        @BindView(R.id.text_view_category)
        TextView articleCategoryTextView;
        @BindView(R.id.image_view_bookmark)
        ImageView articleBookmarkImageView;
        @BindView(R.id.image_view_share)
        ImageView articleShareImageView;

        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields below from itemView; they stay null until this call
            // returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {

        void onBookmark(ArticleListItemViewModel viewModel);

        void onShare(ArticleListItemViewModel viewModel);
    }
}
