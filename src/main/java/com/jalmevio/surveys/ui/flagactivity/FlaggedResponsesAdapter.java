/*
 * Backs a list of flagged respondents. Each row shows the survey title, a readable form of the
 * title-question answer and the flag comment, and tapping a row opens QuestionActivity for that
 * respondent. getView looks up the survey through a Database that it opens on first use and then
 * reuses for later rows. getView also calls getTitle, which turns the stored answer into display
 * text through Repository and returns "N/A" when nothing fits, so getView can hide that line.
 */
package com.jalmevio.surveys.ui.flagactivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.FlaggedRespondent;
import com.jalmevio.surveys.model.ReferenceRespondent;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.question.QuestionActivity;

import java.util.ArrayList;

public class FlaggedResponsesAdapter extends BaseAdapter {

    ArrayList<FlaggedRespondent> flaggedRespondents;
    Context context;
    LayoutInflater inflater;
    Repository repository;
    /**
     * Null until the first getView call opens it; after that the same open Database serves every
     * row for the adapter's lifetime.
     */
    private Database database;

    public FlaggedResponsesAdapter(ArrayList<FlaggedRespondent> flaggedRespondents, Context context) {
        this.flaggedRespondents = flaggedRespondents;
        this.context = context;
        repository = new Repository(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        return flaggedRespondents.size();
    }

    @Override
    public Object getItem(int position) {
        return flaggedRespondents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the respondent's own id rather than its position, so ids stay tied to
        // respondents.
        return flaggedRespondents.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
        // Rows are inflated only when there is no recycled view to reuse; every field below is set
        // again on each bind, because a reused view still shows the previous row's values.
        convertView = inflater.inflate(R.layout.flag_list_item, null);
    }

    FlaggedRespondent respondent = (FlaggedRespondent) getItem(position);
    if (database == null) {
        database = new Database(context);
        database.open();
    }
        TextView surveyTitleTextView = convertView.findViewById(R.id.survey_title),
                titleQuestionTextView = convertView.findViewById(R.id.title_question),
                commentTextView = convertView.findViewById(R.id.comment);

        surveyTitleTextView.setText(database.getSurvey(respondent.getSurveyId()).getTitle());

        String response = getTitle(respondent.getTitleQuestionAnswer());

        // "N/A" is getTitle's no-value marker, so the line is hidden; VISIBLE must be restored in
        // the other branch because a recycled row may have been hidden earlier.
        if (response.equals("N/A")) {
            titleQuestionTextView.setVisibility(View.GONE);
        } else {
            titleQuestionTextView.setVisibility(View.VISIBLE);
            titleQuestionTextView.setText(response);
        }

        commentTextView.setText(respondent.getComment());
       // The listener is replaced on every bind, not only at inflation, so a recycled row opens
       // the respondent it shows now rather than the one it first showed.
       convertView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, QuestionActivity.class);
                    intent.putExtra("respondent_id", respondent.getServerRespondentId());
                    intent.putExtra("from_edit", 1);
                    intent.putExtra("from_flag", true);
                    intent.putExtra("survey_id", respondent.getSurveyId());
                    context.startActivity(intent);
            }
        );
    return convertView;
    }

    String getTitle(String response) {
        if (response == null || response.isEmpty())
            return "N/A";
        // Only the part before the first comma is used for the reference lookup; for "12,15" that
        // is "12". The checks after a failed lookup still test the whole response.
        String option = response.split(",")[0];
        ReferenceRespondent referenceRespondent = repository.getReferenceRespondent(option);
        if (referenceRespondent == null) {
            // With no reference respondent, a response containing both "." and "-", or containing
            // "-16", is shown as "N/A". Anything else becomes an option title when isNumber
            // accepts the whole response, or is shown as typed.
            if ((response.contains(".") && response.contains("-")) || response.contains("-16")) {
                return "N/A";
            } else {
                return repository.isNumber(response) ? repository.getOptionTitle(response) : response;
            }
        } else {
            return referenceRespondent.getTitleQuestion();
        }
    }

}
