/*
 * Shows a survey picker and a map of infestation markers, wired to an injected presenter.
 * onCreateView binds the views, attaches the fragment to the presenter and asks it for surveys.
 * Picking a survey in the spinner requests that survey's infestations, which come back through
 * showInfestations as red markers tagged with their local id. Tapping a marker asks for that
 * infestation, and showInfestationDetails shows it in a bottom sheet. The map arrives
 * asynchronously, so the infestation list is kept in a field and redrawn once onMapReady runs, and
 * a crop dialog sends the chosen crops back to the presenter as a filter.
 */
package co.altaria.education.ui.main.infestation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.data.local.model.Survey;
import co.altaria.education.model.Crop;
import co.altaria.education.model.Infestation;
import co.altaria.education.ui.base.BaseFragment;
import co.altaria.education.util.Constants;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class InfestationFragment extends BaseFragment implements
        InfestationContract.View,
        View.OnClickListener,
        OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener {

    @BindView(R.id.fab_add_infestation)
    FloatingActionButton addInfestationFab;

    @BindView(R.id.spinner_infestations)
    AppCompatSpinner infestationSpinner;

    @Inject
    Gson gson;

    @Inject
    InfestationPresenter presenter;

    /**
     * Holds the last list passed to showInfestations. It starts empty, so onMapReady can test
     * isEmpty without a null check and redraws only when a list arrived earlier.
     */
    private List<Infestation> infestations = new ArrayList<>();

    /**
     * Stays null until onMapReady runs, and showInfestations returns early while it is null.
     */
    private GoogleMap map;

    /**
     * Holds the survey last chosen in the spinner. It stays null until a selection happens, and
     * onActivityResult reads its local id.
     */
    private Survey selectedSurvey;

    /**
     * Reassigned on each details request, so the close button and the header icon dismiss the
     * sheet shown most recently.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Built by setCrops. showSelectCropsDialog and its span lookup read it, so setCrops must have
     * run before the dialog opens.
     */
    private InfestedCropsAdapter infestedCropsAdapter;

    /**
     * Read here only through null checks; the crop filter show and hide methods change nothing
     * while it is null.
     */
    private MenuItem selectCropMenuItem;

    public InfestationFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fresh fragment with no arguments.
     */
    public static Fragment newInstance() {
        return new InfestationFragment();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Sets the toolbar title on attach, before the view exists.
        this.showToolbar(getString(R.string.mde_title_infestations));
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_infestation, container, false);
        // Injection must come before attachView and loadSurveys below, because both use the
        // injected presenter.
        AndroidSupportInjection.inject(this);
        ButterKnife.bind(this, view);
        addInfestationFab.setOnClickListener(this);
        if (this.getActivity() != null) {
            // getMapAsync delivers onMapReady later. The map field is only set there, so
            // showInfestations keeps the list until that callback draws it.
            SupportMapFragment fragMap = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.fragment_map);
            if (fragMap != null) {
                fragMap.getMapAsync(this);
            }
        }
        infestationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The spinner's adapter item is a Survey, and its local id is what
                // loadInfestations receives.
                selectedSurvey = (Survey) infestationSpinner.getAdapter().getItem(position);
                presenter.loadInfestations(selectedSurvey.getLocalId());
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
        // Attaches the view before loadSurveys, so the presenter has a view to deliver showSurveys
        // to.
        presenter.attachView(this);
        presenter.loadSurveys();
        return view;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the infestations survey request with RESULT_OK saves. It saves the survey currently
        // selected in the spinner, so one must have been picked.
        if (requestCode == Constants.REQUEST_CODE_INFESTATIONS_SURVEY && resultCode == Activity.RESULT_OK) {
            Timber.i("Request Code: %s", requestCode);
            Timber.i("Result Code: %s", resultCode);
            Timber.i("Data: %s", data);
            this.presenter.saveSurvey(selectedSurvey.getLocalId());
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching here pairs with attachView in onCreateView, so the presenter is released
        // before the fragment's view goes away.
        presenter.detachView();
        super.onDestroyView();
    }


    @Override
    public void onClick(final View v) {
    }

    /**
     * Opens a full-screen dialog that lists infestedCropsAdapter's crops in a two-column grid.
     * Update sends the adapter's selected crops to filterInfestationsByCrops and closes the
     * dialog, while the close button only dismisses it.
     */
    private void showSelectCropsDialog() {
        if (this.getActivity() == null) {
            return;
        }
        final Dialog dialog = new Dialog(this.getActivity(), android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.layout_select_crop);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), 2);
        // Two-column grid: items of type TYPE_ALL take both columns, all others take one.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the "all crops" item spans the full row
                if (infestedCropsAdapter.getItemViewType(position) == InfestedCropsAdapter.TYPE_ALL) {
                    // For example, the all-crops item takes both columns, so the crop after it
                    // starts a new row.
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        ImageButton closeButton = dialog.findViewById(R.id.image_btn_close);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view_infested_crops);
        Button updateButton = dialog.findViewById(R.id.btn_update_infested_crops);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(this.infestedCropsAdapter);
        updateButton.setOnClickListener((view) -> {
            this.presenter.filterInfestationsByCrops(this.infestedCropsAdapter.getSelectedCrops());
            dialog.dismiss();
        });
        closeButton.setOnClickListener((view) -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void showProgress() {
        // Progress is shown by disabling the spinner, so no other survey can be picked while
        // loading; hideProgress enables it again.
        this.infestationSpinner.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        this.infestationSpinner.setEnabled(true);
    }

    @Override
    public void showCropFilterView() {

        if (this.selectCropMenuItem != null) {
            this.selectCropMenuItem.setVisible(true);
        }
    }

    @Override
    public void hideCropFilterView() {
        if (this.selectCropMenuItem != null) {
            this.selectCropMenuItem.setVisible(false);
        }
    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void showSurveys(List<Survey> surveys) {
        Timber.i("INFESTATION SURVEYS: ------------");
        Timber.i(gson.toJson(surveys));
        // Each call builds a new adapter, which replaces the survey list the spinner showed
        // before.
        InfestationSpinnerAdapter infestationSpinnerAdapter = new InfestationSpinnerAdapter(this.getActivity(),
                R.layout.item_spinner,
                R.id.text_view_spinner_label,
                surveys);
        this.infestationSpinner.setAdapter(infestationSpinnerAdapter);
    }

    @Override
    public void setCrops(List<Crop> crops) {
        // Each call builds a fresh adapter, and the next crop dialog shows that one.
        this.infestedCropsAdapter = new InfestedCropsAdapter(this.getActivity());
        this.infestedCropsAdapter.update(crops);
    }

    @Override
    public void showInfestations(List<Infestation> infestations) {
        // The list is stored before the map null check, so it survives until onMapReady draws it.
        this.infestations = infestations;
        if (this.map == null) {
            return;
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // Clearing first removes the markers of the previous survey or filter.
        this.map.clear();
        for (Infestation infestation : this.infestations) {
            // Coordinates are text in the form "latitude,longitude", so "5.6,-0.2" splits into
            // latitude 5.6 and longitude -0.2. A value with no comma or with non-numeric parts
            // throws here.
            String[] splitCoords = infestation.getCoordinates().split(",");
            LatLng latLng = new LatLng(Double.valueOf(splitCoords[0]), Double.valueOf(splitCoords[1]));
            // The tag carries the infestation's local id, which onMarkerClick reads back.
            this.map.addMarker(
                    new MarkerOptions()
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .position(latLng))
                    .setTag(infestation.getLocalId());
            boundsBuilder.include(latLng);
        }
        // An empty list leaves the camera where it was, because LatLngBounds.Builder.build throws
        // when no point was included.
        if (infestations.isEmpty() == false) {
            LatLngBounds bounds = boundsBuilder.build();
            // When the bounds' diagonal is under 300 m, for example a single marker or two markers
            // 50 m apart, the camera centres on the bounds at zoom 17. Otherwise it fits all
            // markers with 20 px padding.
            if (this.areBoundsTooSmall(bounds, 300)) {
                this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 17));
            } else {
                this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
            }
        }
    }

    @Override
    public void showInfestationDetails(InfestationViewModel infestationDetails) {
        if (this.getActivity() != null) {
            // The sheet is rebuilt from its layout on every call, and its views are looked up on
            // the dialog itself.
            this.bottomSheetDialog = UserInterfaceUtil.createBottomSheetDialog(this.getActivity(), R.layout.layout_infestation_details);
            Button closeButton = (Button) bottomSheetDialog.findViewById(R.id.btn_close);
            TextView infestationHeaderTitle = (TextView) bottomSheetDialog.findViewById(R.id.text_view_infestation_header_title);
            TextView infestationName = (TextView) bottomSheetDialog.findViewById(R.id.text_view_infestation_name);
            TextView infestationDateReported = (TextView) bottomSheetDialog.findViewById(R.id.text_view_infestation_date_reported);
            TextView infestationLocation = (TextView) bottomSheetDialog.findViewById(R.id.text_view_infestation_location);
            TextView infestationRisk = (TextView) bottomSheetDialog.findViewById(R.id.text_view_infestation_risk);
            if (closeButton != null) {
                closeButton.setOnClickListener((view) -> this.bottomSheetDialog.dismiss());
            }
            if (infestationHeaderTitle != null) {
                // A touch on the header closes the sheet when the finger lifts over the header's
                // right compound drawable.
                infestationHeaderTitle.setOnTouchListener((view, motionEvent) -> {
                    // Index 2 of getCompoundDrawables is the right-hand drawable, since the array
                    // runs left, top, right, bottom.
                    final int DRAWABLE_RIGHT = 2;
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // A tap counts when its raw X lies within the drawable's width of the
                        // header's right edge. Returning true consumes that tap, and all other
                        // touches fall through.
                        if (motionEvent.getRawX() >= (infestationHeaderTitle.getRight() -
                                infestationHeaderTitle.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            this.bottomSheetDialog.dismiss();
                            return true;
                        }
                    }
                    return false;
                });
            }
            infestationName.setText(infestationDetails.getName());
            infestationRisk.setText(infestationDetails.getRiskLevel());
            infestationDateReported.setText(infestationDetails.getDate());
            infestationLocation.setText(infestationDetails.getLocation());
            bottomSheetDialog.show();
        }
    }

    @Override
    public void showInfestationLoadingError(String errorMessage) {
    }

    /**
     * Compares the straight-line distance in metres between the bounds' south-west and north-east
     * corners with the given minimum.
     */
    private boolean areBoundsTooSmall(LatLngBounds bounds, int minDistanceInMeter) {
        float[] result = new float[1];
        Location.distanceBetween(bounds.southwest.latitude, bounds.southwest.longitude,
                bounds.northeast.latitude, bounds.northeast.longitude, result);
        return result[0] < minDistanceInMeter;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The listener is set here so that marker taps reach onMarkerClick.
        this.map = googleMap;
        this.map.setOnMarkerClickListener(this);
        LatLng ghana = new LatLng(7.9465, -1.0232);
        // The camera starts on a fixed point at zoom 12 and stays there until infestations are
        // drawn.
        this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(ghana, 12));
        // Draws any list that came from the presenter before the map was ready.
        if (!this.infestations.isEmpty()) {
            this.showInfestations(this.infestations);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker != null) {
            // The tag is the infestation's local id, set in showInfestations.
            long infestationId = (long) marker.getTag();
            this.presenter.loadInfestationById(infestationId);
            // Returning true consumes the tap, so the map skips its default marker behaviour.
            return true;
        }
        return false;
    }
}
