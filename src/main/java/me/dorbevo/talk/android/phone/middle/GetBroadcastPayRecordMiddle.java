/*
 * Requests one page of live order records for an account, filtered by pay state. The reply is
 * reported under PAYRECORD as a GetPayRecord.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.GetPayRecord;

public class GetBroadcastPayRecordMiddle extends BaseMiddle {
    public static final int PAYRECORD = 8;

    public GetBroadcastPayRecordMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }

    public void getPayRecord(String live_id, int live_order_paystate, int curPage, int pageSize) {
        Map<String,String> map = new HashMap<>();
        map.put("live_id",live_id+"");
        // Each int is sent as text, e.g. pay state 1 and page 2 become "1" and "2". A null live_id
        // becomes "null".
        map.put("live_order_paystate", live_order_paystate+"");
        map.put("curPage",curPage+"");
        map.put("pageSize",pageSize+"");
        send("http://service.readinghost.example/live/information/getorder",PAYRECORD,map,new GetPayRecord());
    }
}
