/*
 * Tests the upload of finished answers end to end against a local HTTP server that answers
 * /save-responses with a chosen status and JSON body. serve starts the server, and answered stores
 * its base URL as the custom domain before it saves the shared RepositoryTest form with one
 * finished respondent. sync runs the library's sync and pumps the main looper until a callback
 * fires. The tests then check the captured request body, the respondent's sent status, the stored
 * transaction id and what is left to send. stop shuts the server down after each test.
 */
package com.jalmevio.surveys.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmevio.surveys.api.JalmevioSurveys;
import com.jalmevio.surveys.model.Respondent;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.model.data.local.RepositoryTest;
import com.jalmevio.surveys.utility.StaticVariables;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sync: finished answers go to save-responses, are marked sent, and the result comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DataSyncBroadcastReceiverTest {
    /**
     * Set by serve and stopped after each test; it stays null if a test never serves.
     */
    HttpServer server;
    /**
     * Holds the last request body the handler received. The server thread writes it and the test
     * thread reads it, hence the AtomicReference.
     */
    final AtomicReference<String> uploaded = new AtomicReference<>();

    String serve(int status, String reply) throws Exception {
        // Port 0 lets the system pick a free loopback port, which the returned base URL then reads
        // back from the server's address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/save-responses", exchange -> {
            uploaded.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the byte count of the UTF-8 reply, not its character count, so
            // non-ASCII replies are framed correctly.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /** A form with one finished respondent; returns its id. */
    int answered(Application app, String base) throws Exception {
        // The library's static context and files are set up before any repository work.
        StaticVariables.mContext = app;
        StaticVariables.createFiles(app, "JALMEVIO");
        // Points the library at the local server through the custom domain setting. commit writes
        // synchronously, so the value is stored before the sync starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("config_type", "custom").putString("custom_domain", base).commit();
        Repository repository = new Repository(app);
        repository.saveSurveyOnDemand(new JSONObject(RepositoryTest.FORM), null, 100);
        int surveyId = StaticVariables.getLongFromUUID(RepositoryTest.UUID);
        // Makes one respondent with a text answer to question 1101. updateRespondent then marks it
        // finished, which RepositoryTest shows is what puts it in the queue for the sync.
        int respondentId = (int) repository.createRespondent(surveyId, 0, 0, 1, 1, 0, null, 0, null, 0);
        repository.saveResponse(surveyId, respondentId, 1101, 0, "Awa Kone", 5, 0, 0, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        repository.updateRespondent(respondentId);
        return respondentId;
    }

    String sync(Application app) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        // Syncs the one form's UUID, and the callback records which of its two outcomes fired.
        new JalmevioSurveys().with(app).sync(new String[]{RepositoryTest.UUID}, 1, "2069", "fcm", "7.3.5", "15", 3, "dev-uid", 7, true,
                new JalmevioSurveys.SurveysCallBack() {
                    public void onSyncCompleted() { outcome.set("completed"); }
                    public void onSyncFailed() { outcome.set("failed"); }
                });
        // Pumps the main looper at most 200 times, 50 ms apart, so about 10 seconds in all. If
        // neither callback has fired by then, the method returns null.
        for (int i = 0; i < 200 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return outcome.get();
    }

    @Test
    public void answersAreSentMarkedAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server accepts the upload with status 200, id "41" and one response counted.
        int respondentId = answered(app, serve(200, "{\"id\":\"41\",\"num_of_responses\":1}"));

        assertEquals("completed", sync(app));
        JsonObject body = JsonParser.parseString(uploaded.get()).getAsJsonObject();
        JsonObject survey = body.getAsJsonArray("surveys").get(0).getAsJsonObject();
        // The body lists each survey by UUID with its responses and their question responses. Here
        // the first question response is the name answer to 1101, and the device id sits at the
        // top level.
        assertEquals(RepositoryTest.UUID, survey.get("survey_id").getAsString());
        JsonObject response = survey.getAsJsonArray("survey_responses").get(0).getAsJsonObject();
        assertEquals(1101, response.getAsJsonArray("question_responses").get(0).getAsJsonObject().get("question_id").getAsInt());
        assertEquals("dev-uid", body.get("device_uid").getAsString());

        Respondent sent = new Repository(app).getRespondent(respondentId);
        assertEquals(1, sent.getSentStatus());
        // The id in the reply, "41", is stored as the survey's transaction id. The sent respondent
        // is no longer among the completed respondents waiting to be sent.
        assertEquals(41, new Repository(app).getTransactionId(sent.getSurveyId()));
        assertTrue(new Repository(app).getCompletedSurveyRespondents(sent.getSurveyId(), false, false).isEmpty());
    }

    /** A table row with two columns in a row that send nothing still goes up with its other answers. */
    @Test
    public void aTableWithColumnsThatSendNothingIsStillSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int respondentId = answered(app, serve(200, "{\"id\":\"41\",\"num_of_responses\":1}"));
        Repository repository = new Repository(app);
        int surveyId = StaticVariables.getLongFromUUID(RepositoryTest.UUID);
        // Two audio columns, then a text column, after the table's crop column.
        for (int column = 1111; column <= 1113; column++)
            repository.insertQuestion(new JSONObject("{\"id\":" + column + ",\"question_number\":" + (column - 1109)
                    + ",\"question_type\":" + (column < 1113 ? 18 : 5) + ",\"parent_question_id\":1109}"), surveyId);
        // Only the crop column and the text column get answers; the two audio columns get none.
        repository.saveResponse(surveyId, respondentId, 1110, 0, "Maize", 5, 1, 1, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        repository.saveResponse(surveyId, respondentId, 1113, 0, "Plot A", 5, 1, 1, 0, "", 0, 0, "", 1, 0, "", 0, 0);
        // Sets table 1109 to one row.
        repository.saveTableRepeatCount(respondentId, 1109, 1);

        assertEquals("completed", sync(app));
        JsonArray answers = JsonParser.parseString(uploaded.get()).getAsJsonObject().getAsJsonArray("surveys").get(0).getAsJsonObject()
                .getAsJsonArray("survey_responses").get(0).getAsJsonObject().getAsJsonArray("question_responses");
        // The table is the last question response. Its row "1" holds two entries, the crop and the
        // text column, with nothing for the audio columns.
        JsonObject table = answers.get(answers.size() - 1).getAsJsonObject();
        assertEquals(1109, table.get("question_id").getAsInt());
        assertEquals(2, table.getAsJsonObject("table").getAsJsonArray("1").size());
    }

    @Test
    public void aRefusedUploadLeavesTheAnswersToSend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server refuses the upload with status 500.
        int respondentId = answered(app, serve(500, "{\"message\":\"error\"}"));

        assertEquals("failed", sync(app));
        // After the failure the respondent keeps sent status 0, and the repository still reports
        // data to sync.
        assertEquals(0, new Repository(app).getRespondent(respondentId).getSentStatus());
        assertTrue(new Repository(app).hasUnsyncedData());
    }
}
