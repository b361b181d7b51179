/*
 * Handles an error object for a context; null or non-Exception input returns at once.
 */
package com.BRIMELOR.exception.error;

import android.content.Context;

/**
 * ClassName: ErrorHandler <br/>
 * Function: 解析http错误信息工具类. <br/>
 *
 */
public class ErrorHandler {

    public static void handle(Context mContext, Object obj) {

        if (obj == null) {
            return;
        }

        if (!(obj instanceof Exception)) {
            return;
        }

    }

}
