package me.dorbevo.talk.android.phone.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A dialog in the given theme whose whole content is the given view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Activity activity, int theme, View view) {
        super(activity, theme);
        setContentView(view);
    }
}
