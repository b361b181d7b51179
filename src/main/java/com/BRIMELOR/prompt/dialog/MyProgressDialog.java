/*
 * One factory builds the dialog with the app's dialog theme and progress layout, centred, and
 * fills in the message; the caller still has to show it.
 */
package com.BRIMELOR.prompt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.BRIMELOR.R;

/**
 * The app's loading dialog: a spinner with an optional message.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static MyProgressDialog createProgressDialog(Context context, String message) {
        MyProgressDialog dialog = new MyProgressDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView tvMsg = (TextView) dialog.findViewById(R.id.message);
        // If the layout has no view with id message, the text is dropped.
        if (tvMsg != null) {
            tvMsg.setText(message);
        }
        return dialog;
    }
}
