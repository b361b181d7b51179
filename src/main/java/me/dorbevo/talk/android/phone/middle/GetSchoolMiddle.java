/*
 * Asks the server for the schools of an area code and hands the reply to onSuccess or onFailed
 * under GET_SCHOOL.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.SchoolBean;

public class GetSchoolMiddle extends BaseMiddle {

    public static final int GET_SCHOOL = 1017;

    public GetSchoolMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    /**
     * 根据地区编码获取学校
     */
    public void getSchoolByCode(String code, SchoolBean schoolBean) {
        Map<String, String> data = new HashMap<>();
        data.put("area_code", code);
        // The caller's schoolBean decides the class the reply is parsed into.
        send("http://api.service.example/school/getschoolbycode", GET_SCHOOL, data, schoolBean);
    }
}
