package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.AreaBean;

/**
 * Fetches the area list for registration and hands the reply, parsed as AreaBean, to the screen
 * under GET_AREA.
 */
public class RegistMiddle extends BaseMiddle {

    public static final int GET_AREA = 10;

    public RegistMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    /**
     * 获取地区(省市区)
     */
    public void getArea() {
        // The request carries no parameters, so the map stays empty.
        Map<String, String> data = new HashMap<>();
        send("http://api.service.example/region/area", GET_AREA, data, new AreaBean());
    }
}
