/*
 * Requests two rankings, the contest stage ranking and the homework ranking, both parsed into
 * DSRankBean. Each goes out under its own request code.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.DSRankBean;

public class RankMiddle extends BaseMiddle {

    /**
     * The two codes let a screen that requests both rankings tell the replies apart, since both
     * arrive as DSRankBean.
     */
    public static final int DS_RANK = 3;//大赛排行
    public static final int JOB_RANK = 4;//作业排行

    public RankMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    /**
     * 大赛阶段排行榜
     */
    public void getDSRank(String sid, String cid, String gid) {
        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("cid", cid);
        map.put("gid", gid);
        send("http://service.readinghost.example/v4_1/competitioninformation/rank", DS_RANK, map, new DSRankBean());
    }

    /**
     * 作业排行榜 (the same list shape as the contest stage ranking)
     */
    public void getJobRank(String uid, String job_id) {
        // Unlike the contest ranking, this one is keyed by user and job, not by the three contest
        // ids.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("job_id", job_id);
        send("http://api.service.example/v3_9_1/job/rank", JOB_RANK, map, new DSRankBean());
    }
}
