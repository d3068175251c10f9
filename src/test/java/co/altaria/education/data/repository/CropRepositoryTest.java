/*
 * Runs CropRepository against a JDK HttpServer on a free local port and an in-memory Room
 * database, both created before each test and torn down after it. The server answers the crops
 * path with one crop whose image URL points back at the same server, and every other path with
 * three bytes. Paths under /cut/ announce a length of 100 but send only those three bytes. The
 * second test uses MediaUtil alone to check that such a short body leaves no file behind.
 */
package co.altaria.education.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import co.altaria.education.data.local.EducationDatabase;
import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.remote.CropApi;
import co.altaria.education.model.Crop;
import co.altaria.education.util.MediaUtil;
import co.altaria.education.util.NetworkUtil;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The crops step of the first download against an HTTP server on this machine: the list is
 * fetched, stored in Room, its images registered as media and downloaded, then read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropRepositoryTest {

    private HttpServer server;
    private EducationDatabase db;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            // The image URL is built from base, so the repository's media download reaches this
            // same server.
            byte[] body = exchange.getRequestURI().getPath().equals("/v2/farmer-education/crops")
                    ? ("[{\"id\":1,\"name\":\"Cocoa\",\"image\":\"" + base + "/img/cocoa.png\"}]").getBytes(StandardCharsets.UTF_8)
                    : new byte[]{1, 2, 3};
            // A cut download: the connection ends after 3 of the 100 announced bytes.
            exchange.sendResponseHeaders(200, exchange.getRequestURI().getPath().startsWith("/cut/") ? 100 : body.length);
            // Closing the body ends the exchange; for /cut/ paths the client sees the stream end
            // 97 bytes early.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EducationDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void stop() {
        db.close();
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    @Test
    public void downloadsStoresAndReadsBackTheCrops() {
        Application app = RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient();
        // Retrofit with Gson and the RxJava 2 adapter, pointed at the local server; Retrofit
        // requires the base URL to end in a slash.
        CropApi cropApi = new Retrofit.Builder()
                .baseUrl("http://localhost:" + server.getAddress().getPort() + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(CropApi.class);
        // The same OkHttp client serves both the API calls and the media downloads.
        MediaUtil mediaUtil = new MediaUtil(app, client);
        CropRepository repository = new CropRepository(new NetworkUtil(app), mediaUtil, cropApi, db.cropDao(),
                new MediaRepository(db.mediaDao()), new PrefManager(app, new Gson()));

        // blockingFirst waits for the first emitted list; the later checks read the database and
        // the disk directly, so fetching and storing must already have happened by then.
        List<Crop> crops = repository.getAll(true).blockingFirst();

        assertEquals("Cocoa", crops.get(0).getName());
        // The crop's image URL must also appear as a stored media row.
        assertEquals(crops.get(0).getImageUrl(), db.mediaDao().getAll().blockingGet().get(0).getUrl());
        // getFile maps the URL to its local file, and isFile shows the download was written.
        assertTrue(mediaUtil.getFile(crops.get(0).getImageUrl()).isFile());
    }

    @Test
    public void aCutDownloadLeavesNoFileSoItIsFetchedAgain() {
        MediaUtil mediaUtil = new MediaUtil(RuntimeEnvironment.getApplication(), new OkHttpClient());
        String url = "http://localhost:" + server.getAddress().getPort() + "/cut/maize.png";

        // blockingAwait returning normally means downloadMedia completes without an error even on
        // a short body.
        mediaUtil.downloadMedia(url).blockingAwait();

        // No partial file is left, so a later download finds nothing and fetches again.
        assertFalse(mediaUtil.getFile(url).exists());
    }
}
