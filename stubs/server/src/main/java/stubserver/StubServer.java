/*
 * STUB SERVER: stands in for the app's REST API (the hosts of util/baseUrl.kt and the survey
 * module's server) and for the outside hosts that the code names: disease.sh (COVID figures),
 * fr.allafrica.com (news feed), games.example / hotseat.letiarts.com (game login and page) and the
 * media hosts. It keeps users, tokens, organisations, likes, bookmarks, ratings, metrics, uploaded
 * responses and files in memory; the content comes from stubs/server/seed.json.
 *
 * Start (from the repository root):
 *     mvn -q -f stubs/server/pom.xml compile exec:java
 * It needs port 443 (HTTPS) and, for the two http:// game links, port 80; override with
 * -Dstub.httpsPort=N / -Dstub.httpPort=N (0 turns the plain port off).
 *
 * At start it writes to stubs/server/target/run/:
 *     hosts          a hosts file mapping every host name below to the loopback address; it is
 *                    written once the server answers, so a script can wait for it
 *     truststore.jks the server's own certificate (made with keytool at each start, SAN = every host)
 *     server.p12     the server's key (password changeit)
 *     codes.txt      every one-time code issued, one line each: "<purpose> <username> <code>"
 * The app's JVM (start command, tests) then runs with
 *     -Djdk.net.hosts.file=stubs/server/target/run/hosts
 *     -Djavax.net.ssl.trustStore=stubs/server/target/run/truststore.jks
 *     -Djavax.net.ssl.trustStorePassword=changeit
 *
 * One-time codes: no SMS exists, so each code (phone login OTP, password reset code, phone
 * verification code) is printed to the log and appended to target/run/codes.txt. A test reads the
 * last line that names its purpose and user, e.g. "otp 2250700000001 4821"
 * (purposes: otp, reset, verify; the user is the phone number's digits or the lower-case name).
 *
 * Tokens: every login answers auth-token, user-token and a bearer token; choosing an organisation
 * adds an org-token. A request is signed in by "Authorization: Bearer <bearer>" or by its
 * Auth-Token (+ User-Token) headers; other requests to the API get 401.
 * Forms: seed.json's "surveys" are served as they stand (GET surveys/{uuid}: survey_sections ->
 * questions -> options, with form_element_id, question_template_id, table_questions); their
 * reference responses and the uploaded ones come in pages from surveys/{uuid}/nresponses/{last id
 * held}/{batch} as {data, responses_left, last_survey_response_id}. Uploaded files are served
 * under /storage/uploads/survey_responses/.../{file name} on any of the hosts.
 *
 * Seeded accounts: awa / secret1 (phone 2250700000001, QR token QR-AWA-0001) and
 * yao / secret2 (phone 2250700000002, Google id google-yao-0002).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance routes every request and keeps all state in the plain collections below. handle()
 * runs routing under a single lock, so only one request at a time reads or changes them; reading
 * bodies and writing answers still run in parallel.
 */
public final class StubServer {

    /** Every host name the code calls; the certificate and the hosts file cover them all. */
    static final List<String> HOSTS = List.of(
            "api.service.example", "api-test.service.example", "api-staging.service.example",
            "api-testing.service.example", "api.learnhub.example",
            "surveys.fieldapp.example", "surveys-dev.fieldapp.example", "app.fieldapp.example",
            "messaging-dev.fieldapp.example", "surveys.example",
            "disease.sh", "fr.allafrica.com",
            "games.example", "hotseat.letiarts.com", "hottseat.letiarts.com",
            "media.example", "audio.example", "openweathermap.org", "res.cloudinary.com",
            "localhost");
    /**
     * route() sends any request to these hosts to media(), whatever its path, before any API route
     * is tried.
     */
    static final Set<String> MEDIA_HOSTS = Set.of("media.example", "audio.example", "openweathermap.org", "res.cloudinary.com");
    static final String PASS = "changeit";
    /**
     * Output format of every timestamp this server writes: now(), expires_on and the weather
     * periods.
     */
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Input pattern for parseTime. Month, day, hour and minute may be written without zero
     * padding, and the seconds and a fraction of one to three digits are optional, so a time
     * written 7:4 reads as 07:04:00.
     */
    static final DateTimeFormatter TS_IN = DateTimeFormatter.ofPattern("uuuu-M-d H:m[:s][.SSS][.SS][.S]");
    /**
     * serializeNulls keeps unset fields such as org-token, game_info and value in the JSON as null
     * instead of dropping them. disableHtmlEscaping sends <, >, & and = as themselves instead of
     * as unicode escapes.
     */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Source of the one-time codes and of the random tail of each token.
     */
    static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The parsed seed.json. Handlers that add fields to a seed object first make a deepCopy of it.
     * Elements sent unchanged, such as crops, question types or organisations, go out as the
     * seed's own objects.
     */
    final JsonObject seed;
    final Path runDir;
    /**
     * Monitor that handle() holds around route() for each request.
     */
    final Object lock = new Object();

    // ---- state kept in memory ----
    final Map<Integer, User> users = new LinkedHashMap<>();
    /**
     * Keys carry the prefix "auth:" or "bearer:" (newSession), so an auth token sent as a bearer,
     * or the reverse, finds nothing. Entries are only ever added, so a session stays valid for as
     * long as the process runs.
     */
    final Map<String, Session> sessions = new HashMap<>();   // any of a session's tokens -> session
    /**
     * The expiry is in epoch milliseconds, stored as a string. A new code for the same purpose and
     * user overwrites the old one.
     */
    final Map<String, String[]> codes = new HashMap<>();     // purpose:user -> {code, expiresAt}
    final Map<Integer, Set<Integer>> likes = new HashMap<>(); // article -> users
    final Map<Integer, Map<Integer, JsonObject>> bookmarks = new HashMap<>(); // user -> article -> bookmark
    final Map<Integer, Map<Integer, Integer>> ratings = new HashMap<>();      // article -> user -> rating
    /**
     * Each POST to insyte/articles/{id}/metrics adds one entry; articleJson counts them for
     * read_count.
     */
    final List<JsonObject> metrics = new ArrayList<>();
    final List<JsonObject> userLocations = new ArrayList<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<String, String> farmerCards = new HashMap<>(); // card number -> farmer universal id
    /**
     * Seeded responses carry a null organisation_id, so responsesOf shows them to every
     * organisation. Uploaded ones carry the uploader's organisation, user and transaction.
     */
    final List<JsonObject> responses = new ArrayList<>();    // reference responses, seeded and uploaded
    /**
     * Filled by deleteTransaction with survey_id, universal_id and deleted_at; read by
     * deletedResponsesOf.
     */
    final List<JsonObject> deletedResponses = new ArrayList<>();
    /**
     * Keyed by the bare file name, without a path, so a later upload under the same name replaces
     * the earlier one. media() looks files up by the last path segment of any request.
     */
    final Map<String, StoredFile> files = new HashMap<>();   // uploaded files by name
    final List<JsonObject> createdOrganisations = new ArrayList<>();
    /**
     * Maps a token from gameLogin to a user id. gamePage resolves it without any other sign-in.
     */
    final Map<String, Integer> gameTokens = new HashMap<>();
    /**
     * Id counters, each used and then incremented. nextDeviceId is drawn only once per session,
     * when selectOrganisation first finds the session's deviceId still 0.
     */
    int nextUserId = 100, nextResponseId = 1000, nextBookmarkId = 1, nextDeviceId = 1, nextOrgId = 500;

    /**
     * A user record. phone holds digits only (digits()), and sso maps a provider name to that
     * provider's account id. The order of organisations matters because orgOf falls back to the
     * first one.
     */
    static final class User {
        int id, userTypeId = 1, adaptation = 1, zone = 1;
        String name, username, email, phone, password, qrToken, gender, dob, country, logo, gameHash;
        String phoneVerifiedAt, createdAt;
        final Map<String, String> sso = new HashMap<>();
        final Set<Integer> organisations = new LinkedHashSet<>();
    }

    /**
     * One sign-in. orgId and orgToken stay null, and deviceId stays 0, until selectOrganisation
     * sets them.
     */
    static final class Session {
        String authToken, userToken, orgToken, bearer, deviceUid;
        int userId, deviceId;
        Integer orgId;
    }

    /**
     * A file's bytes together with a type string. In Req.parts the type holds the uploaded file
     * name and the content type, joined by a newline (parseMultipart). profile and saveFiles split
     * that string and keep only the content type in files.
     */
    static final class StoredFile {
        final String type;
        final byte[] bytes;
        StoredFile(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    /** An HTTP error, answered as {"message": ...}: the app shows every value of an error body. */
    static final class HttpError extends RuntimeException {
        /**
         * HTTP status that handle() sends in place of 200; the message becomes the body's only
         * field.
         */
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    /**
     * The order matters: the old hosts file is removed, the certificate and an empty codes file
     * are made, both servers start, and only then is the hosts file written. Its appearance
     * therefore means the server is ready.
     */
    public static void main(String[] args) throws Exception {
        // stub.home names the folder that holds seed.json; the default is resolved against the
        // working directory.
        Path home = Path.of(System.getProperty("stub.home", "stubs/server")).toAbsolutePath();
        Path runDir = home.resolve("target/run");
        Files.createDirectories(runDir);
        JsonObject seed = JsonParser.parseString(Files.readString(home.resolve("seed.json"))).getAsJsonObject();
        StubServer server = new StubServer(seed, runDir);

        InetAddress bind = InetAddress.getLoopbackAddress();
        // Removed before anything else, so a script waiting for the file cannot pick up one left
        // by an earlier start.
        Files.deleteIfExists(runDir.resolve("hosts"));
        makeCertificate(runDir);
        // Emptied at each start, so a test reading the last line for its purpose and user never
        // finds a code from an earlier start.
        Files.writeString(runDir.resolve("codes.txt"), "");

        int httpsPort = Integer.getInteger("stub.httpsPort", 443);
        int httpPort = Integer.getInteger("stub.httpPort", 80);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(runDir)));
        https.createContext("/", server::handle);
        // Eight threads serve HTTPS. Because route() runs under the lock, they overlap only while
        // parsing bodies and sending answers.
        https.setExecutor(Executors.newFixedThreadPool(8));
        https.start();
        // A stub.httpPort of 0 or below leaves the plain server off entirely.
        if (httpPort > 0) {
            HttpServer http = HttpServer.create(new InetSocketAddress(bind, httpPort), 64);
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newFixedThreadPool(2));
            http.start();
        }
        // written last: once the hosts file exists, the server answers
        writeHostsFile(runDir, bind.getHostAddress());
        log("listening on https " + bind.getHostAddress() + ":" + httpsPort
                + (httpPort > 0 ? " and http :" + httpPort : ""));
        log("app JVM: -Djdk.net.hosts.file=" + runDir.resolve("hosts")
                + " -Djavax.net.ssl.trustStore=" + runDir.resolve("truststore.jks")
                + " -Djavax.net.ssl.trustStorePassword=" + PASS);
        log("one-time codes: " + runDir.resolve("codes.txt"));
        // Blocks the main thread for good; the servers' executor threads keep answering.
        Thread.currentThread().join();
    }

    /**
     * Timestamped with now() in UTC, and flushed so that a script reading the output sees each
     * line at once.
     */
    static void log(String line) {
        System.out.println("[stub-server " + now() + "] " + line);
        System.out.flush();
    }

    // ---------------------------------------------------------------- certificate and hosts

    static void makeCertificate(Path runDir) throws IOException, InterruptedException {
        // The three files are deleted first because keytool refuses to create or import an alias
        // that already exists in a keystore. Without this, every start after the first would fail.
        Path keyStore = runDir.resolve("server.p12");
        Path cert = runDir.resolve("server.crt");
        Path trustStore = runDir.resolve("truststore.jks");
        Files.deleteIfExists(keyStore);
        Files.deleteIfExists(cert);
        Files.deleteIfExists(trustStore);
        // Builds the -ext value. "SAN=" is 4 characters long, so the first host is appended
        // without a comma and each later one after a comma, giving SAN=dns:first,dns:second and so
        // on. The loopback address is added as an ip entry so that connections made by address
        // also match.
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
        san.append(",ip:").append(InetAddress.getLoopbackAddress().getHostAddress());
        // A fresh 2048-bit RSA key pair and a self-signed certificate in a PKCS12 keystore, which
        // sslContext() loads.
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "825",
                "-dname", "CN=Stub Server", "-ext", san.toString(),
                "-keystore", keyStore.toString(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
        // Exports the certificate as PEM text (-rfc) so that the next step can import it.
        keytool("-exportcert", "-alias", "stub", "-keystore", keyStore.toString(), "-storepass", PASS,
                "-rfc", "-file", cert.toString());
        // -noprompt imports without asking whether to trust the certificate. This JKS file is the
        // one the client JVM is pointed at.
        keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cert.toString(),
                "-keystore", trustStore.toString(), "-storetype", "JKS", "-storepass", PASS);
    }

    /**
     * Runs the keytool of the JDK that runs this server, found under java.home.
     */
    static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(Arrays.asList(args));
        // stderr is merged into stdout and read to the end before waitFor, so the child process
        // cannot block on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A failed step stops startup, with keytool's own output in the message.
        if (process.waitFor() != 0) throw new IOException("keytool " + args[0] + " failed: " + output);
    }

    /**
     * A single line maps the loopback address to every name in HOSTS, in the format that
     * jdk.net.hosts.file reads.
     */
    static void writeHostsFile(Path runDir, String address) throws IOException {
        Files.writeString(runDir.resolve("hosts"),
                "# written by the stub server: every host the app calls -> this machine\n"
                        + address + " " + String.join(" ", HOSTS) + "\n");
    }

    /**
     * Serves the key that makeCertificate wrote. Null trust managers and a null random source
     * select the defaults, and no client certificate is requested.
     */
    static SSLContext sslContext(Path runDir) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(runDir.resolve("server.p12").toFile())) {
            keyStore.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASS.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    // ---------------------------------------------------------------- seed

    StubServer(JsonObject seed, Path runDir) {
        // Copies each seeded user into a User. id, user_type_id, the two article ids and
        // organisations must be present, because getAsInt and getAsJsonArray are called on them
        // without checks; sso is optional.
        this.seed = seed;
        this.runDir = runDir;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.name = str(o, "name");
            u.username = str(o, "username");
            u.email = str(o, "email");
            // Only the digits are kept, because findUser and register compare digits.
            u.phone = digits(str(o, "phone_number"));
            u.password = str(o, "password");
            u.qrToken = str(o, "qr_token");
            u.logo = str(o, "logo");
            u.gender = str(o, "gender");
            u.userTypeId = o.get("user_type_id").getAsInt();
            u.adaptation = o.get("article_adaptation_level_id").getAsInt();
            u.zone = o.get("article_climate_zone_id").getAsInt();
            // Every seeded user starts out phone-verified, with the same verification and creation
            // time.
            u.phoneVerifiedAt = "2026-10-01 08:00:00";
            u.createdAt = "2026-10-01 08:00:00";
            for (JsonElement org : o.getAsJsonArray("organisations")) u.organisations.add(org.getAsInt());
            if (o.has("sso")) for (String provider : o.getAsJsonObject("sso").keySet())
                u.sso.put(provider, o.getAsJsonObject("sso").get(provider).getAsString());
            users.put(u.id, u);
        }
        // Seeded reference responses become entries of responses. Each entry is a deep copy, so
        // the seed keeps its own objects unchanged.
        for (JsonElement s : seed.getAsJsonArray("surveys")) {
            JsonObject survey = s.getAsJsonObject();
            for (JsonElement r : survey.getAsJsonArray("responses")) {
                JsonObject response = r.getAsJsonObject().deepCopy();
                response.addProperty("survey_id", survey.get("id").getAsString());
                // updated_at is set to created_at, so a sync whose last_refresh_timestamp is
                // earlier than that time still returns these responses.
                response.addProperty("updated_at", response.get("created_at").getAsString());
                response.add("organisation_id", JsonNull.INSTANCE);
                responses.add(response);
            }
        }
    }

    // ---------------------------------------------------------------- request plumbing

    static final class Req {
        /**
         * Filled by handle() before routing. host is lower-cased with its port removed, and path
         * has runs of slashes collapsed to one.
         */
        String method, host, path;
        /**
         * The path's segments, split before percent-decoding, so an encoded slash stays inside its
         * segment.
         */
        String[] seg;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final Map<String, StoredFile> parts = new LinkedHashMap<>();
        /**
         * Starts as an empty object so that param() and the handlers can read it when the body is
         * a form, multipart or absent.
         */
        JsonObject json = new JsonObject();
        HttpExchange ex;

        /**
         * Returns the first value only; HttpExchange headers match names without regard to case.
         */
        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        /** The first non-blank value among the names, from the JSON body, the form or the multipart text. */
        String param(String... names) {
            // Each name is tried in turn, the JSON body before the form, and a name found in
            // either place wins over later names. With JSON {"username":" "} and form username=u1,
            // the blank JSON value is skipped and "u1" is returned. Multipart text fields are in
            // form, and the query string is never read. A non-primitive JSON value comes back as
            // its JSON text.
            for (String name : names) {
                JsonElement e = json.get(name);
                if (e != null && !e.isJsonNull()) {
                    String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                    if (!v.isBlank()) return v.trim();
                }
                String v = form.get(name);
                if (v != null && !v.isBlank()) return v.trim();
            }
            return null;
        }

        /**
         * The 422 message names the first alias with underscores turned into spaces:
         * require("phone_number", "phone") gives "The phone number field is required.".
         */
        String require(String... names) {
            String v = param(names);
            if (v == null) throw new HttpError(422, "The " + names[0].replace('_', ' ') + " field is required.");
            return v;
        }
    }

    /**
     * Parses the request, routes it under the lock and turns the result into bytes. Any Exception
     * thrown while parsing or routing becomes a JSON error answer, so the exchange is still
     * answered.
     */
    void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String host = ex.getRequestHeaders().getFirst("Host");
            // Strips a trailing :port and lower-cases the rest, so "API.Example:443" routes as
            // "api.example". A request without a Host header gets "" and falls through to api().
            r.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            // Leading and trailing slashes are trimmed before splitting. "/surveys/" gives the
            // single segment "surveys", and "/" gives one empty segment, which no API pattern
            // matches.
            String[] raw = r.path.replaceAll("^/|/$", "").split("/");
            r.seg = new String[raw.length];
            for (int i = 0; i < raw.length; i++) r.seg[i] = URLDecoder.decode(raw[i], StandardCharsets.UTF_8);
            parsePairs(ex.getRequestURI().getRawQuery(), r.query);
            readBody(r);
            Object result;
            synchronized (lock) {
                result = route(r);
            }
            // byte[][] must be tested before Object[]. Java arrays are covariant, so a byte[][] is
            // also an Object[] and would otherwise be read as {status, json}.
            if (result instanceof byte[][]) {           // {content type, bytes}
                byte[][] media = (byte[][]) result;
                type = new String(media[0], StandardCharsets.UTF_8);
                out = media[1];
            } else if (result instanceof Object[]) {    // {status, json}
                Object[] withStatus = (Object[]) result;
                status = (Integer) withStatus[0];
                out = GSON.toJson((JsonElement) withStatus[1]).getBytes(StandardCharsets.UTF_8);
            } else {
                out = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            // An HttpError keeps its status and sends {"message": ...}. Any other Exception has
            // its stack trace printed and is answered with 500.
            status = e.status;
            out = GSON.toJson(error(e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(error("Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        log(r.method + " " + r.host + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(r.method);
        // For HttpServer, a length of 0 means chunked transfer, so an empty body and every HEAD
        // answer send -1, meaning no body. A HEAD answer keeps its type and status but writes no
        // bytes.
        ex.sendResponseHeaders(status, out.length == 0 || head ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(out);
        }
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    /**
     * Splits on & and decodes each side with URLDecoder, so + becomes a space. A later duplicate
     * key overwrites the earlier one, and a key without = gets "": "a=1&b&a=2" gives a=2 and b="".
     */
    static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    /**
     * Chooses the parser from Content-Type. With no such header, String.valueOf gives "null" and
     * the body is sniffed: text starting with { is read as a JSON object, other text containing =
     * is read as a form, and anything else is ignored.
     */
    static void readBody(Req r) throws IOException {
        byte[] body = r.ex.getRequestBody().readAllBytes();
        if (body.length == 0) return;
        String contentType = String.valueOf(r.header("Content-Type")).toLowerCase(Locale.ROOT);
        if (contentType.startsWith("multipart/form-data")) {
            // The boundary is read from the header as sent, not lower-cased, because boundaries
            // are case-sensitive; quotes around it are optional. Without a boundary the body is
            // ignored.
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.header("Content-Type"));
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(new String(body, StandardCharsets.UTF_8), r.form);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) r.json = JsonParser.parseString(text).getAsJsonObject();
            else if (text.contains("=")) parsePairs(text, r.form);
        }
    }

    /**
     * Walks the body part by part on raw bytes, so binary file content is copied unchanged. A part
     * with a filename goes to r.parts under its field name, so a second file under the same field
     * replaces the first. Other parts become text fields in r.form.
     */
    static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // A delimiter followed by "--" is the closing one and ends the walk.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            // Skips the CRLF that ends the delimiter line.
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            // A part with no later delimiter, or with no blank line before that delimiter, stops
            // the walk; the parts read so far are kept.
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            // The content ends two bytes before the next delimiter, which drops the CRLF in front
            // of it. The max keeps the range valid for an empty part, where that end would fall
            // before the content's start.
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            String name = match(headers, "name=\"([^\"]*)\"");
            String fileName = match(headers, "filename=\"([^\"]*)\"");
            if (fileName != null) {
                String type = match(headers, "(?i)content-type:\\s*([^\\r\\n]+)");
                r.parts.put(name, new StoredFile(fileName + "\n" + (type == null ? "application/octet-stream" : type), content));
            } else if (name != null) {
                r.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static String match(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    /**
     * A plain left-to-right byte search. It returns -1 when the pattern is not found or is longer
     * than the data that remains, and it treats a negative start as 0.
     */
    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- routing

    Object route(Req r) throws IOException {
        // Hosts are tested before paths, so a request to an outside host never reaches the API.
        // Any /storage/ path on any host goes to media(). The empty-images request is matched by
        // its path suffix and runs without a session.
        String h = r.host;
        if (h.equals("disease.sh")) return covid(r);
        if (h.equals("fr.allafrica.com")) return news(r);
        if (h.equals("games.example") || h.equals("hotseat.letiarts.com")) return gameLogin(r);
        if (h.equals("hottseat.letiarts.com")) return gamePage(r);
        if (MEDIA_HOSTS.contains(h) || r.path.startsWith("/storage/")) return media(r);
        if (r.path.endsWith("/testing-route/getEmptyImages")) return emptyImages(r);
        return api(r);
    }

    boolean is(Req r, String method, String pattern) {
        if (!r.method.equals(method)) return false;
        String[] p = pattern.replaceAll("^/", "").split("/");
        if (p.length != r.seg.length) return false;
        for (int i = 0; i < p.length; i++) if (!p[i].equals("*") && !p[i].equals(r.seg[i])) return false;
        return true;
    }

    /**
     * Routes are tried in order. Those before session() need no token. From session() on, a
     * request without valid tokens gets 401 even for a path with no route, so the final 404 is
     * only reached by a signed-in request.
     */
    Object api(Req r) {
        // --- sign-in, sign-up, codes (no token needed)
        if (is(r, "POST", "login")) return login(r);
        if (is(r, "POST", "register")) return register(r);
        if (is(r, "POST", "login/social")) return socialLogin(r);
        if (is(r, "POST", "login/qr-code")) return qrLogin(r);
        if (is(r, "POST", "forgot-password")) return forgotPassword(r);
        if (is(r, "POST", "verify-reset-code")) return verifyResetCode(r);
        if (is(r, "POST", "reset-password")) return resetPassword(r);
        if (is(r, "POST", "auth/get-otp")) return getOtp(r);
        if (is(r, "POST", "auth/verify-otp")) return verifyOtp(r);
        if (is(r, "POST", "verifications/phone/create")) return startPhoneVerification(r);
        if (is(r, "POST", "verifications/phone")) return verifyPhone(r);
        if (is(r, "POST", "error-logs")) return errorLogs(r);
        // the roll-back carries no token header: its transaction id names it
        if (is(r, "POST", "delete-transaction")) return deleteTransaction(r);

        Session s = session(r);
        // --- account
        if (is(r, "GET", "organisations")) return organisations(s);
        if (is(r, "POST", "organisations/*")) return selectOrganisation(r, s, r.seg[1]);
        if (is(r, "POST", "user-locations")) return userLocation(r, s);
        if (is(r, "PUT", "user/device")) return device(r, s);
        if (is(r, "POST", "user/profile")) return profile(r, s);
        if (is(r, "PUT", "user/password")) return password(r, s);
        if (is(r, "POST", "skip-sync")) return skipSync(s);
        // --- articles and categories
        if (is(r, "GET", "insyte/articles")) return articles(r, s);
        if (is(r, "GET", "insyte/articles/bookmarks")) return bookmarkList(s);
        // Any method on insyte/articles/{id}/{action} goes to articleAction, which chooses by
        // action and method. The three-segment bookmarks list above never reaches it.
        if (r.seg.length == 4 && r.seg[0].equals("insyte") && r.seg[1].equals("articles")) return articleAction(r, s);
        if (is(r, "GET", "insyte/categories")) return wrap(categories(s));
        // --- courses, crops, weather, farmer cards
        if (is(r, "GET", "v2/farmer-education/courses")) return courses(r, s, null);
        if (is(r, "GET", "v3/farmer-education/category-lesson/*/courses")) return courses(r, s, intOf(r.seg[3]));
        if (is(r, "GET", "v2/farmer-education/courses/*")) return lessons(r, s, intOf(r.seg[3]), null);
        if (is(r, "GET", "v3/farmer-education/category-lesson/*/courses/*/lessons")) return lessons(r, s, intOf(r.seg[5]), intOf(r.seg[3]));
        if (is(r, "GET", "v2/farmer-education/crops")) return seed.getAsJsonArray("crops");
        if (is(r, "GET", "v2/farmer-education/weather/forecast")) return weather(r);
        if (is(r, "POST", "farmer-identification/attach-farmer")) return attachFarmer(r, s);
        // --- games and the quiz leaderboard
        if (is(r, "POST", "farmer-education/games/register")) return gameRegister(s);
        if (is(r, "GET", "farmer-education/games/scores")) return gameScore(s);
        if (is(r, "GET", "farmer-education/games/leaderboard")) return gameLeaderboard(r);
        if (is(r, "GET", "farmer-education/quiz/leaderboard")) return quizLeaderboard();
        // --- forms (the app's list and the survey module)
        if ((is(r, "GET", "surveys") || is(r, "POST", "surveys"))) return surveyList(s);
        if (is(r, "GET", "surveys/*")) return surveyJson(surveyByUuid(r.seg[1]), true, s);
        // Without a batch segment the page size is 1000.
        if (is(r, "GET", "surveys/*/nresponses/*") || is(r, "GET", "surveys/*/nresponses/*/*"))
            return referenceResponses(r, s, r.seg[1], intOf(r.seg[3]), r.seg.length > 4 ? intOf(r.seg[4]) : 1000);
        // Without a cursor segment, paging starts after id 0, that is, from the first response.
        if (is(r, "GET", "surveys/*/responses") || is(r, "GET", "surveys/*/responses/*"))
            return referenceResponses(r, s, r.seg[1], r.seg.length > 3 ? intOf(r.seg[3]) : 0, 1000);
        if (is(r, "GET", "v3/forms/*/responses/*")) return referenceResponses(r, s, r.seg[2], intOf(r.seg[4]), 1000);
        if (is(r, "GET", "surveys/*/deleted")) return deletedResponsesOf(r, r.seg[1]);
        if (is(r, "GET", "survey-configs")) return surveyConfigs();
        if (is(r, "GET", "survey-changes")) return surveyChanges(r, s);
        if (is(r, "GET", "questions/*")) return question(r.seg[1]);
        if (is(r, "GET", "v2/farmer-education/organisations/*/quiz-answers")) return quizAnswers();
        if (is(r, "GET", "v3/question-options/organisations")) return wrap(optionOrganisations());
        if (is(r, "GET", "v3/question-options/products")) return wrap(seed.getAsJsonArray("products"));
        if (is(r, "GET", "v3/question-options/users")) return wrap(optionUsers(s));
        if (is(r, "GET", "sales-point-inventory/*")) return inventory(r.seg[1]);
        if (is(r, "POST", "organisation/create")) return createOrganisation(r);
        if (is(r, "POST", "save-responses")) return saveResponses(r, s);
        if (is(r, "POST", "save-response-images") || is(r, "POST", "save-response-audio")
                || is(r, "POST", "save-response-pdfs")) return saveFiles(r);
        throw new HttpError(404, "No route for " + r.method + " " + r.path);
    }

    // ---------------------------------------------------------------- tokens

    /** The session named by the request's tokens: Authorization Bearer, else Auth-Token. 401 otherwise. */
    Session session(Req r) {
        // A Bearer header that names an unknown token is not yet an error; the Auth-Token headers
        // are still tried.
        String authorization = r.header("Authorization");
        if (authorization != null && authorization.startsWith("Bearer ")) {
            Session s = sessions.get("bearer:" + authorization.substring(7).trim());
            if (s != null) return s;
        }
        String authToken = r.header("Auth-Token");
        if (authToken != null) {
            Session s = sessions.get("auth:" + authToken.trim());
            // User-Token is optional. When it is absent or blank, Auth-Token alone is enough; when
            // it is present, it must equal the session's user token.
            String userToken = r.header("User-Token");
            if (s != null && (userToken == null || userToken.isBlank() || userToken.trim().equals(s.userToken))) return s;
        }
        throw new HttpError(401, "Unauthenticated.");
    }

    /**
     * Each sign-in makes a new session with three fresh tokens, and earlier sessions of the same
     * user stay in the map and keep working. selectOrganisation adds the org token later.
     */
    Session newSession(User u) {
        Session s = new Session();
        s.userId = u.id;
        s.authToken = token();
        s.userToken = token();
        s.bearer = token();
        sessions.put("auth:" + s.authToken, s);
        sessions.put("bearer:" + s.bearer, s);
        return s;
    }

    /**
     * 32 hex digits of a random UUID followed by Long.toHexString of a random long, which drops
     * leading zeros, so a token is 33 to 48 characters long.
     */
    static String token() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(RANDOM.nextLong());
    }

    /**
     * The bearer is sent under both bearer-token and token. org-token is null until an
     * organisation is chosen, and because of serializeNulls it still appears.
     */
    static JsonObject tokens(Session s) {
        JsonObject t = new JsonObject();
        t.addProperty("auth-token", s.authToken);
        t.addProperty("user-token", s.userToken);
        t.addProperty("org-token", s.orgToken);
        t.addProperty("bearer-token", s.bearer);
        t.addProperty("token", s.bearer);
        return t;
    }

    User user(Session s) {
        return users.get(s.userId);
    }

    /**
     * Returns the chosen organisation, else the first one the user joined, else the fixed id 42
     * for a user with none. Article, course, survey and response answers all carry this id.
     */
    int orgOf(Session s) {
        if (s.orgId != null) return s.orgId;
        User u = user(s);
        return u.organisations.isEmpty() ? 42 : u.organisations.iterator().next();
    }

    // ---------------------------------------------------------------- users and sign-in

    User findUser(String name) {
        // Tries each user in insertion order and returns the first match. A username or e-mail
        // matches after trimming, ignoring case. A phone matches only if the whole input looks
        // like one (at least six characters from digits, spaces, +, (, ) and -); its digits must
        // then equal the stored digits or, from eight digits up, end them. With 22501234567
        // stored, "01234567" matches by suffix but "1234567" does not.
        if (name == null || name.isBlank()) return null;
        String lower = name.trim().toLowerCase(Locale.ROOT);
        String phone = digits(name);
        for (User u : users.values()) {
            if (lower.equals(lc(u.username)) || lower.equals(lc(u.email))) return u;
            if (name.matches("[+0-9 ()-]{6,}") && u.phone != null && !phone.isEmpty()
                    && (u.phone.equals(phone) || (phone.length() >= 8 && u.phone.endsWith(phone)))) return u;
        }
        return null;
    }

    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        // When username is unset, the phone number and then the e-mail stand in for it.
        o.addProperty("username", u.username != null ? u.username : u.phone != null ? u.phone : u.email);
        o.addProperty("email", u.email);
        o.addProperty("phone_number", u.phone);
        o.addProperty("phone_number_verified_at", u.phoneVerifiedAt);
        o.addProperty("user_type_id", u.userTypeId);
        o.addProperty("logo", u.logo);
        o.addProperty("profile_image", u.logo);
        o.addProperty("external_id_string", "USR-" + u.id);
        o.addProperty("gender", u.gender);
        o.addProperty("dob", u.dob);
        o.addProperty("article_adaptation_level_id", u.adaptation);
        o.addProperty("article_climate_zone_id", u.zone);
        // game_info stays null until gameRegister gives the user a game hash.
        if (u.gameHash == null) {
            o.add("game_info", JsonNull.INSTANCE);
        } else {
            JsonObject game = new JsonObject();
            game.addProperty("game_user_id", u.id);
            game.addProperty("game_user_hash", u.gameHash);
            o.add("game_info", game);
        }
        o.addProperty("created_at", u.createdAt);
        return o;
    }

    /** The answer to every kind of login: the user, and its tokens under each key the callers read. */
    JsonObject loginAnswer(User u, Session s) {
        // The tokens appear inside the user object under both auth_token and auth_tokens, and the
        // whole object is wrapped in data.
        JsonObject data = userJson(u);
        data.add("auth_token", tokens(s));
        data.add("auth_tokens", tokens(s));
        // Thirty days from now in UTC. Nothing in this class checks it, since sessions never
        // expire.
        data.addProperty("expires_on", LocalDateTime.now(ZoneOffset.UTC).plusDays(30).format(TS));
        return wrap(data);
    }

    /**
     * An unknown user and a wrong password get the same 401. A user without a password, such as
     * one registered through a social sign-in, cannot sign in this way.
     */
    Object login(Req r) {
        String username = r.require("username");
        String password = r.require("password");
        User u = findUser(username);
        if (u == null || u.password == null || !u.password.equals(password))
            throw new HttpError(401, "Invalid credentials for " + username + ".");
        Session s = newSession(u);
        rememberDevice(r, s);
        return loginAnswer(u, s);
    }

    /**
     * The provider is lower-cased, and the id is compared exactly with each user's sso entry for
     * that provider. The first user holding it gets a new session.
     */
    Object socialLogin(Req r) {
        String provider = lc(r.require("oauth_provider"));
        String ssoId = r.require("sso_id");
        for (User u : users.values()) {
            if (ssoId.equals(u.sso.get(provider))) {
                Session s = newSession(u);
                rememberDevice(r, s);
                return loginAnswer(u, s);
            }
        }
        throw new HttpError(401, "No account is linked to this " + provider + " sign-in.");
    }

    /**
     * The token may arrive under any of four names. Unlike the other logins, this one remembers no
     * device id.
     */
    Object qrLogin(Req r) {
        String qr = r.require("qrcode_token", "qr_token", "qr_code", "token");
        for (User u : users.values()) {
            if (qr.equals(u.qrToken)) return loginAnswer(u, newSession(u));
        }
        throw new HttpError(401, "This QR code is not valid.");
    }

    /**
     * Recorded only on the session; devices sent to user/device are kept separately, in devices.
     */
    void rememberDevice(Req r, Session s) {
        String deviceId = r.param("device_id", "device_uid");
        if (deviceId != null) s.deviceUid = deviceId;
    }

    Object register(Req r) {
        String name = r.require("name", "full_name", "fullName");
        // Spaces do not count towards the three characters: "A B" counts as two and is refused.
        if (name.replace(" ", "").length() <= 2) throw new HttpError(422, "The name must be at least 3 characters.");
        String phone = digits(r.param("phone_number", "phoneNumber", "phone"));
        String email = r.param("email");
        String ssoId = r.param("sso_id", "ssoId");
        String provider = lc(r.param("oauth_provider", "oauthProvider"));
        String password = r.param("password");
        // Either a phone number or an e-mail is needed, and a password of at least four characters
        // unless an sso id is given.
        if (phone.isEmpty() && email == null) throw new HttpError(422, "A phone number or an email is required.");
        if (ssoId == null && (password == null || password.length() < 4))
            throw new HttpError(422, "The password must be at least 4 characters.");
        // Any clash refuses the whole registration: the same phone digits, the same e-mail
        // ignoring case, or the same sso id under its provider, which defaults to google.
        for (User other : users.values()) {
            if ((!phone.isEmpty() && phone.equals(other.phone)) || (email != null && email.equalsIgnoreCase(other.email))
                    || (ssoId != null && ssoId.equals(other.sso.get(provider == null ? "google" : provider))))
                throw new HttpError(422, "User Email or Phone already exists.");
        }
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.phone = phone.isEmpty() ? null : phone;
        u.email = email;
        // The phone digits, when given, become the username; otherwise the e-mail does.
        u.username = u.phone != null ? u.phone : email;
        u.password = password;
        u.gender = r.param("gender");
        u.dob = r.param("dob");
        u.country = r.param("iso_country_code", "country_code", "countryCode");
        u.createdAt = now();
        if (ssoId != null) u.sso.put(provider == null ? "google" : provider, ssoId);
        String org = r.param("organisation_id", "organisationId");
        // The organisation is joined only if the id names a seeded organisation.
        if (org != null && organisation(intOf(org)) != null) u.organisations.add(intOf(org));
        users.put(u.id, u);
        Session s = newSession(u);
        log("registered user " + u.id + " " + u.username);
        // 201 with the same body as a login, so the new user is signed in at once.
        return new Object[]{201, loginAnswer(u, s)};
    }

    // ---- one-time codes

    String issueCode(String purpose, String user) {
        // Four digits, zero-padded: 7 gives "0007". The code is valid for 15 minutes under its
        // purpose and user, and it replaces any earlier code for that pair.
        String code = String.format("%04d", RANDOM.nextInt(10000));
        codes.put(purpose + ":" + user, new String[]{code, String.valueOf(System.currentTimeMillis() + 15 * 60_000)});
        log("one-time code " + purpose + " " + user + " " + code);
        // Appended to codes.txt, where tests read it; a failed write turns into a 500 answer.
        try {
            Files.writeString(runDir.resolve("codes.txt"), purpose + " " + user + " " + code + "\n",
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return code;
    }

    /**
     * Only the newest code for the purpose and user is accepted, compared after trimming and only
     * before its expiry. With consume set, a match removes it, so the code works once.
     */
    boolean checkCode(String purpose, String user, String code, boolean consume) {
        String[] held = codes.get(purpose + ":" + user);
        boolean ok = held != null && code != null && held[0].equals(code.trim()) && Long.parseLong(held[1]) > System.currentTimeMillis();
        if (ok && consume) codes.remove(purpose + ":" + user);
        return ok;
    }

    /**
     * The phone digits when known, else the lower-cased username or e-mail. This is the user
     * column of codes.txt.
     */
    static String codeKey(User u) {
        return u.phone != null ? u.phone : lc(u.username != null ? u.username : u.email);
    }

    User requireUser(String name) {
        User u = findUser(name);
        if (u == null) throw new HttpError(404, "We could not find an account for " + name + ".");
        return u;
    }

    Object forgotPassword(Req r) {
        User u = requireUser(r.require("username", "phone_number", "email"));
        issueCode("reset", codeKey(u));
        return message("A reset code has been sent.");
    }

    /**
     * Checks the code without consuming it, so the same code still works for reset-password.
     */
    Object verifyResetCode(Req r) {
        User u = requireUser(r.require("username", "phone_number", "phoneNumber"));
        if (!checkCode("reset", codeKey(u), r.require("reset_token", "code", "token"), false))
            throw new HttpError(422, "The reset code is not valid.");
        return message("The reset code is valid.");
    }

    /**
     * The new password is checked for a match and for length before the code is checked, so a
     * refused password leaves the code usable.
     */
    Object resetPassword(Req r) {
        User u = requireUser(r.require("username", "phone_number"));
        String password = r.require("new_password", "password");
        String confirm = r.require("confirm_password");
        if (!password.equals(confirm)) throw new HttpError(422, "The passwords do not match.");
        if (password.length() < 4) throw new HttpError(422, "The password must be at least 4 characters.");
        if (!checkCode("reset", codeKey(u), r.require("reset_token", "code"), true))
            throw new HttpError(422, "The reset code is not valid.");
        u.password = password;
        return message("Your password has been reset.");
    }

    Object getOtp(Req r) {
        User u = requireUser(r.require("username", "phone_number"));
        String code = issueCode("otp", codeKey(u));
        JsonObject data = new JsonObject();
        data.addProperty("status_msg", "A code has been sent to your phone.");
        // Only a debug request gets the code back in the answer.
        data.addProperty("token", "1".equals(r.param("debug")) ? code : "");
        return wrap(data);
    }

    /**
     * A wrong or expired code gives 401 here, where the other codes give 422. A correct one is
     * consumed, marks the phone verified the first time, and signs the user in. The answer carries
     * user and tokens as separate fields instead of the loginAnswer shape.
     */
    Object verifyOtp(Req r) {
        User u = requireUser(r.require("username", "phone_number", "user"));
        if (!checkCode("otp", codeKey(u), r.require("otp", "token", "code"), true))
            throw new HttpError(401, "The code is not valid.");
        if (u.phoneVerifiedAt == null) u.phoneVerifiedAt = now();
        Session s = newSession(u);
        JsonObject data = new JsonObject();
        data.add("user", userJson(u));
        data.add("tokens", tokens(s));
        data.addProperty("token", s.bearer);
        return wrap(data);
    }

    /**
     * Keyed by the digits alone, with no account lookup, so a code is issued for any number.
     */
    Object startPhoneVerification(Req r) {
        String phone = digits(r.require("phone_number", "phoneNumber"));
        issueCode("verify", phone);
        return message("A verification code has been sent.");
    }

    /**
     * Also succeeds for a number that no account uses; a user found by the number is marked
     * verified.
     */
    Object verifyPhone(Req r) {
        String phone = digits(r.require("phone_number"));
        if (!checkCode("verify", phone, r.require("verify_token", "code"), true))
            throw new HttpError(422, "The verification code is not valid.");
        User u = findUser(phone);
        if (u != null) u.phoneVerifiedAt = now();
        return message("Your phone number is verified.");
    }

    // ---- account

    JsonObject organisation(int id) {
        // Linear search of the seeded organisations. Organisations made through
        // organisation/create are not searched, and an unknown id gives null.
        for (JsonElement e : seed.getAsJsonArray("organisations"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /**
     * A user with no organisations sees every seeded one.
     */
    Object organisations(Session s) {
        JsonArray list = new JsonArray();
        User u = user(s);
        for (JsonElement e : seed.getAsJsonArray("organisations")) {
            if (u.organisations.isEmpty() || u.organisations.contains(e.getAsJsonObject().get("id").getAsInt())) list.add(e);
        }
        return wrap(list);
    }

    /**
     * A user who has organisations may choose only one of them, otherwise 403. A user with none
     * joins the chosen one, which from then on limits later choices.
     */
    Object selectOrganisation(Req r, Session s, String id) {
        JsonObject org = organisation(intOf(id));
        if (org == null) throw new HttpError(404, "Organisation not found.");
        User u = user(s);
        if (!u.organisations.isEmpty() && !u.organisations.contains(org.get("id").getAsInt()))
            throw new HttpError(403, "You are not a member of this organisation.");
        u.organisations.add(org.get("id").getAsInt());
        s.orgId = org.get("id").getAsInt();
        s.orgToken = token();
        String deviceUid = r.param("device_uid", "device_id");
        if (deviceUid != null) s.deviceUid = deviceUid;
        // The device id is assigned once per session and reused on later choices. For example,
        // device 3 of user 100 gets user_device_response_id "device-3-100".
        if (s.deviceId == 0) s.deviceId = nextDeviceId++;
        JsonObject device = new JsonObject();
        device.addProperty("id", s.deviceId);
        device.addProperty("device_uid", s.deviceUid);
        JsonObject auth = tokens(s);
        auth.add("device", device);
        JsonObject pivot = new JsonObject();
        pivot.addProperty("user_id", u.id);
        pivot.addProperty("organisation_id", s.orgId);
        pivot.addProperty("role_id", u.userTypeId);
        pivot.addProperty("token", s.bearer);
        JsonObject data = new JsonObject();
        data.addProperty("id", s.orgId);
        data.addProperty("name", org.get("name").getAsString());
        data.addProperty("default_localisation_id", org.get("default_localisation_id").getAsInt());
        data.addProperty("user_device_response_id", "device-" + s.deviceId + "-" + u.id);
        data.addProperty("permission_id", org.get("permission_id").getAsString());
        data.add("auth_token", auth);
        data.add("pivot", pivot);
        return wrap(data);
    }

    /**
     * Stores the JSON body as sent, plus the user and the time. Both coordinates must be present
     * but their range is not checked.
     */
    Object userLocation(Req r, Session s) {
        JsonObject location = r.json.deepCopy();
        if (!location.has("latitude") || !location.has("longitude")) throw new HttpError(422, "The latitude and longitude are required.");
        location.addProperty("user_id", s.userId);
        location.addProperty("created_at", now());
        userLocations.add(location);
        return new Object[]{201, wrap(location)};
    }

    /**
     * Keeps one entry per device uid, replaced on each call; the uid also becomes the session's
     * device.
     */
    Object device(Req r, Session s) {
        JsonObject device = r.json.deepCopy();
        String uid = r.require("device_uid");
        device.addProperty("user_id", s.userId);
        devices.put(uid, device);
        s.deviceUid = uid;
        log("device " + uid + " of user " + s.userId + ", fcm_code " + str(device, "fcm_code"));
        return wrap(device);
    }

    /**
     * Only the fields sent are changed. A new phone number is refused if another account holds it;
     * otherwise it clears the verification time.
     */
    Object profile(Req r, Session s) {
        User u = user(s);
        String name = r.param("name");
        if (name != null) u.name = name;
        String phone = digits(r.param("phone_number"));
        if (!phone.isEmpty() && !phone.equals(u.phone)) {
            User other = findUser(phone);
            if (other != null && other != u) throw new HttpError(422, "This phone number is already used.");
            u.phone = phone;
            u.phoneVerifiedAt = null;
        }
        String email = r.param("email");
        if (email != null) u.email = email;
        String adaptation = r.param("article_adaptation_level_id");
        if (adaptation != null) u.adaptation = intOf(adaptation);
        String zone = r.param("article_climate_zone_id");
        if (zone != null) u.zone = intOf(zone);
        StoredFile image = r.parts.get("profile_image");
        if (image != null) {
            String[] nameAndType = image.type.split("\n");
            // Saved under a new name such as profile-100-<millis>.jpg, keeping the upload's
            // extension or falling back to .jpg. The logo becomes a /storage/ URL on the host the
            // request used, which media() serves.
            String fileName = "profile-" + u.id + "-" + System.currentTimeMillis() + extension(nameAndType[0], ".jpg");
            files.put(fileName, new StoredFile(nameAndType[1], image.bytes));
            u.logo = "https://" + (r.host.isEmpty() ? HOSTS.get(0) : r.host) + "/storage/profiles/" + fileName;
        }
        return wrap(userJson(u));
    }

    Object password(Req r, Session s) {
        User u = user(s);
        // The old password is required only when the user already has one, so a user registered
        // through a social sign-in can set a password without it.
        if (u.password != null && !u.password.equals(r.require("old_password")))
            throw new HttpError(422, "The old password is not correct.");
        String password = r.require("new_password");
        if (!password.equals(r.require("confirm_password"))) throw new HttpError(422, "The passwords do not match.");
        u.password = password;
        return message("Your password has been changed.");
    }

    Object skipSync(Session s) {
        JsonObject org = organisation(orgOf(s));
        // Syncing is required when 42 is one of the items in the organisation's comma-separated
        // permission_id: "3,42" gives skip_sync false, while "142" gives true.
        boolean mustSync = org != null && Arrays.asList(org.get("permission_id").getAsString().split(",")).contains("42");
        JsonObject o = new JsonObject();
        o.addProperty("skip_sync", !mustSync);
        return o;
    }

    // ---------------------------------------------------------------- articles

    JsonArray categories(Session s) {
        // Each call makes fresh copies stamped with the session's organisation and fixed times.
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("organisation_id", orgOf(s));
            c.addProperty("created_at", "2026-10-01 08:00:00");
            c.addProperty("updated_at", "2026-10-01 08:00:00");
            list.add(c);
        }
        return list;
    }

    JsonObject seedArticle(int id) {
        for (JsonElement e : seed.getAsJsonArray("articles"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new HttpError(404, "Article " + id + " not found.");
    }

    /**
     * Computed per request: the like count, whether this user liked the article, read_count as the
     * number of metrics whose type starts with "read", and value as this user's rating or null.
     */
    JsonObject articleJson(JsonObject a, Session s) {
        int id = a.get("id").getAsInt();
        JsonObject o = a.deepCopy();
        o.addProperty("organisation_id", orgOf(s));
        Set<Integer> liked = likes.getOrDefault(id, Collections.emptySet());
        o.addProperty("user_liked", liked.contains(s.userId));
        o.addProperty("like_count", liked.size());
        int reads = 0;
        for (JsonObject m : metrics) if (m.get("article_id").getAsInt() == id && m.get("metric_type").getAsString().startsWith("read")) reads++;
        o.addProperty("read_count", reads);
        Integer rating = ratings.getOrDefault(id, Collections.emptyMap()).get(s.userId);
        o.addProperty("value", rating);
        JsonArray categories = new JsonArray();
        // Category ids are replaced by full category objects, in the order of the category list
        // rather than the article's own order.
        for (JsonElement c : categories(s)) {
            for (JsonElement ref : a.getAsJsonArray("categories"))
                if (ref.getAsInt() == c.getAsJsonObject().get("id").getAsInt()) categories.add(c);
        }
        o.add("categories", categories);
        JsonArray recommendations = new JsonArray();
        for (JsonElement rec : a.getAsJsonArray("climate_recommendations")) {
            JsonObject copy = rec.getAsJsonObject().deepCopy();
            copy.addProperty("article_id", id);
            recommendations.add(copy);
        }
        o.add("climate_recommendations", recommendations);
        return o;
    }

    /**
     * Incremental sync. Without last_refresh_timestamp, every article is new and none is deleted.
     * With it, an article created after the timestamp is new, one only updated after it is
     * updated, and entries of deleted_articles after it give ids. isAfter is strict, so an item
     * stamped exactly at the timestamp is not sent again.
     */
    Object articles(Req r, Session s) {
        LocalDateTime since = parseTime(r.query.get("last_refresh_timestamp"));
        JsonArray created = new JsonArray(), updated = new JsonArray(), deleted = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            LocalDateTime createdAt = parseTime(a.get("created_at").getAsString());
            LocalDateTime updatedAt = parseTime(a.get("updated_at").getAsString());
            if (since == null || createdAt.isAfter(since)) created.add(articleJson(a, s));
            else if (updatedAt.isAfter(since)) updated.add(articleJson(a, s));
        }
        if (since != null) for (JsonElement e : seed.getAsJsonArray("deleted_articles")) {
            if (parseTime(e.getAsJsonObject().get("deleted_at").getAsString()).isAfter(since))
                deleted.add(e.getAsJsonObject().get("id"));
        }
        JsonObject data = new JsonObject();
        data.add("new", created);
        data.add("updated", updated);
        data.add("deleted", deleted);
        return wrap(data);
    }

    Object bookmarkList(Session s) {
        JsonArray list = new JsonArray();
        for (JsonObject b : bookmarks.getOrDefault(s.userId, Collections.emptyMap()).values()) list.add(b);
        return wrap(list);
    }

    /**
     * seedArticle runs first, so an unknown id gives 404 before the action is looked at. The
     * switch key joins action and method, for example "likes DELETE".
     */
    Object articleAction(Req r, Session s) {
        int id = intOf(r.seg[2]);
        seedArticle(id);
        String action = r.seg[3];
        switch (action + " " + r.method) {
            case "likes POST":
                // Likes are kept in a set, so liking twice counts once.
                likes.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(s.userId);
                return message("Liked.");
            case "likes DELETE":
                // The empty default set makes unliking an article that nobody liked a no-op.
                likes.getOrDefault(id, new LinkedHashSet<>()).remove(s.userId);
                return message("Unliked.");
            case "bookmarks POST": {
                Map<Integer, JsonObject> mine = bookmarks.computeIfAbsent(s.userId, k -> new LinkedHashMap<>());
                // A second bookmark of the same article returns the existing one, with its first
                // id and times.
                if (!mine.containsKey(id)) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", nextBookmarkId++);
                    b.addProperty("article_id", id);
                    b.addProperty("user_id", s.userId);
                    b.addProperty("created_at", now());
                    b.addProperty("updated_at", now());
                    mine.put(id, b);
                }
                return wrap(mine.get(id));
            }
            case "bookmarks DELETE":
                bookmarks.getOrDefault(s.userId, new HashMap<>()).remove(id);
                return message("Bookmark removed.");
            case "ratings POST": {
                // intOf truncates, so a rating of 4.7 is stored as 4.
                int rating = intOf(r.require("rating"));
                if (rating < 1 || rating > 5) throw new HttpError(422, "The rating must be between 1 and 5.");
                ratings.computeIfAbsent(id, k -> new HashMap<>()).put(s.userId, rating);
                return message("Rating saved.");
            }
            case "metrics POST": {
                JsonObject m = new JsonObject();
                m.addProperty("article_id", id);
                m.addProperty("user_id", s.userId);
                m.addProperty("metric_type", r.require("metric_type"));
                int seconds = intOf(r.require("time_spent"));
                if (seconds < 0) throw new HttpError(422, "The time spent must not be negative.");
                m.addProperty("time_spent", seconds);
                m.addProperty("created_at", now());
                metrics.add(m);
                return new Object[]{201, wrap(m)};
            }
            default:
                throw new HttpError(405, "Method not allowed.");
        }
    }

    // ---------------------------------------------------------------- courses, crops, weather

    Object courses(Req r, Session s, Integer categoryId) {
        LocalDateTime since = parseTime(r.query.get("last_refresh_timestamp"));
        JsonArray created = new JsonArray(), updated = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            // Only the v3 route passes a category; courses outside it are skipped.
            if (categoryId != null && c.get("parent_category_id").getAsInt() != categoryId) continue;
            JsonObject o = c.deepCopy();
            o.remove("lessons");
            o.addProperty("organisation_id", orgOf(s));
            // The course image copies category_image, and the lessons array is replaced by its
            // count.
            o.addProperty("course_image", c.get("category_image").getAsString());
            o.addProperty("lesson_count", c.getAsJsonArray("lessons").size());
            LocalDateTime createdAt = parseTime(c.get("created_at").getAsString());
            if (since == null || createdAt.isAfter(since)) created.add(o);
            else if (parseTime(c.get("updated_at").getAsString()).isAfter(since)) updated.add(o);
        }
        return syncAnswer(created, updated);
    }

    Object lessons(Req r, Session s, int courseId, Integer categoryId) {
        JsonObject course = null;
        // The loop does not stop at a match, so when ids repeat, the last such course is used.
        for (JsonElement e : seed.getAsJsonArray("courses"))
            if (e.getAsJsonObject().get("id").getAsInt() == courseId) course = e.getAsJsonObject();
        if (course == null || (categoryId != null && course.get("parent_category_id").getAsInt() != categoryId))
            throw new HttpError(404, "Course " + courseId + " not found.");
        LocalDateTime since = parseTime(r.query.get("last_refresh_timestamp"));
        JsonArray created = new JsonArray(), updated = new JsonArray();
        for (JsonElement e : course.getAsJsonArray("lessons")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("organisation_id", orgOf(s));
            o.addProperty("course_id", courseId);
            LocalDateTime createdAt = parseTime(o.get("created_at").getAsString());
            if (since == null || createdAt.isAfter(since)) created.add(o);
            else if (parseTime(o.get("updated_at").getAsString()).isAfter(since)) updated.add(o);
        }
        return syncAnswer(created, updated);
    }

    /**
     * deleted is always an empty list for courses and lessons.
     */
    static JsonObject syncAnswer(JsonArray created, JsonArray updated) {
        JsonObject data = new JsonObject();
        data.add("new", created);
        data.add("updated", updated);
        data.add("deleted", new JsonArray());
        return wrap(data);
    }

    Object weather(Req r) {
        double latitude, longitude;
        // A missing coordinate fails parseDouble with a NullPointerException and a non-numeric one
        // with NumberFormatException; both become 422.
        try {
            latitude = Double.parseDouble(r.query.get("latitude"));
            longitude = Double.parseDouble(r.query.get("longitude"));
        } catch (RuntimeException e) {
            throw new HttpError(422, "The latitude and longitude must be numbers.");
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) throw new HttpError(422, "The coordinates are out of range.");
        JsonObject w = seed.getAsJsonObject("weather");
        JsonArray conditions = w.getAsJsonArray("conditions");
        // Derived, not stored. base is base_temp minus a tenth of the latitude's size, and each
        // day adds 2·sin(day + longitude) in radians, rounded to one decimal. With base_temp 30,
        // latitude 5.3 and longitude -4, day 0 gives 29.47 + 2·sin(-4) = 29.47 + 1.51, which is
        // 31.0.
        double base = w.get("base_temp").getAsDouble() - Math.abs(latitude) / 10.0;
        // Periods fall at noon UTC, starting today.
        LocalDateTime start = LocalDate.now(ZoneOffset.UTC).atTime(12, 0);
        JsonArray list = new JsonArray();
        for (int day = 0; day < w.get("days").getAsInt(); day++) {
            JsonObject item = new JsonObject();
            item.addProperty("period", start.plusDays(day).format(TS));
            item.addProperty("temp", Math.round((base + Math.sin(day + longitude) * 2) * 10) / 10.0);
            // The description cycles through the conditions, offset by the rounded longitude;
            // floorMod keeps the index in range when the longitude is negative. Day 0 with
            // longitude -4 and three conditions picks index 2.
            item.add("weather_description", conditions.get(Math.floorMod(day + (int) Math.round(longitude), conditions.size())));
            list.add(item);
        }
        return list;
    }

    /**
     * The cards are read from the JSON body only; form fields are not read here.
     */
    Object attachFarmer(Req r, Session s) {
        JsonElement cards = r.json.get("farmer_card_number");
        if (cards == null || !cards.isJsonArray() || cards.getAsJsonArray().size() == 0) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "error");
            o.addProperty("message", "No farmer card was given.");
            return new Object[]{422, o};
        }
        // Every card is checked before any is stored, so one bad card means none is attached.
        // Attaching a card again to the farmer who already holds it is allowed.
        for (JsonElement e : cards.getAsJsonArray()) {
            String card = str(e.getAsJsonObject(), "card_number");
            String farmer = str(e.getAsJsonObject(), "farmer_universal_id");
            if (card == null || card.isBlank() || farmer == null || farmer.isBlank())
                throw new HttpError(422, "Each card needs a card number and a farmer id.");
            String holder = farmerCards.get(card);
            if (holder != null && !holder.equals(farmer)) throw new HttpError(409, "Card " + card + " is already attached to another farmer.");
        }
        for (JsonElement e : cards.getAsJsonArray())
            farmerCards.put(str(e.getAsJsonObject(), "card_number"), str(e.getAsJsonObject(), "farmer_universal_id"));
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", cards.getAsJsonArray().size() + " card(s) attached.");
        return o;
    }

    // ---------------------------------------------------------------- games and leaderboards

    Object gameRegister(Session s) {
        User u = user(s);
        // The hash is made on the first call and kept, so later calls return the same one.
        if (u.gameHash == null) u.gameHash = token().substring(0, 24);
        JsonObject o = new JsonObject();
        o.add("user", userJson(u));
        return new Object[]{201, o};
    }

    /**
     * Serves only POST paths ending in /users/login. The number is looked up like a login name, so
     * any phone form findUser accepts works, and the password must be the game hash from
     * gameRegister. Each login issues a new token.
     */
    Object gameLogin(Req r) {
        if (!r.method.equals("POST") || !r.path.endsWith("/users/login")) throw new HttpError(404, "Not found.");
        User u = findUser(r.require("number"));
        if (u == null || u.gameHash == null || !u.gameHash.equals(r.require("password")))
            throw new HttpError(401, "Invalid number or password.");
        String token = token();
        gameTokens.put(token, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }

    /**
     * Needs no sign-in: an unknown or missing token shows a guest. Only < is escaped in the
     * player's name.
     */
    Object gamePage(Req r) {
        String token = r.query.getOrDefault("token", "");
        Integer userId = gameTokens.get(token);
        String who = userId == null ? "guest (unknown token)" : users.get(userId).name;
        String html = "<!DOCTYPE html><html><head><title>Game</title></head><body><h1>Farm quiz game</h1><p>Player: "
                + who.replace("<", "&lt;") + "</p></body></html>";
        return new byte[][]{"text/html; charset=utf-8".getBytes(StandardCharsets.UTF_8), html.getBytes(StandardCharsets.UTF_8)};
    }

    /** Scores per player (by phone) within [from, to], highest first, ranked. */
    List<JsonObject> gameTotals(LocalDate from, LocalDate to) {
        // Rows are grouped by phone_number, with name and picture taken from the first row seen.
        // The date bounds are inclusive, and either may be null.
        Map<String, JsonObject> totals = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("game_scores")) {
            JsonObject g = e.getAsJsonObject();
            LocalDate date = LocalDate.parse(g.get("date").getAsString());
            if ((from != null && date.isBefore(from)) || (to != null && date.isAfter(to))) continue;
            JsonObject t = totals.computeIfAbsent(g.get("phone_number").getAsString(), k -> {
                JsonObject n = new JsonObject();
                n.add("phone_number", g.get("phone_number"));
                n.add("name", g.get("name"));
                n.add("image_url", g.get("image_url"));
                n.addProperty("scores", 0);
                return n;
            });
            t.addProperty("scores", t.get("scores").getAsInt() + g.get("score").getAsInt());
        }
        List<JsonObject> list = new ArrayList<>(totals.values());
        // List.sort is stable, so equal totals keep the order they were first seen in; ranks then
        // run 1, 2, 3 with no shared rank for ties.
        list.sort((a, b) -> b.get("scores").getAsInt() - a.get("scores").getAsInt());
        for (int i = 0; i < list.size(); i++) list.get(i).addProperty("rank", i + 1);
        return list;
    }

    /**
     * Matched by comparing the user's phone digits with the seeded phone numbers. A user without
     * scores gets 0, ranked one place after the last ranked player.
     */
    Object gameScore(Session s) {
        User u = user(s);
        List<JsonObject> all = gameTotals(null, null);
        for (JsonObject t : all) if (t.get("phone_number").getAsString().equals(u.phone)) return t;
        JsonObject none = new JsonObject();
        none.addProperty("name", u.name);
        none.addProperty("image_url", u.logo);
        none.addProperty("scores", 0);
        none.addProperty("rank", all.size() + 1);
        return none;
    }

    Object gameLeaderboard(Req r) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(r.query.get("start_date"));
            to = LocalDate.parse(r.query.get("end_date"));
        } catch (RuntimeException e) {
            throw new HttpError(422, "The start_date and end_date must be yyyy-MM-dd dates.");
        }
        // Both dates are required and may be equal; a range with no scores gives an empty list.
        if (to.isBefore(from)) throw new HttpError(422, "The end date must not be before the start date.");
        JsonArray list = new JsonArray();
        for (JsonObject t : gameTotals(from, to)) list.add(t);
        return list;
    }

    /** Seeded scores plus, per user, the quiz questions answered right in uploaded quiz responses. */
    Object quizLeaderboard() {
        // The correct options are rebuilt on each call. A response without user_id adds nothing,
        // nor does an answer without options or a question that has no correct option.
        Map<String, Set<Integer>> correct = correctOptions();
        Map<Integer, Integer> scores = new LinkedHashMap<>();
        for (JsonObject response : responses) {
            if (!response.has("user_id")) continue;
            for (JsonElement q : response.getAsJsonArray("question_responses")) {
                JsonObject answer = q.getAsJsonObject();
                Set<Integer> right = correct.get(response.get("survey_id").getAsString() + ":" + str(answer, "question_id"));
                if (right == null || !answer.has("options")) continue;
                Set<Integer> chosen = new LinkedHashSet<>();
                for (JsonElement option : answer.getAsJsonArray("options")) chosen.add(intOf(str(option.getAsJsonObject(), "option_id")));
                // A question scores only when the chosen option set equals the correct set
                // exactly: choosing 12 alone for a question whose correct options are 12 and 15
                // scores nothing.
                if (chosen.equals(right)) scores.merge(response.get("user_id").getAsInt(), 1, Integer::sum);
            }
        }
        List<JsonObject> board = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("quiz_leaderboard")) board.add(e.getAsJsonObject().deepCopy());
        for (Map.Entry<Integer, Integer> e : scores.entrySet()) {
            User u = users.get(e.getKey());
            JsonObject entry = new JsonObject();
            entry.addProperty("id", u.id);
            entry.addProperty("name", u.name);
            entry.addProperty("score", e.getValue());
            entry.addProperty("profile_picture_url", u.logo);
            board.add(entry);
        }
        // Seeded rows and computed rows are sorted together by score, highest first, with ties
        // left in insertion order.
        board.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        JsonArray data = new JsonArray();
        board.forEach(data::add);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", data);
        o.addProperty("message", "Leaderboard retrieved.");
        return o;
    }

    /** survey uuid:question id -> the option ids marked is_correct. */
    Map<String, Set<Integer>> correctOptions() {
        // Only an is_correct of 1 counts. Each key joins the survey uuid and the question id with
        // a colon.
        Map<String, Set<Integer>> correct = new HashMap<>();
        for (JsonElement s : seed.getAsJsonArray("surveys")) {
            JsonObject survey = s.getAsJsonObject();
            for (JsonObject q : questions(survey)) {
                for (JsonElement o : q.getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject();
                    if (option.has("is_correct") && option.get("is_correct").getAsInt() == 1)
                        correct.computeIfAbsent(survey.get("id").getAsString() + ":" + q.get("id").getAsInt(), k -> new LinkedHashSet<>())
                                .add(option.get("id").getAsInt());
                }
            }
        }
        return correct;
    }

    // ---------------------------------------------------------------- forms

    static List<JsonObject> questions(JsonObject survey) {
        // Questions of all sections, in section order. The returned objects are the seed's own,
        // not copies.
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement section : survey.getAsJsonArray("survey_sections"))
            for (JsonElement q : section.getAsJsonObject().getAsJsonArray("questions")) list.add(q.getAsJsonObject());
        return list;
    }

    /**
     * An unknown uuid gives 404, which also ends the callers that call this only to check the
     * uuid.
     */
    JsonObject surveyByUuid(String uuid) {
        for (JsonElement e : seed.getAsJsonArray("surveys"))
            if (e.getAsJsonObject().get("id").getAsString().equals(uuid)) return e.getAsJsonObject();
        throw new HttpError(404, "Invalid survey ID " + uuid + ".");
    }

    /** A survey without its responses, with the form elements it uses and its organisation. */
    JsonObject surveyJson(JsonObject survey, boolean withSections, Session s) {
        JsonObject o = survey.deepCopy();
        o.remove("responses");
        if (!withSections) o.remove("survey_sections");
        Set<String> elements = new LinkedHashSet<>();
        // Distinct form element ids in order of first use: elements 3, 5, 3 give "3,5".
        for (JsonObject q : questions(survey)) elements.add(q.get("form_element_id").getAsString());
        o.addProperty("form_elements", String.join(",", elements));
        o.addProperty("num_of_questions", questions(survey).size());
        o.addProperty("organisation_id", orgOf(s));
        o.addProperty("type", "education");
        return o;
    }

    Object surveyList(Session s) {
        JsonArray folders = new JsonArray();
        for (JsonElement f : seed.getAsJsonArray("folders")) {
            JsonObject folder = f.getAsJsonObject().deepCopy();
            JsonArray surveys = new JsonArray();
            // An unknown survey uuid in any folder fails the whole list with 404.
            for (JsonElement uuid : f.getAsJsonObject().getAsJsonArray("surveys")) surveys.add(surveyJson(surveyByUuid(uuid.getAsString()), false, s));
            folder.add("surveys", surveys);
            folders.add(folder);
        }
        JsonObject o = wrap(folders);
        o.addProperty("refresh_timestamp", now());
        return o;
    }

    /**
     * The survey's responses whose organisation is null or the session's, sorted by id ascending,
     * which cursor paging relies on.
     */
    List<JsonObject> responsesOf(String uuid, Session s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject response : responses) {
            if (!response.get("survey_id").getAsString().equals(uuid)) continue;
            JsonElement org = response.get("organisation_id");
            if (org.isJsonNull() || org.getAsInt() == orgOf(s)) list.add(response);
        }
        list.sort((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt());
        return list;
    }

    /** One page of a survey's responses after the cursor (the last response id the caller holds). */
    Object referenceResponses(Req r, Session s, String uuid, int cursor, int batch) {
        surveyByUuid(uuid);
        LocalDateTime since = parseTime(r.query.get("last_refresh_timestamp"));
        String upcoming = r.query.get("upcomming");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject response : responsesOf(uuid, s)) {
            // Filters apply in this order: the id must be after the cursor, updated after
            // last_refresh_timestamp when given, and holding a date answer on or after upcomming
            // when given.
            if (response.get("id").getAsInt() <= cursor) continue;
            if (since != null && !parseTime(response.get("updated_at").getAsString()).isAfter(since)) continue;
            if (upcoming != null && !hasDateOnOrAfter(response, upcoming)) continue;
            matching.add(response);
        }
        // A batch below 1 is treated as 1. For example, with ids 1001 to 1005 matching, cursor
        // 1000 and batch 2, the page is 1001 and 1002, responses_left is 3 and the last id is
        // 1002. The next call with cursor 1002 gets 1003 and 1004 with 1 left.
        int size = Math.max(1, batch);
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(size, matching.size()); i++) page.add(matching.get(i));
        JsonObject o = wrap(page);
        o.addProperty("responses_left", Math.max(0, matching.size() - size));
        // An empty page returns the cursor unchanged, so the caller can send the same value back.
        o.addProperty("last_survey_response_id", page.size() == 0 ? cursor : page.get(page.size() - 1).getAsJsonObject().get("id").getAsInt());
        o.addProperty("survey_id", uuid);
        o.addProperty("refresh_timestamp", now());
        return o;
    }

    static boolean hasDateOnOrAfter(JsonObject response, String date) {
        for (JsonElement q : response.getAsJsonArray("question_responses")) {
            String text = str(q.getAsJsonObject(), "response_text");
            // Only answers written exactly as yyyy-MM-dd count; because they are zero-padded,
            // comparing them as strings follows date order.
            if (text != null && text.matches("\\d{4}-\\d{2}-\\d{2}") && text.compareTo(date) >= 0) return true;
        }
        return false;
    }

    /**
     * Reports the universal ids of rolled-back responses, filtered by deletion time when
     * last_refresh_timestamp is given.
     */
    Object deletedResponsesOf(Req r, String uuid) {
        surveyByUuid(uuid);
        LocalDateTime since = parseTime(r.query.get("last_refresh_timestamp"));
        JsonArray list = new JsonArray();
        for (JsonObject d : deletedResponses) {
            if (d.get("survey_id").getAsString().equals(uuid)
                    && (since == null || parseTime(d.get("deleted_at").getAsString()).isAfter(since))) list.add(d.get("universal_id"));
        }
        return wrap(list);
    }

    Object surveyConfigs() {
        JsonObject data = new JsonObject();
        data.add("question_types", seed.getAsJsonArray("question_types"));
        return wrap(data);
    }

    /**
     * Surveys updated at or before the timestamp are left out. For each changed survey, every
     * question is listed as updated and none as deleted.
     */
    Object surveyChanges(Req r, Session s) {
        LocalDateTime since = parseTime(r.query.get("timestamp"));
        if (since == null) throw new HttpError(422, "The timestamp field is required.");
        JsonArray changed = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("surveys")) {
            JsonObject survey = e.getAsJsonObject();
            if (!parseTime(survey.get("updated_at").getAsString()).isAfter(since)) continue;
            List<String> ids = new ArrayList<>();
            for (JsonObject q : questions(survey)) ids.add(q.get("id").getAsString());
            JsonObject o = surveyJson(survey, false, s);
            o.addProperty("updated_questions", String.join(",", ids));
            o.addProperty("deleted_questions", "");
            changed.add(o);
        }
        JsonObject o = wrap(changed);
        o.addProperty("refresh_timestamp", now());
        return o;
    }

    /**
     * Returns a copy of the first question with that id across all surveys, stamped with its
     * survey's uuid.
     */
    Object question(String id) {
        for (JsonElement e : seed.getAsJsonArray("surveys")) {
            for (JsonObject q : questions(e.getAsJsonObject())) {
                if (q.get("id").getAsString().equals(id)) {
                    JsonObject o = q.deepCopy();
                    o.addProperty("survey_id", e.getAsJsonObject().get("id").getAsString());
                    return wrap(o);
                }
            }
        }
        throw new HttpError(404, "Question " + id + " not found.");
    }

    Object quizAnswers() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("surveys")) {
            JsonObject survey = e.getAsJsonObject();
            // correctOptions is rebuilt for each survey and is a HashMap, so rows within a survey
            // come in no fixed order. response_value joins the correct ids, for example "12,15".
            for (Map.Entry<String, Set<Integer>> c : correctOptions().entrySet()) {
                if (!c.getKey().startsWith(survey.get("id").getAsString() + ":")) continue;
                // One row a question, as the app reads it: its correct option ids in response_value.
                JsonObject answer = new JsonObject();
                answer.addProperty("survey_id", survey.get("id").getAsString());
                answer.addProperty("question_id", intOf(c.getKey().substring(c.getKey().indexOf(':') + 1)));
                answer.addProperty("response_value", c.getValue().stream().map(String::valueOf).collect(java.util.stream.Collectors.joining(",")));
                list.add(answer);
            }
        }
        return wrap(list);
    }

    /**
     * The seeded organisations, followed by those made through organisation/create.
     */
    JsonArray optionOrganisations() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("organisations")) list.add(e);
        createdOrganisations.forEach(list::add);
        return list;
    }

    /**
     * Lists only the users who belong to the session's current organisation.
     */
    JsonArray optionUsers(Session s) {
        JsonArray list = new JsonArray();
        int org = orgOf(s);
        for (User u : users.values()) {
            if (!u.organisations.contains(org)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", u.id);
            o.addProperty("name", u.name);
            o.addProperty("phone_number", u.phone);
            list.add(o);
        }
        return list;
    }

    /**
     * Lists every seeded product at quantity 0. The sales point id only has to be numeric;
     * otherwise 422.
     */
    Object inventory(String salesPointId) {
        JsonArray stock = new JsonArray();
        for (JsonElement p : seed.getAsJsonArray("products")) {
            JsonObject item = new JsonObject();
            item.add("product_id", p.getAsJsonObject().get("id"));
            item.add("name", p.getAsJsonObject().get("name"));
            item.addProperty("quantity", 0);
            stock.add(item);
        }
        JsonObject o = wrap(stock);
        o.addProperty("sales_point_id", intOf(salesPointId));
        return o;
    }

    /**
     * Takes the JSON body as given and adds an id counting up from 500 and a creation time.
     * organisation() searches only seeded organisations, so a created one appears only in the
     * question-option list.
     */
    Object createOrganisation(Req r) {
        JsonObject org = r.json.deepCopy();
        if (!org.has("name") || org.get("name").getAsString().isBlank()) throw new HttpError(422, "The name field is required.");
        org.addProperty("id", nextOrgId++);
        org.addProperty("created_at", now());
        createdOrganisations.add(org);
        return wrap(org);
    }

    /** Stores the uploaded responses (a response with a known universal id replaces the old one). */
    Object saveResponses(Req r, Session s) {
        JsonElement surveys = r.json.get("surveys");
        if (surveys == null || !surveys.isJsonArray()) throw new HttpError(422, "The surveys field is required.");
        // Every survey_id is checked before anything is stored, so an unknown one fails the whole
        // upload with 404 and stores nothing.
        for (JsonElement e : surveys.getAsJsonArray()) surveyByUuid(str(e.getAsJsonObject(), "survey_id"));
        // One transaction id covers the whole upload; delete-transaction later uses it to roll all
        // of it back.
        String transaction = UUID.randomUUID().toString();
        int count = 0;
        for (JsonElement e : surveys.getAsJsonArray()) {
            String uuid = str(e.getAsJsonObject(), "survey_id");
            JsonElement list = e.getAsJsonObject().get("survey_responses");
            if (list == null || !list.isJsonArray()) continue;
            for (JsonElement item : list.getAsJsonArray()) {
                JsonObject response = item.getAsJsonObject().deepCopy();
                if (!response.has("question_responses")) response.add("question_responses", new JsonArray());
                String universal = str(response, "universal_id");
                // A response whose universal_id already exists in the same survey replaces the
                // stored one and keeps its id and created_at; any other response gets the next id.
                JsonObject old = null;
                for (JsonObject existing : responses)
                    if (universal != null && universal.equals(str(existing, "universal_id")) && uuid.equals(str(existing, "survey_id"))) old = existing;
                response.addProperty("id", old != null ? old.get("id").getAsInt() : nextResponseId++);
                response.addProperty("survey_id", uuid);
                response.addProperty("organisation_id", orgOf(s));
                response.addProperty("user_id", s.userId);
                response.addProperty("transaction_id", transaction);
                response.addProperty("created_at", old != null ? old.get("created_at").getAsString() : now());
                response.addProperty("updated_at", now());
                // Removing and then adding moves the entry to the end of the list; responsesOf
                // sorts by id, so paging is unaffected.
                if (old != null) responses.remove(old);
                responses.add(response);
                count++;
            }
        }
        log("saved " + count + " response(s) in transaction " + transaction);
        JsonObject o = new JsonObject();
        o.addProperty("id", transaction);
        o.addProperty("num_of_responses", count);
        o.addProperty("status_code", "1001");
        o.addProperty("status_msg", count + " response(s) saved.");
        return o;
    }

    /**
     * Each part is stored under its uploaded file name, replacing any file of that name, and the
     * answer lists the names. Files are not tied to a response here; emptyImages matches them by
     * name.
     */
    Object saveFiles(Req r) {
        session(r);
        if (r.parts.isEmpty()) throw new HttpError(422, "No file was sent.");
        JsonArray saved = new JsonArray();
        for (StoredFile part : r.parts.values()) {
            String[] nameAndType = part.type.split("\n");
            files.put(nameAndType[0], new StoredFile(nameAndType[1], part.bytes));
            saved.add(nameAndType[0]);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status_code", "1001");
        o.addProperty("status_msg", saved.size() + " file(s) saved.");
        o.add("files", saved);
        return o;
    }

    Object deleteTransaction(Req r) {
        String transaction = r.require("transaction_id");
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject response : responses) if (transaction.equals(str(response, "transaction_id"))) gone.add(response);
        if (gone.isEmpty()) throw new HttpError(404, "Transaction " + transaction + " not found.");
        // Each removed response is recorded with the current time, so the next deleted-responses
        // sync of its survey reports its universal id.
        for (JsonObject response : gone) {
            responses.remove(response);
            JsonObject d = new JsonObject();
            d.add("survey_id", response.get("survey_id"));
            d.add("universal_id", response.get("universal_id"));
            d.addProperty("deleted_at", now());
            deletedResponses.add(d);
        }
        return message(gone.size() + " response(s) rolled back.");
    }

    Object errorLogs(Req r) {
        if (r.parts.isEmpty()) throw new HttpError(422, "No log file was sent.");
        for (StoredFile part : r.parts.values()) {
            String name = part.type.split("\n")[0];
            files.put("log-" + System.currentTimeMillis() + "-" + name, part);
            log("error log received: " + name + " (" + part.bytes.length + " bytes)");
        }
        JsonObject o = new JsonObject();
        o.addProperty("status_code", "1001");
        o.addProperty("status_msg", "Logs received.");
        return o;
    }

    /** Responses of the asking device whose uploaded answers name files that never arrived. */
    Object emptyImages(Req r) {
        // The device id is read from the body; a request without device_id gets an empty list.
        String device = r.param("device_id");
        JsonArray list = new JsonArray();
        for (JsonObject response : responses) {
            String universal = str(response, "universal_id");
            // A response belongs to the device when its universal_id starts with the device id.
            if (device == null || universal == null || !universal.startsWith(device)) continue;
            boolean missing = false;
            for (JsonElement q : response.getAsJsonArray("question_responses")) {
                JsonElement named = q.getAsJsonObject().get("files");
                if (named != null && named.isJsonArray()) for (JsonElement f : named.getAsJsonArray()) {
                    // A file entry is either a plain name or an object with new_file_name; a
                    // single name missing from the uploaded files marks the response.
                    String name = f.isJsonPrimitive() ? f.getAsString() : str(f.getAsJsonObject(), "new_file_name");
                    if (name != null && !files.containsKey(name)) missing = true;
                }
            }
            if (missing) {
                JsonObject o = new JsonObject();
                // The answer identifies the form by the survey's server_id from seed, not by its
                // uuid.
                o.addProperty("id", surveyByUuid(response.get("survey_id").getAsString()).get("server_id").getAsInt());
                o.add("start_timestamp", response.get("start_timestamp"));
                o.add("end_timestamp", response.get("end_timestamp"));
                list.add(o);
            }
        }
        JsonObject o = wrap(list);
        o.addProperty("response_code", 1000);
        return o;
    }

    // ---------------------------------------------------------------- outside hosts

    Object covid(Req r) {
        // Serves only GET /v3/covid-19/countries/{country}. The country is compared, ignoring
        // case, with the seed's iso3, iso2 and name; anything else gives 404.
        if (!r.method.equals("GET") || r.seg.length != 4 || !r.path.startsWith("/v3/covid-19/countries/"))
            throw new HttpError(404, "Not found.");
        JsonObject c = seed.getAsJsonObject("covid");
        String asked = r.seg[3];
        JsonObject info = c.getAsJsonObject("countryInfo");
        if (!asked.equalsIgnoreCase(info.get("iso3").getAsString()) && !asked.equalsIgnoreCase(info.get("iso2").getAsString())
                && !asked.equalsIgnoreCase(c.get("country").getAsString()))
            throw new HttpError(404, "Country not found or doesn't have any cases");
        JsonObject o = c.deepCopy();
        // updated is set to the current epoch milliseconds on each call.
        o.addProperty("updated", System.currentTimeMillis());
        return o;
    }

    Object news(Req r) {
        // Only this one feed path is served. Items are built from seed with each text escaped, and
        // a missing field becomes an empty element.
        if (!r.path.equals("/tools/headlines/rdf/cotedivoire/headlines.rdf")) throw new HttpError(404, "Not found.");
        JsonObject feed = seed.getAsJsonObject("news");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>")
                .append(xmlEscape(feed.get("title").getAsString())).append("</title>");
        for (JsonElement e : feed.getAsJsonArray("items")) {
            xml.append("<item>");
            for (String tag : List.of("title", "link", "description", "pubDate", "author"))
                xml.append('<').append(tag).append('>').append(xmlEscape(str(e.getAsJsonObject(), tag))).append("</").append(tag).append('>');
            xml.append("</item>");
        }
        xml.append("</channel></rss>");
        return new byte[][]{"application/rss+xml; charset=utf-8".getBytes(StandardCharsets.UTF_8), xml.toString().getBytes(StandardCharsets.UTF_8)};
    }

    /** Uploaded files by name; otherwise a generated picture, tone or clip chosen by the extension. */
    Object media(Req r) throws IOException {
        // HEAD is allowed here; handle() then sends the headers without the body.
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) throw new HttpError(405, "Method not allowed.");
        // Only the last segment names the file, so an upload is found on any host and under any
        // folder.
        String name = r.seg[r.seg.length - 1];
        StoredFile stored = files.get(name);
        if (stored != null) return new byte[][]{stored.type.getBytes(StandardCharsets.UTF_8), stored.bytes};
        // Under /storage/ only uploaded files exist; on other paths a missing name falls through
        // to a generated file.
        if (r.path.startsWith("/storage/")) throw new HttpError(404, "File " + name + " not found.");
        // The extension is lower-cased, so photo.JPG gives a picture, and a name without a dot is
        // treated as png.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "png";
        switch (ext) {
            case "png": case "jpg": case "jpeg": case "gif": case "webp":
                return new byte[][]{"image/png".getBytes(StandardCharsets.UTF_8), picture(name)};
            case "wav": case "mp3": case "m4a":
                return new byte[][]{"audio/wav".getBytes(StandardCharsets.UTF_8), tone(name)};
            case "mp4":
                return new byte[][]{"video/mp4".getBytes(StandardCharsets.UTF_8), clip()};
            default:
                // cloudinary-style paths without an extension are pictures
                return new byte[][]{"image/png".getBytes(StandardCharsets.UTF_8), picture(name)};
        }
    }

    static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        // The hue comes from the low 8 bits of the name's hash, so the same name always gives the
        // same colour.
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static byte[] tone(String name) {
        int rate = 8000, samples = rate;            // one second, 8-bit mono
        // The pitch, from 300 to 555 Hz, is chosen by the low 8 bits of the name's hash.
        double frequency = 300 + (name.hashCode() & 0xff);
        // A 44-byte RIFF/WAVE header plus one byte per sample, written little-endian.
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after the first 8 bytes: 36 more header bytes plus the
        // samples.
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        // The fmt chunk is 16 bytes: format 1 (PCM), 1 channel, the sample rate, a byte rate equal
        // to the rate since each sample is one byte, block align 1 and 8 bits per sample.
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        // 8-bit WAV samples are unsigned and centred on 128; an amplitude of 60 keeps them between
        // 68 and 188.
        for (int i = 0; i < samples; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * frequency * i / rate)));
        return b.array();
    }

    /** An MP4 header box only: enough for a download, not for playing. */
    static byte[] clip() {
        // A single 24-byte ftyp box: its size, its type, the major brand, the minor version and
        // then two compatible brands.
        ByteBuffer b = ByteBuffer.allocate(24);
        b.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII))
                .putInt(512).put("isom".getBytes(StandardCharsets.US_ASCII)).put("mp41".getBytes(StandardCharsets.US_ASCII));
        return b.array();
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject wrap(JsonElement data) {
        // Most API answers carry their payload under data.
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    static JsonObject message(String text) {
        // The text goes under both message and status_msg, alongside status_code "1001".
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        o.addProperty("status_code", "1001");
        o.addProperty("status_msg", text);
        return o;
    }

    static String str(JsonObject o, String key) {
        // Missing keys and JSON null give null; numbers and strings give their text; objects and
        // arrays give their JSON.
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String digits(String s) {
        // null gives "", so callers test isEmpty: "+33 (0)6 12" gives "330612".
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    static String lc(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    static int intOf(String s) {
        // Parsed as a double and cast, so "3.9" gives 3 and "1e10" saturates to Integer.MAX_VALUE;
        // null or non-numeric text gives 422.
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw new HttpError(422, "'" + s + "' is not a number.");
        }
    }

    static String extension(String fileName, String fallback) {
        // The extension includes the dot and keeps only letters, digits and dots: "a.p n-g" gives
        // ".png".
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fallback : fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
    }

    static String now() {
        // The current UTC time in TS format, used for every timestamp this server stores.
        return LocalDateTime.now(ZoneOffset.UTC).format(TS);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", the ISO form with 'T' (seconds optional) and unpadded days. */
    static LocalDateTime parseTime(String s) {
        // A blank value means no filter and gives null. T becomes a space and a trailing Z is
        // dropped; other offsets such as +00:00 do not parse and give 422.
        if (s == null || s.isBlank()) return null;
        try {
            return LocalDateTime.parse(s.trim().replace('T', ' ').replaceAll("Z$", ""), TS_IN);
        } catch (RuntimeException e) {
            throw new HttpError(422, "'" + s + "' is not a date and time.");
        }
    }

    static String xmlEscape(String s) {
        // & is replaced first so that the entities added for < and > are not escaped again. Quotes
        // are left as they are, which element text allows.
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
