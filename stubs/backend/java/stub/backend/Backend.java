/*
 * Stand-in for the app's real server: the REST backend behind the app's rest_base_url and
 * status_base_url, which can't be had here. A small working replacement written from the app's
 * callers (resource/*Resource.java). It answers only the calls the app makes, keeps its state in
 * memory for the life of the process and starts empty. This file holds the server, routing,
 * authentication, the JSON and date helpers and the state; the endpoints live in the files beside it.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {

    public interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, String[] parts, boolean open, Handler handler) {}
    record Session(long uid, long expires) {}
    /** A non-JSON body: an uploaded file or an image served back. */
    record Raw(String type, byte[] data) {}

    /** Answered as the app's ErrorDetails: {"code": ErrorCode name}. */
    static class ApiError extends RuntimeException {
        final int status;
        final String code;
        ApiError(int status, String code) { super(code); this.status = status; this.code = code; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** How long an X-AUTH-TOKEN stays valid; after that the KM-REFRESH-TOKEN gets a new one. */
    static final long TOKEN_TTL_MS = 60 * 60 * 1000L;
    /** Members the unpaid plan includes; an organisation below this may add members. */
    static final int UNPAID_PLAN_INCLUDED_MEMBERS = 10;
    /** The format serialization/GsonCalenderAdapter reads: seconds and an offset with a colon or "Z". */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    // ---- state (in memory, reachable from test code in this package) ----
    final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, Long> refreshTokens = new HashMap<>();
    /** Organisations on a paid plan. Nothing in the server adds to it; only tests do. */
    final Set<Long> paidOrgIds = new HashSet<>();
    final Map<String, Raw> images = new HashMap<>();
    /** Mails and pushes the server sent (it has no mail or push service to hand them to). */
    final List<JsonObject> outbox = new ArrayList<>();
    String status = "OK";
    final List<JsonObject> statusUpdates = new ArrayList<>();
    private long lastId;

    /** Requests being answered, and when the last one ended: a host waits until the app's calls settle. */
    private static final AtomicInteger busy = new AtomicInteger();
    private static volatile long lastAnswered;

    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public static void main(String[] args) {
        String env = System.getenv("BACKEND_PORT");
        Backend b = start(Integer.getInteger("backend.port", env != null ? Integer.parseInt(env) : 8090));
        System.out.println("Stand-in backend listening on http://localhost:" + b.port() + "/");
    }

    /** Starts a server on localhost; port 0 takes a free port. */
    public static Backend start(int port) {
        Backend b = new Backend();
        Account.routes(b);
        Orgs.routes(b);
        Files.routes(b);
        Appointments.routes(b);
        AppointmentForm.routes(b);
        Absences.routes(b);
        Roles.routes(b);
        Pinnwall.routes(b);
        Tags.routes(b);
        Messages.routes(b);
        Music.routes(b);
        Rooms.routes(b);
        Dashboard.routes(b);
        b.listen(port);
        return b;
    }

    /** Answers on the port; after stop() it brings the server back online with its state kept. */
    public void listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::exchange);
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** True while no request is being answered and none has ended since the given time (millis). */
    public static boolean quietSince(long since) {
        return busy.get() == 0 && lastAnswered < since;
    }

    // ---- routes: one line each; "{name}" segments are path parameters ----
    void route(String method, String path, Handler h) { routes.add(new Route(method, path.split("/"), false, h)); }

    /** A route answered without a logged-in user. */
    void open(String method, String path, Handler h) { routes.add(new Route(method, path.split("/"), true, h)); }

    Map<Long, JsonObject> table(String name) { return tables.computeIfAbsent(name, k -> new LinkedHashMap<>()); }

    long nextId() { return ++lastId; }

    JsonObject insert(String table, JsonObject row) {
        long id = nextId();
        row.addProperty("id", id);
        table(table).put(id, row);
        return row;
    }

    /** The plan of an organisation with the given number of members; unpaid unless a test paid it. */
    JsonObject paymentPlan(long orgId, int numCurrentMembers) {
        boolean paid = paidOrgIds.contains(orgId);
        int included = paid ? Integer.MAX_VALUE : UNPAID_PLAN_INCLUDED_MEMBERS;
        return obj("id", orgId, "orgId", orgId, "type", paid ? "PRO" : "FREE", "numCurrentMembers", numCurrentMembers,
                "numIncludedMembers", included, "addingMembersAvailable", numCurrentMembers < included,
                "proFeaturesAvailable", paid, "createAppointmentAvailable", true, "createFileItemAvailable", true);
    }

    // ---- sessions ----
    String newToken(long uid) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, new Session(uid, System.currentTimeMillis() + TOKEN_TTL_MS));
        return token;
    }

    /** Signup and login answer with both tokens in headers. */
    void startSession(Req r, long uid) {
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, uid);
        r.out("X-AUTH-TOKEN", newToken(uid));
        r.out("KM-REFRESH-TOKEN", refresh);
    }

    private long authenticate(Req r) {
        String auth = r.header("Authorization");
        Session s = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (s != null && s.expires() > System.currentTimeMillis() && table("users").containsKey(s.uid())) {
            return s.uid();
        }
        String refresh = r.header("KM-REFRESH-TOKEN");
        Long uid = refresh == null ? null : refreshTokens.get(refresh);
        if (uid == null || !table("users").containsKey(uid)) {
            throw new ApiError(401, null);
        }
        r.out("X-AUTH-TOKEN", newToken(uid));
        return uid;
    }

    // ---- HTTP ----
    private void exchange(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastAnswered = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Req r = new Req(this, ex);
        int code = 200;
        Object result;
        try {
            result = dispatch(r);
        } catch (ApiError e) {
            code = e.status;
            result = e.code == null ? new JsonObject() : obj("code", e.code);
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed input (numbers, JSON, dates) is the client's fault; anything else is ours.
            code = e instanceof IllegalArgumentException || e instanceof IllegalStateException
                    || e instanceof JsonParseException || e instanceof DateTimeParseException ? 400 : 500;
            result = new JsonObject();
        }
        byte[] data = result == null ? new byte[0]
                : result instanceof Raw raw ? raw.data() : GSON.toJson(result).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", result instanceof Raw raw ? raw.type() : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private Object dispatch(Req r) throws Exception {
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route rt : routes) {
            Map<String, String> params = rt.method().equals(r.method) ? match(rt.parts(), r.path) : null;
            if (params != null && (bestParams == null || params.size() < bestParams.size())) {
                best = rt;
                bestParams = params;
            }
        }
        if (best == null) {
            throw new ApiError(404, null);
        }
        r.params.putAll(bestParams);
        if (!best.open()) {
            r.uid = authenticate(r);
            r.out("X-USER-PERMISSION-CONTEXT", Orgs.permissionKey(this, r.uid));
        }
        return best.handler().handle(r);
    }

    private static Map<String, String> match(String[] parts, String[] path) {
        if (parts.length != path.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
            else if (!parts[i].equals(path[i])) return null;
        }
        return params;
    }

    /** One request: path parameters, query, body, headers and the logged-in user. */
    static final class Req {
        final Backend b;
        final HttpExchange ex;
        final String method;
        final String[] path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        long uid;
        private JsonObject body;

        Req(Backend b, HttpExchange ex) throws IOException {
            this.b = b;
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = Arrays.stream(ex.getRequestURI().getRawPath().replaceFirst("^/+", "").split("/"))
                    .map(s -> URLDecoder.decode(s.replace("+", "%2B"), UTF_8)).toArray(String[]::new);
            String q = ex.getRequestURI().getRawQuery();
            for (String kv : q == null ? new String[0] : q.split("&")) {
                String[] p = kv.split("=", 2);
                query.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
            }
            this.raw = ex.getRequestBody().readAllBytes();
        }

        String p(String name) { return params.get(name); }
        long pl(String name) { return Long.parseLong(params.get(name)); }
        String q(String name) { return query.get(name); }
        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        void out(String name, String value) { ex.getResponseHeaders().set(name, value); }
        /** This server's own address as the app reached it, e.g. "http://localhost:8090/". */
        String base() { return "http://" + header("Host") + "/"; }
        JsonObject me() { return b.table("users").get(uid); }

        JsonObject body() {
            if (body == null) {
                JsonElement e = raw.length == 0 ? null : JsonParser.parseString(new String(raw, UTF_8));
                body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        /** The first file of a multipart/form-data body. */
        Raw file() {
            String type = header("Content-Type");
            int i = type == null ? -1 : type.indexOf("boundary=");
            if (i < 0) throw new ApiError(400, null);
            String boundary = "--" + type.substring(i + 9).split(";")[0].replace("\"", "").trim();
            String s = new String(raw, ISO_8859_1);
            int start = s.indexOf(boundary);
            int headEnd = start < 0 ? -1 : s.indexOf("\r\n\r\n", start);
            int end = headEnd < 0 ? -1 : s.indexOf("\r\n" + boundary, headEnd);
            if (end < 0) throw new ApiError(400, null);
            Matcher m = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(s.substring(start, headEnd));
            return new Raw(m.find() ? m.group(1).trim() : "application/octet-stream", Arrays.copyOfRange(raw, headEnd + 4, end));
        }
    }

    // ---- JSON and dates ----
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static long lng(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String now() { return OffsetDateTime.now().format(DATE); }

    /** Normalises a date the client sent ("+0100", "+01:00", "Z", fractions) to the format it reads. */
    static String date(String s) {
        if (s == null) return null;
        String iso = s.replaceFirst("([+-]\\d\\d)(\\d\\d)$", "$1:$2");
        return OffsetDateTime.parse(iso, DateTimeFormatter.ISO_OFFSET_DATE_TIME).format(DATE);
    }
}
