/*
 * Shows one approved input in detail: name, price, description, image carousel, average rating and
 * individual ratings, with actions to add it to the cart or rate it. onCreate binds the views and
 * injects and attaches the presenter. It then asks the presenter to load the item whose id came in
 * the intent, and the presenter answers through showApprovedInput and setCartItemsCount. The cart
 * count is kept in a field because the options menu may be created after the presenter reports it.
 * The loaded view model is kept for the rating dialog.
 */
package co.altaria.education.ui.approvedinput.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.approvedinput.ApprovedInputViewModel;
import co.altaria.education.ui.approvedinput.cart.ApprovedInputCartActivity;
import co.altaria.education.ui.approvedinput.order.OrderHistoryActivity;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.UserInterfaceUtil;

import com.github.demono.AutoScrollViewPager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.willy.ratingbar.ScaleRatingBar;

import dagger.android.AndroidInjection;

import es.dmoral.toasty.Toasty;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.inject.Inject;

public class ApprovedInputDetailActivity extends BaseActivity
        implements View.OnClickListener, ApprovedInputDetailContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager_approved_input_images)
    AutoScrollViewPager imagesViewPager;
    @BindView(R.id.tab_layout_approved_images)
    TabLayout imagesTabLayout;
    @BindView(R.id.text_view_approved_input_name)
    TextView approvedInputNameTextView;
    @BindView(R.id.text_view_approved_input_price)
    TextView approvedInputPriceTextView;
    @BindView(R.id.text_view_approved_input_description)
    TextView approvedInputDescriptionTextView;
    @BindView(R.id.rating_bar_approved_input)
    ScaleRatingBar approvedInputRatingBar;
    @BindView(R.id.text_view_rating)
    TextView approvedInputRatingTextView;
    @BindView(R.id.text_view_average_ratings)
    TextView approvedInputAverageRatingsTextView;
    @BindView(R.id.text_view_number_of_ratings)
    TextView approvedInputTotalRatingsTextView;
    @BindView(R.id.recycler_view_ratings)
    RecyclerView ratingsRecyclerView;
    @BindView(R.id.btn_add_to_cart)
    Button addToCartBtn;
    @BindView(R.id.fab_star_product)
    FloatingActionButton starProductFab;

    /**
     * Null until onCreateOptionsMenu runs; setCartItemsCount checks for that.
     */
    private MenuItem cartMenuItem;
    private ApprovedInputImagesPagerAdapter imagesPagerAdapter;
    private ApprovedInputRatingAdapter ratingAdapter;
    private ActionBar actionBar;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Set by showApprovedInput. The rating dialog submits only once this is non-null.
     */
    private ApprovedInputViewModel approvedInputViewModel;

    @Inject
    ApprovedInputDetailPresenter presenter;

    /**
     * Last count reported by the presenter, re-applied when the menu is created.
     */
    private int cartItemsCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before ButterKnife.bind, which looks up each @BindView field by
        // its id in that layout.
        setContentView(R.layout.activity_approved_input_detail);

        // Injection comes before presenter.attachView below, since presenter is an injected field
        // and is null until then.
        AndroidInjection.inject(this);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title stays empty until showApprovedInput sets it to the item's name.
            actionBar.setTitle(null);
        }

        starProductFab.setOnClickListener(this);
        addToCartBtn.setOnClickListener(this);

        ratingAdapter = new ApprovedInputRatingAdapter(this);

        ratingsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ratingsRecyclerView.setAdapter(ratingAdapter);

        imagesPagerAdapter = new ApprovedInputImagesPagerAdapter(this);
        imagesTabLayout.setupWithViewPager(imagesViewPager, true);
        imagesViewPager.setAdapter(imagesPagerAdapter);

        // The view is attached before loading so that the presenter's results can reach it.
        presenter.attachView(this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent. With no extras at all, no item is
            // loaded.
            int approvedInputId = extras.getInt("EXTRA_APPROVED_INPUT_ID");
            presenter.loadApprovedInput(approvedInputId);
        }
    }

    @Override
    protected void onDestroy() {
        // A rating dialog left open is dismissed before the activity is destroyed, so its window
        // does not outlive the activity.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
            bottomSheetDialog.dismiss();

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_approved_inputs, menu);
        cartMenuItem = menu.findItem(R.id.action_inputs_cart);
        // Applies the count the presenter may have reported before the menu existed.
        setCartItemsCount(cartItemsCount);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_inputs_cart:
                startActivity(new Intent(this, ApprovedInputCartActivity.class));
                // This screen finishes after opening the cart or the order history, so going back
                // from there does not return here.
                finish();
                return true;
            case R.id.action_my_orders:
                startActivity(new Intent(this, OrderHistoryActivity.class));
                finish();
                return true;
            case R.id.action_refresh:
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Any other item falls through to the default handling.
                return false;
        }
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

    @Override
    public void showApprovedInput(ApprovedInputViewModel viewModel, boolean inCart) {
        approvedInputViewModel = viewModel;

        // Groups thousands and shows exactly two decimals with the default locale's separators, so
        // 1234.5 becomes 1,234.50.
        DecimalFormat priceFormat = new DecimalFormat("###,###,##0.00");

        if (actionBar != null)
            actionBar.setTitle(viewModel.getName());

        approvedInputNameTextView.setText(viewModel.getName());
        approvedInputPriceTextView.setText(String.format(getString(R.string.mde_price), priceFormat.format(viewModel.getPrice())));
        approvedInputDescriptionTextView.setText(viewModel.getDescription());
        approvedInputRatingBar.setRating(viewModel.getAverageRating());
        // The average goes through BigDecimal and toPlainString so it appears in brackets without
        // exponent form; 4.5 shows as (4.5).
        approvedInputRatingTextView.setText(String.format("(%s)", new BigDecimal(String.valueOf(viewModel.getAverageRating())).toPlainString()));
        approvedInputAverageRatingsTextView.setText(String.valueOf(viewModel.getAverageRating()));
        // The total shown is the number of rating entries in the view model.
        approvedInputTotalRatingsTextView.setText(String.format(getString(R.string.mde_total_ratings), String.valueOf(viewModel.getRatings().size())));

        ratingAdapter.refill(viewModel.getRatings());
        imagesPagerAdapter.refill(viewModel.getImages());
        imagesViewPager.startAutoScroll();

        // An item already in the cart gets a disabled button labelled as added. Otherwise the
        // button is enabled and carries the add label.
        addToCartBtn.setEnabled(!inCart);
        addToCartBtn.setText(getString(inCart ? R.string.mde_added_to_cart : R.string.mde_add_to_cart));
    }

    @Override
    public void setCartItemsCount(int count) {
        cartItemsCount = count;
        // The empty-cart icon is used only for a count of 0; any other count shows the normal cart
        // icon.
        if (cartMenuItem != null)
            cartMenuItem.setIcon((count == 0) ? R.drawable.ic_inputs_cart_empty : R.drawable.ic_inputs_cart);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the bound fields.
        if (v == addToCartBtn) {
            presenter.addToCart();
            Toasty.success(this, R.string.mde_added_to_cart).show();
        } else if (v == starProductFab) {
            // A new dialog is built on each tap and replaces the stored one, which onDestroy
            // dismisses if it is still showing.
            bottomSheetDialog = UserInterfaceUtil.createBottomSheetDialog(this, R.layout.layout_rate_product);

            Button submitBtn = bottomSheetDialog.findViewById(R.id.btn_submit);
            Button cancelBtn = bottomSheetDialog.findViewById(R.id.btn_cancel);
            // The lookup runs on the dialog, so it finds the rating bar inside the rating layout,
            // not the activity's bar with the same id.
            ScaleRatingBar bar = bottomSheetDialog.findViewById(R.id.rating_bar_approved_input);

            cancelBtn.setOnClickListener(v1 -> bottomSheetDialog.dismiss());

            submitBtn.setOnClickListener(v1 -> {
                // The rating is sent only after the item has loaded; the dialog closes either way.
                if (approvedInputViewModel != null)
                    presenter.rateApprovedInput(approvedInputViewModel, bar.getRating());
                bottomSheetDialog.dismiss();
            });

            bottomSheetDialog.setCanceledOnTouchOutside(true);
            bottomSheetDialog.show();
        }
    }
}
