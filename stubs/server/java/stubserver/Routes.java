/*
 * The backend stand-in's endpoints (see Backend): the start and login paths here, the others through each area's *Routes class.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the backend's routes by running each area's installer, then adding handlers for the
 * start-page ad, password login, live login and homework list; each handler reads the shared JSON
 * state held on the Backend and answers through Backend.ok or Backend.fail. Users are found by
 * scanning the users array for a string field match, and a missing or JSON-null field reads as an
 * empty string.
 */
final class Routes {

    private Routes() {
    }

    static void install(Backend b) {
        AccountRoutes.install(b);
        LegacyRoutes.install(b);
        PracticeRoutes.install(b);
        LiveRoutes.install(b);
        ShopRoutes.install(b);
        ExamRoutes.install(b);
        ContestRoutes.install(b);
        // Start page ad (StartPageMiddle.getHtmlAdv -> StartPageBean).
        b.route("/v3_9/adv/startpage", (p, s) -> Backend.ok(s.state.get("startpage")));
        // Password login (LoginActivity -> LoginBean): checks the stored password.
        b.route("/v3_9/user/login", (p, s) -> {
            String username = p.get("username");
            String password = p.get("password");
            if (isEmpty(username) || isEmpty(password)) {
                return Backend.fail("用户名或密码不能为空");
            }
            JsonObject user = findUser(s, "username", username);
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            if (!password.equals(str(user, "password"))) {
                return Backend.fail("密码错误");
            }
            return Backend.ok(loginData(user));
        });
        // Live login of a stored session (LiveLoginMiddle -> LiveLoginBean): the user's VIP state.
        b.route("/v3_9/user/livelogin", (p, s) -> {
            JsonObject user = findUser(s, "uid", p.get("uid"));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            return Backend.ok(liveLoginData(user));
        });
        // The student's homework (StudentWorkFragment -> HomeWorkBean: data.list).
        b.route("/v3_9_1/job/list", (p, s) -> {
            JsonArray list = new JsonArray();
            String uid = p.get("uid");
            for (JsonElement e : s.state.getAsJsonArray("jobs")) {
                JsonObject job = e.getAsJsonObject();
                if (uid != null && uid.equals(str(job, "uid"))) {
                    JsonObject item = job.deepCopy();
                    item.remove("uid");
                    list.add(item);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return Backend.ok(data);
        });
    }

    static JsonObject findUser(Backend s, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : s.state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (value.equals(str(u, key))) {
                return u;
            }
        }
        return null;
    }

    /** LoginBean.DataEntity: the user as the app stores it. */
    static Map<String, Object> loginData(JsonObject u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", str(u, "uid"));
        m.put("name", str(u, "name"));
        m.put("avatar", str(u, "avatar"));
        m.put("role", u.get("role").getAsInt());
        m.put("cid", str(u, "cid"));
        m.put("class_name", str(u, "class_name"));
        m.put("school", str(u, "school"));
        m.put("state", str(u, "state"));
        m.put("is_first_login", false);
        return m;
    }

    /** LiveLoginBean.data: one entry with the user, the VIP periods and the VIP flag. */
    static List<Object> liveLoginData(JsonObject u) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", str(u, "uid"));
        user.put("role", String.valueOf(u.get("role").getAsInt()));
        user.put("name", str(u, "name"));
        user.put("school", str(u, "school"));
        user.put("phone", str(u, "phone"));
        user.put("live_id", str(u, "live_id"));
        user.put("trueclass", str(u, "trueclass"));
        user.put("area_code", str(u, "area_code"));
        user.put("area_name", str(u, "area_name"));
        List<Object> users = new ArrayList<>();
        users.add(user);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("user", users);
        JsonArray vipDate = u.has("vip_date") ? u.getAsJsonArray("vip_date") : new JsonArray();
        entry.put("vip_date", vipDate);
        entry.put("isCanBuy", true);
        entry.put("isVip", u.has("isVip") ? u.get("isVip").getAsInt() : 0);
        List<Object> data = new ArrayList<>();
        data.add(entry);
        return data;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
