package com.jalmevio.surveys.ui.farmermodules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Survey;

import java.util.ArrayList;

/**
 * A list of forms to choose from (the sync options of BaseActivity, the forms of a farmer or a
 * workshop): each row shows the form's title and description; the row id is the form's id, which
 * the callers' click listeners read.
 */
public class ProfileSurveysAdapter extends BaseAdapter {

    private final ArrayList<Survey> surveys;
    private final LayoutInflater inflater;

    public ProfileSurveysAdapter(Context context, ArrayList<Survey> surveys) {
        this.surveys = surveys;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return surveys.size();
    }

    @Override
    public Object getItem(int position) {
        return surveys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return surveys.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.profile_survey_list_item, parent, false);
        }
        Survey survey = surveys.get(position);
        ((TextView) convertView.findViewById(R.id.survey_title)).setText(survey.getTitle());
        TextView description = convertView.findViewById(R.id.survey_description);
        String text = survey.getDescription();
        description.setText(text);
        description.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
