package me.dorbevo.talk.android.phone.contest;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.LoginActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.utils.CacheUtils;
import stubserver.Backend;
import testsupport.Screens;

/** Helpers of the contest tests: the seeded student's session, the next screen, taps. */
final class Contest {

    private Contest() {
    }

    /** Logs the seeded student (uid 1001) in through the login screen, the guide already seen. */
    static Backend student() {
        Backend b = Screens.backend();
        logIn();
        return b;
    }

    /** Logs the seeded student in as the backend stand-in holds it now. */
    static void logIn() {
        GlobalParams.userInfo = null;
        GlobalParams.vipDate = null;
        CacheUtils.getInstance().putStringCache(RuntimeEnvironment.getApplication(), "1", "isInstall");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_edt)).setText("13800000002");
        ((EditText) login.findViewById(R.id.password_edt)).setText("123456");
        Screens.tap(login.findViewById(R.id.login_btn));
        Screens.next(login, StudentHomeActivity.class);
    }

    /** Taps a shown view (Screens.tap). */
    static void click(View v) {
        Screens.tap(v);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }
}
