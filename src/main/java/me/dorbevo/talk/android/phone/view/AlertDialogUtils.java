/*
 * Builds AlertDialogs on demand and forwards their clicks to caller-supplied listeners, keeping no
 * state between calls. init only fills in fixed 确定/取消 labels and delegates to the static
 * showTimeOverDialog, while initDialogDel builds a two-item list dialog. Each listener is called
 * directly on click, so it must not be null.
 */
package me.dorbevo.talk.android.phone.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirm dialogs built in code. The first button answers ok(), the second cancel().
 */
public class AlertDialogUtils {

    private static AlertDialogUtils instance;

    /**
     * Lazily created on the first call; the instance holds no fields.
     */
    public static AlertDialogUtils getInstance() {
        if (instance == null) {
            instance = new AlertDialogUtils();
        }
        return instance;
    }

    public interface DialogLestener {
        void ok();

        void cancel();
    }

    public interface DelDialogListener {
        void delRecord();

        void delRecAndData();

        void delCancel();
    }

    /**
     * A title, a message and the buttons 确定 (ok) / 取消 (cancel).
     */
    public void init(Context context, String title, String message, final DialogLestener listener) {
        showTimeOverDialog(context, title, message, "确定", "取消", listener);
    }

    /**
     * Deleting a downloaded record: the record only, the record and its local data, or nothing.
     */
    public void initDialogDel(Context context, String title, final DelDialogListener listener) {
        // This dialog keeps the builder's default cancelability, so the back key closes it without
        // calling any listener.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(new String[]{"删除记录", "删除记录和本地数据"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's index: 0 is 删除记录, and any other value is the
                        // second item.
                        if (which == 0) {
                            listener.delRecord();
                        } else {
                            listener.delRecAndData();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.delCancel();
                    }
                })
                .show();
    }

    /**
     * okText answers ok(), cancelText answers cancel(). The dialog cannot be dismissed otherwise.
     */
    public static void showTimeOverDialog(Context context, String title, String message, String okText,
                                          String cancelText, final DialogLestener listener) {
        // Static, so callers can pass their own labels without going through the singleton.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Button clicks dismiss the dialog automatically, so listeners need not
                        // dismiss it.
                        listener.ok();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .show();
    }
}
