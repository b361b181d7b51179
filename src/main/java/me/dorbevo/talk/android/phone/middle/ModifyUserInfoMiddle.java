/*
 * Sends a student's new school to the server and returns the reply, parsed as a BaseBean, under
 * MODIFY_SCHOOL.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

public class ModifyUserInfoMiddle extends BaseMiddle {

    public static final int MODIFY_SCHOOL = 2;

    public ModifyUserInfoMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    /**
     * 修改学生的学校
     */
    public void modifySchool(String uid, int school_id) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        // The numeric id is sent as its decimal text, for example 12 becomes "12".
        data.put("school_id", school_id + "");
        send("http://api.service.example/v3_9/user/changeschool", MODIFY_SCHOOL, data, new BaseBean());
    }
}
