// Stand-in for the app's backend HTTP server: the `…/api/` service (envelope {code,msg,data}), the
// domain-config XML the app downloads at start (`/domain.xml`, api_primary pointing here), the object
// store the cloud drive uploads into (ObjectStore, also on its own port), and the cloud-phone screenshot
// images. Plain JDK HttpServer + Gson.
package com.zenbero.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)} (port 0 = any free port) or {@link #main}; the app is pointed at it
 * through the domain config at {@link #domainXmlUrl()}. System properties: {@code stub.port}
 * (main: default 8089; {@link #start()}: default 0) and {@code stub.seed} (path of seed.json).
 */
public final class BackendStub {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String methods, String[] pattern, boolean login, Handler handler) {
    }

    private final HttpServer server;
    private final State state;
    private final ObjectStore objects;
    private final List<Route> routes = new ArrayList<>();

    private BackendStub(HttpServer server, State state) throws IOException {
        this.server = server;
        this.state = state;
        this.objects = new ObjectStore(state);
    }

    public static BackendStub start() throws IOException {
        return start(Integer.getInteger("stub.port", 0));
    }

    public static BackendStub start(int port) throws IOException {
        return start(port, Files.readString(seedFile(), StandardCharsets.UTF_8));
    }

    public static BackendStub start(int port, String seedJson) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendStub stub = new BackendStub(server, new State(seedJson, "http://127.0.0.1:" + server.getAddress().getPort() + "/"));
        new Accounts(stub.state).routes(stub);
        new Devices(stub.state).routes(stub);
        new Shop(stub.state).routes(stub);
        new Drive(stub.state, stub.objects.endpoint()).routes(stub);
        server.createContext("/", stub::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("[backend] listening on " + stub.baseUrl() + " (domain config " + stub.domainXmlUrl() + ")");
        return stub;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("stub.port", 8089));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return state.root + "api/";
    }

    public String domainXmlUrl() {
        return state.root + "domain.xml";
    }

    public void stop() {
        server.stop(0);
        objects.stop();
        System.out.println("[backend] stopped");
    }

    // ---- calls a test makes on the state ----

    /** What a payment gateway's callback would do: marks an unpaid order paid and delivers it. */
    public boolean markOrderPaid(String orderId) {
        synchronized (state) {
            return Shop.markPaid(state, orderId);
        }
    }

    /** The last SMS code sent to this phone, as the user would read it off the phone. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** A copy of one state table ("accounts", "devices", "orders", "files", "authorizations", ...). */
    public JsonArray table(String name) {
        synchronized (state) {
            return state.table(name).deepCopy();
        }
    }

    /** The same copy as {@link #table}, as its rows. */
    public List<JsonObject> rows(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(name)) rows.add(e.getAsJsonObject());
        return rows;
    }

    // ---- routing ----

    void on(String methods, String path, boolean login, Handler handler) {
        routes.add(new Route(methods, path.split("/"), login, handler));
    }

    private static Path seedFile() {
        String prop = System.getProperty("stub.seed");
        if (prop != null) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/backend/seed.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("seed.json not found; set -Dstub.seed=/path/to/seed.json");
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            if (path.equals("/domain.xml")) {
                send(ex, 200, "application/xml; charset=utf-8", domainXml().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.startsWith("/shot/")) {
                send(ex, 200, "image/png", screenshot(path.substring(6).replace(".png", "")));
            } else {
                objectStore(ex, path.substring(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        }
    }

    private String domainXml() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<domains>\n"
                + "    <domain>\n        <key>api_primary</key>\n        <url>" + baseUrl() + "</url>\n        <desc>主线路</desc>\n    </domain>\n"
                + "    <domain>\n        <key>api_backup</key>\n        <url>" + baseUrl() + "</url>\n        <desc>备用线路</desc>\n    </domain>\n"
                + "</domains>\n";
    }

    private void api(HttpExchange ex, String rest) throws IOException {
        String[] segs = rest.split("/");
        String method = ex.getRequestMethod();
        Req r = new Req(ex);
        JsonObject envelope = null;
        for (Route route : routes) {
            if (!Arrays.asList(route.methods.split("\\|")).contains(method) || !match(route.pattern, segs, r.vars)) continue;
            // Every handler runs under one lock on state, so requests are handled one at a time
            // even though the server uses a cached thread pool.
            synchronized (state) {
                r.user = state.userByToken(ex.getRequestHeaders().getFirst("authorization"));
                // A missing or unknown token on a login route gives code 401 inside the envelope
                // while the HTTP status stays 200. Only a path that matches no route gets HTTP
                // 404.
                if (route.login && r.user == null) {
                    envelope = State.o("code", 401, "msg", "登录已失效，请重新登录", "data", null);
                    break;
                }
                try {
                    envelope = State.o("code", 200, "msg", "操作成功", "data", route.handler.handle(r));
                } catch (State.Refusal refusal) {
                    envelope = State.o("code", refusal.code, "msg", refusal.getMessage(), "data", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    envelope = State.o("code", 500, "msg", "系统繁忙，请稍后再试", "data", null);
                }
            }
            break;
        }
        int status = envelope == null ? 404 : 200;
        if (envelope == null) envelope = State.o("code", 404, "msg", "接口不存在", "data", null);
        System.out.println("[backend] " + method + " /api/" + rest + " -> " + envelope.get("code") + " " + State.s(envelope, "msg"));
        send(ex, status, "application/json; charset=utf-8", State.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static boolean match(String[] pattern, String[] segs, Map<String, String> vars) {
        if (pattern.length != segs.length) return false;
        vars.clear();
        for (int k = 0; k < pattern.length; k++) {
            if (pattern[k].startsWith("{")) vars.put(pattern[k].substring(1, pattern[k].length() - 1), decode(segs[k]));
            else if (!pattern[k].equals(segs[k])) return false;
        }
        return true;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- object store (what the drive's temporary credentials point at) ----

    private void objectStore(HttpExchange ex, String key) throws IOException {
        ObjectStore.Reply reply = objects.handle(ex.getRequestMethod(), key, ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("x-oss-security-token"), ex.getRequestBody().readAllBytes());
        if (reply.etag() != null) {
            ex.getResponseHeaders().set("ETag", reply.etag());
            ex.getResponseHeaders().set("x-oss-request-id", State.hex(24));
        }
        send(ex, reply.status(), reply.type(), reply.body());
    }

    static String md5(byte[] data) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A picture of the cloud phone's screen: its own colour, with one bar per reboot and reset. */
    private byte[] screenshot(String cloudDev) throws IOException {
        JsonObject d;
        synchronized (state) {
            d = state.deviceByCode(cloudDev);
        }
        // The picture is drawn on each request. Its colour comes from cloudDev's hash, with every
        // channel kept at 0x40 or above, and each reboot or reset adds one white bar, up to 20. An
        // unknown cloudDev gives a picture with no bars.
        BufferedImage img = new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (cloudDev.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 180, 320);
        g.setColor(Color.WHITE);
        int bars = d == null ? 0 : State.i(d, "rebootCount") + State.i(d, "resetCount");
        for (int k = 0; k < Math.min(bars, 20); k++) g.fillRect(10, 10 + k * 14, 40, 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- one request: path variables, query, form / JSON / multipart body ----

    static final class Req {
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Headers headers;
        JsonElement json;
        JsonObject user;

        Req(HttpExchange ex) throws IOException {
            headers = ex.getRequestHeaders();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String rawType = String.valueOf(headers.getFirst("Content-Type")), type = rawType.toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                multipart(body, rawType.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
            } else if (type.contains("x-www-form-urlencoded")) {
                parseQuery(text, params);
            } else if (!text.isBlank()) {
                try {
                    json = JsonParser.parseString(text);
                } catch (RuntimeException notJson) {
                    parseQuery(text, params);
                }
            }
        }

        static void parseQuery(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2, next = indexOf(body, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name"), filename = attr(head, "filename");
                // Only the first file for each name:filename pair is kept, and a repeated part is
                // dropped.
                if (filename != null) files.putIfAbsent(name + ":" + filename, data);
                else if (name != null) params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
                at = next;
            }
        }

        private static String attr(String head, String key) {
            int k = head.indexOf("; " + key + "=\"");
            if (k < 0) k = head.indexOf(";" + key + "=\"");
            if (k < 0) return null;
            int from = head.indexOf('"', k) + 1;
            return head.substring(from, head.indexOf('"', from));
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
                for (int j = 0; j < needle.length; j++) if (hay[k + j] != needle[j]) continue outer;
                return k;
            }
            return -1;
        }

        /** A parameter from the path, the query, a form or a JSON object body; "" when absent. */
        String str(String key) {
            if (vars.containsKey(key)) return vars.get(key);
            if (params.containsKey(key)) return params.get(key).get(0);
            if (json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(key);
                if (e != null && e.isJsonPrimitive()) return e.getAsString();
            }
            return "";
        }

        String need(String key, String refusal) {
            String v = str(key).trim();
            if (v.isEmpty()) throw new State.Refusal(refusal);
            return v;
        }

        int num(String key, int def) {
            String v = str(key);
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        /** A list parameter: JSON array, repeated query/form key, or comma-separated text. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = json != null && json.isJsonObject() ? json.getAsJsonObject().get(key) : null;
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
                return out;
            }
            List<String> raw = params.containsKey(key) ? params.get(key) : List.of(str(key));
            for (String v : raw) for (String part : v.replace("[", "").replace("]", "").split(",")) if (!part.isBlank()) out.add(part.trim());
            return out;
        }

        /** The body when it is a JSON array (e.g. the ids of files to delete). */
        List<String> arrayBody() {
            List<String> out = new ArrayList<>();
            if (json != null && json.isJsonArray()) for (JsonElement x : json.getAsJsonArray()) out.add(x.getAsString());
            return out;
        }

        String uid() {
            return State.s(user, "id");
        }
    }
}
