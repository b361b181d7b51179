package me.dorbevo.talk.android.phone;

import android.app.Application;

import com.BRIMELOR.ENGlobalParams;
import com.dorbevo.BaseApplication;

/**
 * The Application of both programs: the legacy start-up (BaseApplication) runs first, then the
 * state the current program reads from anywhere: the application context of the net library,
 * the preferences, the databases and the toasts.
 */
public class App extends BaseApplication {

    private static App application;

    @Override
    public void onCreate() {
        application = this;
        ENGlobalParams.applicationContext = getApplicationContext();
        super.onCreate();
    }

    /** The running Application (ToastUtil shows its toasts with it). */
    public static Application getApplication() {
        return application;
    }
}
