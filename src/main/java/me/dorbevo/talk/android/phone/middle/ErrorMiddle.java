/*
 * Sends a scoring-engine error report to the server as form fields and returns the parsed reply
 * through BaseMiddle's onSuccess or onFailed.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.db.bean.ErrorBean;

/**
 * Reports a scoring-engine failure to the server (the fields of db.bean.ErrorBean).
 */
public class ErrorMiddle extends BaseMiddle {

    /**
     * Passed to send and handed back in the callbacks, so the screen can tell this reply from
     * others.
     */
    public static final int ENGINEERROR = 1101;//评分引擎错误上报

    public ErrorMiddle(BaseActivityIF activityIF, Context context) {
        super(activityIF, context);
    }

    public void sendError(String call_info, String engin_param, String error_details, String error_type,
                          String mobile_info, String page_position, String SDK_error_msg, String SDK_log_msg,
                          String user_id, String user_ip, String web_status) {
        // Each argument goes in as a field under its own name; null arguments are put in as null
        // values.
        Map<String, String> map = new HashMap<>();
        map.put("call_info", call_info);
        map.put("engin_param", engin_param);
        map.put("error_details", error_details);
        map.put("error_type", error_type);
        map.put("mobile_info", mobile_info);
        map.put("page_position", page_position);
        map.put("SDK_error_msg", SDK_error_msg);
        map.put("SDK_log_msg", SDK_log_msg);
        map.put("user_id", user_id);
        map.put("user_ip", user_ip);
        map.put("web_status", web_status);
        // The reply is parsed into ErrorBean's class before it reaches the screen.
        send("http://service.readinghost.example/v3_9_1/error/enginerror", ENGINEERROR, map, new ErrorBean());
    }
}
