/*
 * Requests one page of the user's course timetable for a live account id, with the page number and
 * size turned into text. The reply is reported under GET_MYCLASSTABLE as a GetMyClassTableBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;
import android.util.Log;

import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.net.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.GetMyClassTableBean;

public class GetBroadcastMyClassTableMiddle extends BaseMiddle {

    public static final int GET_MYCLASSTABLE = 5;

    public GetBroadcastMyClassTableMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }

    /**
     * 获取我的课程表
     */
    public void getMyClassTables(String live_id , int curPage ,int pageSize) {
        Map<String,String> map = new HashMap<>();

        map.put("live_id",live_id);
        map.put("curPage",""+curPage);
        map.put("pageSize",""+pageSize);
        // This logs the result of NetworkUtil.mapToDESStr on the finished map, just before send is
        // called.
        Log.i("msgggggg", NetworkUtil.mapToDESStr(map));

        send("http://service.readinghost.example/live/liveclass/getmycourse", GET_MYCLASSTABLE,map, new GetMyClassTableBean());
    }
}
