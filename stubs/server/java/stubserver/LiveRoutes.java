/*
 * Backend stand-in (see Backend): the current program's live class and video endpoints. State keys:
 * live_series (series with teachers and lessons; a lesson's state is live, upcoming or ended),
 * live_enrolments (uid, sid, cid: the lessons a user has enrolled in), vod_courses, weicourse_categories,
 * weicourse_series, greenhand_courses, the older live shop's types/grades/advs (its courses are the shop's
 * shop_courses, its purchases the shop's paid orders, shop_orders), and live_rooms: the live service's rooms (bokecc stand-in), by room id.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void install(Backend b) {
        // Live tab (LiveHomeMiddle -> LiveHomeBean): the user's enrolled lessons that are not over, and one
        // page of VOD courses (type 0 all, 1 bought, 2 not bought).
        b.route("/v4/live/home", (p, s) -> {
            String uid = p.get("uid");
            JsonArray live = new JsonArray();
            for (JsonObject[] sl : lessons(s)) {
                String state = Routes.str(sl[1], "state");
                if (!"ended".equals(state) && enrolled(s, uid, sl[1])) {
                    JsonObject o = new JsonObject();
                    o.addProperty("sid", Routes.str(sl[0], "sid"));
                    o.addProperty("cid", Routes.str(sl[1], "cid"));
                    o.addProperty("name", Routes.str(sl[1], "name"));
                    o.addProperty("teacher", teacher(sl[0], "name"));
                    o.addProperty("teacher_avatar", teacher(sl[0], "avatar"));
                    o.addProperty("begin", Routes.str(sl[1], "begin"));
                    o.addProperty("live_state", "live".equals(state) ? 1 : 0);
                    o.add("label", sl[0].get("label"));
                    live.add(o);
                }
            }
            String type = p.containsKey("type") ? p.get("type") : "0";
            List<JsonElement> vods = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("vod_courses")) {
                boolean bought = owns(e.getAsJsonObject(), uid);
                if ("0".equals(type) || ("1".equals(type) && bought) || ("2".equals(type) && !bought)) {
                    JsonObject v = e.getAsJsonObject().deepCopy();
                    v.remove("buyers");
                    v.remove("lessons");
                    v.remove("description");
                    v.remove("label");
                    vods.add(v);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("state", hasEnrolment(s, uid) ? "1" : "0");
            data.put("live", live);
            data.put("vod", page(vods, p.get("page"), "10"));
            return Backend.ok(data);
        });
        // More live courses (MoreLiveMiddle -> MoreLiveBean): every series, one page.
        b.route("/v4/live/more", (p, s) -> {
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("live_series")) {
                JsonObject sr = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("live_sid", Routes.str(sr, "sid"));
                o.addProperty("name", Routes.str(sr, "name"));
                o.addProperty("cover", Routes.str(sr, "cover"));
                o.addProperty("price", Routes.str(sr, "price"));
                o.addProperty("is_series", Routes.str(sr, "is_series"));
                o.addProperty("apply_num", Routes.str(sr, "apply_num"));
                o.add("label", sr.get("label"));
                JsonArray teachers = new JsonArray();
                for (JsonElement t : sr.getAsJsonArray("teachers")) {
                    JsonObject tt = new JsonObject();
                    tt.addProperty("name", Routes.str(t.getAsJsonObject(), "name"));
                    tt.addProperty("avatar", Routes.str(t.getAsJsonObject(), "avatar"));
                    teachers.add(tt);
                }
                o.add("teacher_info", teachers);
                JsonArray time = new JsonArray();
                for (JsonElement l : sr.getAsJsonArray("lessons")) {
                    JsonObject tm = new JsonObject();
                    tm.addProperty("begin", Routes.str(l.getAsJsonObject(), "begin"));
                    time.add(tm);
                }
                o.add("time", time);
                all.add(o);
            }
            JsonArray one = page(all, p.get("page"), p.get("size"));
            return Backend.ok(one.size() == 0 ? null : one);
        });
        // A series or one of its lessons (LiveDetailsMiddle -> LiveDetailsBean), with the user's state of
        // each lesson: 1 not enrolled, 2 enrolled and not started, 4 enrolled and live, 5 enrolled and over.
        b.route("/v4/live/detail", (p, s) -> {
            JsonObject sr = series(s, p.get("live_sid"));
            if (sr == null) {
                return Backend.fail("课程不存在");
            }
            String uid = p.get("uid");
            JsonObject chosen = null;
            JsonArray plan = new JsonArray();
            for (JsonElement e : sr.getAsJsonArray("lessons")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject c = new JsonObject();
                c.addProperty("live_cid", Routes.str(l, "cid"));
                c.addProperty("live_cname", Routes.str(l, "name"));
                c.addProperty("course_state", courseState(s, uid, l));
                plan.add(c);
                if (Routes.isEmpty(p.get("live_cid")) ? chosen == null || "live".equals(Routes.str(l, "state"))
                        : p.get("live_cid").equals(Routes.str(l, "cid"))) {
                    chosen = l;
                }
            }
            if (chosen == null) {
                return Backend.fail("课程不存在");
            }
            JsonObject d = new JsonObject();
            boolean one = !Routes.isEmpty(p.get("live_cid"));
            d.addProperty("name", one ? Routes.str(chosen, "name") : Routes.str(sr, "name"));
            d.addProperty("description", Routes.str(sr, "description"));
            d.addProperty("cover", Routes.str(sr, "cover"));
            d.addProperty("price", one ? Routes.str(chosen, "price") : Routes.str(sr, "price"));
            d.addProperty("apply_num", Routes.str(sr, "apply_num"));
            d.addProperty("is_series", sr.get("is_series").getAsInt());
            d.addProperty("course_state", courseState(s, uid, chosen));
            d.addProperty("live_cid", Routes.str(chosen, "cid"));
            d.addProperty("cc_user_id", Routes.str(chosen, "cc_user_id"));
            d.addProperty("room", Routes.str(chosen, "room"));
            d.addProperty("liveid", Routes.str(chosen, "liveid"));
            d.addProperty("recordid", Routes.str(chosen, "recordid"));
            d.add("label", sr.get("label"));
            JsonArray time = new JsonArray();
            for (JsonElement e : sr.getAsJsonArray("lessons")) {
                time.add(Routes.str(e.getAsJsonObject(), "name") + " " + Routes.str(e.getAsJsonObject(), "begin"));
            }
            d.add("time", time);
            d.add("course_plan", plan);
            d.add("teacher_info", sr.get("teachers"));
            return Backend.ok(d);
        });
        // My live courses (MyLiveMiddle -> MyLiveBean): type 0 live now, 1 booked (not started), 2 replays.
        b.route("/v4/live/mycourses", (p, s) -> {
            String want = "1".equals(p.get("type")) ? "upcoming" : "2".equals(p.get("type")) ? "ended" : "live";
            List<JsonElement> mine = new ArrayList<>();
            for (JsonObject[] sl : lessons(s)) {
                if (want.equals(Routes.str(sl[1], "state")) && enrolled(s, p.get("uid"), sl[1])) {
                    JsonObject o = new JsonObject();
                    o.addProperty("sid", Routes.str(sl[0], "sid"));
                    o.addProperty("cid", Routes.str(sl[1], "cid"));
                    o.addProperty("name", Routes.str(sl[1], "name"));
                    o.addProperty("teacher", teacher(sl[0], "name"));
                    o.addProperty("teacher_avatar", teacher(sl[0], "avatar"));
                    o.addProperty("begin", Routes.str(sl[1], "begin"));
                    o.add("label", sl[0].get("label"));
                    mine.add(o);
                }
            }
            // No (more) courses: no data, which the list shows as empty.
            JsonArray one = page(mine, p.get("page"), p.get("size"));
            return Backend.ok(one.size() == 0 ? null : one);
        });
        // The lessons of a live series to choose from (CurriculumBuySeriesBean): bought or not.
        b.route("/v4/coin/chooseliveserise", (p, s) -> {
            JsonObject sr = series(s, p.get("live_sid"));
            if (sr == null) {
                return Backend.fail("课程不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : sr.getAsJsonArray("lessons")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", Routes.str(l, "cid"));
                o.addProperty("name", Routes.str(l, "name"));
                o.addProperty("price", l.get("price").getAsInt());
                o.addProperty("isbuy", enrolled(s, p.get("user_id"), l) ? "1" : "0");
                o.addProperty("course_state", courseState(s, p.get("user_id"), l));
                list.add(o);
            }
            return Backend.ok(list);
        });
        // The lessons of a VOD series to choose from (CurriculumBuySeriesBean).
        b.route("/v4/coin/choosefromserise", (p, s) -> {
            JsonObject v = vod(s, p.get("video_sid"));
            if (v == null) {
                return Backend.fail("课程不存在");
            }
            boolean bought = owns(v, p.get("user_id"));
            JsonArray list = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("lessons")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", Routes.str(l, "id"));
                o.addProperty("name", Routes.str(l, "name"));
                o.addProperty("price", l.get("price").getAsInt());
                o.addProperty("isbuy", bought || owns(l, p.get("user_id")) ? "1" : "0");
                o.addProperty("course_state", bought || owns(l, p.get("user_id")) ? 2 : 1);
                list.add(o);
            }
            return Backend.ok(list);
        });
        // What enrolling costs (LivePayMiddle -> LivePayBean): chosen lessons (lives: ids joined by commas)
        // or a whole series, against the user's coins.
        b.route("/v4/coin/buylivemessage", (p, s) -> payMessage(s, p.get("user_id"), null, p.get("lives")));
        b.route("/v4/coin/livepaymessage", (p, s) -> payMessage(s, p.get("user_id"), p.get("live_sid"), null));
        // Enrol in live lessons with coins (lives: ids joined by commas) or in a whole series: the price is
        // taken from the user's coins; a free lesson costs nothing. The enrolment is stored.
        b.route("/v4/coin/buylives", (p, s) -> enrol(s, p.get("user_id"), null, p.get("lives")));
        b.route("/v4/coin/coinbuyseriselive", (p, s) -> enrol(s, p.get("user_id"), p.get("live_series"), null));
        // A VOD course (DianPlayBean): its lessons, each playable (is_lock 0) when free or bought, and
        // its introduction.
        b.route("/v4/vod/detail", (p, s) -> {
            JsonObject v = vod(s, p.get("series_id"));
            if (v == null) {
                return Backend.fail("课程不存在");
            }
            boolean bought = owns(v, p.get("uid"));
            JsonArray courses = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("lessons")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject c = new JsonObject();
                c.addProperty("id", Routes.str(l, "id"));
                c.addProperty("ccid", Routes.str(l, "video"));
                c.addProperty("name", Routes.str(l, "name"));
                c.addProperty("apply_num", Routes.str(v, "apply_num"));
                c.addProperty("is_lock", bought || owns(l, p.get("uid")) || l.get("price").getAsInt() == 0 ? 0 : 1);
                c.addProperty("isfree", l.get("price").getAsInt() == 0 ? "1" : "0");
                c.addProperty("play", false);
                courses.add(c);
            }
            JsonObject content = new JsonObject();
            content.add("courses", courses);
            content.addProperty("series_total", Routes.str(v, "series_total"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("course_content", content);
            data.put("course_introduce", vodIntroduce(v, Routes.str(v, "name"), bought));
            return Backend.ok(data);
        });
        // One lesson of a VOD course (CourseIntroBan): its introduction.
        b.route("/v4/vod/getone", (p, s) -> {
            for (JsonElement e : s.state.getAsJsonArray("vod_courses")) {
                JsonObject v = e.getAsJsonObject();
                for (JsonElement l : v.getAsJsonArray("lessons")) {
                    if (Routes.str(l.getAsJsonObject(), "id").equals(p.get("course_id"))) {
                        boolean bought = owns(v, p.get("uid")) || owns(l.getAsJsonObject(), p.get("uid"));
                        return Backend.ok(vodIntroduce(v, Routes.str(l.getAsJsonObject(), "name"), bought));
                    }
                }
            }
            return Backend.fail("课程不存在");
        });
        // Micro-lessons home (WeiCourseMoreBean): the categories, the series and the single courses.
        b.route("/v3_9_1/weicourse/more", (p, s) -> {
            JsonArray series = new JsonArray();
            JsonArray single = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("weicourse_series")) {
                JsonObject w = e.getAsJsonObject();
                if ("1".equals(Routes.str(w, "is_series"))) {
                    JsonObject o = w.deepCopy();
                    o.remove("keywords");
                    o.remove("is_series");
                    series.add(o);
                } else {
                    single.addAll(courses(w));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("category", s.state.get("weicourse_categories"));
            data.put("series", series);
            data.put("notseries", single);
            return Backend.ok(data);
        });
        // Micro-lessons of a category (WeiCourseListBean): keyword filters, none means all; pages of 10.
        b.route("/v3_9_1/weicourse/list", (p, s) -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("weicourse_series")) {
                if (p.get("keyword") == null || p.get("keyword").equals(Routes.str(e.getAsJsonObject(), "keywords"))) {
                    found.add(e);
                }
            }
            return Backend.ok(page(found, p.get("page"), "10"));
        });
        // One micro-lesson (WeiCourseDetailBean): its video id, and for a series course the series itself
        // (whose courses come first), else the other series as recommendations. isfree "0" is free; any
        // other course is for B.D. members (VIP) only.
        b.route("/v3_9_1/weicourse/detail", (p, s) -> {
            JsonObject course = null;
            JsonObject own = null;
            JsonArray others = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("weicourse_series")) {
                boolean mine = false;
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("courses")) {
                    if (Routes.str(c.getAsJsonObject(), "course_id").equals(p.get("course_id"))) {
                        course = c.getAsJsonObject();
                        mine = true;
                    }
                }
                if (mine) {
                    own = e.getAsJsonObject();
                } else {
                    others.add(e);
                }
            }
            if (course == null) {
                return Backend.fail("课程不存在");
            }
            JsonObject user = Routes.findUser(s, "uid", p.get("uid"));
            boolean vip = user != null && user.has("isVip") && user.get("isVip").getAsInt() == 1;
            if (!"0".equals(Routes.str(course, "isfree")) && !vip) {
                return Backend.fail("开通B.D.博士后才能观看");
            }
            JsonArray recommend = new JsonArray();
            if ("1".equals(p.get("is_series"))) {
                recommend.add(own);
            } else {
                recommend = others;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ccid", Routes.str(course, "ccid"));
            data.put("recommend", recommend);
            return Backend.ok(data);
        });
        // The older live shop. A user's bought courses that are over, by live id: the courses of the user's
        // paid orders (shop_orders, the same record the bought-course table, getmycourse, lists: ShopRoutes);
        // none is status 0, which the screen shows as empty.
        b.route("/live/liveclass/endcourse", (p, s) -> finishedCourses(s, p));
        // One course (GetClassDetailBean: a one-entry list) of the shop's catalogue.
        b.route("/live/liveclass/classmessage", (p, s) -> {
            for (JsonObject c : catalogue(s)) {
                if (Routes.str(c, "course_id").equals(p.get("course_id"))) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("courrse_id", o.get("course_id").getAsInt());
                    o.addProperty("live_id", o.get("course_id").getAsInt());
                    o.addProperty("live_unique_state", 0);
                    JsonArray one = new JsonArray();
                    one.add(o);
                    return Backend.ok(one);
                }
            }
            return Backend.fail("课程不存在");
        });
        // Courses of a grade (and of a category when type_id is given), one page (curPage, pageSize); a page past
        // the last is empty (the list shows its empty view on the first page and stops paging).
        b.route("/live/liveclass/liveclass", (p, s) -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject c : catalogue(s)) {
                if ((Routes.isEmpty(p.get("grade_id")) || "0".equals(p.get("grade_id")) || p.get("grade_id").equals(Routes.str(c, "grade_id")))
                        && (Routes.isEmpty(p.get("type_id")) || p.get("type_id").equals(Routes.str(c, "type_id")))) {
                    found.add(c);
                }
            }
            JsonArray one = page(found, p.get("curPage"), p.get("pageSize"));
            return Backend.ok(one);
        });
        b.route("/live/type/type", (p, s) -> Backend.ok(s.state.get("live_shop_types")));
        b.route("/live/adv/adv", (p, s) -> Backend.ok(s.state.get("live_shop_advs")));
        b.route("/live/information/getgradelist", (p, s) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", s.state.get("live_shop_grades"));
            return Backend.ok(data);
        });
        // The live service's rooms (the bokecc stand-in's client, com.bokecc.sdk.mobile.live.DWLive, calls
        // these; a room is a lesson's "room"). The teacher's side acts on the room's state (live_rooms):
        // answers [{questionId, content}], vote {id, count, type (0 single, 1 multiple), correct (an
        // option, or a list for multiple), open, answers {viewer: [options]}}, announcement, ended.
        // A question is stored from the viewer that asked it.
        b.route("/cclive/room/question", (p, s) -> {
            JsonObject room = room(s, p.get("roomid"));
            if (room == null || room.get("ended").getAsBoolean()) {
                return Backend.fail("直播间不存在");
            }
            if (Routes.isEmpty(p.get("content"))) {
                return Backend.fail("问题不能为空");
            }
            JsonArray questions = room.getAsJsonArray("questions");
            JsonObject q = new JsonObject();
            q.addProperty("id", p.get("roomid") + "-q" + (questions.size() + 1));
            q.addProperty("content", p.get("content"));
            q.addProperty("userId", p.get("viewerid"));
            q.addProperty("userName", p.get("viewername"));
            q.addProperty("avatar", "");
            questions.add(q);
            return Backend.ok(q);
        });
        // A viewer's choice in the open vote (option: indices joined by commas, none for a multiple choice left
        // empty); a second one replaces the first.
        b.route("/cclive/room/vote", (p, s) -> {
            JsonObject room = room(s, p.get("roomid"));
            JsonObject vote = room == null || !room.get("vote").isJsonObject() ? null : room.getAsJsonObject("vote");
            if (vote == null || !Routes.str(vote, "id").equals(p.get("voteid")) || !vote.get("open").getAsBoolean()) {
                return Backend.fail("投票已结束");
            }
            JsonArray options = new JsonArray();
            for (String o : Routes.isEmpty(p.get("option")) ? new String[0] : p.get("option").split(",")) {
                int i = Integer.parseInt(o.trim());
                if (i < 0 || i >= vote.get("count").getAsInt()) {
                    return Backend.fail("选项不存在");
                }
                options.add(i);
            }
            if (!vote.has("answers")) {
                vote.add("answers", new JsonObject());
            }
            vote.getAsJsonObject("answers").add(p.get("viewerid"), options);
            return Backend.ok(null);
        });
        // The room as a viewer sees it: the viewer's own questions and the answers to them, the vote (with its
        // statistics once closed), the announcement and whether the stream has ended.
        b.route("/cclive/room/sync", (p, s) -> {
            JsonObject room = room(s, p.get("roomid"));
            if (room == null) {
                return Backend.fail("直播间不存在");
            }
            JsonArray questions = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (JsonElement e : room.getAsJsonArray("questions")) {
                if (Routes.str(e.getAsJsonObject(), "userId").equals(p.get("viewerid"))) {
                    questions.add(e);
                    ids.add(Routes.str(e.getAsJsonObject(), "id"));
                }
            }
            JsonArray answers = new JsonArray();
            for (JsonElement e : room.getAsJsonArray("answers")) {
                if (ids.contains(Routes.str(e.getAsJsonObject(), "questionId"))) {
                    answers.add(e);
                }
            }
            JsonObject d = new JsonObject();
            d.add("questions", questions);
            d.add("answers", answers);
            d.addProperty("announcement", Routes.str(room, "announcement"));
            d.addProperty("ended", room.get("ended").getAsBoolean());
            if (room.get("vote").isJsonObject()) {
                JsonObject vote = room.getAsJsonObject("vote");
                JsonObject v = new JsonObject();
                v.addProperty("id", Routes.str(vote, "id"));
                v.addProperty("count", vote.get("count").getAsInt());
                v.addProperty("type", vote.get("type").getAsInt());
                v.addProperty("open", vote.get("open").getAsBoolean());
                if (!vote.get("open").getAsBoolean()) {
                    v.add("result", voteResult(vote));
                }
                d.add("vote", v);
            }
            return Backend.ok(d);
        });
        // Newbie tutorial videos (NewCoucesBean).
        b.route("/v3_9_1/greenhand/course", (p, s) -> Backend.ok(s.state.get("greenhand_courses")));
    }

    private static Object finishedCourses(Backend s, Map<String, String> p) {
        List<String> bought = ShopRoutes.bought(s, p.get("live_id"));
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject c : catalogue(s)) {
            if (bought.contains(Routes.str(c, "course_id"))
                    && java.time.OffsetDateTime.parse(Routes.str(c, "live_course_end")).toInstant().toEpochMilli() < System.currentTimeMillis()) {
                JsonObject o = c.deepCopy();
                o.addProperty("live_state", String.valueOf(o.get("live_state").getAsInt()));
                found.add(o);
            }
        }
        JsonArray one = page(found, p.get("curPage"), p.get("pageSize"));
        return one.size() == 0 ? Backend.fail("暂无课程") : Backend.ok(one);
    }

    /** Whether the user bought this VOD course, or this one lesson of it (its own buyers). */
    private static boolean owns(JsonObject o, String uid) {
        return o.has("buyers") && o.getAsJsonArray("buyers").contains(new com.google.gson.JsonPrimitive(String.valueOf(uid)));
    }

    /**
     * The shop's courses (shop_courses, whose times are "yyyy-MM-dd HH:mm:ss" in China time and whose
     * numbers are strings) in this shop's form.
     */
    private static List<JsonObject> catalogue(Backend s) {
        List<JsonObject> all = new ArrayList<>();
        if (s.state.has("shop_courses")) {
            for (JsonElement e : s.state.getAsJsonArray("shop_courses")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                for (String k : new String[]{"live_course_begin", "live_course_end", "live_sign_begin", "live_sign_end"}) {
                    c.addProperty(k, Routes.str(c, k).replace(' ', 'T') + "+08:00");
                }
                c.addProperty("course_id", c.get("course_id").getAsInt());
                c.addProperty("live_state", c.get("live_state").getAsInt());
                all.add(c);
            }
        }
        return all;
    }

    /** The live service's room of a lesson (made when first asked for), or null when no lesson has it. */
    private static JsonObject room(Backend s, String id) {
        for (JsonObject[] sl : lessons(s)) {
            if (!Routes.isEmpty(id) && id.equals(Routes.str(sl[1], "room"))) {
                JsonObject rooms = s.state.getAsJsonObject("live_rooms");
                if (!rooms.has(id)) {
                    JsonObject r = new JsonObject();
                    r.add("questions", new JsonArray());
                    r.add("answers", new JsonArray());
                    r.add("vote", com.google.gson.JsonNull.INSTANCE);
                    r.addProperty("announcement", "");
                    r.addProperty("ended", false);
                    rooms.add(id, r);
                }
                return rooms.getAsJsonObject(id);
            }
        }
        return null;
    }

    /**
     * A closed vote's statistics from the viewers' choices: the correct option(s), per option its count and
     * its percent of the viewers who answered, and how many answered.
     */
    private static JsonObject voteResult(JsonObject vote) {
        int count = vote.get("count").getAsInt();
        int[] chosen = new int[count];
        int answered = 0;
        if (vote.has("answers")) {
            for (Map.Entry<String, JsonElement> e : vote.getAsJsonObject("answers").entrySet()) {
                answered++;
                for (JsonElement o : e.getValue().getAsJsonArray()) {
                    chosen[o.getAsInt()]++;
                }
            }
        }
        JsonArray statistics = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("option", i);
            o.addProperty("count", chosen[i]);
            o.addProperty("percent", answered == 0 ? "0" : String.format(java.util.Locale.US, "%.1f", 100.0 * chosen[i] / answered));
            statistics.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("correctOption", vote.get("correct"));
        r.add("statisics", statistics);
        r.addProperty("answerCount", answered);
        return r;
    }

    private static JsonObject vodIntroduce(JsonObject v, String name, boolean bought) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("description", Routes.str(v, "description"));
        o.addProperty("msg", bought ? "" : "购买后即可观看全部课程");
        o.addProperty("apply_num", Routes.str(v, "apply_num"));
        o.add("label", v.has("label") ? v.get("label") : new JsonArray());
        JsonArray teachers = new JsonArray();
        JsonObject t = new JsonObject();
        t.addProperty("name", Routes.str(v, "teacher"));
        t.addProperty("teacher", Routes.str(v, "teacher") + " " + Routes.str(v, "teacher_title"));
        t.addProperty("avatar", "http://img.service.example/live/teacher.png");
        t.addProperty("introduce", Routes.str(v, "teacher_title"));
        teachers.add(t);
        o.add("teacher_introduce", teachers);
        return o;
    }

    private static Object payMessage(Backend s, String uid, String sid, String lives) {
        JsonObject user = Routes.findUser(s, "uid", uid);
        if (user == null) {
            return Backend.fail("用户不存在");
        }
        int total = price(s, uid, sid, lives, new ArrayList<JsonObject[]>());
        Map<String, Object> coin = new LinkedHashMap<>();
        coin.put("myCoin", user.has("coins") ? user.get("coins").getAsInt() : 0);
        coin.put("buyCoin", "充值");
        Map<String, Object> money = new LinkedHashMap<>();
        money.put("coin", total);
        money.put("RMB", String.valueOf(total));
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("img", "");
        share.put("title", "报名成功");
        share.put("notifyContent", "分享给好友一起学习吧");
        share.put("btn_img", "");
        Map<String, Object> tip = new LinkedHashMap<>();
        tip.put("title", "直播课说明");
        tip.put("content", "报名后可在我的直播课中进入直播间\\n课程结束后可以回看");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", coin);
        data.put("money", money);
        data.put("share", share);
        data.put("tip", tip);
        return Backend.ok(data);
    }

    /** The coins the lessons (or the whole series) cost; fills chosen with the lessons not yet enrolled. */
    private static int price(Backend s, String uid, String sid, String lives, List<JsonObject[]> chosen) {
        int total = 0;
        for (JsonObject[] sl : lessons(s)) {
            boolean wanted = sid != null ? sid.equals(Routes.str(sl[0], "sid"))
                    : lives != null && ("," + lives + ",").contains("," + Routes.str(sl[1], "cid") + ",");
            if (wanted && !enrolled(s, uid, sl[1])) {
                chosen.add(sl);
                total += sl[1].get("price").getAsInt();
            }
        }
        if (sid != null && series(s, sid) != null) {
            total = Integer.parseInt(Routes.str(series(s, sid), "price"));
        }
        return total;
    }

    private static Object enrol(Backend s, String uid, String sid, String lives) {
        JsonObject user = Routes.findUser(s, "uid", uid);
        if (user == null) {
            return Backend.fail("用户不存在");
        }
        List<JsonObject[]> chosen = new ArrayList<>();
        int total = price(s, uid, sid, lives, chosen);
        if (chosen.isEmpty()) {
            return Backend.fail("没有可报名的课程");
        }
        int coins = user.has("coins") ? user.get("coins").getAsInt() : 0;
        if (coins < total) {
            return Backend.fail("金币不足");
        }
        user.addProperty("coins", coins - total);
        for (JsonObject[] sl : chosen) {
            JsonObject e = new JsonObject();
            e.addProperty("uid", uid);
            e.addProperty("sid", Routes.str(sl[0], "sid"));
            e.addProperty("cid", Routes.str(sl[1], "cid"));
            s.state.getAsJsonArray("live_enrolments").add(e);
        }
        return Backend.envelope(1, "报名成功", null);
    }

    /** The micro-lessons as the lists show them (the B.D. doctor tab's weike): every course of every series. */
    static JsonArray weike(Backend s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("weicourse_series")) {
            out.addAll(courses(e.getAsJsonObject()));
        }
        return out;
    }

    /** A micro-lesson series' courses, each with its series id and kind. */
    private static JsonArray courses(JsonObject series) {
        JsonArray out = new JsonArray();
        for (JsonElement c : series.getAsJsonArray("courses")) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"course_id", "name", "image", "isfree"}) {
                o.addProperty(k, Routes.str(c.getAsJsonObject(), k));
            }
            o.addProperty("series_id", Routes.str(series, "series_id"));
            o.addProperty("is_series", Routes.str(series, "is_series"));
            out.add(o);
        }
        return out;
    }

    /** Every lesson with its series: {series, lesson}. */
    private static List<JsonObject[]> lessons(Backend s) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("live_series")) {
            for (JsonElement l : e.getAsJsonObject().getAsJsonArray("lessons")) {
                out.add(new JsonObject[]{e.getAsJsonObject(), l.getAsJsonObject()});
            }
        }
        return out;
    }

    private static boolean enrolled(Backend s, String uid, JsonObject lesson) {
        for (JsonElement e : s.state.getAsJsonArray("live_enrolments")) {
            JsonObject en = e.getAsJsonObject();
            if (Routes.str(en, "uid").equals(uid) && Routes.str(en, "cid").equals(Routes.str(lesson, "cid"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasEnrolment(Backend s, String uid) {
        for (JsonElement e : s.state.getAsJsonArray("live_enrolments")) {
            if (Routes.str(e.getAsJsonObject(), "uid").equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private static int courseState(Backend s, String uid, JsonObject lesson) {
        if (!enrolled(s, uid, lesson)) {
            return 1;
        }
        String state = Routes.str(lesson, "state");
        return "live".equals(state) ? 4 : "ended".equals(state) ? 5 : 2;
    }

    private static JsonObject series(Backend s, String sid) {
        for (JsonElement e : s.state.getAsJsonArray("live_series")) {
            if (Routes.str(e.getAsJsonObject(), "sid").equals(sid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject vod(Backend s, String id) {
        for (JsonElement e : s.state.getAsJsonArray("vod_courses")) {
            if (Routes.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String teacher(JsonObject series, String key) {
        JsonArray t = series.getAsJsonArray("teachers");
        return t.size() == 0 ? "" : Routes.str(t.get(0).getAsJsonObject(), key);
    }

    /** One page (1-based) of a list. */
    private static JsonArray page(List<JsonElement> all, String page, String size) {
        int n = Routes.isEmpty(size) ? 10 : Integer.parseInt(size);
        int from = ((Routes.isEmpty(page) ? 1 : Integer.parseInt(page)) - 1) * n;
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + n); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
