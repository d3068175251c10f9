/*
 * Lists the products of one order as rows of quantity, name and total amount. The adapter reads
 * directly from the list passed to its constructor. It inflates one row layout per holder and
 * copies three view model values into that row's text views on each bind.
 */
package co.altaria.education.ui.approvedinput.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    private Context context;

    /**
     * Kept by reference, not copied, so the row count follows the caller's list. This adapter
     * never calls a notify method itself, so changes to that list show on screen only after a
     * refresh is triggered on the adapter.
     */
    private List<ProductViewModel> viewModels;

    public ProductAdapter(Context context, List<ProductViewModel> viewModels) {
        this.context = context;
        this.viewModels = viewModels;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false);
        return new ProductViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductViewModel viewModel = viewModels.get(position);
        holder.quantityTextView.setText(viewModel.getQuantity());
        holder.productTextView.setText(viewModel.getName());
        holder.amountTextView.setText(viewModel.getTotalAmount());
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_quantity)
        TextView quantityTextView;

        @BindView(R.id.text_view_product)
        TextView productTextView;

        @BindView(R.id.text_view_amount)
        TextView amountTextView;

        /**
         * ButterKnife.bind finds the matching binding for this holder and fills the three fields
         * before onBindViewHolder reads them.
         */
        public ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
