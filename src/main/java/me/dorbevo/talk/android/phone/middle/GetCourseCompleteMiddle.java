/*
 * Requests a page of ended courses for one live through the inherited send, using request code
 * GET_MYCLASSTABLE and a new GetMyClassTableBean for the reply.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.GetMyClassTableBean;

public class GetCourseCompleteMiddle extends BaseMiddle {

    public static final int GET_MYCLASSTABLE = 5;

    public GetCourseCompleteMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    public void getCourseComplete(String live_id, int curPage, int pageSize) {
        Map<String, String> data = new HashMap<>();
        // Concatenating with an empty string turns a null live_id into the text "null" rather than
        // a null map value, and the two ints become their decimal text.
        data.put("live_id", "" + live_id);
        data.put("curPage", "" + curPage);
        data.put("pageSize", "" + pageSize);
        send("http://api.service.example/live/liveclass/endcourse", GET_MYCLASSTABLE, data,
                new GetMyClassTableBean());
    }
}
