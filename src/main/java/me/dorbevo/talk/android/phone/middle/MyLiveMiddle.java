/*
 * Requests a page of the stored user's own live courses of a given type, tagged MYLIVE and paired
 * with a new MyLiveBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.MyLiveBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class MyLiveMiddle extends BaseMiddle {
    public static int MYLIVE = 6006;

    public MyLiveMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    public void getMyLiveData(int page, int size, String type) {
        Map<String, String> data = new HashMap<>();
        data.put("page", page + "");
        data.put("size", size + "");
        data.put("uid", PreferencesUtils.getUid());
        // type is passed through unchanged, so a null is stored as a null map value rather than
        // text.
        data.put("type", type);
        send("http://api.service.example/v4/live/mycourses", MYLIVE, data, new MyLiveBean());
    }
}
