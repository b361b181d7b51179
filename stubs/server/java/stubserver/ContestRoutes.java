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
        JsonObject mine = null;
        for (JsonElement e : s.state.getAsJsonArray("shop_contest_scores")) {
            JsonObject sc = e.getAsJsonObject();
            if (ShopRoutes.str(sc, "sid").equals(ShopRoutes.str(paper, "sid")) && ShopRoutes.str(sc, "gp_id").equals(ShopRoutes.str(apply, "gp_id"))) mine = sc;
        }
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

    /** The user's application that stands at the stage, or null. */
    static JsonObject applyAt(Backend s, String uid, String sid) {
        for (JsonElement e : s.state.getAsJsonArray("shop_contest_applies")) {
            JsonObject a = e.getAsJsonObject();
            if (ShopRoutes.str(a, "uid").equals(uid) && ShopRoutes.str(a, "cp_stage").equals(sid)) return a;
        }
        return null;
    }
}
