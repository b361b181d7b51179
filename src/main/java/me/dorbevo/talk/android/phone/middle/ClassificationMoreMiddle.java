/*
 * Fetches the list of course types with an empty parameter map. The reply comes under
 * GET_CLASSIFICATION as a ClassificationMoreBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.ClassificationMoreBean;

public class ClassificationMoreMiddle extends BaseMiddle {
    public static final int GET_CLASSIFICATION = 1001;

    public ClassificationMoreMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }

    /**
     * 获取课型
     */
    public void getClassification() {
        // No user id or paging fields are sent, so every caller makes the identical request.
        Map<String,String> map = new HashMap<>();
        send("http://service.readinghost.example/live/type/type",GET_CLASSIFICATION,map,new ClassificationMoreBean());
    }
}
