/*
 * Shows the app's alert dialogs: one static loading dialog reused across calls, and prompts that
 * send the user to login, profile completion or this app's system settings page. The loading
 * dialog lives in a static field, so show, hide and clean act on the same object until
 * cleanMyprogressDialog drops it. Each prompt builds a new AlertDialog from the given context and
 * starts its target activity from a button. The prompts given an Activity also finish it.
 */
package me.dorbevo.talk.android.phone.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.BRIMELOR.prompt.dialog.MyProgressDialog;

import me.dorbevo.talk.android.phone.activity.LoginActivity;
import me.dorbevo.talk.android.phone.activity.PerfectionInformationActivity;

public class DialogUtils {

    /**
     * 共用的加载框. cleanMyprogressDialog 之后下一次 show 会重新创建.
     */
    private static MyProgressDialog myProgressDialog;

    /**
     * The dialog stays bound to the context passed on the call that created it. Later calls reuse
     * it and ignore their own context until cleanMyprogressDialog clears the field.
     */
    public static void showMyprogressDialog(Context context, boolean cancelable) {
        if (myProgressDialog == null) {
            myProgressDialog = MyProgressDialog.createProgressDialog(context, "加载中...");
        }
        myProgressDialog.setCancelable(cancelable);
        // Outside touches never close it; the back key does only when cancelable is true.
        myProgressDialog.setCanceledOnTouchOutside(false);
        // The isShowing check makes repeated show calls harmless.
        if (!myProgressDialog.isShowing()) {
            myProgressDialog.show();
        }
    }

    /**
     * Dismisses the shared dialog only if it exists and is showing, so it can be called any number
     * of times.
     */
    public static void hideMyprogressDialog(Context context) {
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }

    /**
     * Only drops the reference and does not dismiss a dialog that is still showing, so call
     * hideMyprogressDialog first if it may be open.
     */
    public static void cleanMyprogressDialog() {
        myProgressDialog = null;
    }

    /**
     * 未登录: 提示登录, "去登录" 打开登录页
     */
    public static void showLoginDialog(final Context context) {
        // A null listener on the negative button still closes the dialog, since AlertDialog
        // buttons dismiss after their listener runs.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有登录，请先登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                })
                .show();
    }

    /**
     * 学校或班级信息未填写 ("请补充"): 提示完善, "去完善" 打开完善信息页
     */
    public static void showMsgDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("请先完善您的学校和班级信息")
                .setNegativeButton("取消", null)
                .setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, PerfectionInformationActivity.class));
                    }
                })
                .show();
    }

    /**
     * 启动时没有保存的用户信息: 提示重新登录, 确定后打开登录页并关闭当前页
     */
    public static void showUserDialog(final Activity activity) {
        // The dialog is not cancelable, so back and outside touches are ignored. The only way out
        // is the button, which opens login and finishes this activity.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("未获取到用户信息，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * 录音权限被拒绝: "去设置" 打开本应用的系统设置页, "退出" 关闭当前页
     */
    public static void userRefusePermissionsDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("录音权限被拒绝，无法进行口语练习，请在设置中开启录音权限")
                .setCancelable(false)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A package: URI with this app's name opens the settings details page for
                        // this app, where the recording permission can be granted.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                        // Both buttons finish the activity, so it does not stay under the settings
                        // page.
                        activity.finish();
                    }
                })
                .show();
    }
}
