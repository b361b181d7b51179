/*
 * The splash screen MainActivity2, the first-run guide and password log-in are tested here.
 * Several tests first log in, then call Account.freshProcess and build MainActivity2 again to act
 * out a restart with a stored session. Failures are checked through the latest toast and through
 * the absence of any started activity. One test makes the server unreachable by pointing
 * http.proxyPort at a port with no listener, and restores the property in a finally block.
 */
package me.dorbevo.talk.android.phone.account;

import static me.dorbevo.talk.android.phone.account.Account.STUDENT;
import static me.dorbevo.talk.android.phone.account.Account.TEACHER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.GuideActivity1;
import me.dorbevo.talk.android.phone.activity.LoginActivity;
import me.dorbevo.talk.android.phone.activity.MainActivity2;
import me.dorbevo.talk.android.phone.activity.SkipWebView;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.activity.TeacherHomeActivity;
import me.dorbevo.talk.android.phone.utils.CacheUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;
import testsupport.Screens;

/** The start (ad, countdown, skip, auto-login), the first-run guide and the password log-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Account.freshProcess();
    }

    @Test
    public void firstStartShowsGuideThenLogin() {
        MainActivity2 splash = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // On a first start the splash opens the login screen, which in turn opens GuideActivity1
        // and records "isInstall" as "1".
        LoginActivity first = Screens.next(splash, LoginActivity.class);
        GuideActivity1 guide = Screens.next(first, GuideActivity1.class);
        assertEquals("1", CacheUtils.getInstance().getStringCache(guide, "isInstall"));
        // Its button shows on the last page only.
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.btn).getVisibility());
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(4);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btn).getVisibility());
        Screens.tap(guide.findViewById(R.id.btn));
        LoginActivity login = Screens.next(guide, LoginActivity.class);
        // Seen once: the login screen now stays.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void rightPasswordStoresSessionAndOpensHomeByRole() {
        Account.logIn(STUDENT, "123456", StudentHomeActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        // A good login writes the session file, the uid, the user's name, the live id, the isLogin
        // flag and a non-empty isfrist value.
        assertTrue(new File(app.getDir("user", Context.MODE_PRIVATE), "user/user.data").exists());
        assertEquals("1001", PreferencesUtils.getUid());
        assertEquals("李明", PreferencesUtils.getUserInfo().getName());
        assertEquals("2001", PreferencesUtils.isLiveId());
        assertTrue(app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("isLogin", false));
        assertFalse(app.getSharedPreferences("IF", Context.MODE_PRIVATE).getString("isfrist", "").isEmpty());

        // Same checks by role: after a restart the teacher's credentials lead to
        // TeacherHomeActivity.
        Account.freshProcess();
        Account.logIn(TEACHER, "654321", TeacherHomeActivity.class);
    }

    @Test
    public void wrongPasswordOrEmptyFieldShowsMessageAndStays() {
        LoginActivity login = Account.loginScreen();
        Account.type(login, STUDENT, "");
        Screens.until(() -> "用户名或密码不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.lastRequest("/v3_9/user/login"));

        // The same screen is reused; a wrong password is refused by the backend and the stored uid
        // stays empty.
        Account.type(login, STUDENT, "000000");
        Screens.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", PreferencesUtils.getUid());
    }

    @Test
    public void unreachableServerShowsNetworkMessage() {
        LoginActivity login = Account.loginScreen();
        String port = System.getProperty("http.proxyPort");
        // Port 0 lets the system pick a free port; the socket is closed on leaving the try block,
        // leaving a port with nothing listening for the proxy setting to point at.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        try {
            Account.type(login, STUDENT, "123456");
            Screens.until(() -> "请检查您的网络是否畅通".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Put back in finally so the tests that follow reach the backend again even when the
            // wait fails.
            System.setProperty("http.proxyPort", port);
        }
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void storedSessionShowsAdCountsDownAndSkipLogsIn() {
        Account.logIn(TEACHER, "654321", TeacherHomeActivity.class);
        // Restart with the teacher's session stored, so the splash goes on to the ad instead of
        // the login screen.
        Account.freshProcess();

        MainActivity2 splash = Robolectric.buildActivity(MainActivity2.class).setup().get();
        TextView countDown = (TextView) splash.findViewById(R.id.tv_count_down);
        // Once the ad has come, the skip button counts down a second at a time.
        Screens.until(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return countDown.getText().toString().startsWith("跳过 3");
        });
        assertEquals("跳过 3s", countDown.getText().toString());
        // The seeded ad has no link: tapping it does nothing.
        assertFalse(splash.findViewById(R.id.view).hasOnClickListeners());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Screens.tap(countDown);
        Screens.next(splash, TeacherHomeActivity.class);
        assertEquals("1002", backend.lastRequest("/v3_9/user/livelogin").get("uid"));
    }

    @Test
    public void tappingAdWithLinkOpensItAfterLiveLogin() {
        // The seeded ad has no link (then it is not tappable); one with a link opens in SkipWebView.
        backend.state.getAsJsonObject("startpage").addProperty("link", "http://www.service.example/ad.html");
        Account.logIn(STUDENT, "123456", StudentHomeActivity.class);
        Account.freshProcess();

        MainActivity2 splash = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The click listener is added only once the ad with a link has arrived, so this waits for
        // it.
        Screens.until(() -> splash.findViewById(R.id.view).hasOnClickListeners());
        Screens.tap(splash.findViewById(R.id.view));
        SkipWebView web = Screens.next(splash, SkipWebView.class);
        Intent intent = web.getIntent();
        assertEquals("http://www.service.example/ad.html", intent.getStringExtra("url"));
        // The extra key "souce" is used as it stands; the web screen gets 2.
        assertEquals(2, intent.getIntExtra("souce", 0));
    }
}
