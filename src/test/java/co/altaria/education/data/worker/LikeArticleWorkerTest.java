/*
 * Runs the like and unlike workers directly, without WorkManager, against a JDK HttpServer whose
 * status code a test may change before building its worker. Each test must call likedArticle
 * first. That call stores the server's base URL in preferences and rebuilds App's component. It
 * then opens the named Room database and inserts one liked article whose local id becomes the
 * worker input. The server records each request's method, path and App-Name header for the
 * assertions.
 */
package co.altaria.education.data.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import co.altaria.education.App;
import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.Article;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDateTime;

/**
 * The like worker that ArticleRepository queues, built by App's component, sends its request
 * to an HTTP server on this machine and marks the article synced.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeArticleWorkerTest {

    private HttpServer server;
    /**
     * Filled on the server's thread and read after the worker's future completes.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * The status of every response; 201 unless a test sets another, such as 503 for the retry
     * case.
     */
    private int status = 201;
    private App app;
    private EducationDatabase db;
    /**
     * Local row id of the inserted article, used for the synced check.
     */
    private int localId;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + " " + exchange.getRequestHeaders().getFirst("App-Name"));
            // Every path gets the same empty JSON object.
            byte[] body = "{}".getBytes();
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Points the app at the test server, stores a liked article and gives the worker its id. */
    private WorkerParameters likedArticle(int serverId) {
        app = (App) RuntimeEnvironment.getApplication();
        new PrefManager(app, new Gson()).setBaseUrl("http://localhost:" + server.getAddress().getPort());
        // Rebuilt after the URL is stored, so the component uses the test server.
        app.recreateComponent();
        // A named file database rather than an in-memory one, so the row the worker updates can be
        // read back here.
        db = Room.databaseBuilder(app, EducationDatabase.class, "education.db")
                .allowMainThreadQueries().build();
        LocalDateTime now = LocalDateTime.now();
        // serverId becomes the article's remote id, which appears in the request path; for
        // example, 77 gives /insyte/articles/77/likes.
        localId = db.articleDao().insertAll(Collections.singletonList(new Article(0, serverId, null, "T", "g", "c", 1,
                true, 1, 0, now, now, null, 0, false, null))).get(0);
        // The input holds only the local id under WORKER_DATA_ARTICLE_ID. A run attempt count of 0
        // and fresh single-thread executors take the place of WorkManager's own.
        return new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putInt("WORKER_DATA_ARTICLE_ID", localId).build(), Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
    }

    @Test
    public void postsTheLikeAndMarksTheArticleSynced() throws Exception {
        WorkerParameters params = likedArticle(77);
        // startWork returns a future, and get blocks until the worker reports its result.
        ListenableWorker.Result result = new LikeArticleWorker(app, params).startWork().get();

        assertEquals(ListenableWorker.Result.success(), result);
        // Exactly one request is expected: a POST to the likes path carrying the App-Name header
        // education.
        assertEquals(Collections.singletonList("POST /insyte/articles/77/likes education"), requests);
        assertTrue(db.articleDao().selectArticleWithCategoryWhere(localId).blockingFirst().getArticle().isSynced());
        // Closed here rather than in an @After method, because only likedArticle opens it.
        db.close();
    }

    @Test
    public void anUnlikeMetByAServerErrorIsTriedAgain() throws Exception {
        // Set before the worker is built, so the unlike call receives 503.
        status = 503;
        WorkerParameters params = likedArticle(78);
        // A 503 answer must yield retry rather than failure.
        assertEquals(ListenableWorker.Result.retry(), new UnlikeArticleWorker(app, params).startWork().get());
        db.close();
    }
}
