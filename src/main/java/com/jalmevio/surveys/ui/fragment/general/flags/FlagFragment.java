/*
 * Builds the list of forms that have flagged responses from the flag files on external storage,
 * and refreshes it each time the tab resumes. onResume calls getFlaggedSurveys, passes the result
 * to a FlagAdapter and shows the empty view when no file qualifies. Each qualifying file gives one
 * row. The row's title and description come from the form stored in the Repository, and its count
 * is the total of flagged responses across the file's JSON.
 */
package com.jalmevio.surveys.ui.fragment.general.flags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jalmevio.surveys.R;
import com.jalmevio.surveys.activity.adapter.FlagAdapter;
import com.jalmevio.surveys.model.FlaggedSurvey;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.StaticVariables;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * The flags tab of MainActivityPhone: the forms that have flagged responses, one per file under
 * JALMEVIO/Documents/Flags (named by the form id, as readFlagsFile reads it), with how many
 * responses each flags. A tap goes through FlagAdapter.
 */
public class FlagFragment extends Fragment {

    ListView list;
    View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_flags, container, false);
        list = v.findViewById(R.id.list);
        emptyView = v.findViewById(R.id.empty_view);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so flags added or cleared on another screen appear
        // when the tab comes back into view.
        ArrayList<FlaggedSurvey> flagged = getFlaggedSurveys();
        list.setAdapter(new FlagAdapter(requireActivity(), flagged));
        emptyView.setVisibility(flagged.isEmpty() ? View.VISIBLE : View.GONE);
    }

    ArrayList<FlaggedSurvey> getFlaggedSurveys() {
        ArrayList<FlaggedSurvey> flagged = new ArrayList<>();
        File[] files = new File(requireContext().getExternalFilesDir(null), "JALMEVIO/Documents/Flags").listFiles();
        // listFiles returns null when the folder does not exist yet; the method then returns an
        // empty list and the empty view shows.
        if (files == null) return flagged;
        Repository repository = new Repository(requireContext());
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith(".txt")) continue;
            try {
                // Dropping the four characters of ".txt" leaves the form id, e.g. "42.txt" gives
                // 42. A name that is not a number throws, is logged below, and that file is
                // skipped.
                int surveyId = Integer.parseInt(name.substring(0, name.length() - 4));
                JSONArray data = new JSONObject(StaticVariables.readFlagsFile(surveyId)).getJSONArray("data");
                int count = 0;
                // Adds up the size of every entry's flagged_responses array, e.g. two entries
                // holding 3 and 2 give a count of 5.
                for (int i = 0; i < data.length(); i++) {
                    count += data.getJSONObject(i).getJSONArray("flagged_responses").length();
                }
                Survey survey = repository.getSurvey(surveyId);
                // A file whose form is not in the local store, or whose count is zero, gives no
                // row.
                if (survey != null && count > 0) {
                    flagged.add(new FlaggedSurvey(surveyId, survey.getTitle(), survey.getDescription(), count));
                }
            } catch (Exception e) {
                StaticVariables.saveErrorLogs(e);
            }
        }
        return flagged;
    }
}
