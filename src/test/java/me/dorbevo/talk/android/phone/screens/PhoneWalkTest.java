package me.dorbevo.talk.android.phone.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.dorbevo.LegacyScreens;
import com.dorbevo.activity.LoginActivity_;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.LoginActivity;
import me.dorbevo.talk.android.phone.activity.MainActivity2;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.activity.TeacherHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;

/**
 * Both programs on a phone of 360 by 740 dp, walked by touch from the start: the sign-in screens, the homes, their
 * tabs, and every screen or dialog that a control on them opens (three touches deep). On each screen every control
 * (a view with a click or touch listener, or a text field) must have a size and lie on the screen, or inside a view
 * that scrolls to it; each step is a tap on a control that is shown with a size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    private final List<String> faults = new ArrayList<>();
    private final Set<String> opened = new HashSet<>();

    @Test
    public void everyScreenWithinThreeTouchesIsUsable() throws Exception {
        // The current program: splash, first-run guide, login (and what it opens), each role's home and its tabs.
        Screens.backend();
        MainActivity2 splash = Robolectric.buildActivity(MainActivity2.class).setup().get();
        check(splash.getWindow().getDecorView(), "MainActivity2");
        LoginActivity login = Screens.next(splash, LoginActivity.class);
        Activity guide = Screens.next(login, me.dorbevo.talk.android.phone.activity.GuideActivity1.class);
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(4);
        check(guide.getWindow().getDecorView(), "GuideActivity1");
        Screens.tap(guide.findViewById(R.id.btn));
        walk(Screens.next(guide, LoginActivity.class), 1);
        walk(Login.as(Login.STUDENT, "123456", StudentHomeActivity.class), 2);
        walk(Login.as(Login.TEACHER, "654321", TeacherHomeActivity.class), 2);

        // The legacy program: login (and what it opens), then each role's home.
        LegacyScreens.backend();
        walk(Robolectric.buildActivity(LoginActivity_.class).setup().get(), 2);
        for (String user : new String[]{LegacyScreens.TEACHER, LegacyScreens.STUDENT}) {
            LegacyScreens.backend();
            LoginActivity_ legacy = Robolectric.buildActivity(LoginActivity_.class).setup().get();
            LegacyScreens.type(legacy, R.id.login_et_user_name, user);
            LegacyScreens.type(legacy, R.id.login_et_password, LegacyScreens.PASSWORD);
            LegacyScreens.click(legacy, R.id.login_but_confirm);
            Intent home = LegacyScreens.next(legacy);
            walk(open(home), 2);
        }
        assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
    }

    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    /** Checks a screen, then taps each of its controls in turn and walks what that opens, touches more deep. */
    private void walk(Activity a, int touches) throws Exception {
        settle();
        String name = a.getClass().getSimpleName();
        check(a.getWindow().getDecorView(), name);
        if (touches == 0) return;
        Set<String> tapped = new HashSet<>();
        for (boolean more = true; more; ) {
            more = false;
            for (View c : controls(a.getWindow().getDecorView())) {
                String id = name(c);
                // signing out, or in again, ends the walk of this screen
                if (c instanceof EditText || id.matches("(?i).*(exit|logout|quit|login_btn|login_but_confirm).*")
                        || !tapped.add(id + (c instanceof TextView ? ((TextView) c).getText() : ""))) continue;
                Dialog before = ShadowDialog.getLatestDialog();
                Screens.tap(c);
                settle();
                Intent next = shadowOf(a).getNextStartedActivity();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (next != null && next.getComponent() != null && opened.add(next.getComponent().getClassName() + touches)) {
                    walk(open(next), touches - 1);
                } else if (dialog != null && dialog != before && dialog.isShowing()) {
                    check(dialog.getWindow().getDecorView(), name + " " + id + " dialog");
                    dialog.dismiss();
                } else if (next == null) {
                    check(a.getWindow().getDecorView(), name + " after " + id);
                }
                more = true;  // a tap may show more controls (a tab, a section): look again
                break;
            }
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return v.getClass().getSimpleName();  // a view without an id of the app's
        }
    }

    private static List<View> controls(View root) {
        List<View> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        if (!v.isShown()) return;
        if (control(v) && !framework(v)) out.add(v);
        if (!(v instanceof ViewGroup)) return;
        ViewGroup g = (ViewGroup) v;
        // a list's first rows stand for the rest
        int n = v instanceof AbsListView || v.getClass().getName().contains("RecyclerView") ? Math.min(2, g.getChildCount()) : g.getChildCount();
        for (int i = 0; i < n; i++) collect(g.getChildAt(i), out);
    }

    /** A framework widget's own part (a picker's buttons): laid out by the framework, not by the app's layouts. */
    private static boolean framework(View v) {
        return v.getId() != View.NO_ID && v.getId() >>> 24 == 0x01;
    }

    /** A view the user works: it has a click or touch listener, or takes typed text. */
    private static boolean control(View v) {
        if (v.hasOnClickListeners() || v instanceof EditText) return true;
        try {
            java.lang.reflect.Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(v);
            if (listeners == null) return false;
            java.lang.reflect.Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return touch.get(listeners) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints each control's size and place, and records each one that is 0 px or off the screen. */
    private void check(View root, String screen) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StringBuilder line = new StringBuilder("[walk] " + screen + ":");
        for (View c : controls(root)) {
            int[] at = new int[2];
            c.getLocationInWindow(at);
            String id = name(c);
            String text = c instanceof TextView ? " \"" + ((TextView) c).getText() + "\"" : "";
            line.append(String.format(" %s%s[%d,%d %dx%d]", id, text, at[0], at[1], c.getWidth(), c.getHeight()));
            if (c.getWidth() == 0 || c.getHeight() == 0) {
                faults.add(screen + ": " + id + " is 0 px");
            } else if (!scrolls(c) && !new Rect(0, 0, root.getWidth(), root.getHeight())
                    .contains(new Rect(at[0], at[1], at[0] + c.getWidth(), at[1] + c.getHeight()))) {
                faults.add(screen + ": " + id + " is off the screen");
            }
        }
        System.out.println(line);
    }

    /** Whether a view lies in one that scrolls to it (a scroll view, a list, pages). */
    private static boolean scrolls(View v) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p.getClass().getName().matches(".*(RecyclerView|ViewPager).*")) return true;
        }
        return false;
    }
}
