/*
 * Collects GPS coordinates as the answer to one survey question and keeps them in a list of
 * "latitude,longitude,..." strings that is stored as a JSON array. onCreateView loads the
 * question's map type and accuracy limit from the Database and starts GPS updates, or asks for
 * location permission first. onResume starts MapService, registers three in-app broadcast
 * receivers and reloads the stored answer. Points are read from MapService.location, either one
 * per button press or on a repeating timer, and only if the accuracy limit accepts them. The
 * receivers save, validate and reply to the host, replace the list with coordinates sent from
 * elsewhere, and onPause unregisters them and stops the timer and GPS updates.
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
import android.content.res.Resources;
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
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.material.textfield.TextInputLayout;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CoordinatesAdapter;
import com.jalmevio.surveys.model.FlaggedResponse;
import com.jalmevio.surveys.model.JustNote;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.service.MapService;
import com.jalmevio.surveys.ui.fragment.BaseFragment;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Implements LocationListener for GPS updates that refresh only the accuracy and satellite labels,
 * and the GoogleApiClient callbacks used by the location settings check. The map type decides how
 * points are kept and what is measured: 1 keeps a single point, 2 needs at least two points and
 * shows the path distance, and 3 needs at least three points and shows the enclosed area.
 */
public class MapListFragment extends BaseFragment implements View.OnClickListener, LocationListener,
                                                             GoogleApiClient.ConnectionCallbacks,
                                                             GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built on first use in callLocationsCheckDialog and disconnected in onDetach.
     */
    GoogleApiClient apiClient;
    Vibrator        vibrator;
    TextView        screenTxt, satellitesTxt, areaTxt, accuracyTxt, header;
    ImageView       mappingImg, startAutoMappingImg, stopAutoMappingImg, undoImg;
    RelativeLayout  mappingBtn, startAutoMapping, stopAutoMapping, undo;
    Resources       resources;
    Question        question;
    CoordinatesAdapter adapter;
    ListView           listView;
    /**
     * Answer entries, each of the form "lat,lng,<locationToString output>". setOldData,
     * setOldFlaggedData and UpdateCoordinatesBroadcast replace the whole list rather than adding
     * to it, so any code holding the old reference sees stale data.
     */
    ArrayList<String>  cordinatesList;
    Database           db;
    /**
     * mapType and mapAccuracy come from the question in onCreateView. A mapAccuracy of 0 or less
     * accepts every fix; a positive value is the largest accepted Location accuracy in metres.
     */
    int                position, mapType, mapAccuracy, surveyId, respondentId, questionId,
                       satellites;
    /**
     * Last accuracy shown; stays null until MapService reports one.
     */
    Float accuracy = null;
    SaveOnDoneBroadcast saveOnDoneBroadcast;
    /**
     * Set by validated and lengthValidated to the message for the current map type, and shown in
     * toasts by SaveOnDoneBroadcast.
     */
    String              errorText = "";
    Response            oldResponse;
    FlaggedResponse     oldFlaggedResponse;
    /**
     * hasOld becomes true once a stored answer is loaded or written, so saveResponse updates the
     * row instead of inserting another. fromPreview only picks the "type" extra in
     * saveJustificationNote.
     */
    boolean             hasOld = false, fromPreview = false;
    int     selectedIndex = 0;
    boolean isFirst = true;
    /**
     * Kept so the previous toast can be cancelled before a new one is shown, which stops long
     * toasts from queueing during auto mapping.
     */
    Toast   accuracyExceeded;

    SaveDataBroadcast         saveBroadcast;
    UpdateCoordinatesBroadcast updateCoordinatesBroadcast;
    SharedPreferences          prefs;
    SharedPreferences.Editor   edit;
    LocationManager            locationManager;

    /**
     * Read once in onCreateView; both default to true.
     */
    boolean showSatellitePref, showAccuracyPref;

    /**
     * Created again by each startAutoMapping call; stopAutoMapping and onPause remove the runnable
     * from it.
     */
    private Handler  handler;
    /**
     * Left unchanged by onPause, so onResume can restart the timer after the fragment comes back.
     */
    boolean          autoMappingRunning = false;
    /**
     * Passed as the mode to locationToString; nothing in this class changes it.
     */
    String           mappingMode     = "manual";
    /**
     * A single shared instance, so removeCallbacks in stopAutoMapping and onPause can find it.
     * Each run may add a point or, if accuracy is too poor, open the rejection dialog.
     */
    Runnable         runnable        = new Runnable() {
        @Override
        public void run() {
            setSelectedPoint();
            // Auto mapping repeats itself: after the first run, which startAutoMapping posts 1000
            // ms after the start, a point is attempted every 5000 ms until stopAutoMapping or
            // onPause removes this runnable.
            handler.postDelayed(this, 5000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checks the type of the current default handler, so creating the fragment again keeps the
        // handler that is already installed instead of replacing it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(requireActivity()));
        }

        // edit is kept for deleteStringPrefs, which uses it to record that the one-time cleanup
        // has run.
        prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        edit = prefs.edit();

    }

    @Override
    protected void onPermissionGranted() {
        // Reached after the permission flow started in onCreateView succeeds, and does the same
        // thing that path does when permission is already held.
        reQuestUpdates();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nq_map_list_layout, container, false);
        // tf is the inherited typeface field; the labels and the justification dialog also use it.
        tf = Typeface.createFromAsset(requireActivity().getAssets(), "font/inter_regular.ttf");
        vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
        resources = getResources();
        cordinatesList = new ArrayList<>();
        screenTxt = (TextView) view.findViewById(R.id.screen_size);
        listView = (ListView) view.findViewById(R.id.list);
        areaTxt = (TextView) view.findViewById(R.id.tvAreaOfMaps);
        accuracyTxt = (TextView) view.findViewById(R.id.accuracy);
        satellitesTxt = (TextView) view.findViewById(R.id.satellites);
        header = (TextView) view.findViewById(R.id.header);
        header.setText(Html.fromHtml("<u>" + resources.getString(R.string.map_coordinates) + "</u>"));
        areaTxt.setTypeface(tf);
        accuracyTxt.setTypeface(tf);
        satellitesTxt.setTypeface(tf);
        header.setTypeface(tf);

        mappingImg = (ImageView) view.findViewById(R.id.manual_mapping);
        startAutoMappingImg = (ImageView) view.findViewById(R.id.start_auto_mapping);
        stopAutoMappingImg = (ImageView) view.findViewById(R.id.stop_auto_mapping);
        undoImg = (ImageView) view.findViewById(R.id.undo);
        Drawable mapImage = getResources().getDrawable(R.drawable.manual);
        Drawable startImage = getResources().getDrawable(R.mipmap.ic_auto_start);
        Drawable stopImage = getResources().getDrawable(R.mipmap.ic_auto_stop);
        Drawable undoImage = getResources().getDrawable(R.drawable.undo);

        // Tints each icon white so it shows on the accent circle set as its button background
        // below.
        mapImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        startImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        stopImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        undoImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        mappingImg.setImageDrawable(mapImage);
        startAutoMappingImg.setImageDrawable(startImage);
        stopAutoMappingImg.setImageDrawable(stopImage);
        undoImg.setImageDrawable(undoImage);

        mappingBtn = (RelativeLayout) view.findViewById(R.id.manual_mapping_layout);
        startAutoMapping = (RelativeLayout) view.findViewById(R.id.start_auto_mapping_layout);
        stopAutoMapping = (RelativeLayout) view.findViewById(R.id.stop_auto_mapping_layout);
        undo = (RelativeLayout) view.findViewById(R.id.undo_layout);
        // Each button gets its own circle drawable from a new ThemeSwitcher.
        mappingBtn.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setCircleAccent());
        startAutoMapping.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setCircleAccent());
        stopAutoMapping.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setCircleAccent());
        undo.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setCircleAccent());
        undo.setOnClickListener(this);
        mappingBtn.setOnClickListener(this);
        startAutoMapping.setOnClickListener(this);
        stopAutoMapping.setOnClickListener(this);

        // One-time cleanup: SharedPreferences.getBoolean throws ClassCastException when the key
        // holds a String, so String values of the two flags must be removed before they are read
        // just below.
        if (!prefs.getBoolean("string_prefs_deleted", false)) {
            deleteStringPrefs();
        }

        showSatellitePref = prefs.getBoolean("show_satellite", true);
        showAccuracyPref = prefs.getBoolean("show_accuracy", true);
        // getInt returns 0 for a missing key, so a missing question_id loads question 0.
        position = getArguments().getInt("position");
        respondentId = getArguments().getInt("respondent_id");
        surveyId = getArguments().getInt("survey_id");
        questionId = getArguments().getInt("question_id", 0);
        fromFlag = getArguments().getBoolean("flag", false);

        // The database is opened only around each access and closed straight after; the other
        // methods follow the same pattern.
        db = new Database(requireActivity());
        db.open();
        question = db.getQuestion(questionId);
        mapType = question.getLocationType();
        mapAccuracy = question.getMapAccuracy();
        db.close();

        // A failure here is logged and the screen carries on.
        try {
            MapsInitializer.initialize(requireActivity().getApplicationContext());
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
        // Shows MapService's latest readings before the first GPS callback arrives.
        setAccuracy();
        setSatellitesCount();

        // The list was created empty a few lines up, so this hides undo; onResume reloads the list
        // and sets the button again.
        if (cordinatesList != null && cordinatesList.size() > 0) {
            undo.setVisibility(View.VISIBLE);
        } else {
            undo.setVisibility(View.GONE);
        }

        // Either permission is enough to skip the rationale. Without both,
        // customPermissionRationale asks the user, and onPermissionGranted starts updates later.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED) {
            customPermissionRationale(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                                      R.string.location_perm_title, R.string.location_perm_body);
        } else {
            reQuestUpdates();
        }

        return view;
    }

    /**
     * A minimum time and distance of 0 make every GPS fix call onLocationChanged. Points
     * themselves are read from MapService.location, not from these updates.
     */
    private void reQuestUpdates() {
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, MapListFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MapService.destroy in onPause, so the service runs only while this fragment
        // is resumed.
        MapService.startForeground(requireActivity());
        saveBroadcast = new SaveDataBroadcast();
        saveOnDoneBroadcast = new SaveOnDoneBroadcast();
        updateCoordinatesBroadcast = new UpdateCoordinatesBroadcast();
        // Registered here and unregistered in onPause. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps from reaching these receivers.
        requireActivity().registerReceiver(saveBroadcast, new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_RECEIVER_BROADCAST"),
                                       Context.RECEIVER_NOT_EXPORTED);
        requireActivity().registerReceiver(saveOnDoneBroadcast, new IntentFilter("com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_BROADCAST_ACTION"),
                                       Context.RECEIVER_NOT_EXPORTED);
        requireActivity().registerReceiver(updateCoordinatesBroadcast, new IntentFilter("com.jalmevio.surveys.UPDATE_COORDINATES_BROADCAST"),
                                       Context.RECEIVER_NOT_EXPORTED);

        // Replaces the in-memory list with the stored answer on every resume. Points added before
        // pausing remain only if onPause saved them.
        if (fromFlag) {
            setOldFlaggedData();
        } else {
            setOldData();
        }

        // locationManager is set only by reQuestUpdates, so updates are not requested here before
        // the permission flow has granted access.
        if (locationManager != null) {
            reQuestUpdates();
        }
        // Restarts the timer that onPause removed.
        if (autoMappingRunning) {
            startAutoMapping();
        }

        if (cordinatesList != null && cordinatesList.size() > 0) {
            undo.setVisibility(View.VISIBLE);
        } else {
            undo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        try {
            // abruptDestroy is cleared by every save and by both save broadcasts. If it is still
            // set, the host has not asked for a save, so the list is saved here to keep the
            // points.
            if (abruptDestroy) {
                if (fromFlag) {
                    saveFlaggedResponse();
                } else {
                    saveResponse();
                }
            }

            // Has its own try block, so a failure there is logged without skipping the rest of
            // this method.
            unregisterBroadcast();
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(MapListFragment.this);
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        // Stops the service started in onResume.
        MapService.destroy();
        super.onPause();
    }

    @Override
    public void onDetach() {
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Manual adds one point. Start hides the manual and start buttons and shows stop; stop
        // restores them; undo drops the last point.
        if (v.getId() == R.id.manual_mapping_layout) {
            setSelectedPoint();
        } else if (v.getId() == R.id.start_auto_mapping_layout) {
            mappingBtn.setVisibility(View.GONE);
            startAutoMapping.setVisibility(View.GONE);
            stopAutoMapping.setVisibility(View.VISIBLE);
            startAutoMapping();
        } else if (v.getId() == R.id.stop_auto_mapping_layout) {
            stopAutoMapping.setVisibility(View.GONE);
            startAutoMapping.setVisibility(View.VISIBLE);
            mappingBtn.setVisibility(View.VISIBLE);
            stopAutoMapping();
        } else if (v.getId() == R.id.undo_layout) {
            removeLastPoint();
        }
    }

    /**
     * The first attempt comes after 1000 ms, then the runnable posts itself every 5000 ms. The new
     * Handler uses the calling thread's looper, which is the UI thread when called from onClick or
     * onResume.
     */
    public void startAutoMapping() {
        autoMappingRunning = true;
        handler = new Handler();
        handler.postDelayed(runnable, 1000);
        Log.d("Survey", "--------------------AUTO MAPPING STARTED--------------------");
    }

    /**
     * removeCallbacksAndMessages(null) clears everything posted to this handler. The vibrator is
     * cancelled so a rejection buzz stops at once.
     */
    public void stopAutoMapping() {
        autoMappingRunning = false;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            handler.removeMessages(0);
        }

        if (vibrator != null) {
            vibrator.cancel();
        }
        Log.d("Survey", "--------------------AUTO MAPPING STOPPED--------------------");
    }

    /**
     * The given location is not used; both labels read MapService's values instead.
     */
    @Override
    public void onLocationChanged(Location location) {
        setAccuracy();
        setSatellitesCount();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        // When GPS is switched off, the user is asked to turn location back on.
        callLocationsCheckDialog();
    }

    /**
     * Builds the client once and reuses it. The settings check uses a high-accuracy request; only
     * RESOLUTION_REQUIRED is handled, by opening the system dialog, and every other status code
     * does nothing.
     */
    public void callLocationsCheckDialog() {
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(requireActivity()).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }
        apiClient.connect();

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setFastestInterval(300);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(
                locationRequest);

        // Marks location as required for the app to continue, which changes the buttons the
        // settings dialog offers.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            result1.getLocationSettingsStates();
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                    try {
                        // Request code 1; the outcome is delivered to the activity, not to this
                        // fragment.
                        status.startResolutionForResult(requireActivity(), 1);
                    } catch (IntentSender.SendIntentException e) {
                        StaticVariables.saveErrorLogs(e);
                    }

                    break;
            }
        });
    }

    /**
     * The connection is used only for the settings check, so no connection callback needs to act.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Builds the point text from the latest MapService fix, for example "12.5,-7.25," followed by
     * the locationToString output, and tests the fix's accuracy. An accepted point replaces the
     * list for type 1 or is appended otherwise, then the list view and the area or distance label
     * are refreshed. A rejected point opens the dialog and is not added. A null fix only shows a
     * toast.
     */
    public void setSelectedPoint() {
        Location loc = MapService.location;
        if (loc == null) {
            Toast.makeText(requireActivity(), resources.getString(R.string.no_point_obtained), Toast.LENGTH_LONG).show();
        } else {
            String point = loc.getLatitude() + "," + loc.getLongitude() + "," + locationToString(loc, mappingMode);
            if (isAccuracyAccepted(loc)) {
                if (mapType == 1) {
                    cordinatesList.clear();
                    cordinatesList.add(point);
                } else {
                    cordinatesList.add(point);
                }
                // A new adapter is set on every change instead of updating the old one in place.
                adapter = new CoordinatesAdapter(requireActivity(), cordinatesList);
                listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Waits 100 ms so the list can lay out the new adapter before it scrolls to the
                // last row.
                new Handler().postDelayed(() -> listView.setSelection(adapter.getCount() - 1), 100);

                if (mapType == 3) {
                    getAndDisplayArea();
                } else if (mapType == 2) {
                    getAndDisplayPathDistance();
                }
            } else {
                showAccuracyPointExceededDialog();
                isFirst = false;
            }
        }
        // Undo is shown only while there is at least one point.
        if (cordinatesList != null && cordinatesList.size() > 0) {
            undo.setVisibility(View.VISIBLE);
        } else {
            undo.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing on an empty list. Every type other than 3 recomputes the distance. For type 1,
     * removing the only point leaves 0 entries, which is fewer than 2, so the label is hidden.
     */
    public void removeLastPoint() {
        if (cordinatesList != null && cordinatesList.size() > 0) {
            cordinatesList.remove(cordinatesList.size() - 1);
            if (mapType == 3) {
                getAndDisplayArea();
            } else {
                getAndDisplayPathDistance();
            }
            adapter = new CoordinatesAdapter(requireActivity(), cordinatesList);
            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            new Handler().postDelayed(() -> listView.setSelection(adapter.getCount() - 1), 100);
        }

        if (cordinatesList != null && cordinatesList.size() > 0) {
            undo.setVisibility(View.VISIBLE);
        } else {
            undo.setVisibility(View.GONE);
        }
    }

    /**
     * A null accuracy leaves the label as it was.
     */
    public void setAccuracy() {
        accuracy = MapService.accuracy;
        if (accuracy != null) {
            if (showAccuracyPref) {
                accuracyTxt.setVisibility(View.VISIBLE);
                accuracyTxt.setText(resources.getString(R.string.accuracy) + ": " + accuracy + "m");
            } else {
                accuracyTxt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The count is shown even when it is 0.
     */
    public void setSatellitesCount() {
        satellites = MapService.satellites;
        if (showSatellitePref) {
            satellitesTxt.setVisibility(View.VISIBLE);
            satellitesTxt.setText(resources.getString(R.string.no_of_satellites) + ": " + satellites);
        } else {
            satellitesTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Needs at least three points. Coordinates are converted to UTM before the polygon area is
     * taken in square metres. For example, 10000 m² gives 2.47105 acres, and 2.47105 × 0.404686 ≈
     * 1.0 hectare. toPlainString avoids scientific notation: a value of 1.0E-4 prints as
     * "0.00010".
     */
    public void getAndDisplayArea() {
        if (cordinatesList != null && cordinatesList.size() > 2) {
            new StaticVariables(requireActivity());
            double sqMeterArea = StaticVariables.areaOfIregularPolygon(StaticVariables.getLatLongToUTM(cordinatesList));

            // square metres to acres
            double res = sqMeterArea * 0.000247105;
            areaTxt.setVisibility(View.VISIBLE);
            String area = resources.getString(R.string.area) + ": " +
                    BigDecimal.valueOf(res).toPlainString()
                    + " " + resources.getString(R.string.acres) + "\n" + resources.getString(R.string.area) + ": " +
                    BigDecimal.valueOf(res * 0.404686).toPlainString()
                    + " " + resources.getString(R.string.hectares);

            areaTxt.setText(area);
        } else {
            areaTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the normal stored answer for this respondent and question and parses it as a JSON
     * array of strings. On a parse or database error the failure is logged, the database is
     * closed, and the list keeps whatever was read before the error. An empty list leaves the list
     * view's current adapter in place.
     */
    public void setOldData() {
        try {
            cordinatesList = new ArrayList<>();
            db.open();
            oldResponse = db.getResponse(respondentId, questionId, false);
            if (oldResponse != null) {
                hasOld = true;
                String ans = oldResponse.getReponseValue();
                JSONArray array = new JSONArray(ans);
                for (int i = 0; i < array.length(); i++) {
                    cordinatesList.add(array.getString(i));
                }
            }
            if (cordinatesList.size() > 0) {
                adapter = new CoordinatesAdapter(requireActivity(), cordinatesList);
                listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                new Handler().postDelayed(() -> listView.setSelection(adapter.getCount() - 1), 100);
                if (cordinatesList.size() > 0) {
                    if (mapType == 3) {
                        getAndDisplayArea();
                    } else if (mapType == 2) {
                        getAndDisplayPathDistance();
                    }
                }
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
            db.close();
        }
    }

    /**
     * The flagged answer is looked up by the question's server id rather than the local
     * questionId. Unlike setOldData, the adapter is reset whenever a stored answer exists, even if
     * its array is empty.
     */
    public void setOldFlaggedData() {
        try {
            cordinatesList = new ArrayList<>();
            db.open();
            oldFlaggedResponse = db.getFlaggedResponse(respondentId, surveyId, question.getServerId());
            if (oldFlaggedResponse != null) {
                hasOld = true;

                String ans = oldFlaggedResponse.getResponseValue();
                JSONArray array = new JSONArray(ans);
                for (int i = 0; i < array.length(); i++) {
                    cordinatesList.add(array.getString(i));
                }

                adapter = new CoordinatesAdapter(requireActivity(), cordinatesList);
                listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                new Handler().postDelayed(() -> listView.setSelection(adapter.getCount() - 1), 100);

                if (array.length() > 0) {
                    if (mapType == 3) {
                        getAndDisplayArea();
                    } else if (mapType == 2) {
                        getAndDisplayPathDistance();
                    }
                }
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
            db.close();
        }
    }

    /**
     * Serialises the list as a JSON array, for example ["12.5,-7.25,...","12.6,-7.2,..."]. An
     * existing row is updated by its id. Otherwise a row is inserted and read back, so the next
     * save updates it. Clearing abruptDestroy keeps onPause from saving the same data again.
     */
    public void saveResponse() {
        db.open();
        String ans = new JSONArray(cordinatesList).toString();
        if (hasOld && oldResponse != null) {
            db.updateResponse(oldResponse.getId(), ans, null, 0);
        } else {
            db.saveResponse(surveyId, respondentId, questionId, 0, ans, question.getQuestionType(), 0, 0, question.getCompliance(), "",
                            0, 0, "", 1, 0, "", 0, 0);
            oldResponse = db.getResponse(respondentId, questionId, false);
        }

        hasOld = true;
        abruptDestroy = false;
        db.close();
    }

    /**
     * Inserts with the local questionId but reads back by server id, matching the lookup in
     * setOldFlaggedData. Later saves update the row by its response id.
     */
    public void saveFlaggedResponse() {
        db.open();
        String ans = new JSONArray(cordinatesList).toString();
        if (oldFlaggedResponse == null) {
            db.saveFlaggedResponse(surveyId, respondentId, questionId, 0, ans, question.getQuestionType());
            oldFlaggedResponse = db.getFlaggedResponse(respondentId, surveyId, question.getServerId());
        } else {
            db.updateFlaggedQuestionResponse(ans, questionId, oldFlaggedResponse.getResponseId());
        }

        abruptDestroy = false;
        hasOld = true;
        db.close();
    }

    /**
     * Exceptions, such as one from a receiver that is not registered, are logged rather than
     * thrown.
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

    /**
     * Minimum counts are 1, 2 and 3 points for types 1, 2 and 3. errorText is set to the matching
     * message even when the check passes. Any other type returns false and leaves errorText as it
     * was.
     */
    public boolean validated() {
        boolean valid = false;
        if (mapType == 1) {
            if (cordinatesList.size() > 0) {
                valid = true;
            }
            errorText = " " + requireActivity().getResources().getString(R.string.point_validation_msg);
        } else if (mapType == 2) {
            if (cordinatesList.size() > 1) {
                valid = true;
            }
            errorText = " " + requireActivity().getResources().getString(R.string.path_validation_msg);
        } else if (mapType == 3) {
            if (cordinatesList.size() > 2) {
                valid = true;
            }
            errorText = " " + requireActivity().getResources().getString(R.string.polygon_validation_msg);
        }

        return valid;
    }

    /**
     * Same thresholds as validated but with the second set of messages; SaveOnDoneBroadcast calls
     * it only when the list is not empty.
     */
    public boolean lengthValidated() {
        boolean valid = false;
        if (mapType == 1) {
            if (cordinatesList.size() > 0) {
                valid = true;
            }
            errorText = " " + requireActivity().getResources().getString(R.string.point_validation_msg_2);
        } else if (mapType == 2) {
            if (cordinatesList.size() > 1) {
                valid = true;
            }
            errorText = " " + requireActivity().getResources().getString(R.string.path_validation_msg_2);
        } else if (mapType == 3) {
            if (cordinatesList.size() > 2) {
                valid = true;
            }
            errorText = " " + requireActivity().getResources().getString(R.string.polygon_validation_msg_2);
        }

        return valid;
    }

    /**
     * Also shows the candidate's accuracy on the label. With mapAccuracy 10, a fix of 12.3 m is
     * rejected with a one-second vibration, while 10.0 m passes because only a larger value fails.
     */
    public boolean isAccuracyAccepted(Location loc) {
        accuracy = loc.getAccuracy();
        if (accuracy != null) {
            if (showAccuracyPref) {
                accuracyTxt.setVisibility(View.VISIBLE);
                accuracyTxt.setText(resources.getString(R.string.accuracy) + ": " + loc.getAccuracy() + "m");
            } else {
                accuracyTxt.setVisibility(View.GONE);
            }
        }
        if (mapAccuracy == 0) {
            return true;
        } else {
            if (mapAccuracy > 0) {
                if (accuracy > mapAccuracy) {
                    Vibrator v = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(1000);
                    return false;
                } else {
                    return true;
                }
            }
            return true;
        }
    }

    public void showAccuracyPointExceededDialog() {
        // builder and dialog are inherited fields, so this replaces any dialog they held before.
        builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        builder.setTitle(resources.getString(R.string.gps_low_title));
        builder.setMessage(resources.getString(R.string.gps_low_msg) + " " + mapAccuracy + resources.getString(R.string.gps_low_msg1));
        builder.setCancelable(true);

        builder.setPositiveButton(resources.getString(R.string.ok), (dialog, which) -> dialog.dismiss());
        dialog = builder.create();
        dialog.show();
        // The dialog gets a fixed size only when the layout's screen_size text is "2" or "3";
        // otherwise it keeps its default size.
        if (screenTxt.getText().toString().contentEquals("2")) {
            dialog.getWindow().setLayout(dpToPx(420), dpToPx(195));
        } else if (screenTxt.getText().toString().contentEquals("3")) {
            dialog.getWindow().setLayout(dpToPx(570), dpToPx(280));
        }
    }

    /**
     * Cancels the previous toast first, then shows the new one centred.
     */
    public void showAccuracyPointExceededToast(String message) {
        if (accuracyExceeded != null) {
            accuracyExceeded.cancel();
        }

        accuracyExceeded = Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG);
        accuracyExceeded.setGravity(Gravity.CENTER, 0, 0);
        accuracyExceeded.show();
    }

    /**
     * Called after UpdateCoordinatesBroadcast has replaced the list. An empty list leaves the list
     * view and labels unchanged.
     */
    public void displayMapFromBackground() {
        if (cordinatesList != null && cordinatesList.size() > 0) {
            adapter = new CoordinatesAdapter(requireActivity(), cordinatesList);
            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            new Handler().postDelayed(() -> listView.setSelection(adapter.getCount() - 1), 100);

            if (cordinatesList.size() > 0) {
                if (mapType == 3) {
                    getAndDisplayArea();
                } else if (mapType == 2) {
                    getAndDisplayPathDistance();
                }
            }
        }
    }

    /**
     * Save requires a non-empty reason: it clears the field's focus, stores the note and closes
     * the dialog. An empty reason shows an error on the input layout, and the dialog stays open.
     */
    public void showJustificationNoteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), new ThemeSwitcher(requireActivity()).setAlertDialogTheme());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.justification_note_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
        TextView header = (TextView) view.findViewById(R.id.header);
        EditText reason = (EditText) view.findViewById(R.id.reason);
        TextInputLayout error = (TextInputLayout) view.findViewById(R.id.answer_til);
        TextView description = (TextView) view.findViewById(R.id.description);
        TextView note = (TextView) view.findViewById(R.id.note);
        Button save = (Button) view.findViewById(R.id.save);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setTextColor(new ThemeSwitcher(requireActivity()).setColorAccent());
        save.setBackgroundDrawable(new ThemeSwitcher(requireActivity()).setButtonColorAccent());
        header.setTypeface(tf, Typeface.BOLD);
        reason.setTypeface(tf);
        description.setTypeface(tf);
        save.setTypeface(tf);
        note.setTypeface(tf);
        cancel.setTypeface(tf);

        cancel.setOnClickListener(v -> dialog.dismiss());
        save.setOnClickListener(v -> {
            String result = reason.getText().toString();
            if (!result.isEmpty()) {
                if (reason.isFocused()) {
                    reason.clearFocus();
                }

                saveJustificationNote(result);
                dialog.dismiss();
            } else {
                error.setError(requireActivity().getResources().getString(R.string.just_note_error_msg));
            }
        });
    }

    /**
     * Only a successful save shows the toast and sends QUESTIONS_BROADCAST with this question's
     * position and "preview" or "question" as the type.
     */
    public void saveJustificationNote(String note) {
        db.open();
        boolean result = db.saveJustificationNote(surveyId, respondentId, questionId, note, 0, 0, 0);
        db.close();
        if (result) {
            Toast.makeText(requireActivity(), requireActivity().getResources().getString(R.string.just_note_saved), Toast.LENGTH_LONG).show();
            Intent intent = new Intent("com.jalmevio.surveys.QUESTIONS_BROADCAST");
            intent.putExtra("position", position);
            intent.putExtra("type", fromPreview ? "preview" : "question");
            requireActivity().sendBroadcast(intent);
        }
    }

    /**
     * Removals use their own editors. The flag is written through the shared edit, so onCreateView
     * skips this method afterwards.
     */
    public void deleteStringPrefs() {
        if (prefs.getAll().get("show_satellite") instanceof String) {
            prefs.edit().remove("show_satellite").apply();
        }
        if (prefs.getAll().get("show_accuracy") instanceof String) {
            prefs.edit().remove("show_accuracy").apply();
        }
        edit.putBoolean("string_prefs_deleted", true);
        edit.apply();
    }

    /**
     * Fewer than two points hides the label. The distance is rounded to at most two decimals with
     * US formatting, so the decimal point is always "." and parseDouble can read it back. Grouping
     * is off, so 1234.567 becomes "1234.57", not "1,234.57". Concatenation then prints the double,
     * so 12 shows as "12.0".
     */
    public void getAndDisplayPathDistance() {
        if (cordinatesList != null && cordinatesList.size() < 2) {
            areaTxt.setVisibility(View.GONE);
        } else {
            double result = StaticVariables.getDistanceOfPath(cordinatesList);
            // Fixed locale so the formatted value can be parsed back as a double
            NumberFormat format = DecimalFormat.getInstance(Locale.US);
            format.setMinimumFractionDigits(0);
            format.setGroupingUsed(false);
            format.setMaximumFractionDigits(2);
            double num = Double.parseDouble(format.format(result));
            areaTxt.setVisibility(View.VISIBLE);
            areaTxt.setText(resources.getString(R.string.distance) + ": " + num + " " + resources.getString(R.string.meters));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Answers the host's request with IN_FRAGMENT_SAVE_ON_DONE_REPLY_BROADCAST_ACTION, carrying
     * "reply". Each received broadcast sends exactly one reply.
     */
    private class SaveOnDoneBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent i = new Intent("com.jalmevio.surveys.IN_FRAGMENT_SAVE_ON_DONE_REPLY_BROADCAST_ACTION");

            String type = intent.getStringExtra("from");

            if (type.contentEquals("done")) {
                // Mandatory question: fewer points than the type's minimum is an error.
                if (question.getMandatory() == 1) { // IF mandatory
                    if (!validated()) {
                        // validation failed
                        Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
                        i.putExtra("reply", "error");
                    } else {
                        if (cordinatesList != null && cordinatesList.size() > 0 && !lengthValidated()) {
                            Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
                            i.putExtra("reply", "error");
                        } else {
                            // Validation successful
                            if (fromFlag) {
                                saveFlaggedResponse();
                            } else {
                                db.open();
                                // A justification note is deleted once a real answer is saved, so
                                // only one of the two is kept.
                                JustNote note = db.getJustNote(questionId, respondentId);

                                if (note != null) {
                                    db.deleteJustNote(questionId, respondentId);
                                }
                                db.close();

                                saveResponse();
                            }
                            i.putExtra("reply", "ok");
                        }
                    }
                } else if (question.getMandatory() == 2) { // JUSTIFICATION NOTE
                    // Justification mode: an answer short of the minimum passes only if a note
                    // already exists. Otherwise the note dialog opens and the reply is an error.
                    if (!validated()) { // IF is not validated
                        db.open();
                        JustNote note = db.getJustNote(questionId, respondentId);
                        db.close();

                        if (note != null) {
                            i.putExtra("reply", "ok");
                        } else {
                            showJustificationNoteDialog();
                            i.putExtra("reply", "error");
                        }
                    } else {
                        if (cordinatesList != null && cordinatesList.size() > 0 && !lengthValidated()) {
                            Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
                            i.putExtra("reply", "error");
                        } else {
                            // Validation successful
                            if (fromFlag) {
                                saveFlaggedResponse();
                            } else {
                                db.open();
                                JustNote note = db.getJustNote(questionId, respondentId);

                                if (note != null) {
                                    db.deleteJustNote(questionId, respondentId);
                                }
                                db.close();

                                saveResponse();
                            }
                            i.putExtra("reply", "ok");
                        }
                    }
                } else {
                    // Optional question: an empty list passes without an answer, but a non-empty
                    // one must meet the minimum. For example, a path with one point is an error.
                    if (cordinatesList != null && cordinatesList.size() > 0 && !lengthValidated()) {
                        Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
                        i.putExtra("reply", "error");
                    } else {
                        if (fromFlag) {
                            saveFlaggedResponse();
                        } else {
                            db.open();
                            JustNote note = db.getJustNote(questionId, respondentId);

                            if (note != null) {
                                db.deleteJustNote(questionId, respondentId);
                            }
                            db.close();

                            saveResponse();
                        }
                        i.putExtra("reply", "ok");
                    }
                }
            } else {
                // Any "from" other than "done": nothing is saved. The reply is "has_data" when the
                // list has points and no non-empty answer is stored, otherwise "no_data".
                if (fromFlag) {
                    if (cordinatesList != null && cordinatesList.size() > 0) {
                        if (oldFlaggedResponse == null || oldFlaggedResponse.getResponseValue().isEmpty()) {
                            Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
                            i.putExtra("reply", "has_data");
                        } else {
                            i.putExtra("reply", "no_data");
                        }
                    } else {
                        i.putExtra("reply", "no_data");
                    }
                } else {
                    if (cordinatesList != null && cordinatesList.size() > 0) {
                        if (oldResponse == null || oldResponse.getReponseValue().isEmpty()) {
                            Toast.makeText(requireActivity(), errorText, Toast.LENGTH_LONG).show();
                            i.putExtra("reply", "has_data");
                        } else {
                            i.putExtra("reply", "no_data");
                        }
                    } else {
                        i.putExtra("reply", "no_data");
                    }
                }
                // Cleared so onPause does not save the unsaved points on this path.
                abruptDestroy = false;
            }

            requireActivity().sendBroadcast(i);
        }
    }

    /**
     * Saves only when "type" is "save", but clears abruptDestroy for any type, so onPause will not
     * save afterwards either.
     */
    private class SaveDataBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");

            if (type.contentEquals("save")) {
                if (fromFlag) {
                    saveFlaggedResponse();
                } else {
                    saveResponse();
                }
            }

            abruptDestroy = false;
        }
    }

    /**
     * Replaces the list with the sender's "coordinates" and shows a toast for a missing fix
     * (is_null) or a rejected one (is_accepted false). For types other than 1, the buttons switch
     * to the state shown while auto mapping runs, with only stop visible.
     */
    private class UpdateCoordinatesBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            cordinatesList = intent.getStringArrayListExtra("coordinates");
            boolean isAccepted = intent.getBooleanExtra("is_accepted", true);
            boolean isNull = intent.getBooleanExtra("is_null", false);

            if (isNull) {
                String msg = resources.getString(R.string.no_point_obtained);
                showAccuracyPointExceededToast(msg);
            } else {
                if (!isAccepted) {
                    String msg = resources.getString(R.string.gps_low_title) +
                                 "\n" +
                                 resources.getString(R.string.gps_low_msg) +
                                 " " +
                                 mapAccuracy +
                                 resources.getString(R.string.gps_low_msg1);
                    showAccuracyPointExceededToast(msg);
                }
            }

            if (mapType != 1) {
                mappingBtn.setVisibility(View.GONE);
                startAutoMapping.setVisibility(View.GONE);
                stopAutoMapping.setVisibility(View.VISIBLE);
            }

            // Redraws the list and the area or distance label from the new list.
            displayMapFromBackground();
            if (cordinatesList != null && cordinatesList.size() > 0) {
                undo.setVisibility(View.VISIBLE);
            } else {
                undo.setVisibility(View.GONE);
            }
        }
    }

}
