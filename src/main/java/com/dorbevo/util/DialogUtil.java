/*
 * Every overload ends in showConfirm, which builds and shows an alert with a positive and a
 * negative button. The versions without a title pass null, so no title row is set. This must run
 * on the main thread with a context that can show windows, such as an activity.
 */
package com.dorbevo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button dialogs: btn1 goes with l1 (positive), btn2 with l2 (negative). A null listener only
 * dismisses.
 */
public class DialogUtil {

	public static void showConfirm(Context context, String title, String msg, String btn1, String btn2,
			DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A null title skips setTitle, so the dialog has only its message.
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(msg);
		// A null listener still adds the button; tapping it closes the dialog.
		builder.setPositiveButton(btn1, l1);
		builder.setNegativeButton(btn2, l2);
		// The dialog is shown at once and is not returned, so callers cannot dismiss it from code.
		builder.create().show();
	}

	public static void showConfirm(Context context, String msg, String btn1, String btn2,
			DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
		// Same dialog without a title, the same as showDialog and showChoiceDialog with no title.
		showConfirm(context, null, msg, btn1, btn2, l1, l2);
	}

	public static void showDialog(Context context, String title, String msg, String btn1, String btn2,
			DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
		showConfirm(context, title, msg, btn1, btn2, l1, l2);
	}

	public static void showDialog(Context context, String msg, String btn1, String btn2,
			DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
		showConfirm(context, null, msg, btn1, btn2, l1, l2);
	}

	public static void showChoiceDialog(Context context, String msg, String btn1, String btn2,
			DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
		showConfirm(context, null, msg, btn1, btn2, l1, l2);
	}
}
