/*
 * Maps a score to one of three image resources, and a seconds string to a Chinese
 * hours-minutes-seconds label.
 */
package me.dorbevo.talk.android.phone.utils;

import me.dorbevo.talk.android.phone.R;

public class WorkCatalogUtils {

    /**
     * 分数对应的图片, 分段与 TextColorUtils 相同: 55 以下, 55 到 84, 85 及以上
     */
    public static int getScoreImage(Integer score) {
        // score is unboxed here, so it must not be null.
        if (score < 55) {
            return R.mipmap.score_low;
        } else if (score < 85) {
            return R.mipmap.score_middle;
        }
        return R.mipmap.score_high;
    }

    /**
     * 秒数转为耗时文字, 如 "3725" 得到 "1小时2分5秒", "65" 得到 "1分5秒".
     * 0 秒、负数或不是整数时返回 ""
     */
    public static String getSpeendTimeStr(String seconds) {
        long total;
        try {
            // A null string also throws NumberFormatException here and yields "".
            total = Long.parseLong(seconds);
        } catch (NumberFormatException e) {
            return "";
        }
        if (total <= 0) {
            return "";
        }
        long hour = total / 3600;
        long minute = total % 3600 / 60;
        long second = total % 60;
        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        // Minutes appear whenever hours do, so 3605 gives "1小时0分5秒", while 59 gives just "59秒".
        if (hour > 0 || minute > 0) {
            sb.append(minute).append("分");
        }
        sb.append(second).append("秒");
        return sb.toString();
    }
}
