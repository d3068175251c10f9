/*
 * Shows the attendees recorded for one workshop response, with a search box that narrows the list
 * by farmer name as the user types. onCreate reads the workshop ids from the intent extras, finds
 * the attendance survey through getAppropriateAttendanceForm, and wires the adapter, the divider
 * and the text watcher. Each onResume attaches the view to the presenter and asks it to load
 * attendance for every farmer-name question in that survey. The presenter answers through the View
 * callbacks; showAttendance stores the attendee count in preferences and refills the adapter.
 */
package co.altaria.education.ui.main.workshop.workshopattendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.Constants;
import co.altaria.education.util.CustomTextWatcher;

import com.jalmevio.surveys.model.Farmer;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.SurveyTemplate;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.utility.JalmevioPreferenceManager;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WorkshopAttendanceActivity extends BaseActivity implements View.OnClickListener,
        WorkshopAttendanceContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.linear_layout_attendance)
    LinearLayout attendanceLayout;

    @BindView(R.id.relative_layout_empty_attendance)
    RelativeLayout emptyAttendanceLayout;

    @BindView(R.id.edit_text_search_farmer)
    AppCompatEditText searchFarmersEditTextView;

    @BindView(R.id.recycler_view_farmers)
    RecyclerView farmersRecyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Inject
    WorkshopAttendancePresenter presenter;

    Repository repository;

    JalmevioPreferenceManager preferenceManager;

    private WorkshopAttendanceAdapter attendanceAdapter;

    SurveyTemplate surveyTemplate;

    int workshopId;
    int workshopSurveyId;
    int attendanceSurveyId;
    String facilitatorName;
    String responseIdString;
    final int PROFILE_SURVEY_TEMPLATE = 1;
    final int FARMER_NAME_QUESTION_TEMPLATE = 190;
    private int WORKSHOP_ATTENDANCE_SURVEY_TEMPLATE = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the presenter field; it must be set before onResume calls attachView on it.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_attendance);

        ButterKnife.bind(this);
        // Created here because showAttendance writes the attendee count through it.
        preferenceManager = new JalmevioPreferenceManager(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.mde_workshop_attendance);
        }

        Bundle bundle = getIntent().getExtras();

        // Without an extras bundle the ids stay 0 and both strings stay null, so the preference
        // key in showAttendance would begin with "null".
        if (bundle != null) {
            workshopId = bundle.getInt("EXTRA_WORKSHOP_ID");
            workshopSurveyId = bundle.getInt("EXTRA_SURVEY_ID", 0);
            facilitatorName = bundle.getString("EXTRA_FACILITATOR_NAME", "");
            responseIdString = bundle.getString("EXTRA_RESPONSE_ID_STRING", "");
        }

        // Must exist before the next line, because getAppropriateAttendanceForm reads from it.
        repository = new Repository(this);

        // Holds -1 when no survey matches; onResume then finds no matching labels and loads
        // nothing.
        attendanceSurveyId = getAppropriateAttendanceForm(workshopSurveyId, WORKSHOP_ATTENDANCE_SURVEY_TEMPLATE);

        // Selecting an attendee has no action on this screen
        attendanceAdapter = new WorkshopAttendanceAdapter(this, model -> {
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_workshops_list));
        farmersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        farmersRecyclerView.addItemDecoration(itemDecoration);
        farmersRecyclerView.setAdapter(attendanceAdapter);

        searchFarmersEditTextView.addTextChangedListener(new CustomTextWatcher(searchFarmersEditTextView) {
            @Override
            public void onTextInputChanged(TextView textView, String text) {
                // Every text change re-runs the adapter's filter over the full attendee list.
                attendanceAdapter.getFilter().filter(text);
            }
        });

        surveyTemplate = repository.getTemplate(PROFILE_SURVEY_TEMPLATE);
    }

    /**
     * Returns the survey id of the first question, in repository order, whose survey id also
     * belongs to any template for questionTemplateId. For example, questions with survey ids 40
     * and 55 and templates with 55 and 60 give 55. Returns -1 if there is no match or either list
     * is empty.
     */
    public int getAppropriateAttendanceForm(int loadSurveyId, int questionTemplateId) {

        ArrayList<Question> questions = repository.getSurveysWithLoadSurveyId(loadSurveyId);
        ArrayList<SurveyTemplate> templates = repository.getTemplates(questionTemplateId);

        for (Question question : questions) {
            for (SurveyTemplate template : templates) {
                if (template.getSurveyId() == question.getSurveyId()) {
                    return question.getSurveyId();
                }
            }
        }

        return -1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled; other items return false without reaching the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached on each resume so that the presenter's results can reach this activity's
        // callbacks.
        presenter.attachView(this);

        List<Question> labels = repository.getQuestionsLabels(attendanceSurveyId);

        // loadAttendance runs once for each label with the farmer-name template, so two such
        // labels start two loads, and no such label starts none.
        for (Question label : labels) {
            if (label.getQuestionTemplateId() == FARMER_NAME_QUESTION_TEMPLATE) {
                presenter.loadAttendance(responseIdString, label.getLoadSurveysId());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the attendance survey request returning RESULT_OK saves. Android delivers this
        // before onResume, so the reload there comes after the save.
        if (requestCode == Constants.REQUEST_CODE_WORKSHOP_ATTENDANCE_SURVEY && resultCode == RESULT_OK) {
            presenter.saveAttendance(attendanceSurveyId);
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyAttendanceView() {
        // The empty view and the list view are switched together, so exactly one of them is
        // visible.
        emptyAttendanceLayout.setVisibility(View.VISIBLE);
        attendanceLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyAttendanceView() {
        emptyAttendanceLayout.setVisibility(View.GONE);
        attendanceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFarmerList(List<Farmer> farmers) {

    }

    @Override
    public void showAttendance(List<AttendanceViewModel> viewModels) {
        // The key carries the response id: for "r7" it is "r7_PREF_WORKSHOP_ATTENDANCE_COUNT". The
        // value counts all loaded attendees, not only those matching the search.
        preferenceManager.put(String.format("%s_PREF_WORKSHOP_ATTENDANCE_COUNT", responseIdString), viewModels.size());
        // refill shows the whole new list, so any search text is ignored until it changes again.
        attendanceAdapter.refill(viewModels);
    }

    @Override
    public void onClick(View v) {

    }
}
