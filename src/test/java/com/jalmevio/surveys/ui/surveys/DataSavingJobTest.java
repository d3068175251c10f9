/*
 * Tests that DataSavingActivity turns a survey's form file into database rows. The shared run
 * helper launches the activity for one survey id and pumps the main looper until the activity
 * finishes. Each test first points StaticVariables.mContext at the Robolectric application and
 * then prepares what the activity reads: a full form file with the form already listed, half a
 * form file, or no file at all. Afterwards each test checks the activity's result code, the
 * repository, the visible views or the latest toast.
 */
package com.jalmevio.surveys.ui.surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.model.data.local.RepositoryTest;
import com.jalmevio.surveys.utility.StaticVariables;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A downloaded form is unpacked into the module's database by DataSavingActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DataSavingJobTest {

    /**
     * Waits at most 200 rounds of 25 ms, about five seconds, and returns the activity whether or
     * not it finished, so each caller asserts the outcome it expects.
     */
    static Activity run(int surveyId) throws InterruptedException {
        // The id goes in as a one-element int array under "survey_id", with "from" set to
        // "library".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataSavingActivity.class)
                .putExtra("survey_id", new int[]{surveyId}).putExtra("from", "library");
        // setup() drives the activity through create, start and resume, which is where the saving
        // begins.
        Activity activity = Robolectric.buildActivity(DataSavingActivity.class, intent).setup().get();
        // The saving runs on threads that post back to the main looper.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            // The sleep gives the worker threads time to run, and idle() then runs whatever they
            // posted to the main thread; without idling, their results would never be delivered
            // under Robolectric.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void theFormFileIsUnpackedAndTheCallerGetsOk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StaticVariables.mContext = app;
        Repository repository = new Repository(app);
        // The integer survey id is derived from the form's UUID, so the file, the listing and the
        // queries all use the same key.
        int surveyId = StaticVariables.getLongFromUUID(RepositoryTest.UUID);
        // As the download leaves it: the form listed and its JSON in Documents/Questions.
        repository.saveSurveyList(JsonParser.parseString("{\"data\":[{\"name\":\"Farmers\",\"surveys\":[{\"id\":\""
                + RepositoryTest.UUID + "\",\"name\":\"Farmer profile\",\"form_elements\":\"5,2,9,22\"}]}]}").getAsJsonObject());
        repository.saveSurveysAndSurveyParts(new JSONObject(RepositoryTest.FORM));
        // Creates the app folders under "JALMEVIO"; writeSurveys then stores the form JSON under
        // the survey id, which is the file the activity opens.
        StaticVariables.createFiles(app, "JALMEVIO");
        StaticVariables.writeSurveys(RepositoryTest.FORM, surveyId);

        Activity activity = run(surveyId);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A value of 1 marks the form's questions as unpacked.
        assertEquals(1, repository.getIsQuestionsSaved(surveyId));
        // Section 111 of the test form must give back four questions once the file has been saved.
        assertEquals(4, repository.getSectionQuestions(surveyId, 111).size());
    }

    @Test
    public void aFormFileCutShortShowsTheErrorInsteadOfLoadingOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StaticVariables.mContext = app;
        StaticVariables.createFiles(app, "JALMEVIO");
        // Cutting the JSON at half its length leaves text that does not parse; id 424243 is only
        // used by this test.
        StaticVariables.writeSurveys(RepositoryTest.FORM.substring(0, RepositoryTest.FORM.length() / 2), 424243);

        Activity activity = run(424243);

        // The error layout replaces the content container, and this test does not require the
        // activity to finish.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void aFormWithoutItsFileShowsFormError() throws Exception {
        StaticVariables.mContext = RuntimeEnvironment.getApplication();

        // Nothing was written for 424242, so the activity finds no form file, ends and shows a
        // toast.
        Activity activity = run(424242);

        assertTrue(activity.isFinishing());
        assertEquals("Form Error!", ShadowToast.getTextOfLatestToast());
    }
}
