/*
 * Builds a read-only list of one farmer's farms from two intent extras: the mapping question id
 * and the farmer's response id string. Respondents whose reference answers in the mapping survey
 * point at that farmer are gathered first, then that survey's answers to the mapping question are
 * filtered down to those respondents. Each surviving answer becomes a numbered row showing its
 * point count.
 */
package com.jalmevio.surveys.ui.farm;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.ReferenceQuestionResponse;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;
import com.jalmevio.surveys.ui.mapactivity.MapActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A farmer's farms (FarmerAdapter: "farmer_response_id_string" and the mapping question
 * "map_question_id"): the answers given to that question, one farm each, with how many points
 * bound it; a tap shows the mapping form's answers on the map (MapActivity).
 */
public class FarmsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveys_simple_list);
        // The repository must be assigned here, before the getQuestion lookup below uses it.
        basePresenter = new Repository(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.view_all_farms);

        // A missing extra defaults to id 0; if no question is found, the list stays empty and the
        // empty view is shown.
        Question mapQuestion = basePresenter.getQuestion(getIntent().getIntExtra("map_question_id", 0));
        ArrayList<String> farms = new ArrayList<>();
        if (mapQuestion != null) {
            // This farmer's farms: the mapping form's respondents whose answers name the farmer (as FarmerAdapter counts them).
            Set<Integer> farmerRespondents = new HashSet<>();
            // A set both removes duplicate respondents and makes the per-response membership check
            // below cheap.
            for (ReferenceQuestionResponse farm : basePresenter.getReferenceQuestionResponses(getIntent().getStringExtra("farmer_response_id_string"), mapQuestion.getSurveyId(), null))
                farmerRespondents.add(farm.getRespondentId());
            for (Response response : basePresenter.getSurveyResponses(mapQuestion.getSurveyId())) {
                // Skips answers to other questions, answers with no value, and respondents not
                // tied to this farmer.
                if (response.getQuestionId() != mapQuestion.getServerId() || response.getReponseValue() == null || !farmerRespondents.contains(response.getRespondentId())) continue;
                // Points are ";"-separated, so "a;b;c" gives 3. An empty value is checked first
                // because splitting "" would yield one element and report 1 point.
                int points = response.getReponseValue().isEmpty() ? 0 : response.getReponseValue().split(";").length;
                // Numbering follows the list's current size, so rows read farm 1, 2, 3 in response
                // order.
                farms.add(getString(R.string.farm_x_points, farms.size() + 1, points));
            }
        }
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, farms));
        // Every row opens the map with the mapping survey's id and a question count of 1.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, MapActivity.class)
                .putExtra("survey_id", mapQuestion.getSurveyId()).putExtra("questions_count", 1)));
        // Also covers the case where the mapping question was not found.
        findViewById(R.id.empty_view).setVisibility(farms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled on the toolbar by closing this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty; this screen does nothing on this BaseActivity callback.
     */
    @Override
    protected void onPermissionGranted() {
    }

    /**
     * Left empty; this list only reads answers and has nothing to finalize.
     */
    @Override
    protected void finalizeQuestion() {
    }
}
