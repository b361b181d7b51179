/*
 * Converts a dp value to pixels for the activity's screen density.
 */
package me.dorbevo.talk.android.phone.cclive.util;

import android.app.Activity;

/**
 * dp to pixels.
 */
public class DensityUtil {

    public static int dp2px(Activity activity, float dpValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
