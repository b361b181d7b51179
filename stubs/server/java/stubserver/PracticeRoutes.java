/*
 * Backend stand-in (see Backend): the current program's Practice endpoints (engine choice, daily
 * sentence, its rank, training history, engine error reports).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PracticeRoutes {

    private PracticeRoutes() {
    }

    static void install(Backend b) {
        // Which scoring engine the app builds (ChooseengineBean: data.engine 1 = com.xs, else Chivox).
        b.route("/v3_9_1/engine/choose", (p, s) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("engine", s.state.get("practice_engine").getAsInt());
            return Backend.ok(data);
        });
        // The B.D. doctor page (DorbeVoDoctorBean): today's sentence with the user's best so far.
        b.route("/v3_9_1/daily/exercise", (p, s) -> {
            JsonObject daily = s.state.getAsJsonObject("practice_daily");
            JsonObject best = best(s, p.get("uid"), daily.get("daily_id").getAsString());
            Map<String, Object> sentence = new LinkedHashMap<>();
            sentence.put("daily_id", daily.get("daily_id").getAsString());
            sentence.put("sentence_content", Routes.str(daily, "sentence_content"));
            sentence.put("max_score", best == null ? "暂无" : score(best));
            sentence.put("max_score_time", best == null ? "暂无" : Routes.str(best, "submit_time"));
            sentence.put("percent", percent(s, best, daily.get("daily_id").getAsString()));
            sentence.put("total_days", String.valueOf(days(s, p.get("uid"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("grade", Routes.str(daily, "grade"));
            data.put("modify_grade_status", 0);
            data.put("sentence", sentence);
            data.put("weike", new ArrayList<Object>());
            return Backend.ok(data);
        });
        // Daily sentence upload (DailyUploadBean): the best score per user is kept.
        b.route("/v3_9_1/daily/submit", (p, s) -> {
            String uid = p.get("uid");
            String dailyId = p.get("sentence_id");
            if (Routes.isEmpty(uid) || Routes.isEmpty(dailyId) || Routes.isEmpty(p.get("sentence_score"))) {
                return Backend.fail("参数错误");
            }
            double score = Double.parseDouble(p.get("sentence_score"));
            JsonObject user = Routes.findUser(s, "uid", uid);
            JsonObject best = best(s, uid, dailyId);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (best == null) {
                best = new JsonObject();
                best.addProperty("uid", uid);
                best.addProperty("real_name", user == null ? "" : Routes.str(user, "name"));
                best.addProperty("avatar", user == null || Routes.str(user, "avatar").isEmpty() ? "http://media.example/avatar.png" : Routes.str(user, "avatar"));
                best.addProperty("daily_id", Long.parseLong(dailyId));
                best.addProperty("score", -1);
                s.state.getAsJsonArray("practice_daily_scores").add(best);
            }
            if (score > best.get("score").getAsDouble()) {
                best.addProperty("score", score);
                best.addProperty("submit_time", now);
                best.addProperty("spend_time", p.get("spend_time") == null ? 0 : Integer.parseInt(p.get("spend_time")));
                best.addProperty("mp3", p.get("mp3"));
                best.addProperty("words_score", p.get("words_socre"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("score", best.get("score").getAsDouble());
            data.put("days", String.valueOf(days(s, uid)));
            data.put("percent", percent(s, best, dailyId));
            data.put("submit_time", Routes.str(best, "submit_time"));
            return Backend.ok(data);
        });
        // Daily rank (EveryDayExerciseBean): participants, the ranked bests and the user's own place.
        b.route("/v3_9_1/daily/statistics", (p, s) -> {
            String dailyId = p.get("daily_id");
            List<JsonObject> ranked = ranked(s, dailyId);
            List<Object> rank = new ArrayList<>();
            Map<String, Object> my = null;
            for (int i = 0; i < ranked.size(); i++) {
                Map<String, Object> r = entry(ranked.get(i));
                if (Routes.str(ranked.get(i), "uid").equals(p.get("uid"))) {
                    my = new LinkedHashMap<>(r);
                    my.put("order", String.valueOf(i + 1));
                }
                r.put("order", i + 1);
                rank.add(r);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("message", my == null ? "你还没有参与今天的练习" : "你今天排在第" + my.get("order") + "名");
            data.put("total", String.valueOf(ranked.size()));
            data.put("my", my);
            data.put("rank", rank);
            return Backend.ok(data);
        });
        // Rank rules (DataBean: a list of lines).
        b.route("/v3_9_1/daily/explain", (p, s) -> Backend.ok(s.state.get("practice_daily_explain")));
        // Scoring-engine failures reported by the app (ErrorBean fields), kept in order.
        b.route("/v3_9_1/error/enginerror", (p, s) -> {
            JsonObject e = new JsonObject();
            for (Map.Entry<String, String> f : p.entrySet()) e.addProperty(f.getKey(), f.getValue());
            s.state.getAsJsonArray("practice_engine_errors").add(e);
            return Backend.ok(null);
        });
    }

    /** The user's stored best for a daily sentence, or null. */
    static JsonObject best(Backend s, String uid, String dailyId) {
        for (JsonElement e : s.state.getAsJsonArray("practice_daily_scores")) {
            JsonObject o = e.getAsJsonObject();
            if (Routes.str(o, "uid").equals(uid) && Routes.str(o, "daily_id").equals(dailyId)) return o;
        }
        return null;
    }

    /** Bests of a daily sentence, highest first, earlier submission first on a tie. */
    static List<JsonObject> ranked(Backend s, String dailyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("practice_daily_scores")) {
            JsonObject o = e.getAsJsonObject();
            if (Routes.str(o, "daily_id").equals(dailyId) && o.get("score").getAsDouble() >= 0) out.add(o);
        }
        out.sort((x, y) -> {
            int c = Double.compare(y.get("score").getAsDouble(), x.get("score").getAsDouble());
            return c != 0 ? c : Routes.str(x, "submit_time").compareTo(Routes.str(y, "submit_time"));
        });
        return out;
    }

    /** Share of participants the user beats, as a whole percent. */
    static String percent(Backend s, JsonObject best, String dailyId) {
        List<JsonObject> ranked = ranked(s, dailyId);
        if (best == null || ranked.isEmpty()) return "0";
        int below = 0;
        for (JsonObject o : ranked) if (o.get("score").getAsDouble() < best.get("score").getAsDouble()) below++;
        return String.valueOf(below * 100 / ranked.size());
    }

    /** Days on which the user submitted a daily sentence. */
    static int days(Backend s, String uid) {
        int n = 0;
        for (JsonElement e : s.state.getAsJsonArray("practice_daily_scores")) {
            if (Routes.str(e.getAsJsonObject(), "uid").equals(uid)) n++;
        }
        return n;
    }

    static String score(JsonObject o) {
        return String.valueOf(o.get("score").getAsDouble());
    }

    static Map<String, Object> entry(JsonObject o) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_id", Routes.str(o, "uid"));
        r.put("real_name", Routes.str(o, "real_name"));
        r.put("score", score(o));
        r.put("avatar", Routes.str(o, "avatar"));
        r.put("max_score_time", Routes.str(o, "submit_time"));
        r.put("mp3", Routes.str(o, "mp3"));
        r.put("spend_time", Routes.str(o, "spend_time"));
        return r;
    }
}
