/*
 * Fetches the live-broadcast adverts with an empty parameter map and reports the reply under
 * GET_ADV as a GetADVsBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.GetADVsBean;

public class GetBroadcastADVMiddle extends BaseMiddle {

    public static final int GET_ADV = 2;

    public GetBroadcastADVMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }

    /**
     * 获取直播广告
     */
    public void getAdvs() {
        // No user, grade or paging fields are sent.
        Map<String,String> map = new HashMap<>();
        send("http://service.readinghost.example/live/adv/adv",GET_ADV,map,new GetADVsBean());
    }
}
