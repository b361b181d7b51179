package me.dorbevo.talk.android.phone.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.LoginActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;

import me.dorbevo.talk.android.phone.utils.CacheUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.Screens;

/** Helpers of the live and video tests: the seeded student's log-in and the next screen. */
final class Live {

    private Live() {
    }

    /** Logs the seeded student (uid 1001) in through the login screen; returns the student home. */
    static StudentHomeActivity logIn() {
        // The first-run guide has been seen (GuideActivity1 marks it so).
        CacheUtils.getInstance().putStringCache(RuntimeEnvironment.getApplication(), "1", "isInstall");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_edt)).setText("13800000002");
        ((EditText) login.findViewById(R.id.password_edt)).setText("123456");
        Screens.tap(login.findViewById(R.id.login_btn));
        Screens.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Screens.next(login, StudentHomeActivity.class);
    }

    /** Enrols the seeded student in a lesson of series 701: a paid one only because the test says so. */
    static void enrol(stubserver.Backend backend, String cid) {
        backend.state.getAsJsonArray("live_enrolments").add(com.google.gson.JsonParser.parseString(
                "{\"uid\":\"1001\",\"sid\":\"701\",\"cid\":\"" + cid + "\"}"));
    }

    /** A view a screen or fragment has bound to a field (the generated layouts repeat some ids in list rows). */
    static android.view.View bound(Object owner, String field) {
        return (android.view.View) field(owner, field);
    }

    /** A screen's field (what its lists hold, beyond the rows the small test window draws). */
    static Object field(Object owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment of the given class that a screen holds. */
    static <T> T fragment(android.support.v4.app.FragmentActivity screen, Class<T> type) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getName());
    }

    /** The child of a list whose texts include the given one. */
    static android.view.View rowWith(android.view.ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The texts of a list's row as its adapter draws it (for lists the small test window leaves undrawn). */
    static java.util.List<String> rowTexts(android.widget.AdapterView<?> list, int position) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(list.getAdapter().getView(position, null, list), out);
        return out;
    }

    private static void collect(android.view.View v, java.util.List<String> out) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static boolean hasText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the main looper's clock run on by the given seconds (for the screens' delayed steps). */
    static void later(int seconds) {
        Screens.until(() -> true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * The teacher's side of a live room: acts on the room the live service (backend stand-in, live_rooms) keeps,
     * once the student has joined it, under the backend's lock as its endpoints do.
     */
    static void teacher(stubserver.Backend backend, String roomId, java.util.function.Consumer<com.google.gson.JsonObject> act) {
        Screens.until(() -> backend.state.getAsJsonObject("live_rooms").has(roomId));
        synchronized (backend) {
            act.accept(backend.state.getAsJsonObject("live_rooms").getAsJsonObject(roomId));
        }
    }

    /** The texts a dialog shows. */
    static java.util.List<String> texts(android.app.Dialog dialog) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collectVisible(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectVisible(android.view.View v, java.util.List<String> out) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectVisible(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity screen, String text) {
        Screens.until(() -> Screens.texts(screen).contains(text));
    }
}
