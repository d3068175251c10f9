package com.jalmevio.surveys.ui.sectionmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmevio.surveys.JalmevioApplication;
import com.jalmevio.surveys.R;
import com.jalmevio.surveys.api.JalmevioSurveys;
import com.jalmevio.surveys.api.Theme;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.ui.sectionquestion.SectionsQuestionActivity;
import com.jalmevio.surveys.utility.StaticVariables;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The survey's map question, on the map stand-in: the "Farm location" single point of the stub server's
 * farmer form (its Farm section, with a 20 m accuracy limit so that the point comes from the GPS
 * fix rather than the place search) is opened from its card; a tap on the location button records
 * the device's fix, and Done saves it as the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = JalmevioApplication.class)
public class MapQuestionTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Database db;
    private int respondentId;
    private ActivityController<SectionsQuestionActivity> section;
    private ActivityController<SectionMapActivity> mapScreen;

    @Test
    public void tapRecordsTheFixAndDoneSavesIt() throws Exception {
        SectionMapActivity map = openFarmLocation();
        deviceFix(5);
        map.findViewById(R.id.mappingButton).performClick();
        map.findViewById(R.id.confirmLocation).performClick();
        idle();
        assertEquals("5.6037,-0.187", new JSONArray(answer()).getString(0).substring(0, 13));
        assertTrue(map.isFinishing());
        // Back on the section, the question's card shows that it is answered.
        section.pause().resume();
        idle();
        ArrayList<View> answered = new ArrayList<>();
        section.get().findViewById(R.id.questions_container).findViewsWithText(answered, app.getString(R.string.answer_provided), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, answered.size());
    }

    /** A fix less accurate than the question's 20 m is refused: the optional answer stays empty. */
    @Test
    public void aFixBeyondTheAccuracyLimitIsRefused() throws Exception {
        SectionMapActivity map = openFarmLocation();
        deviceFix(35);
        map.findViewById(R.id.mappingButton).performClick();
        map.findViewById(R.id.confirmLocation).performClick();
        idle();
        assertEquals("[]", answer());
    }

    /** Auto mapping started in the list view stops with the screen: its point is kept and nothing runs on after it. */
    @Test
    public void autoMappingInTheListStopsWhenTheScreenIsLeft() throws Exception {
        SectionMapActivity map = openFarmLocation();
        deviceFix(5);
        assertEquals(View.VISIBLE, map.findViewById(R.id.view_with_list).getVisibility());
        map.findViewById(R.id.view_with_list).performClick();
        idle();
        map.findViewById(R.id.start_auto_mapping_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        mapScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("5.6037,-0.187", new JSONArray(answer()).getString(0).substring(0, 13));
    }

    /** Starts the form as the app does and taps the Farm location card of its section. */
    private SectionMapActivity openFarmLocation() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JSONObject form = farmSectionOfTheFarmerForm();
        db = new Database(app).open();
        db.saveSurveysAndSurveyParts(form);
        db.saveSurveyOnDemand(form, null, 0);
        StaticVariables.LAST_SECTION_POSITION = 0;

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new JalmevioSurveys().with(host).setSurveyId(StaticVariables.getLongFromUUID(form.getString("id"))).setReferenceSurveyId(0)
                .setHexColorCode("#ff0000").setIntColorCode(Theme.INSYT_APP_THEME).setRootFolder("JALMEVIO").setRequestCode(6).startSurvey();
        Intent survey = shadowOf(host).getNextStartedActivity();
        respondentId = survey.getIntExtra("respondent_id", 0);
        section = Robolectric.buildActivity(SectionsQuestionActivity.class, survey).setup();
        idle();
        ViewGroup questions = section.get().getSupportFragmentManager().findFragmentById(R.id.content_frame).requireView()
                .findViewById(R.id.questions_container);
        questions.getChildAt(2).performClick();
        mapScreen = Robolectric.buildActivity(SectionMapActivity.class, shadowOf(section.get()).getNextStartedActivity()).setup();
        idle();
        return mapScreen.get();
    }

    /** The device's GPS reports a fix of this accuracy (metres), seen by seven satellites. */
    private void deviceFix(float accuracy) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(5.6037);
        fix.setLongitude(-0.187);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 7);
        fix.setExtras(extras);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    private String answer() {
        return db.open().getResponse(respondentId, 1109).getReponseValue();
    }

    /** The stub server's "Farmer profile" form (stubs/server/seed.json) with its Farm section only. */
    private static JSONObject farmSectionOfTheFarmerForm() throws Exception {
        JSONArray surveys = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8))
                .getJSONArray("surveys");
        for (int i = 0; i < surveys.length(); i++) {
            JSONObject form = surveys.getJSONObject(i);
            if (form.getInt("server_id") != 11) continue;
            JSONObject farm = form.getJSONArray("survey_sections").getJSONObject(1);
            farm.getJSONArray("questions").getJSONObject(2).put("map_accuracy", 20);
            form.put("survey_sections", new JSONArray().put(farm));
            return form;
        }
        throw new AssertionError("no farmer form in the seed");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
