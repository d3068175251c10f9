/*
 * Builds NetworkModule's pieces by hand in their dependency order: the auth service holder, the
 * TokenAuthenticator over it and the preferences, the OkHttp client with that authenticator, then
 * Retrofit and the user API. A JDK HttpServer records every path and its headers and answers the
 * two auth paths with fixed bodies. It answers other paths only when the bearer token is fresh,
 * and returns 401 otherwise. The stored bearer token starts stale, so a single organisations call
 * must pass through the refresh and still come back successful.
 */
package co.altaria.education.di.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.altaria.education.data.local.PrefManager;
import co.altaria.education.data.local.model.AccessTokens;
import co.altaria.education.data.remote.AuthServiceHolder;
import co.altaria.education.data.remote.TokenAuthenticator;
import co.altaria.education.data.remote.UserApi;
import co.altaria.education.data.remote.model.GetOrganizationResponseDTO;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.yariksoffice.lingver.Lingver;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;

/**
 * The OkHttp client of NetworkModule against an HTTP server on this machine: the headers its
 * interceptor adds, and the token refresh of its TokenAuthenticator after a 401.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkModuleTest {

    private HttpServer server;
    /**
     * Paths and headers are appended together, so one index refers to one request, in arrival
     * order.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<Headers> headers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            headers.add(exchange.getRequestHeaders());
            int code = 200;
            String body;
            if (path.equals("/auth/get-otp")) {
                body = "{\"data\":{\"status_msg\":\"sent\",\"token\":\"4321\"}}";
            } else if (path.equals("/auth/verify-otp")) {
                body = "{\"data\":{\"user\":{\"id\":1,\"name\":\"Awa\"},\"tokens\":{\"token\":\"fresh\"}}}";
            } else if ("Bearer fresh".equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                body = "{\"data\":[{\"id\":1,\"name\":\"Cocoa Co\"}]}";
            } else {
                code = 401;
                body = "{}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void signsEachRequestAndRefreshesAnExpiredBearerToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Initialised before the module pieces are built; the App-Locale header is then expected
        // to match the default locale's language.
        Lingver.init(app);
        PrefManager prefManager = new PrefManager(app, new Gson());
        // The tokens go in the order auth, user, org, bearer, as the header checks show; the stale
        // bearer forces the 401.
        prefManager.setAccessTokens(new AccessTokens("auth", "user", "org", "stale"));
        // The trailing slash is required for Retrofit's base URL.
        NetworkModule module = new NetworkModule("http://localhost:" + server.getAddress().getPort() + "/");
        // One holder is passed to both the authenticator and the user API.
        AuthServiceHolder holder = module.provideAuthServiceHolder();
        TokenAuthenticator authenticator = module.provideTokenAuthenticator(holder, prefManager, app);
        OkHttpClient client = module.provideOkHttpClient(prefManager, module.provideHttpLoggingInterceptor(), authenticator);
        UserApi userApi = module.provideUserRemoteDataSource(module.provideRetrofit(client, module.provideGson()), holder);

        // A synchronous call on the test thread; the whole refresh happens inside it before the
        // response returns.
        Response<GetOrganizationResponseDTO> response = userApi.getOrganizations().execute();

        assertTrue(response.isSuccessful());
        assertEquals("Cocoa Co", response.body().getOrganisations().get(0).getName());
        assertEquals("/organisations", paths.get(0));
        // Headers of the first request, sent before any refresh.
        Headers first = headers.get(0);
        assertEquals("auth", first.getFirst("Auth-Token"));
        assertEquals("user", first.getFirst("User-Token"));
        assertEquals("org", first.getFirst("Org-Token"));
        assertEquals("Bearer stale", first.getFirst("Authorization"));
        assertEquals("education", first.getFirst("App-Name"));
        assertEquals(Locale.getDefault().getLanguage(), first.getFirst("App-Locale"));
        // The 401 led to a code, its verification, and the same request with the new token.
        assertEquals(List.of("/organisations", "/auth/get-otp", "/auth/verify-otp", "/organisations"), paths);
        // The refreshed bearer token is written back to preferences, so later requests start with
        // it.
        assertEquals("fresh", prefManager.getAccessTokens().getBearerToken());
    }
}
