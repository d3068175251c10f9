/*
 * Lists past orders under date headers and opens a detail screen when an order is tapped.
 * onCreateView injects dependencies and binds views. It then builds the adapter, whose click
 * callback turns the tapped OrderItemViewModel into JSON and asks OrderHistoryActivity to add a
 * HistoryDetailFragment. Finally it attaches to the presenter and starts loadHistory. The
 * presenter then calls back into the View methods, and showHistory flattens the grouped map into
 * header and item rows. onDestroy dismisses any open dialog and detaches from the presenter.
 */
package co.altaria.education.ui.approvedinput.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HistoryListFragment extends BaseFragment implements HistoryListContract.View {

    @BindView(R.id.relative_layout_no_results)
    RelativeLayout noResultsLayout;

    @BindView(R.id.text_view_no_results)
    TextView noResultsTextView;

    @BindView(R.id.recycler_view_my_orders)
    RecyclerView myOrdersRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    HistoryListPresenter presenter;

    /**
     * Turns the tapped order into the JSON string that HistoryDetailFragment parses back.
     */
    @Inject
    Gson gson;

    /**
     * Created anew in each onCreateView; showHistory replaces its rows.
     */
    private OrderHistoryAdapter adapter;

    /**
     * Kept so onDestroy can dismiss an error dialog that is still showing.
     */
    private BottomSheetDialog bottomSheetDialog;

    public HistoryListFragment() {

    }

    public static HistoryListFragment newInstance() {
        return new HistoryListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        showToolbar(getString(R.string.mde_title_approved_inputs_order_history), true);
    }

    @Override
    public void onDestroy() {
        // Dismissing a showing dialog before the fragment goes away keeps its window from being
        // leaked by the activity.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        // After detaching, repository callbacks that arrive late see no attached view and skip all
        // UI work.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_list, container, false);

        // Must come before presenter and gson are used below. Because it sits here, it runs again
        // each time the view is created.
        AndroidSupportInjection.inject(this);
        ButterKnife.bind(this, view);

        // The cast requires the host to be OrderHistoryActivity; any other host throws
        // ClassCastException on tap.
        adapter = new OrderHistoryAdapter(getActivity(), viewModel -> {
            ((OrderHistoryActivity) getActivity()).addFragment(HistoryDetailFragment.newInstance(gson.toJson(viewModel)));
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        myOrdersRecyclerView.setLayoutManager(layoutManager);
        myOrdersRecyclerView.setAdapter(adapter);

        // Attaching has to come first, because loadHistory calls getView().showProgress() at once.
        presenter.attachView(this);
        presenter.loadHistory();

        return view;
    }

    @Override
    public void showProgress() {

        // The swipe-refresh spinner serves as the loading indicator.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {

        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmptyView() {

        noResultsTextView.setText(R.string.mde_empty_orders);
        noResultsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {

        noResultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHistory(Map<String, List<OrderItemViewModel>> dataSet) {

        // Flattens the map in its entrySet order. For example, {A:[a1,a2], B:[b1]} becomes [header
        // A, a1, a2, header B, b1], and the type tags tell the adapter which row layout to use.
        List<AdapterItem<Object>> adapterDataSet = new ArrayList<>();
        for (Map.Entry<String, List<OrderItemViewModel>> entry : dataSet.entrySet()) {
            String headerLabel = entry.getKey();
            adapterDataSet.add(new AdapterItem<>(headerLabel, OrderHistoryAdapter.TYPE_HEADER));

            List<OrderItemViewModel> itemList = entry.getValue();
            for (OrderItemViewModel orderItemViewModel : itemList) {
                adapterDataSet.add(new AdapterItem<>(orderItemViewModel, OrderHistoryAdapter.TYPE_ITEM));
            }
        }
        // Replaces the adapter's rows with the newly built list.
        adapter.update(adapterDataSet);
    }

    @Override
    public void showLoadingHistoryError() {

        // The dialog's action callback is empty; pressing its button runs no code here.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(getActivity(), "Error Message", getString(android.R.string.ok), false, () -> {
        });
        bottomSheetDialog.show();
    }

    @Override
    public void showNoNetworkAvailableError() {

    }
}
