/*
 * Shows the approved-input cart as a list with a total and passes every user action to the
 * injected presenter, whose results come back through the view methods here. onCreate injects,
 * binds views, wires the list adapter and only then attaches the presenter, and each onResume asks
 * it to reload the cart. Clearing the cart and removing one item both go through a confirmation
 * dialog held in one field, which onDestroy dismisses if still open. A finished order replaces the
 * whole cart layout with a completion panel, and leaving for order history finishes this screen.
 */
package co.altaria.education.ui.approvedinput.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.User;
import co.altaria.education.ui.approvedinput.order.OrderHistoryActivity;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.UserInterfaceUtil;

import dagger.android.AndroidInjection;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * an activity to view
 * the cart for approved inputs
 */
public class ApprovedInputCartActivity extends BaseActivity implements ApprovedInputCartContract.View,
        View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.relative_layout_no_results)
    RelativeLayout noResultLayout;
    @BindView(R.id.text_view_no_results)
    TextView noResultsTextView;
    @BindView(R.id.recycler_view_approved_inputs_cart)
    RecyclerView approvedInputsCartRecyclerView;
    @BindView(R.id.text_view_approved_input_cart_total)
    TextView approvedInputCartTotalTextView;
    @BindView(R.id.btn_proceed)
    Button proceedBtn;
    @BindView(R.id.btn_view_orders)
    Button viewOrdersBtn;
    @BindView(R.id.btn_back_to_inputs)
    Button backToInputsBtn;
    @BindView(R.id.relative_layout_cart_header)
    RelativeLayout headerLayout;
    @BindView(R.id.text_view_clear_cart)
    TextView clearCartTextView;
    @BindView(R.id.linear_layout_total_amount)
    LinearLayout totalAmountLayout;
    @BindView(R.id.relative_layout_cart)
    RelativeLayout cartLayout;
    @BindView(R.id.layout_order_complete)
    ConstraintLayout orderCompleteLayout;
    @BindView(R.id.text_view_order_complete_username)
    TextView orderCompleteusernameTextView;
    @BindView(R.id.text_view_order_complete_amount)
    TextView orderCompleteAmountTextView;

    @Inject
    ApprovedInputCartPresenter presenter;

    private ActionBar actionBar;
    private ApprovedInputCartAdapter cartAdapter;
    private AlertDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the presenter and the base activity's injected members
        // are already set when the base onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved_input_cart);
        // Binding must follow setContentView, since it looks up each annotated view in the layout
        // just inflated.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title and up arrow are only set when a bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.mde_title_approved_inputs_cart);
        }

        proceedBtn.setOnClickListener(this);
        clearCartTextView.setOnClickListener(this);
        viewOrdersBtn.setOnClickListener(this);
        backToInputsBtn.setOnClickListener(this);

        // Row buttons only report the attempt; the presenter decides the new quantity, with false
        // for decrease and true for increase.
        cartAdapter = new ApprovedInputCartAdapter(this, new ApprovedInputCartAdapter.Callback() {
            @Override
            public void onQuantityDecreaseAttempt(ApprovedInputCartViewModel approvedInputCartViewModel) {
                presenter.updateQuantity(approvedInputCartViewModel, false);
            }

            @Override
            public void onQuantityIncreaseAttempt(ApprovedInputCartViewModel approvedInputCartViewModel) {
                presenter.updateQuantity(approvedInputCartViewModel, true);
            }

        });

        approvedInputsCartRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_categories_list));
        approvedInputsCartRecyclerView.addItemDecoration(itemDecoration);
        approvedInputsCartRecyclerView.setAdapter(cartAdapter);
        ((SimpleItemAnimator) approvedInputsCartRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Together with disabling change animations just before, a zero change duration makes a
        // quantity update redraw its row at once instead of cross-fading.
        approvedInputsCartRecyclerView.getItemAnimator().setChangeDuration(0);

        // Attached last, after the adapter and views exist, so any callback from the presenter
        // finds them ready.
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, not only on creation, so the list and total
        // are refreshed each time the screen becomes visible again.
        presenter.loadCart();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before destruction keeps its window from outliving the
        // activity.
        if(confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * a method to process the view click events.
     * @param view the clicked view
     */
    @Override
    public void onClick(View view) {
        // Views are matched by reference against the bound fields; a click from any other view
        // does nothing.
        if(view == proceedBtn) {
            presenter.saveCart();
        } else if (view == clearCartTextView) {
            // The dialog is kept in a field so its callbacks and onDestroy can dismiss it; a later
            // dialog replaces the reference.
            confirmDialog = UserInterfaceUtil.createActionConfirmationAlertDialog(this,
                    new SpannableString(getString(R.string.mde_clear_cart_confirmation)),
                    getString(R.string.mde_yes_remove),
                    getString(R.string.mde_no_cancel), new UserInterfaceUtil.ActionConfirmationCallback() {
                        @Override
                        public void onPositiveButtonClicked() {
                            // Clearing is only requested on the positive button; cancel just
                            // closes the dialog.
                            presenter.clearCart();
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            confirmDialog.dismiss();
                        }
                    });
            confirmDialog.show();
        } else if (view == viewOrdersBtn) {
            startActivity(new Intent(this, OrderHistoryActivity.class));
            // Finishing here removes the cart from the back stack, so going back from order
            // history does not return to it.
            finish();
        } else if (view == backToInputsBtn) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar up arrow is handled, treated like the back key; other items return
        // false so they are not consumed.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    /**
     * a method to display view for completed orders.
     *
     * @param userModel the current user
     * @param amount    the order amount
     */
    @Override
    public void showOrderCompleteView(User userModel, BigDecimal amount) {
        // Hides the action bar and the whole cart layout, then shows the completion panel in their
        // place.
        actionBar.hide();
        cartLayout.setVisibility(View.GONE);
        orderCompleteLayout.setVisibility(View.VISIBLE);
        orderCompleteusernameTextView.setText(userModel.getFullName());
        // Rounded to two places with half-even rounding, so 12.345 shows as 12.34 and 12.355 as
        // 12.36, then formatted into the price string.
        orderCompleteAmountTextView.setText(String.format(getString(R.string.mde_price),
                amount.setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString()));
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showNoNetworkAvailableError() {
    }

    /**
     * a method to presents cart items
     *
     * @param cart the cart items
     */
    @Override
    public void showCart(List<ApprovedInputCartViewModel> cart) {
        // Passes the list to the adapter as given; visibility of the empty view is left to
        // showEmptyView and hideEmptyView.
        cartAdapter.update(cart);
    }

    /**
     * a method to show total cart value.
     *
     * @param total the total cart value
     */
    @Override
    public void showCartTotal(BigDecimal total) {
        // Same two-place half-even rounding as the completion amount, so 7.5 shows as 7.50.
        approvedInputCartTotalTextView.setText(String.format(getString(R.string.mde_price),
                total.setScale(2, RoundingMode.HALF_EVEN).toPlainString()));
        // Proceed is enabled only for a positive total, so 0.00 or a negative sum disables it.
        proceedBtn.setEnabled(total.doubleValue() > 0);
    }

    /**
     * a method to present empty cart view
     */
    @Override
    public void showEmptyView() {
        // Clearing the adapter first keeps old rows from showing behind the empty message; the
        // cart layout itself stays visible.
        cartAdapter.update(new ArrayList<>());
        noResultsTextView.setText(R.string.mde_empty_cart);
        noResultLayout.setVisibility(View.VISIBLE);
        totalAmountLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
    }

    /**
     * a method to hide the cart empty view.
     */
    @Override
    public void hideEmptyView() {
        // Undoes only the visibility changes of showEmptyView; the rows come back through
        // showCart.
        noResultLayout.setVisibility(View.GONE);
        totalAmountLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * a method to show confirm input
     * removal from cart.
     *
     * @param viewModel the item to remove
     */
    @Override
    public void showDeleteCartItemConfirmation(ApprovedInputCartViewModel viewModel) {
        // The item name is placed into the confirmation text with String.format, then turned into
        // styled text before display.
        confirmDialog = UserInterfaceUtil.createActionConfirmationAlertDialog(this,
                UserInterfaceUtil.getSpannedText(String.format(
                        getString(R.string.mde_remove_input_from_cart_confirmation), viewModel.getName())),
                getString(R.string.mde_yes_remove),
                getString(R.string.mde_no_cancel), new UserInterfaceUtil.ActionConfirmationCallback() {
                    @Override
                    public void onPositiveButtonClicked() {
                        // Removal is requested only after confirmation; viewModel is captured from
                        // the call that opened this dialog.
                        presenter.removeFromCart(viewModel);
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                        confirmDialog.dismiss();
                    }
                });
        confirmDialog.show();
    }
}
