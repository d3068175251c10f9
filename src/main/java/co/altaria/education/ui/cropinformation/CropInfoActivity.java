/*
 * Shows a list of crops the user can pick from, mirrors the current picks as chips above the list,
 * and hands the picks to the presenter when the proceed button is tapped. Dagger fills the
 * presenter and MediaUtil, and ButterKnife binds the views. onCreate attaches this view to the
 * presenter before asking it to load crops. The View callbacks below, such as showCrops, the
 * progress toggles, the error popups and navigateToWeather, are what the presenter can call on
 * this screen. The adapter and the last error dialog are the only state kept between calls, and
 * onDestroy detaches from the presenter.
 */
package co.altaria.education.ui.cropinformation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.model.Crop;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.cropinformation.weather.WeatherActivity;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.ChipGroup;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

public class CropInfoActivity extends BaseActivity implements CropInfoContract.View,
        View.OnClickListener {

    @Inject
    CropInfoPresenter presenter;
    @Inject
    MediaUtil mediaUtil;

    @BindView(R.id.linear_layout_crop_info)
    LinearLayout cropInfoLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view_crop_info)
    RecyclerView cropInfoRecyclerView;
    @BindView(R.id.chip_selected_crop_info)
    ChipGroup selectedCropInfoChipGroup;
    @BindView(R.id.btn_proceed)
    Button proceedBtn;

    /**
     * Null until showCrops runs; onClick checks for that before it reads the selection.
     */
    private CropInfoAdapter cropInfoAdapter;
    /**
     * Holds the most recently shown error dialog so onDestroy can dismiss it if it is still on
     * screen.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject (DI)
        AndroidInjection.inject(this);

        // Inflate layout
        setContentView(R.layout.activity_crop_information);

        // View binder (ButterKnife)
        ButterKnife.bind(this);

        // Configure back button on toolbar
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, otherwise getSupportActionBar returns null here. A
        // null title leaves only the up arrow, which onOptionsItemSelected treats as back.
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Register on click listeners
        proceedBtn.setOnClickListener(this);

        // Setup recycler view
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // Replaces the default divider drawable with the dashed one.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_dashed));
        cropInfoRecyclerView.addItemDecoration(itemDecoration);
        cropInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Setup swipe to refresh
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());

        // The view is attached before loadCrops so the presenter holds it when loading starts.
        // Both calls need the injected presenter, so injection happens at the top of onCreate.
        presenter.attachView(this);
        presenter.loadCrops();
    }

    @Override
    protected void onDestroy() {
        // Dismiss the bottom sheet dialog if it's visible.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
            bottomSheetDialog.dismiss();

        // Dismissal comes first because a dialog still showing when its activity is destroyed
        // leaks its window. Detaching then releases this view from the presenter before super
        // tears the activity down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar up arrow is handled, as a back press. Any other item returns false
        // without calling super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void showCrops(List<Crop> crops) {
        // Each load starts with an empty chip group and a fresh adapter, so picks from an earlier
        // load, for example before a swipe refresh, are not carried over.
        selectedCropInfoChipGroup.removeAllViews();
        cropInfoAdapter = new CropInfoAdapter(this, mediaUtil, crops,
                selectedCrops -> {
                    selectedCropInfoChipGroup.removeAllViews();

                    for (Crop crop : selectedCrops) {
                        // Inflated without a parent, hence the lint suppression; the ChipGroup
                        // gives the view its layout params when addView runs.
                        @SuppressLint("InflateParams")
                        View view = LayoutInflater.from(this).inflate(R.layout.item_crop_info_selected,
                                null);
                        TextView textView = view.findViewById(R.id.text_view_crop_name);
                        textView.setText(crop.getName());
                        selectedCropInfoChipGroup.addView(view);
                    }
                });
        cropInfoRecyclerView.setAdapter(cropInfoAdapter);
        cropInfoLayout.setVisibility(View.VISIBLE);
        // The proceed button is enabled once an adapter exists to read the selection from.
        proceedBtn.setEnabled(true);
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoCropSelectedError() {
        showError(getString(R.string.mde_no_crop_selected_error));
    }


    @Override
    public void showCropSelectionLimitError() {
        showError(getString(R.string.mde_crop_selection_limit_error));
    }

    @Override
    public void navigateToWeather() {
        startActivity(new Intent(this, WeatherActivity.class));
    }

    @Override
    public void onClick(View view) {
        // proceedBtn is the only view registered with this listener. The adapter check covers a
        // tap before showCrops has run.
        if (view == proceedBtn && cropInfoAdapter != null)
            presenter.getWeatherInfoForCrops(cropInfoAdapter.getCurrentlySelectedCrops());
    }

    private void showError(String message) {
        // Each call builds a new popup holding the message and an OK action that dismisses the
        // dialog stored in the field.
        bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(this,
                message, getString(android.R.string.ok),
                false, () -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }

    @Override
    public void showLoadingCropsError() {
        showError(getString(R.string.mde_something_went_wrong_retry));
    }

    @Override
    public void showNoNetworkAvailableError() {

    }

}
