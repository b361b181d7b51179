/*
 * Backend stand-in (see Backend): the current program's quiz endpoints of the speaking practice (the video of a
 * video-dubbing quiz) and its homework of every quiz type ("exam_homework"), which the homework routes of
 * PracticeRoutes (catalogue, detail, submit, finish) serve: they look here for the jobs they don't hold.
 * The word look-up, new-word book and engine-error endpoints are in PracticeRoutes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ExamRoutes {

    private ExamRoutes() {
    }

    static void install(Backend b) {
        // A video-dubbing quiz's video and its sentences with their end times (TaskCatalogVideoBean).
        b.route("/v3_9_1/quiz/getvideoofquiz", (p, s) -> {
            for (JsonElement e : s.state.getAsJsonArray("exam_homework")) {
                for (JsonElement qe : e.getAsJsonObject().getAsJsonArray("quizs")) {
                    JsonObject q = qe.getAsJsonObject();
                    if (!Routes.str(q, "quiz_id").equals(p.get("quiz_id")) || !q.has("mp4")) continue;
                    JsonArray list = new JsonArray();
                    for (JsonElement se : q.getAsJsonArray("list")) {
                        JsonObject sen = se.getAsJsonObject();
                        JsonObject item = new JsonObject();
                        item.add("sentence_id", sen.get("sentence_id"));
                        item.add("en", sen.get("en"));
                        item.add("mp4_start_time", sen.get("video_start"));
                        item.add("mp4_end_time", sen.get("video_end"));
                        list.add(item);
                    }
                    JsonObject data = new JsonObject();
                    data.add("mp4", q.get("mp4"));
                    data.add("sentence_list", list);
                    return Backend.ok(data);
                }
            }
            return Backend.fail("没有该视频题");
        });
    }

    /** The student's homework of this part, or null. */
    static JsonObject homework(Backend s, String uid, String stuJobId) {
        for (JsonElement e : s.state.getAsJsonArray("exam_homework")) {
            JsonObject h = e.getAsJsonObject();
            if (Routes.str(h, "uid").equals(uid) && Routes.str(h, "stu_job_id").equals(stuJobId)) return h;
        }
        return null;
    }
}
