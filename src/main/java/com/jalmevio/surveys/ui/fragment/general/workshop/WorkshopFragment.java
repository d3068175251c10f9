/*
 * Lists the workshops recorded through the workshop form and opens one on tap. onCreateView
 * injects the Repository, takes the form id from the first template of type 20 and sets the click
 * handler. onResume reloads that form's workshops for the stored aggregator id, turns each into a
 * two-line row and shows the empty view when there are none. The click handler reads the workshops
 * field at tap time, so it indexes the list from the latest resume, which is in the same order as
 * the rows.
 */
package com.jalmevio.surveys.ui.fragment.general.workshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.Workshop;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.workshop.WorkshopInfoActivity;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The workshops tab of the module's home: the workshops recorded with the workshop form
 * (template type 20), read again on each return; a tap opens its details (WorkshopInfoActivity).
 */
public class WorkshopFragment extends Fragment {

    /**
     * The template type used to find the workshop form.
     */
    static final int WORKSHOP_TEMPLATE = 20;

    @Inject
    Repository basePresenter;
    ListView list;
    View emptyView;
    List<Workshop> workshops = new ArrayList<>();
    int surveyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_survey_workshops, container, false);
        // Injection must come before getTemplates below, because that call uses basePresenter.
        DaggerAppComponent.create().inject(this);
        list = v.findViewById(R.id.list);
        emptyView = v.findViewById(R.id.empty_view);

        ArrayList<SurveyTemplate> templates = basePresenter.getTemplates(WORKSHOP_TEMPLATE);
        // Falls back to survey id 0 when no workshop template is stored.
        surveyId = templates == null || templates.isEmpty() ? 0 : templates.get(0).getSurveyId();
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(requireActivity(), WorkshopInfoActivity.class)
                        .putExtra("survey_id", surveyId)
                        .putExtra("respondent_id", workshops.get(position).getRespondentId())));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The aggregator id defaults to empty when the preference has never been set.
        String aggregatorId = new JalmevioPreferenceManager(requireActivity()).getString("aggregator_id", "");
        workshops = basePresenter.getWorkshops(surveyId, false, aggregatorId);
        ArrayList<String> rows = new ArrayList<>();
        for (Workshop workshop : workshops)
            rows.add(workshop.getTitle() + "\n" + workshop.getVenue() + " · " + workshop.getDate());
        list.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, rows));
        emptyView.setVisibility(workshops.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
