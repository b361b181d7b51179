/*
 * Shows a message with an OK button and a cancel button; OK closes the dialog and then calls the
 * listener.
 */
package com.dorbevo.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorbevo.listener.SettingsActionListener;

/**
 * Asks to confirm a settings action; OK runs the listener's action.
 */
public class ConfirmDialog {

	private Context context;
	private SettingsActionListener listener;

	public ConfirmDialog(Context context, SettingsActionListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void show(String message, String okText, String cancelText) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(okText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// OK runs both actions in order, logout then onSexConfirmed, and relies on
						// each screen overriding only one of the two while the other stays a no-op
						// default; cancel has a null listener and only closes the dialog.
						dialog.dismiss();
						listener.logout();
						listener.onSexConfirmed();
					}
				}).setNegativeButton(cancelText, null).create().show();
	}
}
