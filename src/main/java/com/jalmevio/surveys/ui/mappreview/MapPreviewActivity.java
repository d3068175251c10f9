package com.jalmevio.surveys.ui.mappreview;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
 * Shows a map answer from the preview: its points ("lat,lng") and, for an area (map type 3), the
 * area they enclose. Stand-in for the map view: the points are listed, not drawn on a map.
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

        int respondentId = getIntent().getIntExtra("respondent_id", 0);
        int questionId = getIntent().getIntExtra("question_id", 0);
        int mapType = getIntent().getIntExtra("map_type", 1);

        Question question = basePresenter.getQuestion(questionId);
        ((TextView) findViewById(R.id.question)).setText(question.getTitle());

        ArrayList<String> points = new ArrayList<>();
        Response response = basePresenter.getResponse(respondentId, questionId);
        try {
            JSONArray array = new JSONArray(response.getReponseValue());
            for (int i = 0; i < array.length(); i++) points.add(array.getString(i));
        } catch (Exception e) {
            StaticVariables.saveErrorLogs(e);
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new CoordinatesAdapter(this, points));

        TextView area = findViewById(R.id.area);
        if (mapType == 3 && points.size() > 2) {
            double squareMeters = StaticVariables.areaOfIregularPolygon(StaticVariables.getLatLongToUTM(points));
            area.setText(getString(R.string.area_square_meters, squareMeters));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
