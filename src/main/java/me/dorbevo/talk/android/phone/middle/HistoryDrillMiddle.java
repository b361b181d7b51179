/*
 * Requests one page of the current user's history under HISTORY, with the reply paired to a new
 * HomeWorkBean. The uid comes from GlobalParams.userInfo and the class id from stored preferences.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.bean.HomeWorkBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class HistoryDrillMiddle extends BaseMiddle {

    public static final int HISTORY = 9130;
    Context context;

    public HistoryDrillMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
        this.context = context;
    }

    public void getHistoryCount(int page) {
        Map<String, String> data = new HashMap<>();
        // Throws a NullPointerException if GlobalParams.userInfo has not been set.
        data.put("uid", GlobalParams.userInfo.getUid() + "");
        // class_id carries whatever PreferencesUtils.isVipClass returns, turned into text by the
        // concatenation.
        data.put("class_id", PreferencesUtils.isVipClass() + "");
        data.put("page", page + "");
        send("http://api.service.example/v3_9_1/daily/gethistory", HISTORY, data, new HomeWorkBean());
    }
}
