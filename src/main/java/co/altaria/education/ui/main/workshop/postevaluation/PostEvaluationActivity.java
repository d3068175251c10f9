/*
 * Shows the post-training surveys of one workshop and records a survey once the survey screen
 * returns success. onCreate reads the workshop extras, builds the list adapter and attaches the
 * presenter. onResume reloads the surveys each time, and the presenter pushes them back through
 * showSurveys into the adapter. Tapping a row remembers its view model and launches the survey for
 * a result, which onActivityResult turns into a save call.
 */
package co.altaria.education.ui.main.workshop.postevaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.util.Constants;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

public class PostEvaluationActivity extends BaseActivity implements PostEvaluationContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.text_view_workshop_title)
    TextView workshopTitleTextView;

    @BindView(R.id.text_view_facilitator_name)
    TextView facilitatorNameTextView;

    @BindView(R.id.recycler_view_post_eval_workshops)
    RecyclerView postEvaluationWorkshopsRecyclerView;

    @Inject
    PostEvaluationPresenter presenter;

    PostEvaluationAdapter postEvaluationAdapter;

    String workshopTitle, responseIdString, facilitatorName;
    int workshopId;

    private SurveyViewModel selectedViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout and bindings, so presenter is set before the adapter
        // and attachView below use it.
        AndroidInjection.inject(this);
        setContentView(R.layout.activity_post_evaltion);

        // Needs setContentView first, because the views are found in the window's decor view.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.mde_post_training_evaluation);
        }

        // Without extras, every field below keeps its default: workshopId is 0 and the strings are
        // null, so the two text views are given null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workshopId = bundle.getInt("EXTRA_WORKSHOP_ID");
            // If extras exist but a key is missing, the facilitator name and the workshop title
            // fall back to "-".
            facilitatorName = bundle.getString("EXTRA_FACILITATOR_NAME", "-");
            responseIdString = bundle.getString("EXTRA_RESPONSE_ID_STRING", "");
            workshopTitle = bundle.getString("EXTRA_WORKSHOP_TITLE", "-");
        }

        postEvaluationAdapter = new PostEvaluationAdapter(this, presenter, new PostEvaluationAdapter.Callback() {

            @Override
            public void onSurveySelected(SurveyViewModel viewModel) {
                // Kept so that onActivityResult can read the survey id once the survey screen
                // returns.
                selectedViewModel = viewModel;
                startSurveyForResult(viewModel.getSurveyId(), Constants.REQUEST_CODE_POST_EVALUATION_SURVEY);
            }

        });
        postEvaluationWorkshopsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        postEvaluationWorkshopsRecyclerView.setAdapter(postEvaluationAdapter);
        facilitatorNameTextView.setText(facilitatorName);
        workshopTitleTextView.setText(workshopTitle);

        // The view is attached only after the adapter exists, so a showSurveys call from the
        // presenter has an adapter to refill.
        presenter.attachView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saves only for the post-evaluation survey request with RESULT_OK, and only if a survey
        // was selected in this instance.
        if(requestCode == Constants.REQUEST_CODE_POST_EVALUATION_SURVEY && resultCode == Activity.RESULT_OK) {
            if (selectedViewModel != null)
                presenter.savePostEvaluation(selectedViewModel.getSurveyId());
        }
    }

    /**
     * The three progress and error callbacks are empty, so the presenter's progress calls have no
     * visible effect on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Other items are reported as not handled, and the superclass is not consulted.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume also refreshes each row's completed mark after returning from
        // a survey, because the adapter asks for that state again whenever it binds a row.
        presenter.loadSurveys();
    }

    @Override
    public void showSurveys(List<SurveyViewModel> viewModels) {
        postEvaluationAdapter.refill(viewModels);
    }
}
