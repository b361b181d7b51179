/*
 * Fetches the details of one live course. It sends the numeric id as text, e.g. 15 as "15", and
 * reports under GET_DETAIL as a GetClassDetailBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.GetClassDetailBean;

public class GetBroadcastDetailMiddle extends BaseMiddle {


    /**
     * This shares the value 1 with GET_GRADES in GetBroadcastClassMiddle.
     */
    public static final int GET_DETAIL = 1;

    public GetBroadcastDetailMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }

    /**
     * 获取详情
     * @param course_id
     */
    public void getDetails(int course_id) {
        Map<String,String> map = new HashMap<>();
        map.put("course_id",course_id+"");
        send("http://service.readinghost.example/live/liveclass/classmessage",GET_DETAIL,map,new GetClassDetailBean());
    }

}
