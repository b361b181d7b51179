package com.dorbevo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorbevo.bean.LoginInfo;
import com.dorbevo.myenum.ShowWorkType;
import com.dorbevo.engine.LoginManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.Backend;
import testsupport.Screens;

/** Helpers of the legacy program's tests: its seed accounts, logging in, and waiting for its background work. */
public final class LegacyScreens {

    public static final String TEACHER = "13800000001";
    public static final String STUDENT = "13900000001";
    public static final String NO_ROLE = "13900000003";
    public static final String PASSWORD = "123456";

    private LegacyScreens() {
    }

    /** The backend stand-in back at its seed, no one logged in, no toasts. */
    public static Backend backend() {
        GlobalParams.loggedIn = false;
        GlobalParams.loginInfo = null;
        GlobalParams.userInfo = null;
        GlobalParams.secret = null;
        GlobalParams.sueToken = null;
        GlobalParams.supToken = null;
        GlobalParams.showWorkType = ShowWorkType.ASSIGN;  // as a new process starts (a publish switches it to checking)
        ShadowToast.reset();
        return Screens.backend();
    }

    /** A user of the backend's state, by phone. */
    public static JsonObject user(Backend b, String phone) {
        for (JsonElement e : b.state.getAsJsonObject("legacy").getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Logs in the way the program does (GlobalParams, user.data, the "data" preferences). */
    public static LoginInfo login(String phone) {
        return new LoginManager().login(phone, PASSWORD, RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (@Background work runs on AndroidAnnotations' threads). */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen the activity starts (waiting for it). */
    public static Intent next(final Activity a) {
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The next toast shown (waiting for it). */
    public static String toast() {
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Starts a screen with the intent its caller sends, and prints what it shows. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.print(a);
        return a;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        Screens.tap(a.findViewById(id));
    }
}
