/*
 * Exercises ServerRequestUtility.init against an HttpServer on the loopback interface that answers
 * the paths the download asks for. serve installs one handler for every path. The handler records
 * each path's Authorization header and replies with the body of the longest matching route prefix,
 * or a 404 JSON message when no route matches. Each test polls the main looper until the callback
 * built by recording reports an outcome or the expected requests have arrived, then checks the
 * headers, the wake lock and what landed in the repository. stop shuts the server after each test.
 */
package com.jalmevio.surveys.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jalmevio.surveys.api.SurveyChannel;
import com.jalmevio.surveys.model.data.local.Repository;
import com.jalmevio.surveys.model.data.local.RepositoryTest;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

/** The form download against a server on this machine that answers as RemoteDataSource reads. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ServerRequestUtilityTest {
    /**
     * Created fresh by serve in each test and stopped in stop.
     */
    HttpServer server;
    /**
     * Maps each path, without its query, to the last Authorization header sent for it ("null" when
     * absent); the map is concurrent because the server threads write it while the test thread
     * reads it.
     */
    final Map<String, String> requests = new ConcurrentHashMap<>();

    String serve(Map<String, String> routes) throws Exception {
        // Port 0 lets the system pick a free port, which the returned base URL then carries.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            // A later request to the same path overwrites the earlier header.
            requests.put(path.split("\\?")[0], String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
            // Map.of has no order, so routes are sorted longest key first to make the most
            // specific prefix win; for example, "/surveys/<uuid>/nresponses/0/1000?…" also starts
            // with "/surveys/<uuid>" and "/surveys" but gets the responses page.
            String body = routes.entrySet().stream().sorted((a, b) -> b.getKey().length() - a.getKey().length()).filter(e -> path.startsWith(e.getKey())).map(Map.Entry::getValue).findFirst().orElse(null);
            byte[] bytes = (body == null ? "{\"message\":\"not found\"}" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The content length is the byte count, not the character count, so UTF-8 bodies are
            // sent whole.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base ends in "/", and the route keys are full paths from the server root.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void downloadSavesTheFormItsReferencesAndLookups() throws Exception {
        String uuid = RepositoryTest.UUID;
        // Serves the survey list, the form, one page of responses, quiz answers for organisation 7
        // and the user options.
        String base = serve(Map.of(
                "/surveys/" + uuid + "/nresponses/0/1000", "{\"data\":[{\"id\":5,\"universal_id\":\"DEV-5\",\"question_responses\":"
                        + "[{\"question_id\":1101,\"response_text\":\"Yao\"}]}],\"responses_left\":0,\"last_survey_response_id\":5}",
                "/surveys/" + uuid, RepositoryTest.FORM,
                "/surveys", "{\"refresh_timestamp\":\"2026-12-01 10:00:00\",\"data\":[{\"name\":\"Farmers\",\"surveys\":[{\"id\":\"" + uuid
                        + "\",\"name\":\"Farmer profile\",\"form_elements\":\"5,2,19\"}]}]}",
                "/v2/farmer-education/organisations/7/quiz-answers", "{\"data\":[{\"survey_id\":\"" + uuid + "\",\"question_id\":1107,\"response_value\":\"11071\"}]}",
                "/v3/question-options/users", "{\"data\":[{\"id\":3,\"name\":\"Kofi\"}]}"));
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<String> outcome = new AtomicReference<>();

        // Organisation 7 and EDUCATION_CHANNEL are what lead the download to the quiz-answers
        // route served above.
        new ServerRequestUtility(app, true).init("auth", "user", "org", "bearer-1", recording(outcome), 7, SurveyChannel.EDUCATION_CHANNEL, base, "education", "en");

        // Polls for up to about 15 seconds until an outcome is recorded and at least five distinct
        // paths have been asked, one for each route.
        for (int i = 0; i < 300 && (outcome.get() == null || requests.size() < 5); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("done", outcome.get());
        // The wake lock taken for the download must be released by the time it reports.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The bearer token goes out with a "Bearer " prefix.
        assertEquals("Bearer bearer-1", requests.get("/surveys"));

        int surveyId = StaticVariables.getLongFromUUID(uuid);
        Repository repository = new Repository(app);
        // Waits up to about five more seconds because the quiz answers can still be written after
        // the outcome arrives.
        for (int i = 0; i < 100 && repository.getQuizAnswerWithQuestionId(1107) == null; i++) Thread.sleep(50);
        assertEquals("Farmers", repository.getSurvey(surveyId).getCategory());
        assertEquals("11071", repository.getQuizAnswerWithQuestionId(1107).getResponseValue());
        assertNotNull(repository.getUser(3));
        // The form waits in its file and the references in their page until a screen unpacks them.
        assertEquals(0, repository.getIsQuestionsSaved(surveyId));
        assertNull(repository.getQuestion(1101));
        String form = StaticVariables.readSurveysFile(surveyId, app);
        // Unpacking the stored form on demand is what finally creates question 1101.
        repository.saveSurveyOnDemand(new JSONObject(form), null, 100);
        assertEquals("Full name", repository.getQuestion(1101).getTitle());
        // The single served page of responses is kept as one dump.
        assertEquals(1, repository.getResponsesDump(surveyId).size());
        // The null callback is cast to pick the Database.SaveServerResponsesCallback overload.
        repository.saveReferenceResponses(new JSONObject(repository.getResponsesDump(surveyId).get(0)),
                repository.geSurveyTitleQuestionId(surveyId), surveyId, (com.jalmevio.surveys.model.data.local.Database.SaveServerResponsesCallback) null);
        // The served response_text "Yao" for question 1101 comes back as the title of the
        // reference.
        assertEquals("Yao", repository.getReferenceResponses(surveyId).get(0).getTitleQuestion());
        // The response is found by its universal id "DEV-5" and comes back selected.
        assertTrue(repository.getLoadResponses(surveyId, "DEV-5").get(0).isSelected());
    }

    @Test
    public void theListOfAllChannelsIsAskedOfTheGivenServer() throws Exception {
        // Only the survey list is served; every other path gets a 404.
        String base = serve(Map.of("/surveys", "{\"data\":[]}"));
        AtomicReference<String> outcome = new AtomicReference<>();
        new ServerRequestUtility(RuntimeEnvironment.getApplication(), true).init("auth", "user", "org", "bearer-2", recording(outcome),
                7, SurveyChannel.ALL_CHANNELS, base, "education", "en");

        // Stops as soon as an outcome arrives or "/surveys" has been requested.
        for (int i = 0; i < 200 && outcome.get() == null && !requests.containsKey("/surveys"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Even with ALL_CHANNELS, the list is asked at "/surveys" with the given token.
        assertEquals("Bearer bearer-2", requests.get("/surveys"));
    }

    /** A callback that keeps the first outcome: "done", or the error. */
    private static ServerRequestUtility.InitCallback recording(AtomicReference<String> outcome) {
        return new ServerRequestUtility.InitCallback() {
            public void onSurveyDownloadStart(int count) { }
            public void onSurveyDownloadProgress(int totalCount, int currentProgress) { }
            public void onSurveyDownloadEnd() { }
            public void onResponseDownloadStart(int count) { }
            public void onResponseDownloadProgress(int totalCount, int currentProgress) { }
            public void onResponseDownloadEnd() { }
            // Both error overloads store the throwable's text, so a failed "done" assertion shows
            // the cause.
            public void onError(Throwable t) { outcome.compareAndSet(null, "error " + t); }
            public void onError(Throwable t, String type) { outcome.compareAndSet(null, "error " + t); }
            @Override public void onSuccess() { outcome.compareAndSet(null, "done"); }
        };
    }
}
