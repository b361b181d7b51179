package me.dorbevo.talk.android.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import me.dorbevo.talk.android.phone.activity.GuideActivity1;
import me.dorbevo.talk.android.phone.activity.LoginActivity;
import me.dorbevo.talk.android.phone.activity.MainActivity2;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.activity.TeacherHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Screens;

/**
 * The current program's start (MainActivity2) under the backend stand-in, printing each screen:
 * with no session it ends on the login screen (through the first-run guide); a seeded user who logs
 * in reaches the home for the role; the next start logs the stored session in again by itself.
 * Run alone: mvn -B test -Dtest=CurrentStart
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentStart {

    static final String STUDENT = "13800000002";
    static final String TEACHER = "13800000001";

    @Before
    public void setUp() {
        Screens.backend();
    }

    /** From the login screen: types the user's name and password and taps log in; returns the home. */
    static <T extends Activity> T logIn(LoginActivity login, String user, String password, Class<T> home) {
        ((EditText) login.findViewById(R.id.username_edt)).setText(user);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Screens.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Screens.next(login, home);
    }

    @Test
    public void startWithoutSessionReachesLoginThenHome() {
        MainActivity2 splash = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Screens.print(splash);
        LoginActivity first = Screens.next(splash, LoginActivity.class);
        GuideActivity1 guide = Screens.next(first, GuideActivity1.class);
        guide.findViewById(R.id.btn).performClick();
        LoginActivity login = Screens.next(guide, LoginActivity.class);
        logIn(login, STUDENT, "123456", StudentHomeActivity.class);

        // The next start finds the stored session: ad, countdown, live log-in, then the home.
        MainActivity2 again = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Screens.print(again);
        for (int i = 0; i < 8 && shadowOf(again).peekNextStartedActivity() == null; i++) {
            Screens.until(() -> true);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        Screens.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        Screens.next(again, StudentHomeActivity.class);
    }

    @Test
    public void seededTeacherReachesTeacherHome() {
        MainActivity2 splash = Robolectric.buildActivity(MainActivity2.class).setup().get();
        LoginActivity first = Screens.next(splash, LoginActivity.class);
        GuideActivity1 guide = Screens.next(first, GuideActivity1.class);
        guide.findViewById(R.id.btn).performClick();
        logIn(Screens.next(guide, LoginActivity.class), TEACHER, "654321", TeacherHomeActivity.class);
    }
}
