package me.dorbevo.talk.android.phone.account;

import android.app.Activity;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.LoginActivity;
import me.dorbevo.talk.android.phone.utils.CacheUtils;
import testsupport.Screens;

/** Helpers of the account tests: the screen a screen started, and a log-in through LoginActivity. */
final class Account {

    static final String STUDENT = "13800000002";
    static final String TEACHER = "13800000001";

    private Account() {
    }

    /** The stand-in's stored user with the given phone (user name), or null. */
    static com.google.gson.JsonObject user(stubserver.Backend backend, String phone) {
        for (com.google.gson.JsonElement e : backend.state.getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("username").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Clears what the program keeps in statics between screens (the JVM outlives each test's app). */
    static void freshProcess() {
        GlobalParams.userInfo = null;
        GlobalParams.vipDate = null;
    }

    /** The login screen after the first-run guide has been seen. */
    static LoginActivity loginScreen() {
        CacheUtils.getInstance().putStringCache(RuntimeEnvironment.getApplication(), "1", "isInstall");
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.username_edt)).setText(user);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        Screens.tap(login.findViewById(R.id.login_btn));
    }

    /** Logs in through the login screen and returns the home it opens. */
    static <T extends Activity> T logIn(String user, String password, Class<T> home) {
        LoginActivity login = loginScreen();
        type(login, user, password);
        return Screens.next(login, home);
    }
}
