/*
 * Requests daily-exercise ranking statistics and the ranking explanation text. getRankData
 * combines the caller's uid, cid and type with the daily exercise id saved in preferences.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;
import android.util.Log;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.DataBean;
import me.dorbevo.talk.android.phone.bean.EveryDayExerciseBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class EveryDayExerciseMiddle extends BaseMiddle {
    Context context;
    public static int DAYRANK = 2002;
    public static int RANKILLUSTRATION = 2003;

    public EveryDayExerciseMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
        this.context = context;
    }

    public void getRankData(String uid, String cid, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("cid", cid);
        // type is sent as text, e.g. 2 becomes "2".
        map.put("type", type + "");
        // daily_id is not a parameter. It is whatever id PreferencesUtils.getDayExercise returns
        // at the time of the call.
        map.put("daily_id", PreferencesUtils.getDayExercise());
        Log.i("msg===>>>>", "句子ID" + PreferencesUtils.getDayExercise());
        send("http://service.readinghost.example/v3_9_1/daily/statistics", DAYRANK, map, new EveryDayExerciseBean());


    }

    public void getRankIllustration() {
        Map<String, String> map = new HashMap<>();

        // This is sent with an empty map, and the reply comes under RANKILLUSTRATION as a
        // DataBean.
        send("http://service.readinghost.example/v3_9_1/daily/explain", RANKILLUSTRATION, map, new DataBean());
    }


}
