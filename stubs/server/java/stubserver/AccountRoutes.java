/*
 * Backend stand-in (see Backend): the current program's account endpoints: areas, regions and
 * schools, the SMS code, registering, resetting the password, the profile (area, school, class),
 * the VIP grade, and the Baidu reverse geocoder (answered by path like every other host).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class AccountRoutes {

    private static final Random RANDOM = new Random();
    /** The program's marker for missing profile data (its class and school checks look for it). */
    private static final String MISSING = "请补充";

    private AccountRoutes() {
    }

    static void install(Backend b) {
        // Provinces -> cities -> districts with their area codes (RegistMiddle.getArea).
        b.route("/region/area", (p, s) -> Backend.ok(s.state.get("areas")));
        // The children of a region (LiveGetRegionMiddle: parent_id, 0 for the provinces) -> LiveAddressBean data.list.
        b.route("/region/list", (p, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("account_regions")) {
                JsonObject r = e.getAsJsonObject();
                if (Routes.str(r, "parent_id").equals(p.get("parent_id"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("district_id", r.get("district_id").getAsInt());
                    item.addProperty("name", Routes.str(r, "name"));
                    list.add(item);
                }
            }
            return Backend.ok(list(list));
        });
        // The schools of a district, by its id (LiveGetSchoolMiddle: district_id) or its area code
        // (GetSchoolMiddle: area_code) -> data.list of {sid, name}.
        b.route("/school/list", (p, s) -> Backend.ok(list(schools(s, p.get("district_id")))));
        b.route("/school/getschoolbycode", (p, s) -> Backend.ok(list(schools(s, p.get("area_code")))));
        // A four-digit SMS code for the phone; register and reset check it.
        b.route("/v3_9/user/sendcode", (p, s) -> {
            String phone = p.get("phone");
            if (Routes.isEmpty(phone)) {
                return Backend.fail("请输入手机号");
            }
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            s.state.getAsJsonObject("account_codes").addProperty(phone, code);
            return Backend.envelope(1, "验证码已发送", null);
        });
        // A new user (RegistThirdActivity), stored where /v3_9/user/login looks users up.
        b.route("/v3_9/user/register", (p, s) -> {
            String phone = p.get("phone");
            if (!codeMatches(s, phone, p.get("checkcode"))) {
                return Backend.fail("验证码错误");
            }
            if (Routes.findUser(s, "username", phone) != null) {
                return Backend.fail("该手机号已注册");
            }
            if (Routes.isEmpty(p.get("password")) || Routes.isEmpty(p.get("name"))) {
                return Backend.fail("信息不完整");
            }
            int role;
            try {
                role = Integer.parseInt(p.get("role"));
            } catch (NumberFormatException e) {
                role = 0;
            }
            if (role != 1 && role != 2) {
                return Backend.fail("请选择身份");
            }
            JsonArray users = s.state.getAsJsonArray("users");
            int uid = 0;
            for (JsonElement e : users) {
                uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
            }
            uid++;
            JsonObject user = new JsonObject();
            user.addProperty("uid", String.valueOf(uid));
            user.addProperty("username", phone);
            user.addProperty("password", p.get("password"));
            user.addProperty("name", p.get("name"));
            user.addProperty("avatar", "");
            user.addProperty("role", role);
            user.addProperty("cid", "");
            user.addProperty("class_name", "");
            JsonObject school = findSchool(s, p.get("school_id"));
            // What registration leaves out carries the program's marker for missing profile data.
            user.addProperty("school", school == null ? MISSING : Routes.str(school, "name"));
            user.addProperty("state", "");
            user.addProperty("phone", phone);
            user.addProperty("live_id", String.valueOf(uid + 1000));
            user.addProperty("trueclass", MISSING);
            user.addProperty("area_code", Routes.isEmpty(p.get("adress_code")) ? MISSING : p.get("adress_code"));
            user.addProperty("area_name", Routes.isEmpty(p.get("adress")) ? MISSING : p.get("adress"));
            user.addProperty("isVip", 0);
            user.add("vip_date", new JsonArray());
            user.addProperty("coins", 0);
            users.add(user);
            s.state.getAsJsonObject("account_codes").remove(phone);
            return Backend.envelope(1, "注册成功", null);
        });
        // A new password for the phone's user (ResetPasswordActivity), after the SMS code.
        b.route("/v3_9/user/resetpassword", (p, s) -> {
            String phone = p.get("phone");
            if (!codeMatches(s, phone, p.get("checkcode"))) {
                return Backend.fail("验证码错误");
            }
            JsonObject user = Routes.findUser(s, "username", phone);
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            if (Routes.isEmpty(p.get("password"))) {
                return Backend.fail("请输入密码");
            }
            user.addProperty("password", p.get("password"));
            s.state.getAsJsonObject("account_codes").remove(phone);
            return Backend.envelope(1, "密码重置成功", null);
        });
        // Area and school of the profile (RegisterSecondActivity type "home").
        b.route("/v3_9/user/updateinfo", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("uid"));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            if (p.get("adress") != null) user.addProperty("area_name", p.get("adress"));
            if (p.get("adress_code") != null) user.addProperty("area_code", p.get("adress_code"));
            JsonObject school = findSchool(s, p.get("school_id"));
            if (school != null) user.addProperty("school", Routes.str(school, "name"));
            return Backend.envelope(1, "修改成功", null);
        });
        // The school (PerfectionInformationActivity -> ModifyUserInfoMiddle.modifySchool).
        b.route("/v3_9/user/changeschool", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("uid"));
            JsonObject school = findSchool(s, p.get("school_id"));
            if (user == null || school == null) {
                return Backend.fail(user == null ? "用户不存在" : "学校不存在");
            }
            user.addProperty("school", Routes.str(school, "name"));
            return Backend.envelope(1, "修改成功", null);
        });
        // The live user's class (PerfectInformationMiddle: live_id, trueClass).
        b.route("/live/user/change", (p, s) -> {
            JsonObject user = Routes.findUser(s, "live_id", p.get("live_id"));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            if (Routes.isEmpty(p.get("trueClass"))) {
                return Backend.fail("请选择班级");
            }
            user.addProperty("trueclass", p.get("trueClass"));
            return Backend.envelope(1, "修改成功", null);
        });
        // The VIP grades to choose from and the user's current one (RelectClassBean).
        b.route("/v3_9_1/vip/getvipclassnew", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("uid"));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nowClass", Routes.str(user, "cid"));
            data.put("changeTip", s.state.get("account_vip_tip").getAsString());
            data.put("classMessage", s.state.getAsJsonArray("account_vip_classes"));
            return Backend.ok(data);
        });
        // Moves the user to another VIP grade (uid, cid).
        b.route("/v3_9_1/user/changevip", (p, s) -> {
            JsonObject user = Routes.findUser(s, "uid", p.get("uid"));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            for (JsonElement e : s.state.getAsJsonArray("account_vip_classes")) {
                JsonObject c = e.getAsJsonObject();
                if (Routes.str(c, "cid").equals(p.get("cid"))) {
                    if (Routes.str(user, "cid").equals(p.get("cid"))) {
                        return Backend.fail("已是当前年段");
                    }
                    user.addProperty("cid", p.get("cid"));
                    user.addProperty("class_name", Routes.str(c, "grade_name"));
                    return Backend.envelope(1, "更换成功", null);
                }
            }
            return Backend.fail("年段不存在");
        });
        // Baidu reverse geocoder (location=lat,lng; callback=renderReverse): the nearest known place,
        // in the JSONP wrapping the callback asks for.
        b.route("/geocoder/v2/", (p, s) -> {
            String[] at = String.valueOf(p.get("location")).split(",");
            JsonObject best = null;
            try {
                double lat = Double.parseDouble(at[0]);
                double lng = Double.parseDouble(at[1]);
                double bestD = Double.MAX_VALUE;
                for (JsonElement e : s.state.getAsJsonArray("account_places")) {
                    JsonObject place = e.getAsJsonObject();
                    double dLat = place.get("lat").getAsDouble() - lat;
                    double dLng = place.get("lng").getAsDouble() - lng;
                    if (dLat * dLat + dLng * dLng < bestD) {
                        bestD = dLat * dLat + dLng * dLng;
                        best = place;
                    }
                }
            } catch (RuntimeException e) {
                best = null;
            }
            JsonObject reply = new JsonObject();
            if (best == null) {
                reply.addProperty("status", 1);
                reply.addProperty("message", "Parameter Invalid");
            } else {
                JsonObject component = new JsonObject();
                for (String k : new String[]{"province", "city", "district", "adcode"}) {
                    component.addProperty(k, Routes.str(best, k));
                }
                JsonObject result = new JsonObject();
                result.addProperty("sematic_description", Routes.str(best, "sematic_description"));
                result.add("addressComponent", component);
                reply.addProperty("status", 0);
                reply.add("result", result);
            }
            String callback = p.get("callback");
            return Routes.isEmpty(callback) ? reply.toString() : callback + "&&" + callback + "(" + reply + ")";
        });
    }

    private static Map<String, Object> list(JsonArray list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    /** The schools whose district (area code) is the given one, as {sid, name}. */
    private static JsonArray schools(Backend s, String areaCode) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("account_schools")) {
            JsonObject school = e.getAsJsonObject();
            if (Routes.str(school, "area_code").equals(areaCode)) {
                JsonObject item = new JsonObject();
                item.addProperty("sid", school.get("sid").getAsInt());
                item.addProperty("name", Routes.str(school, "name"));
                list.add(item);
            }
        }
        return list;
    }

    private static JsonObject findSchool(Backend s, String sid) {
        for (JsonElement e : s.state.getAsJsonArray("account_schools")) {
            if (Routes.str(e.getAsJsonObject(), "sid").equals(sid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean codeMatches(Backend s, String phone, String code) {
        JsonObject codes = s.state.getAsJsonObject("account_codes");
        return phone != null && code != null && codes.has(phone) && code.equals(codes.get(phone).getAsString());
    }
}
