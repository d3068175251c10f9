/*
 * Shows popular search terms as tappable rows in a RecyclerView and reports the tapped term
 * through Callback. update replaces the adapter's own list and redraws every row.
 * onCreateViewHolder inflates a row, whose holder binds the text view. onBindViewHolder fills and
 * wires that row from the list by position.
 */
package co.altaria.education.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

import java.util.ArrayList;
import java.util.List;

public class PopularSearchesAdapter extends RecyclerView.Adapter<PopularSearchesAdapter.PopularSearchesViewHolder> {

    private Context context;
    private List<String> searchList;
    private Callback callback;

    public PopularSearchesAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        // The adapter keeps its own list, so update copies entries into it rather than holding the
        // caller's list.
        this.searchList = new ArrayList<>();
    }

    @Override
    public PopularSearchesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_article_popular_search, parent, false);
        return new PopularSearchesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PopularSearchesViewHolder holder, int position) {
        String s = searchList.get(position);
        holder.searchItemTextView.setText(s);
        // The colour and listener are set again on every bind because RecyclerView reuses row
        // views for different positions.
        holder.searchItemTextView.setTextColor(ContextCompat.getColor(context, R.color.mde_base_color));
        // The lambda captures this position's term, so a recycled row reports the term it was last
        // bound to.
        holder.searchItemTextView.setOnClickListener(v -> callback.onPopularSearchSelected(s));
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    public void update(List<String> searchList) {
        this.searchList.clear();
        this.searchList.addAll(searchList);
        // Every row is redrawn after a replace, since no per-item change is computed.
        notifyDataSetChanged();
    }

    class PopularSearchesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_search_item)
        TextView searchItemTextView;

        public PopularSearchesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        void onPopularSearchSelected(String searchTerm);
    }
}
