/*
 * Both methods write under one tag and stay silent unless the global showToast flag is on.
 */
package com.BRIMELOR.utils;

import android.util.Log;

import com.BRIMELOR.ENGlobalParams;

/**
 * Log helper; writes only when ENGlobalParams.showToast is on.
 */
public class LogUtils {

    private static final String TAG = "BRIMELOR";

    public static void i(String msg) {
        if (ENGlobalParams.showToast) {
            // String.valueOf turns a null message into "null".
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (ENGlobalParams.showToast) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
