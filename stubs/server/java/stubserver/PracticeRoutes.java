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
            data.put("weike", LiveRoutes.weike(s));
            // The student's graded training: the first level not finished yet, else the last one
            // (then evaluated: it carries its comment).
            JsonObject drill = null;
            for (JsonElement e : s.state.getAsJsonArray("practice_homework")) {
                JsonObject h = e.getAsJsonObject();
                if (!Routes.str(h, "uid").equals(p.get("uid")) || !"3".equals(Routes.str(h, "type_code"))) continue;
                drill = h;
                if (finished(s, p.get("uid"), Routes.str(h, "stu_job_id")) == null) break;
            }
            if (drill != null) {
                Map<String, Object> big = new LinkedHashMap<>();
                big.put("job_id", Routes.str(drill, "job_id"));
                big.put("stu_job_id", Routes.str(drill, "stu_job_id"));
                big.put("name", Routes.str(drill, "title"));
                big.put("end_time", Routes.str(drill, "end_time"));
                big.put("percent", String.valueOf(answered(s, drill, p.get("uid"))));
                big.put("comment", comment(s, drill, p.get("uid")));
                data.put("exercise_big", big);
            }
            // Today's question: the student's daily-question job not finished yet.
            for (JsonElement e : s.state.getAsJsonArray("practice_homework")) {
                JsonObject h = e.getAsJsonObject();
                if (h.has("daily_question") && Routes.str(h, "uid").equals(p.get("uid"))
                        && finished(s, p.get("uid"), Routes.str(h, "stu_job_id")) == null) {
                    Map<String, Object> small = new LinkedHashMap<>();
                    small.put("job_id", Routes.str(h, "job_id"));
                    small.put("stu_job_id", Routes.str(h, "stu_job_id"));
                    small.put("name", Routes.str(h, "title"));
                    small.put("end_time", Routes.str(h, "end_time"));
                    data.put("exercise_small", small);
                }
            }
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
        // Training history (HomeWorkBean): the graded trainings the student finished, 10 a page.
        b.route("/v3_9_1/daily/gethistory", (p, s) -> {
            int page = p.get("page") == null ? 1 : Integer.parseInt(p.get("page"));
            List<JsonObject> done = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("practice_homework")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("uid").getAsString().equals(p.get("uid")) && "3".equals(Routes.str(h, "type_code"))
                        && finished(s, p.get("uid"), Routes.str(h, "stu_job_id")) != null) done.add(h);
            }
            if ((page - 1) * 10 >= done.size()) return Backend.fail("没有更多了");
            JsonArray list = new JsonArray();
            for (JsonObject h : done.subList((page - 1) * 10, Math.min(done.size(), page * 10))) {
                JsonObject item = new JsonObject();
                item.addProperty("job_id", Routes.str(h, "job_id"));
                item.addProperty("stu_job_id", Routes.str(h, "stu_job_id"));
                item.addProperty("name", Routes.str(h, "title"));
                item.addProperty("type_code", "3");
                item.addProperty("percent", "100");
                item.addProperty("comment", "");
                item.addProperty("end_time", Routes.str(h, "end_time"));
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return Backend.ok(data);
        });
        // Homework / training catalogue (HomeWorkCatlogBean): the quizzes and the student's score so far; a contest
        // stage's paper in the game mode (type 2) alone.
        b.route("/v3_9_1/job/catalog", (p, s) -> {
            JsonObject h = homework(s, p.get("uid"), p.get("stu_job_id"));
            if (h == null || h.has("sid") && !"2".equals(p.get("type"))) return Backend.fail("作业不存在");
            JsonObject fin = finished(s, p.get("uid"), p.get("stu_job_id"));
            JsonObject hw = new JsonObject();
            hw.addProperty("title", Routes.str(h, "title"));
            hw.addProperty("description", Routes.str(h, "description"));
            hw.addProperty("level", h.get("level").getAsInt());
            hw.addProperty("total_time", 0);
            hw.addProperty("allow_time", Routes.str(h, "allow_time"));
            hw.addProperty("score", String.valueOf(total(s, h, p.get("uid"))));
            // A contest stage's best counts: the user's entry in the stage's ranking.
            JsonObject best = h.has("sid") ? ContestRoutes.best(s, h, p.get("uid")) : null;
            hw.addProperty("max_score", best != null ? Routes.str(best, "score") : String.valueOf(total(s, h, p.get("uid"))));
            hw.addProperty("commit_time", fin == null ? "" : Routes.str(fin, "commit_time"));
            hw.addProperty("spend_time", fin == null ? "0" : Routes.str(fin, "spend_time"));
            hw.addProperty("comment", comment(s, h, p.get("uid")));
            hw.addProperty("stu_job_id", Routes.str(h, "stu_job_id"));
            hw.addProperty("book_id", Routes.str(h, "book_id"));
            // A homework on a paid textbook ("2") needs the student to own that book (bought or activated: the shop's record).
            JsonObject book = book(s, Routes.str(h, "book_id"));
            boolean paid = ShopRoutes.owns(s, p.get("uid"), Routes.str(h, "book_id"));
            String payNeed = book == null || !book.has("pay_need") ? "0" : Routes.str(book, "pay_need");
            hw.addProperty("pay_need", payNeed);
            hw.addProperty("pay_state", paid ? "1" : "0");
            hw.addProperty("msg", "2".equals(payNeed) && !paid ? "本作业使用《" + Routes.str(book, "book_name") + "》，请先购买" : "");
            JsonArray quizs = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("quizs")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String k : new String[]{"quiz_id", "name", "description", "quiz_type", "score_proportion"}) {
                    item.addProperty(k, Routes.str(q, k));
                }
                boolean done = true;
                for (JsonElement se : q.getAsJsonArray("list")) {
                    done &= answer(s, p.get("uid"), p.get("stu_job_id"), se.getAsJsonObject().get("sentence_id").getAsLong()) != null;
                }
                // The quiz counts under one practice kind (listening, writing/telling, reading aloud).
                String type = Routes.str(q, "quiz_type");
                String kind = type.contains("listen") ? "listen" : type.contains("read") || type.contains("sketch") ? "reading" : "write";
                for (String k : new String[]{"listen", "write", "reading", "repeat", "recite"}) {
                    JsonObject pr = new JsonObject();
                    pr.addProperty("hw_quiz_id", k.equals(kind) ? q.get("hw_quiz_id").getAsInt() : 0);
                    pr.addProperty("times", 0);
                    pr.addProperty("is_done", done);
                    item.add(k, pr);
                }
                quizs.add(item);
            }
            hw.add("quizs", quizs);
            JsonObject data = new JsonObject();
            data.add("homework", hw);
            return Backend.ok(data);
        });
        // Homework detail (DetailNew): each quiz's sentences with the student's stored answers.
        b.route("/v3_9_1/job/detail", (p, s) -> {
            JsonObject h = homework(s, p.get("uid"), p.get("stu_job_id"));
            if (h == null) return Backend.fail("作业不存在");
            JsonArray data = new JsonArray();
            for (JsonElement e : h.getAsJsonArray("quizs")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("homework_quiz_id", q.get("hw_quiz_id").getAsLong());
                for (String k : new String[]{"name", "description", "quiz_type", "score_proportion"}) {
                    item.addProperty(k, Routes.str(q, k));
                }
                item.addProperty("click_number", "0");
                item.addProperty("videoPath", "");
                JsonArray list = new JsonArray();
                for (JsonElement se : q.getAsJsonArray("list")) {
                    JsonObject sen = se.getAsJsonObject().deepCopy();
                    sen.addProperty("hw_quiz_id", q.get("hw_quiz_id").getAsLong());
                    sen.addProperty("quiz_id", Long.parseLong(Routes.str(q, "quiz_id")));
                    JsonObject a = answer(s, p.get("uid"), p.get("stu_job_id"), sen.get("sentence_id").getAsLong());
                    sen.addProperty("stu_score", a == null ? 0 : a.get("score").getAsDouble());
                    sen.addProperty("stu_mp3", a == null ? "" : Routes.str(a, "mp3"));
                    sen.addProperty("words_score", a == null ? "[]" : Routes.str(a, "words_score"));
                    sen.addProperty("stu_done", a != null);
                    list.add(sen);
                }
                item.add("list", list);
                data.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("msg", "ok");
            reply.add("data", data);
            reply.addProperty("job_id", Routes.str(h, "job_id"));
            reply.addProperty("stu_job_id", Routes.str(h, "stu_job_id"));
            reply.addProperty("time", Routes.str(h, "allow_time"));
            return reply;
        });
        // Answers of a homework (the sentences' scores, recordings and lengths): each replaces the stored one.
        b.route("/v3_9_1/job/submit", (p, s) -> {
            JsonObject h = homework(s, p.get("uid"), p.get("stu_job_id"));
            if (h == null || p.get("sentences") == null) return Backend.fail("作业不存在");
            JsonArray answers = s.state.getAsJsonArray("practice_answers");
            for (JsonElement e : com.google.gson.JsonParser.parseString(p.get("sentences")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                long sentenceId = in.get("sentence_id").getAsLong();
                JsonObject a = answer(s, p.get("uid"), p.get("stu_job_id"), sentenceId);
                if (a == null) {
                    a = new JsonObject();
                    a.addProperty("uid", p.get("uid"));
                    a.addProperty("stu_job_id", p.get("stu_job_id"));
                    a.addProperty("sentence_id", sentenceId);
                    answers.add(a);
                }
                a.addProperty("score", Double.parseDouble(in.get("score").getAsString()));
                a.addProperty("words_score", in.get("words_score").toString());
                a.addProperty("mp3", Routes.str(in, "mp3"));
                a.addProperty("seconds", Routes.str(in, "seconds"));
            }
            if (h.has("sid")) ContestRoutes.score(s, h, p.get("uid"));
            return Backend.ok(null);
        });
        // Homework rank (DSRankBean): the students who finished the job, by their score.
        b.route("/v3_9_1/job/rank", (p, s) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> me = null;
            for (JsonElement e : s.state.getAsJsonArray("practice_homework")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject fin = finished(s, Routes.str(h, "uid"), Routes.str(h, "stu_job_id"));
                if (!Routes.str(h, "job_id").equals(p.get("job_id")) || fin == null) continue;
                JsonObject user = Routes.findUser(s, "uid", Routes.str(h, "uid"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("real_name", user == null ? "" : Routes.str(user, "name"));
                r.put("avatar", user == null || Routes.str(user, "avatar").isEmpty() ? "http://media.example/avatar.png" : Routes.str(user, "avatar"));
                r.put("score", String.valueOf(total(s, h, Routes.str(h, "uid"))));
                r.put("commit_time", Routes.str(fin, "commit_time"));
                list.add(r);
                if (Routes.str(h, "uid").equals(p.get("uid"))) me = r;
            }
            if (me == null) return Backend.fail("还没有完成作业");
            list.sort((x, y) -> Double.compare(Double.parseDouble((String) y.get("score")), Double.parseDouble((String) x.get("score"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userInfo", me);
            data.put("list", list);
            return Backend.ok(data);
        });
        // Word look-up (MWordBean): a word of the dictionary, found case-insensitively.
        b.route("/v3_9_1/word/search", (p, s) -> {
            String word = p.get("word") == null ? "" : p.get("word").trim().toLowerCase();
            for (JsonElement e : s.state.getAsJsonArray("practice_words")) {
                if (e.getAsString().equals(word)) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("query", word);
                    return Backend.ok(data);
                }
            }
            return Backend.fail("未查询到该单词");
        });
        // The new-word book: a word is added once per user.
        b.route("/v3_9_1/word/add", (p, s) -> {
            if (Routes.isEmpty(p.get("uid")) || Routes.isEmpty(p.get("word"))) return Backend.fail("参数错误");
            JsonArray book = s.state.getAsJsonArray("practice_new_words");
            for (JsonElement e : book) {
                JsonObject o = e.getAsJsonObject();
                if (Routes.str(o, "uid").equals(p.get("uid")) && Routes.str(o, "word").equals(p.get("word"))) return Backend.fail("已在生词本中");
            }
            JsonObject o = new JsonObject();
            o.addProperty("uid", p.get("uid"));
            o.addProperty("word", p.get("word"));
            o.addProperty("content", p.get("content"));
            book.add(o);
            return Backend.envelope(1, "已加入生词本", null);
        });
        // Textbooks for exercise downloads (TextbookChoseBean): type 2 = most popular first; keyword filters by name.
        b.route("/v3_7/book/booklist", (p, s) -> {
            List<JsonObject> books = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("practice_books")) {
                JsonObject book = e.getAsJsonObject();
                if (Routes.isEmpty(p.get("keyword")) || Routes.str(book, "book_name").contains(p.get("keyword"))) books.add(book);
            }
            if ("2".equals(p.get("type"))) books.sort((x, y) -> y.get("hot").getAsInt() - x.get("hot").getAsInt());
            JsonArray data = new JsonArray();
            for (JsonObject book : books) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"book_id", "book_name", "cover", "version_name", "subject"}) item.add(k, book.get(k));
                data.add(item);
            }
            return Backend.ok(data);
        });
        // A textbook's units (DownLoadRecordEntity).
        b.route("/v3_7/book/unitlist", (p, s) -> {
            JsonObject book = null;
            for (JsonElement e : s.state.getAsJsonArray("practice_books")) {
                if (Routes.str(e.getAsJsonObject(), "book_id").equals(p.get("book_id"))) book = e.getAsJsonObject();
            }
            if (book == null) return Backend.fail("教材不存在");
            JsonArray data = new JsonArray();
            for (JsonElement e : book.getAsJsonArray("units")) data.add(unitInfo(book, e.getAsJsonObject()));
            return Backend.ok(data);
        });
        // A unit's exercise package (MDownloadTask): refused for a locked unit; each download is recorded.
        b.route("/v3_7/book/unitdownload", (p, s) -> {
            for (JsonElement e : s.state.getAsJsonArray("practice_books")) {
                JsonObject book = e.getAsJsonObject();
                for (JsonElement u : book.getAsJsonArray("units")) {
                    JsonObject unit = u.getAsJsonObject();
                    if (!Routes.str(unit, "unit_id").equals(p.get("unit_id"))) continue;
                    if (unit.get("locked").getAsBoolean()) return Backend.fail("请先购买该教辅");
                    JsonArray record = s.state.getAsJsonArray("practice_download_record");
                    JsonObject info = unitInfo(book, unit);
                    if (!record.contains(info)) record.add(info);
                    return Backend.ok(unit.get("package"));
                }
            }
            return Backend.fail("单元不存在");
        });
        // The units downloaded so far (DownLoadRecordEntity), a page at a time, and their removal.
        b.route("/v3_7/book/downloadrecord", (p, s) -> {
            JsonArray record = s.state.getAsJsonArray("practice_download_record");
            int page = p.get("page") == null ? 1 : Integer.parseInt(p.get("page"));
            int size = p.get("pagesize") == null ? 10 : Integer.parseInt(p.get("pagesize"));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(record.size(), page * size); i++) data.add(record.get(i));
            return Backend.ok(data);
        });
        b.route("/v3_7/book/deldownloadrecord", (p, s) -> {
            JsonArray record = s.state.getAsJsonArray("practice_download_record");
            for (int i = record.size() - 1; i >= 0; i--) {
                if (Routes.str(record.get(i).getAsJsonObject(), "unit_id").equals(p.get("unit_id"))) record.remove(i);
            }
            return Backend.ok(null);
        });
        // The sentences' audio of the unit packages (a few bytes standing for an mp3).
        for (JsonElement e : b.state.getAsJsonArray("practice_books")) {
            for (JsonElement u : e.getAsJsonObject().getAsJsonArray("units")) {
                for (JsonElement c : u.getAsJsonObject().getAsJsonObject("package").getAsJsonArray("centences")) {
                    String url = Routes.str(c.getAsJsonObject(), "url_exemple");
                    b.route(url.substring(url.indexOf('/', 7)), (p, s) -> "ID3 " + url);
                }
            }
        }
        // A unit exercise's submissions (SubmitBean): each is stored; the reply carries the best and its time.
        b.route("/v3_9_1/exercise/submit", (p, s) -> {
            if (Routes.isEmpty(p.get("uid")) || Routes.isEmpty(p.get("exercise_id")) || Routes.isEmpty(p.get("score"))) {
                return Backend.fail("参数错误");
            }
            if (!s.state.has("practice_exercise_submits")) s.state.add("practice_exercise_submits", new JsonArray());
            JsonObject sub = new JsonObject();
            for (Map.Entry<String, String> f : p.entrySet()) sub.addProperty(f.getKey(), f.getValue());
            sub.addProperty("commit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            sub.addProperty("record_id", String.valueOf(s.state.getAsJsonArray("practice_exercise_submits").size() + 1));
            s.state.getAsJsonArray("practice_exercise_submits").add(sub);
            JsonObject best = null;
            for (JsonElement e : s.state.getAsJsonArray("practice_exercise_submits")) {
                JsonObject o = e.getAsJsonObject();
                if (Routes.str(o, "uid").equals(p.get("uid")) && Routes.str(o, "exercise_id").equals(p.get("exercise_id"))
                        && (best == null || Double.parseDouble(Routes.str(o, "score")) > Double.parseDouble(Routes.str(best, "score")))) best = o;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("max_score", Routes.str(best, "score"));
            data.put("commit_time", Routes.str(best, "commit_time"));
            data.put("score", Double.parseDouble(p.get("score")));
            return Backend.ok(data);
        });
        // A unit exercise's last submission (ExerciseDeadlsBean): the unit's quizzes with the answers last
        // submitted and the best score; none yet: the app practises from its local tables.
        b.route("/v3_9_1/exercise/detail", (p, s) -> {
            JsonObject last = null, best = null;
            if (s.state.has("practice_exercise_submits")) {
                for (JsonElement e : s.state.getAsJsonArray("practice_exercise_submits")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!Routes.str(o, "uid").equals(p.get("uid")) || !Routes.str(o, "exercise_id").equals(p.get("exercise_id"))) continue;
                    // One submission when record_id names it, else the last.
                    if (Routes.isEmpty(p.get("record_id")) || Routes.str(o, "record_id").equals(p.get("record_id"))) last = o;
                    if (best == null || Double.parseDouble(Routes.str(o, "score")) > Double.parseDouble(Routes.str(best, "score"))) best = o;
                }
            }
            if (last == null) return Backend.fail("暂无练习记录");
            JsonObject book = null, unit = null;
            for (JsonElement e : s.state.getAsJsonArray("practice_books")) {
                for (JsonElement u : e.getAsJsonObject().getAsJsonArray("units")) {
                    if (isExercise(u.getAsJsonObject(), p.get("exercise_id"))) {
                        book = e.getAsJsonObject();
                        unit = u.getAsJsonObject();
                    }
                }
            }
            if (unit == null) return Backend.fail("单元不存在");
            Map<Long, JsonObject> answers = new java.util.HashMap<>();
            for (JsonElement e : com.google.gson.JsonParser.parseString(Routes.str(last, "sentences")).getAsJsonArray()) {
                answers.put(e.getAsJsonObject().get("sentence_id").getAsLong(), e.getAsJsonObject());
            }
            JsonObject pack = unit.getAsJsonObject("package");
            JsonArray quizs = new JsonArray();
            for (JsonElement pe : pack.getAsJsonArray("parts")) {
                JsonObject part = pe.getAsJsonObject();
                JsonObject q = new JsonObject();
                q.add("quiz_id", part.get("practice_quizs_id"));
                q.add("quiz_name", part.get("part_name"));
                q.addProperty("description", Routes.str(part, "description"));
                q.addProperty("homework_type", Routes.str(part, "homework_type"));
                q.addProperty("mp4", Routes.str(part, "video_path"));
                q.addProperty("score_proportion", Routes.str(part, "score_proportion"));
                q.add("practice_quizs_id", part.get("practice_quizs_id"));
                q.add("quiz_type", part.get("quiz_type"));
                q.addProperty("click_number", part.has("click_number") ? part.get("click_number").getAsInt() : 0);
                JsonArray list = new JsonArray();
                int sort = 0;
                for (JsonElement ce : pack.getAsJsonArray("centences")) {
                    JsonObject c = ce.getAsJsonObject();
                    if (!Routes.str(c, "part_id").equals(Routes.str(part, "part_id"))) continue;
                    JsonObject a = answers.get(c.get("centence_id").getAsLong());
                    JsonObject sen = new JsonObject();
                    sen.add("sentence_id", c.get("centence_id"));
                    sen.add("img_path", new JsonArray());
                    sen.addProperty("sort", ++sort);
                    sen.add("seconds", c.get("seconds"));
                    sen.add("answer", c.get("answer"));
                    sen.add("en", c.get("english"));
                    sen.add("mp3", c.get("url_exemple"));
                    sen.add("quiz_id", part.get("practice_quizs_id"));
                    sen.addProperty("words_score", a == null ? "[]" : a.get("words_score").toString());
                    sen.addProperty("stu_mp3", a == null ? "" : Routes.str(a, "mp3"));
                    sen.addProperty("stu_score", a == null ? "0" : Routes.str(a, "score"));
                    list.add(sen);
                }
                q.add("sentence_list", list);
                quizs.add(q);
            }
            JsonObject u = pack.getAsJsonObject("unit");
            JsonObject data = new JsonObject();
            data.add("unit_id", unit.get("unit_id"));
            data.add("book_category", unit.get("book_category"));
            data.add("book_version", book.get("version_name"));
            data.addProperty("book_type", Routes.str(u, "book_type"));
            data.add("book_name", book.get("book_name"));
            data.add("book_cover", book.get("cover"));
            data.add("book_id", book.get("book_id"));
            data.addProperty("commit_time", Routes.str(last, "commit_time"));
            data.addProperty("book_status", unit.get("locked").getAsBoolean() ? 0 : 1);
            data.add("unit_name", unit.get("unit_name"));
            data.addProperty("practice_id", Routes.str(u, "practice_id"));
            data.addProperty("allow_time", Routes.str(u, "allow_time"));
            data.addProperty("max_score", Routes.str(best, "score"));
            data.add("quizs", quizs);
            return Backend.ok(data);
        });
        // A unit's submissions, newest first, a page at a time (MockHistoryBean).
        b.route("/v3_9/chargebook/listofsubmit", (p, s) -> {
            JsonObject unit = null;
            for (JsonElement e : s.state.getAsJsonArray("practice_books")) {
                for (JsonElement u : e.getAsJsonObject().getAsJsonArray("units")) {
                    if (isExercise(u.getAsJsonObject(), p.get("exercise_id"))) unit = u.getAsJsonObject();
                }
            }
            if (unit == null) return Backend.fail("单元不存在");
            List<JsonObject> mine = new ArrayList<>();
            if (s.state.has("practice_exercise_submits")) {
                for (JsonElement e : s.state.getAsJsonArray("practice_exercise_submits")) {
                    JsonObject o = e.getAsJsonObject();
                    if (Routes.str(o, "uid").equals(p.get("uid")) && Routes.str(o, "exercise_id").equals(p.get("exercise_id"))) mine.add(0, o);
                }
            }
            int page = p.get("page") == null ? 1 : Integer.parseInt(p.get("page"));
            int size = p.get("size") == null ? 10 : Integer.parseInt(p.get("size"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                JsonObject r = new JsonObject();
                r.addProperty("record_id", Routes.str(mine.get(i), "record_id"));
                r.addProperty("score", Routes.str(mine.get(i), "score"));
                r.addProperty("create_time", Routes.str(mine.get(i), "commit_time"));
                list.add(r);
            }
            JsonObject data = new JsonObject();
            data.add("name", unit.get("unit_name"));
            data.add("commit_list", list);
            return Backend.ok(data);
        });
        // Finishing a homework: its commit time is stored and the job's list entry shows it done.
        b.route("/v3_9_1/job/finish", (p, s) -> {
            JsonObject h = homework(s, p.get("uid"), p.get("stu_job_id"));
            if (h == null) return Backend.fail("作业不存在");
            if (finished(s, p.get("uid"), p.get("stu_job_id")) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("uid", p.get("uid"));
                f.addProperty("stu_job_id", p.get("stu_job_id"));
                f.addProperty("commit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                f.addProperty("spend_time", "0");
                s.state.getAsJsonArray("practice_finished").add(f);
            }
            for (JsonElement e : s.state.getAsJsonArray("jobs")) {
                if (Routes.str(e.getAsJsonObject(), "stu_job_id").equals(p.get("stu_job_id"))) {
                    e.getAsJsonObject().addProperty("percent", "100");
                }
            }
            return Backend.ok(null);
        });
    }

    static JsonObject homework(Backend s, String uid, String stuJobId) {
        for (JsonElement e : s.state.getAsJsonArray("practice_homework")) {
            JsonObject h = e.getAsJsonObject();
            if (Routes.str(h, "uid").equals(uid) && Routes.str(h, "stu_job_id").equals(stuJobId)) return h;
        }
        JsonObject h = ExamRoutes.homework(s, uid, stuJobId);
        return h != null ? h : ContestRoutes.paper(s, uid, stuJobId);
    }

    static JsonObject finished(Backend s, String uid, String stuJobId) {
        for (JsonElement e : s.state.getAsJsonArray("practice_finished")) {
            JsonObject f = e.getAsJsonObject();
            if (Routes.str(f, "uid").equals(uid) && Routes.str(f, "stu_job_id").equals(stuJobId)) return f;
        }
        return null;
    }

    static JsonObject answer(Backend s, String uid, String stuJobId, long sentenceId) {
        for (JsonElement e : s.state.getAsJsonArray("practice_answers")) {
            JsonObject a = e.getAsJsonObject();
            if (Routes.str(a, "uid").equals(uid) && Routes.str(a, "stu_job_id").equals(stuJobId)
                    && a.get("sentence_id").getAsLong() == sentenceId) return a;
        }
        return null;
    }

    /** The homework's score: the sum of its answers' scores (each is the sentence's share of the total, as the app computes it), one decimal. */
    static double total(Backend s, JsonObject h, String uid) {
        double sum = 0;
        for (JsonElement e : h.getAsJsonArray("quizs")) {
            for (JsonElement se : e.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject a = answer(s, uid, Routes.str(h, "stu_job_id"), se.getAsJsonObject().get("sentence_id").getAsLong());
                if (a != null) sum += a.get("score").getAsDouble();
            }
        }
        return Math.round(sum * 10) / 10.0;
    }

    /** Share of the homework's sentences the student has answered, a whole percent. */
    static int answered(Backend s, JsonObject h, String uid) {
        int all = 0, done = 0;
        for (JsonElement e : h.getAsJsonArray("quizs")) {
            for (JsonElement se : e.getAsJsonObject().getAsJsonArray("list")) {
                all++;
                if (answer(s, uid, Routes.str(h, "stu_job_id"), se.getAsJsonObject().get("sentence_id").getAsLong()) != null) done++;
            }
        }
        return all == 0 ? 0 : done * 100 / all;
    }

    /** A finished graded training's evaluation (its level and score); none for other homework or before the finish. */
    static String comment(Backend s, JsonObject h, String uid) {
        if (!"3".equals(Routes.str(h, "type_code")) || finished(s, uid, Routes.str(h, "stu_job_id")) == null) return "";
        return "第" + h.get("level").getAsInt() + "级评测完成，得分" + total(s, h, uid) + "分";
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

    /** A unit's exercise goes by its unit id (exercise tab) or its practice id (mock exam). */
    static boolean isExercise(JsonObject unit, String exerciseId) {
        return Routes.str(unit, "unit_id").equals(exerciseId)
                || Routes.str(unit.getAsJsonObject("package").getAsJsonObject("unit"), "practice_id").equals(exerciseId);
    }

    static JsonObject book(Backend s, String bookId) {
        for (JsonElement e : s.state.getAsJsonArray("practice_books")) {
            if (Routes.str(e.getAsJsonObject(), "book_id").equals(bookId)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject unitInfo(JsonObject book, JsonObject unit) {
        JsonObject info = new JsonObject();
        info.add("unit_id", unit.get("unit_id"));
        info.add("unit_name", unit.get("unit_name"));
        info.add("book_name", book.get("book_name"));
        info.add("book_category", unit.get("book_category"));
        info.addProperty("state", 0);
        info.addProperty("select", false);
        return info;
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
