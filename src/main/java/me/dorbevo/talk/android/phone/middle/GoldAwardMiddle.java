/*
 * Sends two gold-coin requests for the current user, whose uid comes from the shared
 * GlobalParams.userInfo: one for the coin count and one for a gold notification of a given type.
 * Each uses its own request code, and only the second supplies a result bean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.bean.GoldAwardBean;

public class GoldAwardMiddle extends BaseMiddle {

    public static final int GOLDCOUNT = 913;
    public static final int GOLDCTUI = 915;

    public GoldAwardMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    public void getGoldCount() {
        Map<String, String> data = new HashMap<>();
        // GlobalParams.userInfo must be set before either method runs; if it is null this line
        // throws a NullPointerException.
        data.put("uid", GlobalParams.userInfo.getUid() + "");
        // Uses the send overload that takes no bean.
        send("http://api.service.example/v3_9_1/vip/getgoldcoin", GOLDCOUNT, data);
    }

    public void getGoldTui(int type) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", GlobalParams.userInfo.getUid() + "");
        data.put("type", type + "");
        send("http://api.service.example/v3_9_1/bandunotify/goldnotify", GOLDCTUI, data, new GoldAwardBean());
    }
}
