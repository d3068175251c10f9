/*
 * Shows a map of climate impact zones read from a raw GeoJSON resource, finds which zone holds the
 * device location or a location the user picks, and stores that zone and the adaptation level in
 * PrefManager. On start-up it checks the location permission and then runs initUserLocation, which
 * either uses a saved custom location at once or waits for a fused-location fix, with a 90-second
 * fallback. drawWhenMapReady then requests the map, and onMapReady calls updateMap to draw the
 * polygons, the marker and the first dialogs. mapState (device, custom or editing) drives
 * updateUI, and the radio group and the menu switch between these states. On back, changed
 * preferences are either sent through the presenter or rolled back.
 */
package co.altaria.education.ui.impactzones;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.User;
import co.altaria.education.model.PolygonCSCMap;
import co.altaria.education.model.PolygonZone;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.ClimateMapState;
import co.altaria.education.util.ClimateZoneUtil;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.UserInterfaceUtil;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.maps.android.PolyUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jalmevio.surveys.service.MapService;

import dagger.android.AndroidInjection;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;

import timber.log.Timber;

public class ClimateMapActivity extends BaseActivity implements OnMapReadyCallback, ClimateMapContract.View {

    @Inject
    ClimateMapPresenter presenter;
    @Inject
    PrefManager prefManager;
    @Inject
    MediaUtil mediaUtil;
    final String TAG = ClimateMapActivity.class.getSimpleName();
    private BottomSheetDialog bottomSheetDialog;
    private ExtendedFloatingActionButton btnConfirmCustomLocation;
    private Location customLocation = null;
    private RadioGroup radioGroup;
    private RadioButton rbCurrentLocation, rbCustomLocation;
    /**
     * Each polygon drawn by updateMap is recorded here with its zone id and its hex colours
     * without alpha. getZoneByLocation and resetSelectedPolygonColor later repaint entries by
     * putting an alpha prefix back in front of those colours.
     */
    private final List<PolygonZone> polygonZones = new ArrayList<>();
    /**
     * Chooses which controls updateUI shows. It starts in device mode and is changed by
     * initUserLocation from the saved custom location, by the radio buttons, by the menu and by
     * confirmCustomLocation.
     */
    private ClimateMapState mapState = ClimateMapState.DisplayDeviceLocation;
    /**
     * Baseline that onBackPressed compares with the stored preferences to decide whether to ask
     * about saving. The -1 defaults are replaced in onCreate, and updateMap replaces them again
     * when the drawn location falls in a zone, so an automatic detection does not count as a
     * change.
     */
    private int initialClimateZone = -1, initialAdaptationLevel = -1;
    /**
     * True only while the screen shows the device location and no fix has been used yet.
     * locationCallback, timeoutRunnable and completeLocationQuery all check it, so the first
     * source to deliver a location is used and later ones are ignored.
     */
    private boolean isWaitingForCurrentLocation = false;
    /**
     * Holds the pending 90-second timeout; cancelLocationTimeout and onDestroy remove
     * timeoutRunnable from it.
     */
    private final Handler timeoutHandler = new Handler();
    /**
     * Runs when no fix has been used within the timeout. It asks the location service for its last
     * known location; on failure or cancellation it falls back to MapService.location, and closes
     * the screen through failedToGetLocation when that is null too.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Either a fix arrived after the timeout was posted, or a custom location is in use;
            // in both cases there is nothing left to do.
            if (!isWaitingForCurrentLocation) {
                return;
            }
            Timber.e("attempt last known device location fetch");
            // If the success value is null, completeLocationQuery still stores it, and updateMap
            // then tries MapService.location and closes the screen when that is also null.
            service.getLastKnownLocation()
                    .addOnSuccessListener(ClimateMapActivity.this, ClimateMapActivity.this::completeLocationQuery)
                    .addOnFailureListener(ClimateMapActivity.this, exception -> {
                        Timber.e(exception);
                        runOnUiThread(() -> {
                            // Static location kept by MapService, which onResume starts; it is
                            // used here as the fallback when the device query fails.
                            Location lastKnown = MapService.location;
                            if (lastKnown == null) {
                                failedToGetLocation();
                            } else {
                                completeLocationQuery(lastKnown);
                            }
                        });

                    }).addOnCanceledListener(ClimateMapActivity.this, () -> {
                Timber.e("last known device location task cancelled");
                runOnUiThread(() -> {
                    Location lastKnown = MapService.location;
                    if (lastKnown == null) {
                        failedToGetLocation();
                    } else {
                        completeLocationQuery(lastKnown);
                    }
                });
            });

        }
    };
    private FrameLayout cardViewContainer;
    private TextView tvClimateZone, tvClimateZoneDescription, btnSeeMore;
    TextView placeHolder;
    ExtendedFloatingActionButton extendedFloatingActionButton;
    LinearLayout mapLegend;
    private LinearLayout layoutMyZone, layoutSettings;
    /**
     * Written back to preferences by the discard path of confirmChanges.
     */
    private LatLng initialLocation;
    private SupportMapFragment mapFrag;
    private GoogleMap mMap;
    /**
     * Latest device fix from locationCallback. useDeviceLocation reads it, so switching to device
     * mode before any fix arrives draws no marker and finds no zone.
     */
    private Location lastKnownUserLocation;
    /**
     * Created by waitForLocationFromFusedLocation. onActivityResult reads a null here as a sign
     * that location setup has not run yet.
     */
    private CurrentLocationService service;
    private TabLayout tabLayout;
    private Marker customMarker;
    private ImageView marker;
    private View menuViewTarget;
    private ClimateZoneUtil climateZoneUtil;
    /**
     * Location currently drawn and matched against zones: the saved custom location, a device fix,
     * MapService.location as the fallback in updateMap, or a confirmed map centre.
     */
    private Location location;
    AlertDialog conf;
    private AlertDialog confirmDialog;
    ProgressDialog progressDialog;
    private User user;
    /**
     * Zone holding the drawn location, or null when none matched; the See more button and
     * showMyLocationDialog read it.
     */
    MyZone myZone;
    /**
     * Receives fused-location results. Every non-null fix refreshes lastKnownUserLocation and
     * cancels the timeout, but it draws the map and stops updates only while
     * isWaitingForCurrentLocation is set. While a custom location is in use, updates keep
     * refreshing the device fix for a later switch to device mode.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }

            Location lastLocation;
            if ((lastLocation = locationResult.getLastLocation()) != null) {
                Timber.e("found device location -> %s", lastLocation);
                lastKnownUserLocation = lastLocation;
                cancelLocationTimeout();
                if (isWaitingForCurrentLocation) {
                    isWaitingForCurrentLocation = false;
                    location = lastKnownUserLocation;
                    drawWhenMapReady();
                    stopLocationUpdates();
                }
            }
        }
    };

    /**
     * Injection must run before presenter and prefManager are used. The baselines are read before
     * any location work, so later zone writes count as changes, and the progress dialog stays up
     * until updateMap or failedToGetLocation dismisses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        DataBindingUtil.setContentView(this, R.layout.activity_climate_map);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        climateZoneUtil = new ClimateZoneUtil(this, prefManager);
        presenter.attachView(this);
        mapLegend = findViewById(R.id.map_legend);
        placeHolder = findViewById(R.id.guide_placeholder);
        extendedFloatingActionButton = findViewById(R.id.see_zone_profile);
        btnConfirmCustomLocation = findViewById(R.id.confirm_custom_location);
        menuViewTarget = findViewById(R.id.menu_anchor);
        tvClimateZone = findViewById(R.id.text_view_zone_name);
        tvClimateZoneDescription = findViewById(R.id.text_view_zone_description);
        btnSeeMore = findViewById(R.id.btn_see_more);
        cardViewContainer = findViewById(R.id.card_view_container);
        tabLayout = findViewById(R.id.tab_layout);
        layoutMyZone = findViewById(R.id.ll_my_zone);
        layoutSettings = findViewById(R.id.ll_settings);
        radioGroup = findViewById(R.id.radio_group);
        rbCurrentLocation = findViewById(R.id.rb_current_location);
        rbCustomLocation = findViewById(R.id.rb_custom_location);
        marker = findViewById(R.id.marker);
        // Not cancelable, so the screen stays blocked until the map is drawn or the location
        // lookup fails.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.initializing));
        progressDialog.show();
        initialClimateZone = prefManager.getClimateImpactZone();
        initialAdaptationLevel = prefManager.getAdaptationLevel();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                switchTab(position);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // myZone is null until updateMap finds a zone that contains the location, so this button
        // does nothing before then.
        btnSeeMore.setOnClickListener(view -> {
            if (myZone != null) {
                showInfoBottomSheet(myZone.zoneName, myZone.zoneDescription);
            }
        });
        // With fine location already granted, location setup starts at once.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // if permission is granted
            initUserLocation();
        } else {
            // When TedPermission reports that the permission can no longer be requested, only the
            // settings screen can grant it, and onActivityResult starts location setup if it was
            // granted there. Otherwise the permission request is posted 2.5 seconds later.
            if (!TedPermission.canRequestPermission(ClimateMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(ClimateMapActivity.this)
                        .setTitle(R.string.permission_required_title)
                        .setMessage(R.string.permission_location_cocoa_zones_rationale)
                        .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton(R.string.settings, (dialog, which) -> {
                            dialog.dismiss();
                            TedPermission.startSettingActivityForResult(ClimateMapActivity.this);
                        })
                        .create().show();
            } else {
                // request the permission after a short delay
                new Handler()
                        .postDelayed(() ->
                                TedPermission.with(ClimateMapActivity.this)
                                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                                        .setRationaleTitle(R.string.permission_required_title)
                                        .setRationaleMessage(R.string.permission_location_cocoa_zones_rationale)
                                        .setRationaleConfirmText(R.string.permission_continue_txt)
                                        .setPermissionListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                initUserLocation();
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String> deniedPermissions) {
                                                // Denial leaves through onBackPressed after one
                                                // second, so the unsaved-changes check still
                                                // applies.
                                                new Handler().postDelayed(() -> onBackPressed(), 1000);
                                            }
                                        })
                                        .check(), 2500);


            }
        }
    }

    /**
     * Position 0 shows the my-zone layout; any other position shows the settings layout.
     */
    private void switchTab(int position) {
        Timber.e("Active tab => %s", position);
        if (position == 0) {
            layoutMyZone.setVisibility(View.VISIBLE);
            layoutSettings.setVisibility(View.GONE);
        } else {
            layoutMyZone.setVisibility(View.GONE);
            layoutSettings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attached only after initUserLocation has set the starting radio button, so that setChecked
     * call does not trigger useDeviceLocation or editOrSetCustomLocation.
     */
    private void initRadioListener() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_current_location) {
                // user wants to see their current location
                useDeviceLocation();
            } else if (checkedId == R.id.rb_custom_location) {
                // user wants custom location
                editOrSetCustomLocation();
            } else {
                // unknown
                Timber.e("unknown button");
            }
        });
    }

    /**
     * Reattaches the view each time the screen returns and starts MapService, whose static
     * location is the fallback used by updateMap and the timeout; onPause destroys it again.
     */
    @Override
    protected void onResume() {
        presenter.attachView(this);
        MapService.startForeground(this);
        Timber.e("on resume - reattach presenter view");
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MapService.destroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location is initialized once permission is found granted on return. Otherwise a
        // cancelled result for request 201 closes the screen after one second.
        if (service == null && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // service is assigned during fused-location setup, so this null check keeps setup from
            // running twice when another result comes back, such as request 100 from
            // AdaptationLevelActivity.
            initUserLocation();
        } else if (requestCode == 201 && resultCode == RESULT_CANCELED) {
            new Handler().postDelayed(this::finish, 1000);
        }
    }

    /**
     * Called from onMapReady once mMap exists, and only with a location permission granted. It
     * resolves the location to draw, places the marker, then draws each usable zone of the GeoJSON
     * resource: zones that do not contain the location at half alpha, and a zone that does contain
     * it opaque, saved as the user's zone. It then wires polygon clicks, shows the tour or the
     * adaptation dialog, and applies mapState to the controls.
     */
    private void updateMap() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Turns on the map's my-location layer; updateUI at the end turns it off again in every
        // state.
        mMap.setMyLocationEnabled(true);
        // The assignment inside the condition tries MapService.location only when no location is
        // set yet; with neither, the screen closes through failedToGetLocation.
        if (location == null && (location = MapService.location) == null) {
            failedToGetLocation();
            return;
        }
        setCustomMarker();
        // From here on, each camera stop stores the map centre in customLocation.
        listenToMapUpdates();
        // The whole resource is copied into a string in 1024-character chunks before parsing. Any
        // read or parse error is only printed and leaves jsonObject null, so no zones are drawn
        // but the rest of the method still runs.
        InputStream inputStream = this.getResources().openRawResource(R.raw.geo);
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        JSONObject jsonObject = null;
        try {
            Reader reader;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            } else {
                reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            }
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }

            jsonObject = new JSONObject(writer.toString());
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            try {

                // Each feature needs geometry.coordinates and properties.grid_code; a missing key
                // throws JSONException, which ends the loop and keeps the zones already drawn.
                JSONArray features = jsonObject.getJSONArray("features");
                for (int i = 0; i < features.length(); i++) {

                    JSONObject item = features.getJSONObject(i);
                    // Only the first ring of each feature's coordinates is read, so further rings
                    // of a feature are not drawn.
                    JSONArray coordinates = item.getJSONObject("geometry").getJSONArray("coordinates").getJSONArray(0);
                    // Rings of five or fewer positions are skipped. For example, a closed
                    // four-corner ring, whose last position repeats the first, has five positions
                    // and is not drawn.
                    if (coordinates.length() <= 5) {
                        continue;
                    }
                    JSONObject properties = item.getJSONObject("properties");
                    // grid_code picks the zone: 1, 2 and 3 each get their own title and text, and
                    // any other value takes the default case, becoming id 4 when it holds the
                    // location.
                    int zone = properties.getInt("grid_code");
                    String fillColorHex, strokeColorHex;
                    // A missing stroke or fill property falls back to the hex value 555555. The
                    // leading # is stripped because an alpha byte is put in front later.
                    try {
                        strokeColorHex = properties.getString("stroke").replace("#", "");
                    } catch (Exception e) {
                        strokeColorHex = "555555";
                    }
                    try {
                        fillColorHex = properties.getString("fill").replace("#", "");
                    } catch (Exception e) {
                        fillColorHex = "555555";
                    }
                    PolygonOptions rectOptions = new PolygonOptions();
                    List<LatLng> polygonCoordinates = new ArrayList<>();

                    for (int j = 0; j < coordinates.length(); j++) {
                        // Each position prints as a bracketed pair in GeoJSON longitude, latitude
                        // order. For [-1.5,6.7] the brackets are stripped and the text is split on
                        // the comma, giving lng -1.5 and lat 6.7, which LatLng takes in the
                        // reverse order.
                        double lng = Double.parseDouble(coordinates.get(j).toString().replace("[", "").replace("]", "").split(",")[0]);
                        double lat = Double.parseDouble(coordinates.get(j).toString().replace("[", "").replace("]", "").split(",")[1]);

                        rectOptions.add(new LatLng(lat, lng));
                        polygonCoordinates.add(new LatLng(lat, lng));
                    }
                    // update all other polygons
                    // if polygon does not contain user's location
                    // make the polygon more transparent
                    if (location == null || !PolyUtil.containsLocation(new LatLng(location.getLatitude(), location.getLongitude()), polygonCoordinates, true)) {
                        // Reached when the location is outside this polygon, tested by
                        // PolyUtil.containsLocation with geodesic edges. The polygon is drawn with
                        // alpha 80 in the #AARRGGBB form that Color.parseColor accepts, so a fill
                        // of 555555 becomes #80555555, about half opaque. Its tag carries the
                        // title and text that the click listener shows.
                        Polygon polygon = mMap.addPolygon(rectOptions.fillColor(Color.parseColor("#80" + fillColorHex))
                                .strokeColor(Color.parseColor("#80" + strokeColorHex)).clickable(true).strokeWidth(1));
                        switch (zone) {
                            case 1:
                                polygon.setTag(new PolygonCSCMap(getString(R.string.mde_incremental_adaptation), getString(R.string.coping_and_opportunity_zone_txt), fillColorHex));
                                break;
                            case 2:
                                polygon.setTag(new PolygonCSCMap(getString(R.string.systemic_adaptation_zone), getString(R.string.transformation_zone_txt), fillColorHex));
                                break;
                            case 3:
                                polygon.setTag(new PolygonCSCMap(getString(R.string.transformation_zone_title), getString(R.string.adjustment_zone_txt), fillColorHex));
                                break;
                            default:
                                polygon.setTag(new PolygonCSCMap(getString(R.string.mde_expansion_zone), getString(R.string.coping_and_opportunity_zone_txt), fillColorHex));
                                break;
                        }

                        PolygonZone polygonZone = new PolygonZone();
                        polygonZone.setPolygon(polygon);
                        polygonZone.setZoneId(zone);
                        polygonZone.setOriginalFillColor(fillColorHex);
                        polygonZone.setOriginalStrokeColor(strokeColorHex);
                        polygonZones.add(polygonZone);
                    } else {
                        // The polygon holding the location is drawn fully opaque with alpha ff,
                        // its tag text starts with the user_in_zone string for ids 1 to 3, and
                        // myZone is set. If several polygons contain the location, the last one
                        // read decides myZone.
                        Polygon polygon = mMap.addPolygon(rectOptions.fillColor(Color.parseColor("#ff" + fillColorHex))
                                .strokeColor(Color.parseColor("#ff" + strokeColorHex)).clickable(true).strokeWidth(1));

                        switch (zone) {
                            case 1:
                                polygon.setTag(new PolygonCSCMap(getString(R.string.mde_incremental_adaptation), String.format("%s\n\n%s", getString(R.string.user_in_zone), getString(R.string.coping_and_opportunity_zone_txt)), fillColorHex));
                                myZone = new MyZone(getString(R.string.mde_incremental_adaptation), getString(R.string.coping_and_opportunity_zone_txt), 1);
                                break;
                            case 2:
                                polygon.setTag(new PolygonCSCMap(getString(R.string.systemic_adaptation_zone), String.format("%s\n\n%s", getString(R.string.user_in_zone), getString(R.string.transformation_zone_txt)), fillColorHex));
                                myZone = new MyZone(getString(R.string.systemic_adaptation_zone), getString(R.string.transformation_zone_txt), 2);
                                break;
                            case 3:
                                polygon.setTag(new PolygonCSCMap(getString(R.string.transformation_zone_title), String.format("%s\n\n%s", getString(R.string.user_in_zone), getString(R.string.adjustment_zone_txt)), fillColorHex));
                                myZone = new MyZone(getString(R.string.transformation_zone_title), getString(R.string.adjustment_zone_txt), 3);
                                break;
                            default:
                                polygon.setTag(new PolygonCSCMap(getString(R.string.mde_expansion_zone), getString(R.string.coping_and_opportunity_zone_txt), "cccccc"));
                                myZone = new MyZone(getString(R.string.mde_expansion_zone), getString(R.string.coping_and_opportunity_zone_txt), 4);
                                break;
                        }

                        // Resets the baselines to the detected zone and the current adaptation
                        // level, so just opening the screen does not prompt to save on back. Only
                        // in custom mode is the location kept as initialLocation, for the discard
                        // path in confirmChanges.
                        initialClimateZone = myZone.zoneId;
                        initialAdaptationLevel = prefManager.getAdaptationLevel();
                        if (mapState == ClimateMapState.DisplayCustomLocation) {
                            initialLocation = new LatLng(location.getLatitude(), location.getLongitude());
                        }

                        // Writes the detected zone to preferences; because the baseline was just
                        // set to the same id, this counts as a change only once another zone is
                        // chosen.
                        setMyClimateZone(myZone.zoneId);
                        PolygonZone polygonZone = new PolygonZone();
                        polygonZone.setPolygon(polygon);
                        polygonZone.setZoneId(myZone.zoneId);
                        polygonZone.setSelected(true);
                        polygonZone.setOriginalFillColor(fillColorHex);
                        polygonZone.setOriginalStrokeColor(strokeColorHex);
                        polygonZones.add(polygonZone);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Dismissed here even when the resource could not be read or parsed.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Every polygon added above carries a PolygonCSCMap tag, which this listener casts back to
        // read the title and text for the bottom sheet.
        mMap.setOnPolygonClickListener(polygon -> {
            PolygonCSCMap polygonCSCMap = (PolygonCSCMap) polygon.getTag();
            String title = polygonCSCMap.getTitle();
            String message = polygonCSCMap.getMessage();
            String color = polygonCSCMap.getColor();
            if (title != null) {
                showInfoBottomSheet(title, message);
            }
        });

        // The first visit offers the guided tour, and the flag is cleared at once so the tour is
        // offered only once; later visits go straight to the adaptation dialog.
        if (prefManager.isNewToMaps()) {
            prefManager.setIsNewToMaps(false);
            showTourDialog();
        } else {
            showConfirmAdaptationSet();
        }
        Timber.e("selected location => %s", location.toString());
        updateUI();

    }

    /**
     * Finishes directly, without the unsaved-changes check done by the no-argument onBackPressed.
     */
    public void onBackPressed(View view) {
        finish();
    }

    /**
     * The map callback requested by drawWhenMapReady; mMap must be set before updateMap runs.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        updateMap();
    }

    /**
     * Runs the guided tour. It returns at once while location is null, because the second step
     * centres the camera on it.
     */
    public void setUserAdaptationLevel() {

        // guided tour: legend, user's location, custom location, then a final note
        if (location == null) {
            return;
        }

        // The listener of each GuideView builds the next one, so the steps appear one at a time,
        // and dismissing the last step hands over to showProtectedAreasWarning(false).
        new GuideView.Builder(this)
                .setTitle(getString(R.string.impact_map_legend_title))
                .setContentText(getString(R.string.impact_map_legend_txt))
                .setTargetView(mapLegend)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {
                    // Centres the location at zoom 10, closer than the zoom 7 used by
                    // setCustomMarker.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), 10));
                    new GuideView.Builder(this)
                            .setTitle(getString(R.string.you_are_here_title))
                            .setContentText(getString(R.string.you_are_here_msg))
                            .setTargetView(this.placeHolder)
                            .setDismissType(DismissType.anywhere)
                            .setGuideListener(guideListener1 -> {
                                new GuideView.Builder(this)
                                        .setTitle(getString(R.string.custom_location))
                                        .setContentText(getString(R.string.custom_location_tour_message))
                                        .setTargetView(this.menuViewTarget)
                                        .setDismissType(DismissType.anywhere)
                                        .setGuideListener(guideListener2 ->
                                                new GuideView.Builder(this)
                                                        .setTitle(getString(R.string.one_more_thing_title))
                                                        .setContentText(getString(R.string.one_more_thing_msg))
                                                        .setTargetView(this.placeHolder)
                                                        .setDismissType(DismissType.anywhere)
                                                        .setGuideListener(guideListener3 -> {
                                                            showProtectedAreasWarning(false);
                                                        }).build().show()
                                        ).build().show();

                            }).build().show();
                }).build().show();
    }

    /**
     * Final caution step, shared by both tour endings; isDecline is true when the tour was
     * skipped, and this leaves out the closing bottom sheet. After dismissal it offers to set an
     * adaptation level when the stored level is 0, then always shows the adaptation dialog.
     */
    private void showProtectedAreasWarning(boolean isDecline) {
        new GuideView.Builder(this)
                .setTitle(getString(R.string.caution))
                .setContentText(getString(R.string.protected_areas_caution))
                .setTargetView(this.placeHolder)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(view -> {
                    if (!isDecline) {
                        showInfoBottomSheet(getString(R.string.thats_all_title), getString(R.string.thats_all_msg));
                    }

                    // prompt on what to do next

                    if (prefManager.getAdaptationLevel() == 0) {
                        showSetAdaptationLevelDialog();
                    }
                    showConfirmAdaptationSet();
                }).build().show();
    }

    /**
     * Replays the tour on demand, with the same null-location guard.
     */
    public void showTour(View view) {
        setUserAdaptationLevel();
    }

    /**
     * The shared bottomSheetDialog field is reassigned here and by other sheets, and each callback
     * dismisses whatever the field holds when its button is pressed.
     */
    void showTourDialog() {
        bottomSheetDialog = UserInterfaceUtil.createActionConfirmationBottomSheetDialog(this, getString(R.string.zones_first_time_alert_msg), getString(R.string.start_tour), getString(R.string.mde_skip), new UserInterfaceUtil.ActionConfirmationCallback() {
            @Override
            public void onPositiveButtonClicked() {
                bottomSheetDialog.dismiss();
                setUserAdaptationLevel();
            }

            @Override
            public void onNegativeButtonClicked() {
                bottomSheetDialog.dismiss();
                showConfirmAdaptationSet();
                // Skipping shows the adaptation dialog and then a notice; dismissing the notice
                // shows the caution step in its declined form.
                bottomSheetDialog = UserInterfaceUtil.createActionOutcomePopupDialog(ClimateMapActivity.this, getString(R.string.mde_map_tour_declined_noticed), getString(R.string.dismiss), true, () -> {
                    bottomSheetDialog.dismiss();
                    showProtectedAreasWarning(true);
                });
                bottomSheetDialog.show();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Both buttons only dismiss the dialog; nothing is written to preferences here.
     */
    void showConfirmAdaptationSet() {
        conf = UserInterfaceUtil.createSetAdaptationAlertDialog(this, new SpannableString(getString(R.string.adaptation_message)), getString(R.string.mde_feedback_okay), getString(R.string.mde_no_cancel), new UserInterfaceUtil.ActionConfirmationCallback() {
            @Override
            public void onPositiveButtonClicked() {
                conf.dismiss();
            }

            @Override
            public void onNegativeButtonClicked() {
                conf.dismiss();
            }
        });
        conf.show();
    }

    private void showSetAdaptationLevelDialog() {
        bottomSheetDialog = UserInterfaceUtil.createActionConfirmationBottomSheetDialog(this, getString(R.string.adaptation_level_not_set_set_now), getString(R.string.set_it_now), getString(R.string.mde_skip), new UserInterfaceUtil.ActionConfirmationCallback() {
            @Override
            public void onPositiveButtonClicked() {
                bottomSheetDialog.dismiss();
                // Opened with startActivity, so no result comes back to onActivityResult, unlike
                // the request 100 sent from showInfoBottomSheet.
                Intent intent = new Intent(ClimateMapActivity.this, AdaptationLevelActivity.class);
                intent.putExtra("current_adaptation_level", prefManager.getAdaptationLevel());
                startActivity(intent);
            }

            @Override
            public void onNegativeButtonClicked() {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }


    /**
     * Zone found for a location, holding its display name, description and id; ids 1 to 3 come
     * from grid_code, and 4 is used for any other code.
     */
    private static class MyZone {
        public String zoneName, zoneDescription;
        public int zoneId;

        public MyZone(String zoneName, String zoneDescription, int zoneId) {
            this.zoneName = zoneName;
            this.zoneDescription = zoneDescription;
            this.zoneId = zoneId;
        }

        public MyZone() {
            zoneName = "";
            zoneDescription = "";
            zoneId = -1;
        }
    }

    /**
     * Stores -1 as the zone. useDeviceLocation calls this before writing a newly found zone, so
     * the stored zone ends up -1 when no zone is found.
     */
    private void resetClimateZone() {
        setMyClimateZone(-1);
    }

    /**
     * Zone and adaptation writes only change preferences; they reach the presenter only through
     * confirmChanges.
     */
    private void setMyClimateZone(int climateZone) {
        prefManager.setClimateImpactZone(climateZone);

    }

    private void setMyAdaptationLevel(int adaptationLevel) {
        prefManager.setAdaptationLevel(adaptationLevel);
    }

    /**
     * Fills the zone card texts and opens the CSC sheet with the current adaptation name. The
     * floating button is hidden while the sheet is up and shown again by any of its three buttons.
     * adaptationLevel is captured when the sheet is built, so the intent extras carry the level
     * from that moment.
     */
    private void showInfoBottomSheet(String title, String message, boolean showSettings) {
        tvClimateZone.setText(title);
        tvClimateZoneDescription.setText(message);
        int adaptationLevel = prefManager.getAdaptationLevel();
        bottomSheetDialog = UserInterfaceUtil.createCSCAlertDialog(this,
                message, title,
                getAdaptationName(adaptationLevel), showSettings, new UserInterfaceUtil.ActionCSCCallback() {
                    @Override
                    public void onNeutralButtonClicked() {
                        bottomSheetDialog.dismiss();
                        extendedFloatingActionButton.show();
                        Intent intent = new Intent(ClimateMapActivity.this, AdaptationLevelActivity.class);
                        // The neutral button passes show_options false and the positive button
                        // leaves it out; both use request 100.
                        intent.putExtra("show_options", false);
                        intent.putExtra("current_adaptation_level", adaptationLevel);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onPositiveButtonClicked() {
                        bottomSheetDialog.dismiss();
                        extendedFloatingActionButton.show();
                        Intent intent = new Intent(ClimateMapActivity.this, AdaptationLevelActivity.class);
                        intent.putExtra("current_adaptation_level", adaptationLevel);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                        bottomSheetDialog.dismiss();
                        extendedFloatingActionButton.show();
                    }
                });
        extendedFloatingActionButton.hide();
        bottomSheetDialog.show();
    }

    /**
     * The settings option appears only once an adaptation level above 0 is stored.
     */
    void showInfoBottomSheet(String title, String message) {
        showInfoBottomSheet(title, message, prefManager.getAdaptationLevel() > 0);
    }

    /**
     * Uses the unknown-zone texts while no zone has been matched; the card texts are set again
     * after the sheet, with the same values.
     */
    public void showMyLocationDialog(View view) {
        String title, message;
        if (myZone != null) {
            title = myZone.zoneName;
            message = myZone.zoneDescription;
        } else {
            title = getString(R.string.unknown_zone_title);
            message = getString(R.string.unknown_zone_txt);
        }
        showInfoBottomSheet(title, message);
        tvClimateZone.setText(title);
        tvClimateZoneDescription.setText(message);
    }

    /**
     * Levels 1 to 4 have names; 0, -1 and any other value give the not-set text.
     */
    private String getAdaptationName(int level) {
        switch (level) {
            case 1:
                return getString(R.string.minimum_adaptation_level);
            case 2:
                return getString(R.string.bronze_adaptation_level);
            case 3:
                return getString(R.string.silver_adaptation_level);
            case 4:
                return getString(R.string.gold_adaptation_level);
            default:
                return getString(R.string.adaptation_level_not_set);
        }
    }

    /**
     * Starts fused location and its timeout even when a custom location is saved, so a device fix
     * is ready for a later switch to device mode. With a saved custom location the map is
     * requested at once; otherwise drawing waits for the first fix.
     */
    void initUserLocation() {
        waitForLocationFromFusedLocation();
        presenter.loadUserProfile();
        // The custom location is saved as a LatLng; latLngToLocation returns null when none is
        // saved, and that selects device mode.
        customLocation = latLngToLocation(prefManager.getClimateMapCustomLocation());
        mapState = customLocation != null ? ClimateMapState.DisplayCustomLocation : ClimateMapState.DisplayDeviceLocation;
        if (customLocation != null) {
            location = customLocation;
            Timber.e("loading a custom location, no need wait for map");
            rbCustomLocation.setChecked(true);
            drawWhenMapReady();
        } else {
            rbCurrentLocation.setChecked(true);
            isWaitingForCurrentLocation = true;
        }
        initRadioListener();
    }


    /**
     * Start-up path through CustomMapService: the first update becomes the drawn location, further
     * updates are paused, and the map is requested.
     */
    private void waitForLocationFromMapService() {
        Timber.e("waiting for location");
        CustomMapService.startForeground(this);
        CustomMapService.listenForUpdates(location -> {
            Timber.e("found device location -> %s", location.toString());
            lastKnownUserLocation = location;
            CustomMapService.pauseUpdates();
            this.location = lastKnownUserLocation;
            drawWhenMapReady();
        });
    }

    /**
     * Shared end of the timeout paths. The flag check drops late results, and the work runs on the
     * UI thread because the map must be used from the main thread.
     */
    private void completeLocationQuery(Location location) {
        if (!isWaitingForCurrentLocation) {
            return;
        }

        runOnUiThread(() -> {
            isWaitingForCurrentLocation = false;
            this.location = location;
            drawWhenMapReady();
            stopLocationUpdates();
        });
    }


    /**
     * Assigning service here also marks location setup as started, which onActivityResult checks.
     */
    private void waitForLocationFromFusedLocation() {
        Timber.e("waiting for fused location");
        service = new CurrentLocationService(this);
        service.startListening(locationCallback);
        startLocationTimeout();
    }

    private void startLocationTimeout() {
        Timber.e("start location timeout");
        // 90 * 1000 milliseconds is 90 seconds before timeoutRunnable falls back to the last known
        // location.
        timeoutHandler.postDelayed(timeoutRunnable, 90 * 1000);
    }

    /**
     * Removing a runnable that has already run or was never posted has no effect, so this is safe
     * to call on every fix and again in onDestroy.
     */
    private void cancelLocationTimeout() {
        try {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            Timber.e("cancelled location timeout");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * service stays null when the permission was never granted, because location setup did not
     * run.
     */
    private void stopLocationUpdates() {
        if (service != null) {
            service.stopListening();
        }
    }

    /**
     * Shows an error, releases the blocking progress dialog and closes the screen after one
     * second.
     */
    private void failedToGetLocation() {
        Toasty.error(ClimateMapActivity.this, getString(R.string.unable_to_initialise_location_services), Toast.LENGTH_LONG).show();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        new Handler().postDelayed(this::finish, 1000);
    }

    /**
     * Requests the map only while mMap is null; once onMapReady has set it, later calls do
     * nothing.
     */
    private void drawWhenMapReady() {
        if (mMap == null) {
            mapFrag = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFrag.getMapAsync(this);
        }
    }


    /**
     * Returns the first selected zone to half alpha and stops there; any other zone marked
     * selected keeps its opaque colours.
     */
    private void resetSelectedPolygonColor() {
        for (PolygonZone zone : polygonZones) {
            if (!zone.isSelected()) {
                continue;
            }
            zone.setSelected(false);
            Polygon polygon = zone.getPolygon();
            String originalFillColor = zone.getOriginalFillColor();
            String originalStrokeColor = zone.getOriginalStrokeColor();
            polygon.setFillColor(Color.parseColor("#80" + originalFillColor));
            polygon.setStrokeColor(Color.parseColor("#80" + originalStrokeColor));
            break;
        }
    }

    /**
     * Tests every zone polygon against the location. Each containing zone is marked selected and
     * painted opaque, and the last match decides the result, which is null when the location is
     * null or no zone contains it. The titles here come from the *_title resources, not the ones
     * updateMap uses for the same ids.
     */
    private MyZone getZoneByLocation(Location locationX) {
        MyZone myZone = null;
        for (PolygonZone zone : polygonZones) {
            if (locationX != null && PolyUtil.containsLocation(new LatLng(locationX.getLatitude(), locationX.getLongitude()), zone.getPolygon().getPoints(), true)) {
                switch (zone.getZoneId()) {
                    case 1:
                        myZone = new MyZone(getString(R.string.coping_and_opportunity_zone_title), getString(R.string.coping_and_opportunity_zone_txt), 1);
                        break;
                    case 2:
                        myZone = new MyZone(getString(R.string.transformation_zone_title_desc), getString(R.string.transformation_zone_txt), 2);
                        break;
                    case 3:
                        myZone = new MyZone(getString(R.string.adjustment_zone_title_desc), getString(R.string.adjustment_zone_txt), 3);
                        break;
                    default:
                        // unknown zone
                        myZone = new MyZone(getString(R.string.coping_and_opportunity_zone_title), getString(R.string.coping_and_opportunity_zone_txt), 4);
                        break;
                }

                zone.setSelected(true);
                Polygon polygon = zone.getPolygon();
                String originalFillColor = zone.getOriginalFillColor();
                String originalStrokeColor = zone.getOriginalStrokeColor();
                polygon.setFillColor(Color.parseColor("#ff" + originalFillColor));
                polygon.setStrokeColor(Color.parseColor("#ff" + originalStrokeColor));
            }
        }
        return myZone;
    }

    /**
     * customLocation follows the map centre after every camera stop, so confirming uses wherever
     * the map was left, whether or not edit mode is on.
     */
    private void listenToMapUpdates() {
        mMap.setOnCameraIdleListener(() -> customLocation = latLngToLocation(mMap.getCameraPosition().target));
    }

    /**
     * Inside a zone, the centre is saved as the custom location, the sheet opens without settings,
     * and the zone is written to preferences. Outside every zone, the saved custom location is
     * cleared and the unknown-zone sheet is shown. With no saved custom location and no camera
     * stop yet, customLocation is null and only a toast appears.
     */
    public void confirmCustomLocation(View view) {
        if (customLocation != null) {
            location = customLocation;
            myZone = getZoneByLocation(location);
            if (myZone != null) {
                prefManager.setClimateMapCustomLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                showInfoBottomSheet(myZone.zoneName, myZone.zoneDescription, false);
                mapState = ClimateMapState.DisplayCustomLocation;
                updateUI();
                setCustomMarker();
                setMyClimateZone(myZone.zoneId);
            } else {
                prefManager.setClimateMapCustomLocation(null);
                showInfoBottomSheet(getString(R.string.unknown_zone_title), getString(R.string.unknown_zone_txt));
            }

        } else {
            Toasty.normal(ClimateMapActivity.this, getString(R.string.location_has_not_changed)).show();
        }
    }

    /**
     * Removes the old marker first, even when there is nothing to draw. The icon comes from the
     * drawable through climateZoneUtil, or from the resource directly if that conversion throws,
     * and the camera then moves to the location at zoom 7.
     */
    private void setCustomMarker() {
        clearMarkers();
        if (mMap == null || location == null) {
            return;
        }
        Bitmap bitmapFromDrawable = climateZoneUtil.getBitmapFromDrawable(R.drawable.marker_pin);
        BitmapDescriptor descriptor = null;
        try {
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmapFromDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }


        BitmapDescriptor customMarker = BitmapDescriptorFactory.fromResource(R.drawable.marker_pin);
        this.customMarker = mMap.addMarker(new MarkerOptions()
                .flat(true)
                .icon(descriptor == null ? customMarker : descriptor)
                .position(new LatLng(location.getLatitude(), location.getLongitude())));

        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 7));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_climate_map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home goes through onBackPressed, so unsaved zone or level changes are still checked.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_custom_location) {
            editOrSetCustomLocation();
            return true;
        } else if (id == R.id.action_my_location) {
            useDeviceLocation();
            return true;
        }
        return false;
    }

    /**
     * Edit mode clears the zone highlight and shows the marker image view and the confirm button,
     * which reads the map centre.
     */
    private void editOrSetCustomLocation() {
        resetSelectedPolygonColor();
        mapState = ClimateMapState.EditingCustomLocation;
        updateUI();
    }

    /**
     * Returns to the device fix and clears the saved custom location. The stored zone is reset to
     * -1 unless the device fix equals the map centre to six decimals, then overwritten by the zone
     * of the device fix when one contains it. With no fix yet, location becomes null, no marker is
     * drawn and the zone ends at -1.
     */
    private void useDeviceLocation() {
        resetSelectedPolygonColor();
        mapState = ClimateMapState.DisplayDeviceLocation;
        location = lastKnownUserLocation;
        prefManager.setClimateMapCustomLocation(null);
        setCustomMarker();
        updateUI();
        myZone = getZoneByLocation(location);
        if (!isSameLocation(location, customLocation)) {
            resetClimateZone();
        }
        if (myZone != null) {
            setMyClimateZone(myZone.zoneId);
        }
    }


    /**
     * Compares both coordinates as strings rounded by DecimalFormat to at most six decimals. For
     * example, latitudes 5.1234564 and 5.1234561 both format as 5.123456 and count as equal. A
     * null argument gives false.
     */
    private boolean isSameLocation(Location location1, Location location2) {
        boolean isSame = false;
        if (location1 == null || location2 == null) {
            return isSame;
        }

        DecimalFormat df = new DecimalFormat("#.######");
        String lat1 = df.format(location1.getLatitude());
        String lng1 = df.format(location1.getLongitude());
        String lat2 = df.format(location2.getLatitude());
        String lng2 = df.format(location2.getLongitude());
        isSame = lat1.equals(lat2) && lng1.equals(lng2);
        return isSame;
    }

    /**
     * All three states turn the my-location layer off, and only device mode keeps the my-location
     * button enabled. The floating button shows outside edit mode, while the confirm button and
     * the marker image view show only in edit mode.
     */
    private void updateUI() {
        switch (mapState) {
            case DisplayDeviceLocation:
                if (mMap != null) {
                    mMap.setMyLocationEnabled(false);
                    mMap.getUiSettings().setMyLocationButtonEnabled(true);
                }

                extendedFloatingActionButton.setVisibility(View.VISIBLE);
                btnConfirmCustomLocation.setVisibility(View.GONE);
                marker.setVisibility(View.GONE);
                break;
            case DisplayCustomLocation:
                if (mMap != null) {
                    mMap.setMyLocationEnabled(false);
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);
                }

                extendedFloatingActionButton.setVisibility(View.VISIBLE);
                btnConfirmCustomLocation.setVisibility(View.GONE);
                marker.setVisibility(View.GONE);
                break;
            case EditingCustomLocation:
                if (mMap != null) {
                    mMap.setMyLocationEnabled(false);
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);
                }

                extendedFloatingActionButton.setVisibility(View.GONE);
                btnConfirmCustomLocation.setVisibility(View.VISIBLE);
                marker.setVisibility(View.VISIBLE);
                // The placed map marker is removed, so only the marker image view is shown while a
                // point is being chosen.
                clearMarkers();
                break;
            default:
        }
    }

    private void clearMarkers() {
        if (mMap != null && customMarker != null) {
            customMarker.remove();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Builds a Location with the provider name gps from a LatLng; a null input gives null.
     */
    private Location latLngToLocation(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        Location locationX = new Location("gps");
        locationX.setLongitude(latLng.longitude);
        locationX.setLatitude(latLng.latitude);
        return locationX;
    }

    /**
     * Called while saving; it reuses the start-up dialog with a saving message.
     */
    @Override
    public void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.saving_data));
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Replaces an open sheet with the no-internet dialog; when no sheet has ever been created,
     * nothing is shown.
     */
    @Override
    public void showNoNetworkAvailableError() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = UserInterfaceUtil.createNoInternetDialog(this, () -> bottomSheetDialog.dismiss());
            bottomSheetDialog.show();
        }
    }

    /**
     * Keeps the profile for confirmChanges; the image file lookup here is only logged.
     */
    @Override
    public void showUserProfile(User user1) {
        this.user = user1;
        Timber.e("user => %s", user == null ? "null" : user.toString());
        if (user == null) {
            return;
        }
        String imageUrl = user.getImageUrl();
        File file = null;
        if (!StringUtils.isBlank(imageUrl)) {
            file = mediaUtil.getFileOnlyIfExists(imageUrl);
        }
        Timber.e("image file name => %s", file == null ? "null" : file.toString());
    }

    @Override
    public void showImpactZoneUpdateError(String error) {
        Toasty.error(ClimateMapActivity.this, getString(R.string.unable_to_update_climate_zone)).show();
    }

    /**
     * Finishes half a second after the success toast, so a saved change leaves the screen.
     */
    @Override
    public void showImpactZoneUpdateSuccess() {
        Toasty.success(ClimateMapActivity.this, getString(R.string.impact_zone_updated_successfully)).show();
        new Handler().postDelayed(this::finish, 500);
    }

    /**
     * Leaves at once when the stored zone and level match the baselines, and otherwise asks
     * whether to save or discard. For example, a baseline zone of 2 and a stored zone of 3 after
     * confirming a custom location opens the dialog.
     */
    @Override
    public void onBackPressed() {
        int climateImpactZone = prefManager.getClimateImpactZone();
        int adaptationLevel = prefManager.getAdaptationLevel();
        boolean climateZoneChanged = climateImpactZone != initialClimateZone;
        boolean adaptationChanged = adaptationLevel != initialAdaptationLevel;
        if (!climateZoneChanged && !adaptationChanged) {
            super.onBackPressed();
        } else {
            confirmChanges();
        }
    }

    private void confirmChanges() {
        confirmDialog = UserInterfaceUtil.createActionConfirmationAlertDialog(this, new SpannableString(getString(R.string.impact_zone_has_changed)), getString(R.string.mde_save), getString(R.string.discard), new UserInterfaceUtil.ActionConfirmationCallback() {
            @Override
            public void onPositiveButtonClicked() {
                confirmDialog.dismiss();
                // Without a loaded profile nothing is saved, and the error toast is shown.
                if (user == null) {
                    showImpactZoneUpdateError(null);
                    return;
                }
                String imageUrl = user.getImageUrl();
                File file = null;
                if (!StringUtils.isBlank(imageUrl)) {
                    file = mediaUtil.getFileOnlyIfExists(imageUrl);
                }
                // A missing phone number is taken from preferences with the plus sign removed, so
                // +123 becomes 123.
                if (user.getPhoneNumber() == null || user.getPhoneNumber().isEmpty()) {
                    user.setPhoneNumber(prefManager.getUserPhoneNumber().replace("+", ""));
                }
                // The zone and level sent come from prefManager.getUser(), while the name, email
                // and phone come from the loaded profile.
                presenter.saveProfile(file, user.getFullName(), user.getEmail(), user.getPhoneNumber(), prefManager.getUser().getAdaptationLevel(), prefManager.getUser().getClimateImpactZone(), user.isPhoneNumberVerified(), prefManager.getCountryISOCode());

            }

            // Discarding writes the baseline zone and level back to preferences and closes without
            // saving.
            @Override
            public void onNegativeButtonClicked() {
                confirmDialog.dismiss();
                setMyClimateZone(initialClimateZone);
                setMyAdaptationLevel(initialAdaptationLevel);
                // initialLocation is set only when the first drawn location was a custom location
                // inside a zone.
                // Otherwise it is null, and discarding clears any saved custom location.
                prefManager.setClimateMapCustomLocation(initialLocation);
                finish();
            }
        });
        confirmDialog.show();
    }

    /**
     * Stops fused updates and drops the pending timeout, so neither calls back into a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        cancelLocationTimeout();
    }
}
