/*
 * Runs a loopback HTTP server that answers the PubNub REST paths the app's client uses, keeping
 * published messages and push registrations only in memory, so they vanish on reset or when the
 * process ends. Each request goes through serve, which decodes the path segments and the query,
 * lets answer dispatch on the service prefix, and turns a Denied into an error body shaped like an
 * access-manager reply. Publishing, storing, paging and subscribing all synchronize on the
 * instance; a held subscribe waits on its monitor and is woken by notifyAll from publish or reset.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * STAND-IN for PubNub, which cannot be reached here: a small server speaking the PubNub REST
 * protocol for the calls the real pubnub-gson 4.33.2 client makes in this app — subscribe (long
 * poll with timetokens), publish (GET and POST), history v2, fetch messages v3, presence leave and
 * heartbeat, push registration and time — with messages kept in memory and delivered for real to
 * every subscriber of their channel. The client reaches it through PnManager's origin setting.
 * Keys and auth keys are checked as PubNub's access manager would: the keys the backend stand-in
 * hands out, and an auth key that it issued.
 */
public final class PubNubStandIn {

    /** A stored message with its timetoken (tenths of microseconds since the epoch). */
    public record Message(long timetoken, String channel, JsonElement payload, String publisher) {
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long HOLD_MILLIS = 20_000;

    public final HttpServer server;
    /** The origin to give the client: "http://127.0.0.1:PORT". */
    public final String origin;
    private final String subscribeKey;
    private final String publishKey;
    /**
     * Authorization is a single yes-or-no test of the auth key, the same for every channel and for
     * reading and writing alike, whereas PubNub's access manager grants per channel and per
     * permission; by default every key passes.
     */
    private volatile Predicate<String> authorizer = key -> true;
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Set<String>> pushChannels = new HashMap<>();
    private long lastTimetoken;

    public PubNubStandIn(String subscribeKey, String publishKey) throws IOException {
        this.subscribeKey = subscribeKey;
        this.publishKey = publishKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "pubnub-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Decides whether an auth key may read and write. */
    public void setAuthorizer(Predicate<String> authorizer) {
        this.authorizer = authorizer;
    }

    /** Drops every message and push registration. */
    public synchronized void reset() {
        messages.clear();
        pushChannels.clear();
        notifyAll();
    }

    /** Publishes as a client would; the message reaches the channel's subscribers. */
    public synchronized long publish(String channel, JsonElement payload, String publisher) {
        // Timetokens come from the millisecond clock scaled to tenths of microseconds and are
        // raised by one when two publishes fall in the same millisecond, so they are coarser than
        // PubNub's but still strictly increasing.
        lastTimetoken = Math.max(lastTimetoken + 1, System.currentTimeMillis() * 10_000L);
        messages.add(new Message(lastTimetoken, channel, payload, publisher));
        notifyAll();
        return lastTimetoken;
    }

    /** Stores a message of the past (seed history) in timetoken order. */
    public synchronized void store(long timetoken, String channel, JsonElement payload, String publisher) {
        int at = 0;
        while (at < messages.size() && messages.get(at).timetoken() <= timetoken) at++;
        messages.add(at, new Message(timetoken, channel, payload, publisher));
    }

    /** The messages of a channel, oldest first. */
    public synchronized List<Message> history(String channel) {
        return messages.stream().filter(m -> m.channel().equals(channel)).toList();
    }

    public synchronized Set<String> pushChannels(String deviceToken) {
        return Set.copyOf(pushChannels.getOrDefault(deviceToken, Set.of()));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            String[] path = Arrays.stream(exchange.getRequestURI().getRawPath().replaceAll("^/+", "").split("/"))
                    .map(s -> URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8)).toArray(String[]::new);
            Map<String, List<String>> query = BackendStandIn.form(exchange.getRequestURI().getRawQuery());
            byte[] raw = exchange.getRequestBody().readAllBytes();
            body = answer(path, query, raw);
        } catch (Denied denied) {
            status = denied.status;
            body = BackendStandIn.obj("message", denied.getMessage(), "payload", BackendStandIn.obj("channels", denied.channels),
                    "error", true, "service", "Access Manager", "status", denied.status);
        } catch (Exception e) {
            status = 400;
            body = BackendStandIn.obj("message", String.valueOf(e.getMessage()), "error", true, "status", 400);
        }
        try {
            byte[] bytes = (body instanceof JsonElement element ? GSON.toJson(element) : body.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException ignored) {
            // the client gave up on a long poll
        } finally {
            exchange.close();
        }
    }

    private static final class Denied extends RuntimeException {
        final int status;
        final JsonArray channels = new JsonArray();

        Denied(int status, String message, List<String> channels) {
            super(message);
            this.status = status;
            channels.forEach(this.channels::add);
        }
    }

    private Object answer(String[] path, Map<String, List<String>> query, byte[] raw) throws InterruptedException {
        String service = path[0].equals("v2") || path[0].equals("v3") || path[0].equals("v1") ? path[0] + "/" + path[1] : path[0];
        switch (service) {
            case "time":
                return "[" + tick() + "]";
            case "v2/subscribe": {
                List<String> channels = check(path[2], null, path[3], query);
                return subscribe(channels, Long.parseLong(first(query, "tt", "0")), first(query, "auth", null));
            }
            case "publish": {
                List<String> channels = check(path[2], path[1], path[4], query);
                String text = path.length > 6 ? path[6] : new String(raw, StandardCharsets.UTF_8);
                long timetoken = publish(channels.get(0), JsonParser.parseString(text), first(query, "uuid", ""));
                return "[1,\"Sent\",\"" + timetoken + "\"]";
            }
            case "v2/history": {
                List<String> channels = check(path[3], null, path[5], query);
                List<Message> page = page(channels.get(0), query, Integer.parseInt(first(query, "count", "100")));
                boolean withTokens = "true".equals(first(query, "include_token", "false"));
                JsonArray items = new JsonArray();
                for (Message message : page)
                    items.add(withTokens ? BackendStandIn.obj("message", message.payload(), "timetoken", message.timetoken()) : message.payload());
                JsonArray out = new JsonArray();
                out.add(items);
                out.add(page.isEmpty() ? 0 : page.get(0).timetoken());
                out.add(page.isEmpty() ? 0 : page.get(page.size() - 1).timetoken());
                return out;
            }
            case "v3/history": {
                List<String> channels = check(path[3], null, path[5], query);
                JsonObject byChannel = new JsonObject();
                for (String channel : channels) {
                    JsonArray items = new JsonArray();
                    for (Message message : page(channel, query, Integer.parseInt(first(query, "max", "25"))))
                        items.add(BackendStandIn.obj("message", message.payload(), "timetoken", message.timetoken(), "uuid", message.publisher()));
                    if (!items.isEmpty()) byChannel.add(channel, items);
                }
                return BackendStandIn.obj("status", 200, "error", false, "error_message", "", "channels", byChannel);
            }
            case "v2/presence": {
                // Leave and heartbeat only pass the key check and get a fixed OK; no presence
                // state is recorded, unlike PubNub, which updates channel occupancy on these
                // calls.
                check(path[3], null, path[5], query);
                return BackendStandIn.obj("status", 200, "message", "OK", "service", "Presence");
            }
            case "v1/push": {
                check(path[3], null, null, query);
                return push(path[5], path.length > 6 && path[6].equals("remove"), query);
            }
            default:
                throw new IllegalArgumentException("Unsupported request " + String.join("/", path));
        }
    }

    /** Checks the keys and the auth key; the channels of the request. */
    private List<String> check(String subKey, String pubKey, String channels, Map<String, List<String>> query) {
        List<String> list = channels == null ? List.of() : List.of(channels.split(","));
        if (!subscribeKey.equals(subKey)) throw new Denied(400, "Invalid Subscribe Key", list);
        if (pubKey != null && !publishKey.equals(pubKey)) throw new Denied(400, "Invalid Key", list);
        if (!authorizer.test(first(query, "auth", null))) throw new Denied(403, "Forbidden", list);
        return list;
    }

    private synchronized long tick() {
        return Math.max(lastTimetoken, System.currentTimeMillis() * 10_000L);
    }

    /**
     * Answers at once with the current timetoken for tt=0; else holds until a message newer than tt
     * arrives. A key revoked meanwhile (the backend's reset) gets none: its next request is refused.
     */
    private synchronized JsonObject subscribe(List<String> channels, long since, String auth) throws InterruptedException {
        long deadline = System.currentTimeMillis() + HOLD_MILLIS;
        JsonArray found = new JsonArray();
        long timetoken = since == 0 ? tick() : since;
        while (since != 0) {
            for (Message message : authorizer.test(auth) ? messages : List.<Message>of()) {
                if (message.timetoken() <= since || !channels.contains(message.channel())) continue;
                JsonObject meta = BackendStandIn.obj("t", String.valueOf(message.timetoken()), "r", 1);
                found.add(BackendStandIn.obj("a", "1", "f", 0, "i", message.publisher(), "p", meta, "k", subscribeKey,
                        "c", message.channel(), "b", message.channel(), "d", message.payload()));
                timetoken = message.timetoken();
                if (found.size() == 100) break;
            }
            long left = deadline - System.currentTimeMillis();
            if (!found.isEmpty() || left <= 0) break;
            wait(left);
        }
        return BackendStandIn.obj("t", BackendStandIn.obj("t", String.valueOf(timetoken), "r", 1), "m", found);
    }

    /** History before `start` and from `end` on, oldest first: the latest `count`, or the first with reverse=true. */
    private synchronized List<Message> page(String channel, Map<String, List<String>> query, int count) {
        String start = first(query, "start", null), end = first(query, "end", null);
        List<Message> list = messages.stream().filter(m -> m.channel().equals(channel)
                && (start == null || m.timetoken() < Long.parseLong(start)) && (end == null || m.timetoken() >= Long.parseLong(end))).toList();
        if (list.size() <= count) return list;
        return "true".equals(first(query, "reverse", "false")) ? list.subList(0, count) : list.subList(list.size() - count, list.size());
    }

    private synchronized Object push(String deviceToken, boolean removeAll, Map<String, List<String>> query) {
        Set<String> channels = pushChannels.computeIfAbsent(deviceToken, token -> new LinkedHashSet<>());
        if (removeAll) channels.clear();
        String add = first(query, "add", null), remove = first(query, "remove", null);
        if (add != null) channels.addAll(List.of(add.split(",")));
        if (remove != null) List.of(remove.split(",")).forEach(channels::remove);
        if (removeAll || add != null || remove != null) return "[1,\"Modified Channels\"]";
        JsonArray out = new JsonArray();
        channels.forEach(out::add);
        return out;
    }

    private static String first(Map<String, List<String>> query, String key, String fallback) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? fallback : values.get(0);
    }
}
