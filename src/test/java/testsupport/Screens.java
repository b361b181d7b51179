package testsupport;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import stubserver.Backend;

/** Test helpers: the backend stand-in and the settings the app's native and speech stand-ins read, and what a screen shows. */
public final class Screens {

    private Screens() {
    }

    /** Starts the backend stand-in (once per JVM) with its state back at the seed. */
    public static Backend backend() {
        // Robolectric's AudioRecord sizes its minimum buffer for one channel, which a stereo recorder
        // rejects; the microphone check then records in mono.
        me.dorbevo.talk.android.phone.utils.AudioPermissionCheckUtils.channelConfig = android.media.AudioFormat.CHANNEL_IN_MONO;
        Backend b = Backend.start();
        b.reset();
        return b;
    }

    /** The texts of the visible TextViews (buttons included) of an activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Runs the main looper (and lets background work go on) until the condition holds, at most 10 s. */
    public static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the screen the given one starts, checks its class, starts it with the same intent and prints it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        until(() -> org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null);
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = org.robolectric.Robolectric.buildActivity(expected, intent).setup().get();
        print(screen);
        return screen;
    }

    /** Taps a control as a user would: it must be shown (see shown), then the main looper runs the tap's work. */
    public static void tap(View v) {
        shown(v);
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper (layout, and ButterKnife's one tap a frame) and checks that a control is on the
     * screen with a size, as a user needs it to tap or hold it.
     */
    public static void shown(View v) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue("not shown: " + (v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId())),
                v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
    }

    /** Prints what a screen shows: its class and its visible texts. */
    public static void print(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getName() + " " + texts(activity));
    }
}
