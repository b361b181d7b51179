/*
 * Mutable static fields holding process-wide state: the application context, the main process id
 * (-1 until set), debug and toast flags, a signature, a call-info buffer, and engine parameters
 * and error details.
 */
package com.BRIMELOR;

import android.content.Context;

public class ENGlobalParams {

    /**
     * 上下文对象
     */
    public static Context applicationContext;
    /**
     * 主进程的PID
     */
    public static int mainPID = -1;
    public static int Debuggable = 0;
    /**
     * log以及toast是否显示
     */
    public static boolean showToast = false;
    public static String sign;
    public static StringBuffer callInfo = new StringBuffer();
    /**
     * Recog执行引擎需要的参数
     */
    public static String engin_param = "";

    /**
     * Recog执行中报错信息
     */
    public static String error_details = "";


}
