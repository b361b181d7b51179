/*
 * Compares two epoch-millisecond times by year and day of year in the device's default time zone,
 * so 23:59 and 00:01 the following morning are different days.
 */
package me.dorbevo.talk.android.phone.utils;

import java.util.Calendar;

public class TimeUtil {

    /**
     * 两个毫秒时间是否在同一天(本地时区)
     */
    public static boolean isSameDayOfMillis(long ms1, long ms2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(ms1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(ms2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
