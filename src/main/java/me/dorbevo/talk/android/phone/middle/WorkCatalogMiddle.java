/*
 * Sends every homework, exercise and daily-practice request of the catalogue screens: engine
 * choice, catalogue, details, contest ranks, submissions and finishing. Each request carries its
 * own code, and the reply is parsed into the bean class given to send. Replies go to onSuccess
 * through BaseMiddle, except the daily upload, which goes to successFromMid. Failures of every
 * request reach onFailed, because failed is not overridden. The submit methods flatten their
 * Object maps with toParams first.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.ChooseengineBean;
import me.dorbevo.talk.android.phone.bean.DailyUploadBean;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.ExerciseDeadlsBean;
import me.dorbevo.talk.android.phone.bean.HomeWorkCatlogBean;
import me.dorbevo.talk.android.phone.bean.RanksBean;
import me.dorbevo.talk.android.phone.bean.SubmitBean;

/**
 * Homework / exercise / daily catalogue: contents, details, ranks, the engine choice and the
 * answer uploads. The daily upload's reply comes back through successFromMid(bean, DAILY_UPLOAD).
 */
public class WorkCatalogMiddle extends BaseMiddle {

    public static final int ENGINE_CHOOSE = 60;//评分引擎选择
    public static final int WORK_CATALOG = 70;//作业目录
    public static final int UPLOAD = 110;//作业提交
    public static final int FINISH_WORK = 120;//完成作业
    public static final int TASK_DETAIL = 180;//详情
    public static final int RANKS = 230;//排行
    public static final int EXERCISE_UPLOAD = 711;//练习提交
    public static final int EXERCISE_DETAILS = 713;//练习详情
    public static final int DAILY_UPLOAD = 999;//每日一练上传

    public WorkCatalogMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    /**
     * 服务器选择评分引擎
     *
     * @param type 1 每日一练, 2 大赛, 4 练习, 5 模拟考试
     */
    public void sendEngCreate(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        // The type number is sent as text, as in the list above.
        send("http://api.service.example/v3_9_1/engine/choose", ENGINE_CHOOSE, map, new ChooseengineBean());
    }

    /**
     * 作业目录
     */
    public void getWorkCatalog(String uid, String job_id, long stu_job_id, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("job_id", job_id);
        // The long id becomes its decimal text, for example 5001 becomes "5001".
        map.put("stu_job_id", stu_job_id + "");
        map.put("type", type + "");
        send("http://api.service.example/v3_9_1/job/catalog", WORK_CATALOG, map, new HomeWorkCatlogBean());
    }

    /**
     * 作业详情
     */
    public void getTaskNewDetail(String uid, long stu_job_id, String job_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("stu_job_id", stu_job_id + "");
        map.put("job_id", job_id);
        send("http://api.service.example/v3_9_1/job/detail", TASK_DETAIL, map, new DetailNew());
    }

    /**
     * 大赛排行
     */
    public void getRanks(String cid, String sid, String gid) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        map.put("sid", sid);
        map.put("gid", gid);
        send("http://service.readinghost.example/v4_1/competitioninformation/ranks", RANKS, map, new RanksBean());
    }

    /**
     * 练习详情
     */
    public void getExerciseDeadls(String uid, String exercise_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("exercise_id", exercise_id);
        // Both detail overloads share EXERCISE_DETAILS, so the reply alone does not show whether a
        // record_id was sent.
        send("http://api.service.example/v3_9_1/exercise/detail", EXERCISE_DETAILS, map, new ExerciseDeadlsBean());
    }

    /**
     * 练习某次提交的详情
     */
    public void getExerciseDeadls(String uid, String exercise_id, String record_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("exercise_id", exercise_id);
        map.put("record_id", record_id);
        send("http://api.service.example/v3_9_1/exercise/detail", EXERCISE_DETAILS, map, new ExerciseDeadlsBean());
    }

    /**
     * 作业提交
     */
    public void uploadText(Map<String, Object> data) {
        // The caller's map may hold nested values; toParams turns them into text fields first.
        send("http://api.service.example/v3_9_1/job/submit", UPLOAD, toParams(data), new BaseBean());
    }

    /**
     * 完成作业
     */
    public void setFinishWorkNew(String uid, String stu_job_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("stu_job_id", stu_job_id);
        // Only the ids are sent here; the answers go through uploadText.
        send("http://api.service.example/v3_9_1/job/finish", FINISH_WORK, map, new BaseBean());
    }

    /**
     * 练习 / 模拟考试提交
     */
    public void ExerciseUploadText(Map<String, Object> data) {
        send("http://api.service.example/v3_9_1/exercise/submit", EXERCISE_UPLOAD, toParams(data), new SubmitBean());
    }

    /**
     * 每日一练提交
     */
    public void DailyUploadText(Map<String, Object> data) {
        // The reply comes back as DailyUploadBean through successFromMid, as the success override
        // shows.
        send("http://service.readinghost.example/v3_9_1/daily/submit", DAILY_UPLOAD, toParams(data), new DailyUploadBean());
    }

    /** Strings go as they are; numbers, lists and maps as JSON text. */
    private static Map<String, String> toParams(Map<String, Object> data) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            // A String stays as it is and null stays null, while anything else becomes fastjson
            // text, for example 3 becomes "3" and a list of 1 and 2 becomes "[1,2]".
            map.put(entry.getKey(), value == null || value instanceof String ? (String) value : JSON.toJSONString(value));
        }
        return map;
    }

    @Override
    public void success(Object obj, int requestCode) {
        // Only the daily upload reply goes to successFromMid; every other code, and every failure,
        // takes BaseMiddle's route.
        if (requestCode == DAILY_UPLOAD) {
            activityIF.successFromMid(obj, requestCode);
        } else {
            super.success(obj, requestCode);
        }
    }
}
