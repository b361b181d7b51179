/*
 * Builds a confirm dialog in two steps. The nested builder only records a title, a message and an
 * optional positive button in its fields. create() then copies those onto a new dialog, so nothing
 * reaches a dialog before create() runs, and each call makes a separate dialog from the same
 * stored values.
 */
package com.dorbevo.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A confirm dialog built with {@link ConfirmDialogBuilder}: title, message, one positive button.
 */
public class ConfirmDialog extends AlertDialog {

	/**
	 * Protected, so code outside the package or subclasses has to go through the builder.
	 */
	protected ConfirmDialog(Context context) {
		super(context);
	}

	public static class ConfirmDialogBuilder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;

		public ConfirmDialogBuilder(Context context) {
			this.context = context;
		}

		public ConfirmDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public ConfirmDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public ConfirmDialog create() {
			ConfirmDialog dialog = new ConfirmDialog(context);
			dialog.setTitle(title);
			dialog.setMessage(message);
			// Without a positive text no button is added, so a listener given together with a null
			// text is dropped.
			if (positiveText != null) {
				dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
			}
			return dialog;
		}
	}
}
