/*
 * Shows one order's date and time, its total and a row per product, all rebuilt from a JSON string
 * held in the fragment arguments. newInstance stores that string under "EXTRA_ORDER_DETAIL".
 * onCreateView binds the views, bolds the column headers and sets up a vertical list. It then
 * parses the string with Gson into an OrderItemViewModel and gives that model's products to
 * ProductAdapter. The toolbar title is set in onResume, so it is set again each time the fragment
 * resumes.
 */
package co.altaria.education.ui.approvedinput.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseFragment;

import com.google.gson.Gson;

public class HistoryDetailFragment extends BaseFragment {

    @BindView(R.id.text_view_order_date_and_time)
    TextView orderDateAndTimeTextView;

    @BindView(R.id.text_view_total_amount)
    TextView totalAmountTextView;

    @BindView(R.id.text_view_quantity)
    TextView quantityHeaderTextView;

    @BindView(R.id.text_view_product)
    TextView productHeaderTextView;

    @BindView(R.id.text_view_amount)
    TextView amountHeaderTextView;

    @BindView(R.id.recycler_view_products)
    RecyclerView productsRecyclerView;

    public HistoryDetailFragment() {

    }

    /**
     * The string should be the Gson JSON form of an OrderItemViewModel, as HistoryListFragment
     * produces. Keeping it in the argument bundle means it is still there when the system
     * recreates the fragment.
     */
    public static HistoryDetailFragment newInstance(String bundleData) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ORDER_DETAIL", bundleData);
        HistoryDetailFragment fragment = new HistoryDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        showToolbar(getString(R.string.mde_title_approved_inputs_order_detail), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_detail, container, false);
        // Binding has to happen before any field below is used; until then every bound view field
        // is null.
        ButterKnife.bind(this, view);

        // Passing the current typeface keeps the font family and only adds the bold style.
        quantityHeaderTextView.setTypeface(quantityHeaderTextView.getTypeface(), Typeface.BOLD);
        productHeaderTextView.setTypeface(productHeaderTextView.getTypeface(), Typeface.BOLD);
        amountHeaderTextView.setTypeface(amountHeaderTextView.getTypeface(), Typeface.BOLD);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        productsRecyclerView.setLayoutManager(layoutManager);

        Bundle bundle = getArguments();
        if (bundle != null) {
            Gson gson = new Gson();
            // If the key is missing, getString returns null and Gson returns null for null input.
            // The null check below then leaves the views unfilled.
            OrderItemViewModel orderItemViewModel = gson.fromJson(bundle.getString("EXTRA_ORDER_DETAIL", null), OrderItemViewModel.class);
            if (orderItemViewModel != null) {
                // The date and time were already formatted by HistoryListPresenter, so the header
                // reads as "date - time", with the time on a 12-hour clock.
                orderDateAndTimeTextView.setText(String.format("%s - %s", orderItemViewModel.getDate(), orderItemViewModel.getTime()));
                // The total arrives as finished text, such as "GHS 12.50", so no formatting
                // happens here.
                totalAmountTextView.setText(orderItemViewModel.getTotalAmount());

                ProductAdapter productAdapter = new ProductAdapter(getActivity(), orderItemViewModel.getProducts());
                productsRecyclerView.setAdapter(productAdapter);
            }
        }

        return view;
    }
}
