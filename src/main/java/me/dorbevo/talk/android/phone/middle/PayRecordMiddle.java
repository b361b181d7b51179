/*
 * Lists and deletes live orders: getPayRecord fetches a page of orders filtered by pay state into
 * a caller-supplied GetPayRecord, and delOrder sends one order id to the delete endpoint. Each
 * uses its own request code, and delOrder sends no result bean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.GetPayRecord;

public class PayRecordMiddle extends BaseMiddle {
    public static final int GET_PAY_RECORD = 1750;
    public static final int DEL_LIVE_ORDER = 1751;

    public PayRecordMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    public void getPayRecord(String live_id, String live_order_paystate, String curPage,
                             String pageSize, GetPayRecord obj) {
        // All four values arrive as strings and are sent unchanged, so the caller formats page
        // numbers and sizes.
        Map<String, String> data = new HashMap<>();
        data.put("live_id", live_id);
        data.put("live_order_paystate", live_order_paystate);
        data.put("curPage", curPage);
        data.put("pageSize", pageSize);
        send("http://api.service.example/live/information/getorder", GET_PAY_RECORD, data, obj);
    }

    public void delOrder(String live_id, String order_id) {
        Map<String, String> data = new HashMap<>();
        data.put("live_id", live_id);
        data.put("order_id", order_id);
        // Uses the send overload that takes no bean.
        send("http://api.service.example/live/information/deleteorder", DEL_LIVE_ORDER, data);
    }
}
