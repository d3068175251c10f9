/*
 * Supplies the rows of a list of surveys that one respondent has already taken, with one row for
 * each survey id in surveyIdList. Each row shows the survey title from the local database and the
 * date part of that respondent's start timestamp for the survey. It also shows a certified marker
 * when the survey id is in the certified list as well. If filling a row throws, the error is
 * logged and the row is returned as far as it was filled.
 */
package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.ArrayList;

/**
 * This class is an adapter to provide and create view for the listview in already taken screen.
 */

public class AlreadyTakenListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    Database db;
    ArrayList<Integer> alreadyTakenCertSurveyList;
    JalmevioApplication application;
    Typeface tf;

    /**
     * Paired with each row's survey id to look up the respondent record whose start date the row
     * shows.
     */
    int respondentId;
    /**
     * Drives the count, the items and the ids: row n stands for survey id surveyIdList.get(n), so
     * getItem and getItemId return the same value.
     */
    ArrayList<Integer> surveyIdList;

    public AlreadyTakenListAdapter(Context context, ArrayList<Integer> alreadyTakenCertSurveyList, JalmevioApplication application, int respondentId, ArrayList<Integer> surveyIdList) {
        this.context = context;
        this.alreadyTakenCertSurveyList = alreadyTakenCertSurveyList;
        this.application = application;
        db = new Database(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = Typeface.createFromAsset(context.getAssets(), "font/lato_regular.ttf");

        this.respondentId = respondentId;
        this.surveyIdList = surveyIdList;
    }

    @Override
    public int getCount() {
        return surveyIdList.size();
    }

    @Override
    public Object getItem(int position) {
        return surveyIdList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return surveyIdList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //get access to the current view instance
        if (convertView == null) {
            // A row is inflated only when no recycled view is supplied; a recycled view is reused
            // and its fields are overwritten below.
            convertView = inflater.inflate(R.layout.already_taken_cert_item, null);
        }

        try {
            db.open();

            //get reference to all views
            TextView txtTitle = (TextView) convertView.findViewById(R.id.survey_title);
            TextView txtDate = (TextView) convertView.findViewById(R.id.date_taken);
            ImageView imgCertifiedFarmer = (ImageView) convertView.findViewById(R.id.farmer_certified);

            // getItem returns the Integer boxed as an Object; the cast unboxes it back to the
            // survey id.
            int surveyId = (int) getItem(position);

            Log.d("VEE", "getView: " + respondentId + "mmd" + getItemId(position));

            Survey survey = db.getSurvey(surveyId);
            txtTitle.setText(survey.getTitle());
            Respondent singleRespondent = db.getRespondent(respondentId, (int) getItemId(position));

            if (singleRespondent != null) {
                String startTimeStamp[] = null;
                // Only the part before the first space is shown, so a stamp of the form "day time"
                // shows just "day".
                startTimeStamp = singleRespondent.getStartTimeStamp().split(" ");
                txtDate.setText(startTimeStamp[0]);
            } else {
                // Cleared so that a recycled row does not keep the date of a previous row.
                txtDate.setText("");
            }

            // The int is autoboxed and matched by value, so the marker shows only for ids that are
            // in both lists.
            if (alreadyTakenCertSurveyList.contains(surveyId)) {
                imgCertifiedFarmer.setVisibility(View.VISIBLE);
            } else {
                imgCertifiedFarmer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Views already set before the failure keep their new values; the rest keep whatever
            // the view held before.
            StaticVariables.saveErrorLogs(e);
            e.printStackTrace();
        }

        return convertView;

    }
}
