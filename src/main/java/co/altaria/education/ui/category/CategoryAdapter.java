package co.altaria.education.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.util.HelperUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the full category list plus the list on screen. Positions and counts always index the
 * on-screen list.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> implements Filterable {

    private List<CategoryViewModel> viewModels;
    private List<CategoryViewModel> filteredViewModels;
    private Context context;
    private Callback callback;
    /**
     * true selects the grid cell layout for sub-category screens; false selects list rows.
     */
    private boolean isViewingSubCategories = false;

    /**
     * Callback to be implemented by the view hosting the category list
     */
    public interface Callback {
        /**
         *
         * Called after categories are diffed
         * @param viewModels the updated category items view models
         */
        void onNewItemsAfterDiff(List<CategoryViewModel> viewModels);

        void onCategoryClicked(CategoryViewModel category);
    }

    /**
     * public constructor for the category adapter
     * @param context current activity context
     * @param callback implemented {@link Callback} callback to communicate with the hosting view
     */
    public CategoryAdapter(Context context, Callback callback, boolean isViewingSubCategories){
        this.context = context;
        this.callback = callback;
        this.isViewingSubCategories = isViewingSubCategories;
        // init arraylist
        viewModels = new ArrayList<>();
        // Both fields start as the same list object, so until a non-empty filter runs, changes to
        // one show in the other.
        filteredViewModels = viewModels;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context)
                        .inflate(isViewingSubCategories ? R.layout.item_category_grid :R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        CategoryViewModel category = filteredViewModels.get(position);

        holder.categoryTextView.setText(HelperUtil.capitalize(category.getTitle()));

        // The listener is set again on every bind so a recycled holder reports its current
        // category.
        holder.categoryRelativeLayout.setOnClickListener(v -> callback.onCategoryClicked(category));

        // The count line shows sub-categories if there are any, otherwise articles. For example, 3
        // sub-categories gives the plural sub-category text with 3. With 0 sub-categories and 1
        // article it gives the singular article text with 1, and with 0 and 0 the plural article
        // text with 0.
        int childCount = category.getSubCategories().size();
        int resourceId;
        if (childCount == 1) {
            resourceId = R.string.sub_categories_singular;
        } else {
            resourceId = R.string.sub_categories_plural;
        }

        if (childCount == 0) {
            childCount = category.getArticleCount();
            if (childCount == 1) {
                resourceId = R.string.articles_available_singular;
            } else {
                resourceId = R.string.articles_available_plural;
            }
        }
        holder.articleCountTextView.setText(String.format(context.getString(resourceId), childCount));
    }

    @Override
    public int getItemCount() {
        return filteredViewModels.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<CategoryViewModel> resultList;
                // An empty query shows the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    resultList = viewModels;
                } else {
                    List<CategoryViewModel> filteredList = new ArrayList<>();
                    synchronized (viewModels) {
                        for (CategoryViewModel row : viewModels) {

                            // keep categories whose title contains the query, ignoring case
                            if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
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
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list and redraws every row, without diff animations.
                filteredViewModels = (List<CategoryViewModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Refills the recycler view with a new set of category data
     * Check for the diff items that are only present in the new set and notifies in real time
     * @param updatedViewModels the new list of categories to be populated
     */
    public void refill(List<CategoryViewModel> updatedViewModels) {
        // Get the diff result
        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new CategoryDiffUtil(filteredViewModels, updatedViewModels));

        // Clear the category array list and fill it again with the latest category items
        synchronized (viewModels) {
            viewModels.clear();
            filteredViewModels.clear();
            viewModels.addAll(updatedViewModels);
        }
        // After a refill the full list is shown, so any search text stops applying until it
        // changes again.
        filteredViewModels = viewModels;

        // Informs the recycler view of the changes that have took place in real time
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * ViewHolder to populate the category list item views
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_layout_category)
        RelativeLayout categoryRelativeLayout;
        @BindView(R.id.text_view_category_name)
        TextView categoryTextView;
        @BindView(R.id.text_view_article_count)
        TextView articleCountTextView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // Get a reference to the Views in the category item layout
            ButterKnife.bind(this, itemView);
        }
    }


}
