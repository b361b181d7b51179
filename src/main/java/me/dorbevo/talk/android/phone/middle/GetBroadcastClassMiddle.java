/*
 * Fetches the grade list with an empty parameter map. The reply comes under GET_GRADES as a
 * GetClasssBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.GetClasssBean;

public class GetBroadcastClassMiddle extends BaseMiddle {
    /**
     * The value 1 is also GET_DETAIL in GetBroadcastDetailMiddle.
     */
    public static final int GET_GRADES = 1;

    public GetBroadcastClassMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }

    /**
     * 获取年级列表
     */
    public void getClasss() {
        Map<String,String> map = new HashMap<>();
        send("http://service.readinghost.example/live/information/getgradelist",GET_GRADES,map,new GetClasssBean());
    }
}
