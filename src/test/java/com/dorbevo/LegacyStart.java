package com.dorbevo;

import static com.dorbevo.LegacyScreens.TEACHER;
import static com.dorbevo.LegacyScreens.next;
import static com.dorbevo.LegacyScreens.start;
import static com.dorbevo.LegacyScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dorbevo.activity.LoginActivity_;
import com.dorbevo.activity.MainActivity;
import com.dorbevo.activity.TeacherHomeActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import me.dorbevo.talk.android.phone.R;
import stubserver.Backend;
import testsupport.Screens;

/**
 * The legacy program's start (README: mvn -B test -Dtest=LegacyStart): backend stand-in, MainActivity in
 * Robolectric; the first run shows the guide pages, later runs the splash; both lead to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyStart {

    private Backend backend;

    @Before
    public void setUp() {
        backend = LegacyScreens.backend();
    }

    @Test
    public void startReachesLogin() {
        // First run: the guide pages; the last one leads to the login screen.
        MainActivity guide = start(MainActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        lastPageImage(pager).performClick();
        assertEquals(LoginActivity_.class.getName(), next(guide).getComponent().getClassName());

        // Later runs: the splash, then the login screen after its 3 s.
        MainActivity splash = start(MainActivity.class);
        assertTrue(Screens.texts(splash).get(0).startsWith("Version:"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity_ screen = start(LoginActivity_.class, login);
        assertTrue(screen.findViewById(R.id.login_but_confirm).isShown());
    }

    @Test
    public void storedSessionLogsInAgain() {
        LegacyScreens.login(TEACHER);
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "user.data").exists());
        LegacyScreens.backend();

        // The next start: the Application reads user.data and logs in again in the background.
        RuntimeEnvironment.getApplication().onCreate();
        until(() -> GlobalParams.loggedIn);
        assertNotNull(backend.lastRequest("/NewApp/Login"));
        assertEquals("王老师", GlobalParams.userInfo.getName());

        // The login screen then goes straight on by role.
        LoginActivity_ login = start(LoginActivity_.class);
        assertEquals(TeacherHomeActivity_.class.getName(), next(login).getComponent().getClassName());
    }

    /** The clickable picture of the guide's last page. */
    private static View lastPageImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            if (page.hasOnClickListeners()) return page;
        }
        throw new AssertionError("no last guide page");
    }
}
