// Stand-in for the app's backend server, cloud-phone area: the user's cloud phones and groups, display
// settings, screenshot / reboot / reset and the streaming back ends' calls, the free trial phone,
// authorizations (lending), transfers and replacements.
package com.zenbero.stub.backend;

import com.google.gson.JsonObject;
import com.zenbero.stub.backend.BackendStub.Req;
import com.zenbero.stub.backend.State.Refusal;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.zenbero.stub.backend.State.fmt;
import static com.zenbero.stub.backend.State.i;
import static com.zenbero.stub.backend.State.o;
import static com.zenbero.stub.backend.State.s;
import static com.zenbero.stub.backend.State.time;

final class Devices {
    private final State st;

    Devices(State st) {
        this.st = st;
    }

    void routes(BackendStub b) {
        b.on("POST|GET", "device/user/list", true, this::list);
        b.on("POST|GET", "device/user/soon/expire/list", true, r -> own(r).stream()
                .filter(d -> time(s(d, "expireTime")).isBefore(LocalDateTime.now().plusDays(3))).map(d -> view(d, r.uid())).collect(Collectors.toList()));
        b.on("POST", "device/user/update/nick", true, r -> {
            String nick = r.need("nick", "名称不能为空");
            owned(r, r.str("id")).addProperty("nick", nick);
            return "修改成功";
        });
        b.on("GET", "device/user/renew/list/{deviceSpecId}", true, r -> own(r).stream()
                .filter(d -> s(d, "specId").equals(r.str("deviceSpecId"))).map(d -> view(d, r.uid())).collect(Collectors.toList()));
        b.on("GET", "device/group/list", true, this::groups);
        b.on("POST", "device/group/add", true, this::addGroup);
        b.on("POST", "device/group/edit/{id}", true, r -> {
            group(r, r.str("id"), "该分组名称不能修改").addProperty("nick", r.need("nick", "名称不能为空"));
            return true;
        });
        b.on("GET|POST", "device/group/delete/{id}", true, r -> {
            JsonObject g = group(r, r.str("id"), "该分组不能删除");
            st.remove("groups", x -> x == g);
            own(r).stream().filter(d -> s(d, "groupId").equals(s(g, "id"))).forEach(d -> d.addProperty("groupId", ""));
            return true;
        });
        b.on("POST", "device/user/group/edit", true, r -> toGroup(r, r.list("ids"), r.str("groupId")));
        b.on("POST", "device/user/group/edit/{deviceId}", true, r -> toGroup(r, List.of(r.str("deviceId")), r.str("groupId")));
        b.on("POST", "device/user/group/remove", true, r -> toGroup(r, r.list("ids"), "0"));
        b.on("GET", "device/setting/get", true, r -> config(r.user));
        b.on("POST", "device/setting/update", true, this::updateSettings);
        b.on("POST", "device/setting/screenshots", true, r -> {
            r.user.add("preview", o("imageQuality", r.num("imageQuality", 0), "screenshotsRate", r.num("screenshotsRate", 0)));
            // The app reads the preview back as setting6 (high-definition preview) and setting17 (seconds).
            config(r.user);
            r.user.getAsJsonObject("deviceSettings").addProperty("setting6", r.num("imageQuality", 0));
            r.user.getAsJsonObject("deviceSettings").addProperty("setting17", r.num("screenshotsRate", 0));
            return true;
        });
        b.on("POST", "third/server/screenshot", true, this::screenshot);
        b.on("POST", "third/server/reboot", true, r -> task(r, "rebootCount"));
        b.on("POST", "third/server/reset", true, r -> task(r, "resetCount"));
        b.on("GET", "device/user/pod/detail", true, r -> i(usable(r, r.str("podId")), "podState"));
        b.on("GET", "third/volcengine/sts/token", true, this::stsToken);
        b.on("POST", "third/volcengine/new/machine", true, r -> volcengine(r, "newMachineCount", "一键新机任务已提交"));
        b.on("POST", "third/volcengine/new/machine/plate", true, r -> volcengine(r, "plateCount", "一键新机(同型号)任务已提交"));
        b.on("GET", "device/user/experience/device/exist", true, r -> !r.user.get("trialUsed").getAsBoolean() && !st.setting("trialSpecId").isEmpty());
        b.on("GET", "device/user/experience/device", true, this::claimTrial);
        b.on("GET", "device/authorization/list", true, r -> authorizations(r, true));
        b.on("GET", "device/authorization/detail", true, r -> authorizations(r, false));
        b.on("POST", "device/authorization/add", true, this::authorize);
        b.on("POST", "device/authorization/addTime", true, this::authorizeMore);
        b.on("POST", "device/authorization/cancel", true, this::authorizeCancel);
        b.on("POST", "device/transfer/add", true, this::transfer);
        b.on("GET", "device/transfer/list", true, this::transfers);
        b.on("POST|GET", "device/replace/tree", true, r -> Shop.tree(st, sp -> r.str("specId").isEmpty() || s(sp, "deviceSpecId").equals(r.str("specId")), true, null));
        b.on("POST", "device/replace/commit/List", true, this::replace);
    }

    // ---- the user's phones ----

    private List<JsonObject> own(Req r) {
        return st.all("devices", d -> s(d, "userId").equals(r.uid()));
    }

    private JsonObject owned(Req r, String id) {
        JsonObject d = st.device(id);
        if (d == null || !s(d, "userId").equals(r.uid())) throw new Refusal("设备不存在");
        return d;
    }

    /** A phone the user owns or is lent, by its instance code, and not expired. */
    private JsonObject usable(Req r, String cloudDev) {
        JsonObject d = st.deviceByCode(cloudDev);
        if (!st.canUse(r.user, d)) throw new Refusal("云机不存在");
        if (time(s(d, "expireTime")).isBefore(LocalDateTime.now())) throw new Refusal("云机已过期，请续费后使用");
        return d;
    }

    JsonObject view(JsonObject d, String viewer) {
        JsonObject sp = st.spec(s(d, "specId")), v = st.version(s(d, "roomVersionId"));
        JsonObject g = st.first("groups", x -> s(x, "id").equals(s(d, "groupId")));
        JsonObject auth = st.activeAuth(s(d, "id"));
        return o("id", s(d, "id"), "userId", s(d, "userId"), "specId", s(d, "specId"), "nick", s(d, "nick"), "expireTime", s(d, "expireTime"),
                "cloudDev", s(d, "cloudDev"), "cloudAuth", s(d, "cloudAuth"), "isAuth", auth == null ? 0 : s(d, "userId").equals(viewer) ? 1 : 2,
                "name", s(sp, "deviceSpecName"), "icon", sp == null ? null : sp.get("icon"), "vipType", s(sp, "vipName"),
                "specVipType", s(sp, "vipName"), "specVipTypeId", s(sp, "vipId"), "roomName", v == null ? null : s(v, "roomName"),
                "roomVersionId", s(d, "roomVersionId"), "roomVersionTag", i(v, "tag"), "groupName", g == null ? null : s(g, "nick"),
                "dataSource", i(d, "dataSource"));
    }

    private Object list(Req r) {
        String groupId = r.str("groupId"), search = r.str("searchValue"), specId = r.str("deviceSpecId");
        List<JsonObject> rows = groupId.equals("-1")
                ? st.all("devices", d -> { JsonObject a = st.activeAuth(s(d, "id")); return a != null && s(a, "toUserId").equals(r.uid()); })
                : own(r).stream().filter(d -> groupId.isEmpty() || groupId.equals("0") || s(d, "groupId").equals(groupId)).collect(Collectors.toList());
        rows = rows.stream().filter(d -> search.isEmpty() || s(d, "nick").contains(search) || s(d, "id").contains(search) || s(d, "cloudDev").contains(search))
                .filter(d -> specId.isEmpty() || s(d, "specId").equals(specId)).collect(Collectors.toList());
        Comparator<JsonObject> order = r.str("orderByColumn").equals("nick") ? Comparator.comparing(d -> s(d, "nick"))
                : r.str("orderByColumn").equals("time") ? Comparator.comparing(d -> s(d, "expireTime")) : Comparator.comparing(d -> Long.parseLong(s(d, "id")));
        rows.sort(r.str("isAsc").equals("desc") ? order.reversed() : order);
        return rows.stream().map(d -> view(d, r.uid())).collect(Collectors.toList());
    }

    // ---- groups ----

    private Object groups(Req r) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> own = own(r);
        long lent = st.all("devices", d -> { JsonObject a = st.activeAuth(s(d, "id")); return a != null && s(a, "toUserId").equals(r.uid()); }).size();
        out.add(o("id", "0", "nick", "全部设备", "deviceCount", String.valueOf(own.size())));
        out.add(o("id", "-1", "nick", "被授权设备", "deviceCount", String.valueOf(lent)));
        for (JsonObject g : st.all("groups", g -> s(g, "userId").equals(r.uid()))) {
            long n = own.stream().filter(d -> s(d, "groupId").equals(s(g, "id"))).count();
            out.add(o("id", s(g, "id"), "nick", s(g, "nick"), "deviceCount", String.valueOf(n)));
        }
        return out;
    }

    private JsonObject group(Req r, String id, String fixedRefusal) {
        if (id.equals("0") || id.equals("-1")) throw new Refusal(fixedRefusal);
        JsonObject g = st.first("groups", x -> s(x, "id").equals(id) && s(x, "userId").equals(r.uid()));
        if (g == null) throw new Refusal("分组不存在");
        return g;
    }

    private Object addGroup(Req r) {
        String nick = r.need("nick", "名称不能为空");
        if (st.first("groups", g -> s(g, "userId").equals(r.uid()) && s(g, "nick").equals(nick)) != null) throw new Refusal("分组名称已存在");
        String id = st.newId();
        st.table("groups").add(o("id", id, "userId", r.uid(), "nick", nick, "createTime", State.now()));
        return id;
    }

    /** Moves phones into a group (by id, or by name as the older screens send); "0" takes them out. */
    private Object toGroup(Req r, List<String> ids, String groupId) {
        if (ids.isEmpty()) throw new Refusal("请先选择设备");
        JsonObject g = groupId.isEmpty() || groupId.equals("0") ? null
                : st.first("groups", x -> s(x, "userId").equals(r.uid()) && (s(x, "id").equals(groupId) || s(x, "nick").equals(groupId)));
        if (g == null && !groupId.isEmpty() && !groupId.equals("0")) throw new Refusal("分组不存在");
        for (String id : ids) owned(r, id).addProperty("groupId", g == null ? "" : s(g, "id"));
        return true;
    }

    // ---- settings, screen, tasks ----

    private JsonObject config(JsonObject user) {
        if (!user.has("deviceSettings")) user.add("deviceSettings", st.settings.getAsJsonObject("defaultDeviceSettings").deepCopy());
        JsonObject out = o("createTime", s(user, "createTime"), "id", s(user, "id"), "userId", s(user, "id"));
        for (int k = 1; k <= 17; k++) out.addProperty("setting" + k, i(user.getAsJsonObject("deviceSettings"), "setting" + k));
        return out;
    }

    private Object updateSettings(Req r) {
        config(r.user);
        JsonObject values = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        r.params.forEach((k, v) -> values.addProperty(k, v.get(0)));
        if (values.size() == 0) throw new Refusal("设置项不能为空");
        for (String key : values.keySet()) {
            if (!key.matches("setting([1-9]|1[0-7])")) throw new Refusal("设置项不存在");
            r.user.getAsJsonObject("deviceSettings").addProperty(key, (int) Double.parseDouble(values.get(key).getAsString()));
        }
        return true;
    }

    private List<JsonObject> instances(Req r) {
        List<String> codes = r.list("instanceCode");
        if (codes.isEmpty()) throw new Refusal("请先选择设备");
        List<JsonObject> out = new ArrayList<>();
        for (String c : codes) out.add(usable(r, c));
        return out;
    }

    private Object screenshot(Req r) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject d : instances(r)) {
            d.addProperty("screenshotCount", i(d, "screenshotCount") + 1);
            data.add(o("padCode", s(d, "cloudDev"), "taskId", Integer.parseInt(st.newId()), "taskStatus", 3,
                    "url", st.root + "shot/" + s(d, "cloudDev") + ".png?t=" + System.currentTimeMillis()));
        }
        return o("code", 200, "data", data, "msg", "success", "ts", (int) (System.currentTimeMillis() / 1000));
    }

    private Object task(Req r, String counter) {
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject d : instances(r)) {
            d.addProperty(counter, i(d, counter) + 1);
            data.add(o("instanceCode", s(d, "cloudDev"), "padCode", s(d, "cloudDev"), "taskId", st.newId()));
        }
        return o("code", 200, "data", data, "msg", "success", "ts", String.valueOf(System.currentTimeMillis()));
    }

    private Object stsToken(Req r) {
        JsonObject d = usable(r, r.str("podId"));
        if (i(d, "dataSource") != 1) throw new Refusal("该云机不支持此操作");
        // Valid for settings.volcStsSeconds (default an hour); the session token carries its expiry (epoch ms after
        // the last '.'), which the SDK stand-in checks when the session starts.
        String secs = st.setting("volcStsSeconds");
        long validMs = (secs.isEmpty() ? 3600 : Long.parseLong(secs)) * 1000, expiresAt = System.currentTimeMillis() + validMs;
        LocalDateTime now = LocalDateTime.now();
        return o("accessKeyId", "AKLT" + State.hex(20), "secretAccessKey", State.hex(40), "sessionToken", State.hex(64) + "." + expiresAt,
                "currentTime", fmt(now), "expiredTime", fmt(now.plusNanos(validMs * 1_000_000)), "productId", st.setting("volcProductId"),
                "podId", s(d, "cloudDev"), "accountId", st.setting("volcAccountId"));
    }

    private Object volcengine(Req r, String counter, String msg) {
        JsonObject d = usable(r, r.need("instanceCode", "请先选择设备"));
        if (i(d, "dataSource") != 1) throw new Refusal("该云机不支持此操作");
        d.addProperty(counter, i(d, counter) + 1);
        return msg;
    }

    private Object claimTrial(Req r) {
        if (r.user.get("trialUsed").getAsBoolean()) throw new Refusal("您已领取过体验设备");
        if (st.setting("trialSpecId").isEmpty()) throw new Refusal("体验设备已领完");
        JsonObject d = st.newDevice(r.uid(), st.setting("trialSpecId"), "", Long.parseLong(st.setting("trialSeconds")));
        d.addProperty("trial", true);
        r.user.addProperty("trialUsed", true);
        return view(d, r.uid());
    }

    // ---- lending, transfer, replacement ----

    /** The receiving account, checked against the giver's security code. */
    private JsonObject receiver(Req r) {
        JsonObject to = st.accountByPhone(r.need("account", "请输入对方账号"));
        if (to == null) throw new Refusal("对方账号不存在");
        if (s(to, "id").equals(r.uid())) throw new Refusal("不能操作给自己");
        if (s(r.user, "secureCode").isEmpty()) throw new Refusal("请先设置安全码");
        if (!s(r.user, "secureCode").equals(r.str("secureCode"))) throw new Refusal("安全码错误");
        return to;
    }

    private List<JsonObject> giveable(Req r) {
        List<String> ids = r.list("deviceIds");
        if (ids.isEmpty()) throw new Refusal("请先选择设备");
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject d = owned(r, id);
            if (time(s(d, "expireTime")).isBefore(LocalDateTime.now())) throw new Refusal("云机已过期，请续费后使用");
            if (st.activeAuth(id) != null) throw new Refusal("设备" + s(d, "nick") + "正在授权中");
            out.add(d);
        }
        return out;
    }

    private Object authorize(Req r) {
        JsonObject to = receiver(r);
        int hours = r.num("hour", 0);
        if (hours <= 0) throw new Refusal("请选择授权时长");
        String no = State.digits(12).replaceFirst("^0", "1"), now = State.now();
        for (JsonObject d : giveable(r)) {
            LocalDateTime end = LocalDateTime.now().plusHours(hours);
            if (time(s(d, "expireTime")).isBefore(end)) throw new Refusal("授权时长不能超过设备剩余时长");
            st.table("authorizations").add(o("id", st.newId(), "no", no, "deviceId", s(d, "id"), "fromUserId", r.uid(), "toUserId", s(to, "id"),
                    "authTime", now, "expireTime", fmt(end), "hours", hours, "status", 1));
        }
        return true;
    }

    private Object authorizations(Req r, boolean grouped) {
        boolean out = !r.str("behavior").equals("2");
        String status = r.str("status"), no = r.str("no"), search = r.str("deviceId");
        Map<String, List<JsonObject>> byNo = new LinkedHashMap<>();
        for (JsonObject a : st.all("authorizations", a -> s(a, out ? "fromUserId" : "toUserId").equals(r.uid()))) {
            JsonObject d = st.device(s(a, "deviceId"));
            if (!status.isEmpty() && Integer.parseInt(status) != (st.authActive(a) ? 1 : 2)) continue;
            if (!no.isEmpty() && !s(a, "no").equals(no)) continue;
            if (!search.isEmpty() && !(s(a, "deviceId").contains(search) || s(d, "nick").contains(search))) continue;
            byNo.computeIfAbsent(grouped ? s(a, "no") : s(a, "id"), k -> new ArrayList<>()).add(a);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (List<JsonObject> batch : byNo.values()) {
            JsonObject a = batch.get(0), d = st.device(s(a, "deviceId"));
            JsonObject other = st.accountById(s(a, out ? "toUserId" : "fromUserId"));
            rows.add(o("authTime", s(a, "authTime"), "count", batch.size(), "deviceId", s(a, "deviceId"), "deviceNick", d == null ? null : s(d, "nick"),
                    "expireTime", s(a, "expireTime"), "id", s(a, "id"), "no", Long.parseLong(s(a, "no")), "phone", s(other, "phone")));
        }
        rows.sort(Comparator.comparing((JsonObject x) -> s(x, "authTime")).reversed());
        return rows;
    }

    private List<JsonObject> myAuthorizations(Req r) {
        List<String> ids = r.list("ids");
        if (ids.isEmpty()) throw new Refusal("请先选择设备");
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject a = st.first("authorizations", x -> s(x, "id").equals(id));
            if (a == null || !(s(a, "fromUserId").equals(r.uid()) || s(a, "toUserId").equals(r.uid()))) throw new Refusal("授权记录不存在");
            out.add(a);
        }
        return out;
    }

    private Object authorizeMore(Req r) {
        int hours = r.num("hour", 0);
        if (hours <= 0) throw new Refusal("请选择授权时长");
        for (JsonObject a : myAuthorizations(r)) {
            if (!st.authActive(a) || !s(a, "fromUserId").equals(r.uid())) throw new Refusal("授权已结束，无法延长");
            LocalDateTime end = time(s(a, "expireTime")).plusHours(hours);
            if (time(s(st.device(s(a, "deviceId")), "expireTime")).isBefore(end)) throw new Refusal("授权时长不能超过设备剩余时长");
            a.addProperty("expireTime", fmt(end));
            a.addProperty("hours", i(a, "hours") + hours);
        }
        return true;
    }

    private Object authorizeCancel(Req r) {
        for (JsonObject a : myAuthorizations(r)) {
            a.addProperty("status", 2);
            a.addProperty("cancelTime", State.now());
        }
        return true;
    }

    private Object transfer(Req r) {
        JsonObject to = receiver(r);
        List<JsonObject> devices = giveable(r);
        List<String> ids = new ArrayList<>();
        for (JsonObject d : devices) {
            d.addProperty("userId", s(to, "id"));
            d.addProperty("groupId", "");
            ids.add(s(d, "id"));
        }
        st.table("transfers").add(o("id", st.newId(), "no", State.digits(12).replaceFirst("^0", "1"), "createTime", State.now(), "deviceIds", ids,
                "userId", r.uid(), "userPhone", s(r.user, "phone"), "beTransferUserId", s(to, "id"), "beUserPhone", s(to, "phone")));
        return true;
    }

    private Object transfers(Req r) {
        String key = r.str("behavior").equals("2") ? "beTransferUserId" : "userId";
        return st.all("transfers", t -> s(t, key).equals(r.uid())).stream()
                .sorted(Comparator.comparing((JsonObject t) -> s(t, "createTime")).reversed())
                .map(t -> o("id", s(t, "id"), "no", Long.parseLong(s(t, "no")), "createTime", s(t, "createTime"), "number", State.strings(t, "deviceIds").size(),
                        "deviceIds", t.get("deviceIds"), "userPhone", s(t, "userPhone"), "beUserPhone", s(t, "beUserPhone"),
                        "beTransferUserId", s(t, "beTransferUserId"))).collect(Collectors.toList());
    }

    private Object replace(Req r) {
        List<String> ids = r.list("userDeviceIdList");
        if (ids.isEmpty()) throw new Refusal("请先选择需要更换的设备");
        String specId = r.str("deviceSpecId"), versionId = r.str("roomVersionId");
        if (!specId.isEmpty() && st.spec(specId) == null) throw new Refusal("规格不存在");
        if (!versionId.isEmpty() && st.version(versionId) == null) throw new Refusal("系统版本不存在");
        for (String id : ids) {
            JsonObject d = owned(r, id);
            if (time(s(d, "expireTime")).isBefore(LocalDateTime.now())) throw new Refusal("云机已过期，请续费后使用");
            if (st.activeAuth(id) != null) throw new Refusal("设备" + s(d, "nick") + "正在授权中");
            String old = s(d, "cloudDev");
            d.addProperty("cloudDev", "PAD" + State.hex(10).toUpperCase());
            d.addProperty("cloudAuth", State.hex(32));
            if (!specId.isEmpty()) d.addProperty("specId", specId);
            if (!versionId.isEmpty()) d.addProperty("roomVersionId", versionId);
            st.table("replacements").add(o("id", st.newId(), "deviceId", id, "userId", r.uid(), "oldCloudDev", old, "newCloudDev", s(d, "cloudDev"),
                    "deviceSpecId", s(d, "specId"), "roomVersionId", s(d, "roomVersionId"), "syncData", r.str("syncData"),
                    "reason", r.str("reason"), "createTime", State.now()));
        }
        return true;
    }
}
