/*
 * Lists surveys and lets the user act on each one. Each row shows the title, the description or a
 * fallback text, and a pin icon only for pinned surveys. Tapping a row or choosing Begin sends the
 * survey to LocationPermissionRequestActivity. The options popup can also open a summary bottom
 * sheet with response counts and shortcuts, or report a pin toggle through SurveyAdapterCallback.
 * The filter narrows the shown list by title. It works from the full list kept in surveyArrayList
 * and swaps the result into filteredSurveyArrayList, the list every row accessor reads.
 */
package com.jalmevio.surveys.ui.surveys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.draftactivity.DraftsActivity;
import com.jalmevio.surveys.ui.gallery.GalleryActivity;
import com.jalmevio.surveys.ui.mapactivity.MapActivity;
import com.jalmevio.surveys.ui.questionlist.QuestionsListActivity;
import com.jalmevio.surveys.ui.responses.ResponsesActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for surveys being shown
 */
public class SurveyAdapter extends BaseAdapter implements Filterable {

    private static final String TAG = "SurveyAdapter";
    /**
     * surveyArrayList keeps every survey passed to the constructor. filteredSurveyArrayList is
     * what getCount, getItem and getItemId read; it starts as the same list object until the first
     * filter result replaces it.
     */
    ArrayList<Survey> surveyArrayList, filteredSurveyArrayList;
    Context context;
    LayoutInflater inflater;
    Typeface typeface;
    SurveyAdapterCallback surveyAdapterCallback;
    private final SurveyFilter mFilter;

    /**
     * The context must supply a layout inflater and, for the click handlers, be an
     * AppCompatActivity. The callback may be null, in which case the pin menu item does nothing.
     */
    public SurveyAdapter(Context context, ArrayList<Survey> arrayList, SurveyAdapterCallback surveyAdapterCallback) {
        this.context = context;
        this.surveyArrayList = arrayList;
        this.filteredSurveyArrayList = arrayList;
        inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(), "font/inter_regular.ttf");
        mFilter= new SurveyFilter();
        this.surveyAdapterCallback = surveyAdapterCallback;
    }

    @Override
    public int getCount() {
        return filteredSurveyArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return filteredSurveyArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the survey's local id, while the row handlers pass its server id to other
        // screens.
        return filteredSurveyArrayList.get(i).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so each call inflates a fresh row and attaches
        // new listeners to it.
        @SuppressLint("ViewHolder") View viewLayout = inflater.inflate(R.layout.survey_list_item, null);
        final Survey survey = (Survey) getItem(position);
        //initialize views
        TextView title = viewLayout.findViewById(R.id.title);
        TextView content = viewLayout.findViewById(R.id.content);
        RelativeLayout relative_layout_response = viewLayout.findViewById(R.id.relative_layout_response);
        final ImageView options = viewLayout.findViewById(R.id.options);
        ImageView pin = viewLayout.findViewById(R.id.pin);

        if(!survey.isPinned()) {
            pin.setVisibility(View.GONE);
        }

        //set texts of views
        title.setText(survey.getTitle());
        content.setText(survey.getDescription());
        // An empty description shows the no_description string instead.
        if (content.getText().toString().contentEquals("")) {
            content.setText(context.getResources().getString(R.string.no_description));
        }

        // Captured for the lambdas below; id is the server id, passed on as survey_id.
        int id = survey.getServerId();
        int referenceSurveyId = survey.getReferenceSurveyId();

        // Tapping the row does the same as the Begin menu item.
        relative_layout_response.setOnClickListener(v -> {
            startSurvey(id, referenceSurveyId, survey);
        });
        options.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(context, v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.surveys_options, popup.getMenu());

            // The single pin item acts as a toggle, and its label reads unpin when the survey is
            // already pinned.
            if(survey.isPinned()) {
                popup.getMenu().findItem(R.id.pin_survey).setTitle(R.string.unpin_survey);
            }

            popup.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();
                if (itemId == R.id.summary) {
                    // click takes the reference survey id first, the reverse of startSurvey's
                    // argument order.
                    click(referenceSurveyId, id, survey);
                    Log.d(TAG, "onContextItemSelected: " + survey.getServerId());
                    return true;
                }
                if (itemId == R.id.begin) {
                    startSurvey(id, referenceSurveyId, survey);
                    return true;
                }
                if (itemId == R.id.pin_survey) {
                    // The adapter only reports the toggle. It does not change the survey's pinned
                    // flag or the list itself.
                    if(surveyAdapterCallback != null) {
                        if (survey.isPinned())
                            surveyAdapterCallback.unPinnedSurvey(survey.getServerId()); //survey is already pinned, so unpin it
                        else
                            surveyAdapterCallback.pinSurvey(survey.getServerId()); //survey is not pinned, so pin it
                    }
                    return true;
                }
                // Returning false leaves unhandled items to the popup's default handling.
                return false;
            });
            popup.show();
        });
        return viewLayout;
    }

    /**
     * Always sends from as regular, so LocationPermissionRequestActivity takes its regular path.
     * The context cast requires the adapter to be built with an AppCompatActivity.
     */
    void startSurvey(int id, int referenceSurveyId, Survey survey) {
        AppCompatActivity activity = (AppCompatActivity) context;
        Intent intent = new Intent(context, LocationPermissionRequestActivity.class);
        intent.putExtra("survey_id", id);
        intent.putExtra("from", "regular");
        intent.putExtra("reference_survey_id", referenceSurveyId);
        activity.startActivity(intent);
    }

    /**
     * Shows a bottom sheet with the survey's statistics and shortcuts to its screens
     */
    void click(int referenceSurveyId, int id, Survey survey) {
        // The bottom sheet that contains the statistics on the survey
        StaticVariables.LAST_POSITION = 0;
        final View mView = inflater.inflate(R.layout.statistics_dialog_layout, null);
        RoundedBottomSheetDialog dialog = new RoundedBottomSheetDialog(context);
        dialog.setContentView(mView);
        TextView total_responses = mView.findViewById(R.id.total_responses);
        TextView sent_responses = mView.findViewById(R.id.sent_responses);
        TextView unsent_responses = mView.findViewById(R.id.unsent_responses);
        TextView last_update = mView.findViewById(R.id.last_update);
        TextView unsent_images = mView.findViewById(R.id.unsent_images);
        TextView unsent_audio = mView.findViewById(R.id.unsent_audio);
        TextView downloaded_responses = mView.findViewById(R.id.downloaded_responses);
        RelativeLayout map_layout = mView.findViewById(R.id.map_layout);
        RelativeLayout gallery_layout = mView.findViewById(R.id.gallery_layout);
        RelativeLayout responses_layout = mView.findViewById(R.id.responses_layout);
        RelativeLayout questions_layout = mView.findViewById(R.id.questions_layout);
        RelativeLayout draft_layout = mView.findViewById(R.id.draft_layout);
        ImageView close = mView.findViewById(R.id.close);

        // One connection serves the first-time question save and the counts, and it is closed
        // before the dialog shows. The map and gallery handlers therefore open their own
        // connection.
        Database database = new Database(context);
        database.open();
        // A form's questions are unpacked from its downloaded file when it is first begun; its
        // summary's screens read them before that.
        try {
            // Runs only when the questions are not yet saved. A JSON error is only logged, and the
            // statistics below are still read and shown.
            if (database.getIsQuestionsSaved(id) == 0) database.saveSurveyOnDemand(new JSONObject(StaticVariables.readSurveysFile(id, context)), null, 0);
        } catch (JSONException e) {
            Log.e(TAG, "click: the form's file", e);
        }

        // Total and synced counts use survey.getServerId(), the other counts use id; getView
        // passes that same server id as id.
        int total_responses_value = database.getSurveyRespondentCount(survey.getServerId());
        int sent_responses_value = database.getSyncedSurveyRespondentCount(survey.getServerId());
        int unsent_images_value = database.getSurveyImageResponses(id, true).size();
        int unsent_audio_value = database.getSurveyAudioResponses(id).size();
        int downloaded_response_value = database.getDownloadedResponsesCount(id);

        database.close();

        // Counts are turned into text by concatenation because setText with a bare int would be
        // taken as a string resource id.
        total_responses.setText("" + total_responses_value);
        sent_responses.setText("" + sent_responses_value);
        // Unsent is derived rather than queried: with 10 respondents of which 7 are synced, it
        // shows 3.
        unsent_responses.setText("" + (total_responses_value - sent_responses_value));
        unsent_audio.setText("" + unsent_audio_value);
        unsent_images.setText("" + unsent_images_value);
        downloaded_responses.setText("" + downloaded_response_value);
        last_update.setText(StaticVariables.getFormatedDate(survey.getUpdatedAt()));

        close.setOnClickListener(view1 -> dialog.dismiss());

        // Each shortcut dismisses the sheet before starting its screen, so the sheet is gone when
        // the user returns.
        questions_layout.setOnClickListener(view1 -> {
            dialog.dismiss();
            AppCompatActivity activity = (AppCompatActivity) context;
            Intent intent = new Intent(context, QuestionsListActivity.class);
            intent.putExtra("survey_id", survey.getServerId());
            activity.startActivity(intent);
        });

        responses_layout.setOnClickListener(view1 -> {
            dialog.dismiss();
            AppCompatActivity activity = (AppCompatActivity) context;
            Intent intent = new Intent(context, ResponsesActivity.class);
            intent.putExtra("survey_id", survey.getServerId());
            activity.startActivity(intent);
        });

        map_layout.setOnClickListener(view1 -> {
            dialog.dismiss();
            AppCompatActivity activity = (AppCompatActivity) context;

            Database database1 = new Database(context);
            database1.open();

            // 19 is the map question type
            int map_questions_count = database1.getQuestionsCount(19, survey.getServerId());
            // The map screen opens only when the survey has at least one such question, and the
            // count is passed on as questions_count; otherwise a toast explains why nothing
            // opened.
            if (map_questions_count > 0) {
                Intent intent = new Intent(context, MapActivity.class);
                intent.putExtra("survey_id", survey.getServerId());
                intent.putExtra("questions_count", map_questions_count);
                activity.startActivity(intent);
            } else {
                Toast.makeText(context, " " + context.getResources().getString(R.string.no_map_questions), Toast.LENGTH_LONG).show();
            }
            // Closed on both branches, after the count has been read.
            database1.close();
        });

        gallery_layout.setOnClickListener(view1 -> {
            dialog.dismiss();

            AppCompatActivity activity = (AppCompatActivity) context;
            Database database12 = new Database(context);
            database12.open();

            // 17 is the image question type
            int total_images_count = database12.getQuestionsCount(17, survey.getServerId());
            // Same rule as the map shortcut, counted over image questions.
            if (total_images_count > 0) {
                Intent intent = new Intent(context, GalleryActivity.class);
                intent.putExtra("survey_id", survey.getServerId());
                intent.putExtra("questions_count", total_images_count);
                activity.startActivity(intent);
            } else {
                Toast.makeText(context, " " + context.getResources().getString(R.string.no_image_questions), Toast.LENGTH_LONG).show();
            }
            database12.close();
        });

        draft_layout.setOnClickListener(view1 -> {
            dialog.dismiss();
            AppCompatActivity activity = (AppCompatActivity) context;
            Intent intent = new Intent(context, DraftsActivity.class);
            intent.putExtra("survey_id", survey.getServerId());
            // Drafts is the only shortcut that also receives the reference survey id, under the
            // key ref_survey_id.
            intent.putExtra("ref_survey_id", referenceSurveyId);
            activity.startActivity(intent);
        });

        dialog.show();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Matches titles by case-insensitive substring against the full surveyArrayList, so every new
     * query, narrower or wider, starts again from all surveys.
     */
    private class SurveyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint must be non-null because toString is called on it. An empty
            // constraint matches every title, and hea matches Health Check.
            constraint = constraint.toString().toLowerCase();
            FilterResults result= new FilterResults();

            final List<Survey> list = surveyArrayList;// the original list

            int count= list.size();
            final ArrayList<Survey> nlist = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                // Each survey's title must be non-null for the lowercase comparison.
                if (list.get(i).getTitle().toLowerCase().contains(constraint)) {
                    nlist.add(list.get(i));
                }
            }

            // Only a new list is built here; Filter hands it to publishResults on the main thread,
            // so the adapter's list is not replaced while this worker-thread step runs.
            result.values = nlist;
            result.count = nlist.size();

            return result;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Replacing the reference and notifying makes getCount and getView read the filtered
            // list, while surveyArrayList is left untouched.
            filteredSurveyArrayList = (ArrayList<Survey>) results.values;
            notifyDataSetChanged();

        }

    }

    /**
     * Both methods receive the server id of the survey whose pin item was chosen.
     */
    public interface SurveyAdapterCallback { //for pinning/unpinned surveys trigger this
        void pinSurvey(int surveyID);
        void unPinnedSurvey(int surveyID);
    }
}
