/*
 * Fetches live detail and series purchase data for the live series whose id is kept in
 * PreferencesUtils. Both detail methods post to the same detail endpoint with a new
 * LiveDetailsBean; getLiveOneCourse also names one course and picks its request code from stored
 * state. The two series methods share LIVEBUYSERIES and CurriculumBuySeriesBean, so their replies
 * carry the same code and differ only in endpoint and parameters.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;
import android.text.TextUtils;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.CurriculumBuySeriesBean;
import me.dorbevo.talk.android.phone.bean.LiveDetailsBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class LiveDetailsMiddle extends BaseMiddle {
    public static int LIVEDETAILS = 3003;
    public static int LIVEBUYSERIES = 3004;
    public static int LIVEDETAILS1 = 3005;
    public static int COIN_GOLD_MESSAGE_LIST = 1204;
    public static int LIVEDETAILS1STATE = 3006;

    public LiveDetailsMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    /**
     * 获取直播详情
     */
    public void getLiveDetails() {
        Map<String, String> data = new HashMap<>();
        // If PreferencesUtils.getUserInfo() returns null this line throws a NullPointerException.
        data.put("uid", PreferencesUtils.getUserInfo().getUid());
        data.put("live_sid", PreferencesUtils.getLiveSID());
        send("http://api.service.example/v4/live/detail", LIVEDETAILS, data, new LiveDetailsBean());
    }

    public void getLiveOneCourse(String live_cid) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", PreferencesUtils.getUserInfo().getUid());
        data.put("live_sid", PreferencesUtils.getLiveSID());
        data.put("live_cid", live_cid);
        // TextUtils.isEmpty is true for a null or empty stored live CID, which sends the request
        // as LIVEDETAILS1; any stored CID switches it to LIVEDETAILS1STATE with the same URL,
        // parameters and bean.
        if (TextUtils.isEmpty(PreferencesUtils.getLiveCID()))
            send("http://api.service.example/v4/live/detail", LIVEDETAILS1, data, new LiveDetailsBean());
        else send("http://api.service.example/v4/live/detail", LIVEDETAILS1STATE, data, new LiveDetailsBean());
    }

    public void getBuycurriculumSeries() {
        Map<String, String> data = new HashMap<>();
        data.put("live_sid", PreferencesUtils.getLiveSID());
        data.put("user_id", PreferencesUtils.getUid());
        send("http://api.service.example/v4/coin/chooseliveserise", LIVEBUYSERIES, data, new CurriculumBuySeriesBean());
    }

    public void getBuySeriesListMessge(String video_sid) {
        Map<String, String> data = new HashMap<>();
        // Keyed by the given video series id rather than the stored live series id that
        // getBuycurriculumSeries sends.
        data.put("video_sid", video_sid);
        data.put("user_id", PreferencesUtils.getUid());
        send("http://api.service.example/v4/coin/choosefromserise", LIVEBUYSERIES, data, new CurriculumBuySeriesBean());
    }

}
