// Stand-in for the app's backend server, shop area: the spec tree and price menus, system versions,
// orders (buy, renew, upgrade; created unpaid, paid only through BackendStub.markOrderPaid), the
// payment commit for Alipay / WeChat Pay, activation codes and upgrade prices.
package com.zenbero.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenbero.stub.backend.BackendStub.Req;
import com.zenbero.stub.backend.State.Refusal;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.zenbero.stub.backend.State.d;
import static com.zenbero.stub.backend.State.i;
import static com.zenbero.stub.backend.State.o;
import static com.zenbero.stub.backend.State.s;
import static com.zenbero.stub.backend.State.time;

final class Shop {
    static final int UNPAID = 5, PAID = 1, CANCELLED = 2;
    static final int BUY = 0, RENEW = 1, UPGRADE = 7;
    private final State st;

    Shop(State st) {
        this.st = st;
    }

    void routes(BackendStub b) {
        b.on("GET", "device/spec/tree", false, r -> tree(st, sp -> true, false, null));
        b.on("GET", "device/menu/list/{androidGoodsId}", false, r -> menus(m -> !m.get("trial").getAsBoolean() && s(m, "specId").equals(r.str("androidGoodsId"))));
        b.on("GET", "device/menu/renew/list/{deviceSpecId}", false, r -> menus(m -> !m.get("trial").getAsBoolean() && s(m, "specId").equals(r.str("deviceSpecId"))));
        // A tree, as its path says and the new-user page reads it: one group per spec ("name"), its trial packages as "children".
        b.on("GET", "device/menu/trial/tree", false, r -> menus(m -> m.get("trial").getAsBoolean()).stream()
                .collect(Collectors.groupingBy(m -> s(m, "specId"), java.util.LinkedHashMap::new, Collectors.toList())).entrySet().stream()
                .map(e -> { JsonObject g = o("name", s(st.spec(e.getKey()), "deviceSpecName")); JsonArray c = new JsonArray(); e.getValue().forEach(c::add); g.add("children", c); return g; })
                .collect(Collectors.toList()));
        b.on("GET", "room/version/list", false, r -> st.all("roomVersions", v -> true).stream().map(Shop::version).collect(Collectors.toList()));
        b.on("GET", "room/version/queryBySpecId", false, r -> st.all("roomVersions", v -> State.strings(v, "specIds").contains(r.str("specId")))
                .stream().map(Shop::version).collect(Collectors.toList()));
        b.on("POST", "order/create", true, this::create);
        b.on("POST", "order/renew/create", true, this::renew);
        b.on("POST", "order/create/upgrade", true, this::upgrade);
        b.on("POST", "upgrade/price/getPrice", true, this::upgradePrices);
        b.on("POST", "order/page", true, this::page);
        b.on("GET", "order/detail/{orderId}", true, r -> view(order(r, r.str("orderId"))));
        b.on("GET", "order/pay/status/{orderId}", true, r -> i(order(r, r.str("orderId")), "status"));
        b.on("GET", "order/cancel/{id}", true, this::cancel);
        b.on("POST", "order/commit", true, this::commit);
        b.on("POST", "coupon/code/use", true, r -> redeem(r, r.num("useMode", 1)));
        b.on("POST", "coupon/code/use/renewal", true, r -> redeem(r, 2));
        b.on("POST", "coupon/code/log", true, r -> State.page(st.all("coupons", c -> s(c, "userId").equals(r.uid())).stream()
                .sorted(Comparator.comparing((JsonObject c) -> s(c, "redeemTime")).reversed()).map(Shop::coupon).collect(Collectors.toList()),
                r.num("pageNum", 1), r.num("pageSize", 10)));
    }

    // ---- catalogue ----

    /** Spec groups {vipId, vipLevel, vipName, children}; with perVersion one child per spec and system version. */
    static List<JsonObject> tree(State st, Predicate<JsonObject> filter, boolean perVersion, Function<JsonObject, Integer> unPrice) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject sp : st.all("specs", filter)) {
            JsonObject g = groups.computeIfAbsent(s(sp, "vipId"), k -> o("vipId", k, "vipLevel", s(sp, "vipLevel"), "vipName", s(sp, "vipName"), "children", new JsonArray()));
            List<JsonObject> versions = perVersion ? st.all("roomVersions", v -> State.strings(v, "specIds").contains(s(sp, "deviceSpecId")))
                    : Collections.singletonList(st.version(s(sp, "roomVersionId")));
            for (JsonObject v : versions) {
                g.getAsJsonArray("children").add(o("cpu", s(sp, "cpu"), "deviceSpecId", s(sp, "deviceSpecId"), "deviceSpecName", s(sp, "deviceSpecName"),
                        "kernel", s(sp, "kernel"), "level", s(sp, "level"), "ram", d(sp, "ram"), "rom", d(sp, "rom"), "vipLevel", s(sp, "vipLevel"),
                        "vipName", s(sp, "vipName"), "roomVersion", s(v, "roomVersion"), "name", s(sp, "deviceSpecName"),
                        "unPrice", unPrice == null ? 0 : unPrice.apply(sp), "roomName", v == null ? null : s(v, "roomName"),
                        "roomVersionId", v == null ? "0" : s(v, "id")));
            }
        }
        return new ArrayList<>(groups.values());
    }

    private List<JsonObject> menus(Predicate<JsonObject> filter) {
        return st.all("menus", filter).stream().map(m -> {
            JsonObject sp = st.spec(s(m, "specId"));
            JsonObject out = State.pick(m, "background", "classify", "discount", "discountPrice", "duration", "icon", "id", "name", "price",
                    "quota", "remark", "specId", "typeTag", "classification", "updateTime");
            out.addProperty("specVipType", s(sp, "vipName"));
            out.addProperty("specVipTypeId", s(sp, "vipId"));
            return out;
        }).collect(Collectors.toList());
    }

    private static JsonObject version(JsonObject v) {
        return o("id", s(v, "id"), "roomVersion", s(v, "roomVersion"), "roomName", s(v, "roomName"), "activateCodeEnabled", v.get("activateCodeEnabled"));
    }

    private JsonObject menu(Req r) {
        String id = r.need("deviceMenuId", "请选择套餐");
        JsonObject m = st.first("menus", x -> s(x, "id").equals(id));
        if (m == null) throw new Refusal("套餐不存在");
        return m;
    }

    private List<JsonObject> ownDevices(Req r, List<String> ids) {
        if (ids.isEmpty()) throw new Refusal("请先选择设备");
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject dev = st.device(id);
            if (dev == null || !s(dev, "userId").equals(r.uid())) throw new Refusal("设备不存在");
            out.add(dev);
        }
        return out;
    }

    // ---- orders ----

    private JsonObject newOrder(Req r, int type, String name, double amount, int count, String specId, String menuId, List<String> deviceIds) {
        String versionId = r.str("roomVersionId");
        if (!versionId.isEmpty() && st.version(versionId) == null) throw new Refusal("系统版本不存在");
        JsonObject order = o("id", st.newId(), "orderNo", "NO" + System.currentTimeMillis() + State.digits(4), "userId", r.uid(), "orderType", type,
                "orderName", name, "amount", Math.round(amount * 100) / 100.0, "count", count, "deviceSpecId", specId, "deviceMenuId", menuId,
                "roomVersionId", versionId, "deviceIds", deviceIds, "cloudDevList", null, "status", UNPAID, "createTime", State.now(), "payTime", null);
        st.table("orders").add(order);
        return view(order);
    }

    private Object create(Req r) {
        JsonObject m = menu(r);
        int quantity = r.num("quantity", 1);
        if (quantity < 1) throw new Refusal("请选择购买数量");
        if (m.get("trial").getAsBoolean() && (quantity > 1 || st.first("orders", x -> s(x, "userId").equals(r.uid())
                && s(x, "deviceMenuId").equals(s(m, "id")) && i(x, "status") != CANCELLED) != null)) throw new Refusal("新人体验套餐限购一台");
        return newOrder(r, BUY, s(m, "name"), d(m, "discountPrice") * quantity, quantity, s(m, "specId"), s(m, "id"), List.of());
    }

    private Object renew(Req r) {
        JsonObject m = menu(r);
        List<JsonObject> devices = ownDevices(r, r.list("deviceUserId"));
        for (JsonObject dev : devices) if (!s(dev, "specId").equals(s(m, "specId"))) throw new Refusal("续费套餐与设备规格不符");
        return newOrder(r, RENEW, "续费-" + s(m, "name"), d(m, "discountPrice") * devices.size(), devices.size(), s(m, "specId"), s(m, "id"),
                devices.stream().map(x -> s(x, "id")).collect(Collectors.toList()));
    }

    /** Price per day for going from one spec to a higher one. */
    private static int dayPrice(JsonObject from, JsonObject to) {
        return Math.max(0, i(to, "dayPrice") - i(from, "dayPrice"));
    }

    private static long daysLeft(JsonObject device) {
        long hours = Duration.between(LocalDateTime.now(), time(s(device, "expireTime"))).toHours();
        return Math.max(1, (hours + 23) / 24);
    }

    private Object upgrade(Req r) {
        JsonObject to = st.spec(r.need("deviceSpecId", "请选择升级规格"));
        if (to == null) throw new Refusal("规格不存在");
        List<JsonObject> devices = ownDevices(r, r.list("deviceUserIdList"));
        double amount = 0;
        for (JsonObject dev : devices) {
            JsonObject from = st.spec(s(dev, "specId"));
            if (i(to, "level") <= i(from, "level")) throw new Refusal("只能升级到更高规格");
            if (time(s(dev, "expireTime")).isBefore(LocalDateTime.now())) throw new Refusal("云机已过期，请续费后使用");
            amount += dayPrice(from, to) * daysLeft(dev);
        }
        return newOrder(r, UPGRADE, "升级-" + s(to, "deviceSpecName"), amount, devices.size(), s(to, "deviceSpecId"), "",
                devices.stream().map(x -> s(x, "id")).collect(Collectors.toList()));
    }

    private Object upgradePrices(Req r) {
        List<JsonObject> devices = ownDevices(r, r.list("deviceUserIdList"));
        int top = devices.stream().mapToInt(x -> i(st.spec(s(x, "specId")), "level")).max().orElse(0);
        return tree(st, sp -> i(sp, "level") > top, false,
                to -> devices.stream().mapToInt(x -> dayPrice(st.spec(s(x, "specId")), to)).max().orElse(0));
    }

    private JsonObject order(Req r, String id) {
        JsonObject order = st.first("orders", x -> s(x, "id").equals(id) && s(x, "userId").equals(r.uid()));
        if (order == null) throw new Refusal("订单不存在");
        return order;
    }

    private JsonObject view(JsonObject order) {
        String versionId = s(order, "roomVersionId");
        JsonObject v = st.version(versionId.isEmpty() ? s(st.spec(s(order, "deviceSpecId")), "roomVersionId") : versionId);
        JsonObject out = State.pick(order, "amount", "cloudDevList", "count", "createTime", "deviceSpecId", "id", "orderName", "orderNo", "status", "userId", "payTime");
        // The order list reads the system as the version's code (1 Android 8, 2 Android 10, 3 Android 13).
        out.addProperty("systemd", s(v, "systemd"));
        return out;
    }

    private Object page(Req r) {
        String type = r.str("orderType");
        List<JsonObject> rows = st.all("orders", x -> s(x, "userId").equals(r.uid()) && (type.isEmpty() || s(x, "orderType").equals(type)))
                .stream().sorted(Comparator.comparing((JsonObject x) -> Long.parseLong(s(x, "id"))).reversed()).map(this::view)
                .peek(x -> x.addProperty("count", s(x, "count"))).collect(Collectors.toList()); // the list shows the count as text
        return State.page(rows, r.num("pageNum", 1), r.num("pageSize", 10));
    }

    private Object cancel(Req r) {
        JsonObject order = order(r, r.str("id"));
        if (i(order, "status") != UNPAID) throw new Refusal("订单状态不允许取消");
        order.addProperty("status", CANCELLED);
        return "取消成功";
    }

    private Object commit(Req r) {
        JsonObject order = order(r, r.need("orderId", "订单不存在"));
        if (i(order, "status") == PAID) throw new Refusal("订单已支付");
        if (i(order, "status") != UNPAID) throw new Refusal("订单已取消");
        int channel = r.num("paymentChannel", 0);
        order.addProperty("paymentChannel", channel);
        String amount = String.format("%.2f", d(order, "amount"));
        // The sign values are random hex, not signatures over the parameters, so the Alipay and
        // WeChat Pay SDKs cannot complete a real payment with them. The order stays unpaid until
        // markPaid is called.
        if (channel == 0) {
            return o("orderInfo", "app_id=" + st.setting("alipayAppId") + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + s(order, "orderNo")
                    + "&total_amount=" + amount + "&subject=" + s(order, "orderName") + "&sign=" + State.hex(64));
        }
        return o("appId", st.setting("wxAppId"), "partnerId", st.setting("wxPartnerId"), "prepayId", "wx" + State.hex(30),
                "nonceStr", State.hex(32), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", State.hex(32).toUpperCase(),
                "packageValue", "Sign=WXPay");
    }

    /** Paid: the phones are delivered (new ones made, renewed, or moved to the new spec). */
    static boolean markPaid(State st, String id) {
        JsonObject order = st.first("orders", x -> s(x, "id").equals(id));
        if (order == null || i(order, "status") != UNPAID) return false;
        order.addProperty("status", PAID);
        order.addProperty("payTime", State.now());
        JsonObject m = st.first("menus", x -> s(x, "id").equals(s(order, "deviceMenuId")));
        List<String> codes = new ArrayList<>();
        switch (i(order, "orderType")) {
            case BUY -> {
                for (int k = 0; k < i(order, "count"); k++) {
                    JsonObject dev = st.newDevice(s(order, "userId"), s(order, "deviceSpecId"), s(order, "roomVersionId"), (long) d(m, "duration"));
                    if (m.get("trial").getAsBoolean()) dev.addProperty("trial", true);
                    codes.add(s(dev, "cloudDev"));
                }
            }
            case RENEW -> State.strings(order, "deviceIds").forEach(dev -> st.extend(st.device(dev), (long) d(m, "duration")));
            default -> State.strings(order, "deviceIds").forEach(dev -> {
                st.device(dev).addProperty("specId", s(order, "deviceSpecId"));
                if (!s(order, "roomVersionId").isEmpty()) st.device(dev).addProperty("roomVersionId", s(order, "roomVersionId"));
            });
        }
        if (codes.isEmpty()) State.strings(order, "deviceIds").forEach(dev -> codes.add(s(st.device(dev), "cloudDev")));
        order.add("cloudDevList", State.json(codes));
        System.out.println("[backend] order " + s(order, "orderNo") + " paid");
        return true;
    }

    // ---- activation codes ----

    private static JsonObject coupon(JsonObject c) {
        return o("batch", s(c, "batch"), "cloudDev", s(c, "cloudDev"), "code", s(c, "code"), "codeCreatedTime", s(c, "codeCreatedTime"),
                "couponId", s(c, "couponId"), "id", s(c, "id"), "redeemTime", s(c, "redeemTime"), "userId", s(c, "userId"),
                "useMode", c.get("useMode"), "deviceUserId", c.get("deviceUserId"));
    }

    private Object redeem(Req r, int mode) {
        List<String> codes = r.list("couponCodeList");
        if (codes.isEmpty()) throw new Refusal("请输入激活码");
        List<JsonObject> coupons = new ArrayList<>();
        for (String code : codes) {
            JsonObject c = st.first("coupons", x -> s(x, "code").equalsIgnoreCase(code));
            if (c == null) throw new Refusal("激活码不存在：" + code);
            if (!s(c, "userId").isEmpty() || coupons.contains(c)) throw new Refusal("激活码已被使用：" + code);
            coupons.add(c);
        }
        List<JsonObject> devices = mode == 2 ? ownDevices(r, r.list("cloudDevList")) : List.of();
        if (mode == 2 && devices.size() != coupons.size()) throw new Refusal("激活码数量与设备数量不一致");
        for (int k = 0; k < devices.size(); k++) {
            if (!s(devices.get(k), "specId").equals(s(coupons.get(k), "specId"))) throw new Refusal("激活码与设备规格不符：" + s(coupons.get(k), "code"));
        }
        String versionId = r.str("roomVersionId");
        if (!versionId.isEmpty() && st.version(versionId) == null) throw new Refusal("系统版本不存在");
        for (int k = 0; k < coupons.size(); k++) {
            JsonObject c = coupons.get(k);
            JsonObject dev = mode == 2 ? devices.get(k) : st.newDevice(r.uid(), s(c, "specId"), versionId, (long) d(c, "duration"));
            if (mode == 2) st.extend(dev, (long) d(c, "duration"));
            c.addProperty("userId", r.uid());
            c.addProperty("redeemTime", State.now());
            c.addProperty("useMode", mode);
            c.addProperty("cloudDev", s(dev, "cloudDev"));
            c.addProperty("deviceUserId", s(dev, "id"));
        }
        return o("id", s(coupons.get(0), "deviceUserId"));
    }
}
