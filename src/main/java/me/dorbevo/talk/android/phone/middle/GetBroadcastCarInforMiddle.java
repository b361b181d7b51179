/*
 * Fetches the shopping cart contents for one live account id and reports them under GET_CARINFOR
 * as a GetAddCarInfoBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.GetAddCarInfoBean;

public class GetBroadcastCarInforMiddle extends BaseMiddle {

    public static final int GET_CARINFOR = 6;

    public GetBroadcastCarInforMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }

    /**
     * 获取购物车信息
     */
    public void getCarInfors(String live_id) {
        Map<String,String> map = new HashMap<>();
        // live_id is already a String, so appending "" only changes a null into the text "null".
        map.put("live_id",live_id+"");
        send("http://service.readinghost.example/live/shop/shoplist",GET_CARINFOR,map,new GetAddCarInfoBean());
    }
}
