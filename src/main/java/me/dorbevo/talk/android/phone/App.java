package me.dorbevo.talk.android.phone;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.BRIMELOR.ENGlobalParams;
import com.dorbevo.BaseApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import me.dorbevo.talk.android.phone.view.ActDialog;

/**
 * The Application of both programs: the legacy start-up (BaseApplication) runs first, then the
 * state the current program reads from anywhere: the application context of the net library,
 * the preferences, the databases and the toasts; and the push handler.
 */
public class App extends BaseApplication {

    private static App application;

    @Override
    public void onCreate() {
        application = this;
        ENGlobalParams.applicationContext = getApplicationContext();
        super.onCreate();
        // Each user is bound to one device (addExclusiveAlias at log-in): the push service's
        // message to the device signed in before opens the forced-logout screen.
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                context.startActivity(new Intent(context, ActDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    /** The running Application (ToastUtil shows its toasts with it). */
    public static Application getApplication() {
        return application;
    }
}
