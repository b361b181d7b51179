/*
 * Loads video-on-demand data for the current user. getVodDetail asks for a whole series under
 * VOD_DETAIL, and getVodOne asks for a single course under VOD_ONE. Each sends the uid read from
 * UserUtil together with the id it is given.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.CourseIntroBan;
import me.dorbevo.talk.android.phone.bean.DianPlayBean;
import me.dorbevo.talk.android.phone.utils.UserUtil;

public class DianPlayMiddle extends BaseMiddle {

    /**
     * These are the request codes for the two replies. The value 1205 is also COIN_GOLD_SERIES in
     * ChargeTeachingMaterialMiddle.
     */
    public static final int VOD_ONE = 1205;
    public static final int VOD_DETAIL = 1129;

    public DianPlayMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }

    public void getVodDetail(String series_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserUtil.getUid());
        map.put("series_id", series_id);
        send("http://service.readinghost.example/v4/vod/detail", VOD_DETAIL, map, new DianPlayBean());
    }

    public void getVodOne(String course_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserUtil.getUid());
        map.put("course_id", course_id);
        // The reply is parsed as a CourseIntroBan, unlike the series detail, which uses
        // DianPlayBean.
        send("http://service.readinghost.example/v4/vod/getone", VOD_ONE, map, new CourseIntroBan());
    }
}
