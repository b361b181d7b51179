/*
 * Adds a course to the shopping cart of a live account, sending both ids as text. The reply is
 * reported under ADD_CAR with a plain BaseBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

public class GetBroadcastAddCarMiddle extends BaseMiddle {
    public static final int ADD_CAR = 7;

    public GetBroadcastAddCarMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }

    public void setAddCar(String live_id,int course_id){
        Map<String,String> map = new HashMap<>();
        // Appending "" turns a null live_id into the text "null". The int course_id 42 becomes
        // "42".
        map.put("live_id",live_id+"");
        map.put("course_id",course_id+"");
        send("http://service.readinghost.example/live/shop/addshop",ADD_CAR,map,new BaseBean());
    }
}
