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

import java.util.ArrayList;
import java.util.List;

/**
 * The workshops module (DataSavingActivity "modules_workshop"): the workshops recorded with the
 * workshop form (template type 20); a tap opens its details (WorkshopInfoActivity), the add
 * button records a new one with the form.
 */
public class WorkshopActivity extends BaseActivity {

    static final int WORKSHOP_TEMPLATE = 20;

    ListView list;
    View emptyView;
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
        surveyId = templates == null || templates.isEmpty() ? 0 : templates.get(0).getSurveyId();

        list = findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, WorkshopInfoActivity.class)
                        .putExtra("survey_id", surveyId)
                        .putExtra("respondent_id", workshops.get(position).getRespondentId())));
        findViewById(R.id.add_workshop).setOnClickListener(v -> startSurvey(surveyId, false, false, null, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        workshops = basePresenter.getWorkshops(surveyId, false, preferenceManager.getString("aggregator_id", ""));
        ArrayList<String> rows = new ArrayList<>();
        for (Workshop workshop : workshops) {
            rows.add(workshop.getTitle() + "\n" + workshop.getVenue() + " · " + workshop.getDate());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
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
