package co.altaria.education.ui.main.workshop.archive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.main.workshop.WorkshopViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows workshops and filters them by title. viewModels holds every item, while filteredViewModels
 * is what the list displays, so every position indexes into filteredViewModels.
 */
public class ArchiveAdapter extends RecyclerView.Adapter<ArchiveAdapter.WorkshopViewHolder> implements Filterable {

    /**
     * The Context object
     */
    private Context context;
    /**
     * The Callback object
     */
    private Callback callback;
    /**
     * A list of View models
     */
    private List<WorkshopViewModel> viewModels;
    /**
     * Initialized with viewModels but changes based on filtering
     */
    private List<WorkshopViewModel> filteredViewModels;

    public ArchiveAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        viewModels = new ArrayList<>();
        // Both fields start as the same list instance, so until a filter or refill runs they hold
        // identical items.
        filteredViewModels = viewModels;
    }

    @Override
    public WorkshopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_workshop, viewGroup, false);
        return new WorkshopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkshopViewHolder workshopViewHolder, int i) {
        WorkshopViewModel model = filteredViewModels.get(i);
        workshopViewHolder.workshopTitleTextView.setText(model.getTitle());
        workshopViewHolder.workshopDateTextView.setText(String.format(context
                        .getString(R.string.mde_workshop_date), model.getDate()));

        // Holders are recycled, so each bind replaces the listener with one for the current model.
        // Returning true consumes the long press, so no ordinary click follows it.
        workshopViewHolder.workshopLayout.setOnLongClickListener(view -> {
            callback.onWorkshopSelected(model);
            return true;
        });
    }

    /**
     * The list of workshop items
     * @return filteredViewModels
     */
    public List<WorkshopViewModel> getItems() {
        return filteredViewModels;
    }

    @Override
    public int getItemCount() {
        return filteredViewModels.size();
    }

    /**
     * Method to populate the adapter with filtered view models
     *
     * @param filteredViewModels the new items to show
     */
    public void refill(List<WorkshopViewModel> filteredViewModels) {
        // After this, viewModels holds the new items through addAll, while filteredViewModels is
        // the passed list itself. Any earlier search result is dropped until the next filter call.
        this.viewModels.clear();
        this.filteredViewModels.clear();

        this.viewModels.addAll(filteredViewModels);
        this.filteredViewModels = filteredViewModels;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // performFiltering runs off the UI thread. publishResults runs on it and is where the
            // adapter is notified.
            @Override
            protected FilterResults performFiltering(CharSequence filterString) {
                String searchKey = filterString.toString();
                List<WorkshopViewModel> results;
                // An empty key brings back the full list.
                if(searchKey.isEmpty()) {
                    results = viewModels;
                } else {
                    List<WorkshopViewModel> filteredList = new ArrayList<>();
                    for(WorkshopViewModel viewModel : viewModels) {
                        // Matching ignores case, so the key "soil" keeps a title "Soil Testing"
                        // and drops "Maize Planting". A workshop with no title never matches.
                        if(viewModel.getTitle() != null && viewModel.getTitle().toLowerCase().contains(searchKey.toLowerCase())) {
                            filteredList.add(viewModel);
                        }
                    }
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                filterResults.count = results.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredViewModels = (List<WorkshopViewModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The View Holder class
     */
    static class WorkshopViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Linearlayout for the item
         */
        @BindView(R.id.linear_layout_workshop)
        LinearLayout workshopLayout;
        /**
         * The TextView for the item
         */
        @BindView(R.id.text_view_workshop_title)
        TextView workshopTitleTextView;
        /**
         * The TextView for the date
         */
        @BindView(R.id.text_view_workshop_date)
        TextView workshopDateTextView;

        public WorkshopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The Callback interface that registers the item to be selected
     */
    public interface Callback {
        /**
         * Method to register the item long-clicked
         *
         * @param workshopViewModel the selected item
         */
        void onWorkshopSelected(WorkshopViewModel workshopViewModel);
    }
}
