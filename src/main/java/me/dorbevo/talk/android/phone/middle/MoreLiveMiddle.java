/*
 * Requests a page of additional live listings for the stored user under MORELIVE, pairing the
 * reply with a new MoreLiveBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.MoreLiveBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class MoreLiveMiddle extends BaseMiddle {
    public static int MORELIVE = 2001;

    public MoreLiveMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    public void getMoreLiveMsg(int page, int size) {
        Map<String, String> map = new HashMap<>();
        // Throws a NullPointerException if PreferencesUtils.getUserInfo() returns null; page and
        // size follow as decimal text.
        map.put("uid", PreferencesUtils.getUserInfo().getUid());
        map.put("page", page + "");
        map.put("size", size + "");
        send("http://api.service.example/v4/live/more", MORELIVE, map, new MoreLiveBean());
    }
}
