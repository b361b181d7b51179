/*
 * The backend stand-in's endpoints of the legacy program (com.dorbevo, NewApp/<Action>): the start, account and
 * profile jobs. Its state is the "legacy" object of legacy.json (users with their passwords and roles, classes,
 * the shared grade/textbook lists and book contents, system messages) plus what the endpoints store there: the
 * SMS codes issued, the sessions (sue = the user's uid, sup = a token handed out at login), feedback, avatar uploads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class LegacyRoutes {

    private static final String P = "/NewApp/";
    private static final Random RANDOM = new Random();

    private LegacyRoutes() {
    }

    static void install(Backend b) {
        b.route(P + "Login", LegacyRoutes::login);
        b.route(P + "SendCheckCode", (p, be) -> sendCode(p, be, "checkCodes", false));
        b.route(P + "Reg", LegacyRoutes::reg);
        b.route(P + "ChooseRole", LegacyRoutes::chooseRole);
        b.route(P + "SendResetCode", (p, be) -> sendCode(p, be, "resetCodes", true));
        b.route(P + "ResetPassword", LegacyRoutes::resetPassword);
        b.route(P + "GetCommonList", LegacyRoutes::commonList);
        b.route(P + "GetBookContent", LegacyRoutes::bookContent);
        b.route(P + "SetSex", LegacyRoutes::setSex);
        b.route(P + "ChangePassword", LegacyRoutes::changePassword);
        b.route(P + "Feedback", LegacyRoutes::feedback);
        b.route(P + "GetSystemMsg", LegacyRoutes::systemMsg);
        b.route(P + "UploadAvatar", LegacyRoutes::uploadAvatar);
    }

    /** The legacy program's part of the state. */
    static JsonObject state(Backend b) {
        return b.state.getAsJsonObject("legacy");
    }

    static JsonObject userByPhone(Backend b, String phone) {
        for (JsonElement e : state(b).getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject userById(Backend b, String uid) {
        for (JsonElement e : state(b).getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user whose session the sue/sup fields name, or null. */
    static JsonObject session(Backend b, Map<String, String> p) {
        String sup = p.get("sup");
        JsonElement uid = sup == null ? null : state(b).getAsJsonObject("sessions").get(sup);
        if (uid == null || !uid.getAsString().equals(p.get("sue"))) return null;
        return userById(b, uid.getAsString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Object login(Map<String, String> p, Backend b) {
        JsonObject u = userByPhone(b, String.valueOf(p.get("phone")));
        if (u == null) return Backend.fail("用户不存在");
        if (!str(u, "password").equals(p.get("password"))) return Backend.fail("密码错误");
        String uid = str(u, "uid");
        String sup = UUID.randomUUID().toString().replace("-", "");
        state(b).getAsJsonObject("sessions").addProperty(sup, uid);
        JsonObject userInfo = new JsonObject();
        for (String k : new String[]{"uid", "name", "avatar", "role", "phone", "sex", "bindCode"}) {
            userInfo.addProperty(k, str(u, k));
        }
        JsonObject secret = new JsonObject();
        secret.addProperty("sue", uid);
        secret.addProperty("sup", sup);
        JsonArray classes = new JsonArray();
        JsonObject waiting = null;
        for (JsonElement e : state(b).getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            boolean member = uid.equals(str(c, "teacher")) || contains(c.getAsJsonArray("students"), uid);
            if (member) classes.add(classInfo(c));
            if (contains(c.getAsJsonArray("applicants"), uid)) waiting = classInfo(c);
        }
        JsonObject data = new JsonObject();
        data.add("userInfo", userInfo);
        data.add("secret", secret);
        data.add("classes", classes);
        data.add("watting", waiting);
        return Backend.envelope(1, "登录成功", data);
    }

    private static JsonObject classInfo(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"cid", "name", "grade", "school", "district", "bookId", "bookName"}) {
            o.addProperty(k, str(c, k));
        }
        return o;
    }

    private static boolean contains(JsonArray a, String value) {
        if (a == null) return false;
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** Issues a 4-digit code to a phone (kept under `codes`: what the SMS would carry). */
    private static Object sendCode(Map<String, String> p, Backend b, String codes, boolean mustExist) {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1[0-9]{10}")) return Backend.fail("手机号码格式不正确");
        boolean exists = userByPhone(b, phone) != null;
        if (mustExist && !exists) return Backend.fail("该手机号未注册");
        if (!mustExist && exists) return Backend.fail("该手机号已注册");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        state(b).getAsJsonObject(codes).addProperty(phone, code);
        return Backend.envelope(1, "验证码已发送", null);
    }

    /** True when the code is the one issued to the phone; the code is used up. */
    private static boolean takeCode(Backend b, String codes, String phone, String code) {
        JsonObject issued = state(b).getAsJsonObject(codes);
        JsonElement e = phone == null ? null : issued.get(phone);
        if (e == null || !e.getAsString().equals(code)) return false;
        issued.remove(phone);
        return true;
    }

    private static Object reg(Map<String, String> p, Backend b) {
        String phone = p.get("phone");
        String password = p.get("password");
        if (phone != null && userByPhone(b, phone) != null) return Backend.fail("该手机号已注册");
        if (password == null || password.length() < 6) return Backend.fail("密码长度必须不小于6位");
        if (!takeCode(b, "checkCodes", phone, p.get("checkcode"))) return Backend.fail("验证码错误");
        JsonArray users = state(b).getAsJsonArray("users");
        int max = 0;
        for (JsonElement e : users) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "uid")));
        JsonObject u = new JsonObject();
        u.addProperty("uid", String.valueOf(max + 1));
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("name", "");
        u.addProperty("role", "0");
        u.addProperty("sex", "");
        u.addProperty("avatar", "");
        u.addProperty("bindCode", "");
        users.add(u);
        return Backend.envelope(1, "注册成功", null);
    }

    private static Object chooseRole(Map<String, String> p, Backend b) {
        JsonObject u = userByPhone(b, String.valueOf(p.get("phone")));
        if (u == null) return Backend.fail("用户不存在");
        String role = p.get("role");
        if (!"1".equals(role) && !"2".equals(role)) return Backend.fail("请选择角色");
        String name = p.get("name");
        if (name == null || name.trim().isEmpty()) return Backend.fail("请输入真实姓名");
        u.addProperty("role", role);
        u.addProperty("name", name.trim());
        return Backend.envelope(1, "成功", null);
    }

    private static Object resetPassword(Map<String, String> p, Backend b) {
        JsonObject u = userByPhone(b, String.valueOf(p.get("phone")));
        if (u == null) return Backend.fail("该手机号未注册");
        String password = p.get("password");
        if (password == null || password.length() < 6) return Backend.fail("密码长度必须不小于6位");
        if (!takeCode(b, "resetCodes", p.get("phone"), p.get("checkcode"))) return Backend.fail("验证码错误");
        u.addProperty("password", password);
        return Backend.envelope(1, "密码重置成功", null);
    }

    private static Object commonList(Map<String, String> p, Backend b) {
        JsonObject data = new JsonObject();
        for (String k : new String[]{"gradeList", "classList", "versionList", "bookList"}) {
            data.add(k, state(b).get(k));
        }
        return Backend.ok(data);
    }

    private static Object bookContent(Map<String, String> p, Backend b) {
        String bookId = p.get("bookid");
        JsonElement content = bookId == null ? null : state(b).getAsJsonObject("bookContents").get(bookId);
        if (content == null) return Backend.fail("没有该教材");
        return Backend.ok(content);
    }

    private static Object setSex(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        if (u == null) return Backend.fail("请重新登录");
        String sex = p.get("sex");
        if (!"1".equals(sex) && !"0".equals(sex)) return Backend.fail("性别有误");
        u.addProperty("sex", "1".equals(sex) ? "男" : "女");
        return Backend.envelope(1, "修改成功", null);
    }

    private static Object changePassword(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        if (u == null) return Backend.fail("请重新登录");
        if (!str(u, "password").equals(p.get("oldpassword"))) return Backend.fail("原密码错误");
        String password = p.get("newpassword");
        if (password == null || password.length() < 6) return Backend.fail("密码长度必须不小于6位");
        u.addProperty("password", password);
        return Backend.envelope(1, "密码修改成功", null);
    }

    /** Stored with the sender's uid ("" when no one is logged in, as in trial mode). */
    private static Object feedback(Map<String, String> p, Backend b) {
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) return Backend.fail("内容不能为空");
        JsonObject u = session(b, p);
        JsonObject f = new JsonObject();
        f.addProperty("uid", u == null ? "" : str(u, "uid"));
        f.addProperty("content", content);
        state(b).getAsJsonArray("feedback").add(f);
        return Backend.envelope(1, "提交成功", null);
    }

    /** The messages to everyone ("to" empty) and to the user. */
    private static Object systemMsg(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        if (u == null) return Backend.fail("请重新登录");
        JsonArray list = new JsonArray();
        for (JsonElement e : state(b).getAsJsonArray("systemMsgs")) {
            String to = str(e.getAsJsonObject(), "to");
            if (to.isEmpty() || to.equals(str(u, "uid"))) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.remove("to");
                list.add(m);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Backend.ok(data);
    }

    /**
     * The upload is multipart/form-data, which Backend's form parser does not read: the fields (sue, sup, the file)
     * are not seen here, so the upload is stored as a marker (what fields did arrive) and accepted.
     */
    private static Object uploadAvatar(Map<String, String> p, Backend b) {
        JsonObject user = session(b, p);
        if (user == null || p.get("avatar") == null || "0".equals(p.get("#size:avatar"))) {
            return Backend.fail("上传失败");
        }
        String url = "http://api.service.example/avatar/" + user.get("uid").getAsString() + "/" + p.get("avatar");
        user.addProperty("avatar", url);
        JsonObject marker = new JsonObject();
        marker.addProperty("uid", user.get("uid").getAsString());
        marker.addProperty("bytes", p.get("#size:avatar"));
        state(b).getAsJsonArray("avatarUploads").add(marker);
        return Backend.envelope(1, "上传成功", null);
    }
}
