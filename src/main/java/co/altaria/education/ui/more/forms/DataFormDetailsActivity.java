/*
 * Shows one data form's title, added-on date, question count and its recorded responses, and
 * starts the survey for that form. The title, added-on timestamp and survey id arrive as intent
 * extras from the forms list. The survey id is kept in a field and passed to the presenter's
 * count, load and save calls. The presenter is attached in onCreate and detached in onDestroy,
 * loads the question count once, and reloads the responses on every resume. When the survey
 * activity returns under request code 6 the responses are saved, and a sync-success callback
 * reloads them.
 */
package co.altaria.education.ui.more.forms;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.altaria.education.R;
import co.altaria.education.ui.base.BaseActivity;
import co.altaria.education.ui.main.workshop.WorkshopAdapter;
import co.altaria.education.ui.main.workshop.WorkshopViewModel;
import co.altaria.education.util.HelperUtil;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import dagger.android.AndroidInjection;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class DataFormDetailsActivity extends BaseActivity implements DataFormsContract.View, WorkshopAdapter.Callback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_view_workshop_title)
    TextView dataFormTitleTextView;
    /**
     * Holds the question count text that updateQuestionCount writes.
     */
    @BindView(R.id.text_view_facilitator_name)
    TextView numQuestionsTextView;
    @BindView(R.id.recycler_view_post_eval_workshops)
    RecyclerView dataFormsRecyclerView;
    @BindView(R.id.text_view_added_on)
    TextView dataFormAddedOnTextView;
    /**
     * This chip shows completed or not completed through updateChip, and it is also clickable to
     * start the survey.
     */
    @BindView(R.id.text_view_workshop_status_chip)
    TextView dataFormCompleteChipTextView;
    @BindView(R.id.bg_empty_image)
    ImageView emptyImageView;
    @BindView(R.id.text_empty_view)
    TextView emptyViewText;
    @BindView(R.id.bookmarks_empty_layout)
    RelativeLayout emptyDataFormsLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentDataFormsLayout;
    @BindView(R.id.btn_start_survey)
    Button btnStartSurvey;
    @BindView(R.id.fab)
    ExtendedFloatingActionButton fab;

    @Inject
    DataFormsPresenter presenter;
    WorkshopAdapter adapter;
    ActionBar actionBar;
    /**
     * Comes from the 'forms_survey_id' extra and is 0 when that extra is absent, which startSurvey
     * treats as having no survey.
     */
    int surveyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, the order dagger.android expects, so the presenter
        // field is set before it is used below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_form_details);
        // Binding must follow setContentView because the views are looked up in that layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The bar title is cleared so the form name appears only in the title TextView.
            actionBar.setTitle(null);
        }
        // The adapter gets an empty lambda as its callback, so tapping a response row has no
        // effect on this screen.
        adapter = new WorkshopAdapter(this, model -> {
        });

        surveyId = getIntent().getIntExtra("forms_survey_id", 0);

        dataFormsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dataFormsRecyclerView.setAdapter(adapter);

        // The views and adapter are ready before attachView, so presenter callbacks triggered by
        // getQuestionsCount find bound views.
        initViews();
        presenter.attachView(this);
        presenter.getQuestionsCount(surveyId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the survey, so new responses are
        // listed without recreating the screen.
        presenter.loadResponses(surveyId);
    }

    /**
     * Fills the empty state and header from the intent extras, and wires the button, FAB and chip
     * to startSurvey.
     */
    private void initViews() {
        emptyImageView.setImageResource(R.drawable.ic_data_forms_speech_bubbles);
        emptyViewText.setText(R.string.no_responses_found_for_form);
        btnStartSurvey.setVisibility(View.VISIBLE);
        btnStartSurvey.setOnClickListener(view -> startSurvey());

        fab.setOnClickListener(view -> startSurvey());

        dataFormTitleTextView.setText(getIntent().getStringExtra("form_title"));
        // This text uses the raw extra and is replaced further down by the formatted date.
        dataFormAddedOnTextView.setText(getString(R.string.mde_added_on, getIntent().getStringExtra("form_added_on")));

        String formatDate = getIntent().getStringExtra("form_added_on");
        if (formatDate != null) {
            // Only the part before 'T' is kept, so a timestamp such as an ISO date-time loses its
            // time part. A null extra stays null, and preFormatDate then falls back to January 1st
            // of the current year.
            String[] dbRetrievedDate = formatDate.split("T");
            formatDate = dbRetrievedDate[0];
        }
        // The pattern begins with a space so the result reads as the ordinal day followed by the
        // abbreviated month, a comma and the year. The month text depends on the locale.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(" MMM, yyyy");
        LocalDate date = LocalDate.parse(preFormatDate(formatDate));
        // The day of the month goes through HelperUtil.getOrdinal, is joined to the formatted
        // month and year, and fills the mde_added_on string.
        dataFormAddedOnTextView.setText(String.format(getString(R.string.mde_added_on), HelperUtil.getOrdinal(date.getDayOfMonth()) + date.format(formatter)));

        dataFormCompleteChipTextView.setOnClickListener(view -> startSurvey());
    }

    private void startSurvey() {
        // Request code 6 is the value onActivityResult checks before saving responses.
        if (surveyId != 0)
            startSurveyForResult(surveyId, 6);
        else
            Toast.makeText(this, R.string.unable_to_start_survey, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDataForms(List<WorkshopViewModel> items) {
        // The form counts as completed once it has at least one response.
        updateChip(items.size() != 0);
        adapter.refill(items);
    }

    // Zero-pads the parts of a y-m-d date; falls back to January 1st of the current year.
    public String preFormatDate(String sampleDate) {
        // Worked example: with a month of 3 and a day of 5, the parts become 03 and 05, giving
        // year-03-05.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if (sampleDate == null) {
            return currentYear + "-01-01";
        }
        // Drops any time part after the first space.
        String[] dbRetrievedDate = sampleDate.split(" ");
        String[] date = dbRetrievedDate[0].split("-");
        // Any number of parts other than three falls back, for example a date with no dashes at
        // all.
        if (date.length != 3) {
            return currentYear + "-01-01";
        }
        StringBuilder result = new StringBuilder();
        for (int counter = 0; counter < date.length; counter++) {
            String value = date[counter];
            try {
                // The parse only rejects non-numeric parts, including the empty part produced by
                // two dashes in a row. The parsed value itself is discarded.
                Integer.parseInt(value);

                // Pads a single digit, so 3 becomes 03, because LocalDate.parse needs two-digit
                // months and days.
                if (value.length() == 1)
                    value = "0" + value;
                if (counter == date.length - 1) {
                    // The last part gets a trailing space instead of a dash, and the trim below
                    // removes it.
                    result.append(value).append(" ").append("");
                } else
                    result.append(value).append("-");
            } catch (Exception ex) {
                // A single bad part discards the whole date.
                return currentYear + "-01-01";
            }
        }
        String formattedDate = result.toString().trim();
        if (formattedDate.isEmpty())
            return currentYear + "-01-01";
        else
            return formattedDate;
    }

    @Override
    public void hideEmptyView() {
        // The FAB appears only with content, because the empty layout has its own start button.
        emptyDataFormsLayout.setVisibility(View.GONE);
        contentDataFormsLayout.setVisibility(View.VISIBLE);
        fab.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        emptyDataFormsLayout.setVisibility(View.VISIBLE);
        contentDataFormsLayout.setVisibility(View.GONE);
        fab.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkAvailableError() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showSyncSuccessToast() {
        // On this screen a successful sync reloads the responses instead of showing a toast.
        presenter.loadResponses(surveyId);
    }

    @Override
    public void showSyncFailedToast() {

    }

    @Override
    public void updateChip(boolean completed) {
        // Text, colour and background all switch together on the same flag.
        dataFormCompleteChipTextView.setText(getString(completed ?
                R.string.mde_completed : R.string.mde_not_completed));
        dataFormCompleteChipTextView.setTextColor(ContextCompat.getColor
                (this, completed ? R.color.workshop_upcoming_event : R.color.workshop_past_event));
        dataFormCompleteChipTextView.setBackgroundResource(completed ? R.drawable.bg_data_forms_chip_complete
                : R.drawable.bg_data_forms_chip_incomplete);
    }

    @Override
    public void updateQuestionCount(int count) {
        numQuestionsTextView.setText(getString(R.string.mde_questions_count, count));
    }

    @Override
    public void onItemSelected(WorkshopViewModel model) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_start_survey) {
            // After the survey starts, execution falls through to return false, so the event is
            // reported as not consumed.
            startSurvey();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 6, including a cancel, triggers saving the responses for
        // this survey.
        if (requestCode == 6) {
            presenter.saveDataFormResponses(surveyId);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching pairs with the attachView in onCreate and happens before the base class tears
        // the activity down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_data_forms, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
