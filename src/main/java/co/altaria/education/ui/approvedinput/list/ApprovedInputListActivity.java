/*
 * Shows approved inputs in a two-column grid, with a search box that filters them by name and a
 * toolbar menu that leads to order history and the cart. The Dagger-injected presenter is attached
 * in onCreate and asked to reload on every onResume. It answers through the contract's View
 * methods, which hand the list to the adapter, switch the empty state on or off and set the cart
 * icon. The cart count is kept in a field because the presenter may report it before the options
 * menu exists; onCreateOptionsMenu then applies the stored value to the icon.
 */
package co.altaria.education.ui.approvedinput.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.approvedinput.ApprovedInputViewModel;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartActivity;
import co.altaria.education.ui.approvedinput.detail.ApprovedInputDetailActivity;
import co.altaria.education.ui.approvedinput.order.OrderHistoryActivity;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.CustomTextWatcher;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

public class ApprovedInputListActivity extends BaseActivity implements View.OnClickListener,
        ApprovedInputListContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_text_search_input)
    EditText searchInputEditText;
    @BindView(R.id.recycler_view_approved_inputs)
    RecyclerView approvedInputsRecyclerView;
    @BindView(R.id.relative_layout_no_results)
    RelativeLayout noResultsLayout;
    @BindView(R.id.text_view_no_results)
    TextView noResultsTextView;

    /**
     * Filled by AndroidInjection.inject in onCreate, so it is null before that call.
     */
    @Inject
    ApprovedInputListPresenter presenter;

    private ApprovedInputListAdapter approvedInputListAdapter;
    /**
     * Null until onCreateOptionsMenu runs; setCartItemsCount checks it before touching the icon.
     */
    private MenuItem cartMenuItem;
    /**
     * Last count the presenter reported, kept so the icon can be set once the menu is inflated. It
     * starts at 0, which selects the empty-cart icon.
     */
    private int cartItemsCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes right after super.onCreate and before presenter.attachView below,
        // because presenter is only set by this call.
        AndroidInjection.inject(this);

        setContentView(R.layout.activity_approved_input_list);
        // Must follow setContentView, because binding looks up the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.mde_title_approved_input_list);
        }

        // Tapping an item opens the detail screen and passes the item's id under the
        // EXTRA_APPROVED_INPUT_ID key.
        approvedInputListAdapter = new ApprovedInputListAdapter(this, approvedInput -> {
            Intent approvedInputDetailIntent = new Intent(this, ApprovedInputDetailActivity.class);
            approvedInputDetailIntent.putExtra("EXTRA_APPROVED_INPUT_ID", approvedInput.getId());
            startActivity(approvedInputDetailIntent);
        });

        approvedInputsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        approvedInputsRecyclerView.setAdapter(approvedInputListAdapter);

        // Each text change reruns the adapter's name filter; an empty string restores the full
        // list.
        searchInputEditText.addTextChangedListener(new CustomTextWatcher(searchInputEditText) {
            @Override
            public void onTextInputChanged(TextView textView, String input) {
                approvedInputListAdapter.getFilter().filter(input);
            }
        });

        // Attached last so that all bound views and the adapter exist before the presenter can
        // call back.
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list and the cart count each time
        // the screen comes back to the foreground, e.g. on returning from the cart.
        presenter.loadApprovedInputs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_approved_inputs, menu);
        cartMenuItem = menu.findItem(R.id.action_inputs_cart);
        // Applies a count that may have arrived before the menu existed.
        setCartItemsCount(cartItemsCount);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the up arrow enabled in onCreate, behaves like back. Unhandled ids return false so
        // the framework can go on with its own handling.
        switch (item.getItemId()) {
            case R.id.action_my_orders:
                startActivity(new Intent(this, OrderHistoryActivity.class));
                return true;
            case R.id.action_inputs_cart:
                startActivity(new Intent(this, ApprovedInputCartActivity.class));
                return true;
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                break;
        }

        return false;
    }

    @Override
    public void showApprovedInputs(List<ApprovedInputViewModel> approvedInputViewModels) {
        // The adapter copies the list and drops any active filter, while the search box keeps
        // whatever text it holds.
        approvedInputListAdapter.refill(approvedInputViewModels);
    }

    @Override
    public void showEmptyView() {
        // The search box is hidden while the list is empty; hideEmptyView shows it again.
        searchInputEditText.setVisibility(View.GONE);
        noResultsTextView.setText(R.string.mde_no_approved_inputs);
        noResultsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        searchInputEditText.setVisibility(View.VISIBLE);
        noResultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void setCartItemsCount(int cartItemsCount) {
        // Stored even when the menu is missing, so that onCreateOptionsMenu can apply it later.
        this.cartItemsCount = cartItemsCount;
        if (cartMenuItem != null) {
            // Only zero versus non-zero matters here: 0 gives the empty-cart icon and, e.g., 3
            // gives the filled one; the number itself is not displayed.
            cartMenuItem.setIcon(cartItemsCount == 0 ? R.drawable.ic_inputs_cart_empty :
                    R.drawable.ic_inputs_cart);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
