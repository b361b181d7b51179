package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.StartPageBean;

/**
 * Fetches the start-page advertisement and hands the reply, parsed as StartPageBean, to the screen
 * under GET_ADV.
 */
public class StartPageMiddle extends BaseMiddle {

    public static final int GET_ADV = 1229;//启动页广告

    public StartPageMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    /**
     * 启动页广告
     */
    public void getHtmlAdv() {
        // An empty map is sent because the request needs no parameters.
        Map<String, String> map = new HashMap<>();
        send("http://api.service.example/v3_9/adv/startpage", GET_ADV, map, new StartPageBean());
    }
}
