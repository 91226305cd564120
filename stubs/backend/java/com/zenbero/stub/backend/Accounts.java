// Stand-in for the app's backend server, account area: SMS codes, the five login types, the user
// profile (nick, avatar, passwords, security code, real name, deletion), notices, messages, app config.
package com.zenbero.stub.backend;

import com.google.gson.JsonObject;
import com.zenbero.stub.backend.BackendStub.Req;
import com.zenbero.stub.backend.State.Refusal;

import java.util.List;
import java.util.stream.Collectors;

import static com.zenbero.stub.backend.State.i;
import static com.zenbero.stub.backend.State.o;
import static com.zenbero.stub.backend.State.s;

final class Accounts {
    private final State st;

    Accounts(State st) {
        this.st = st;
    }

    void routes(BackendStub b) {
        b.on("GET", "code/{phone}", false, r -> sms(r, "登录"));
        b.on("POST", "login", false, this::login);
        b.on("GET", "login/user", true, r -> user(r.user));
        b.on("POST", "access/log", true, this::logout);
        b.on("POST", "user/updateNick", true, this::updateNick);
        b.on("POST", "user/updateAvatar", true, this::updateAvatar);
        b.on("GET", "user/pwdCode/{phone}", false, r -> {
            if (st.accountByPhone(r.str("phone")) == null) throw new Refusal("该手机号未注册");
            return sms(r, "修改密码");
        });
        b.on("POST", "user/updatePwd", true, this::updatePwd);
        b.on("POST", "user/forgetPwd", false, this::pwdByCode);
        b.on("POST", "user/updatePwdByCode", false, this::pwdByCode);
        b.on("GET", "user/secureCode/{phone}", true, r -> sms(r, "安全码"));
        b.on("POST", "user/updateSecureCode", true, this::updateSecureCode);
        b.on("POST", "user/addRealNameAuth", true, this::realName);
        b.on("GET", "user/deleteCode", true, r -> {
            // The deletion code is handed back in this reply itself rather than through sendSms,
            // so the client can read it straight away.
            String code = State.digits(4);
            r.user.addProperty("deleteCode", code);
            return code;
        });
        b.on("GET", "user/delete/{code}", true, this::deleteAccount);
        b.on("GET", "notice/query", true, this::notices);
        b.on("GET", "notice/markAsRead", true, this::markNotice);
        b.on("GET", "message/unreadCount", true, r -> messages(r).stream().filter(m -> s(m, "readTime").isEmpty()).count());
        b.on("GET", "message/list", true, r -> messages(r).stream().map(this::message).collect(Collectors.toList()));
        b.on("GET", "message/get/{id}", true, this::readMessage);
        b.on("GET", "config/list", false, r -> st.settings.getAsJsonObject("config"));
    }

    private Object sms(Req r, String purpose) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) throw new Refusal("请输入正确的手机号");
        st.sendSms(phone, purpose);
        return true;
    }

    private Object login(Req r) {
        String type = r.str("loginType");
        JsonObject account;
        switch (type) {
            case "1" -> {
                String phone = r.need("phone", "请输入手机号");
                st.checkSms(phone, r.str("phoneCode"));
                account = st.accountByPhone(phone);
                if (account == null) account = st.createAccount(phone);
                // An SMS login that carries header "m" from an unbound QQ or WeChat login copies
                // that third-party id onto the phone's account. The parked token is removed here,
                // so it binds only once.
                JsonObject third = st.thirdTokens.remove(String.valueOf(r.headers.getFirst("m")));
                if (third != null) account.addProperty(s(third, "kind"), s(third, "value"));
            }
            case "2" -> {
                // Only the presence of simToken is checked. The account is always the one for the
                // oneClickPhone setting, and it is created if it is absent.
                r.need("simToken", "一键登录失败，请使用其他方式登录");
                String phone = st.setting("oneClickPhone");
                account = st.accountByPhone(phone);
                if (account == null) account = st.createAccount(phone);
            }
            case "3", "4" -> {
                String kind = type.equals("3") ? "qqId" : "wxId";
                String value = r.need(type.equals("3") ? "qqToken" : "wxCode", "授权失败，请重试");
                account = st.first("accounts", a -> s(a, kind).equals(value));
                if (account == null) {
                    // Not bound to a phone yet: the app binds it with an SMS login carrying this token as header "m".
                    String third = State.hex(32);
                    st.thirdTokens.put(third, o("kind", kind, "value", value));
                    return o("token", third, "status", 1);
                }
            }
            case "5" -> {
                account = st.accountByPhone(r.need("phone", "请输入手机号"));
                if (account != null && s(account, "password").isEmpty()) throw new Refusal("该账号未设置密码，请使用验证码登录");
                if (account == null || !s(account, "password").equals(r.str("passwd"))) throw new Refusal("账号或密码错误");
            }
            default -> throw new Refusal("不支持的登录方式");
        }
        return o("token", st.issueToken(account), "status", 0);
    }

    private Object logout(Req r) {
        st.tokens.remove(r.headers.getFirst("authorization"));
        return "退出成功";
    }

    static JsonObject user(JsonObject a) {
        return o("avatar", a.get("avatar"), "birthday", a.get("birthday"), "createTime", s(a, "createTime"), "id", s(a, "id"),
                "nick", s(a, "nick"), "passwdBind", s(a, "password").isEmpty() ? 0 : 1, "phone", s(a, "phone"),
                "phoneBind", s(a, "phone").isEmpty() ? 0 : 1, "qqBind", s(a, "qqId").isEmpty() ? 0 : 1, "realFail", a.get("realFail"),
                "realNameAuth", i(a, "realNameAuth"), "secureCodeBind", s(a, "secureCode").isEmpty() ? 0 : 1, "sex", i(a, "sex"),
                "status", 0, "username", s(a, "phone"), "wxBind", s(a, "wxId").isEmpty() ? 0 : 1);
    }

    private Object updateNick(Req r) {
        String nick = r.need("nick", "昵称不能为空");
        if (nick.length() > 16) throw new Refusal("昵称不能超过16个字符");
        r.user.addProperty("nick", nick);
        return true;
    }

    private Object updateAvatar(Req r) {
        if (r.files.isEmpty()) throw new Refusal("请选择头像");
        byte[] data = r.files.values().iterator().next();
        String key = "avatar/" + r.uid() + "/" + State.hex(12) + ".png";
        st.objects.put(key, data);
        r.user.addProperty("avatar", st.root + key);
        return true;
    }

    private static void checkNewPassword(Req r) {
        String pwd = r.need("newPassword", "请输入新密码");
        if (!pwd.equals(r.str("confirmNewPassword"))) throw new Refusal("两次输入的新密码不一致");
        if (pwd.length() < 6 || pwd.length() > 16 || pwd.chars().allMatch(Character::isDigit) || pwd.chars().allMatch(Character::isLetter))
            throw new Refusal("密码必须是8-16位的英文字母、数字、字符组合 (不能是纯数字、纯字母或纯字符)");
    }

    private Object updatePwd(Req r) {
        if (!s(r.user, "password").equals(r.str("password"))) throw new Refusal("原密码错误");
        checkNewPassword(r);
        r.user.addProperty("password", r.str("newPassword"));
        return true;
    }

    private Object pwdByCode(Req r) {
        String phone = r.need("phone", "请输入手机号");
        JsonObject account = st.accountByPhone(phone);
        if (account == null) throw new Refusal("该手机号未注册");
        checkNewPassword(r);
        st.checkSms(phone, r.str("phoneCode"));
        account.addProperty("password", r.str("newPassword"));
        return true;
    }

    private Object updateSecureCode(Req r) {
        String phone = r.str("phone").isEmpty() ? s(r.user, "phone") : r.str("phone");
        if (!phone.equals(s(r.user, "phone"))) throw new Refusal("手机号码不存在");
        String code = r.need("newPassword", "请输入安全码");
        if (!code.equals(r.str("confirmNewPassword"))) throw new Refusal("两次输入的安全码不一致");
        st.checkSms(phone, r.str("phoneCode"));
        r.user.addProperty("secureCode", code);
        return true;
    }

    private Object realName(Req r) {
        String name = r.need("name", "请输入真实姓名"), idCard = r.need("idCard", "请输入身份证号码").toUpperCase();
        if (i(r.user, "realNameAuth") == 1) throw new Refusal("您已完成实名认证");
        if (!validIdCard(idCard) || !name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            r.user.addProperty("realFail", "姓名与身份证号码不匹配");
            throw new Refusal("实名认证失败，姓名与身份证号码不匹配");
        }
        r.user.addProperty("realName", name);
        r.user.addProperty("idCard", idCard);
        r.user.addProperty("realNameAuth", 1);
        r.user.add("realFail", null);
        return true;
    }

    /** The 18-digit resident ID check digit (GB 11643). */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * w[k];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private Object deleteAccount(Req r) {
        String code = s(r.user, "deleteCode");
        if (code.isEmpty() || !code.equals(r.str("code"))) throw new Refusal("注销码错误");
        String id = r.uid();
        st.remove("accounts", a -> s(a, "id").equals(id));
        st.remove("devices", d -> s(d, "userId").equals(id));
        st.tokens.values().removeIf(id::equals);
        return true;
    }

    private Object notices(Req r) {
        return st.all("notices", n -> true).stream().map(n -> {
            JsonObject readBy = n.has("readBy") ? n.getAsJsonObject("readBy") : new JsonObject();
            return o("content", n.get("content"), "imageUrl", n.get("imageUrl"), "isPopup", i(n, "isPopup"), "noticeId", s(n, "noticeId"),
                    "readTime", readBy.get(r.uid()), "title", n.get("title"), "type", i(n, "type"));
        }).collect(Collectors.toList());
    }

    private Object markNotice(Req r) {
        String id = r.str("noticeId");
        JsonObject n = st.first("notices", x -> s(x, "noticeId").equals(id));
        if (n == null) throw new Refusal("公告不存在");
        if (!n.has("readBy")) n.add("readBy", new JsonObject());
        if (!n.getAsJsonObject("readBy").has(r.uid())) n.getAsJsonObject("readBy").addProperty(r.uid(), State.now());
        return "已读";
    }

    private List<JsonObject> messages(Req r) {
        return st.all("messages", m -> s(m, "userId").equals(r.uid()));
    }

    private JsonObject message(JsonObject m) {
        return o("id", s(m, "id"), "title", s(m, "title"), "content", s(m, "content"), "createTime", s(m, "createTime"),
                "readTime", m.get("readTime"), "readStatus", s(m, "readTime").isEmpty() ? 0 : 1);
    }

    private Object readMessage(Req r) {
        JsonObject m = st.first("messages", x -> s(x, "id").equals(r.str("id")) && s(x, "userId").equals(r.uid()));
        if (m == null) throw new Refusal("消息不存在");
        if (s(m, "readTime").isEmpty()) m.addProperty("readTime", State.now());
        return message(m);
    }
}
