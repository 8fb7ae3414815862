package standin;

import com.google.gson.JsonObject;
import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody;
import com.lornelin.util.managers.SessionManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Function;

/**
 * Test-side helper for the stand-ins (not a stand-in itself): starts the backend and PubNub
 * stand-ins once per JVM on loopback ports, seeds them again for each app start, gives their URLs
 * to StandInApplication, and signs a seeded user in as the app's login does.
 */
public final class StandIns {
    /** The hosts the app's code and assets name; runs point them at the stand-in. */
    private static final String[] APP_HOSTS = {"https://api.shiftcare.example/", "https://news-feed.shiftcare.example/"};

    private static BackendStandIn backend;
    private static PubNubStandIn pubNub;

    private StandIns() {
    }

    public static synchronized BackendStandIn backend() {
        start();
        return backend;
    }

    public static synchronized PubNubStandIn pubNub() {
        start();
        return pubNub;
    }

    /**
     * Reads the backend's live state under the lock its request handlers hold, so a request the app
     * makes meanwhile cannot change it in the middle of the read.
     */
    public static <T> T read(Function<BackendStandIn, T> read) {
        BackendStandIn backend = backend();
        synchronized (backend) {
            return read.apply(backend);
        }
    }

    /** The main API and news-feed base URL (one server serves both). */
    public static String apiUrl() {
        return backend().baseUrl;
    }

    /** The origin PnManager gives the PubNub client. */
    public static String pubNubOrigin() {
        return pubNub().origin;
    }

    /** A URL of the app's own hosts (e.g. the SSO organisations' login_url) on the stand-in. */
    public static String local(String url) {
        for (String host : APP_HOSTS) if (url.startsWith(host)) return apiUrl() + url.substring(host.length());
        return url;
    }

    /** Loads the seed again into both servers: all changes, tokens, uploads and chat messages are dropped. */
    public static synchronized void reset() {
        start();
        try {
            backend.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pubNub.reset();
        seedChat();
    }

    /**
     * Signs the seeded user with this email in to the running app (StandInApplication), storing the
     * session as the login screen does; the launcher then opens Home.
     */
    public static LoginResponseBody signIn(StandInApplication app, String email) {
        JsonObject answer = backend().signIn(email);
        LoginResponseBody body = app.core().gson().fromJson(answer, LoginResponseBody.class);
        app.core().userPreferences().setUserLastLoginTime(System.currentTimeMillis());
        SessionManager.Companion.saveLoginSession(app.core().serviceManager(), app.core().userPreferences(), body);
        return body;
    }

    private static void start() {
        if (backend != null) return;
        try {
            backend = new BackendStandIn(seedFile());
            pubNub = new PubNubStandIn(BackendStandIn.SUBSCRIBE_KEY, BackendStandIn.PUBLISH_KEY);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.setPublisher((channel, entry) -> pubNub.publish(channel, entry, entry.get("sender_id").getAsString()));
        pubNub.setAuthorizer(backend::isAuthKey);
        seedChat();
    }

    private static void seedChat() {
        for (BackendStandIn.SeedEntry entry : backend.seedEntries())
            pubNub.store(entry.timetoken(), entry.channel(), entry.entry(), entry.publisher());
    }

    /** stubs/backend/seed.json from the project root (where Maven runs), or the path in -Dstandin.seed. */
    private static Path seedFile() {
        String given = System.getProperty("standin.seed");
        if (given != null) return Paths.get(given);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/backend/seed.json");
            if (Files.exists(seed)) return seed;
        }
        throw new IllegalStateException("stubs/backend/seed.json not found from " + Paths.get("").toAbsolutePath());
    }
}
