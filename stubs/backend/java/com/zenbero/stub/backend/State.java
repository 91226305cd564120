// Stand-in for the app's backend server: the in-memory database behind BackendStub (accounts, tokens,
// SMS codes, cloud phones, shop, orders, authorizations, drive files, ...), loaded from seed.json.
package com.zenbero.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class State {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Tables of the seed file, by name ("accounts", "devices", "orders", ...). */
    final Map<String, JsonArray> tables = new HashMap<>();
    final JsonObject settings;
    /** token -> account id */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> last SMS code sent to it */
    final Map<String, String> smsCodes = new HashMap<>();
    /** third-party token waiting for a phone to bind -> {"kind": "qqId"|"wxId", "value": ...} */
    final Map<String, JsonObject> thirdTokens = new HashMap<>();
    /** object store: "bucket/key" -> bytes */
    final Map<String, byte[]> objects = new HashMap<>();
    /** object store multipart uploads: uploadId -> parts by number */
    final Map<String, Map<Integer, byte[]>> multipart = new HashMap<>();
    /** This server's address, "http://127.0.0.1:PORT/". */
    final String root;
    private long nextId = 100000;

    /** In the seed, "{root}" stands for this server's address and "+30d" / "-2h" for a time relative to now. */
    State(String seedJson, String root) {
        this.root = root;
        JsonObject seed = JsonParser.parseString(seedJson.replace("{root}", root)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            tables.put(e.getKey(), e.getValue().getAsJsonArray());
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                for (Map.Entry<String, JsonElement> f : row.getAsJsonObject().entrySet()) {
                    String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                    if (!v.matches("[+-]\\d+[dh]")) continue;
                    long n = Long.parseLong(v.substring(0, v.length() - 1));
                    f.setValue(new JsonPrimitive(fmt(v.endsWith("d") ? LocalDateTime.now().plusDays(n) : LocalDateTime.now().plusHours(n))));
                }
            }
        }
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
    }

    JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String setting(String key) {
        return s(settings, key);
    }

    // ---- accounts, tokens, SMS ----

    JsonObject accountById(String id) {
        return first("accounts", a -> s(a, "id").equals(id));
    }

    JsonObject accountByPhone(String phone) {
        return first("accounts", a -> s(a, "phone").equals(phone));
    }

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String id = tokens.get(token);
        return id == null ? null : accountById(id);
    }

    String issueToken(JsonObject account) {
        String token = hex(32);
        // The token lives only in this in-memory map, so a token issued before the stub was
        // restarted no longer resolves in userByToken.
        tokens.put(token, s(account, "id"));
        return token;
    }

    String sendSms(String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        // No text message goes out: the code is kept in smsCodes and printed to standard output,
        // so whoever runs the stub reads it from the console.
        System.out.println("[backend-sms] to " + phone + ": 【示例应用】您的" + purpose + "验证码为 " + code + "，5分钟内有效。");
        return code;
    }

    /** Consumes the code on success; refuses with the app's message otherwise. */
    void checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (code == null || code.isEmpty()) throw new Refusal("请输入验证码");
        if (sent == null || !sent.equals(code)) throw new Refusal("验证码错误");
        smsCodes.remove(phone);
    }

    JsonObject createAccount(String phone) {
        JsonObject a = o("id", newId(), "phone", phone, "password", "", "nick", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "avatar", null, "secureCode", "", "realName", "", "idCard", "", "realNameAuth", 0, "realFail", null,
                "qqId", "", "wxId", "", "sex", 0, "birthday", null, "createTime", now(), "driveCapacity", 0, "trialUsed", false);
        table("accounts").add(a);
        return a;
    }

    // ---- devices ----

    JsonObject device(String id) {
        return first("devices", d -> s(d, "id").equals(id));
    }

    JsonObject deviceByCode(String cloudDev) {
        return first("devices", d -> s(d, "cloudDev").equals(cloudDev));
    }

    JsonObject spec(String id) {
        return first("specs", sp -> s(sp, "deviceSpecId").equals(id));
    }

    JsonObject version(String id) {
        return first("roomVersions", v -> s(v, "id").equals(id));
    }

    /** An authorization of this device that is still running, or null. */
    JsonObject activeAuth(String deviceId) {
        return first("authorizations", a -> s(a, "deviceId").equals(deviceId) && authActive(a));
    }

    boolean authActive(JsonObject a) {
        return i(a, "status") == 1 && time(s(a, "expireTime")).isAfter(LocalDateTime.now());
    }

    /** The device if the user owns it or holds a running authorization of it. */
    boolean canUse(JsonObject user, JsonObject d) {
        if (d == null) return false;
        if (s(d, "userId").equals(s(user, "id"))) return true;
        JsonObject a = activeAuth(s(d, "id"));
        return a != null && s(a, "toUserId").equals(s(user, "id"));
    }

    JsonObject newDevice(String userId, String specId, String roomVersionId, long seconds) {
        JsonObject sp = spec(specId);
        String id = newId();
        JsonObject d = o("id", id, "userId", userId, "specId", specId, "nick", "云手机" + id.substring(id.length() - 4),
                "expireTime", fmt(LocalDateTime.now().plusSeconds(seconds)), "cloudDev", "PAD" + hex(10).toUpperCase(),
                "cloudAuth", hex(32), "groupId", "", "roomVersionId", roomVersionId.isEmpty() && sp != null ? s(sp, "roomVersionId") : roomVersionId,
                "dataSource", sp == null ? 0 : i(sp, "dataSource"), "podState", 4355, "rebootCount", 0, "resetCount", 0,
                "createTime", now());
        table("devices").add(d);
        return d;
    }

    void extend(JsonObject d, long seconds) {
        LocalDateTime from = time(s(d, "expireTime"));
        if (from.isBefore(LocalDateTime.now())) from = LocalDateTime.now();
        d.addProperty("expireTime", fmt(from.plusSeconds(seconds)));
    }

    // ---- lookup ----

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    List<JsonObject> all(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    void remove(String table, Predicate<JsonObject> p) {
        JsonArray t = table(table);
        for (int k = t.size() - 1; k >= 0; k--) if (p.test(t.get(k).getAsJsonObject())) t.remove(k);
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) out.add((String) kv[k], json(kv[k + 1]));
        return out;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.add(k, src.has(k) ? src.get(k) : JsonNull.INSTANCE);
        return out;
    }

    /** Paging as the app's NetworkPageData: numbers quoted, as the older code reads them as strings. */
    static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        int size = Math.max(1, pageSize), current = Math.max(1, pageNum);
        int from = Math.min(rows.size(), (current - 1) * size), to = Math.min(rows.size(), from + size);
        int pages = (rows.size() + size - 1) / size;
        return o("records", rows.subList(from, to), "total", String.valueOf(rows.size()), "current", String.valueOf(current),
                "pages", String.valueOf(pages), "size", String.valueOf(size));
    }

    static String now() {
        return fmt(LocalDateTime.now());
    }

    static String fmt(LocalDateTime t) {
        return t.format(TIME);
    }

    static LocalDateTime time(String s) {
        return s == null || s.isEmpty() ? LocalDateTime.MIN : LocalDateTime.parse(s, TIME);
    }

    static String hex(int len) {
        StringBuilder b = new StringBuilder();
        while (b.length() < len) b.append(Integer.toHexString(RANDOM.nextInt(16)));
        return b.toString();
    }

    static String digits(int len) {
        StringBuilder b = new StringBuilder();
        while (b.length() < len) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /** A refusal answered in the envelope with a non-200 code and the app's own kind of message. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(String msg) {
            this(500, msg);
        }

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
