package me.dorbevo.talk.android.phone.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog in the given theme showing the given view. A width or height of 0 keeps the
 * view's own size (wrap content).
 */
public class MyDialog extends Dialog {

    public MyDialog(Activity activity, int width, int height, View layout, int style) {
        super(activity, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
