/*
 * Shows the GPS answers of a survey's map questions on a Google map. onCreate loads the survey's
 * map questions and requests the map; when it is ready, onMapReady centers it on MapService's
 * stored position and either plots the first question at once, when there are fewer than two, or
 * lets the user pick one from a radio dialog. setQuestionResponses clears the map and hands each
 * stored response to plotResponsesOnMap, which turns its JSON list of "lat,lng" strings into
 * markers and, for two location types, a line or closed shape. While in the foreground, a receiver
 * answers the app-alive broadcast.
 */
package com.jalmevio.surveys.ui.mapactivity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.service.GlobalExceptionHandler;
import com.jalmevio.surveys.service.MapService;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.utility.StaticVariables;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;

public class MapActivity extends BaseActivity implements OnMapReadyCallback, MapActivityContract.MyView {

    /**
     * Set only in onMapReady; all drawing runs from that callback or from the dialog it opens.
     */
    private GoogleMap map = null;

    @Inject
    MapActivityPresenter presenter;
    FloatingActionButton fab;
    int surveyId;
    ArrayList<Question> questions;
    RelativeLayout rootLayout;
    Toolbar toolbar;
    ProgressBar progressBarIndeterminate;
    /**
     * Question whose responses are plotted; set from the dialog's radio selection, or to the first
     * question when there is no choice to make.
     */
    Question selectedQuestion;
    AppAliveBroadcast appAliveBroadcast;

    /**
     * Stored user position used for the first camera move and by the floating button; filled in
     * onMapReady.
     */
    LatLng latLng = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The global handler is installed only if it isn't already the default, so repeated
        // creations don't replace it again.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(handler instanceof GlobalExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new GlobalExceptionHandler(this));
        }

        setContentView(R.layout.map_general_layout);

        DaggerAppComponent.create().inject(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rootLayout = findViewById(R.id.root_layout);
        progressBarIndeterminate = findViewById(R.id.progressBarIndeterminate);
        // The spinner stays visible until a question is plotted or the picker dialog is dismissed.
        progressBarIndeterminate.setVisibility(View.VISIBLE);

        fab = findViewById(R.id.fab);

        SupportMapFragment mapMainMap = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapMainMap);
        // Map setup continues asynchronously in onMapReady.
        mapMainMap.getMapAsync(this);

        // The survey comes from the launching intent, with 1 used when the extra is absent.
        surveyId = getIntent().getIntExtra("survey_id", 1);
        questions = basePresenter.getMapQuestions(surveyId);

        presenter.attachView(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap map) {

        this.map = map;

        // The built-in location button is off; the fab below re-centers on the stored position
        // instead.
        this.map.setMyLocationEnabled(true);
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
        // Position comes from static fields of MapService, not from the map's own location layer.
        latLng = new LatLng(MapService.latitude, MapService.longitude);

        Log.d("Location", latLng.toString());

        CameraUpdate myLocation = CameraUpdateFactory.newLatLngZoom(
                latLng, 14);
        this.map.animateCamera(myLocation);

        //set buildings
        this.map.setBuildingsEnabled(true);
        this.map.setBuildingsEnabled(true);

        this.map.setTrafficEnabled(true);
        // The fab zooms a little closer (15) than the first view (14).
        fab.setOnClickListener(view -> {
            if (latLng != null) {
                this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
        });

        // With two or more questions the user picks one; otherwise the first is plotted with no
        // dialog.
        if (questions.size() > 1) {

            showQuestionsDialog();
        }
        else {
            selectedQuestion = questions.get(0);
            setQuestionResponses();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new receiver is made and registered on each resume and unregistered in onPause, so
        // app-alive broadcasts are answered only while the activity is in the foreground.
        appAliveBroadcast = new AppAliveBroadcast();

        registerReceiver(appAliveBroadcast, new IntentFilter("com.jalmevio.surveys.APP_ALIVE_BROADCAST"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(appAliveBroadcast);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void closeView() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void startNewActivity(Intent intent, boolean destroyCurrent) {

    }

    @Override
    public void positiveButtonClicked() {
    }

    @Override
    public void neutralButtonClicked() {

    }

    @Override
    public void negativeButtonClicked() {
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void showProgress(ProgressDialog progressDialog) {

    }

    /**
     * prepares the questions and adds their titles to the dialog
     */
    public void showQuestionsDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.questions_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(MapActivity.this,
                new ThemeSwitcher(MapActivity.this).setAlertDialogTheme());
        builder.setTitle(getResources().getString(R.string.select_question));
        builder.setView(dialogLayout); // dialog layout here
        int i = 0;
        // Existing views are removed so the group holds only the question buttons added below.
        RadioGroup rg = dialogLayout.findViewById(R.id.radioGroup); // Radio Group
        rg.removeAllViews();
        for (Question question : questions) // for loop to add radio button
        {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_question_item, null);
            radioButton.setText(question.getTitle());
            // Buttons are added at consecutive indexes in list order, so a button's index in the
            // group equals its question's index in questions.
            rg.addView(radioButton, i);
            i++;
        }

        rg.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked button's index maps straight back to the list, e.g. checking the third
            // button selects questions.get(2).
            int selectedQ = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
            selectedQuestion = questions.get(selectedQ);
        });

        // Select plots the chosen question; if no button was checked, selectedQuestion stays null
        // and setQuestionResponses only logs.
        builder.setPositiveButton(getResources().getString(R.string.select), (dialog, which) -> setQuestionResponses());
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        // Any dismissal, whether after Select or Cancel, hides the spinner.
        builder.setOnDismissListener(dialog -> progressBarIndeterminate.setVisibility(View.GONE));
        builder.show();
    }

    /**
     * Plots the responses of the selected question on the map
     */
    public void setQuestionResponses() {
        if (selectedQuestion != null) {

            ArrayList<Response> gpsLocationResponses = basePresenter.geMapQuestionResponses(selectedQuestion.getServerId());

            // Markers and lines of the previously shown question are removed before the new ones
            // are drawn.
            map.clear();
            if (gpsLocationResponses.size() > 0) {
                for (Response response : gpsLocationResponses) {
                    plotResponsesOnMap(response);
                }
            }
            else {
                Toast.makeText(this, getResources().getString(R.string.no_points_available), Toast.LENGTH_LONG).show();
            }
            progressBarIndeterminate.setVisibility(View.GONE);
        }
        else {
            Log.d("Nullpointer $$", "setQuestionResponses: selectedQuestion is problementic");
        }
    }

    /**
     * Draws one response whose value must be a JSON array of "lat,lng" strings, each becoming a
     * blue marker. The marker title is the same respondent's answer to the survey's title question
     * when that is non-empty, else the coordinate string. Location types 2 and 3 also join the
     * points with a green geodesic line; any parsing error is logged and stops the rest of this
     * response.
     */
    public void plotResponsesOnMap(Response response) {
        Question question = selectedQuestion;
        PolylineOptions rectOptions = new PolylineOptions();
        Response keyResponse = basePresenter.getResponse(response.getRespondentId(), basePresenter.getSurvey(surveyId).getQuestionTitleId());

        int locationType = question.getLocationType();
        try {
            ArrayList<String> locations = new ArrayList<>();
            if (response != null) {

                Log.d("Survey Coordinates", response.getReponseValue());
                JSONArray jsonArray = new JSONArray(response.getReponseValue());

                for (int i = 0; i < jsonArray.length(); i++) {
                    locations.add(jsonArray.getString(i));
                    String[] latLongString = locations.get(i).split(",");
                    Log.d("Survey Coordinate " + i, locations.get(i));
                    // No key response, or an empty one, falls back to the coordinate text, e.g.
                    // "10.5,20.25".
                    String keyResult = keyResponse != null ? keyResponse.getReponseValue().isEmpty() ? locations.get(i) : keyResponse.getReponseValue() : locations.get(i);

                    // Only the first two comma-separated parts are read, as latitude then
                    // longitude; a part that isn't a number throws and ends the loop through the
                    // catch below.
                    LatLng location = new LatLng(Double.parseDouble(latLongString[0]), Double.parseDouble(latLongString[1]));
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 14));

                    MarkerOptions markerOptions = new MarkerOptions().position(location)
                            .title(keyResult)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_blue));
                    map.addMarker(markerOptions);

                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(location)       // Sets the center of the map to location user
                            .zoom(map.getCameraPosition().zoom)             // Sets the zoom
                            .bearing(90)             // Sets the orientation of the camera to east
                            .build();             // Creates a CameraPosition from the builder
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000, null);
                    // Points are collected in order for types 2 and 3; other types get markers
                    // only.
                    if (locationType == 2 || locationType == 3) {
                        rectOptions.add(location)
                                .width(5)
                                .color(Color.GREEN)
                                .geodesic(true);
                    }
                }
                if (jsonArray.length() > 0) {
                    String[] latLongString = locations.get(0).split(",");
                    LatLng location = new LatLng(Double.parseDouble(latLongString[0]), Double.parseDouble(latLongString[1]));

                    // Type 2 draws the open path; type 3 closes it by adding the first point again
                    // when there are more than two points, so A, B, C becomes A, B, C, A, while
                    // two points stay a single segment.
                    if (locationType == 2) {
                        map.addPolyline(rectOptions);
                    }
                    else if (locationType == 3) {

                        if (jsonArray.length() > 2) {
                            rectOptions.add(location)
                                    .width(5)
                                    .color(Color.GREEN)
                                    .geodesic(true);
                        }
                        map.addPolyline(rectOptions);
                    }

                    // The camera finally settles on the first point at zoom 16.
                    CameraUpdate geolocation = CameraUpdateFactory.newLatLngZoom(location, 16);
                    map.animateCamera(geolocation);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
            Log.d("Survey ErrorText", "Error " + e.getMessage());
        }
    }

    @Override
    protected void onPermissionGranted() {

    }

    @Override
    protected void finalizeQuestion() {

    }

    /**
     * Answers each app-alive broadcast with a broadcast carrying action alive and the sender name
     * MainActivityPhone.
     */
    private class AppAliveBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent appAliveIntent = new Intent("com.jalmevio.surveys.broadcast");
            appAliveIntent.putExtra("action", "alive");
            appAliveIntent.putExtra("from", "MainActivityPhone");
            sendBroadcast(appAliveIntent);
        }
    }
}
