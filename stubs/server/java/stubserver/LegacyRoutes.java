/*
 * The backend stand-in's endpoints of the legacy program (com.dorbevo, NewApp/<Action>): the start, account and
 * profile jobs. Its state is the "legacy" object of legacy.json (users with their passwords and roles, classes,
 * the shared grade/textbook lists and book contents, system messages) plus what the endpoints store there: the
 * SMS codes issued, the sessions (sue = the user's uid, sup = a token handed out at login), feedback, avatar uploads.
 * Class management and homework: districts and their schools, classes (teacher, students, applicants), the sentences
 * of each quiz, the jobs a teacher publishes and each student's copy of a job (skid: the passes submitted, the score,
 * whether the teacher has read it).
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
        b.route(P + "GetDistricts", LegacyRoutes::districts);
        b.route(P + "GetSchools", LegacyRoutes::schools);
        b.route(P + "CreateClass", LegacyRoutes::createClass);
        b.route(P + "GetApplyStudents", (p, be) -> members(p, be, "applicants"));
        b.route(P + "GetClassStudents", (p, be) -> members(p, be, "students"));
        b.route(P + "CheckStudent", LegacyRoutes::checkStudent);
        b.route(P + "ExitClass", LegacyRoutes::exitClass);
        b.route(P + "GetClassInfo", LegacyRoutes::getClassInfo);
        b.route(P + "JoinClass", LegacyRoutes::joinClass);
        b.route(P + "CreateJobs", LegacyRoutes::createJobs);
        b.route(P + "GetMonthWorks", LegacyRoutes::monthWorks);
        b.route(P + "GetJobDetail", LegacyRoutes::jobDetail);
        b.route(P + "ReadStudentJob", LegacyRoutes::readStudentJob);
        b.route(P + "GetStudentJob", LegacyRoutes::studentJob);
        b.route(P + "GetDoingJobs", LegacyRoutes::doingJobs);
        b.route(P + "GetFinishedJobs", LegacyRoutes::finishedJobs);
        b.route(P + "GetQuizQuestions", LegacyRoutes::quizQuestions);
        b.route(P + "SubmitJob", LegacyRoutes::submitJob);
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

    static String str(JsonObject o, String key) {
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

    static JsonObject classInfo(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"cid", "name", "grade", "school", "district", "bookId", "bookName"}) {
            o.addProperty(k, str(c, k));
        }
        return o;
    }

    static boolean contains(JsonArray a, String value) {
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
     * The upload is multipart/form-data, whose fields Backend reads (sue, sup, and the file's name and "#size:avatar"):
     * the user's avatar becomes a URL with that file name, the upload is recorded with its size in bytes, and the
     * answer carries the URL.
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
        JsonObject data = new JsonObject();
        data.addProperty("avatar", url);
        return Backend.envelope(1, "上传成功", data);
    }

    // ---- class management ----

    private static JsonObject byKey(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject classById(Backend b, String cid) {
        return cid == null ? null : byKey(state(b).getAsJsonArray("classes"), "cid", cid);
    }

    /** The class when the session's user is its teacher, else null. */
    private static JsonObject ownClass(Backend b, JsonObject teacher, String cid) {
        JsonObject c = classById(b, cid);
        return c != null && teacher != null && str(c, "teacher").equals(str(teacher, "uid")) ? c : null;
    }

    private static int nextId(JsonArray a, String key, int first) {
        int max = first - 1;
        for (JsonElement e : a) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), key).replaceAll("\\D", "")));
        return max + 1;
    }

    private static Object districts(Map<String, String> p, Backend b) {
        String parent = p.get("parentid") == null ? "0" : p.get("parentid");
        JsonArray list = new JsonArray();
        for (JsonElement e : state(b).getAsJsonArray("districts")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "parent").equals(parent)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(d, "id"));
                o.addProperty("name", str(d, "name"));
                list.add(o);
            }
        }
        return Backend.ok(list);
    }

    private static Object schools(Map<String, String> p, Backend b) {
        JsonObject data = new JsonObject();
        data.add("primary", new JsonArray());
        data.add("middle", new JsonArray());
        for (JsonElement e : state(b).getAsJsonArray("schools")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "district").equals(p.get("district"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(s, "id"));
                o.addProperty("name", str(s, "name"));
                data.getAsJsonArray("middle".equals(str(s, "type")) ? "middle" : "primary").add(o);
            }
        }
        return Backend.ok(data);
    }

    /** A new class of the teacher: grade + class number, in a school (by id, or a new school by name in a district). */
    private static Object createClass(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        if (u == null) return Backend.fail("请重新登录");
        if (!"1".equals(str(u, "role"))) return Backend.fail("只有老师可以创建班级");
        JsonObject legacy = state(b);
        JsonObject number = byKey(legacy.getAsJsonArray("classList"), "classId", String.valueOf(p.get("classid")));
        if (byKey(legacy.getAsJsonArray("gradeList"), "gradeId", String.valueOf(p.get("grade"))) == null || number == null) {
            return Backend.fail("请选择年级和班级");
        }
        String schoolId = p.get("schoolid");
        JsonObject school = schoolId == null || schoolId.isEmpty() ? null : byKey(legacy.getAsJsonArray("schools"), "id", schoolId);
        if (school == null && (schoolId == null || schoolId.isEmpty())) {
            String name = p.get("schoolname") == null ? "" : p.get("schoolname").trim();
            if (name.isEmpty()) return Backend.fail("请输入学校名称");
            if (byKey(legacy.getAsJsonArray("districts"), "id", String.valueOf(p.get("district"))) == null) return Backend.fail("请选择地区");
            school = new JsonObject();
            school.addProperty("id", "s" + nextId(legacy.getAsJsonArray("schools"), "id", 1));
            school.addProperty("district", p.get("district"));
            school.addProperty("type", num(p.get("grade"), 0) >= 7 ? "middle" : "primary");
            school.addProperty("name", name);
            legacy.getAsJsonArray("schools").add(school);
        }
        if (school == null) return Backend.fail("请选择学校");
        for (JsonElement e : legacy.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "schoolId").equals(str(school, "id")) && str(c, "grade").equals(p.get("grade"))
                    && str(c, "name").equals(str(number, "name"))) {
                return Backend.fail("该班级已存在");
            }
        }
        JsonObject district = byKey(legacy.getAsJsonArray("districts"), "id", str(school, "district"));
        JsonObject c = new JsonObject();
        c.addProperty("cid", String.valueOf(nextId(legacy.getAsJsonArray("classes"), "cid", 1001)));
        c.addProperty("name", str(number, "name"));
        c.addProperty("grade", p.get("grade"));
        c.addProperty("school", str(school, "name"));
        c.addProperty("schoolId", str(school, "id"));
        c.addProperty("district", district == null ? "" : str(district, "name"));
        c.addProperty("bookId", "0");
        c.addProperty("bookName", "");
        c.addProperty("teacher", str(u, "uid"));
        c.add("students", new JsonArray());
        c.add("applicants", new JsonArray());
        legacy.getAsJsonArray("classes").add(c);
        JsonObject data = new JsonObject();
        data.addProperty("cid", str(c, "cid"));
        return Backend.envelope(1, "创建成功", data);
    }

    private static JsonObject student(Backend b, String uid) {
        JsonObject u = userById(b, uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("name", u == null ? "" : str(u, "name"));
        return o;
    }

    /** The class's members or applicants (the teacher asks). */
    private static Object members(Map<String, String> p, Backend b, String which) {
        JsonObject c = ownClass(b, session(b, p), p.get("cid"));
        if (c == null) return Backend.fail("没有该班级");
        JsonArray list = new JsonArray();
        for (JsonElement e : c.getAsJsonArray(which)) list.add(student(b, e.getAsString()));
        return Backend.ok(list);
    }

    /** Passes ("1": they become members) or refuses ("0") the listed applicants of the teacher's classes. */
    private static Object checkStudent(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        if (u == null) return Backend.fail("请重新登录");
        String uids = p.get("uids");
        if (uids == null || uids.isEmpty()) return Backend.fail("请选择学生");
        boolean pass = "1".equals(p.get("type"));
        int n = 0;
        for (JsonElement e : state(b).getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "teacher").equals(str(u, "uid"))) continue;
            for (String uid : uids.split(",")) {
                if (remove(c.getAsJsonArray("applicants"), uid)) {
                    if (pass) c.getAsJsonArray("students").add(uid);
                    n++;
                }
            }
        }
        if (n == 0) return Backend.fail("没有该申请");
        return Backend.envelope(1, pass ? "审核通过" : "已拒绝", null);
    }

    private static boolean remove(JsonArray a, String value) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsString().equals(value)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The teacher closes the class (it and its jobs are gone); a student leaves it. */
    private static Object exitClass(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        if (u == null) return Backend.fail("请重新登录");
        JsonObject c = classById(b, p.get("cid"));
        if (c == null) return Backend.fail("没有该班级");
        String uid = str(u, "uid");
        if (str(c, "teacher").equals(uid)) {
            state(b).getAsJsonArray("classes").remove(c);
            JsonArray jobs = state(b).getAsJsonArray("jobs");
            for (int i = jobs.size() - 1; i >= 0; i--) {
                if (str(jobs.get(i).getAsJsonObject(), "cid").equals(str(c, "cid"))) jobs.remove(i);
            }
        } else if (!remove(c.getAsJsonArray("students"), uid)) {
            return Backend.fail("您不在该班级中");
        }
        return Backend.envelope(1, "退出成功", null);
    }

    private static Object getClassInfo(Map<String, String> p, Backend b) {
        if (session(b, p) == null) return Backend.fail("请重新登录");
        JsonObject c = classById(b, p.get("cid"));
        if (c == null) return Backend.fail("班级不存在");
        return Backend.ok(classInfo(c));
    }

    /** The student applies to join; the teacher then passes or refuses (CheckStudent). */
    private static Object joinClass(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        if (u == null) return Backend.fail("请重新登录");
        JsonObject c = classById(b, p.get("cid"));
        if (c == null) return Backend.fail("班级不存在");
        String uid = str(u, "uid");
        if (contains(c.getAsJsonArray("students"), uid)) return Backend.fail("您已在该班级中");
        if (contains(c.getAsJsonArray("applicants"), uid)) return Backend.fail("您已申请加入该班级");
        c.getAsJsonArray("applicants").add(uid);
        return Backend.envelope(1, "申请已提交", null);
    }

    // ---- homework ----

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private static String now(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date());
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return otherwise;
        }
    }

    /** The job's quizzes as published: quizid, name, type, times (at least one pass). */
    private static Object createJobs(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        if (u == null) return Backend.fail("请重新登录");
        JsonObject c = ownClass(b, u, p.get("cid"));
        if (c == null) return Backend.fail("没有该班级");
        JsonArray quizzes;
        try {
            quizzes = com.google.gson.JsonParser.parseString(String.valueOf(p.get("quizlist"))).getAsJsonArray();
        } catch (Exception e) {
            return Backend.fail("请选择内容");
        }
        if (quizzes.size() == 0) return Backend.fail("请选择内容");
        JsonArray students = new JsonArray();
        String uids = p.get("uids");
        for (String uid : uids == null || uids.isEmpty() ? new String[0] : uids.split(",")) {
            if (!contains(c.getAsJsonArray("students"), uid)) return Backend.fail("学生不在该班级中");
            students.add(uid);
        }
        if (students.size() == 0) students = c.getAsJsonArray("students").deepCopy();
        JsonObject legacy = state(b);
        JsonObject job = new JsonObject();
        int jobId = nextId(legacy.getAsJsonArray("jobs"), "jobid", 1);
        job.addProperty("jobid", String.valueOf(jobId));
        job.addProperty("cid", str(c, "cid"));
        StringBuilder title = new StringBuilder();
        for (JsonElement e : quizzes) {
            JsonObject q = e.getAsJsonObject();
            q.addProperty("times", String.valueOf(Math.max(1, num(str(q, "times"), 1))));
            title.append(title.length() == 0 ? "" : "、").append(str(q, "name"));
        }
        job.addProperty("title", title.toString());
        job.addProperty("time", now(DAY));
        job.addProperty("timeline", p.get("timeline"));
        job.addProperty("scorelevel", p.get("scorelevel") == null ? "0" : p.get("scorelevel"));
        job.addProperty("description", p.get("description"));
        job.addProperty("bookid", p.get("bookid"));
        job.add("quizzes", quizzes);
        JsonArray copies = new JsonArray();
        for (JsonElement s : students) {
            JsonObject sj = new JsonObject();
            sj.addProperty("skid", jobId + "-" + s.getAsString());
            sj.addProperty("uid", s.getAsString());
            sj.add("passes", new JsonArray());
            copies.add(sj);
        }
        job.add("students", copies);
        legacy.getAsJsonArray("jobs").add(job);
        return Backend.envelope(1, "作业发布成功", null);
    }

    private static boolean done(JsonObject copy) {
        return copy.has("score");
    }

    /** The class's jobs by month (newest first), each with how many of its students are done. */
    private static Object monthWorks(Map<String, String> p, Backend b) {
        JsonObject c = ownClass(b, session(b, p), p.get("cid"));
        if (c == null) return Backend.fail("没有该班级");
        Map<String, JsonArray> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonElement e : state(b).getAsJsonArray("jobs")) {
            JsonObject job = e.getAsJsonObject();
            if (!str(job, "cid").equals(str(c, "cid"))) continue;
            int doneCount = 0;
            for (JsonElement s : job.getAsJsonArray("students")) if (done(s.getAsJsonObject())) doneCount++;
            JsonObject w = new JsonObject();
            w.addProperty("jobid", str(job, "jobid"));
            w.addProperty("title", str(job, "title"));
            w.addProperty("time", str(job, "time"));
            w.addProperty("done", doneCount);
            w.addProperty("total", job.getAsJsonArray("students").size());
            months.computeIfAbsent(str(job, "time").substring(0, 7), k -> new JsonArray()).add(w);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> m : months.entrySet()) {
            JsonObject month = new JsonObject();
            month.addProperty("month", m.getKey());
            month.add("list", m.getValue());
            list.add(month);
        }
        return Backend.ok(list);
    }

    private static Object jobDetail(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        JsonObject job = byKey(state(b).getAsJsonArray("jobs"), "jobid", String.valueOf(p.get("jobid")));
        if (job == null || ownClass(b, u, str(job, "cid")) == null) return Backend.fail("没有该作业");
        JsonArray doing = new JsonArray();
        JsonArray finished = new JsonArray();
        for (JsonElement e : job.getAsJsonArray("students")) {
            JsonObject copy = e.getAsJsonObject();
            JsonObject s = student(b, str(copy, "uid"));
            if (done(copy)) {
                s.addProperty("score", str(copy, "score"));
                s.addProperty("status", copy.has("read") ? "1" : "0");
                s.addProperty("skid", str(copy, "skid"));
                finished.add(s);
            } else {
                doing.add(s);
            }
        }
        JsonObject tongji = new JsonObject();
        tongji.addProperty("done", finished.size());
        tongji.addProperty("total", finished.size() + doing.size());
        tongji.addProperty("doing", doing.size());
        JsonObject list = new JsonObject();
        list.add("doing", doing);
        list.add("done", finished);
        JsonObject data = new JsonObject();
        data.add("tongji", tongji);
        data.add("list", list);
        return Backend.ok(data);
    }

    /** A student's copy of a job: [job, copy], or null. */
    private static JsonObject[] copy(Backend b, String skid) {
        for (JsonElement e : state(b).getAsJsonArray("jobs")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("students")) {
                if (str(s.getAsJsonObject(), "skid").equals(skid)) {
                    return new JsonObject[]{e.getAsJsonObject(), s.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private static Object readStudentJob(Map<String, String> p, Backend b) {
        JsonObject[] jc = copy(b, p.get("skid"));
        if (jc == null || ownClass(b, session(b, p), str(jc[0], "cid")) == null) return Backend.fail("没有该作业");
        jc[1].addProperty("read", now(TIME));
        return Backend.envelope(1, "已批阅", null);
    }

    /** The student's answers, for the student or the class's teacher (raw bean, no envelope status check). */
    private static Object studentJob(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        JsonObject[] jc = copy(b, p.get("skid"));
        if (u == null || jc == null || !(str(jc[1], "uid").equals(str(u, "uid")) || ownClass(b, u, str(jc[0], "cid")) != null)) {
            return Backend.fail("没有该作业");
        }
        JsonObject info = new JsonObject();
        info.addProperty("stu_name", str(userById(b, str(jc[1], "uid")), "name"));
        info.addProperty("score", str(jc[1], "score"));
        int seconds = 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : jc[1].getAsJsonArray("passes")) {
            JsonObject pass = e.getAsJsonObject();
            seconds += num(str(pass, "seconds"), 0);
            JsonObject group = new JsonObject();
            group.addProperty("title", str(pass, "title") + " 第" + str(pass, "now") + "遍");
            group.add("records", pass.getAsJsonArray("records"));
            list.add(group);
        }
        info.addProperty("time_sum", seconds);
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("list", list);
        return Backend.ok(data);
    }

    /** The next pass of a copy: the first quiz with passes left (quiz order), or null when all are done. */
    private static JsonObject nextTodo(JsonObject job, JsonObject copy, String quizid) {
        JsonArray quizzes = job.getAsJsonArray("quizzes");
        int left = 0;
        JsonObject next = null;
        for (JsonElement e : quizzes) {
            JsonObject q = e.getAsJsonObject();
            int times = num(str(q, "times"), 1);
            int passes = 0;
            for (JsonElement d : copy.getAsJsonArray("passes")) {
                if (str(d.getAsJsonObject(), "quizid").equals(str(q, "quizid"))) passes++;
            }
            left += times - passes;
            if (passes < times && (next == null || str(q, "quizid").equals(quizid) && !str(next, "quizid").equals(quizid))) {
                next = new JsonObject();
                next.addProperty("quizid", str(q, "quizid"));
                next.addProperty("title", str(q, "name"));
                next.addProperty("type", str(q, "type"));
                next.addProperty("times", String.valueOf(times));
                next.addProperty("now", String.valueOf(passes + 1));
                next.addProperty("total", String.valueOf(times));
            }
        }
        if (next != null) next.addProperty("islast", left == 1);
        return next;
    }

    private static boolean overtime(JsonObject job) {
        return str(job, "timeline").compareTo(now(TIME)) < 0;
    }

    private static java.util.List<JsonObject[]> copies(Backend b, JsonObject u) {
        java.util.List<JsonObject[]> out = new java.util.ArrayList<>();
        JsonArray jobs = state(b).getAsJsonArray("jobs");
        for (int i = jobs.size() - 1; i >= 0; i--) {
            for (JsonElement s : jobs.get(i).getAsJsonObject().getAsJsonArray("students")) {
                if (str(s.getAsJsonObject(), "uid").equals(str(u, "uid"))) {
                    out.add(new JsonObject[]{jobs.get(i).getAsJsonObject(), s.getAsJsonObject()});
                }
            }
        }
        return out;
    }

    /** The student's unfinished jobs, newest first, a page at a time; each with its next pass. */
    private static Object doingJobs(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        if (u == null) return Backend.fail("请重新登录");
        java.util.List<JsonObject[]> doing = new java.util.ArrayList<>();
        for (JsonObject[] jc : copies(b, u)) if (!done(jc[1])) doing.add(jc);
        int size = Math.max(1, num(p.get("pagesize"), 10));
        int from = (Math.max(1, num(p.get("page"), 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(doing.size(), from + size); i++) {
            JsonObject job = doing.get(i)[0];
            JsonObject o = new JsonObject();
            o.addProperty("skid", str(doing.get(i)[1], "skid"));
            o.addProperty("title", str(job, "title"));
            o.addProperty("scorelevel", str(job, "scorelevel"));
            o.addProperty("timeline", str(job, "timeline"));
            o.addProperty("overtime", overtime(job));
            JsonArray todo = new JsonArray();
            todo.add(nextTodo(job, doing.get(i)[1], null));
            o.add("todo", todo);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", doing.size());
        data.add("list", list);
        return Backend.ok(data);
    }

    /** The student's finished jobs by month of publication, newest first. */
    private static Object finishedJobs(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        if (u == null) return Backend.fail("请重新登录");
        Map<String, JsonArray> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (JsonObject[] jc : copies(b, u)) {
            if (!done(jc[1])) continue;
            JsonObject w = new JsonObject();
            w.addProperty("skid", str(jc[1], "skid"));
            w.addProperty("title", str(jc[0], "title"));
            w.addProperty("score", str(jc[1], "score"));
            w.addProperty("time", str(jc[1], "finished"));
            months.computeIfAbsent(str(jc[0], "time").substring(0, 7), k -> new JsonArray()).add(w);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> m : months.entrySet()) {
            JsonObject month = new JsonObject();
            month.addProperty("title", m.getKey());
            month.add("list", m.getValue());
            list.add(month);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Backend.ok(data);
    }

    private static Object quizQuestions(Map<String, String> p, Backend b) {
        JsonElement q = p.get("quizid") == null ? null : state(b).getAsJsonObject("quizQuestions").get(p.get("quizid"));
        if (q == null) return Backend.fail("没有该题目");
        JsonArray list = new JsonArray();
        for (JsonElement e : q.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("quizid", p.get("quizid"));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Backend.ok(data);
    }

    /**
     * One pass of a quiz: its sentence scores (results: key = sentence position, content = score) and mean score.
     * When no pass is left the job is done: its score is the mean of its passes. data.todo is the next pass.
     */
    private static Object submitJob(Map<String, String> p, Backend b) {
        JsonObject u = session(b, p);
        JsonObject[] jc = copy(b, p.get("skid"));
        if (u == null || jc == null || !str(jc[1], "uid").equals(str(u, "uid"))) return Backend.fail("没有该作业");
        if (done(jc[1])) return Backend.fail("作业已经完成");
        JsonObject todo = nextTodo(jc[0], jc[1], p.get("quizid"));
        if (todo == null || !str(todo, "quizid").equals(p.get("quizid"))) return Backend.fail("该题已完成");
        JsonArray results;
        try {
            results = com.google.gson.JsonParser.parseString(String.valueOf(p.get("results"))).getAsJsonArray();
        } catch (Exception e) {
            return Backend.fail("提交内容有误");
        }
        JsonArray sentences = state(b).getAsJsonObject("quizQuestions").getAsJsonArray(p.get("quizid"));
        JsonArray records = new JsonArray();
        for (JsonElement e : results) {
            JsonObject r = e.getAsJsonObject();
            int key = num(str(r, "key"), -1);
            JsonObject record = new JsonObject();
            record.addProperty("content", sentences != null && key >= 0 && key < sentences.size()
                    ? str(sentences.get(key).getAsJsonObject(), "en") : "");
            record.addProperty("score", str(r, "content"));
            record.addProperty("mp3", "");
            records.add(record);
        }
        JsonObject pass = new JsonObject();
        pass.addProperty("quizid", p.get("quizid"));
        pass.addProperty("title", str(todo, "title"));
        pass.addProperty("now", str(todo, "now"));
        pass.addProperty("score", num(p.get("score"), 0));
        pass.add("records", records);
        jc[1].getAsJsonArray("passes").add(pass);
        JsonObject next = nextTodo(jc[0], jc[1], p.get("quizid"));
        if (next == null) {
            int sum = 0;
            JsonArray passes = jc[1].getAsJsonArray("passes");
            for (JsonElement e : passes) sum += e.getAsJsonObject().get("score").getAsInt();
            jc[1].addProperty("score", String.valueOf(Math.round(sum / (float) passes.size())));
            jc[1].addProperty("finished", now("yyyy-MM-dd HH:mm"));
        }
        JsonObject data = new JsonObject();
        data.add("todo", next);
        return Backend.envelope(1, "提交成功", data);
    }
}
