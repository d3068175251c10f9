/*
 * Lists the workshops recorded with the workshop form and opens them. onCreate takes the form to
 * be the first template of type 20, or 0 when there is none, unpacks the form's downloaded
 * responses if they are not yet saved, and wires up the list and the add button. onResume rebuilds
 * the list each time the screen shows, so a workshop just recorded appears. It keeps the workshops
 * list in the same order as the rows, so a tapped position picks the right workshop.
 */
package com.jalmevio.surveys.ui.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.Workshop;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The workshops module (DataSavingActivity "modules_workshop"): the workshops recorded with the
 * workshop form (template type 20); a tap opens its details (WorkshopInfoActivity), the add
 * button records a new one with the form.
 */
public class WorkshopActivity extends BaseActivity {

    /**
     * The template type of the workshop form, as passed to getTemplates.
     */
    static final int WORKSHOP_TEMPLATE = 20;

    ListView list;
    View emptyView;
    /**
     * Runs parallel to the adapter's rows: index i here is row i on screen, and the click listener
     * relies on that.
     */
    List<Workshop> workshops = new ArrayList<>();
    int surveyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshops);
        basePresenter = new Repository(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.manage_workshops);

        ArrayList<SurveyTemplate> templates = basePresenter.getTemplates(WORKSHOP_TEMPLATE);
        // With no workshop template, surveyId stays 0 and every later query asks about form 0.
        surveyId = templates == null || templates.isEmpty() ? 0 : templates.get(0).getSurveyId();
        // The download keeps the form's responses as they came (getResponsesDump): unpacked here
        // once, as DataSavingActivity does for the farmers' list, for getWorkshops to read.
        try {
            // Runs only when getIsResponsesSaved reports 0. Each dump is parsed as a JSON object
            // and saved against the form's title question. A malformed dump jumps to the catch, so
            // the dumps after it are skipped on this pass.
            if (basePresenter.getIsResponsesSaved(surveyId) == 0)
                for (String dump : basePresenter.getResponsesDump(surveyId))
                    basePresenter.saveReferenceResponses(new JSONObject(dump), basePresenter.geSurveyTitleQuestionId(surveyId), surveyId, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        list = findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);
        // position indexes workshops, which onResume fills in step with the rows.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, WorkshopInfoActivity.class)
                        .putExtra("survey_id", surveyId)
                        .putExtra("respondent_id", workshops.get(position).getRespondentId())));
        // The form opens as a new survey. When it closes, onResume runs again, so the new workshop
        // is listed without further code.
        findViewById(R.id.add_workshop).setOnClickListener(v -> startSurvey(surveyId, false, false, null, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        workshops = new ArrayList<>();
        ArrayList<String> rows = new ArrayList<>();
        // A workshop made here is both a completed respondent and its reference copy: listed once.
        Set<String> listed = new HashSet<>();
        // Filtered by the aggregator id from preferences, which is an empty string when none is
        // saved.
        for (Workshop workshop : basePresenter.getWorkshops(surveyId, false, preferenceManager.getString("aggregator_id", ""))) {
            // HashSet.add returns false for an id already seen, so that workshop is skipped. Ids
            // A, B, A give the rows A and B.
            if (!listed.add(workshop.getResponseIdString())) continue;
            workshops.add(workshop);
            rows.add(workshop.getTitle() + "\n" + workshop.getVenue() + " · " + workshop.getDate());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The empty view shows only when no workshop is listed.
        emptyView.setVisibility(workshops.isEmpty() ? View.VISIBLE : View.GONE);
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
    protected void onPermissionGranted() {
    }

    @Override
    protected void finalizeQuestion() {
    }
}
