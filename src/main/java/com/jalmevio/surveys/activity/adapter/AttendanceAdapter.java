/*
 * Backs a list view with farmers fetched once, in the constructor, from the Repository that the
 * component injects, so later database changes appear only in a newly made adapter. Each row uses
 * Android's two-line list item, with the name on the first line and the phone number on the
 * second.
 */
package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmevio.surveys.di.DaggerAppComponent;
import com.jalmevio.surveys.model.Farmer;
import com.jalmevio.surveys.model.data.local.Repository;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The attendance of a workshop: the farmers of the farmer form "farmerSurveyId" marked present at
 * the workshop "workshopResponseIdString", a row each with name and phone number.
 */
public class AttendanceAdapter extends BaseAdapter {
    @Inject
    Repository basePresenter;
    LayoutInflater inflater;
    ArrayList<Farmer> farmers;

    public AttendanceAdapter(Context context, int farmerSurveyId, String workshopResponseIdString) {
        // A fresh component is created for each adapter, and it must inject basePresenter before
        // the next lines read it.
        DaggerAppComponent.create().inject(this);
        inflater = LayoutInflater.from(context);
        farmers = basePresenter.getFarmers(farmerSurveyId, workshopResponseIdString, true);
    }

    @Override
    public int getCount() {
        return farmers.size();
    }

    @Override
    public Farmer getItem(int position) {
        return farmers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are respondent ids rather than positions.
        return farmers.get(position).getRespondentId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both text lines are overwritten below, so nothing
        // from its previous farmer remains.
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        Farmer farmer = farmers.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(farmer.getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(farmer.getPhoneNumber());
        return row;
    }
}
