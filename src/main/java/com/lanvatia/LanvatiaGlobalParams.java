/*
 * Holds one mutable static flag, initially false, shared process-wide.
 */
package com.lanvatia;

/**
 * Description: 是否启动语音
 */
public class LanvatiaGlobalParams {
    public static boolean START_LANVATIA = false;
}
