/*
 * Backend stand-in (see Backend): the current program's oral contest endpoints beyond the stages and fees (ShopRoutes).
 * State keys start with "contest_"; the grades of a sign-up and their fees are ShopRoutes' "shop_enrol_competitions",
 * what was submitted is ShopRoutes' "shop_enrolments". A stage's paper for a user ("contest_papers") is answered and
 * handed in through the homework routes of PracticeRoutes; its best total is the user's entry in the stage's ranking.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

final class ContestRoutes {

    private ContestRoutes() {
    }

    static void install(Backend b) {
        // The contest sign-up for the user (OralContestBean): before_apply while the sign-up is open and the user has
        // not enrolled in one of its grades; alreay_apply (days to the preliminary) once enrolled; refused otherwise.
        b.route("/v3_9_1/competition/apply", (p, s) -> {
            if (Routes.findUser(s, "uid", p.get("uid")) == null) return Backend.fail("用户不存在");
            JsonObject c = s.state.getAsJsonObject("contest_signup");
            JsonArray grades = new JsonArray();
            boolean enrolled = false;
            JsonObject first = null;
            for (JsonElement id : c.getAsJsonArray("grades")) {
                JsonObject g = ShopRoutes.find(s.state.getAsJsonArray("shop_enrol_competitions"), "competition_id", id.getAsString());
                if (first == null) first = g;
                JsonObject detail = new JsonObject();
                detail.add("id", g.get("competition_id"));
                detail.add("name", g.get("name"));
                grades.add(detail);
                for (JsonElement e : s.state.getAsJsonArray("shop_enrolments")) {
                    JsonObject en = e.getAsJsonObject();
                    if (ShopRoutes.str(en, "uid").equals(p.get("uid")) && ShopRoutes.str(en, "competition_id").equals(id.getAsString())) enrolled = true;
                }
            }
            LocalDate today = LocalDate.now();
            JsonObject data = new JsonObject();
            data.add("competition_url", c.get("competition_url"));
            if (enrolled) {
                long days = Math.max(0, ChronoUnit.DAYS.between(today, LocalDate.parse(ShopRoutes.str(c, "pre_start"))));
                JsonObject before = new JsonObject();
                before.addProperty("msg", "距离初赛还有" + days + "天");
                before.addProperty("day", String.valueOf(days));
                before.add("check_url", c.get("check_url"));
                JsonObject applied = new JsonObject();
                applied.add("pre_before_competition", before);
                data.add("alreay_apply", applied);
                return Backend.ok(data);
            }
            if (today.isAfter(LocalDate.parse(ShopRoutes.str(c, "apply_end")))) return Backend.fail("暂无报名中的比赛");
            JsonObject apply = new JsonObject();
            for (String k : new String[]{"title", "competition_id", "competition_apply_background", "competition_apply_success"}) apply.add(k, c.get(k));
            apply.add("competition_detail", grades);
            apply.add("competition_message", c.get("competition_message"));
            JsonObject price = new JsonObject();
            price.add("price", first.get("fee"));
            price.add("content", c.get("price_content"));
            apply.add("competition_price", price);
            data.add("before_apply", apply);
            return Backend.ok(data);
        });
        // A stage's result for an application (RanksBean; gid = the application's gp_id), once the stage's result_time
        // has come: before the last stage, promoted ("1") when the application has moved on to a later stage, else "0";
        // the place of the application's best score in the stage's ranking (userInfo.rank). No image: the app's own.
        b.route("/v4_1/competitioninformation/ranks", (p, s) -> {
            JsonObject contest = ShopRoutes.find(s.state.getAsJsonArray("shop_contests"), "cp_id", p.get("cid"));
            JsonObject apply = null;
            for (JsonElement e : s.state.getAsJsonArray("shop_contest_applies")) {
                JsonObject a = e.getAsJsonObject();
                if (ShopRoutes.str(a, "cp_id").equals(p.get("cid")) && ShopRoutes.str(a, "gp_id").equals(p.get("gid"))) apply = a;
            }
            if (contest == null || apply == null) return Backend.fail("比赛不存在");
            JsonArray stages = contest.getAsJsonArray("stages");
            int at = -1, reached = -1;
            for (int i = 0; i < stages.size(); i++) {
                if (ShopRoutes.str(stages.get(i).getAsJsonObject(), "id").equals(p.get("sid"))) at = i;
                if (ShopRoutes.str(stages.get(i).getAsJsonObject(), "id").equals(ShopRoutes.str(apply, "cp_stage"))) reached = i;
            }
            if (at < 0) return Backend.fail("比赛不存在");
            JsonObject stage = stages.get(at).getAsJsonObject();
            if (!stage.has("result_time") || LocalDate.now().toString().compareTo(ShopRoutes.str(stage, "result_time")) < 0) {
                return Backend.fail("成绩尚未公布");
            }
            JsonObject mine = null;
            for (JsonElement e : s.state.getAsJsonArray("shop_contest_scores")) {
                JsonObject sc = e.getAsJsonObject();
                if (ShopRoutes.str(sc, "sid").equals(p.get("sid")) && ShopRoutes.str(sc, "gp_id").equals(p.get("gid"))) mine = sc;
            }
            int place = 1;
            for (JsonElement e : s.state.getAsJsonArray("shop_contest_scores")) {
                JsonObject sc = e.getAsJsonObject();
                if (mine != null && ShopRoutes.str(sc, "sid").equals(p.get("sid")) && sc.get("score").getAsDouble() > mine.get("score").getAsDouble()) place++;
            }
            boolean last = at == stages.size() - 1;
            String promoted = last ? "" : reached > at ? "1" : "0";
            JsonObject user = new JsonObject();
            user.addProperty("rank", mine == null ? "" : String.valueOf(place));
            JsonObject data = new JsonObject();
            data.addProperty("title", ShopRoutes.str(stage, "title") + (!last ? ("1".equals(promoted) ? "晋级" : "未晋级") : mine == null ? "未参赛" : "第" + place + "名"));
            data.addProperty("message", mine == null ? "本阶段没有成绩" : "本阶段最好成绩" + ShopRoutes.str(mine, "score") + "分，排名第" + place);
            data.addProperty("image", "");
            data.addProperty("promoted", promoted);
            data.add("userInfo", user);
            return Backend.ok(data);
        });
    }

    /** The user's paper of a stage: by its stu_job_id, or ("0": the game mode asks with no job ids) that of the open
     * stage the user's application is at; null when there is none. */
    static JsonObject paper(Backend s, String uid, String stuJobId) {
        String today = LocalDate.now().toString();
        for (JsonElement e : s.state.getAsJsonArray("contest_papers")) {
            JsonObject h = e.getAsJsonObject();
            JsonObject stage = ShopRoutes.stage(s, ShopRoutes.str(h, "sid"));
            boolean open = today.compareTo(ShopRoutes.str(stage, "start")) >= 0 && today.compareTo(ShopRoutes.str(stage, "end")) <= 0
                    && applyAt(s, uid, ShopRoutes.str(h, "sid")) != null;
            if (ShopRoutes.str(h, "uid").equals(uid) && (ShopRoutes.str(h, "stu_job_id").equals(stuJobId) || "0".equals(stuJobId) && open)) return h;
        }
        return null;
    }

    /** A stage's paper handed in: the user's entry in the stage's ranking keeps the best total. */
    static void score(Backend s, JsonObject paper, String uid) {
        JsonObject apply = applyAt(s, uid, ShopRoutes.str(paper, "sid"));
        if (apply == null) return;
        double total = PracticeRoutes.total(s, paper, uid);
        JsonObject mine = best(s, paper, uid);
        if (mine == null) {
            mine = new JsonObject();
            mine.add("sid", paper.get("sid"));
            mine.add("gp_id", apply.get("gp_id"));
            mine.add("real_name", Routes.findUser(s, "uid", uid).get("name"));
            mine.addProperty("avatar", "");
            s.state.getAsJsonArray("shop_contest_scores").add(mine);
        } else if (mine.get("score").getAsDouble() >= total) {
            return;
        }
        mine.addProperty("score", String.valueOf(total));
        mine.addProperty("commit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /** The user's entry in the ranking of the paper's stage (its best total), or null. */
    static JsonObject best(Backend s, JsonObject paper, String uid) {
        JsonObject apply = applyAt(s, uid, ShopRoutes.str(paper, "sid"));
        JsonObject mine = null;
        for (JsonElement e : s.state.getAsJsonArray("shop_contest_scores")) {
            JsonObject sc = e.getAsJsonObject();
            if (apply != null && ShopRoutes.str(sc, "sid").equals(ShopRoutes.str(paper, "sid")) && ShopRoutes.str(sc, "gp_id").equals(ShopRoutes.str(apply, "gp_id"))) mine = sc;
        }
        return mine;
    }

    /** The user's application that stands at the stage, or null. */
    static JsonObject applyAt(Backend s, String uid, String sid) {
        for (JsonElement e : s.state.getAsJsonArray("shop_contest_applies")) {
            JsonObject a = e.getAsJsonObject();
            if (ShopRoutes.str(a, "uid").equals(uid) && ShopRoutes.str(a, "cp_stage").equals(sid)) return a;
        }
        return null;
    }
}
