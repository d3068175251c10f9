/*
 * Displays one saved map answer. onCreate reads the respondent, question and map type from the
 * intent and parses the stored response, a JSON array of "lat,lng" strings, into one list. The map
 * callback and the coordinates list both use that same list. showOnMap runs later, once the map is
 * ready: it adds a marker for each point, draws the outline or the line, and centres the camera.
 * For an area with at least three points, onCreate also shows the surface in square meters,
 * computed from the points after StaticVariables.getLatLongToUTM converts them.
 */
package com.jalmevio.surveys.ui.mappreview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.CoordinatesAdapter;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Shows a map answer from the preview: its points ("lat,lng") on the map and in a list, joined by a
 * line for a path (map type 2) or outlined for an area (map type 3), with the area they enclose.
 * Extras: respondent_id, question_id, position, map_type.
 */
public class MapPreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_preview);
        DaggerAppComponent.create().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing extras read as id 0 and map type 1. Type 1 matches neither drawing branch in
        // showOnMap, so only the markers appear.
        int respondentId = getIntent().getIntExtra("respondent_id", 0);
        int questionId = getIntent().getIntExtra("question_id", 0);
        int mapType = getIntent().getIntExtra("map_type", 1);

        Question question = basePresenter.getQuestion(questionId);
        ((TextView) findViewById(R.id.question)).setText(question.getTitle());

        ArrayList<String> points = new ArrayList<>();
        Response response = basePresenter.getResponse(respondentId, questionId);
        // A response value that does not parse as a JSON array is logged and leaves points empty.
        // The map and list then show nothing, and no area is computed.
        try {
            JSONArray array = new JSONArray(response.getReponseValue());
            for (int i = 0; i < array.length(); i++) points.add(array.getString(i));
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
        }
        SupportMapFragment map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The lambda captures the list that is already filled, so the map shows the same points as
        // the adapter. It runs after onCreate has returned, once the map is ready.
        map.getMapAsync(googleMap -> showOnMap(googleMap, points, mapType));
        ListView list = findViewById(R.id.list);
        list.setAdapter(new CoordinatesAdapter(this, points));

        TextView area = findViewById(R.id.area);
        // Three points are the fewest that enclose an area. With fewer points, the area text keeps
        // whatever the layout gives it.
        if (mapType == 3 && points.size() > 2) {
            double squareMeters = StaticVariables.areaOfIregularPolygon(StaticVariables.getLatLongToUTM(points));
            area.setText(getString(R.string.area_square_meters, squareMeters));
        }
    }

    private void showOnMap(GoogleMap map, ArrayList<String> points, int mapType) {
        // Returning on an empty list avoids calling LatLngBounds.Builder.build with nothing
        // included, which throws.
        if (points.isEmpty()) return;
        PolylineOptions line = new PolylineOptions().width(5).color(Color.GREEN);
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (String point : points) {
            String[] latLng = point.split(",");
            LatLng position = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
            map.addMarker(new MarkerOptions().position(position));
            line.add(position);
            bounds.include(position);
        }
        // The polygon reuses the polyline's points, so the outline follows the order in which the
        // points were recorded. The line itself is drawn only for map type 2.
        if (mapType == 3 && points.size() > 2) {
            map.addPolygon(new PolygonOptions().addAll(line.getPoints()).strokeColor(Color.GREEN));
        } else if (mapType == 2) {
            map.addPolyline(line);
        }
        // Centred on the points, at the scale of a plot.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.build().getCenter(), 17));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen, but the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
