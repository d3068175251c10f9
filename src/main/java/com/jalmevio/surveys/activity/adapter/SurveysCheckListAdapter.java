/*
 * Shows surveys as a check list in which ticking a box sets the Survey's own selected flag.
 * getSelectedIds and getSelectedCount both scan the whole list for that flag. A flag set before
 * this adapter existed therefore counts too, and the flags stay on the Survey objects after the
 * dialog closes.
 */
package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Survey;

import java.util.ArrayList;

/**
 * A check list of forms (the sync and reverse-sync dialogs): each row ticks its Survey's selected
 * flag, and the ticked forms' ids are read back with getSelectedIds.
 */
public class SurveysCheckListAdapter extends BaseAdapter {

    private final ArrayList<Survey> surveys;
    private final LayoutInflater inflater;

    public SurveysCheckListAdapter(Context context, ArrayList<Survey> surveys) {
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
        // The row id is the local id, while getSelectedIds returns server ids.
        return surveys.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.survey_check_list_item, parent, false);
        }
        Survey survey = surveys.get(position);
        CheckBox checkBox = convertView.findViewById(R.id.survey_check);
        // Cleared before setChecked so that a recycled row's old listener does not flip the
        // previous survey's flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(survey.getTitle());
        checkBox.setChecked(survey.isSelected());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> survey.setSelected(isChecked));
        return convertView;
    }

    public int getSelectedCount() {
        // Counts by building the id list again, one full pass for each call.
        return getSelectedIds().size();
    }

    public ArrayList<Integer> getSelectedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Survey survey : surveys) {
            // Collects getServerId, not getId, in list order. Two selected surveys with the same
            // server id both appear.
            if (survey.isSelected()) ids.add(survey.getServerId());
        }
        return ids;
    }
}
