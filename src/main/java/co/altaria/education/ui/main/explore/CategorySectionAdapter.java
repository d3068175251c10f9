/*
 * Lists categories as pale colored sections showing only the capitalized title, with no article
 * count. refill replaces the list and redraws every row. onBindViewHolder colors each row from a
 * four-entry palette by position and sends taps to the owner's Callback with that row's model.
 */
package co.altaria.education.ui.main.explore;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.category.CategoryViewModel;
import co.altaria.education.util.HelperUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategorySectionAdapter extends RecyclerView.Adapter<CategorySectionAdapter.CategoryViewHolder> {

    private Context context;
    private Callback callback;

    /**
     * Indexed by position as in CategoryAdapter, repeating from the start after four sections.
     */
    private final List<String> colors = new ArrayList<>(Arrays.asList("#E2F7FB", "#F6F6F6", "#ECFFF2", "#FCF3EF"));

    private List<CategoryViewModel> viewModels;

    /**
     * Package-private, so only classes in this package can create it; the list starts empty and
     * getItemCount returns 0 until refill.
     */
    CategorySectionAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.viewModels = new ArrayList<>();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares item_category_section with CategoryAdapter; this holder requires
        // linear_layout_category to be a LinearLayout in it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_section, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        CategoryViewModel viewModel = viewModels.get(position);

        // Position 6 gives 6 % 4 = 2, so the section gets "#ECFFF2".
        holder.categoryLayout.setBackgroundColor(Color.parseColor(colors.get(position % colors.size())));
        holder.categoryNameTextView.setText(HelperUtil.capitalize(viewModel.getTitle()));

        // Captures the model bound now; rebinding a recycled holder replaces the listener.
        holder.categoryLayout.setOnClickListener(view -> callback.onCategoryClicked(viewModel));
    }

    public void refill(List<CategoryViewModel> viewModelList) {
        // The adapter keeps its own copy of the entries, so later changes to the caller's list
        // have no effect until the next refill.
        viewModels.clear();
        viewModels.addAll(viewModelList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_layout_category)
        LinearLayout categoryLayout;
        @BindView(R.id.text_view_category_name)
        TextView categoryNameTextView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the two annotated fields from itemView; both stay null until this returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        void onCategoryClicked(CategoryViewModel viewModel);
    }
}
