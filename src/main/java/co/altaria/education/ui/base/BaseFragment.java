/*
 * Shared base for the app's fragments. It shows or hides the host activity's support action bar,
 * toggles a test mode banner from the injected PrefManager on each resume, and offers a bottom
 * sheet that lists surveys and reports the chosen entry through MultiFormCallback. The action bar
 * is looked up once and cached, so later title and up-button calls reuse it.
 */
package co.altaria.education.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import co.altaria.education.R;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.ui.main.MainActivity;
import co.altaria.education.util.baseUrl;

import com.deishelon.roundedbottomsheet.RoundedBottomSheetDialog;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.farmermodules.ProfileSurveysAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

public class BaseFragment extends Fragment {

    @Inject
    PrefManager prefManager;

    private ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    protected void showToolbar(String title) {
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {

            // The bar is fetched only while the cache is null, so a host without a support action
            // bar leaves it null and the next call tries the lookup again.
            if (actionBar == null) {
                actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            }
            if (actionBar != null) {
                actionBar.show();
                actionBar.setTitle(title);
            }
        }
    }

    /**
     * Shows the title, then sets the up button to backButtonReq whenever an action bar was found.
     */
    protected void showToolbar(String title, boolean backButtonReq) {
        showToolbar(title);
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(backButtonReq);
    }

    @Override
    public void onResume() {
        super.onResume();
        displayTestModeBanner();
    }

    public void displayTestModeBanner() {
        // requireView throws when the fragment has no view, so this may only run while a view
        // exists. The visibility test is the same production URL comparison the activity uses.
        View testModePanel = requireView().findViewById(R.id.layout_test_mode);
        if(testModePanel != null) {
            testModePanel.setVisibility(prefManager.getBaseUrl().equalsIgnoreCase(baseUrl.PRODUCTION.getUrl()) ?
                    View.GONE : View.VISIBLE);
        }
    }

    protected void hideToolbar() {
        // Unlike showToolbar, this acts only when the host is MainActivity, so other hosts keep
        // their bar.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ActionBar supportActionBar = ((MainActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
        }
    }

    public void showMultipleForms(ArrayList<SurveyTemplate> surveyList, Repository repository, MultiFormCallback multiFormCallback) {
        ArrayList<Survey> surveys = new ArrayList<>();

        // Templates whose survey id the repository cannot resolve are dropped, so the list shown
        // can be shorter than surveyList, and an empty result still opens a sheet with no rows.
        for(SurveyTemplate template: surveyList) {
            Survey s = repository.getSurvey(template.getSurveyId());
            if(s != null) {
                surveys.add(s);
            }
        }

        showMultipleForms(surveys, multiFormCallback);

    }

    public void showMultipleForms(ArrayList<Survey> surveys, MultiFormCallback multiFormCallback) {
        // getActivity is dereferenced without a check, so this must be called while the fragment
        // is attached.
        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_profile_survey, null);
        RoundedBottomSheetDialog mBottomSheetDialog = new RoundedBottomSheetDialog(getActivity());
        mBottomSheetDialog.setContentView(sheetView);
        ListView surveylvList = sheetView.findViewById(R.id.lvSurvey_listMain);
        ImageView cancelButton = sheetView.findViewById(R.id.close);
        TextView tvDesc = sheetView.findViewById(R.id.description);
        TextView tvTitle = sheetView.findViewById(R.id.header_text);
        ProfileSurveysAdapter profileSurveyAdapter = new ProfileSurveysAdapter(getActivity(), surveys);
        surveylvList.setAdapter(profileSurveyAdapter);

        tvDesc.setText(R.string.mde_multi_workshop_form_desc);
        tvTitle.setText(R.string.mde_select_a_form);

        // The sheet is dismissed first. Then the survey title at the clicked position is toasted,
        // and the adapter's row id, cast to int, is passed to the callback.
        surveylvList.setOnItemClickListener((adapterView, view, position, id) -> {
            mBottomSheetDialog.dismiss();
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.showing_list_for, surveys.get(position).getTitle()), Toast.LENGTH_LONG).show();
            multiFormCallback.onFormSelected((int) id);

        });

        cancelButton.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();

        });

        mBottomSheetDialog.show();
    }

    /**
     * Implemented by callers of showMultipleForms; onFormSelected receives the row id of the
     * chosen list item.
     */
    public interface MultiFormCallback {
        void onFormSelected(int position);
    }

}
