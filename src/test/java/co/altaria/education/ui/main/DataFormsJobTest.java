package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.altaria.education.R;
import co.altaria.education.host.AppHost;
import co.altaria.education.ui.more.forms.DataFormDetailsActivity;
import co.altaria.education.ui.more.forms.DataFormsActivity;

import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;
import com.jalmevio.surveys.ui.surveys.DataSavingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A data form of the first download is unpacked, its details show its questions, Start opens it
 * in the survey module, and on return its finished answers are synced to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DataFormsJobTest {

    @Before
    public void startDevice() throws Exception {
        AppHost.bootDevice(RuntimeEnvironment.getApplication());
    }

    /** Delivers the result of the finished screen to the one that started it, as Android does. */
    private static void returnResult(Activity from, Activity to) {
        UserSteps.waitUntil(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void aFormIsUnpackedStartedAndItsAnswersSynced() {
        UserSteps.signIn();
        DataFormsActivity forms = UserSteps.start(DataFormsActivity.class, new Intent(UserSteps.app(), DataFormsActivity.class));
        RecyclerView list = forms.findViewById(R.id.recycler_view_bookmarks);
        UserSteps.waitUntil("the data forms", () -> list.getChildCount() > 0);
        assertEquals("Approved inputs", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_workshop_title)).getText().toString());

        list.getChildAt(0).performClick();
        DataSavingActivity saving = UserSteps.followTo(DataSavingActivity.class);
        returnResult(saving, forms);
        DataFormDetailsActivity details = UserSteps.followTo(DataFormDetailsActivity.class);
        assertEquals("Approved inputs", ((TextView) details.findViewById(R.id.text_view_workshop_title)).getText().toString());
        Repository module = new Repository(details);
        int surveyId = details.getIntent().getIntExtra("forms_survey_id", 0);
        assertEquals(details.getString(R.string.mde_questions_count, module.getSurveyQuestions(surveyId).size()),
                ((TextView) details.findViewById(R.id.text_view_facilitator_name)).getText().toString());

        UserSteps.tap(details, R.id.btn_start_survey);
        SectionsQuestionActivity survey = UserSteps.followTo(SectionsQuestionActivity.class);
        assertEquals(surveyId, survey.getIntent().getIntExtra("survey_id", 0));

        // Filling the form is FillSurveyTest's test: here its respondent is finished as a submit leaves it.
        int respondentId = survey.getIntent().getIntExtra("respondent_id", 0);
        module.updateRespondent(respondentId);
        // The response starts and ends where the device is (its GPS fix), as the upload sends it.
        assertEquals("5.3364,-4.0267", module.getRespondent(respondentId).getStartLocation());
        assertEquals("5.3364,-4.0267", module.getRespondent(respondentId).getEndLocation());
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        UserSteps.waitUntil("the sync", () -> module.getRespondent(respondentId).getSentStatus() == 1);
    }

    @Test
    public void leavingTheFormsDownloadOpensNoDetails() {
        UserSteps.signIn();
        DataFormsActivity forms = UserSteps.start(DataFormsActivity.class, new Intent(UserSteps.app(), DataFormsActivity.class));
        RecyclerView list = forms.findViewById(R.id.recycler_view_bookmarks);
        UserSteps.waitUntil("the data forms", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Back on the download screen, before the form's questions are saved.
        Intent started = shadowOf(forms).getNextStartedActivityForResult().intent;
        assertEquals(DataSavingActivity.class.getName(), started.getComponent().getClassName());
        while (shadowOf(UserSteps.app()).getNextStartedActivity() != null) { }
        shadowOf(forms).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(UserSteps.app()).getNextStartedActivity());
    }
}
