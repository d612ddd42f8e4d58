// Stand-in for the app's backend: account endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

import static stubserver.StubServer.CODE_ERROR;

/**
 * Registration, password check and changes, phone binding and account deletion over the seed users;
 * the login settings and the newest app version under the seed's "account" key. A code must match
 * the last one sent for that phone and type (1 register, 2 forgotten password, 3 login, 5 bind
 * phone, 10 account deletion); verifyCode records "phone:type" under account.verified, which the
 * forgotten-password reset needs. A version check answers forcedUpdate 2 when the app's version
 * (its channel) is the newest, as the app reads it.
 */
public class AccountRoutes {

    public static void register(StubServer s) {
        s.on("/push/verifi-code/verifiCode", false, r -> {
            checkCode(s, r.str("phone"), r.str("type"), r.str("code"));
            account(s).getAsJsonArray("verified").add(r.str("phone") + ":" + r.str("type"));
            return null;
        });
        s.on("/appLoginApi/registerRequest", false, r -> {
            String phone = r.str("phone");
            checkCode(s, phone, "1", r.str("code"));
            if (s.findUser(phone) != null) {
                throw new StubServer.ApiError(CODE_ERROR, "该手机号已注册");
            }
            JsonArray users = s.seed().getAsJsonArray("users");
            JsonObject user = new JsonObject();
            for (String key : users.get(0).getAsJsonObject().keySet()) {
                user.addProperty(key, "");
            }
            user.addProperty("id", "u" + UUID.randomUUID().toString().substring(0, 8));
            user.addProperty("username", phone);
            user.addProperty("phone", phone);
            user.addProperty("nickName", phone);
            user.addProperty("hasPassword", 0);
            users.add(user);
            s.codes.remove(phone + ":1");
            return null;
        });
        s.on("/appLoginApi/checkPassword", true, r -> {
            if (!r.user.get("password").getAsString().equals(r.password("password"))) {
                throw new StubServer.ApiError(CODE_ERROR, "原密码错误");
            }
            return null;
        });
        s.on("/appLoginApi/forgetPassword", false, r -> {
            JsonObject user = s.findUser(r.str("phone"));
            if (user == null) {
                throw new StubServer.ApiError(CODE_ERROR, "该账号未注册");
            }
            if (!account(s).getAsJsonArray("verified").remove(new JsonPrimitive(r.str("phone") + ":2"))) {
                throw new StubServer.ApiError(CODE_ERROR, "请先验证手机号");
            }
            setPassword(user, r.password("password"));
            return null;
        });
        s.on("/appLoginApi/getLoginSet", false, r -> account(s).get("loginConfig"));
        s.on("/userinfo/appLogin/updatePassword", true, r -> {
            if (!r.user.get("password").getAsString().equals(r.password("oldPassword"))) {
                throw new StubServer.ApiError(CODE_ERROR, "原密码错误");
            }
            setPassword(r.user, r.password("password"));
            return null;
        });
        s.on("/userinfo/appLogin/setPass", true, r -> {
            if (r.user.get("hasPassword").getAsInt() != 0) {
                throw new StubServer.ApiError(CODE_ERROR, "已设置过密码");
            }
            setPassword(r.user, r.password("password"));
            return null;
        });
        s.on("/appLoginApi/bindPhone", true, r -> {
            String phone = r.str("phone");
            checkCode(s, phone, "5", r.str("code"));
            JsonObject owner = s.findUser(phone);
            if (owner != null && owner != r.user) {
                throw new StubServer.ApiError(CODE_ERROR, "该手机号已被其他账号绑定");
            }
            r.user.addProperty("phone", phone);
            s.codes.remove(phone + ":5");
            return null;
        });
        s.on("/appLoginApi/logout", true, r -> {
            if (!r.user.get("id").getAsString().equals(r.query.get("userId"))) {
                throw new StubServer.ApiError(CODE_ERROR, "账号信息不一致");
            }
            String phone = r.user.get("phone").getAsString();
            checkCode(s, phone, "10", r.query.get("code"));
            s.seed().getAsJsonArray("users").remove(r.user);
            s.tokens.values().removeIf(user -> user == r.user);
            s.codes.remove(phone + ":10");
            return null;
        });
        s.on("/userinfo/file/checkAppVersion", false, r -> {
            JsonObject latest = account(s).getAsJsonObject("appVersion").deepCopy();
            if (compareVersions(r.str("channel"), latest.get("appVersion").getAsString()) >= 0) {
                latest.addProperty("forcedUpdate", 2);
            }
            latest.addProperty("downloadUrl", s.baseUrl() + latest.get("downloadUrl").getAsString().substring(1));
            return latest;
        });
    }

    /** Refuses a code that is not the last one sent to this phone for this type. */
    static void checkCode(StubServer s, String phone, String type, String code) {
        if (code == null || !code.equals(s.codes.get(phone + ":" + type))) {
            throw new StubServer.ApiError(CODE_ERROR, "验证码错误");
        }
    }

    private static JsonObject account(StubServer s) {
        return s.seed().getAsJsonObject("account");
    }

    private static void setPassword(JsonObject user, String password) {
        if (password == null) {
            throw new StubServer.ApiError(CODE_ERROR, "密码格式错误");
        }
        user.addProperty("password", password);
        user.addProperty("hasPassword", 1);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
