package me.dorbevo.talk.android.phone.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.GuideActivity1;
import me.dorbevo.talk.android.phone.activity.LoginActivity;

import org.robolectric.Robolectric;

import testsupport.Screens;

/** Logs a seeded user in through the login screen, as the program does. */
final class Login {

    static final String STUDENT = "13800000002";
    static final String TEACHER = "13800000001";

    private Login() {
    }

    /** Types the user's name and password on a fresh login screen, taps log in, and opens the home it starts. */
    static <T extends Activity> T as(String user, String password, Class<T> home) {
        // A fresh install shows the guide first; the button on its last page leads back to the login screen.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        GuideActivity1 guide = Robolectric.buildActivity(GuideActivity1.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(4);
        Screens.tap(guide.findViewById(R.id.btn));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.username_edt)).setText(user);
        ((EditText) login.findViewById(R.id.password_edt)).setText(password);
        Screens.tap(login.findViewById(R.id.login_btn));
        Screens.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(home.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(home, intent).setup().get();
    }
}
