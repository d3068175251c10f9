/*
 * Shows surveys that have flagged responses and, when one is tapped, prepares its data for review.
 * A tap first checks whether the survey's questions and responses are stored locally. If either is
 * missing it starts a download screen for the survey; otherwise it reads the survey's flags file,
 * stores each flagged entry with its respondents and responses, and opens the flag screen. One
 * database connection, opened in the constructor, is shared by every row's click handler. A
 * failure while saving is logged and shown as a short toast, and the flag screen is then not
 * opened.
 */
package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.FlaggedSurvey;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Response;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.flagactivity.FlagActivity;
import com.jalmevio.surveys.ui.surveys.DataSavingActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlagAdapter extends BaseAdapter {

    Context context;
    Database db;
    LayoutInflater inflater;
    ArrayList<FlaggedSurvey> arraylist;

    public FlagAdapter(Context context, ArrayList<FlaggedSurvey> arraylist) {
        this.context = context;
        this.arraylist = arraylist;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Opened once here and left open, so the click handlers can query it without opening it
        // again.
        db = new Database(context);
        db.open();
    }

    @Override
    public int getCount() {
        return arraylist.size();
    }

    @Override
    public Object getItem(int position) {
        return arraylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are survey ids.
        return arraylist.get(position).getSurveyId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //get an instance of the current view
        View view = inflater.inflate(R.layout.flagged_survey_list_item, null);

        //get an instance of the current item
        FlaggedSurvey item = (FlaggedSurvey) getItem(position);

        //get views
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView desc = (TextView) view.findViewById(R.id.content);
        TextView date = (TextView) view.findViewById(R.id.date);
        TextView flaggedCount = (TextView) view.findViewById(R.id.count);

        //populate views
        title.setText(item.getSurveyName());
        desc.setText(item.getSurveyDescription());
        date.setVisibility(View.GONE);
        flaggedCount.setVisibility(View.VISIBLE);
        // For example, a flagged count of 3 shows "3 Response(s)".
        flaggedCount.setText(item.getFlaggedCount() + " Response(s)");

        // The description line is hidden when its text is empty, so rows without a description
        // take less space.
        if (desc.getText().toString().contentEquals("")) {
            desc.setVisibility(View.GONE);

        } else {
            desc.setVisibility(View.VISIBLE);
        }

        int surveyId = item.getSurveyId();

        view.setOnClickListener(v -> {

            int questions = db.isQuestionsSaved(surveyId);
            int responses = db.getIsResponsesSaved(surveyId);

            AppCompatActivity act = (AppCompatActivity) context;

            //if survey responses have not been downloaded to the device
            //initiate data download
            if (questions == 0 || responses == 0) {

                Intent i = new Intent(context, DataSavingActivity.class);

                // The download screen takes an array of survey ids, so the single id is wrapped in
                // a one-element array.
                int[] ids = {surveyId};

                i.putExtra("survey_id", ids);
                i.putExtra("from", "flags");

                act.startActivity(i);

            } else {

                //data has been downloaded.
                //start flag activity
                saveFlaggedData(surveyId);

            }

        });

        return view;

    }

////////////////////////////////////////////////////////////
///////////////////////FUNCTION TO SAVE FLAGGED RESPONSES///
////////////////////////////////////////////////////////////

    private void saveFlaggedData(int surveyId) {

        try {

            // The file is expected to hold a JSON object whose "data" array has elements with a
            // string "id" and a "flagged_responses" array.
            String data = StaticVariables.readFlagsFile(surveyId);

            JSONObject json = new JSONObject(data);

            JSONArray dataArray = json.getJSONArray("data");

            for (int i = 0; i < dataArray.length(); i++) {

                JSONObject object = dataArray.getJSONObject(i);

                String uuid = object.getString("id");

                JSONArray arrResponse = object.getJSONArray("flagged_responses");

                // The long made from the entry's uuid is what saveFlaggedResponse receives as its
                // surveyId argument.
                long longId = StaticVariables.getLongFromUUID(uuid);

                // The raw flagged array is stored under the uuid before its respondents and
                // responses are written one by one.
                db.saveFlaggedResponse(arrResponse, uuid);

                saveFlaggedResponse(arrResponse, longId, uuid);

            }

            //start the flag activity
            Intent i = new Intent(context, FlagActivity.class);
            i.putExtra("survey_id", surveyId);
            context.startActivity(i);

        } catch (Exception e) {
            e.printStackTrace();
            StaticVariables.saveErrorLogs(e);
            Toast.makeText(context, context.getString(R.string.unable_to_open_flag), Toast.LENGTH_SHORT).show();
        }

    }

    //function to save responses of selected faulty respondents
    private void saveFlaggedResponse(JSONArray arrResponse, long surveyId, String uuid) {

        // Writes one respondent and its responses per element of arrResponse. Any exception, such
        // as a question missing locally, ends the loop and is passed on to the caller, so the
        // remaining elements are skipped.
        try {
            for (int j = 0; j < arrResponse.length(); j++) {

                JSONObject response = arrResponse.getJSONObject(j);

                String fieldOfficer = null;

                //read the remarks, which stay null if the server sent none
                if (!response.isNull("remarks")) {
                    fieldOfficer = response.getString("remarks");
                }

                // "id" is the server's respondent id; "device_response_id" is the key used to find
                // an existing local respondent.
                int respondentId = response.getInt("id");

                String uniqueId = response.getString("device_response_id");

                String respondentRemark = fieldOfficer;

                // The respondent remark falls back to "Invalid Data", while the per-response
                // remark below falls back to "invalid_data".
                if (respondentRemark == null) {

                    respondentRemark = "Invalid Data";

                }

                // A respondent is created only when none with this device response id exists, so
                // opening the same flags again does not duplicate it. After creation its row is
                // updated with the server respondent id.
                if (db.getRespondent(uniqueId) == null) {

                    //method to save single respondent to local database
                    long id = db.createRespondent(surveyId, respondentId, 0, 2, 2, 0, respondentRemark, 0, uniqueId, 1);

                    //update saved respondent with correct respondentId
                    db.updateRespondent((int) id, respondentId);

                }

                //get array of responses
                JSONArray arrSingleResponse = response.getJSONArray("short_question_responses");

                for (int k = 0; k < arrSingleResponse.length(); k++) {

                    //get a single question
                    JSONObject singleQuestion = arrSingleResponse.getJSONObject(k);

                    // If the question is not stored locally this returns something whose use
                    // throws below, which ends the whole loop through the catch.
                    Question question = db.getTrimmedQuestion(singleQuestion.getInt("question_id"));

                    int isSpecial = 0;
                    int isLong = 0;

                    String value = "";
                    String flagRemarks = "invalid_data";

                    // The text value is taken from short_response first, then long_response, then
                    // the empty string.
                    if (singleQuestion.isNull("short_response")) {

                        if (singleQuestion.isNull("long_response")) {

                            value = "";

                        } else {

                            value = singleQuestion.getString("long_response");

                        }

                    } else {
                        value = singleQuestion.getString("short_response");
                    }


                    int questionId = singleQuestion.getInt("question_id");
                    // Sequence defaults to 1 when the server sends none.
                    int sequence = 1;

                    if (!singleQuestion.isNull("sequence")) {
                        sequence = singleQuestion.getInt("sequence");
                    }

                    // Question types 16 and 17 are stored as special, and table questions are
                    // stored as long.
                    if (question.getQuestionType() == 17
                            || question.getQuestionType() == 16) {
                        isSpecial = 1;
                    }

                    if (question.getIsTableQuestion() == 1) {
                        isLong = 1;
                    }

                    // For types 1 and 2 the stored value is the option id rather than the text, or
                    // "0" when no option is set; for example option_id 42 stores "42".
                    if (question.getQuestionType() == 2
                            || question.getQuestionType() == 1) {

                        if (singleQuestion.isNull("option_id")) {
                            value = "0";
                        } else {
                            value = singleQuestion.getString("option_id");
                        }
                    }

                    // A flagged response (is_flagged 1) gets approval status 0 and delete status
                    // 0. Any other value, including a missing one, gives 1 for both.
                    int intFlagged = 0;
                    int approvalStatus = 1;
                    int deleteStatus = 1;

                    //if server withheld is_flagged, initialize it with a value
                    if (!singleQuestion.isNull("is_flagged")) {
                        intFlagged = singleQuestion.getInt("is_flagged");
                    }

                    //check if this response is flagged by server
                    if (intFlagged == 1) {
                        approvalStatus = 0;
                    } else {
                        approvalStatus = 1;
                    }

                    if (intFlagged == 1) {
                        deleteStatus = 0;

                    } else {
                        deleteStatus = 1;
                    }

                    //get server flagged remark
                    if (singleQuestion.isNull("remark")) {

                        if (fieldOfficer == null) {
                            flagRemarks = "invalid_data";
                        } else {
                            flagRemarks = fieldOfficer;
                        }

                    } else {

                        flagRemarks = singleQuestion.getString("remark");

                    }

                    //check if response exists in local table
                    Response response1 = db.getResponse(respondentId, question.getServerId(), false);

                    boolean responseExists = false;

                    responseExists = response1 != null;

                    if (responseExists) {

                        // An existing response only gets its value replaced; its flag, approval
                        // status and remark are left as they were.
                        db.updateResponse(response1.getId(), value, null, 0);

                    } else {

                        // A new response stores the flag, approval status, delete status and
                        // remark computed above; the uuid-derived long is cast to int for the
                        // survey id.
                        db.saveResponse((int) surveyId, respondentId, questionId, isSpecial, value, question.getQuestionType(), isLong, sequence, 0, "", 0, 0, value, deleteStatus, approvalStatus, flagRemarks, intFlagged, question.getMainQuestionId());
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Wrapped so that saveFlaggedData's catch handles it and the flag screen is not
            // started.
            throw new RuntimeException(e);
        }

    }

}
