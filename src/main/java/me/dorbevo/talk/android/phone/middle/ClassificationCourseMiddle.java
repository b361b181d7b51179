/*
 * Requests one page of live courses filtered by grade and course type. The numeric arguments are
 * turned into text and the reply is reported under GET_COURSE.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.ClassificationCourseBean;

public class ClassificationCourseMiddle extends BaseMiddle {

    int GET_COURSE = 12;

    public ClassificationCourseMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }

    /**
     * The caller supplies the bean passed to send. For example, grade 3, page 1 and size 10 are
     * sent as "3", "1" and "10".
     */
    public void getCourse(int grade_id, String type_id, int curPage, int pageSize, ClassificationCourseBean obj) {
        Map<String, String> map = new HashMap<>();
        map.put("type_id", type_id);
        map.put("grade_id", grade_id + "");
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");
        send("http://service.readinghost.example/live/liveclass/liveclass", GET_COURSE, map, obj);
    }
}
