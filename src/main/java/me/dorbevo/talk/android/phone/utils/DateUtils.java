/*
 * Parses a date-time string to epoch milliseconds and falls back to 0 when parsing fails.
 */
package me.dorbevo.talk.android.phone.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒时间戳, 解析失败返回 0
     */
    public static long getTime(String time) {
        // A new formatter is made each call in the default time zone, so no SimpleDateFormat
        // instance is shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
