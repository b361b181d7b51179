/*
 * Handles paid access to live courses: getLivePayData fetches payment info for the stored live
 * series, buyCurriculum buys chosen lives, and the two rmb methods buy a whole series or chosen
 * videos. The first two share LIVEPAYMESSAGE and LivePayBean; each rmb method decides from
 * pay_source whether to attach an AliPayBean. User and series ids are read from PreferencesUtils
 * at call time.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;
import android.util.Log;

import com.BRIMELOR.base.engine.BaseActivityIF;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.LivePayBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class LivePayMiddle extends BaseMiddle {

    public static int LIVEPAYMESSAGE = 5001;
    public static int RMGBUYMOREVIDEO = 5002;
    public static int RMBBUYLIVES = 5003;

    public LivePayMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    public void getLivePayData() {
        Map<String, String> data = new HashMap<>();
        data.put("live_sid", PreferencesUtils.getLiveSID());
        data.put("user_id", PreferencesUtils.getUid());
        send("http://api.service.example/v4/coin/livepaymessage", LIVEPAYMESSAGE, data, new LivePayBean());
    }

    /**
     * 金币购买
     */
    public void buyCurriculum(String lives) {
        Map<String, String> data = new HashMap<>();
        data.put("lives", lives);
        data.put("user_id", PreferencesUtils.getUid());
        // Logs the parameter map as JSON through fastjson before sending.
        Log.i("msg==>>", JSON.toJSONString(data));
        send("http://api.service.example/v4/coin/buylivemessage", LIVEPAYMESSAGE, data, new LivePayBean());
    }

    /**
     * 金币&人民币购买本系列视频
     */
    public void rmbBuySerise(String pay_source) {
        Map<String, String> data = new HashMap<>();
        data.put("live_series", PreferencesUtils.getLiveSID());
        data.put("user_id", PreferencesUtils.getUid());
        // pay_type is fixed at "7" here, against "5" in rmbBbuLives.
        data.put("pay_type", "7");
        data.put("pay_source", pay_source);
        // Only a pay_source of exactly "2" attaches an AliPayBean; any other value, null included
        // since equals is called on the literal, falls to the overload without a bean.
        if ("2".equals(pay_source))
            send("http://api.service.example/v4/cash/buyliveserise", RMGBUYMOREVIDEO, data, new AliPayBean());
        else
            send("http://api.service.example/v4/cash/buyliveserise", RMGBUYMOREVIDEO, data);
    }

    /**
     * 视频挑选购买
     */
    public void rmbBbuLives(String pay_source, String lives) {
        Map<String, String> data = new HashMap<>();
        data.put("pay_source", pay_source);
        data.put("pay_type", "5");
        // The lives argument is sent under the key videos.
        data.put("videos", lives);
        data.put("user_id", PreferencesUtils.getUid());
        if ("2".equals(pay_source))
            send("http://api.service.example/v4/cash/buylives", RMBBUYLIVES, data, new AliPayBean());
        else send("http://api.service.example/v4/cash/buylives", RMBBUYLIVES, data);
    }
}
