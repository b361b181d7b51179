/*
 * Requests the broadcast type list: getTypes posts an empty parameter map to the type endpoint
 * through the inherited send, tagged with GET_TYPE and paired with a new GetTypeBean for the
 * reply.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.GetTypeBean;

public class GetBroadcastTypeMiddle extends BaseMiddle {

    public static final int GET_TYPE = 3;

    public GetBroadcastTypeMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    public void getTypes() {
        Map<String, String> data = new HashMap<>();
        send("http://api.service.example/live/type/type", GET_TYPE, data, new GetTypeBean());
    }
}
