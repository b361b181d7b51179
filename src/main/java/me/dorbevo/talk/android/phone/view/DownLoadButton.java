/*
 * Sets the text of a download row's label; each method replaces the text and keeps no state.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The state label of a download row: the percent while loading, or 完成 / 等待 / 失败.
 */
public class DownLoadButton extends TextView {

    public DownLoadButton(Context context) {
        super(context);
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownLoadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPercent(Integer percent) {
        // A null percent shows as "0%" and 42 as "42%"; the value is not clamped to 0–100.
        setText((percent == null ? 0 : percent) + "%");
    }

    public void setComment() {
        setText("完成");
    }

    public void setWaitting() {
        setText("等待");
    }

    public void setFail() {
        setText("失败");
    }
}
