/*
 * Reads the context's display metrics to turn dp into pixels and to report screen width; dp2px
 * adds 0.5 before the int cast, so 3dp at density 1.5 gives (int) 5.0 = 5.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.Context;

public class ScreenUtil {

    /**
     * dp 转 px, 四舍五入
     */
    public static int dp2px(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
