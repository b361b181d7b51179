/*
 * Builds the purchase-tracking string by joining fixed keys and the caller's values with dot
 * separators, logs it under the tag "spm" and returns it.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.Context;
import android.util.Log;

/**
 * 购买统计用的 spm 串: 由应用包名、用户、是否 VIP 页面、是否支付、版本和设备信息拼成
 */
public class ComposeSpmUtil {

    /**
     * 拼出 spm 串, 记到日志并返回, 如 "app=me.dorbevo.talk.android.phone.uid=12.vip=1.pay=1.ver=4.0.1.dev=Android 14;Pixel 7;4.0.1"
     */
    public static String composeSpm(Context context, String uid, boolean isVip, boolean isPay, String versionName, String appInfo) {
        // Booleans become 1 or 0, so a VIP page without payment gives vip=1.pay=0.
        String spm = "app=" + context.getPackageName()
                + ".uid=" + uid
                + ".vip=" + (isVip ? 1 : 0)
                + ".pay=" + (isPay ? 1 : 0)
                + ".ver=" + versionName
                + ".dev=" + appInfo;
        Log.i("spm", spm);
        return spm;
    }
}
