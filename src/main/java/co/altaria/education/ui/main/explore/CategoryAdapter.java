/*
 * Lists categories as colored tiles showing the capitalized title and an article count. refill
 * swaps in a new list and redraws all rows. onBindViewHolder picks each tile's background from a
 * fixed palette by position and forwards taps on the tile to the owner's Callback with that row's
 * CategoryViewModel.
 */
package co.altaria.education.ui.main.explore;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.category.CategoryViewModel;
import co.altaria.education.util.HelperUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    private Callback callback;

    /**
     * Position indexes this list modulo its size: entry 0 colors the first tile and entry 3 the fourth.
     * Later tiles repeat the colors in the same order.
     */
    private final List<String> colors = new ArrayList<>(Arrays.asList("#906DCD", "#09A14A", "#C57A66", "#4464D1"));

    private List<CategoryViewModel> viewModels;

    public CategoryAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.viewModels = new ArrayList<>();

    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same item_category_section layout as CategorySectionAdapter, but this
        // holder requires constraint_layout_category and text_view_article_count, so the layout
        // must provide those ids too.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_section, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        CategoryViewModel viewModel = viewModels.get(position);

        // With four colors, position 5 gives 5 % 4 = 1 and the tile gets "#09A14A"; parseColor
        // accepts this #RRGGBB form.
        holder.categoryLayout.setBackgroundColor(Color.parseColor(colors.get(position % colors.size())));
        holder.categoryNameTextView.setText(HelperUtil.capitalize(viewModel.getTitle()));
        // The count is passed as a format argument to the x_articles string resource, so the
        // resource's placeholder must accept that value's type.
        holder.articleCountTextView.setText(context.getString(R.string.x_articles, viewModel.getArticleCount()));

        // The lambda captures the model bound now; a recycled holder gets a new listener on its
        // next bind.
        holder.categoryLayout.setOnClickListener(view -> callback.onCategoryClicked(viewModel));
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    public void refill(List<CategoryViewModel> viewModelList) {
        // Copies the entries into the adapter's own list, then rebinds every visible row.
        viewModels.clear();
        viewModels.addAll(viewModelList);
        notifyDataSetChanged();
    }

    /**
     * Package-private inner holder; ButterKnife fills its fields from itemView in the constructor.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.constraint_layout_category)
        ConstraintLayout categoryLayout;
        @BindView(R.id.text_view_category_name)
        TextView categoryNameTextView;
        @BindView(R.id.text_view_article_count)
        TextView articleCountTextView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        void onCategoryClicked(CategoryViewModel viewModel);
    }
}
