/*
 * Fetches the video and sentences of one video quiz and returns the reply, parsed as
 * TaskCatalogVideoBean, under VIDEO_OF_QUIZ.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.TaskCatalogVideoBean;

public class TaskCatalogVideoMiMiddle extends BaseMiddle {

    public static final int VIDEO_OF_QUIZ = 21;

    public TaskCatalogVideoMiMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    /**
     * 视频题的视频和句子
     */
    public void getvideoofquiz(int quiz_id) {
        Map<String, String> map = new HashMap<>();
        // The int id is sent as text, as send takes only string values.
        map.put("quiz_id", quiz_id + "");
        send("http://api.service.example/v3_9_1/quiz/getvideoofquiz", VIDEO_OF_QUIZ, map, new TaskCatalogVideoBean());
    }
}
