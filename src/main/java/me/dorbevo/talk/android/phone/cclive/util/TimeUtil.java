/*
 * Formats a millisecond duration as two zero-padded numbers joined by a colon.
 */
package me.dorbevo.talk.android.phone.cclive.util;

public class TimeUtil
{
    /**
     * 将时间转为字符串显示
     */
    public static String getFormatTime(long oriTime)
    {
        // Milliseconds become whole seconds. Whole minutes go before the colon and the leftover
        // seconds after it, so 125000 becomes 125 s and then "02:05".
        long time = oriTime / 1000;
        String hour = getFillZero(time / 60);
        String mintue = getFillZero(time % 60);
        return hour + ":" + mintue;

    }

    /**
     * 补零只支持到两位
     */
    public static String getFillZero(long time) {
        if (time < 10)
        {
            return "0" + time;
        } else
        {

            return String.valueOf(time);
        }
    }
}
