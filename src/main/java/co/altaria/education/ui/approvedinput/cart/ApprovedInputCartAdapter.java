/*
 * Shows the cart's lines in a RecyclerView, one row per view model with name, price and quantity.
 * Taps on each row's add and remove buttons go to the Callback given at construction. New contents
 * arrive through update, which diffs them against the current list so that only the changed rows
 * are redrawn.
 */
package co.altaria.education.ui.approvedinput.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

import java.util.ArrayList;
import java.util.List;

public class ApprovedInputCartAdapter extends RecyclerView.Adapter<ApprovedInputCartAdapter.CartItemViewHolder> {

    private Context context;
    /**
     * Backing list of rows. getItemCount and onBindViewHolder read it by position, and only update
     * replaces its contents.
     */
    private List<ApprovedInputCartViewModel> cartViewModelList = new ArrayList<>();
    private Callback callback;

    public ApprovedInputCartAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.cartViewModelList = new ArrayList<>();
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_approved_input_cart, parent, false);
        return new CartItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CartItemViewHolder holder, int position) {

        ApprovedInputCartViewModel viewModel = cartViewModelList.get(position);

        holder.approvedInputNameTextView.setText(viewModel.getName());
        // toPlainString keeps the price out of exponent form, so a value such as 1E+3 appears as
        // 1000 inside the mde_price text.
        holder.approvedInputPriceTextView.setText(String.format(context.getString(R.string.mde_price), viewModel.getPrice().toPlainString()));
        holder.quantityTextView.setText(String.valueOf(viewModel.getQuantity()));

        // The listeners capture the view model bound at this position. Rebinding the holder
        // replaces them, so a recycled holder reports its new item.
        holder.addItemBtn.setOnClickListener(v -> callback.onQuantityIncreaseAttempt(viewModel));
        holder.removeItemBtn.setOnClickListener(v -> callback.onQuantityDecreaseAttempt(viewModel));
    }

    @Override
    public int getItemCount() {
        return cartViewModelList.size();
    }

    public void update(List<ApprovedInputCartViewModel> updatedList) {

        // The diff is calculated before the list is cleared because the callback receives this
        // same list object, which the next two steps empty and refill.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ApprovedInputCartDiffCallback(cartViewModelList, updatedList));

        this.cartViewModelList.clear();

        cartViewModelList.addAll(updatedList);

        // Notifies the RecyclerView of the computed inserts, removals, moves and changes instead
        // of refreshing every row.
        diffResult.dispatchUpdatesTo(this);
    }

    public List<ApprovedInputCartViewModel> getCartItems() {
        // Returns the adapter's own list rather than a copy, so its contents follow each update
        // call.
        return this.cartViewModelList;
    }

    static class CartItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_approved_input_name)
        TextView approvedInputNameTextView;
        @BindView(R.id.text_view_approved_input_price)
        TextView approvedInputPriceTextView;
        @BindView(R.id.text_view_quantity)
        TextView quantityTextView;
        @BindView(R.id.image_btn_remove_item)
        ImageButton removeItemBtn;
        @BindView(R.id.image_btn_add_item)
        ImageButton addItemBtn;

        public CartItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both methods receive the tapped row's view model. The adapter never changes quantities
     * itself; it only reports the attempt.
     */
    public interface Callback {
        void onQuantityIncreaseAttempt(ApprovedInputCartViewModel viewModel);

        void onQuantityDecreaseAttempt(ApprovedInputCartViewModel viewModel);
    }
}
