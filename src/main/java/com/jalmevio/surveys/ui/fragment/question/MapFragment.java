/*
 * Lets a respondent answer a location question on a Google map, recording one point (location type
 * 1), a path (2) or a polygon (3) as a list of "latitude,longitude,extra" strings. Points are read
 * from MapService's static fields on a tap or, in auto mode, by a handler every five seconds. Each
 * point is checked against the accuracy limit and the satellite count, appended, and redrawn
 * through displayMap. Single points without an accuracy limit can come from a Places search with a
 * draggable marker instead. The list is loaded from and saved to the local Database as a JSON
 * array, normal or flagged, driven by broadcasts registered in onResume and removed in onPause.
 */
package com.jalmevio.surveys.ui.fragment.question;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.LocationCoordinatesAdapter;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.service.MapService;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the click, location, map-ready and Google API client callbacks itself, so every one
 * of them lands in a method below and works on the same instance fields.
 */
public class MapFragment extends BaseFragment implements View.OnClickListener, LocationListener, OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Loaded once in onCreateView from questionId. Its location type, accuracy limit, mandatory
     * flag and server id steer drawing, validation and which table a save goes to.
     */
    Question question;
    ArrayList<Location> locationList;
    Database db;
    /**
     * Read from the fragment arguments in onCreateView; questionId falls back to 0 when absent.
     * These ids key every database read and write below.
     */
    int position, respondentId, surveyId, questionId;
    boolean showSatellitePref, showAccuracyPref;
    private GoogleMap map;
    PolylineOptions polylineOptions;
    SupportMapFragment supportMapFragment;
    TextView latitudeTxt, longitudeTxt, screenTxt, areaTxt, numberOfPointsTxt, numberOfPointsTxtAuto,
            recordNextPointTxt, accuracyTxt, satellitesTxt, coodinateListViewNumberText, locationButtonTxt;
    private static final String TAG = MapFragment.class.getSimpleName();
    ImageButton editButton;
    LocationManager locationManager;
    Location location;
    /**
     * Null until MapService reports an accuracy, and setAccuracy skips the label while it is null.
     * isAccuracyAccepted overwrites it with the accuracy of the fix being judged.
     */
    Float accuracy = null;
    LatLng latLng = null;
    /**
     * Last value copied from MapService.satellites by setSatellitesCount. setSelectedPoint refuses
     * to record while it is 0 or below, so a stale value here decides whether a point is accepted.
     */
    int satellites;
    /**
     * errorText is filled by validated or lengthValidated with the message for the current
     * location type and shown in toasts; whichever of the two ran last decides the text. pathName
     * comes from setPathName and feeds the info and point-count strings.
     */
    String errorText = "", pathName;
    /**
     * mapAccuracy is compared with Location.getAccuracy, which is in metres: a positive value is
     * an upper limit, while zero or a negative value accepts any fix. mapType is the question's
     * location type: 1, 2 or 3.
     */
    int mapAccuracy, mapType;
    /**
     * The answer itself, one string per point, with latitude and longitude as the first two
     * comma-separated fields. setOldData, setOldFlaggedData and the coordinates broadcast replace
     * the whole list, so code must read this field each time rather than hold on to an earlier
     * list.
     */
    ArrayList<String> cordinatesList;
    FrameLayout mappingButton, confirmLocationButton, recordNextPointButton, finishMappingButton, startMappingAuto, finishMappingButtonAuto,
            stopMappingButtonAuto, continueMapping, done;
    RelativeLayout undo, locationSearchLayout, confirmCoordinatesView, numberOfPointsLayout, numberOfPointsLayoutAuto;
    MaterialCardView cvLocationOptions, standardBottomSheet;
    BottomSheetBehavior<View> standardBottomSheetBehavior;
    /**
     * bottomSheetHeight is in pixels and attributionHeight is its value run through
     * convertPixelsToDp. attributionHeight plus a small margin becomes the map's bottom padding,
     * so the map's own controls and attribution sit above the sheet.
     */
    float bottomSheetHeight, attributionHeight;
    ImageView undoImg;
    Vibrator vibrator;

    RecyclerView coordinateListRecyclerView;
    LocationCoordinatesAdapter locationCoordinatesAdapter;
    TextView coodinateListViewAreaText;
    TextView placesName;
    LinearLayout autoMappingLayout, topLayout;
    LinearLayout singlePointBottomLayout, pathBottomLayout;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    /**
     * hasOld becomes true once a stored response exists, and saveResponse then updates that row
     * instead of inserting a new one. fromPreview is only passed on to the justification dialog.
     */
    boolean hasOld = false, fromPreview = false;
    /**
     * Static, so it is shared by every instance of the class. startAutoMapping replaces it and
     * stopAutoMapping empties its queue.
     */
    private static Handler handler;
    Response oldResponse;
    FlaggedResponse oldFlaggedResponse;
    /**
     * Position of the checked radio button in the mapping-mode dialog. 0 means manual; any other
     * index means auto. It starts at 0, which matches the manual button being checked by default.
     */
    int selectedIndex = 0;
    GoogleApiClient apiClient;
    Polyline polyline = null;
    /**
     * isFirst is cleared after an accuracy rejection. isMappingModeDialogShown stops the mode
     * dialog from being built twice. isMarkerDraggableDialogShown is set once the drag hint is
     * acknowledged. isOverlapDialogShown is set after the neighbouring-plot warning.
     */
    boolean isFirst = true, isMappingModeDialogShown = false, isOverlapDialogShown = false, isMarkerDraggableDialogShown = false;
    /**
     * Auto-mapping loop: each run records one point through setSelectedPoint and then posts itself
     * again on the same handler, so it keeps sampling until stopAutoMapping removes it.
     * startAutoMapping delays the first run by one second, giving samples at 1 s, 6 s, 11 s and so
     * on.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setSelectedPoint();
            handler.postDelayed(this, 5000);  // repeats every 5 seconds
        }
    };

    /**
     * Matched in onActivityResult to pick out the Places autocomplete result from any other
     * activity result.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 111;
    SaveDataBroadcast saveBroadcast;
    SaveOnDoneBroadcast saveOnDoneBroadcast;
    UpdateCoordinatesBroadcast updateCoordinatesBroadcast;
    /**
     * Kept so the neighbouring-plot warning in onMapReady can wait until the mapping-mode dialog
     * is no longer showing.
     */
    AlertDialog modeAlertDialog;

    TextView infoTxtAuto, infoTxt;

    /**
     * Either "manual" or "auto", set by the mode dialog. It is passed with every GPS fix to
     * locationToString, so the extra part of each stored point carries the mode it was taken in.
     */
    String mappingMode = "manual";

    /**
     * Binds views, reads the question, chooses between place search and GPS controls, and asks for
     * the map asynchronously. It also starts MapService or asks for location permission; nothing
     * is drawn until onMapReady runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.nq_map_layout, container, false);


        // tf is inherited from BaseFragment and is used later to style the mapping-mode dialog.
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
        polylineOptions = new PolylineOptions();
        cordinatesList = new ArrayList<>();

        // basePresenter is inherited; getExistingPolygons reads the survey's reference responses
        // through it.
        basePresenter = new Repository(requireActivity());

        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        edit = prefs.edit();

        editButton = rootView.findViewById(R.id.editButton);

        undoImg = rootView.findViewById(R.id.undo);

        // All four icons are tinted white with SRC_ATOP, which keeps each shape and replaces its
        // colour; only the undo icon is put on a view here.
        Drawable icon =  getResources().getDrawable(R.drawable.manual );
        Drawable icon2 =  getResources().getDrawable(R.mipmap.ic_auto_start );
        Drawable icon3 =  getResources().getDrawable(R.mipmap.ic_auto_stop );
        Drawable icon4 =  getResources().getDrawable(R.drawable.undo );
        icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        icon2.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        icon3.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        icon4.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);



        undoImg.setImageDrawable(icon4);

        coordinateListRecyclerView = rootView.findViewById(R.id.recycler_view);
        mappingButton = rootView.findViewById(R.id.mappingButton);
        confirmLocationButton = rootView.findViewById(R.id.confirmLocation);
        recordNextPointButton = rootView.findViewById(R.id.recordNextPointButton);
        finishMappingButton = rootView.findViewById(R.id.finishMappingButton);
        finishMappingButtonAuto = rootView.findViewById(R.id.finishMappingButtonAuto);
        coodinateListViewAreaText = rootView.findViewById(R.id.coordinateListAreaText);
        coodinateListViewNumberText = rootView.findViewById(R.id.coordinateListNumberText);
        stopMappingButtonAuto = rootView.findViewById(R.id.stopMappingButtonAuto);
        startMappingAuto = rootView.findViewById(R.id.startMappingAuto);
        done = rootView.findViewById(R.id.done);
        continueMapping = rootView.findViewById(R.id.continueMapping);


        latitudeTxt = rootView.findViewById(R.id.latitudeTxt);
        longitudeTxt = rootView.findViewById(R.id.longitudeTxt);
        placesName = rootView.findViewById(R.id.placesName);

        cvLocationOptions = rootView.findViewById(R.id.cv_location_options);
        undo = rootView.findViewById(R.id.undo_layout);
        standardBottomSheet = rootView.findViewById(R.id.standard_bottom_sheet);
        singlePointBottomLayout = rootView.findViewById(R.id.singlePointBottomLayout);
        pathBottomLayout = rootView.findViewById(R.id.pathBottomLayout);
        autoMappingLayout = rootView.findViewById(R.id.autoMappingLayout);
        numberOfPointsTxt = rootView.findViewById(R.id.numberOfPointsTxt);
        recordNextPointTxt = rootView.findViewById(R.id.recordNextPointTxt);
        locationButtonTxt = rootView.findViewById(R.id.locationButtonTxt);
        numberOfPointsLayout = rootView.findViewById(R.id.numberOfPointsLayout);
        numberOfPointsLayoutAuto = rootView.findViewById(R.id.numberOfPointsLayoutAuto);
        numberOfPointsTxtAuto = rootView.findViewById(R.id.numberOfPointsTxtAuto);


        standardBottomSheetBehavior = BottomSheetBehavior.from(standardBottomSheet);
        // Read before layout, when getHeight is normally still 0, so this usually starts at just
        // 20 px. The sheet callback and refreshBottomSheetHeigt replace it with the measured
        // height later.
        bottomSheetHeight = standardBottomSheet.getHeight() + 20;
        infoTxt = rootView.findViewById(R.id.infoTxt);
        infoTxtAuto = rootView.findViewById(R.id.infoTxtAuto);
        attributionHeight = convertPixelsToDp(bottomSheetHeight,requireContext());
        // Keeps the map padding in step with the sheet. When the sheet is expanded, the padding
        // becomes the sheet height in dp plus 30; when it is collapsed, the padding drops to 0.
        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if(newState == BottomSheetBehavior.STATE_EXPANDED){
                    bottomSheetHeight = standardBottomSheet.getHeight();
                    attributionHeight = convertPixelsToDp(bottomSheetHeight,requireContext());
                    positionGoogleAttribution(attributionHeight + 30);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED){
                    positionGoogleAttribution(0);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        };

        standardBottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        // Set expanded here and then collapsed by hideBottomSheet with a peek height of 0, so the
        // sheet starts out of sight and opens only through showBottomSheet.
        standardBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        standardBottomSheetBehavior.setDraggable(true);
        standardBottomSheetBehavior.setPeekHeight(0);

        hideBottomSheet();

        ThemeSwitcher themeSwitcher = new ThemeSwitcher(requireActivity());
        undo.setBackgroundDrawable(themeSwitcher.setCircleAccent());

        mappingButton.setOnClickListener(this);
        confirmLocationButton.setOnClickListener(this);
        recordNextPointButton.setOnClickListener(this);
        finishMappingButton.setOnClickListener(this);
        finishMappingButtonAuto.setOnClickListener(this);
        stopMappingButtonAuto.setOnClickListener(this);
        startMappingAuto.setOnClickListener(this);
        undo.setOnClickListener(this);
        editButton.setOnClickListener(this);
        done.setOnClickListener(this);
        continueMapping.setOnClickListener(this);

        screenTxt = rootView.findViewById(R.id.screen_size);
        areaTxt = rootView.findViewById(R.id.tvAreaOfMaps);
        accuracyTxt = rootView.findViewById(R.id.accuracy);
        satellitesTxt = rootView.findViewById(R.id.satellites);
        locationSearchLayout = rootView.findViewById(R.id.searchLayout);
        confirmCoordinatesView = rootView.findViewById(R.id.confirmCoordinatesView);
        topLayout = rootView.findViewById(R.id.top);

        // Runs the string-preference cleanup only once, because deleteStringPrefs sets this
        // marker. It must come before the getBoolean reads below, since getBoolean throws
        // ClassCastException when a String is stored under the same key.
        if (!prefs.getBoolean("string_prefs_deleted", false)) {
            deleteStringPrefs();
        }

        showSatellitePref = prefs.getBoolean("show_satellite", true);
        showAccuracyPref = prefs.getBoolean("show_accuracy", true);

        // The arguments bundle is read without a null check, so the fragment must be created with
        // one.
        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        surveyId = getArguments().getInt("survey_id");
        questionId = getArguments().getInt("question_id", 0);
        fromFlag = getArguments().getBoolean("flag", false);

        // The database is opened only for the question lookup and closed straight after; later
        // methods open and close it again around each access.
        db = new Database(requireActivity());
        db.open();

        question = db.getQuestion(questionId);
        mapType = question.getLocationType();
        mapAccuracy = question.getMapAccuracy();

        db.close();



        // Needs infoTxt and infoTxtAuto, which are bound above, because it writes the
        // minimum-point hint into both.
        setPathName(mapType);

        // Only paths and polygons get the coordinate list adapter. refreshCoordinateList is
        // reached only from the area and distance displays, which run for types 3 and 2.
        if (mapType != 1) {
                locationCoordinatesAdapter = new LocationCoordinatesAdapter(cordinatesList);
                initCoordinateListRecyclerView(locationCoordinatesAdapter);

        }

        //show map fragment
        try {
            // A failure to initialise the maps library is logged, and setup carries on.
            MapsInitializer.initialize(requireActivity().getApplicationContext());
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }

        supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapMainMap);

        supportMapFragment =
                (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapMainMap);
        // A single point with no positive accuracy limit is answered by place search. The options
        // card and top bar are hidden, and the search bar and edit button are shown. Tapping the
        // bar opens autocomplete and hides the bar until a result comes back.
        if(question.getLocationType() == 1){
            if(question.getMapAccuracy() <= 0){
                Places.initialize(requireActivity(), getString(R.string.gcp_api_key));
                cvLocationOptions.setVisibility(View.GONE);
                locationSearchLayout.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                locationSearchLayout.setOnClickListener(view -> {
                    showAutoCompleteDialog();
                    locationSearchLayout.setVisibility(View.GONE);
                });

            }
        }
        // onMapReady runs later on the main thread, so everything it reads, including the view
        // fields and mapType, must already be set by this point.
        supportMapFragment.getMapAsync(this);

        // If neither fine nor coarse location is granted, BaseFragment's rationale flow runs, and
        // a grant ends in onPermissionGranted, which starts MapService. Otherwise the service
        // starts now. Its static fields supply every position, accuracy and satellite count this
        // fragment uses.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    R.string.location_perm_title,
                    R.string.location_perm_body);
        } else {
            MapService.startForeground(requireActivity());
        }
        return rootView;
    }



    /**
     * The search bar is shown again whatever the result. For the autocomplete request, a success
     * fetches the place details and places a draggable marker. An error or a cancel collapses the
     * sheet and shows a toast. Any other request code goes to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        locationSearchLayout.setVisibility(View.VISIBLE);
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if(data != null){
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    PlacesClient placesClient = Places.createClient(requireActivity());
                    Log.i(TAG, "Place: " + place.getLatLng() + ", " + place.getId());
                    List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
                    final FetchPlaceRequest request = FetchPlaceRequest.builder(place.getId(), placeFields)
                            .build();

                    // The place's coordinates come from a details request by id, so the work is
                    // done asynchronously in the success listener. A failure is only logged, and
                    // the map is left as it was.
                    placesClient.fetchPlace(request).addOnSuccessListener((response) -> {
                        Place fetchedPlace = response.getPlace();
                        LatLng latLng = fetchedPlace.getLatLng();

                        if (latLng != null) {
                            // Searched points carry a brace-wrapped extra with mode=searched and
                            // LatLng's own text form. The "mode=" marker is the same text
                            // getExistingPolygons looks for when it finds coordinate answers.
                            String location = latLng.latitude + "," + latLng.longitude + ",{mode=searched:other="+latLng.toString()+"}";

                            // For a single-point question the list is cleared first, so a new
                            // place replaces the earlier answer instead of adding a second point.
                            if(mapType == 1){
                                cordinatesList.clear();
                            }


                            longitudeTxt.setText(getString(R.string.set_longitude, String.valueOf(latLng.longitude)));
                            latitudeTxt.setText(getString(R.string.set_latitude, String.valueOf(latLng.latitude)));
                            placesName.setText(fetchedPlace.getName());
                            cordinatesList.add(location);
                            CameraPosition cameraPosition = CameraPosition.builder().target(latLng).zoom(19).bearing(90).build();
                            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null);

                            MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(fetchedPlace.getName())
                                    .flat(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_purple)).draggable(true);
                            map.addMarker(markerOptions);
                            // Every movement event during a drag rewrites the stored point
                            // (cleared first for type 1) with the marker's current position and
                            // updates the labels. This keeps the answer in step with the marker
                            // without waiting for the drag to end.
                            map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                                @Override
                                public void onMarkerDrag(@NonNull Marker marker) {
                                    LatLng currentLatLng = marker.getPosition();
                                    String currentLocation = currentLatLng.latitude + "," + currentLatLng.longitude + ",{mode=searched:other="+currentLatLng.toString()+"}";

                                    if(mapType == 1){
                                        cordinatesList.clear();
                                    }
                                    setCordinatesView(Double.toString(currentLatLng.latitude), Double.toString(currentLatLng.longitude));
                                    cordinatesList.add(currentLocation);
                                }

                                @Override
                                public void onMarkerDragEnd(@NonNull Marker marker) {

                                }

                                @Override
                                public void onMarkerDragStart(@NonNull Marker marker) {

                                }
                            });
                            // The drag hint is shown after each successful search until its OK
                            // button has been pressed once.
                            showDragMarkerDialog();
                            showBottomSheet(false);
                        } else {
                            Toast.makeText(requireActivity(), "Unable to get location details", Toast.LENGTH_LONG).show();
                        }
                    }).addOnFailureListener((exception) -> {
                        exception.printStackTrace();
                        StaticVariables.saveErrorLogs(exception);
                    });

                    Log.i(TAG, "Place: " + place.getName() + ", " + place.getId());
                }

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                if(data != null){
                    hideBottomSheet();
                    Status status = Autocomplete.getStatusFromIntent(data);
                    if(status.getStatusMessage() != null){
                        Toast.makeText(requireActivity(), "Unable to get location Info " + status.getStatusMessage(), Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(requireActivity(), "Unable to get location Info ", Toast.LENGTH_LONG).show();
                    }

                    Log.i(TAG, status.getStatusMessage());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                hideBottomSheet();
                Toast.makeText(requireActivity(), "Unable to get location Info ", Toast.LENGTH_LONG).show();
                // The user canceled the operation.
            }
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the Places autocomplete overlay, limited to one country by setCountry and returning
     * id, name and coordinates. The result comes back to onActivityResult under
     * AUTOCOMPLETE_REQUEST_CODE. Places is initialised in onCreateView only in the search case,
     * and that is the only case where the search bar and edit button are shown.
     */
    private void showAutoCompleteDialog(){
        // Set the fields to specify which types of place data to
// return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);

// Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .setCountry("GH")
                .build(requireActivity());
        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);

    }

    /**
     * The dialog can be cancelled, and only the OK button sets the flag, so dismissing it by other
     * means lets it appear again after the next search.
     */
    private void showDragMarkerDialog(){
        if(!isMarkerDraggableDialogShown){
            AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity());
            alert.setCancelable(true);
            alert.setTitle("Set Location");
            alert.setMessage("You can long-press on the marker to move it around");
            alert.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                isMarkerDraggableDialogShown = true;
            });
            alert.show();
        }

    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Also called again from onResume with the stored map. Each resume therefore reloads
        // neighbouring polygons and the saved answer, redraws, and asks again for GPS updates.
        map = googleMap;

        // For polygons, neighbouring plots are gathered on a background thread because
        // getExistingPolygons reads the repository. The drawing is then posted back to the UI
        // thread.
        if(mapType == 3){
            new Thread(() ->{
                ArrayList<PolygonOptions> polygonsList = getExistingPolygons();
                if(polygonsList.size() > 0 && map != null){
                    requireActivity().runOnUiThread(() ->{
                        for(PolygonOptions option : polygonsList){
                            // Appends the first vertex to close each outline; for example, A, B, C
                            // becomes A, B, C, A.
                            option.add(option.getPoints().get(0));

                            map.addPolygon(option
                                    .fillColor(Color.parseColor("#E4EBFD"))
                                    .strokeColor(Color.parseColor("#0438b3"))
                                    .clickable(true)
                                    .strokeWidth(5));
                        }

                        // A second thread waits while the mapping-mode dialog is showing and then
                        // shows the warning with the polygon count on the UI thread. When no mode
                        // dialog was created, no warning is shown.
                        new Thread(() ->{
                            if(modeAlertDialog != null){
                                // wait until the mapping mode dialog is closed
                                while (modeAlertDialog.isShowing()){}
                                requireActivity().runOnUiThread(() ->{
                                    showNeighboringPlotsWarning(polygonsList.size());
                                });
                            }
                        }).start();


                    });
                }
            }).start();
        }

        try {
            // Turns on the my-location layer. Without permission, the SecurityException is logged
            // and the map still works without the blue dot.
            map.setMyLocationEnabled(true); //Obtain GPS Location
        } catch (SecurityException e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }

        map.getUiSettings().setMyLocationButtonEnabled(false);


        // The camera opens at zoom 19 on whatever latitude and longitude MapService holds at this
        // moment.
        latLng = new LatLng(MapService.latitude, MapService.longitude); //Syntax in plotting is Latitude and Longitude respectively

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 19);
        map.animateCamera(cameraUpdate);
        map.setBuildingsEnabled(true);
        map.setTrafficEnabled(false);

        /* Displays accuracy and satellite count confirmed to user */
        setAccuracy();
        setSatellitesCount();

        // Reloads the stored answer from the flagged table when the fragment was opened from a
        // flag, and from the normal responses otherwise. Both replace cordinatesList and redraw.
        if(fromFlag){
            setOldFlaggedData();
        }else{
            setOldData();
        }

        if (cordinatesList.size() > 0) {
            undo.setVisibility(View.VISIBLE);
        }else{
            undo.setVisibility(View.GONE);
        }


        // GPS updates are requested with a 0 ms and 0 m minimum and arrive in onLocationChanged,
        // which only refreshes the labels. Recorded points are still read from
        // MapService.location.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {

            return;
        }else{
            locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }

    }

    /**
     * The map padding is in pixels, while callers pass attributionHeight, which is in dp, plus a
     * margin.
     */
    public void positionGoogleAttribution(float margin){
        // Posted to a later turn of the message loop rather than applied at once. Before the map is
        // ready it does nothing.
        new Handler().postDelayed(() -> {
            if (map != null) {
                map.setPadding(0,0,0, (int) margin);
            }
        },1);
    }

    /**
     * size is the number of existing polygons whose bounding-box centre lies within 100 m of the
     * current position, as found by getExistingPolygons.
     */
    private void showNeighboringPlotsWarning(int size){
        android.app.Dialog alertDialog = createNotificationDialog(getString(R.string.draft_warning_title),
                getString(R.string.there_are_x_plots, size),
                getString(R.string.ok), null, null);
        alertDialog.show();
        isOverlapDialogShown = true;
    }

    /**
     * The three receivers are registered here as not exported and are removed in onPause, so save
     * and coordinate broadcasts reach this fragment only while it is resumed. The mapping mode is
     * then either restored from MapHolderFragment.mappingType (1 manual, 2 auto) or asked for
     * through the dialog.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(map != null){
            onMapReady(map);
        }

        saveBroadcast = new SaveDataBroadcast();
        saveOnDoneBroadcast = new SaveOnDoneBroadcast();
        updateCoordinatesBroadcast = new UpdateCoordinatesBroadcast();

        requireActivity().registerReceiver(saveBroadcast,
                new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        requireActivity().registerReceiver(saveOnDoneBroadcast,
                new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_BROADCAST_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        requireActivity().registerReceiver(updateCoordinatesBroadcast,
                new IntentFilter("com.jalmevio.surveys.UPDATE_COORDINATES_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);

        if(!getArguments().getBoolean("show_mapping_type_dialog")){
            if(MapHolderFragment.mappingType == 1){
                mappingButton.setVisibility(View.VISIBLE);
                toggleBottomSheetView(mapType, false);
                toggleNoOfPointsLayout();
            }else if(MapHolderFragment.mappingType == 2){
                locationButtonTxt.setText(getString(R.string.start_mapping));
                toggleBottomSheetView(mapType, true);
                toggleStartAutoMapping();
            }
        }else{
            showAutoMappingDialog();
        }

        // Refreshes oldResponse and hasOld, so a save after resuming updates the stored row
        // instead of inserting another.
        oldResponse = db.open().getResponse(respondentId, questionId, false);
        if (oldResponse != null)
            hasOld = true;
    }

    /**
     * If abruptDestroy is still set, meaning no save broadcast cleared it, the answer is saved
     * here. The method then unregisters the receivers, drops GPS updates and stops the auto loop.
     * Save errors are logged so that the location and handler teardown below still runs.
     */
    @Override
    public void onPause() {
        super.onPause();
        try
        {
            if (abruptDestroy)
            {
                if(fromFlag){
                    saveFlaggedResponse();
                }else{
                    saveResponse();
                }
            }
            unregisterBroadcast();
        } catch (Exception e)
        {
            StaticVariables.saveErrorLogs(e);
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }

        stopAutoMapping();
    }

    /**
     * Disconnects the settings API client, which exists only if callLocationsCheckDialog ran.
     */
    @Override
    public void onDetach() {
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onDetach();
    }



    /**
     * Divides pixels by the density factor densityDpi/160. For example, 320 px on a 480 dpi screen
     * gives 320 / 3 ≈ 106.7 dp.
     */
    public static float convertPixelsToDp(float px, Context context){
        float dpi = context.getResources().getDisplayMetrics().densityDpi;
        return px/(dpi/ DisplayMetrics.DENSITY_DEFAULT);
    }
    @Override
    public void onClick(View v) {
        // On the main location button, a single-point question records the current fix straight
        // away, while paths and polygons only open the sheet holding their controls.
        if(v.getId() == R.id.mappingButton){
            if(mapType == 1){
                setSelectedPoint();
            }else{
                showBottomSheet(false);
            }
        } else if(v.getId() == R.id.stopMappingButtonAuto){
            stopAutoMapping();
            toggleStartAutoMapping();
        } else if(v.getId() == R.id.startMappingAuto){
            startAutoMapping();
            initiateAutoMappingToggle();
        } else if(v.getId() == R.id.undo_layout){
            // The undo toast is shown before the removal, and the point-count layout is refreshed
            // after it so the count matches the shorter list.
            toastUndo();
            removeLastPoint();
            toggleNoOfPointsLayout();
        }else if(v.getId() == R.id.editButton){
            showAutoCompleteDialog();
            locationSearchLayout.setVisibility(View.GONE);
        }else if(v.getId() == R.id.confirmLocation){
            onMappingDone();
        }else if(v.getId() == R.id.recordNextPointButton){
            setSelectedPoint();
        }else if(v.getId() == R.id.finishMappingButton){
            Log.d("Map_mandatory", Integer.toString(question.getMandatory()));
            if(validated() && question.getMandatory() == 1){
                showConfirmCoordinateView();
            }else if(question.getMandatory() == 1 && question.getMandatory() == 2){
                Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
            }else{
                onMappingDone();
            }

        }else if(v.getId() == R.id.finishMappingButtonAuto){
            if(validated() && question.getMandatory() == 1){
                showConfirmCoordinateView();
            }else if(question.getMandatory() == 1 && question.getMandatory() == 2){
                Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
            }else{
                onMappingDone();
            }

        }else if(v.getId() == R.id.done){
            onMappingDone();
        }else if(v.getId() == R.id.continueMapping){
            hideComfirmCoordinateView();
        }
    }

    /**
     * Creates a new handler on the calling thread's looper, which is the main thread from the
     * click and dialog callers, and queues the first sample for one second later.
     */
    public void startAutoMapping() {
        handler = new Handler();
        handler.postDelayed(runnable,1000);
        Log.d("Survey", "--------------------AUTO MAPPING STARTED--------------------");
    }

    /**
     * Removes the loop's runnable and any other queued work, and cancels a vibration started by an
     * accuracy rejection. When auto mapping never started, the handler is null and only the
     * vibration is cancelled.
     */
    public void stopAutoMapping(){
        if(handler != null){
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(0);
        }

        if(vibrator != null) vibrator.cancel();
        Log.d("Survey", "--------------------AUTO MAPPING STOPPED--------------------");
    }

    private void toastUndo(){
        Toast.makeText(requireActivity(), R.string.point_deleted, Toast.LENGTH_LONG).show();
    }

    /**
     * Collapses the sheet and shows the confirmation view in its place; hideComfirmCoordinateView
     * reverses both.
     */
    private void showConfirmCoordinateView(){
        hideBottomSheet();
        confirmCoordinatesView.setVisibility(View.VISIBLE);
    }

    private void hideComfirmCoordinateView(){
        showBottomSheet(false);
        confirmCoordinatesView.setVisibility(View.GONE);
    }

    private void hideBottomSheet(){
        standardBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Sends the done broadcast. While this fragment is resumed its own SaveOnDoneBroadcast
     * receives it, validates and saves, and then replies on the reply action.
     */
    public void onMappingDone(){
        Intent intent = new Intent("com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_BROADCAST_ACTION");
        intent.putExtra("from", "done");
        requireActivity().sendBroadcast(intent);
    }

    /**
     * Recomputes the sheet height before padding the map. The margin is 40 dp with the
     * auto-mapping controls and 30 dp without them.
     */
    private void showBottomSheet(Boolean withAutoMappingControls){
        standardBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        refreshBottomSheetHeigt();
        if(withAutoMappingControls){
            positionGoogleAttribution(attributionHeight + 40);
        }else{
            positionGoogleAttribution(attributionHeight + 30);
        }
    }

    private void initiateAutoMappingToggle(){
        startMappingAuto.setVisibility(View.GONE);
        stopMappingButtonAuto.setVisibility(View.VISIBLE);
    }

    /**
     * The location passed in is ignored; the labels are refreshed from MapService's static values
     * instead.
     */
    @Override
    public void onLocationChanged(Location location) {
        setAccuracy();
        setSatellitesCount();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }
    @Override
    public void onProviderEnabled(String s) {

    }
    /**
     * When GPS is switched off, the user is asked to turn location back on.
     */
    @Override
    public void onProviderDisabled(String s) {
        callLocationsCheckDialog();

    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * Builds the API client once, connects it if it is neither connected nor connecting, and asks
     * the settings API whether high-accuracy location is available.
     */
    public void callLocationsCheckDialog() {
        /* Build Google API Client and the Location Request */
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(requireActivity())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
        }
        if (!apiClient.isConnected() && !apiClient.isConnecting()) {
            apiClient.connect();
        }
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setFastestInterval(300);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        /* Always show the dialog asking to enable location */
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            final LocationSettingsStates state = result1.getLocationSettingsStates();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        // RESOLUTION_REQUIRED opens the system dialog with request code 1. Its
                        // result reaches onActivityResult, which passes every code but the
                        // autocomplete one to super. SUCCESS and SETTINGS_CHANGE_UNAVAILABLE do
                        // nothing.
                        status.startResolutionForResult(requireActivity(), 1);
                    } catch (IntentSender.SendIntentException e) {
                        StaticVariables.saveErrorLogs(e);
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                    break;
            }
        });

    }

    /**
     * Records the latest MapService fix when it passes the accuracy limit and at least one
     * satellite is counted. It then refreshes the counts, labels and map, and finally shows undo
     * only when the list has points. The auto-mapping loop also calls it, so the isAdded guard
     * stops it from touching views after the fragment has left its activity.
     */
    public void setSelectedPoint() {
        if(!isAdded()){
            return;
        }

        Location loc = MapService.location;

        if (loc == null) {
            Toast.makeText(requireActivity(), R.string.no_point_obtained, Toast.LENGTH_LONG).show();


        } else {
                // Builds the stored entry, for example "12.5,-3.25," followed by what
                // locationToString writes for this fix and the current mode.
                String location = loc.getLatitude() + "," + loc.getLongitude() + ","+locationToString(loc,mappingMode);
                boolean accuracyAccepted = isAccuracyAccepted(loc);

                if (accuracyAccepted) {
                    // Uses the satellite count from the last setSatellitesCount call, not a value
                    // read from this fix.
                    if(satellites>0){
                        // A single point replaces any earlier one, and the sheet opens to show its
                        // coordinates.
                        if(mapType == 1){
                            cordinatesList.clear();
                            showBottomSheet(false);
                        }
                        cordinatesList.add(location);
                        toggleNoOfPointsLayout();
                        setCordinatesView(Double.toString(loc.getLatitude()), Double.toString(loc.getLongitude()));
                        displayMap();
                    }else{
                        showInsufficientSatellites();
                    }


                } else {
                    // isAccuracyAccepted has already vibrated for one second by the time this
                    // dialog appears.
                    showAccuracyPointExceededDialog();
                    isFirst = false;
                }

        }

        if (cordinatesList.size() > 0)
            undo.setVisibility(View.VISIBLE);
        else
            undo.setVisibility(View.GONE);
    }

    /**
     * Redraws the current list for the question's type and then moves the camera to the last
     * point. The current zoom is kept unless it is below 7, in which case zoom 19 is used: a zoom
     * of 5 becomes 19, while 15 stays 15. It reads the last list entry, so it expects a non-empty
     * list; displayMap checks this before calling it.
     */
    public void addMarkers() {

        if (polyline != null) {
            polyline.remove();
        }


        // Single point: the map is cleared and one marker is placed at the first entry, which is
        // the only one because type 1 clears the list before each add.
        if (mapType == 1 && map != null) {
            map.clear();
            LatLng latLng;
            String coordinates[] = cordinatesList.get(0).split(",");
            latLng = new LatLng(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1])); //Syntax in plotting is Latitude and Longitude respectively
            polylineOptions.add(latLng).width(5).color(Color.GREEN).geodesic(true);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).title("")
                    .flat(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_purple));
            map.addMarker(markerOptions);
        } else if (mapType == 2 && map != null) {
            map.clear();
            polylineOptions = new PolylineOptions();
            for (int i = 0; i < cordinatesList.size(); i++) {
                LatLng latLng;
                String coordinates[] = cordinatesList.get(i).split(",");
                latLng = new LatLng(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1])); //Syntax in plotting is Latitude and Longitude respectively
                polylineOptions.add(latLng).width(5).color(Color.GREEN).geodesic(true);
                if (i == 0 || i == cordinatesList.size() - 1) {
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).title("")
                            .flat(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_purple));
                    map.addMarker(markerOptions);
                }
            }
            polyline = map.addPolyline(polylineOptions);

            getAndDisplayPathDistance();
        } else if (mapType == 3) {
            addSelectedPointToPolygon();
        }
        if (this.map != null) {
            // Move the location to the last point added
            String coordinates[] = cordinatesList.get(cordinatesList.size() - 1).split(",");

            float zoom = map.getCameraPosition().zoom < 7 ?19:map.getCameraPosition().zoom;
            LatLng latLng = new LatLng(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
            CameraPosition cameraPosition = CameraPosition.builder().target(latLng).zoom(zoom).bearing(90).build();

            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Drops the newest point, clears the map and redraws by calling displayMap once for each
     * remaining point; each of those calls redraws the whole list. After removing the last point
     * the map stays blank and displayMap is not called.
     */
    public void removeLastPoint() {
        if (cordinatesList.size() > 0) {
            cordinatesList.remove(cordinatesList.size() - 1);
            if(map != null) {
                map.clear();
            }

            if(cordinatesList.size() > 0){
                for(int i=0; i < cordinatesList.size(); i++){
                    displayMap();
                }
            }


            if (cordinatesList.size() > 0)
                undo.setVisibility(View.VISIBLE);
            else
                undo.setVisibility(View.GONE);
        }


    }

    /**
     * Writes the latitude and longitude labels through the formatted set_latitude and
     * set_longitude strings.
     */
    public void setCordinatesView(String lat, String longitude) {
        latitudeTxt.setText(getString(R.string.set_latitude, lat));
        longitudeTxt.setText(getString(R.string.set_longitude, longitude));
    }

    /**
     * Copies MapService.accuracy and, when the preference allows, shows it as text such as
     * "Accuracy: 4.5m". While it is null, the label keeps its earlier state.
     */
    public void setAccuracy() {
        accuracy = MapService.accuracy;
        if (accuracy != null) {

            if (showAccuracyPref) {
                accuracyTxt.setVisibility(View.VISIBLE);
                accuracyTxt.setText(getResources().getString(R.string.accuracy)+": " + accuracy + "m");
            } else
                accuracyTxt.setVisibility(View.GONE);
        }
    }


    /**
     * Copies MapService.satellites into the field that setSelectedPoint checks, and shows it when
     * the preference allows.
     */
    public void setSatellitesCount() {
        satellites = MapService.satellites;
        if (showSatellitePref) {
            satellitesTxt.setVisibility(View.VISIBLE);
            satellitesTxt.setText(getResources().getString(R.string.no_of_satellites)+": " + satellites);
        } else
            satellitesTxt.setVisibility(View.GONE);

    }

    /**
     * With up to two points, every point gets a marker and the line stays open. With three or
     * more, only the first and last get markers, and the line is closed by repeating the first
     * point, so four points give five line vertices.
     */
    public void addSelectedPointToPolygon() {
        locationList = new ArrayList<>();


        if (map != null) {
            map.clear();
        }

        if (cordinatesList.size() <= 2) {
            polylineOptions = new PolylineOptions();

            for (int i = 0; i < cordinatesList.size(); i++) {
                LatLng latLng;
                String coordinates[] = cordinatesList.get(i).split(",");
                latLng = new LatLng(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1])); //Syntax in plotting is Latitude and Longitude respectively
                polylineOptions.add(latLng).width(5).color(Color.GREEN).geodesic(true);
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).title("")
                        .flat(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_purple));
                map.addMarker(markerOptions);
            }
        } else {
            int len = cordinatesList.size();
                polylineOptions = new PolylineOptions();
                for (int i = 0; i < cordinatesList.size(); i++) {
                    LatLng latLng;
                    String coordinates[] = cordinatesList.get(i).split(",");
                    latLng = new LatLng(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1])); //Syntax in plotting is Latitude and Longitude respectively
                    polylineOptions.add(latLng).width(5).color(Color.GREEN).geodesic(true);
                    locationList.add(location);

                    if (i == 0 || i == cordinatesList.size() - 1) {
                        MarkerOptions markerOptions = new MarkerOptions().position(latLng).title("")
                                .flat(true).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_purple));
                        map.addMarker(markerOptions);
                    }
                }


                polylineOptions.add(new LatLng(Double.parseDouble(cordinatesList.get(0).split(",")[0]), Double.parseDouble(cordinatesList.get(0).split(",")[1])))
                      .width(5).color(Color.GREEN).geodesic(true);

        }
        polyline = map.addPolyline(polylineOptions);
    }

    /**
     * Loads the stored answer, a JSON array of point strings, into a new list and draws it. An
     * empty or unreadable value is logged and leaves the new list empty. The database is closed on
     * both paths.
     */
    public void setOldData() {
        try {
            cordinatesList = new ArrayList<>();
            db.open();
            oldResponse = db.getResponse(respondentId, questionId, false);
            if (oldResponse != null) {
                hasOld = true;
                JSONArray cordsJSONArray = new JSONArray(oldResponse.getReponseValue());
                for (int i = 0; i < cordsJSONArray.length(); i++) {
                    cordinatesList.add(cordsJSONArray.getString(i));
                }
                displayMap();
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
            db.close();
        }
    }

    /**
     * Same as setOldData, but the flagged response is looked up by respondent, survey and the
     * question's server id.
     */
    public void setOldFlaggedData() {
        try {
            cordinatesList = new ArrayList<>();
            db.open();
            oldFlaggedResponse = db.getFlaggedResponse(respondentId, surveyId,question.getServerId());
            if (oldFlaggedResponse != null) {
                hasOld = true;
                JSONArray cordsJSONArray = new JSONArray(oldFlaggedResponse.getResponseValue());
                for (int i = 0; i < cordsJSONArray.length(); i++) {
                    cordinatesList.add(cordsJSONArray.getString(i));
                }
                displayMap();
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
            db.close();
        }
    }

    /**
     * Stores the list as a JSON array of its strings, for example ["12.5,-3.25,…","12.6,-3.25,…"].
     * After an insert, the row is read back so oldResponse holds its id and the next save becomes
     * an update. Clearing abruptDestroy stops onPause from saving the same data again.
     */
    public void saveResponse() {
        db.open();
        int i = 0;
        JSONArray cordsJSONArray = new JSONArray(cordinatesList);
        String response = cordsJSONArray.toString();

        if (hasOld) {
            db.updateResponse(oldResponse.getId(), response, null, i);
        } else {
            db.saveResponse(surveyId, respondentId, questionId, i, response, question.getQuestionType(), 0, 0, question.getCompliance(), "", 0, 0, "", 1, 0, "", 0, 0);
            oldResponse = db.getResponse(respondentId, questionId, false);
        }
        abruptDestroy = false;
        hasOld = true;
        db.close();

    }

    /**
     * Inserts a flagged response when none is loaded yet, reading it back so later calls update it
     * by response id. Otherwise it updates the existing one.
     */
    public void saveFlaggedResponse() {
        db.open();
        int i = 0;
        JSONArray cordsJSONArray = new JSONArray(cordinatesList);
        String response = cordsJSONArray.toString();
        Log.d("Survey Value", response);

        if (oldFlaggedResponse == null) {
            db.saveFlaggedResponse(surveyId, respondentId, questionId, i, response, question.getQuestionType());
            oldFlaggedResponse = db.getFlaggedResponse(respondentId, surveyId, question.getServerId());
        } else{
            db.updateFlaggedQuestionResponse(response, questionId, oldFlaggedResponse.getResponseId());
        }
        abruptDestroy = false;
        hasOld = true;
        db.close();

    }

    /**
     * Asks for manual or auto mapping once per fragment instance, and cannot be dismissed without
     * choosing.
     */
    public void showAutoMappingDialog() {
        if(isMappingModeDialogShown){
            return;
        }
        isMappingModeDialogShown = true;
        AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity(),new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.auto_mapping_dialog, null);
        alert.setTitle(R.string.map);
        alert.setView(view);
        alert.setCancelable(false);
        RadioButton manualMappingButton = view.findViewById(R.id.manual_mapping);
        manualMappingButton.setChecked(true);
        RadioButton autoMappingBtton = view.findViewById(R.id.auto_mapping);
        TextView manualMappingHint = view.findViewById(R.id.manual_mapping_hint);
        TextView autoMappingHint = view.findViewById(R.id.auto_mapping_hint);
        CheckBox autoMappingCheckBox = view.findViewById(R.id.show_auto_mapping_dialog);
        TextView autoMappingHintTextView = view.findViewById(R.id.show_auto_mapping_dialog_hint);

        manualMappingButton.setTypeface(tf);
        autoMappingBtton.setTypeface(tf);
        manualMappingHint.setTypeface(tf);
        autoMappingHint.setTypeface(tf);

        autoMappingCheckBox.setTypeface(tf);
        autoMappingHintTextView.setTypeface(tf);

        // The checkbox is unchecked while the preference is true, and its listener stores the
        // inverse. Ticking "don't show" therefore writes false to show_auto_mapping_dialog.
        boolean show = prefs.getBoolean("show_auto_mapping_dialog",true);

        if(show){
            autoMappingCheckBox.setChecked(false);
        }

       autoMappingCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
           edit.putBoolean("show_auto_mapping_dialog", !(compoundButton.isChecked()));
           edit.apply();
       });

        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            // Index of the currently checked radio button
            selectedIndex = radioGroup1.indexOfChild(radioGroup1.findViewById(radioGroup1.getCheckedRadioButtonId()));
        });

        boolean hasResponse = false;

        // The positive button reads "continue" when a non-empty stored response exists and "start"
        // otherwise.
        oldResponse = db.open().getResponse(respondentId, questionId, false);

        if (oldResponse != null) {
            if(!oldResponse.getReponseValue().isEmpty()){
                hasResponse = true;
            }

        }

        alert.setPositiveButton(hasResponse? getResources().getString(R.string.continue_mapping):
                getResources().getString(R.string.start_mapping), (dialogInterface, i) ->{
            // Manual shows the main location button and the path or polygon controls. Auto records
            // the choice in MapHolderFragment.mappingType, which onResume reads back, starts the
            // sampling loop at once and opens the sheet with the auto controls.
            if(selectedIndex == 0){
                mappingMode = "manual";
                dialogInterface.dismiss();
                mappingButton.setVisibility(View.VISIBLE);
                MapHolderFragment.mappingType = 1;
                toggleBottomSheetView(mapType, false);
                toggleNoOfPointsLayout();
                showBottomSheet(false);
            }else{
                mappingMode = "auto";
                MapHolderFragment.mappingType = 2;
                toggleBottomSheetView(mapType, true);
                toggleNoOfPointsLayout();
                startAutoMapping();
                showBottomSheet(true);


            }

        });

       modeAlertDialog = alert.show();

    }

    /**
     * Shows the fix's accuracy and judges it. A limit of 0 or below accepts any fix. A positive
     * limit accepts a fix only if its accuracy is no worse than the limit: with a limit of 5,
     * accuracy 4 passes and 7.5 fails, and the phone vibrates for one second.
     */
    public boolean isAccuracyAccepted(Location location) {
        boolean retVal;
        accuracy = location.getAccuracy();
        if (showAccuracyPref) {

            accuracyTxt.setVisibility(View.VISIBLE);
            accuracyTxt.setText(getResources().getString(R.string.accuracy)+": " + location.getAccuracy()+"m");
        } else
            accuracyTxt.setVisibility(View.GONE);

        if (mapAccuracy == 0) {
            retVal = true;
        } else {
            if (mapAccuracy > 0) {
                if (accuracy > mapAccuracy) {
                    Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(1000);
                    retVal = false;
                } else {
                    retVal = true;
                }
            } else {
                retVal = true;
            }
        }
        return retVal;
    }

    /**
     * Does nothing for an empty list. Otherwise it draws the points, updates the area (polygon) or
     * distance (path), refreshes the count and auto layouts, and pads the map by the sheet height
     * plus 70 dp.
     */
    public void displayMap() {
        if (cordinatesList != null && cordinatesList.size() > 0) {
            addMarkers();

            if(mapType == 3){
                getAndDisplayArea();
            }else if(mapType == 2){
                getAndDisplayPathDistance();
            }
            toggleNoOfPointsLayout();
            toggleStartAutoMapping();
            refreshBottomSheetHeigt();
            positionGoogleAttribution(attributionHeight + 70);
        }


    }

    /**
     * Unregistering a receiver that is not registered throws, so the exception is caught and
     * logged.
     */
    public void unregisterBroadcast() {
        try {
            requireActivity().unregisterReceiver(saveBroadcast);
            requireActivity().unregisterReceiver(saveOnDoneBroadcast);
            requireActivity().unregisterReceiver(updateCoordinatesBroadcast);
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
    }

    public void showAccuracyPointExceededDialog() {

        // The message is built as gps_low_msg, a space, the limit in metres and then gps_low_msg1.
        android.app.Dialog alertDialog = createNotificationDialog(getString(R.string.gps_low_title), getResources().getString(R.string.gps_low_msg)+" " + mapAccuracy + getResources().getString(R.string.gps_low_msg1), getString(R.string.ok), null, null);
        alertDialog.show();
    }

    public void showInsufficientSatellites(){

        // Explains why setSelectedPoint refused to record while the satellite count is 0 or below.
        android.app.Dialog alertDialog = createNotificationDialog("Insufficient Satellites", "Requires 1 or more satellites", getString(R.string.ok), null, null);
        alertDialog.show();


    }


    /**
     * Minimum point counts per type: more than 0 for a point, more than 1 for a path and more than
     * 2 for a polygon; any other type fails. It also sets errorText to the matching message.
     */
    public boolean validated(){
        boolean isValidated;
        if (cordinatesList == null) {
            cordinatesList = new ArrayList<>();
        }
        if (mapType == 1) {
            isValidated = cordinatesList.size() > 0;
            errorText = " " + requireActivity().getResources().getString(R.string.point_validation_msg);
        } else if (mapType == 2) {
            isValidated = cordinatesList.size() > 1;
            errorText = " " + requireActivity().getResources().getString(R.string.path_validation_msg);
        } else if (mapType == 3) {
            isValidated = cordinatesList.size() > 2;
            errorText =  " " + requireActivity().getResources().getString(R.string.polygon_validation_msg);
        } else {
            isValidated = false;
        }

        return isValidated;
    }




    /**
     * Uses the same thresholds as validated but sets the second set of messages. It is used when
     * some points exist but may be too few.
     */
    public boolean lengthValidated() {
        boolean isValidated;
        if (cordinatesList == null) {
            cordinatesList = new ArrayList<>();
        }
        if (mapType == 1) {
            isValidated = cordinatesList.size() > 0;
            errorText = " " + requireActivity().getResources().getString(R.string.point_validation_msg_2);
        } else if (mapType == 2) {
            isValidated = cordinatesList.size() > 1;
            errorText = " " + requireActivity().getResources().getString(R.string.path_validation_msg_2);
        } else if (mapType == 3) {
            isValidated = cordinatesList.size() > 2;
            errorText = " " + requireActivity().getResources().getString(R.string.polygon_validation_msg_2);
        } else {
            isValidated = false;
        }

        return isValidated;
    }

    /**
     * Converts the polygon area from UTM coordinates into acres (0.000247105 per square metre),
     * rounded to five decimals, and then into hectares (0.404686 per acre). For example, 10000 m²
     * gives 2.47105 acres and about 0.99999934 hectares. BigDecimal's plain string prevents
     * scientific notation in the label.
     */
    public void getAndDisplayArea() {

        if (cordinatesList != null && cordinatesList.size() > 2) {
            StaticVariables staticClass = new StaticVariables(requireActivity());
            double area = staticClass.areaOfIregularPolygon(staticClass.getLatLongToUTM(cordinatesList));
            double areaInAcres = Math.round((area * 0.000247105) * 100000.0) / 100000.0;
            double areaInHectares = 0.404686 * areaInAcres;
            areaTxt.setVisibility(View.VISIBLE);
            areaTxt.setText(getResources().getString(R.string.area)+": "+ BigDecimal.valueOf(areaInAcres).toPlainString() + " " + getResources().getString(R.string.acres) + "\n"
                    +getResources().getString(R.string.area)+": "+BigDecimal.valueOf(areaInHectares).toPlainString()  + " " + getResources().getString(R.string.hectares));
            coodinateListViewAreaText.setText(areaTxt.getText().toString());
            coodinateListViewNumberText.setText(String.format(getResources().getString(R.string.points_to_record), cordinatesList.size(),pathName));
            refreshCoordinateList(cordinatesList);

        } else {
            areaTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the path length with the English locale, no grouping and at most two decimals, then
     * parses it back to a Double. For example, 123.456 shows as 123.46 and 120 shows as 120.0.
     * Fewer than two points hide the label.
     */
    public void getAndDisplayPathDistance() {

        if (cordinatesList != null && cordinatesList.size() < 2) {
            areaTxt.setVisibility(View.GONE);
        } else {

            double distance = StaticVariables.getDistanceOfPath(cordinatesList);

            NumberFormat formatter = DecimalFormat.getInstance(java.util.Locale.ENGLISH);
            formatter.setMinimumFractionDigits(0);
            formatter.setGroupingUsed(false);
            formatter.setMaximumFractionDigits(2);

            Double roundedVal = Double.parseDouble(formatter.format(distance).replace(",", ""));
            areaTxt.setVisibility(View.VISIBLE);
            areaTxt.setText(getResources().getString(R.string.distance)+": "+roundedVal + " "+getResources().getString(R.string.meters));
            coodinateListViewAreaText.setText(getResources().getString(R.string.distance)+": "+roundedVal + " "+getResources().getString(R.string.meters));
            coodinateListViewNumberText.setText(String.format(getResources().getString(R.string.points_to_record), cordinatesList.size(),pathName));
            refreshCoordinateList(cordinatesList);


        }
    }

    /**
     * The previous toast is cancelled so repeated auto-mapping messages replace each other rather
     * than queueing.
     */
    Toast accuracyExceeded;
    public void showAccuracyPointExceededToast(String msg) {
                if (accuracyExceeded != null) {
                    accuracyExceeded.cancel();
                }
                accuracyExceeded = Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG);
                accuracyExceeded.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                accuracyExceeded.show();

    }

    /**
     * Removes show_satellite and show_accuracy only when they hold String values, then sets
     * string_prefs_deleted so the check does not run again.
     */
    public void deleteStringPrefs() {
        // Older versions stored these preferences as strings
        Object option_o = prefs.getAll().get("show_satellite");
        if (option_o instanceof String) {
            prefs.edit().remove("show_satellite").apply();
            System.out.println("Survey show satellites string pref removed");
        }
        option_o = prefs.getAll().get("show_accuracy");
        if (option_o instanceof String) {
            prefs.edit().remove("show_accuracy").apply();
        }
        edit.putBoolean("string_prefs_deleted", true);
        edit.apply();

    }

    /**
     * For each reference respondent, the coordinates are taken from the first of the title and
     * four question answers that contains "mode=" or "latitude". The polygon is kept only if its
     * bounding-box centre lies 0 to 100 m from the current position. Without a current location
     * the distance is -1 km, that is -1000 m, so nothing is kept.
     */
    public ArrayList<PolygonOptions> getExistingPolygons() {

        ArrayList<ReferenceRespondent> referenceRespondents = basePresenter.getReferenceResponses(surveyId);
        ArrayList<PolygonOptions> options = new ArrayList<>();
        for (ReferenceRespondent respondent : referenceRespondents) {
            String coordinates = null;
            String titleQuestionVal = respondent.getTitleQuestion();
            String questionOne = respondent.getQuestionOneResponse();
            String questionTwo = respondent.getQuestionTwoResponse();
            String questionThree = respondent.getQuestionThreeResponse();
            String questionFour = respondent.getQuestionFourResponse();

            if (titleQuestionVal != null && (titleQuestionVal.contains("mode=") || titleQuestionVal.contains("latitude"))) {
                coordinates = titleQuestionVal;
            } else if (questionOne != null && (questionOne.contains("mode=") || questionOne.contains("latitude"))) {
                coordinates = questionOne;
            } else if (questionTwo != null && (questionTwo.contains("mode=") || questionTwo.contains("latitude"))) {
                coordinates = questionTwo;
            } else if (questionThree != null && (questionThree.contains("mode=") || questionThree.contains("latitude"))) {
                coordinates = questionThree;
            } else if (questionFour != null && (questionFour.contains("mode=") || questionFour.contains("latitude"))) {
                coordinates = questionFour;
            }


            LatLng[] polygonValues = getLatLngValues(coordinates, respondent.getRespondentContext());
            if (polygonValues[0] != null) {
                LatLng centerPoint = getPolygonCenterPoint(polygonValues);
                double distance = distanceBetweenCoordinates(centerPoint) * 1000;
                if (distance <= 100 && distance >= 0) {

                    PolygonOptions polygonOptions = new PolygonOptions();
                    polygonOptions.add(polygonValues);

                    options.add(polygonOptions);

                }

            }
        }
        return options;
    }

    /**
     * Reads a JSON array of points. In respondent context 2 each point is an object with latitude
     * and longitude keys; in any other context it is a "lat,lng,…" string.
     */
    public LatLng[] getLatLngValues(String coords, int respondentContext) {
        if (coords != null) {
            try {
                JSONArray coordinatesValues = new JSONArray(coords);
                LatLng[] latLngArray = new LatLng[coordinatesValues.length()];

                for (int i = 0; i < coordinatesValues.length(); i++) {
                    LatLng getLatLng;
                    String latitude, longitude;

                    if (respondentContext == 2) {
                        JSONObject object = coordinatesValues.getJSONObject(i);
                        latitude = object.get("latitude").toString();
                        longitude = object.get("longitude").toString();
                        getLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    } else {
                        String coordinateValue = coordinatesValues.getString(i);
                        latitude = coordinateValue.split(",")[0];
                        longitude = coordinateValue.split(",")[1];
                        getLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

                    }
                    latLngArray[i] = getLatLng;

                }
                return latLngArray;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // On null input or a parse error, an array of three nulls is returned. Callers read that
        // as "no shape" through the check on the first element.
        return new LatLng[3];
    }

    /**
     * Returns the centre of the bounding box, not the centroid: points (0,0), (0,2) and (2,0) give
     * (1,1).
     */
    private LatLng getPolygonCenterPoint(LatLng[] polygonPointsList){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng item : polygonPointsList) {
            builder.include(item);
        }
        LatLngBounds bounds = builder.build();
        return bounds.getCenter();
    }

    /**
     * Haversine distance in kilometres between the given point and MapService's current location,
     * using an earth radius of 6371 km. For example, 0.001 degrees of latitude gives about 0.111
     * km, just over the 100 m cut-off. It returns -1 when there is no location.
     */
    private double distanceBetweenCoordinates(LatLng polygonPoint){

        Double lat1 = polygonPoint.latitude;
        Double lng1 = polygonPoint.longitude;

        Location myLocation = MapService.location;
        if(myLocation == null){
            return -1;
        }

        Double lat2 = myLocation.getLatitude();
        Double lng2 = myLocation.getLongitude();

        int earthRadius = 6371; // km

        Double latitude_dif   = lat2 - lat1 ;
        Double longitude_dif  = lng2 - lng1;

        latitude_dif      = toRad(latitude_dif) ;
        longitude_dif     = toRad(longitude_dif) ;

        Double a = Math.sin(latitude_dif/2) * Math.sin(latitude_dif/2) + Math.cos(toRad(lat1)) * Math.cos(toRad(lat2)) * Math.sin(longitude_dif/2) * Math.sin(longitude_dif/2);

        Double b = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a) );

        return  ((earthRadius * b));
    }

    private Double toRad(Double n){
        return n * Math.PI / 180;
    }

    /**
     * Called by the BaseFragment permission flow after location access is granted, and starts the
     * service that supplies every fix.
     */
    @Override
    protected void onPermissionGranted() {
        MapService.startForeground(requireActivity());
    }

    /**
     * Writes the minimum point count into both info texts: 2 for a path and 3 for a polygon,
     * matching validated. A single point only sets pathName.
     */
    private void setPathName(int mapType){
        if(mapType == 2){
            pathName = getString(R.string.path);
            infoTxt.setText(String.format(getString(R.string.map_info_text), "2" , pathName));
            infoTxtAuto.setText(String.format(getString(R.string.map_info_text), "2" , pathName));
        }else if(mapType == 3){
            pathName = getString(R.string.polyfon);
            infoTxt.setText(String.format(getString(R.string.map_info_text), "3" , pathName));
            infoTxtAuto.setText(String.format(getString(R.string.map_info_text), "3" , pathName));
        }else{
            pathName = getString(R.string.single_point);
        }
    }




    /* BROAD CAST RECEIVERS TO SAVE DATA */
    private class SaveDataBroadcast extends BroadcastReceiver {

        /**
         * Saves only when the "type" extra is "save", to the flagged or normal table as
         * appropriate. abruptDestroy is cleared in every case, so onPause then skips its own save.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("type").contentEquals("save")) {
                if(fromFlag){
                    saveFlaggedResponse();
                }else{
                    saveResponse();
                }
            }
            abruptDestroy = false;
        }
    }

    private class UpdateCoordinatesBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The list is replaced by the broadcast's list before the checks below, so it changes
            // even when the message reports no fix or low accuracy. A valid fix is redrawn; the
            // other two cases only show a toast.
            cordinatesList = intent.getStringArrayListExtra("coordinates");
            boolean isAccuracyAccepted = intent.getBooleanExtra("is_accepted", true);
            if(intent.getBooleanExtra("is_null", false)){
                String msg = getResources().getString(R.string.no_point_obtained);
                showAccuracyPointExceededToast(msg);
            }else{
                if(isAccuracyAccepted){
                    displayMap();
                }else{
                    String msg = getResources().getString(R.string.gps_low_title)+"\n"+getResources().getString(R.string.gps_low_msg)+" " + mapAccuracy + getResources().getString(R.string.gps_low_msg1);
                    showAccuracyPointExceededToast(msg);
                }
            }

        }
    }

    private class SaveOnDoneBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Intent returnIntent = new Intent("com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_REPLY_BROADCAST_ACTION");
            String intentFrom = intent.getStringExtra("from");

            // Both checks run first, so errorText holds validated's message until a later call
            // sets it again; the non-done branch below shows that message.
            boolean isLengthValidated = lengthValidated();
            boolean isValidated = validated();

            // Done replies "error" when a mandatory (1) answer is too short. For mandatory 2 it
            // asks for a justification note if none exists. Otherwise it rejects a short non-empty
            // list, for example a two-point polygon, with lengthValidated's message, or saves and
            // replies "ok".
            if (intentFrom.contentEquals("done")) {
                if (question.getMandatory() == 1 && !validated()) {
                    Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
                    returnIntent.putExtra("reply", "error");
                } else if (question.getMandatory() == 2 && !validated() && !fromFlag) {

                    db.open();
                    JustNote j = db.getJustNote(questionId, respondentId);
                    db.close();
                    if (j == null) {
                        showJustificationNoteDialog(surveyId, respondentId, questionId, position, fromPreview);
                        returnIntent.putExtra("reply", "error");
                    } else {
                        returnIntent.putExtra("reply", "ok");
                    }
                } else {
                    if (cordinatesList != null && cordinatesList.size() > 0 && !lengthValidated()) {
                        Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
                        returnIntent.putExtra("reply", "error");
                    } else {
                        if(fromFlag){
                            saveFlaggedResponse();
                        }else{
                            db.open();
                            JustNote j = db.getJustNote(questionId, respondentId);
                            if (j != null) {
                                // A normal save removes any earlier justification note, since the
                                // answer is now complete enough to store.
                                db.deleteJustNote(questionId, respondentId);
                            }

                            db.close();
                            saveResponse();
                        }

                        returnIntent.putExtra("reply", "ok");
                    }
                }
            } else {
                // Any other "from" only reports state: "has_data" when points exist but nothing
                // non-empty is stored yet, and "no_data" otherwise. It also clears abruptDestroy.
                if(fromFlag){
                    if (cordinatesList != null && cordinatesList.size() > 0
                            && (oldFlaggedResponse == null || oldFlaggedResponse.getResponseValue().isEmpty())) {
                        Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
                        returnIntent.putExtra("reply", "has_data");
                    }else{
                        returnIntent.putExtra("reply", "no_data");
                    }
                }else if (cordinatesList != null && cordinatesList.size() > 0
                        && (oldResponse == null || oldResponse.getReponseValue().isEmpty())) {
                    Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
                    returnIntent.putExtra("reply", "has_data");
                }else{
                    returnIntent.putExtra("reply", "no_data");
                }
                abruptDestroy = false;
            }
            requireActivity().sendBroadcast(returnIntent);

        }
    }

    /**
     * Called only for path and polygon questions, where the adapter exists.
     */
    private void initCoordinateListRecyclerView(LocationCoordinatesAdapter locationCoordinatesAdapter) {
        coordinateListRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        coordinateListRecyclerView.setAdapter(locationCoordinatesAdapter);
    }

    private void refreshCoordinateList(ArrayList<String> cordinatesList){
        locationCoordinatesAdapter.refreshCoordinateList(cordinatesList);
    }

    /**
     * Shows exactly one of three bottom layouts: single point, auto-mapping controls (path or
     * polygon in auto mode), or manual path and polygon controls. It then refreshes the texts, the
     * height and the map padding.
     */
    private void toggleBottomSheetView(int mapType, boolean autoMappingMode){
        if(mapType == 1){
            singlePointBottomLayout.setVisibility(View.VISIBLE);
            pathBottomLayout.setVisibility(View.GONE);
            autoMappingLayout.setVisibility(View.GONE);
        }else if((mapType == 2 || mapType == 3)&& autoMappingMode){
            singlePointBottomLayout.setVisibility(View.GONE);
            pathBottomLayout.setVisibility(View.GONE);
            autoMappingLayout.setVisibility(View.VISIBLE);

        }else{
            singlePointBottomLayout.setVisibility(View.GONE);
            pathBottomLayout.setVisibility(View.VISIBLE);
            autoMappingLayout.setVisibility(View.GONE);
        }

        setPathName(mapType);

        refreshBottomSheetHeigt();

        positionGoogleAttribution(attributionHeight + 40);
    }

    /**
     * With points recorded, it shows the count and the "record next point" text and repads the
     * map; without points, it shows "record point". The main button reads "select my current
     * location" for a single point, and "continue" or "start" mapping for the other types.
     */
    private void toggleNoOfPointsLayout(){
        if(cordinatesList != null && cordinatesList.size() > 0){
            numberOfPointsLayout.setVisibility(View.VISIBLE);
            recordNextPointTxt.setText(getString(R.string.record_next_point));
            refreshBottomSheetHeigt();
            positionGoogleAttribution(attributionHeight + 30);

        }else {
            numberOfPointsLayout.setVisibility(View.GONE);
            recordNextPointTxt.setText(getString(R.string.record_point));


        }
        if(cordinatesList != null && !cordinatesList.isEmpty()){
            numberOfPointsTxt
                    .setText(getString(R.string._1_point_recorded, cordinatesList.size()));

            numberOfPointsTxtAuto
                    .setText(getString(R.string._1_point_recorded, cordinatesList.size()));
        }

        if(mapType == 1){
            locationButtonTxt.setText(getString(R.string.select_my_current_location));
        }else{
            if(cordinatesList != null && cordinatesList.size() > 0){
                locationButtonTxt.setText(getString(R.string.continue_mapping));
            }else{
                locationButtonTxt.setText(getString(R.string.start_mapping));
            }
        }
    }

    /**
     * Puts the auto controls in their idle state, with start and finish visible and stop hidden.
     * The auto point count is shown only when points exist.
     */
    private void toggleStartAutoMapping(){
        startMappingAuto.setVisibility(View.VISIBLE);
        finishMappingButtonAuto.setVisibility(View.VISIBLE);
        stopMappingButtonAuto.setVisibility(View.GONE);
        if(cordinatesList != null && cordinatesList.size() > 0){
            numberOfPointsLayoutAuto.setVisibility(View.VISIBLE);
        }else {
            numberOfPointsLayoutAuto.setVisibility(View.GONE);
        }
    }

    /**
     * Measures the sheet again, adds 20 px and converts the result to dp for the padding callers.
     */
    private void refreshBottomSheetHeigt(){
        bottomSheetHeight = standardBottomSheet.getHeight() + 20;
        attributionHeight = convertPixelsToDp(bottomSheetHeight,requireContext());

    }


}
