/*
 * Keeps a single shared alpha and filter colour, set through chainable methods, and applies them
 * as a plain colour window background. The values persist between uses, so settings made for one
 * activity carry over unless they are set again.
 */
package me.dorbevo.talk.android.phone.utils.mohu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * 毛玻璃背景: 给(半透明主题的)页面窗口铺一层带透明度的滤色, 透出下面的页面.
 * 用法: getInstance().withAlpha(a).withFilterColor(c).setBackground(activity)
 */
public class BlurBehind {
    private static BlurBehind instance;
    private int alpha = 100;
    private int filterColor = Color.TRANSPARENT;

    private BlurBehind() {
    }

    public static synchronized BlurBehind getInstance() {
        if (instance == null) {
            instance = new BlurBehind();
        }
        return instance;
    }

    /**
     * 滤色层的透明度, 0 到 255
     */
    public BlurBehind withAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * 滤色层的颜色 (其自带的透明度被 withAlpha 的值替换)
     */
    public BlurBehind withFilterColor(int filterColor) {
        this.filterColor = filterColor;
        return this;
    }

    public void setBackground(Activity activity) {
        // With the defaults, TRANSPARENT's RGB is 0, so the result is argb(100, 0, 0, 0), a
        // translucent black.
        int color = Color.argb(alpha, Color.red(filterColor), Color.green(filterColor), Color.blue(filterColor));
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }
}
