/*
 * Turns on hardware acceleration for an activity's window through one shared, lazily created
 * instance that holds no other state.
 */
package me.dorbevo.talk.android.phone.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 腾讯 X5 (TBS) 网页页面的设置. X5 内核播放网页视频需要窗口开启硬件加速.
 */
public class APIWebviewTBS {
    private static APIWebviewTBS instance;

    private APIWebviewTBS() {
    }

    /**
     * Synchronized so two threads can't each create an instance on first use.
     */
    public static synchronized APIWebviewTBS getAPIWebview() {
        if (instance == null) {
            instance = new APIWebviewTBS();
        }
        return instance;
    }

    /**
     * 在 setContentView 之后调用, 给页面窗口开启硬件加速
     */
    public void initTBSActivity(Activity activity) {
        // Passing the flag as both value and mask sets only that bit and leaves the window's other
        // flags as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
