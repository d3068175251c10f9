/*
 * Shows an order history in which date header rows and order rows sit in one flat list. Each entry
 * carries its own view type. getItemViewType reports it, onCreateViewHolder uses it to pick a
 * layout and holder, and onBindViewHolder uses it to choose how to cast the stored value. Tapping
 * an order row hands its view model to the supplied callback.
 */
package co.altaria.education.ui.approvedinput.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter {

   public static int TYPE_HEADER = 0;
   public static int TYPE_ITEM = 1;

    private Context context;

    /**
     * A header entry holds a String date and an order entry holds an OrderItemViewModel; if the
     * value does not match the view type, binding fails with a ClassCastException.
     */
    private List<AdapterItem<Object>> adapterItemList;
    private Callback callback;


    public OrderHistoryAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.adapterItemList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_HEADER falls through to the order row layout.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_history_date_header, parent, false);
            return new OrderHistoryDateHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_history, parent, false);
            return new OrderHistoryViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterItem<Object> adapterItem = adapterItemList.get(position);
        // Branches on the entry's type rather than the holder's class; the two agree because the
        // holder was created from the same getItemViewType value for this position.
        if (adapterItem.getViewType() == TYPE_HEADER) {
            String headerDate = (String) adapterItem.getValue();
            OrderHistoryDateHeaderViewHolder headerHolder = (OrderHistoryDateHeaderViewHolder) holder;
            headerHolder.orderDateTextView.setText(headerDate);
        } else {
            OrderItemViewModel orderItemViewModel = (OrderItemViewModel) adapterItem.getValue();
            OrderHistoryViewHolder orderHolder = (OrderHistoryViewHolder) holder;

            orderHolder.ordersTextView.setText(orderItemViewModel.getSummary());
            orderHolder.orderTotalAmountTextView.setText(orderItemViewModel.getTotalAmount());
            orderHolder.orderTimeTextView.setText(orderItemViewModel.getTime());

            // Set again on every bind so that a recycled row passes on the model of the position
            // it now shows.
            orderHolder.orderItemLayout.setOnClickListener(view -> callback.onHistoryItemSelected(orderItemViewModel));
        }

    }

    @Override
    public int getItemViewType(int position) {
        return adapterItemList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return adapterItemList.size();
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * appear only after another update call. For example, passing [header, order, order] gives
     * three rows with the header at position 0; notifyDataSetChanged then redraws every row.
     */
    public void update(List<AdapterItem<Object>> list) {
        adapterItemList.clear();
        adapterItemList.addAll(list);
        notifyDataSetChanged();
    }


    static class OrderHistoryDateHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_order_date)
        TextView orderDateTextView;

        public OrderHistoryDateHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    static class OrderHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_order_number)
        TextView orderTotalAmountTextView;

        @BindView(R.id.text_view_order_date)
        TextView orderTimeTextView;

        @BindView(R.id.text_view_orders)
        TextView ordersTextView;

        @BindView(R.id.view_divider)
        View dividerView;

        @BindView(R.id.linear_layout_order_item)
        LinearLayout orderItemLayout;

        public OrderHistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface Callback {
        void onHistoryItemSelected(OrderItemViewModel orderItemViewModel);
    }
}
