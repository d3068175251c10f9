/*
 * Lists saved drafts and lets the user resume or delete each one. Each row shows the draft's name,
 * survey title and creation date in the Lato font. Tapping a row picks a question screen from the
 * survey's display type and section count, then starts it with the draft's ids and last question.
 * Tapping the delete icon asks for confirmation, then removes the respondent, responses and draft
 * stored under the draft's response id, and sends a broadcast so other code can refresh. The
 * context must be an AppCompatActivity, because the row click casts it to one.
 */
package com.jalmevio.surveys.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Draft;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.question.QuestionActivity;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;
import com.jalmevio.surveys.utility.ThemeSwitcher;

import java.util.ArrayList;

public class DraftAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    Typeface tf;

    /**
     * Held by reference, so the count and items follow any change the caller makes to this list.
     */
    ArrayList<Draft> draftArrayList;

    public DraftAdapter(Context context, ArrayList<Draft> draftArrayList) {
        this.context = context;
        this.draftArrayList = draftArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = Typeface.createFromAsset(context.getAssets(), "font/lato_regular.ttf");
    }

    @Override
    public int getCount() {
        return draftArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return draftArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the drafts' response ids, the same key used later to resume or delete the
        // draft.
        return draftArrayList.get(position).getResponseId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //get access to the current view instance
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drafts_item_layout, null);
        }

        //get reference to all views
        final Draft item = (Draft) getItem(position);

        RelativeLayout parent_layout = (RelativeLayout) convertView.findViewById(R.id.parent);
        ImageView delete_image = (ImageView) convertView.findViewById(R.id.delete);

        // mutate() gives this row its own drawable state, so the grey filter does not spread to
        // other users of the same icon resource.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_delete).mutate();
        drawable.setColorFilter(Color.parseColor("#dddddd"), PorterDuff.Mode.SRC_ATOP);
        delete_image.setImageDrawable(drawable);

        TextView txtName = (TextView) convertView.findViewById(R.id.title);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.survey_title);
        TextView txtDate = (TextView) convertView.findViewById(R.id.date);

        Log.d("Survey Drafts", "Name : "+item.getName());
        Log.d("Survey Drafts", "SurveyAdapter : "+item.getSurveyTitle());
        Log.d("Survey Drafts", "Response Id : "+item.getResponseId());
        Log.d("Survey Drafts", "SurveyAdapter Id : "+item.getSurveyId());
        Log.d("Survey Drafts", "Id : "+item.getDraftId());
        Log.d("Drafts", "______________________________________");

        //populate views
        txtName.setText(item.getName());
        txtTitle.setText(item.getSurveyTitle());
        txtDate.setText(item.getDateCreated());

        //set out custom font
        txtName.setTypeface(tf);
        txtTitle.setTypeface(tf);
        txtDate.setTypeface(tf);

        // The listener is set again on every call, so a recycled row always opens the draft now
        // bound to it.
        parent_layout.setOnClickListener(v -> {

            Intent i;

            // Throws ClassCastException if the adapter was built with a context that is not an
            // AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity) this.context;
            Database db = new Database(this.context);

            db.open();
            int surveyId = item.getSurveyId();

            Survey survey = db.getSurvey(surveyId);

            // Display type 1 opens the plain question screen, and so does type 2 when the survey
            // has no sections. Any other case opens the sectioned screen: for example type 2 with
            // three sections, or any other type value.
            if (survey.getAndroidDisplayType() == 1) {
                i = new Intent(this.context, QuestionActivity.class);
            } else {
                if (survey.getAndroidDisplayType() == 2 && db.getSections(survey.getServerId()).size() == 0) {
                    i = new Intent(this.context, QuestionActivity.class);
                } else {
                    i = new Intent(this.context, SectionsQuestionActivity.class);
                }
            }

            i.putExtra("respondent_id", item.getResponseId());
            // from_edit is 3 when the draft's temp value is non-zero and 2 when it is zero; for
            // example temp 1 gives 3.
            i.putExtra("from_edit", item.getTemp() != 0? 3 : 2);
            i.putExtra("last", item.getLastQuestion());
            i.putExtra("survey_id", surveyId);
            // Closed before the screen starts, since every value the intent needs has already been
            // read.
            db.close();

            activity.startActivity(i);

        });

        // Rebound per row, like the row click, so the dialog always targets the draft shown.
        delete_image.setOnClickListener(v -> deleteDraft(item));
        return convertView;

    }

////////////////////////////////////////////////////////////////
/////////////////////////UI DIALOGS/////////////////////////////
////////////////////////////////////////////////////////////////

    /**
     * This method asks for confirmation and then deletes a single draft
     * from the local database
     */
    public void deleteDraft(Draft draft) {

        PreferenceManager.getDefaultSharedPreferences(context);

        // The dialog theme comes from ThemeSwitcher, so it matches the theme selected elsewhere in
        // the app.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, new ThemeSwitcher(context).setAlertDialogTheme());

        builder.setTitle(context.getResources().getString(R.string.delete_draft));
        builder.setMessage(context.getResources().getString(R.string.verify_draft_delete));
        builder.setCancelable(true);

        builder.setPositiveButton(context.getResources().getString(R.string.yes), (dialog, which) -> {

            Database db = new Database(context);

            db.open();
            // All three deletes use the same response id, so the respondent, its answers and the
            // draft record go together.
            db.deleteRespondent(draft.getResponseId());
            db.deleteResponses(draft.getResponseId());
            db.deleteDraft(draft.getResponseId());

            db.close();

            Toast.makeText(context, context.getResources().getString(R.string.draft_deleted), Toast.LENGTH_LONG).show();
            // The adapter does not remove the draft from its own list; the row stays until code
            // listening for this action reloads the list.
            Intent i = new Intent("com.jalmevio.surveys.DRAFT_DELETE_BROADCAST");
            context.sendBroadcast(i);

        });

        // Cancel only dismisses the dialog, and setCancelable(true) also lets back or a tap
        // outside dismiss it with nothing deleted.
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

        builder.show();

    }
}
