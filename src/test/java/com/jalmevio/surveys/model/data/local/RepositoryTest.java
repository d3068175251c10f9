/*
 * Exercises the local Repository on the one farmer-profile form held in FORM, which the sync tests
 * reuse. Before each test, saveForm stores the form's list entry, its download and its unpacking
 * on demand, in that order. The manifest count shows that saving the form's parts clears the
 * pending download. The tests then read the form back and answer it with drafts, skips and table
 * rows. They also check value rules and insert raw rows with insert to test input ratings, stock
 * reduction, workshop listing and removal of responses deleted on the server.
 */
package com.jalmevio.surveys.model.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonParser;
import com.jalmevio.surveys.model.ApprovedInput;
import com.jalmevio.surveys.model.Question;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.Survey;
import com.jalmevio.surveys.ui.mainactivityfirst.MainActivityFirstPresenter;
import com.jalmevio.surveys.utility.StaticVariables;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A form saved and unpacked as the download and DataSavingActivity do, then answered as the screens do. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RepositoryTest {
    /**
     * The form's UUID, from which getLongFromUUID derives the local survey id. The sync tests use
     * it too.
     */
    public static final String UUID = "6f1c0a52-1b1e-4c55-9d2e-000000000011";
    /**
     * Holds one section with four questions: text 1101, also the title question and question
     * template 190; region 1107, whose South option skips to question 4; farm size 1108; and table
     * 1109, with the single crop column 1110.
     */
    public static final String FORM = "{\"id\":\"" + UUID + "\",\"name\":\"Farmer profile\",\"android_display_type\":3,"
            + "\"title_question_id\":1101,\"templates\":[{\"id\":1,\"name\":\"Farmer profile\"}],"
            + "\"survey_sections\":[{\"id\":111,\"title\":\"Farmer\",\"sequence\":1,\"questions\":["
            + "{\"id\":1101,\"question_num\":1,\"title\":\"Full name\",\"form_element_id\":5,\"is_mandatory\":1,\"question_template_id\":190,\"options\":[]},"
            + "{\"id\":1107,\"question_num\":2,\"title\":\"Region\",\"form_element_id\":2,\"options\":["
            + "{\"id\":11071,\"title\":\"North\"},{\"id\":11072,\"title\":\"South\",\"skip_to_question_num\":4}]},"
            + "{\"id\":1108,\"question_num\":3,\"title\":\"Farm size\",\"form_element_id\":9,\"options\":[]},"
            + "{\"id\":1109,\"question_num\":4,\"title\":\"Plots\",\"form_element_id\":22,\"options\":[],"
            + "\"table_questions\":[{\"id\":1110,\"question_num\":1,\"title\":\"Crop\",\"form_element_id\":5,\"options\":[]}]}]}]}";

    /**
     * Made afresh for every test by saveForm.
     */
    Repository repository;
    int surveyId;

    @Before
    public void saveForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The static context is set before the repository is built.
        StaticVariables.mContext = app;
        repository = new Repository(app);
        surveyId = StaticVariables.getLongFromUUID(UUID);
        // The list, then the downloaded form, then its unpacking on demand.
        repository.saveSurveyList(JsonParser.parseString("{\"data\":[{\"name\":\"Farmers\",\"surveys\":[{\"id\":\"" + UUID
                + "\",\"name\":\"Farmer profile\",\"form_elements\":\"5,2,9,22\"}]}]}").getAsJsonObject());
        // The list entry leaves one form waiting in the manifest. Saving the form's parts then
        // takes it out, which drops the count to 0.
        assertEquals(1, repository.getSurveysManifest().size());
        repository.saveSurveysAndSurveyParts(new JSONObject(FORM));
        assertEquals(0, repository.getSurveysManifest().size());
        repository.saveSurveyOnDemand(new JSONObject(FORM), null, 100);
    }

    @Test
    public void formIsReadBackAsTheScreensReadIt() {
        Survey survey = repository.getSurvey(surveyId);
        assertEquals("Farmer profile", survey.getTitle());
        assertEquals(1101, survey.getQuestionTitleId());
        // After the unpacking on demand, the form's questions count as saved (1).
        assertEquals(1, repository.getIsQuestionsSaved(surveyId));
        assertEquals(surveyId, repository.getTemplate(1).getSurveyId());
        assertEquals(1101, repository.getQuestionTemplate(190).getQuestionId());
        assertEquals(1, repository.getSections(surveyId).size());
        assertEquals(4, repository.getSectionQuestions(surveyId, 111).size());
        Question region = repository.getQuestion(1107);
        assertEquals(2, region.getQuestionType());
        assertEquals(2, region.getOptions().size());
        // Table columns are looked up by their parent question, and the column keeps its server id
        // 1110.
        assertEquals(1110, repository.getTableQuestions(1109).get(0).getServerId());
    }

    @Test
    public void answersDraftsAndSkipsFollowTheRespondent() {
        int respondentId = (int) repository.createRespondent(surveyId, 0, 0, 1, 1, 0, null, 0, null, 0);
        Question name = repository.getQuestion(1101);
        // Saving a second text for the same question replaces the first, so only "Awa Kone" is
        // read back.
        repository.saveTextResponseWithoutRefresh(name, "Awa", respondentId, surveyId);
        repository.saveTextResponseWithoutRefresh(name, "Awa Kone", respondentId, surveyId);
        assertEquals("Awa Kone", repository.getResponse(respondentId, 1101, false).getReponseValue());
        // A table answer at row 2 of 1109 is found only by its position. The plain lookup with
        // false returns null for it.
        repository.saveResponse(surveyId, respondentId, 1110, 0, "Maize", 5, 1, 2, 1109, "", 0, 0, "", 1, 0, "", 0, 0);
        assertEquals("Maize", repository.getResponse(respondentId, 1110, 2).getReponseValue());
        assertNull(repository.getResponse(respondentId, 1110, false));

        // South skips to question 4: question 3 is skipped; choosing North again takes it back.
        Question region = repository.getQuestion(1107);
        // Stores the South option's id, 11072, as the region answer.
        repository.saveResponse(surveyId, respondentId, 1107, 0, "11072", 2, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        Set<Integer> skips = repository.addRadioSkipQuestions(region, respondentId, new HashSet<>());
        assertEquals(Set.of(1108), skips);
        // Switching the stored answer to North's id and passing the earlier skip set takes 1108
        // back out, so the set comes back empty.
        repository.updateResponse(repository.getResponse(respondentId, 1107).getId(), "11071", null, 0);
        assertTrue(repository.addRadioSkipQuestions(region, respondentId, skips).isEmpty());

        // The draft shows its form's title, and checkDraftNameExists returns 1 for a name that is
        // already used.
        repository.createDraft("plot 1", surveyId, respondentId, 2, 0, 0);
        assertEquals("Farmer profile", repository.getDraft(respondentId).getSurveyTitle());
        assertEquals(1, repository.checkDraftNameExists("plot 1"));

        // Only a finished respondent waits for the sync.
        assertFalse(repository.hasUnsyncedData());
        // Finishing the respondent and deleting its draft puts it among the completed respondents.
        // Its response id string must parse as a long, or Long.valueOf throws.
        repository.updateRespondent(respondentId);
        repository.deleteDraft(respondentId, false);
        assertNull(repository.getDraft(respondentId));
        Respondent done = repository.getCompletedSurveyRespondents(surveyId, false, false).get(0);
        assertEquals(respondentId, done.getId());
        assertNotNull(Long.valueOf(done.getResponseIdString()));
        assertTrue(repository.hasUnsyncedData());
        assertEquals(1, repository.getSurveysWithData().size());
    }

    @Test
    public void tableRowsAreSentUnderTheirPositions() {
        int respondentId = (int) repository.createRespondent(surveyId, 0, 0, 1, 1, 0, null, 0, null, 0);
        // Row 1 left empty; rows 2 and 4 answered.
        repository.saveResponse(surveyId, respondentId, 1110, 0, "Maize", 5, 1, 2, 1109, "", 0, 0, "", 1, 0, "", 0, 0);
        // Four rows are passed, so rows 1 and 3 have no answers. Only the answered positions 2 and
        // 4 appear as keys, written as strings.
        repository.saveResponse(surveyId, respondentId, 1110, 0, "Rice", 5, 1, 4, 1109, "", 0, 0, "", 1, 0, "", 0, 0);
        com.google.gson.JsonObject table = new com.jalmevio.surveys.utility.BundleResponsesJson(new int[]{surveyId}, RuntimeEnvironment.getApplication())
                .getTableResponses(repository.getQuestion(1109), respondentId, 4, surveyId);
        assertEquals(Set.of("2", "4"), table.keySet());
        assertEquals("Rice", table.getAsJsonArray("4").get(0).getAsJsonObject().get("response_text").getAsString());
    }

    @Test
    public void valueRulesCompareNumbersAndRanges() {
        // Rule 3 with "10" accepts 12 and refuses 8. Rule 5 with the range "1,10" accepts 5 and
        // refuses the upper end, 10. Rule 2 with the last flag true accepts an empty value and
        // refuses "abc".
        assertTrue(repository.valueValidation(3, "10", "12", false));
        assertFalse(repository.valueValidation(3, "10", "8", false));
        assertTrue(repository.valueValidation(5, "1,10", "5", false));
        assertFalse(repository.valueValidation(5, "1,10", "10", false));
        assertTrue(repository.valueValidation(2, "5", "", true));
        assertFalse(repository.valueValidation(2, "5", "abc", true));
    }
    @Test
    public void anInputCarriesTheRatingsGivenToItOnly() {
        // Reference respondent "seed-a" of survey 7 carries the price 2.5 in
        // question_one_response.
        repository.insert("reference_respondents", "survey_id", 7, "respondent_id", 1, "response_id_string", "seed-a", "question_one_response", "2.5");
        repository.insert("question_templates", "survey_id", 40, "question_id", 520, "question_template_id", 520);
        repository.insert("question_templates", "survey_id", 40, "question_id", 521, "question_template_id", 521);
        // In survey 40, question 520 names the rated input and question 521 holds the rating.
        // seed-a is rated twice, 4.0 and "5", and seed-b once.
        String[][] ratings = {{"seed-a", "4.0"}, {"seed-b", "1.0"}, {"seed-a", "5"}};
        for (int i = 0; i < ratings.length; i++) {
            repository.insert("responses", "survey_id", 40, "respondent_id", 50 + i, "question_id", 520, "reponse_value", ratings[i][0]);
            repository.insert("responses", "survey_id", 40, "respondent_id", 50 + i, "question_id", 521, "reponse_value", ratings[i][1]);
        }
        // Only seed-a's ratings reach its input, with "5" read as 5.0, and its price comes from
        // the reference respondent.
        ApprovedInput input = repository.getApprovedInput(7).get(0);
        assertEquals(2.5, input.getPrice(), 0);
        assertEquals(java.util.List.of(4.0, 5.0), input.getRatings());
    }

    @Test
    public void aSoldAmountLeavesTheFractionOfTheStock() {
        // Sold (702) points at Stock (701) through copy_referenced_question_id.
        repository.insert("questions", "server_id", 701, "survey_id", 70, "title", "Stock", "question_type", 9);
        repository.insert("questions", "server_id", 702, "survey_id", 70, "title", "Sold", "question_type", 9, "copy_referenced_question_id", 701);
        repository.insert("responses", "survey_id", 70, "respondent_id", 5, "question_id", 701, "reponse_value", "10.5");
        // Selling "2" reduces respondent 5's stock answer from 10.5 to 8.5 and stores it back as
        // text with the fraction kept.
        repository.reduceStockQuestionValue(repository.getQuestion(702), "2", 5);
        assertEquals("8.5", repository.getResponse(5, 701).getReponseValue());
    }

    @Test
    public void aRecordedWorkshopIsListedOnceEvenWithoutArticles() {
        // A finished local respondent "w-1", whose template 188 answer is the empty array "[]".
        int workshop = (int) repository.insert("respondents", "survey_id", 60, "status", 1, "response_id_string", "w-1");
        repository.insert("question_templates", "survey_id", 60, "question_id", 601, "question_template_id", 188);
        repository.insert("responses", "survey_id", 60, "respondent_id", workshop, "question_id", 601, "reponse_value", "[]");
        // The same workshop, as it comes back from the server.
        repository.insert("reference_respondents", "survey_id", 60, "respondent_id", 9, "response_id_string", "w-1");
        // The local record and the reference record share "w-1", and they are listed as one
        // workshop. With no articles, its article ids come back null.
        java.util.List<com.jalmevio.surveys.model.Workshop> workshops = repository.getWorkshops(60, false, null);
        assertEquals(1, workshops.size());
        assertNull(workshops.get(0).toCustomWorkshop().getArticleIds());
    }

    @Test
    public void aResponseDeletedOnTheServerIsRemovedWithItsAnswers() throws Exception {
        // Stores the reference response "r-7", keyed on the title question 1101.
        repository.saveReferenceResponses(new JSONObject("{\"data\":[{\"id\":7,\"universal_id\":\"r-7\",\"respondent_context\":2,"
                + "\"responses\":[{\"question_id\":1101,\"short_response\":\"Awa\"}]}]}"), 1101, surveyId, (Database.SaveServerResponsesCallback) null);
        assertNotNull(repository.getReferenceRespondent("r-7"));
        // 104: the presenter's request code for GET surveys/{uuid}/deleted.
        new MainActivityFirstPresenter(repository, RuntimeEnvironment.getApplication(), null, null)
                .onSuccess(JsonParser.parseString("{\"data\":[\"r-7\"]}").getAsJsonObject(), 104);
        // Once the deleted list names r-7, the reference respondent is gone, and so are the
        // survey's reference answers.
        assertNull(repository.getReferenceRespondent("r-7"));
        assertTrue(repository.getSurveyReferenceQuestionResponse(surveyId).isEmpty());
    }
}
