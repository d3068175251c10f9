/*
 * Backs the grid. It keeps the full list from the presenter plus the list currently shown, binds
 * each cell's image, name, price and rating, and reports taps through Callback. Both fields point
 * at the same list until a non-empty search builds a narrower one; refill and an empty query make
 * them the same again. The Filter from getFilter computes matches against the full list and swaps
 * in the shown list in publishResults, after which the grid is redrawn.
 */
package co.altaria.education.ui.approvedinput.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.approvedinput.ApprovedInputViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalmevio.surveys.JalmevioApplication;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ApprovedInputListAdapter extends
        RecyclerView.Adapter<ApprovedInputListAdapter.ApprovedInputViewHolder> implements Filterable {

    private Context context;
    /**
     * Full list as last given to refill; the filter always searches this one.
     */
    private List<ApprovedInputViewModel> approvedInputViewModels;
    /**
     * The list the grid actually shows; positions and the item count come from here.
     */
    private List<ApprovedInputViewModel> filteredApprovedInputViewModels;
    private ApprovedInputListAdapter.Callback callback;

    public ApprovedInputListAdapter(Context context, ApprovedInputListAdapter.Callback callback) {
        this.context = context;
        this.callback = callback;

        approvedInputViewModels = new ArrayList<>();
        // Starts as the same empty list, so the count is 0 until the first refill.
        filteredApprovedInputViewModels = approvedInputViewModels;
    }

    @Override
    public ApprovedInputListAdapter.ApprovedInputViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View approvedInputView = LayoutInflater.from(context).inflate(R.layout.item_approved_input,
                parent, false);

        return new ApprovedInputViewHolder(approvedInputView);
    }

    @Override
    public void onBindViewHolder(ApprovedInputListAdapter.ApprovedInputViewHolder holder, int position) {
        // Position indexes the shown list, so while a filter is active, position 0 is the first
        // match rather than the first item overall.
        ApprovedInputViewModel approvedInputViewModel = filteredApprovedInputViewModels.get(position);

        // The image file is resolved by the application object from the first entry of the item's
        // images. Glide shows img_default while loading and when the load fails.
        File approvedInputImageFile =  ((JalmevioApplication) context.getApplicationContext())
                .getImageFile(approvedInputViewModel.getImages().get(0));
        Glide.with(context)
                .load(approvedInputImageFile)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .into(holder.approvedInputImageView);

        holder.approvedInputNameTextView.setText(approvedInputViewModel.getName());

        // Two fixed decimals with grouping, e.g. 1234.5 becomes 1,234.50 with the default locale's
        // separators. The result is then inserted into the mde_price string.
        DecimalFormat priceFormat = new DecimalFormat("###,###,##0.00");
        holder.approvedInputPriceTextView.setText(String.format(context.getString(R.string.mde_price),
                priceFormat.format(approvedInputViewModel.getPrice())));

        // The rating text is rounded to one decimal with half-even rounding, e.g. an average of
        // 4.25 becomes "(4.2)", while the bar below gets the unrounded value.
        holder.approvedInputRatingTextView.setText(String.format("(%s)",
                new BigDecimal(approvedInputViewModel.getAverageRating()).setScale(1,
                BigDecimal.ROUND_HALF_EVEN).toPlainString()));
        holder.approvedInputRatingBar.setRating(approvedInputViewModel.getAverageRating());

        // The listener captures this item, so each bind of a recycled cell replaces it with a
        // listener for the new item.
        holder.approvedInputLayout.setOnClickListener(view -> callback.onApprovedInputClicked(approvedInputViewModel));
    }

    /**
     * Replaces the contents and drops any active filter. Afterwards the shown list is a copy of the
     * caller's list.
     */
    public void refill(List<ApprovedInputViewModel> approvedInputViewModels) {
        this.approvedInputViewModels = new ArrayList<>(approvedInputViewModels);
        this.filteredApprovedInputViewModels = this.approvedInputViewModels;

        // Redraws the whole grid, since any row may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so the count shrinks while a filter is active.
        return filteredApprovedInputViewModels.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call; the activity calls this on every text change.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence input) {
                String filtered = input.toString();
                List<ApprovedInputViewModel> resultList;

                // An empty query returns the full list itself rather than a copy, which restores
                // the unfiltered state.
                if (filtered.isEmpty()) {
                    resultList = approvedInputViewModels;
                } else {
                    List<ApprovedInputViewModel> filteredList = new ArrayList<>();
                    for (ApprovedInputViewModel approvedInputViewMode : approvedInputViewModels) {
                        // Matching is a case-insensitive substring test on the name, e.g. "fer"
                        // matches "Fertilizer".
                        if (approvedInputViewMode.getName().toLowerCase().contains(filtered.toLowerCase())) {
                            filteredList.add(approvedInputViewMode);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                filterResults.count = resultList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence input, FilterResults filterResults) {
                // The swap happens here because android.widget.Filter runs publishResults on the
                // main thread, while performFiltering runs on a worker thread.
                filteredApprovedInputViewModels = (List<ApprovedInputViewModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Inner holder whose fields are package-visible so that the binding class can assign them.
     */
    class ApprovedInputViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_layout_approved_input)
        LinearLayout approvedInputLayout;
        @BindView(R.id.image_view_approved_input)
        ImageView approvedInputImageView;
        @BindView(R.id.text_view_approved_input_name)
        TextView approvedInputNameTextView;
        @BindView(R.id.text_view_approved_input_price)
        TextView approvedInputPriceTextView;
        @BindView(R.id.rating_bar_approved_input)
        ScaleRatingBar approvedInputRatingBar;
        @BindView(R.id.text_view_rating)
        TextView approvedInputRatingTextView;

        public ApprovedInputViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The activity implements this with a lambda that opens the detail screen.
     */
    public interface Callback {
        void onApprovedInputClicked(ApprovedInputViewModel approvedInputViewModel);
    }
}
