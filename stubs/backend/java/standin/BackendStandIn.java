package standin;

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

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

/**
 * STAND-IN for the app's REST backend, which cannot be had here: a small HTTP server on a loopback
 * port (JDK com.sun.net.httpserver), state in memory, seeded from stubs/backend/seed.json. It serves
 * the main API, the news-feed API (api/posts…) and the SSO organisation pages (app/saml/…) on one
 * base URL, checks the headers and the `Authorization: Token token=…` the app sends, answers errors
 * as {"code","message"} with the app's ServerErrorCode values, and publishes the system chat entries
 * (group events, announcements) on the PubNub stand-in, signed with its own system key.
 */
public final class BackendStandIn {

    /** Fails a call with the app's error code; the HTTP status is what the server would send. */
    static final class Fail extends RuntimeException {
        final int status;
        final Integer code;

        Fail(int status, Integer code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** An answer that is not JSON. */
    record Raw(int status, String type, byte[] body, String location) {
    }

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    record Route(String method, String[] pattern, boolean auth, Handler handler) {
    }

    /** One request: its path parameters, query, JSON body and the signed-in user. */
    final class Call {
        final HttpExchange exchange;
        final Map<String, String> path = new HashMap<>();
        final Map<String, List<String>> query;
        final byte[] raw;
        JsonObject user;
        private JsonElement body;

        Call(HttpExchange exchange, byte[] raw) {
            this.exchange = exchange;
            this.raw = raw;
            this.query = form(exchange.getRequestURI().getRawQuery());
        }

        JsonObject body() {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                body = text.startsWith("{") ? JsonParser.parseString(text) : new JsonObject();
            }
            return body.getAsJsonObject();
        }

        String q(String key) {
            List<String> values = qs(key);
            return values.isEmpty() || values.get(0).isEmpty() ? null : values.get(0);
        }

        List<String> qs(String key) {
            List<String> values = new ArrayList<>(query.getOrDefault(key, List.of()));
            values.addAll(query.getOrDefault(key + "[]", List.of()));
            return values;
        }

        int qi(String key, int fallback) {
            String value = q(key);
            return value == null ? fallback : Integer.parseInt(value);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String me() {
            return str(user, "id");
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final String SUBSCRIBE_KEY = "sub-c-standin";
    static final String PUBLISH_KEY = "pub-c-standin";

    public final HttpServer server;
    public final String baseUrl;
    private final List<Route> routes = new ArrayList<>();
    private final Path seedFile;
    private final Map<String, List<JsonObject>> data = new HashMap<>();
    private JsonObject settings = new JsonObject();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> ssoSessions = new ConcurrentHashMap<>();
    private final Map<String, String> authKeys = new ConcurrentHashMap<>();
    private final Map<String, Raw> files = new ConcurrentHashMap<>();
    private final Map<String, KeyPair> chatKeys = new ConcurrentHashMap<>();
    private KeyPair systemKeys;
    private BiConsumer<String, JsonObject> publisher = (channel, entry) -> { };
    private long lastSeconds;

    public BackendStandIn(Path seedFile) throws IOException {
        this.seedFile = seedFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        routes();
        reset();
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Where the system entries go: the PubNub stand-in's publish, as (channel, entry). */
    public void setPublisher(BiConsumer<String, JsonObject> publisher) {
        this.publisher = publisher;
    }

    /** True for a PubNub auth key that `chat/auth/new` handed to a user. */
    public boolean isAuthKey(String authKey) {
        return authKey != null && authKeys.containsKey(authKey);
    }

    // ---------------------------------------------------------------------------------------- seed

    /** Loads the seed again: every change, token and upload is dropped; chat entries are re-published. */
    public synchronized void reset() throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        long now = Instant.now().getEpochSecond();
        data.clear();
        settings = new JsonObject();
        tokens.clear();
        ssoSessions.clear();
        authKeys.clear();
        files.clear();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            JsonElement value = resolve(entry.getValue(), now);
            if (value.isJsonArray()) {
                List<JsonObject> list = new ArrayList<>();
                value.getAsJsonArray().forEach(item -> list.add(item.getAsJsonObject()));
                data.put(entry.getKey(), list);
            } else if (value.isJsonObject()) {
                settings.add(entry.getKey(), value);
            }
        }
        try {
            systemKeys = newKeys();
            chatKeys.clear();
            for (JsonObject user : col("users")) chatKeys.put(str(user, "id"), newKeys());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        byte[] png = Base64.getDecoder().decode(PLACEHOLDER_PNG);
        for (String name : List.of("avatar-nurse.png", "avatar-doctor.png", "avatar-basic.png", "avatar-admin.png",
                "avatar-nhsp-admin.png", "avatar-nhsp-nurse.png", "samplecare.user.placeholders/user-placeholder.png",
                "trust-north.png", "trust-nhsp.png", "trust-south.png", "trust-us.png", "post-welcome.png", "post-rcn.png",
                "post-sepsis.png", "post-royal.png", "place-pharmacy.png", "place-ae.png")) {
            files.put(name, new Raw(200, "image/png", png, null));
        }
    }

    /** A chat entry of the seed: what PubNub's history holds for the channel. */
    public record SeedEntry(long timetoken, String channel, JsonObject entry, String publisher) {
    }

    /** The seed's chat entries, signed as their senders would, to be stored as history. */
    public synchronized List<SeedEntry> seedEntries() {
        List<SeedEntry> entries = new ArrayList<>();
        for (JsonObject message : col("messages")) {
            String type = str(message, "type");
            JsonObject sender = find("users", str(message, "sender_id"));
            String channel = str(message, "channel");
            if (channel.startsWith("inbox-")) inbox(channel.substring("inbox-".length()));
            JsonObject payload = switch (type) {
                case "message" -> obj("text", str(message, "text"));
                case "group_created" -> obj("sender_name", name(sender));
                default -> obj("type", "message", "entity", obj("text", str(message, "text")), "sender", baseUser(sender));
            };
            long seconds = message.get("at").getAsLong();
            long timetoken = seconds * 10_000_000L + entries.size();
            JsonObject entry = entry(channel, type, str(sender, "id"), payload, name(sender), timetoken);
            sign(entry, "message".equals(type) ? chatKeys.get(str(sender, "id")) : systemKeys);
            entries.add(new SeedEntry(timetoken, channel, entry, str(sender, "id")));
        }
        return entries;
    }

    /** A chat message that the seeded user sends from their own app: signed with their key, published on the channel. */
    public synchronized void sendMessage(String channel, String senderId, String text) {
        JsonObject entry = entry(channel, "message", senderId, obj("text", text), name(find("users", senderId)), 0);
        sign(entry, chatKeys.get(senderId));
        publisher.accept(channel, entry);
    }

    private JsonElement resolve(JsonElement element, long now) {
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            element.getAsJsonArray().forEach(item -> out.add(resolve(item, now)));
            return out;
        }
        if (element.isJsonObject()) {
            JsonObject out = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), resolve(e.getValue(), now)));
            return out;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            if (text.startsWith("~/")) return new JsonPrimitive(baseUrl + text.substring(2));
            if (text.startsWith("@iso")) return new JsonPrimitive(iso(now + offset(text.substring(4))));
            if (text.startsWith("@")) return new JsonPrimitive(now + offset(text.substring(1)));
        }
        return element;
    }

    /** "+2d8h" → seconds. */
    private static long offset(String text) {
        long sign = text.startsWith("-") ? -1 : 1, total = 0, number = 0;
        for (char c : text.substring(1).toCharArray()) {
            if (Character.isDigit(c)) {
                number = number * 10 + (c - '0');
            } else {
                total += number * switch (c) {
                    case 'd' -> 86400;
                    case 'h' -> 3600;
                    case 'm' -> 60;
                    default -> 1;
                };
                number = 0;
            }
        }
        return sign * (total + number);
    }

    static String iso(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date(seconds * 1000));
    }

    // -------------------------------------------------------------------------------------- routes

    private void on(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), auth, handler));
    }

    private void routes() {
        // Sign in, sign up, password
        on("POST", "login", false, this::login);
        // A token the server does not hold (dropped, or never issued) has nothing to drop: that logout succeeds too.
        on("POST", "logout", false, c -> { tokens.remove(String.valueOf(token(c))); return null; });
        on("PUT", "device_token", true, c -> { c.user.addProperty("device_token", c.q("device_token")); return new JsonObject(); });
        on("POST", "forgot_password", false, c -> {
            JsonObject user = userByEmail(c.q("email"));
            if (user == null) throw new Fail(404, 27, "No account with this email");
            user.addProperty("password_reset_requested_at", now());
            return null;
        });
        on("POST", "reset_password", true, c -> {
            if (!Objects.equals(str(c.user, "password"), str(c.body(), "current_password")))
                throw new Fail(422, 16, "The current password is wrong");
            String next = str(c.body(), "new_password");
            if (next == null || next.length() < 6) throw new Fail(422, 18, "The new password is too short");
            c.user.addProperty("password", next);
            return null;
        });
        on("POST", "validate_email", false, c -> obj("exists", userByEmail(c.q("email")) != null));
        on("POST", "nurse", false, c -> register(c, 1));
        on("POST", "doctors", false, c -> register(c, 2));
        on("POST", "basic_user", false, c -> register(c, 3));

        // Reference data
        on("GET", "countries", false, c -> views("countries", x -> true));
        on("GET", "trusts", false, c -> {
            String code = c.q("country_code") != null ? c.q("country_code") : c.q("country");
            return views("trusts", t -> code == null || code.equalsIgnoreCase(str(t, "country_code")));
        });
        on("GET", "hospitals", false, c -> hospitalsOf(c.q("trust_id")));
        on("GET", "user_types", false, c -> views("roles", r -> roleFits(r, c)));
        on("GET", "available_positions", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject role : col("roles")) if (roleFits(role, c)) out.add(copy(role, "hospital", hospital(find("hospitals", str(role, "hospital_id")))));
            return out;
        });
        on("GET", "memberships", false, c -> views("memberships", m -> c.q("country_code") == null || c.q("country_code").equalsIgnoreCase(str(m, "country_code"))));
        on("GET", "wards", false, c -> wardsOf(c.q("trust_id")));
        on("GET", "competencies", false, c -> {
            String role = c.q("role_type");
            boolean doctor = "2".equals(role);
            return obj("bands", role == null || !doctor ? views("bands", b -> "band".equals(str(b, "kind"))) : new JsonArray(),
                    "grades", role == null || doctor ? views("bands", b -> "grade".equals(str(b, "kind"))) : new JsonArray(),
                    "wards", c.q("trust_id") != null ? wardsOf(c.q("trust_id")) : views("wards", w -> true, this::ward),
                    "skills", views("skills", s -> true, s -> copy(s, "hospital", hospital(find("hospitals", str(s, "hospital_id"))))), "languages", views("languages", l -> true));
        });
        on("GET", "files/*", false, c -> {
            Raw file = files.get(c.path.get("*"));
            if (file == null) throw new Fail(404, 19, "No such file");
            return file;
        });

        // SSO organisation pages and the SSO session calls
        on("GET", "app/saml/login", false, this::ssoLogin);
        on("POST", "app/saml/login", false, this::ssoLogin);
        on("GET", "app/saml/success", false, c -> {
            String session = c.q("session");
            JsonObject user = session == null ? null : find("users", ssoSessions.get(session));
            if (user == null) throw new Fail(404, 19, "Unknown SSO session");
            // A user whose profile is still to be completed gets no auth_token element (the app reads null).
            String token = bool(user, "sso_pending") ? "" : "<span id=\"auth_token\">" + issueToken(user) + "</span>";
            return html("Signed in", "<p>Signed in as " + esc(str(user, "email")) + "</p><span id=\"token\">" + session
                    + "</span>" + token);
        });
        on("GET", "app/saml/auth_update/hospitals", false, c -> hospitalsOf(str(ssoUser(c), "trust_id")));
        on("PUT", "app/saml/auth_update", false, c -> {
            JsonObject user = ssoUser(c);
            if (bool(user, "sso_pending")) throw new Fail(422, 18, "The profile must be completed first");
            user.addProperty("device_token", c.header("DEVICE-TOKEN"));
            return loginBody(user, issueToken(user));
        });
        on("POST", "app/saml/auth_update", false, c -> {
            JsonObject user = ssoUser(c);
            int role = c.body().has("role") ? c.body().get("role").getAsInt() : -1;
            JsonArray hospitals = arr(c.body(), "hospital_ids");
            if (role < 1 || role > 3 || hospitals.isEmpty()) throw new Fail(422, 18, "A user type and a hospital are needed");
            for (JsonElement id : hospitals) if (find("hospitals", id.getAsString()) == null) throw new Fail(404, 19, "No such hospital");
            user.addProperty("role_type", role);
            user.add("hospital_ids", hospitals);
            user.remove("sso_pending");
            user.addProperty("device_token", c.header("DEVICE-TOKEN"));
            return loginBody(user, issueToken(user));
        });

        // Users
        on("GET", "current_user", true, c -> userView(c.user, c.user));
        on("GET", "user_survey_link", true, c -> obj("url", baseUrl + "survey?user=" + c.me()));
        on("GET", "survey", false, c -> html("Survey", "<p>Thank you for taking part.</p>"));
        on("GET", "posts/{id}", false, c -> {
            JsonObject post = need("posts", c.path.get("id"));
            return html(esc(str(post, "title")), "<h1>" + esc(str(post, "title")) + "</h1><p>" + esc(str(post, "description")) + "</p>");
        });
        on("GET", "nurse/{id}", true, c -> userOfType(c, 1));
        on("GET", "doctors/{id}", true, c -> userOfType(c, 2));
        on("GET", "bank_admin/{id}", true, c -> userOfType(c, 0));
        on("GET", "basic_user/{id}", true, c -> userOfType(c, 3));
        on("POST", "chat/users/search", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : arr(c.body(), "user_ids")) {
                JsonObject user = find("users", id.getAsString());
                if (user != null) out.add(userView(user, c.user));
            }
            return out;
        });
        for (String path : List.of("nurse", "doctors", "basic_user", "bank_admin")) on("PUT", path, true, c -> updateUser(c, path));
        on("POST", "resend_email_verification", true, c -> {
            if (bool(c.user, "email_verified")) throw new Fail(422, 18, "The email is already verified");
            c.user.addProperty("verification_sent_at", now());
            return null;
        });
        on("POST", "twilio/generate_access_token", true, c -> obj("token", "voice-" + c.me() + "-" + UUID.randomUUID()));
        on("GET", "user_survey_questions", true, c -> {
            JsonArray answered = arr(c.user, "survey_question_ids");
            return views("survey_questions", q -> !answered.contains(q.get("id")));
        });
        on("POST", "user_survey_responses", true, c -> {
            JsonObject question = need("survey_questions", str(c.body(), "user_survey_question_id"));
            String answer = str(c.body(), "user_survey_answer_id");
            if (arr(question, "user_survey_answers").asList().stream().noneMatch(x -> Objects.equals(answer, str(x.getAsJsonObject(), "id"))))
                throw new Fail(404, 19, "No such answer");
            add(c.user, "survey_question_ids", str(question, "id"));
            add(c.user, "survey_answer_ids", answer);
            return null;
        });

        // Directory, phone book, favourites
        on("GET", "discovery", true, this::discovery);
        on("GET", "users/discovery", true, c -> {
            List<JsonObject> users = sorted(col("users").stream().filter(u -> listed(u, c.user) && isContractor(u)
                    && Objects.equals(str(u, "trust_id"), str(c.user, "trust_id"))).toList());
            JsonArray out = new JsonArray();
            page(users, c).forEach(u -> out.add(userView(u, c.user)));
            return out;
        });
        on("GET", "phone_book", true, c -> obj(
                "trusts", phoneBook("trust", c.qs("trust_ids"), List.of(str(c.user, "trust_id"))),
                "hospitals", phoneBook("hospital", c.qs("hospital_ids"), strings(arr(c.user, "hospital_ids"))),
                "memberships", phoneBook("membership", c.qs("membership_ids"), strings(arr(c.user, "membership_ids")))));
        on("POST", "phone_book/{id}/report", true, c -> {
            String id = c.path.get("id");
            JsonObject reported = find("places", id) != null ? find("places", id) : find("phone_book", id);
            if (reported == null) {
                for (JsonObject entry : col("phone_book"))
                    for (JsonElement number : arr(entry, "phone_numbers"))
                        if (id.equals(str(number.getAsJsonObject(), "id"))) reported = number.getAsJsonObject();
            }
            if (reported == null) throw new Fail(404, 19, "Nothing to report under this id");
            reported.addProperty("reported", true);
            add(reported, "reported_by", c.me());
            return null;
        });
        on("GET", "favorites", true, c -> favorites(c.user));
        on("PUT", "nurse/favorite", true, c -> {
            JsonObject user = need("users", str(c.body(), "user_id"));
            add(c.user, "favorite_ids", str(user, "id"));
            return favorites(c.user);
        });
        on("PUT", "nurse/unfavorite", true, c -> {
            arr(c.user, "favorite_ids").remove(new JsonPrimitive(str(c.body(), "user_id")));
            return favorites(c.user);
        });

        // Notifications
        on("GET", "notifications", true, c -> {
            List<JsonObject> mine = col("notifications").stream().filter(n -> c.me().equals(str(n, "user_id"))
                    && n.get("status").getAsInt() != 204).sorted(Comparator.comparingLong(n -> -n.get("created_at").getAsLong())).toList();
            JsonArray out = new JsonArray();
            page(mine, c).forEach(n -> out.add(copy(n, "user_id", null)));
            return out;
        });
        on("PATCH", "notifications/{id}", true, c -> {
            JsonObject notification = need("notifications", c.path.get("id"));
            if (!c.me().equals(str(notification, "user_id"))) throw new Fail(404, 19, "No such notification");
            notification.add("status", c.body().get("status"));
            return null;
        });

        // News feed
        on("GET", "api/posts", true, this::posts);
        on("GET", "api/posts/search", true, c -> {
            String term = c.q("[title, body, description]");
            String trust = c.q("trust_id");
            List<JsonObject> found = col("posts").stream().filter(p -> (trust == null || trust.equals(str(p, "trust_id")) || str(p, "trust_id") == null)
                    && (term == null || contains(str(p, "title"), term) || contains(str(p, "body"), term) || contains(str(p, "description"), term))).toList();
            return postList(byDate(found), c);
        });
        on("GET", "api/posts/{id}", true, c -> post(need("posts", c.path.get("id")), c.user));
        on("GET", "api/posts/{id}/comments", true, c -> {
            need("posts", c.path.get("id"));
            JsonArray out = new JsonArray();
            page(col("comments").stream().filter(m -> c.path.get("id").equals(str(m, "post_id"))).toList(), c).forEach(out::add);
            return out;
        });
        on("POST", "api/posts/{id}/comments", true, c -> {
            need("posts", c.path.get("id"));
            String body = str(c.body(), "body");
            if (body == null || body.isBlank()) throw new Fail(422, 18, "A comment needs a text");
            col("comments").add(obj("id", "cm-" + UUID.randomUUID(), "post_id", c.path.get("id"), "user_id", c.me(), "body", body, "created_at", iso(now())));
            return null;
        });
        on("GET", "api/favorite_posts", true, c -> {
            List<JsonObject> favourites = new ArrayList<>();
            for (JsonElement id : arr(c.user, "favorite_post_ids")) favourites.add(find("posts", id.getAsString()));
            return postList(favourites, c);
        });
        on("POST", "api/favorite_posts", true, c -> {
            JsonObject post = need("posts", str(c.body(), "id"));
            JsonArray ids = arr(c.user, "favorite_post_ids");
            ids.remove(post.get("id"));
            JsonArray next = new JsonArray();
            next.add(post.get("id"));
            next.addAll(ids);
            c.user.add("favorite_post_ids", next);
            return null;
        });
        on("DELETE", "api/favorite_posts/{id}", true, c -> {
            if (!arr(c.user, "favorite_post_ids").remove(new JsonPrimitive(c.path.get("id")))) throw new Fail(404, 19, "Not a favourite");
            return null;
        });

        // Chat
        on("POST", "chat/auth/new", true, c -> {
            String key = authKeys.entrySet().stream().filter(e -> e.getValue().equals(c.me())).map(Map.Entry::getKey).findFirst()
                    .orElseGet(() -> { String k = "auth-" + UUID.randomUUID(); authKeys.put(k, c.me()); return k; });
            return obj("pubnub_subscribe_key", SUBSCRIBE_KEY, "pubnub_publish_key", PUBLISH_KEY, "user_auth_key", key);
        });
        on("GET", "chat/system_public_keys", true, c -> obj("api_chat_public_key", Base64.getEncoder().encodeToString(systemKeys.getPublic().getEncoded())));
        on("GET", "chat/channel_groups", true, c -> {
            inbox(c.me());
            JsonArray groups = new JsonArray();
            for (String type : List.of("private", "group", "inbox")) {
                JsonArray channels = new JsonArray();
                for (JsonObject channel : col("channels"))
                    if (type.equals(str(channel, "channel_type")) && isIn(channel, c.me()) && !channel.has("deleted_at")) channels.add(channel(channel, c.me()));
                groups.add(obj("name", type, "channels", channels));
            }
            return groups;
        });
        on("GET", "chat/channels/name/{name}", true, c -> channel(member(c, c.path.get("name")), c.me()));
        on("POST", "chat/channels/new", true, this::createChannel);
        on("PUT", "chat/channels/{id}", true, this::updateChannel);
        on("POST", "chat/channels/{id}/delete", true, c -> {
            JsonObject channel = member(c, c.path.get("id"));
            if ("group".equals(str(channel, "channel_type")) && !c.me().equals(str(channel, "admin_id")))
                throw new Fail(403, 20, "Only the group's admin can delete it");
            channel.addProperty("deleted_at", now());
            return null;
        });
        on("POST", "chat/channels/{id}/leave", true, c -> {
            JsonObject channel = member(c, c.path.get("id"));
            arr(channel, "participant_ids").remove(new JsonPrimitive(c.me()));
            systemEntry(channel, "left_group", c.user, obj("sender_name", name(c.user)));
            return null;
        });
        on("POST", "chat/modify_participants", true, c -> {
            JsonObject channel = need("channels", str(c.body(), "conversation_id"));
            List<String> ids = strings(arr(c.body(), "user_ids"));
            boolean joiningSelf = ids.equals(List.of(c.me()));
            if (!joiningSelf && !isIn(channel, c.me())) throw new Fail(403, 20, "Not a participant");
            changeParticipants(channel, c.user, ids, "remove".equals(str(c.body(), "operation")));
            return null;
        });
        on("POST", "chat/attachments", true, c -> {
            member(c, c.q("channel_id"));
            Raw part = multipartFile(c, "attachment");
            String id = "att-" + UUID.randomUUID();
            files.put(id, part);
            return obj("id", id, "url", baseUrl + "files/" + id);
        });
        on("POST", "pubnub_announcements", true, this::announce);

        // Offers, shifts and timesheets
        on("GET", "offer_statuses", true, c -> views("offer_statuses", x -> true));
        on("GET", "cancellation_options", true, c -> views("cancellation_options", x -> true));
        on("GET", "offers", true, c -> {
            needNhspAccount(c.user);
            int type = c.qi("history_type", 0);
            List<JsonObject[]> mine = offersOf(c.me()).stream().filter(p -> offerType(p[1]) == type && shiftFilter(p[0], c, "start_date")).toList();
            JsonArray out = new JsonArray();
            page(mine, c).forEach(p -> out.add(offer(p[0], p[1], c.user)));
            return out;
        });
        on("GET", "offers_calendar", true, this::offersCalendar);
        on("GET", "shift/offers/{id}", true, c -> {
            JsonObject[] pair = offerById(c.path.get("id"));
            boolean own = c.me().equals(str(pair[1], "user_id"));
            if (!own && !c.me().equals(str(pair[0], "admin_id"))) throw new Fail(403, 20, "Not your offer");
            if (own) pair[1].addProperty("seen", true);
            return shift(pair[0], c.user, own ? pair[1] : null);
        });
        on("PUT", "shift/offer", true, this::replyToOffer);
        on("POST", "shift/offer", true, this::createOffer);
        on("GET", "shifts", true, c -> {
            int type = c.qi("history_type", 6);
            List<JsonObject> found = col("shifts").stream().filter(s -> inTrust(s, c.user) && shiftState(s) == type && shiftFilter(s, c, "start_date")).toList();
            JsonArray out = new JsonArray();
            page(found, c).forEach(s -> out.add(shift(s, c.user, null)));
            return out;
        });
        on("GET", "shifts/{id}", true, c -> {
            String id = c.path.get("id");
            if (id.equals("nurse") || id.equals("doctor")) return unfilledShifts(c, id.equals("nurse") ? 1 : 2);
            JsonObject shift = need("shifts", id);
            if (!inTrust(shift, c.user)) throw new Fail(403, 20, "Not a shift of your trust");
            return shift(shift, c.user, null);
        });
        on("GET", "{endpoint}/shift/{id}", true, c -> {
            int roleType = switch (c.path.get("endpoint")) { case "nurse" -> 1; case "doctor" -> 2; default -> throw new Fail(404, 19, "No such endpoint"); };
            JsonObject shift = need("shifts", c.path.get("id"));
            List<String> offered = arr(shift, "offers").asList().stream().map(o -> str(o.getAsJsonObject(), "user_id")).toList();
            List<JsonObject> staff = sorted(col("users").stream().filter(u -> listed(u, c.user) && u.get("role_type").getAsInt() == roleType
                    && inTrust(shift, u) && !offered.contains(str(u, "id"))).toList());
            return usersPage(staff, c);
        });
        on("GET", "timesheet_statuses", true, c -> views("timesheet_statuses", x -> true));
        on("GET", "timesheets", true, c -> {
            needNhspAccount(c.user);
            Long from = c.q("start_date") == null ? null : Long.parseLong(c.q("start_date"));
            Long to = c.q("end_date") == null ? null : Long.parseLong(c.q("end_date"));
            JsonArray out = new JsonArray();
            col("timesheets").stream().filter(t -> timesheetVisible(t, c.user)).filter(t -> {
                long start = t.get("start_date").getAsLong();
                // The app sends the midnight that ends a day (a day's list: start and end both that midnight): the
                // range runs from the day before start_date up to end_date.
                return (from == null || start >= from - 86400) && (to == null || start < to);
            }).sorted(Comparator.comparingLong(t -> -t.get("start_date").getAsLong())).forEach(t -> out.add(timesheet(t)));
            return out;
        });
        on("GET", "timesheets/{id}", true, c -> timesheet(visibleTimesheet(c)));
        on("PUT", "timesheets/{id}", true, c -> {
            JsonObject sheet = visibleTimesheet(c);
            JsonObject status = find("timesheet_statuses", str(c.body(), "timesheet_status_id"));
            if (status == null) throw new Fail(422, 18, "No such timesheet status");
            String message = str(c.body(), "message");
            if (status.get("value").getAsInt() == 4 && (message == null || message.isBlank()))
                throw new Fail(422, 18, "A query needs a message");
            sheet.addProperty("status_id", str(status, "id"));
            if (message != null && !message.isBlank())
                sheet.getAsJsonObject("provider").getAsJsonArray("query_history").add(obj("comment_at", now(), "text", message));
            return null;
        });
    }

    // ------------------------------------------------------------------------------------- serving

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            try {
                answer = dispatch(exchange, raw);
            } catch (Fail fail) {
                answer = new Raw(fail.status, "application/json", GSON.toJson(fail.code == null
                        ? obj("message", fail.getMessage()) : obj("code", fail.code, "message", fail.getMessage())).getBytes(StandardCharsets.UTF_8), null);
            } catch (Exception e) {
                e.printStackTrace();
                answer = new Raw(500, "application/json", GSON.toJson(obj("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8), null);
            }
            Raw out = answer instanceof Raw r ? r : answer == null ? new Raw(204, null, new byte[0], null)
                    : new Raw(200, "application/json; charset=utf-8", GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8), null);
            if (out.type() != null) exchange.getResponseHeaders().set("Content-Type", out.type());
            if (out.location() != null) exchange.getResponseHeaders().set("Location", out.location());
            exchange.sendResponseHeaders(out.status(), out.body().length == 0 ? -1 : out.body().length);
            if (out.body().length > 0) try (OutputStream body = exchange.getResponseBody()) {
                body.write(out.body());
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized Object dispatch(HttpExchange exchange, byte[] raw) throws Exception {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Call call = new Call(exchange, raw);
        for (Route route : routes) {
            call.path.clear();
            if (!route.method().equals(exchange.getRequestMethod()) || !matches(route.pattern(), path, call.path)) continue;
            boolean page = String.join("/", route.pattern()).matches("files/\\*|posts/\\{id}|app/saml/(login|success)|survey");
            if (!page && exchange.getRequestHeaders().getOrDefault("Accept", List.of()).stream().noneMatch(a -> a.contains("application/vnd.right_nurse; version=1")))
                throw new Fail(400, 17, "Unsupported API version");
            if (route.auth()) {
                String userId = tokens.get(String.valueOf(token(call)));
                call.user = userId == null ? null : find("users", userId);
                if (call.user == null) throw new Fail(401, 13, "Invalid token");
            }
            return route.handler().handle(call);
        }
        throw new Fail(404, null, "Not found");
    }

    private static boolean matches(String[] pattern, String[] path, Map<String, String> params) {
        if (pattern[pattern.length - 1].equals("*")) {
            if (path.length < pattern.length) return false;
            params.put("*", String.join("/", List.of(path).subList(pattern.length - 1, path.length)));
        } else if (pattern.length != path.length) {
            return false;
        }
        for (int i = 0; i < pattern.length && !pattern[i].equals("*"); i++) {
            if (pattern[i].startsWith("{")) params.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            else if (!pattern[i].equals(path[i])) return false;
        }
        return true;
    }

    private static String token(Call call) {
        String header = call.header("Authorization");
        return header != null && header.startsWith("Token token=") ? header.substring("Token token=".length()) : null;
    }

    static Map<String, List<String>> form(String raw) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return values;
    }

    private static Raw html(String title, String body) {
        return new Raw(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8), null);
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------------------- auth and users

    private Object login(Call c) {
        JsonObject user = userByEmail(str(c.body(), "email"));
        if (user == null) throw new Fail(404, 27, "No account with this email");
        if (bool(user, "sso_pending") || !Objects.equals(str(user, "password"), str(c.body(), "password")))
            throw new Fail(401, 14, "Wrong email or password");
        if (bool(user, "locked")) throw new Fail(403, 70, "This account is locked");
        if (str(c.body(), "device_token") != null) user.addProperty("device_token", str(c.body(), "device_token"));
        user.addProperty("last_login_time", now());
        return loginBody(user, issueToken(user));
    }

    /** The login answer for a seeded user, with a new token; what tests and the start command sign in with. */
    public synchronized JsonObject signIn(String email) {
        JsonObject user = userByEmail(email);
        if (user == null) throw new IllegalArgumentException("No seeded user " + email);
        return loginBody(user, issueToken(user));
    }

    private String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "id"));
        return token;
    }

    private JsonObject loginBody(JsonObject user, String token) {
        return obj("id", str(user, "id"), "role_type", user.get("role_type").getAsInt(), "token", token,
                "profile_complete", profileComplete(user), "country_code", str(user, "country_code"), "trust", trustOf(user));
    }

    private Object register(Call c, int roleType) {
        JsonObject body = c.body();
        String email = str(body, "email"), password = str(body, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password == null || password.length() < 6
                || str(body, "first_name") == null || str(body, "last_name") == null)
            throw new Fail(422, 11, "Email, password, first and last name are needed");
        if (userByEmail(email) != null) throw new Fail(422, 12, "An account with this email exists");
        if (str(body, "trust_id") != null) need("trusts", str(body, "trust_id"));
        JsonObject user = obj("id", "u-" + UUID.randomUUID(), "role_type", roleType, "email", email, "password", password,
                "first_name", str(body, "first_name"), "last_name", str(body, "last_name"), "phone_number", str(body, "phone_number"),
                "country_code", str(body, "country_code") == null ? "GB" : str(body, "country_code"), "trust_id", str(body, "trust_id"),
                "employee_number", str(body, "pin_number"), "device_token", str(body, "device_token"), "timezone", str(body, "timezone"),
                "profile_image", image(str(body, "profile_image"), baseUrl + "files/samplecare.user.placeholders/user-placeholder.png"),
                "verified", false, "email_verified", false, "last_login_time", now());
        user.add("hospital_ids", arr(body, "hospitals"));
        String job = str(body, "job_description");
        JsonObject role = job == null ? null : col("roles").stream().filter(r -> job.equals(str(r, "id")) || job.equalsIgnoreCase(str(r, "name"))).findFirst().orElse(null);
        if (role != null) user.add("role_ids", array(str(role, "id")));
        col("users").add(user);
        try {
            chatKeys.put(str(user, "id"), newKeys());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return copy(userView(user, user), "token", new JsonPrimitive(issueToken(user)));
    }

    private Object ssoLogin(Call c) {
        Map<String, List<String>> fields = new HashMap<>(c.query);
        if (c.exchange.getRequestMethod().equals("POST")) fields.putAll(form(new String(c.raw, StandardCharsets.UTF_8)));
        String organization = fields.getOrDefault("organization", List.of("")).get(0);
        String trustId = settings.getAsJsonObject("sso_organizations").has(organization)
                ? settings.getAsJsonObject("sso_organizations").get(organization).getAsString() : null;
        if (trustId == null) return html("Unknown organisation", "<p>Unknown organisation</p>");
        String email = fields.getOrDefault("email", List.of("")).get(0), password = fields.getOrDefault("password", List.of("")).get(0);
        String error = "";
        if (!email.isEmpty()) {
            JsonObject user = userByEmail(email);
            if (user != null && trustId.equals(str(user, "trust_id")) && password.equals(str(user, "password")) && !bool(user, "locked")) {
                String session = "sso-" + UUID.randomUUID();
                ssoSessions.put(session, str(user, "id"));
                return new Raw(302, null, new byte[0], baseUrl + "app/saml/success?session=" + session);
            }
            error = "<p id=\"error\">Wrong email or password</p>";
        }
        return html("Sign in to " + esc(str(find("trusts", trustId), "name")), "<h1>" + esc(str(find("trusts", trustId), "name")) + "</h1>" + error
                + "<form method=\"post\" action=\"" + baseUrl + "app/saml/login\"><input type=\"hidden\" name=\"organization\" value=\""
                + esc(organization) + "\"><input id=\"email\" name=\"email\" type=\"email\"><input id=\"password\" name=\"password\" type=\"password\">"
                + "<button id=\"submit\" type=\"submit\">Sign in</button></form>");
    }

    private JsonObject ssoUser(Call c) {
        String session = c.header("SSO-TOKEN");
        JsonObject user = session == null ? null : find("users", ssoSessions.get(session));
        if (user == null) throw new Fail(401, 13, "Invalid SSO token");
        return user;
    }

    private JsonObject userOfType(Call c, int roleType) {
        JsonObject user = need("users", c.path.get("id"));
        if (user.get("role_type").getAsInt() != roleType) throw new Fail(404, 19, "No such user of this type");
        return userView(user, c.user);
    }

    private static final Map<String, Integer> TYPE_PATHS = Map.of("bank_admin", 0, "nurse", 1, "doctors", 2, "basic_user", 3);

    private Object updateUser(Call c, String typePath) {
        if (TYPE_PATHS.get(typePath) != c.user.get("role_type").getAsInt()) throw new Fail(403, 20, "Not your user type");
        JsonObject body = c.body(), user = c.user;
        if (body.has("username") || body.has("new_password")) {
            String username = str(body, "username"), password = str(body, "new_password");
            // NHSP checks the pair against its accounts (the seed's nhsp_accounts; an account's id is its staff id).
            JsonObject account = col("nhsp_accounts").stream().filter(a -> Objects.equals(username, str(a, "username"))
                    && Objects.equals(password, str(a, "password"))).findFirst().orElseThrow(() -> new Fail(422, 50, "The NHSP sign-in failed"));
            user.addProperty("nhsp_username", username);
            user.addProperty("nhsp_staff_id", str(account, "id"));
        }
        String email = str(body, "email");
        if (email != null && !email.equalsIgnoreCase(str(user, "email"))) {
            if (userByEmail(email) != null) throw new Fail(422, 12, "An account with this email exists");
            user.addProperty("email_verified", false);
        }
        if (str(body, "trust_id") != null) need("trusts", str(body, "trust_id"));
        for (String field : List.of("first_name", "last_name", "email", "phone_number", "trust_id", "employee_number", "employee_number_unavailable"))
            if (body.has(field) && !body.get(field).isJsonNull()) user.add(field, body.get(field));
        if (str(body, "profile_image") != null) user.addProperty("profile_image", image(str(body, "profile_image"), str(user, "profile_image")));
        String[][] lists = {{"hospitals", "hospital_ids", "hospitals"}, {"roles", "role_ids", "roles"}, {"memberships", "membership_ids", "memberships"},
                {"wards", "ward_ids", "wards"}, {"skills", "skill_ids", "skills"}, {"languages", "language_ids", "languages"}};
        for (String[] list : lists) {
            if (!body.has(list[0]) || body.get(list[0]).isJsonNull()) continue;
            for (JsonElement id : body.getAsJsonArray(list[0])) need(list[2], id.getAsString());
            user.add(list[1], body.get(list[0]));
        }
        for (String[] band : new String[][]{{"band_id", "band_id"}, {"grade_id", "band_id"}, {"minimum_accepted_band_id", "min_band_id"}, {"minimum_accepted_grade_id", "min_band_id"}})
            if (str(body, band[0]) != null) user.addProperty(band[1], str(need("bands", str(body, band[0])), "id"));
        return userView(user, user);
    }

    private JsonObject userView(JsonObject user, JsonObject viewer) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet())
            if (!HIDDEN.contains(e.getKey())) view.add(e.getKey(), e.getValue().deepCopy());
        String id = str(user, "id");
        view.addProperty("name", name(user));
        if (str(user, "profile_image") == null) view.addProperty("profile_image", baseUrl + "files/samplecare.user.placeholders/user-placeholder.png");
        view.add("trust", trustOf(user));
        view.add("country", col("countries").stream().filter(c -> Objects.equals(str(c, "code"), str(user, "country_code"))).findFirst().map(JsonObject::deepCopy).orElse(null));
        view.add("hospitals", refs("hospitals", arr(user, "hospital_ids"), this::hospital));
        view.add("roles", refs("roles", arr(user, "role_ids"), JsonObject::deepCopy));
        view.add("memberships", refs("memberships", arr(user, "membership_ids"), JsonObject::deepCopy));
        view.add("wards", refs("wards", arr(user, "ward_ids"), this::ward));
        view.add("skills", refs("skills", arr(user, "skill_ids"), JsonObject::deepCopy));
        view.add("languages", refs("languages", arr(user, "language_ids"), JsonObject::deepCopy));
        view.add("band", str(user, "band_id") == null ? null : find("bands", str(user, "band_id")));
        view.add("minimum_accepted_band", str(user, "min_band_id") == null ? null : find("bands", str(user, "min_band_id")));
        view.addProperty("profile_complete", profileComplete(user));
        view.addProperty("favorite", has(arr(viewer, "favorite_ids"), id));
        view.addProperty("chat_public_key", Base64.getEncoder().encodeToString(chatKeys.get(id).getPublic().getEncoded()));
        view.addProperty("chat_private_key", id.equals(str(viewer, "id")) ? Base64.getEncoder().encodeToString(chatKeys.get(id).getPrivate().getEncoded()) : "");
        if (id.equals(str(viewer, "id")))
            view.addProperty("notifications_unseen_count", col("notifications").stream().filter(n -> id.equals(str(n, "user_id")) && n.get("status").getAsInt() == 0).count());
        return view;
    }

    private static final Set<String> HIDDEN = Set.of("password", "locked", "sso_pending", "favorite_ids", "favorite_post_ids", "trust_id",
            "hospital_ids", "role_ids", "membership_ids", "ward_ids", "skill_ids", "language_ids", "band_id", "min_band_id", "device_token",
            "survey_question_ids", "survey_answer_ids", "nhsp_username");

    private JsonObject baseUser(JsonObject user) {
        return obj("id", str(user, "id"), "name", name(user), "profile_image", str(user, "profile_image"), "role_type", user.get("role_type").getAsInt(),
                "chat_public_key", Base64.getEncoder().encodeToString(chatKeys.get(str(user, "id")).getPublic().getEncoded()));
    }

    private static boolean isContractor(JsonObject user) {
        int type = user.get("role_type").getAsInt();
        return type == 1 || type == 2;
    }

    private boolean profileComplete(JsonObject user) {
        int type = user.get("role_type").getAsInt();
        return type == 0 || (str(user, "band_id") != null && !arr(user, "ward_ids").isEmpty() && !arr(user, "language_ids").isEmpty()
                && !arr(user, "hospital_ids").isEmpty());
    }

    private JsonObject userByEmail(String email) {
        return email == null ? null : col("users").stream().filter(u -> email.equalsIgnoreCase(str(u, "email"))).findFirst().orElse(null);
    }

    static String name(JsonObject user) {
        return (str(user, "first_name") + " " + str(user, "last_name")).trim();
    }

    /** Users that others may find: not the viewer, not locked, not half-registered through SSO. */
    private static boolean listed(JsonObject user, JsonObject viewer) {
        return !Objects.equals(str(user, "id"), str(viewer, "id")) && !bool(user, "locked") && !bool(user, "sso_pending");
    }

    private JsonArray favorites(JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(viewer, "favorite_ids")) {
            JsonObject user = find("users", id.getAsString());
            if (user != null) out.add(userView(user, viewer));
        }
        return out;
    }

    // ------------------------------------------------------------------------------------ directory

    private Object discovery(Call c) {
        List<JsonObject> users = sortedBy(col("users").stream().filter(u -> listed(u, c.user) && userMatches(u, c)).toList(), c.q("sort_by"));
        List<String> types = c.qs("result_types");
        if (types.isEmpty()) return usersPage(users, c);
        List<JsonObject> results = new ArrayList<>();
        if (types.contains("user")) users.forEach(u -> results.add(copy(userView(u, c.user), "result_type", new JsonPrimitive("user"))));
        if (types.contains("place")) {
            String term = c.q("search");
            List<String> trusts = c.qs("trusts");
            for (JsonObject place : col("places")) {
                if (bool(place, "reported") || (!trusts.isEmpty() && !trusts.contains(str(place, "trust_id")))
                        || (term != null && !contains(str(place, "name"), term) && !contains(str(place, "address"), term))) continue;
                JsonObject view = copy(place, "result_type", new JsonPrimitive("place"));
                view.add("hospital", hospital(find("hospitals", str(place, "hospital_id"))));
                results.add(view);
            }
        }
        JsonArray out = new JsonArray();
        page(results, c).forEach(out::add);
        return obj("total_count", results.size(), "result", out);
    }

    private JsonObject usersPage(List<JsonObject> users, Call c) {
        JsonArray out = new JsonArray();
        page(users, c).forEach(u -> out.add(userView(u, c.user)));
        return obj("users", out, "total_count", users.size());
    }

    /** The filters of the three /discovery interfaces and of announcements: each given list must meet the user's. */
    private boolean userMatches(JsonObject user, Call c) {
        String role = c.q("role_type");
        if (role != null && user.get("role_type").getAsInt() != Integer.parseInt(role)) return false;
        if (c.q("country_code") != null && !c.q("country_code").equalsIgnoreCase(str(user, "country_code"))) return false;
        if (c.q("name") != null && !contains(name(user), c.q("name"))) return false;
        List<String> bands = new ArrayList<>(c.qs("bands"));
        bands.addAll(c.qs("grades"));
        if (!bands.isEmpty() && !bands.contains(str(user, "band_id"))) return false;
        if (!c.qs("trusts").isEmpty() && !c.qs("trusts").contains(str(user, "trust_id"))) return false;
        String[][] lists = {{"wards", "ward_ids"}, {"skills", "skill_ids"}, {"languages", "language_ids"}, {"memberships", "membership_ids"}, {"roles", "role_ids"}};
        for (String[] list : lists) {
            List<String> wanted = c.qs(list[0]);
            if (!wanted.isEmpty() && strings(arr(user, list[1])).stream().noneMatch(wanted::contains)) return false;
        }
        String term = c.q("search");
        if (term == null) return true;
        List<String> fields = c.qs("search_fields").isEmpty() ? List.of("name") : c.qs("search_fields");
        for (String field : fields) {
            String text = switch (field) {
                case "name" -> name(user);
                case "trust" -> str(trustOf(user), "name");
                case "roles" -> names("roles", arr(user, "role_ids"));
                case "memberships" -> names("memberships", arr(user, "membership_ids"));
                default -> "";
            };
            if (contains(text, term)) return true;
        }
        return false;
    }

    private JsonArray phoneBook(String kind, List<String> given, List<String> fallback) {
        List<String> ids = given.isEmpty() ? fallback : given;
        JsonArray out = new JsonArray();
        for (JsonObject entry : col("phone_book")) {
            if (!kind.equals(str(entry, "kind")) || !ids.contains(str(entry, "ref_id"))) continue;
            JsonArray numbers = new JsonArray();
            arr(entry, "phone_numbers").forEach(n -> { if (!bool(n.getAsJsonObject(), "reported")) numbers.add(n); });
            out.add(obj("id", str(entry, "id"), "name", str(entry, "name"), "phone_numbers", numbers));
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------- news

    private Object posts(Call c) {
        String trust = c.q("trust_id"), country = c.q("country_id"), category = c.q("category"), filter = c.q("filter");
        boolean trustOnly = "true".equals(c.q("trust_only")), withoutTrust = "true".equals(c.q("without_trust"));
        List<String> hospitals = c.qs("hospitals");
        List<JsonObject> found = col("posts").stream().filter(p -> {
            String postTrust = str(p, "trust_id");
            if (category != null ? !category.equalsIgnoreCase(str(p, "category")) : str(p, "category") != null) return false;
            if (withoutTrust && postTrust != null) return false;
            if (country != null && str(p, "country_id") != null && !country.equals(str(p, "country_id"))) return false;
            if (!arr(p, "hospital_ids").isEmpty() && !hospitals.isEmpty() && strings(arr(p, "hospital_ids")).stream().noneMatch(hospitals::contains)) return false;
            if (filter != null) {
                for (String part : filter.split("\\|")) {
                    String[] kv = part.split(":", 2);
                    if (kv.length == 2 && (kv[0].equals("trust_id") && kv[1].equals(postTrust) || kv[0].equals("membership_id") && has(arr(p, "membership_ids"), kv[1])))
                        return true;
                }
                return false;
            }
            return trust == null ? !trustOnly || postTrust == null : trust.equals(postTrust) || (!trustOnly && postTrust == null);
        }).toList();
        return postList(byDate(found), c);
    }

    private JsonArray postList(List<JsonObject> posts, Call c) {
        JsonArray out = new JsonArray();
        page(posts, c).forEach(p -> out.add(post(p, c.user)));
        return out;
    }

    private JsonObject post(JsonObject post, JsonObject viewer) {
        JsonObject view = new JsonObject();
        for (String key : List.of("id", "title", "description", "url", "thumbnail", "thumbnail_large", "published", "author", "restricted_sharing"))
            view.add(key, post.has(key) ? post.get(key) : JsonNull.INSTANCE);
        view.addProperty("favorite", has(arr(viewer, "favorite_post_ids"), str(post, "id")));
        view.addProperty("comments_count", col("comments").stream().filter(m -> str(post, "id").equals(str(m, "post_id"))).count());
        return view;
    }

    private static List<JsonObject> byDate(List<JsonObject> posts) {
        return posts.stream().sorted(Comparator.comparing((JsonObject p) -> str(p, "published")).reversed()).toList();
    }

    // ---------------------------------------------------------------------------------------- chat

    private JsonObject inbox(String userId) {
        String id = "inbox-" + userId;
        JsonObject channel = find("channels", id);
        if (channel == null) {
            channel = obj("id", id, "channel_type", "inbox", "display_name", "Announcements", "participant_ids", array(userId));
            col("channels").add(channel);
        }
        return channel;
    }

    private JsonObject channel(JsonObject channel, String viewer) {
        JsonObject view = new JsonObject();
        for (String key : List.of("id", "display_name", "channel_type", "channel_image", "admin_id", "participant_ids", "deleted_at"))
            view.add(key, channel.has(key) ? channel.get(key).deepCopy() : JsonNull.INSTANCE);
        view.addProperty("name", str(channel, "id"));
        view.addProperty("notifications_enabled", !has(arr(channel, "muted_by"), viewer));
        return view;
    }

    private JsonObject member(Call c, String channelId) {
        JsonObject channel = channelId == null ? null : find("channels", channelId);
        if (channel == null || channel.has("deleted_at")) throw new Fail(404, 19, "No such conversation");
        if (!isIn(channel, c.me())) throw new Fail(403, 20, "Not a participant");
        return channel;
    }

    private static boolean isIn(JsonObject channel, String userId) {
        return has(arr(channel, "participant_ids"), userId);
    }

    private Object createChannel(Call c) {
        JsonObject body = c.body();
        String type = str(body, "channel_type");
        if (!"private".equals(type) && !"group".equals(type)) throw new Fail(422, 18, "Unknown channel type");
        List<String> ids = new ArrayList<>(List.of(c.me()));
        for (String id : strings(arr(body, "user_ids"))) if (!ids.contains(need("users", id).get("id").getAsString())) ids.add(id);
        if ("private".equals(type)) {
            if (ids.size() != 2) throw new Fail(422, 18, "A private conversation has two participants");
            for (JsonObject channel : col("channels"))
                if ("private".equals(str(channel, "channel_type")) && !channel.has("deleted_at")
                        && Set.copyOf(strings(arr(channel, "participant_ids"))).equals(Set.copyOf(ids))) return channel(channel, c.me());
        }
        JsonArray participants = new JsonArray();
        ids.forEach(participants::add);
        JsonObject channel = obj("id", "ch-" + UUID.randomUUID(), "channel_type", type, "display_name", str(body, "display_name"),
                "channel_image", image(str(body, "image"), null), "admin_id", "group".equals(type) ? c.me() : null, "participant_ids", participants);
        col("channels").add(channel);
        if ("group".equals(type)) systemEntry(channel, "group_created", c.user, obj("sender_name", name(c.user)));
        return channel(channel, c.me());
    }

    private Object updateChannel(Call c) {
        JsonObject channel = member(c, c.path.get("id")), body = c.body();
        if (str(body, "display_name") != null) channel.addProperty("display_name", str(body, "display_name"));
        if (str(body, "image") != null) channel.addProperty("channel_image", image(str(body, "image"), str(channel, "channel_image")));
        if (body.has("notifications_enabled") && !body.get("notifications_enabled").isJsonNull()) {
            arr(channel, "muted_by").remove(new JsonPrimitive(c.me()));
            if (!body.get("notifications_enabled").getAsBoolean()) add(channel, "muted_by", c.me());
        }
        if (!arr(body, "remove_user_ids").isEmpty()) {
            if (!c.me().equals(str(channel, "admin_id"))) throw new Fail(403, 20, "Only the group's admin can remove participants");
            changeParticipants(channel, c.user, strings(arr(body, "remove_user_ids")), true);
        }
        if (!arr(body, "add_user_ids").isEmpty()) {
            if (!"group".equals(str(channel, "channel_type"))) throw new Fail(422, 18, "Participants are added to groups only");
            changeParticipants(channel, c.user, strings(arr(body, "add_user_ids")), false);
        }
        return channel(channel, c.me());
    }

    private void changeParticipants(JsonObject channel, JsonObject actor, List<String> ids, boolean remove) {
        JsonArray participants = arr(channel, "participant_ids");
        List<String> changed = new ArrayList<>();
        for (String id : ids) {
            need("users", id);
            boolean in = has(participants, id);
            if (remove && in) participants.remove(new JsonPrimitive(id));
            if (!remove && !in) participants.add(id);
            if (remove == in) changed.add(id);
        }
        if (changed.isEmpty()) return;
        JsonArray names = new JsonArray();
        changed.forEach(id -> names.add(name(find("users", id))));
        JsonArray changedIds = new JsonArray();
        changed.forEach(changedIds::add);
        systemEntry(channel, remove ? "participants_removed" : "participants_added", actor,
                obj("sender_name", name(actor), "participant_ids", changedIds, "participant_names", names));
    }

    private Object announce(Call c) {
        JsonObject body = c.body();
        Map<String, List<String>> filter = new HashMap<>();
        for (String key : List.of("memberships", "roles", "wards", "skills", "bands", "grades", "languages")) filter.put(key, strings(arr(body, key)));
        for (String key : List.of("role_type", "name", "country_code"))
            if (body.has(key) && !body.get(key).isJsonNull()) filter.put(key, List.of(body.get(key).getAsString()));
        // The body names no trust: the app keeps announcements within the sender's trust, whose users its preview lists.
        filter.put("trusts", List.of(str(c.user, "trust_id")));
        Call query = new Call(c.exchange, new byte[0]);
        query.query.clear();
        query.query.putAll(filter);
        List<JsonObject> recipients = col("users").stream().filter(u -> listed(u, c.user) && userMatches(u, query)).toList();
        if (recipients.isEmpty()) throw new Fail(422, 73, "No user meets the announcement's criteria");
        String message = str(body, "message"), imageUrl = str(body, "image_url"), videoUrl = str(body, "video_url");
        JsonObject entity = videoUrl != null ? obj("video_url", videoUrl, "thumbnail_url", imageUrl)
                : imageUrl != null ? obj("image_url", imageUrl, "thumbnail_url", imageUrl) : obj("text", message == null ? "" : message);
        String type = videoUrl != null ? "video_attachment" : imageUrl != null ? "image_attachment" : "message";
        List<JsonObject> audience = new ArrayList<>(recipients);
        audience.add(c.user);
        for (JsonObject user : audience)
            systemEntry(inbox(str(user, "id")), "announcement", c.user, obj("type", type, "entity", entity, "sender", baseUser(c.user)));
        return null;
    }

    /** A chat entry (chat/pubnub/PnPayload) of the backend, signed with the system key, published on the channel. */
    private void systemEntry(JsonObject channel, String type, JsonObject actor, JsonObject payload) {
        JsonObject entry = entry(str(channel, "id"), type, str(actor, "id"), payload, name(actor), 0);
        sign(entry, systemKeys);
        publisher.accept(str(channel, "id"), entry);
    }

    private JsonObject entry(String channel, String type, String senderId, JsonObject payload, String title, long sentAt) {
        String id = UUID.randomUUID().toString();
        JsonObject entity = payload.has("entity") && payload.get("entity").isJsonObject() ? payload.getAsJsonObject("entity") : payload;
        String text = entity.has("text") ? str(entity, "text") : type.replace('_', ' ');
        JsonObject push = obj("text", text, "body", text, "channel_name", channel, "channel_id", channel, "payload_id", id,
                "version", "0.1.0", "title", title);
        // ChatNotificationHandler opens the announcements screen for such a push.
        if ("announcement".equals(type)) push.addProperty("is_announcement", "true");
        return obj("version", "0.1.0", "id", id, "type", type, "sender_id", senderId,
                "sent_at", sentAt != 0 ? sentAt : System.currentTimeMillis() * 10_000L, "payload", payload,
                "pn_gcm", obj("data", push));
    }

    private static void sign(JsonObject entry, KeyPair keys) {
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(keys.getPrivate());
            JsonObject unsigned = entry.deepCopy();
            unsigned.remove("signature");
            signature.update(GSON_COMPACT.toJson(unsigned).getBytes(StandardCharsets.UTF_8));
            entry.addProperty("signature", Base64.getEncoder().encodeToString(signature.sign()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Gson GSON_COMPACT = new GsonBuilder().disableHtmlEscaping().create();

    private static KeyPair newKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    private Raw multipartFile(Call c, String name) {
        String type = c.exchange.getRequestHeaders().getOrDefault("Content-Type", List.of()).stream().filter(t -> t.contains("boundary="))
                .findFirst().orElseThrow(() -> new Fail(422, 18, "A multipart body is needed"));
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(c.raw, StandardCharsets.ISO_8859_1), mark = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(mark))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"" + name + "\"")) continue;
            String headers = part.substring(0, split).toLowerCase(Locale.ROOT);
            String contentType = headers.contains("content-type:") ? headers.substring(headers.indexOf("content-type:") + 13).split("\r\n")[0].trim() : "application/octet-stream";
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            return new Raw(200, contentType, content.getBytes(StandardCharsets.ISO_8859_1), null);
        }
        throw new Fail(422, 18, "No part named " + name);
    }

    /** A base64 picture in a body becomes a file of this server; a URL stays as it is. */
    private String image(String value, String fallback) {
        if (value == null || value.isBlank()) return fallback;
        if (value.startsWith("http://") || value.startsWith("https://")) return value;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(value.substring(value.indexOf(',') + 1));
            String id = "img-" + UUID.randomUUID() + ".jpg";
            files.put(id, new Raw(200, "image/jpeg", bytes, null));
            return baseUrl + "files/" + id;
        } catch (IllegalArgumentException e) {
            throw new Fail(422, 18, "The picture is not base64");
        }
    }

    // -------------------------------------------------------------------------- offers and shifts

    private static final int AVAILABLE = 0, ACCEPTED = 1, DECLINED = 2, CANCELLED = 4, ACCEPTED_CONFIRMED = 7, REQUESTED = 8;

    private int statusValue(JsonObject offer) {
        return find("offer_statuses", str(offer, "status")).get("value").getAsInt();
    }

    /** Offer.OfferType: 0 open, 1 upcoming, 2 completed, 3 archived, from the offer's status and dates. */
    private int offerType(JsonObject offer) {
        JsonObject shift = shiftOf(offer);
        int status = statusValue(offer);
        long now = now();
        if (status == ACCEPTED || status == ACCEPTED_CONFIRMED) return shift.get("end_date").getAsLong() < now ? 2 : 1;
        if ((status == AVAILABLE || status == REQUESTED) && offer.get("expires_at").getAsLong() > now && shift.get("start_date").getAsLong() > now) return 0;
        return 3;
    }

    /** Shift.ShiftState: 4 filled, 5 completed, 6 unfilled. */
    private int shiftState(JsonObject shift) {
        boolean filled = arr(shift, "offers").asList().stream().anyMatch(o -> {
            int status = statusValue(o.getAsJsonObject());
            return status == ACCEPTED || status == ACCEPTED_CONFIRMED;
        });
        return !filled ? 6 : shift.get("end_date").getAsLong() < now() ? 5 : 4;
    }

    private JsonObject shiftOf(JsonObject offer) {
        for (JsonObject shift : col("shifts")) if (arr(shift, "offers").contains(offer)) return shift;
        throw new Fail(404, 19, "No such shift");
    }

    private List<JsonObject[]> offersOf(String userId) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject shift : col("shifts"))
            for (JsonElement offer : arr(shift, "offers"))
                if (userId.equals(str(offer.getAsJsonObject(), "user_id"))) out.add(new JsonObject[]{shift, offer.getAsJsonObject()});
        out.sort(Comparator.comparingLong(p -> p[0].get("start_date").getAsLong()));
        return out;
    }

    private JsonObject[] offerById(String id) {
        for (JsonObject shift : col("shifts"))
            for (JsonElement offer : arr(shift, "offers"))
                if (id.equals(str(offer.getAsJsonObject(), "id"))) return new JsonObject[]{shift, offer.getAsJsonObject()};
        throw new Fail(404, 19, "No such offer");
    }

    private boolean inTrust(JsonObject shift, JsonObject user) {
        JsonObject hospital = find("hospitals", str(find("wards", str(shift, "ward_id")), "hospital_id"));
        return Objects.equals(str(hospital, "trust_id"), str(user, "trust_id"));
    }

    /**
     * ward_ids[], promoted, created_since (epoch seconds or the app's ISO time), start_time/end_time and the day
     * (in the trust's zone) of start_date, as the offer and shift lists filter. A shift type stands for its usual
     * start hour (early 07:00, late 15:00, night 23:00, long day 07:00); the time window may pass midnight.
     */
    private boolean shiftFilter(JsonObject shift, Call c, String dayKey) {
        List<String> wards = c.qs("ward_ids");
        if (!wards.isEmpty() && !wards.contains(str(shift, "ward_id"))) return false;
        if ("true".equals(c.q("promoted")) && (!shift.has("promotion") || shift.get("promotion").isJsonNull())) return false;
        String since = c.q("created_since");
        if (since != null && shift.get("created_at").getAsLong() < (since.matches("\\d+") ? Long.parseLong(since)
                : java.time.OffsetDateTime.parse(since, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")).toEpochSecond())) return false;
        if (c.q("start_time") != null && c.q("end_time") != null) {
            int hour = new int[]{7, 15, 23, 7}[Integer.parseInt(str(find("shift_types", str(shift, "shift_type")), "value"))];
            int from = Integer.parseInt(c.q("start_time").substring(0, 2)), to = Integer.parseInt(c.q("end_time").substring(0, 2));
            if (from < to ? hour < from || hour >= to : hour < from && hour >= to) return false;
        }
        String day = dayKey == null ? null : c.q(dayKey);
        if (day == null) return true;
        JsonObject trust = trustOf(c.user);
        ZoneId zone = ZoneId.of(str(trust, "timezone") == null ? "UTC" : str(trust, "timezone"));
        return Instant.ofEpochSecond(shift.get("start_date").getAsLong()).atZone(zone).toLocalDate()
                .equals(Instant.ofEpochSecond(Long.parseLong(day)).atZone(zone).toLocalDate());
    }

    /** An NHSP trust's offers and timesheets come from NHSP: a user with no linked NHSP account (staff id) is refused. */
    private void needNhspAccount(JsonObject user) {
        JsonObject trust = trustOf(user);
        if (trust != null && "1".equals(str(trust.getAsJsonObject("system_type"), "value")) && str(user, "nhsp_staff_id") == null)
            throw new Fail(400, 53, "Sign in to NHS Professionals first");
    }

    private JsonObject offer(JsonObject shift, JsonObject offer, JsonObject viewer) {
        JsonObject user = find("users", str(offer, "user_id"));
        JsonObject view = obj("id", str(offer, "id"), "start_date", shift.get("start_date"), "end_date", shift.get("end_date"),
                "ward", ward(find("wards", str(shift, "ward_id"))), "promotion", shift.get("promotion"),
                "shift_type", find("shift_types", str(shift, "shift_type")), "hospital", hospital(find("hospitals", str(find("wards", str(shift, "ward_id")), "hospital_id"))),
                "offer_status", find("offer_statuses", str(offer, "status")), "timesheet", null, "type", offerType(offer),
                "seen", bool(offer, "seen"), "bank_admin", userView(find("users", str(shift, "admin_id")), viewer),
                "expires_at", offer.get("expires_at"), "cancellable_until", offer.get("cancellable_until"), "core_rate", shift.get("core_rate"),
                "enhanced_rate_value", shift.get("enhanced_rate_value"), "booking_type", shift.get("booking_type"),
                "messages", arr(offer, "messages"), "created_at", offer.get("created_at"));
        view.add(user.get("role_type").getAsInt() == 2 ? "doctor" : "nurse", userView(user, viewer));
        return view;
    }

    /** The shift with its offers: all of them, or only [only] (a contractor sees their own). */
    private JsonObject shift(JsonObject shift, JsonObject viewer, JsonObject only) {
        JsonArray offers = new JsonArray();
        for (JsonElement offer : arr(shift, "offers"))
            if (only == null || only == offer) offers.add(offer(shift, offer.getAsJsonObject(), viewer));
        boolean doctor = shift.get("role_type").getAsInt() == 2;
        JsonObject band = str(shift, "band_id") == null ? null : find("bands", str(shift, "band_id"));
        int state = shiftState(shift);
        JsonObject view = obj("id", str(shift, "id"), "start_date", shift.get("start_date"), "end_date", shift.get("end_date"),
                "ward", ward(find("wards", str(shift, "ward_id"))), "promotion", shift.get("promotion"), "shift_type", find("shift_types", str(shift, "shift_type")),
                "hospital", hospital(find("hospitals", str(find("wards", str(shift, "ward_id")), "hospital_id"))),
                "band", doctor ? null : band, "grade", doctor ? band : null,
                "shift_status", obj("id", "ss-" + state, "name", state == 6 ? "New" : "Accepted", "value", String.valueOf(state == 6 ? 5 : 7)),
                "roles", refs("roles", arr(shift, "role_ids"), JsonObject::deepCopy), "seen", true, "role_type", shift.get("role_type"),
                "skills", refs("skills", arr(shift, "skill_ids"), JsonObject::deepCopy), "languages", refs("languages", arr(shift, "language_ids"), JsonObject::deepCopy),
                "offers", offers, "notes", shift.get("notes"), "type", state, "booking_type", shift.get("booking_type"),
                "core_rate", shift.get("core_rate"), "enhanced_rate_value", shift.get("enhanced_rate_value"), "created_at", shift.get("created_at"));
        return view;
    }

    private Object replyToOffer(Call c) {
        JsonObject body = c.body();
        JsonObject[] pair = offerById(String.valueOf(str(body, "offer_id")));
        JsonObject shift = pair[0], offer = pair[1];
        boolean admin = c.me().equals(str(shift, "admin_id"));
        if (!admin && !c.me().equals(str(offer, "user_id"))) throw new Fail(403, 20, "Not your offer");
        JsonObject status = find("offer_statuses", str(body, "offer_status_id"));
        if (status == null) throw new Fail(422, 18, "No such offer status");
        int value = status.get("value").getAsInt();
        if ((value == ACCEPTED || value == REQUESTED) && offerType(offer) != 0) throw new Fail(422, 18, "This offer is no longer open");
        if (value == ACCEPTED && shiftState(shift) != 6) throw new Fail(409, 21, "This shift has already been accepted");
        JsonObject option = null;
        if (value == CANCELLED) {
            option = find("cancellation_options", str(body, "cancellation_option_id"));
            if (option == null) throw new Fail(422, 57, "A cancellation reason is needed");
        }
        offer.addProperty("status", str(status, "id"));
        offer.addProperty("seen", true);
        add(offer, "messages", obj("sender_id", c.me(), "message", null, "cancellation_option", option,
                "system_message", name(c.user) + ": " + str(status, "name"), "created_at", now()));
        int notification = value == ACCEPTED ? 1 : value == DECLINED ? 6 : value == CANCELLED ? 3 : value == REQUESTED ? 14 : 0;
        if (notification != 0 && !admin)
            notify(str(shift, "admin_id"), notification, name(c.user) + ": " + str(status, "name"), obj("shiftId", str(shift, "id"), "offerId", str(offer, "id")));
        return shift(shift, c.user, admin ? null : offer);
    }

    private Object createOffer(Call c) {
        if (c.user.get("role_type").getAsInt() != 0) throw new Fail(403, 20, "Only bank admins offer shifts");
        JsonObject body = c.body();
        JsonObject shift = need("shifts", str(body, "shift_id"));
        if (!inTrust(shift, c.user)) throw new Fail(403, 20, "Not a shift of your trust");
        JsonObject user = need("users", str(body, "nurse_id") != null ? str(body, "nurse_id") : str(body, "doctor_id"));
        if (shiftState(shift) != 6) throw new Fail(409, 21, "This shift has already been accepted");
        for (JsonElement offer : arr(shift, "offers"))
            if (str(user, "id").equals(str(offer.getAsJsonObject(), "user_id"))) throw new Fail(422, 18, "This shift is already offered to the user");
        long start = shift.get("start_date").getAsLong();
        JsonArray messages = new JsonArray();
        if (str(body, "message") != null && !str(body, "message").isBlank())
            messages.add(obj("sender_id", c.me(), "message", str(body, "message"), "created_at", now()));
        JsonObject offer = obj("id", "o-" + UUID.randomUUID(), "user_id", str(user, "id"), "status", "os-available", "expires_at", start,
                "cancellable_until", start - 86400, "created_at", now(), "messages", messages);
        arr(shift, "offers").add(offer);
        notify(str(user, "id"), 5, "You have a new shift offer", obj("offerId", str(offer, "id"), "shiftId", str(shift, "id")));
        return shift(shift, c.user, null);
    }

    private Object unfilledShifts(Call c, int roleType) {
        String excluded = c.q(roleType == 1 ? "exclude_nurse_id" : "exclude_doctor_id");
        List<JsonObject> found = col("shifts").stream().filter(s -> inTrust(s, c.user) && s.get("role_type").getAsInt() == roleType
                && shiftState(s) == c.qi("history_type", 6) && s.get("start_date").getAsLong() > now()
                && arr(s, "offers").asList().stream().noneMatch(o -> Objects.equals(excluded, str(o.getAsJsonObject(), "user_id")))).toList();
        JsonArray out = new JsonArray();
        page(found, c).forEach(s -> out.add(shift(s, c.user, null)));
        return out;
    }

    private Object offersCalendar(Call c) {
        needNhspAccount(c.user);
        long from = Long.parseLong(c.q("search_start_date_from")), to = Long.parseLong(c.q("search_start_date_to"));
        ZoneId zone = ZoneId.of(str(trustOf(c.user), "timezone") == null ? "UTC" : str(trustOf(c.user), "timezone"));
        Map<LocalDate, JsonObject> days = new java.util.TreeMap<>();
        for (JsonObject[] pair : offersOf(c.me())) {
            long start = pair[0].get("start_date").getAsLong();
            int type = offerType(pair[1]);
            if (start < from || start > to || !shiftFilter(pair[0], c, null) || (type != 0 && type != 1)) continue;
            LocalDate day = Instant.ofEpochSecond(start).atZone(zone).toLocalDate();
            JsonObject info = days.computeIfAbsent(day, d -> obj("date", d.toString(), "accepted_offers", false, "available_offer_shift_types", new JsonArray()));
            if (type == 1) info.addProperty("accepted_offers", true);
            JsonObject shiftType = find("shift_types", str(pair[0], "shift_type"));
            if (type == 0 && !info.getAsJsonArray("available_offer_shift_types").contains(shiftType))
                info.getAsJsonArray("available_offer_shift_types").add(shiftType);
        }
        JsonArray out = new JsonArray();
        days.values().forEach(out::add);
        return out;
    }

    private void notify(String userId, int type, String message, JsonObject metadata) {
        int id = col("notifications").stream().mapToInt(n -> n.get("id").getAsInt()).max().orElse(0) + 1;
        col("notifications").add(obj("id", id, "user_id", userId, "notification_type", String.valueOf(type), "created_at", now(),
                "message", message, "status", 0, "metadata", metadata));
    }

    private boolean timesheetVisible(JsonObject sheet, JsonObject user) {
        return str(user, "id").equals(str(sheet, "user_id")) || (bool(user, "head_user") && Objects.equals(str(user, "trust_id"), str(sheet, "trust_id")));
    }

    private JsonObject visibleTimesheet(Call c) {
        JsonObject sheet = need("timesheets", c.path.get("id"));
        if (!timesheetVisible(sheet, c.user)) throw new Fail(404, 19, "No such timesheet");
        return sheet;
    }

    private JsonObject timesheet(JsonObject sheet) {
        return obj("id", str(sheet, "id"), "timesheet_status", find("timesheet_statuses", str(sheet, "status_id")), "start_date", sheet.get("start_date"),
                "trust", find("trusts", str(sheet, "trust_id")), "ward", obj("id", str(sheet, "ward_id"), "name", str(find("wards", str(sheet, "ward_id")), "name")),
                "hospital", hospital(find("hospitals", str(sheet, "hospital_id"))), "provider", sheet.get("provider"));
    }

    // -------------------------------------------------------------------------------------- lookups

    private boolean roleFits(JsonObject role, Call c) {
        String country = c.q("country_code"), type = c.q("role_type");
        return (country == null || country.equalsIgnoreCase(str(role, "country_code"))) && (type == null || type.equals(str(role, "role_type")));
    }

    private JsonArray hospitalsOf(String trustId) {
        return views("hospitals", h -> trustId == null || trustId.equals(str(h, "trust_id")), this::hospital);
    }

    private JsonArray wardsOf(String trustId) {
        return views("wards", w -> trustId == null || trustId.equals(str(find("hospitals", str(w, "hospital_id")), "trust_id")), this::ward);
    }

    private JsonObject hospital(JsonObject hospital) {
        return hospital == null ? null : obj("id", str(hospital, "id"), "name", str(hospital, "name"));
    }

    private JsonObject ward(JsonObject ward) {
        return obj("id", str(ward, "id"), "name", str(ward, "name"), "hospital", hospital(find("hospitals", str(ward, "hospital_id"))));
    }

    private JsonObject trustOf(JsonObject user) {
        JsonObject trust = str(user, "trust_id") == null ? null : find("trusts", str(user, "trust_id"));
        return trust == null ? null : trust.deepCopy();
    }

    private String names(String collection, JsonArray ids) {
        return ids.asList().stream().map(id -> str(find(collection, id.getAsString()), "name")).filter(Objects::nonNull).collect(Collectors.joining(" "));
    }

    private JsonArray refs(String collection, JsonArray ids, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject item = find(collection, id.getAsString());
            if (item != null) out.add(view.apply(item));
        }
        return out;
    }

    private JsonArray views(String collection, java.util.function.Predicate<JsonObject> filter) {
        return views(collection, filter, JsonObject::deepCopy);
    }

    private JsonArray views(String collection, java.util.function.Predicate<JsonObject> filter, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray out = new JsonArray();
        col(collection).stream().filter(filter).forEach(item -> out.add(view.apply(item)));
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> users) {
        return users.stream().sorted(Comparator.comparing(BackendStandIn::name)).toList();
    }

    /**
     * Users in the order of the app's sort_by (the ordinal of its BandOrGradeSort): 1 highest band or grade
     * first, 2 lowest first (users with none last, ties by name), 3 name A to Z, 4 name Z to A; best fit
     * (0) or none by name.
     */
    private List<JsonObject> sortedBy(List<JsonObject> users, String sortBy) {
        Comparator<JsonObject> byName = Comparator.comparing(BackendStandIn::name);
        java.util.function.Function<JsonObject, Integer> band = u -> str(u, "band_id") == null ? null : find("bands", str(u, "band_id")).get("value").getAsInt();
        Comparator<JsonObject> order = switch (String.valueOf(sortBy)) {
            case "1" -> Comparator.comparing(band, Comparator.nullsLast(Comparator.<Integer>reverseOrder())).thenComparing(byName);
            case "2" -> Comparator.comparing(band, Comparator.nullsLast(Comparator.<Integer>naturalOrder())).thenComparing(byName);
            case "4" -> byName.reversed();
            default -> byName;
        };
        return users.stream().sorted(order).toList();
    }

    private static <T> List<T> page(List<T> items, Call c) {
        int offset = Math.max(0, c.qi("offset", 0)), limit = c.qi("limit", 0);
        if (offset >= items.size()) return List.of();
        return items.subList(offset, limit <= 0 ? items.size() : Math.min(items.size(), offset + limit));
    }

    /** A collection of the stored state (users, shifts, posts, channels…), live. */
    public List<JsonObject> col(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject find(String collection, String id) {
        if (id == null) return null;
        for (JsonObject item : col(collection)) if (id.equals(str(item, "id"))) return item;
        return null;
    }

    private JsonObject need(String collection, String id) {
        JsonObject item = find(collection, id);
        if (item == null) throw new Fail(404, 19, "No such item in " + collection + ": " + id);
        return item;
    }

    private long now() {
        lastSeconds = Math.max(lastSeconds, Instant.now().getEpochSecond());
        return lastSeconds;
    }

    // ----------------------------------------------------------------------------------------- json

    static JsonObject obj(Object... keyValues) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) out.add((String) keyValues[i], json(keyValues[i + 1]));
        return out;
    }

    private static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement element) return element;
        if (value instanceof Number number) return new JsonPrimitive(number);
        if (value instanceof Boolean bool) return new JsonPrimitive(bool);
        return new JsonPrimitive(value.toString());
    }

    private static JsonObject copy(JsonObject source, String key, JsonElement value) {
        JsonObject out = source.deepCopy();
        if (value == null) out.remove(key);
        else out.add(key, value);
        return out;
    }

    static String str(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) return null;
        JsonElement value = object.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static boolean bool(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() && object.get(key).getAsBoolean();
    }

    /** The array under key, created in the object when missing so that changes stick. */
    private static JsonArray arr(JsonObject object, String key) {
        if (object == null) return new JsonArray();
        if (!object.has(key) || !object.get(key).isJsonArray()) object.add(key, new JsonArray());
        return object.getAsJsonArray(key);
    }

    private static void add(JsonObject object, String key, Object value) {
        JsonArray array = arr(object, key);
        JsonElement element = json(value);
        if (!array.contains(element) || element.isJsonObject()) array.add(element);
    }

    private static JsonArray array(String... values) {
        JsonArray out = new JsonArray();
        for (String value : values) out.add(value);
        return out;
    }

    private static boolean has(JsonArray array, String value) {
        return value != null && array.contains(new JsonPrimitive(value));
    }

    private static List<String> strings(JsonArray array) {
        return array.asList().stream().map(JsonElement::getAsString).toList();
    }

    private static boolean contains(String text, String term) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT));
    }

    /** A 1×1 grey PNG served for the seeded pictures. */
    private static final String PLACEHOLDER_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR42mNoAAAAggCB2kUIOwAAAABJRU5ErkJggg==";
}
