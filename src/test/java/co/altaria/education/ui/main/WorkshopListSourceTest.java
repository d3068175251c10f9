/*
 * Checks, against the server's seed file, that the local database builds the workshop list from
 * the seeded forms. The workshop form and the attendance form are saved as a download saves them,
 * and their local ids are derived from their UUIDs. The test then checks the link between the two
 * forms and stores the workshop form's responses as reference responses. It reads the workshops
 * back before and after one of them is archived.
 */
package co.altaria.education.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmevio.surveys.model.MiniReference;
import com.jalmevio.surveys.model.Workshop;
import com.jalmevio.surveys.model.data.local.Database;
import com.jalmevio.surveys.utility.StaticVariables;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The workshop list and attendance rest on the forms the server hands out (stubs/server/seed.json): the workshops planned
 * on the server come down as the workshop form's reference responses, and the attendance form's
 * questions point at the forms by the ids the module stores them under.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkshopListSourceTest {

    /**
     * The seed path is relative to the directory the tests run in. A missing name throws an
     * AssertionError carrying that name, so a renamed seed form fails the test at once.
     */
    private static JSONObject seededForm(String name) throws Exception {
        JSONArray forms = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"))
                .getJSONArray("surveys");
        for (int i = 0; i < forms.length(); i++) {
            if (forms.getJSONObject(i).getString("name").equals(name)) return forms.getJSONObject(i);
        }
        throw new AssertionError(name);
    }

    private static List<String> titles(List<Workshop> workshops) {
        List<String> titles = new ArrayList<>();
        // Title and date are joined by one space, so a single list assertion checks the order, the
        // titles and the dates together.
        for (Workshop workshop : workshops) titles.add(workshop.getTitle() + " " + workshop.getDate());
        return titles;
    }

    @Test
    public void serverWorkshopsAreListedFromTheirReferenceResponses_archivedOnesApart() throws Exception {
        Database db = new Database(RuntimeEnvironment.getApplication()).open();
        JSONObject workshopForm = seededForm("Workshop");
        JSONObject attendanceForm = seededForm("Workshop attendance");
        for (JSONObject form : new JSONObject[]{workshopForm, attendanceForm}) {
            // Each save gets its own copy, parsed from the form's text. Nothing either call does
            // to its argument can then reach the other call or the form used further down.
            db.saveSurveysAndSurveyParts(new JSONObject(form.toString()));
            db.saveSurveyOnDemand(new JSONObject(form.toString()), null, 0);
        }
        // getLongFromUUID turns a form's UUID into the integer survey id that the database keys
        // the form by.
        int workshopSurveyId = StaticVariables.getLongFromUUID(workshopForm.getString("id"));
        int attendanceSurveyId = StaticVariables.getLongFromUUID(attendanceForm.getString("id"));

        // The attendance form is the one that loads the workshop form.
        assertEquals(attendanceSurveyId, db.getSurveysWithLoadSurveyId(workshopSurveyId).get(0).getSurveyId());
        List<Integer> referenced = new ArrayList<>();
        for (MiniReference reference : db.getReferencedSurveysId()) referenced.add(reference.getSurveyId());
        assertTrue(referenced.toString(), referenced.contains(workshopSurveyId));

        // The seeded responses are wrapped under "data", and no callback is passed.
        db.saveReferenceResponses(new JSONObject().put("data", workshopForm.getJSONArray("responses")),
                2001, workshopSurveyId, (Database.SaveServerResponsesCallback) null);
        // While nothing is archived, both seeded workshops come back, in this order.
        assertEquals(List.of("Seed selection 2026-11-10", "Compost making 2026-12-28"),
                titles(db.getWorkshops(workshopSurveyId, false, "1")));

        // Archiving respondent "2002", the seed-selection workshop, moves it from the unarchived
        // list (false) to the archived list (true).
        db.updateRespondentAsAchived("2002");
        assertEquals(List.of("Compost making 2026-12-28"), titles(db.getWorkshops(workshopSurveyId, false, "1")));
        assertEquals(List.of("Seed selection 2026-11-10"), titles(db.getWorkshops(workshopSurveyId, true, "1")));
    }
}
