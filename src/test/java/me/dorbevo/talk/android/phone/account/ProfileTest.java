/*
 * Completes a student's profile through two screens. First, RegisterSecondActivity with type
 * "home" asks for the area and school. Second, PerfectionInformationActivity offers chained
 * pickers for region, school and class. setUp clears the static state and logs the student in
 * before each test. The tests edit the backend user JSON directly, drive the popup windows and
 * dialog lists, and then check both the backend user and PreferencesUtils.
 */
package me.dorbevo.talk.android.phone.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.PerfectionInformationActivity;
import me.dorbevo.talk.android.phone.activity.RegisterSecondActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Backend;
import testsupport.Screens;

/** Completing the profile: area and school (RegisterSecondActivity "home"), region, school and class (PerfectionInformationActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Backend backend;

    /**
     * freshProcess clears statics left by earlier tests in the same JVM before the log-in fills
     * them again.
     */
    @Before
    public void setUp() {
        backend = Screens.backend();
        Account.freshProcess();
        Account.logIn(Account.STUDENT, "123456", StudentHomeActivity.class);
    }

    @Test
    public void missingSchoolIsAskedOnEntryAndSaved() {
        // The student's school is missing: entering the home asks for the area and school.
        Account.user(backend, Account.STUDENT).addProperty("school", "请补充");
        // With the backend school set to that placeholder, logging in again makes the home start
        // RegisterSecondActivity.
        StudentHomeActivity home = Account.logIn(Account.STUDENT, "123456", StudentHomeActivity.class);
        RegisterSecondActivity screen = Screens.next(home, RegisterSecondActivity.class);
        Screens.tap(screen.findViewById(R.id.area_rl));
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) pop.getContentView();
        // Child 1 of the popup holds the wheels; setting the third wheel to 1 and pressing child 2
        // of child 0 confirms that district.
        LinearLayout wheels = (LinearLayout) root.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(1);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("浙江省杭州市滨江区", ((TextView) screen.findViewById(R.id.area_tv)).getText().toString());

        // Idling lets work posted by the area choice finish before the school is picked.
        ShadowLooper.idleMainLooper();
        RegisterAndResetTest.pickFirstSchool(screen);
        ShadowLooper.idleMainLooper();
        Screens.tap(screen.findViewById(R.id.next_btn));
        Screens.until(screen::isFinishing);

        JsonObject user = Account.user(backend, Account.STUDENT);
        // Area code and school are stored on the backend user and in preferences alike.
        assertEquals("330108", user.get("area_code").getAsString());
        assertEquals("滨江中学", user.get("school").getAsString());
        assertEquals("滨江中学", PreferencesUtils.isSchool());
        assertEquals("330108", PreferencesUtils.getAreaCode());

        // Changing only the area on that screen later keeps the stored school.
        RegisterSecondActivity again = Robolectric.buildActivity(RegisterSecondActivity.class,
                new android.content.Intent().putExtra("type", "home")).setup().get();
        // The latest popup is remembered so the wait below can tell when the area tap has opened a
        // new one.
        PopupWindow schools = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(again.findViewById(R.id.area_rl));
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != schools);
        ViewGroup areas = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) areas.getChildAt(0)).getChildAt(2).performClick();
        // Confirming without moving any wheel gives the area asserted here.
        assertEquals("浙江省杭州市西湖区", ((TextView) again.findViewById(R.id.area_tv)).getText().toString());
        ShadowLooper.idleMainLooper();
        Screens.tap(again.findViewById(R.id.next_btn));
        Screens.until(again::isFinishing);
        // Only the area code changes; the stored school is kept in preferences and in the live
        // user info.
        assertEquals("330106", PreferencesUtils.getAreaCode());
        assertEquals("滨江中学", PreferencesUtils.isSchool());
        assertEquals("滨江中学", PreferencesUtils.getLiveUserInfo().getData().get(0).getUser().get(0).getSchool());
    }

    /** Taps the given row of the open picker once its list has arrived. */
    private static void pick(int position) {
        // The picker's dialog (the progress dialog may have shown after it).
        ListView found = null;
        // Shown dialogs are searched from newest to oldest, and the first one still showing that
        // holds a ListView is taken, so a dismissed progress dialog is skipped.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0 && found == null; i--) {
            if (shown.get(i).isShowing()) found = find(shown.get(i).getWindow().getDecorView(), ListView.class);
        }
        // An effectively final copy lets the lambda read it; the wait needs at least position+1
        // rows, so pick(6) needs 7.
        ListView list = found;
        Screens.until(() -> list.getAdapter().getCount() > position);
        shadowOf(list).performItemClick(position);
    }

    /**
     * Depth-first search that checks v itself first and then its children in order, returning the
     * first match or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void perfectionBindsSchoolAndClass() {
        PerfectionInformationActivity screen = Robolectric.buildActivity(PerfectionInformationActivity.class).setup().get();
        Screens.tap(screen.findViewById(R.id.live_select_class));
        // Choosing a class before any school leaves the class text empty.
        assertEquals("", ((TextView) screen.findViewById(R.id.live_tv_select_class)).getText().toString());

        Screens.tap(screen.findViewById(R.id.live_select_address));
        // Three picks walk the region levels, each pick loading the next level's list.
        pick(0);
        pick(0);
        pick(0);
        // The third request from the end asked for parent_id "0".
        assertEquals("0", backend.requests.get(backend.requests.size() - 3).get("parent_id"));
        assertEquals("浙江省杭州市西湖区", ((TextView) screen.findViewById(R.id.live_tv_select_address)).getText().toString());
        Screens.tap(screen.findViewById(R.id.live_select_school));
        pick(0);
        // The school list is asked for with the district code of the chosen area.
        assertEquals("330106", backend.lastRequest("/school/list").get("district_id"));
        assertEquals("西湖第一中学", ((TextView) screen.findViewById(R.id.live_tv_select_school)).getText().toString());
        Screens.tap(screen.findViewById(R.id.live_select_class));
        // The class picker takes two picks, row 6 then row 0, giving the class asserted below.
        pick(6);
        pick(0);
        assertEquals("七年级1班", ((TextView) screen.findViewById(R.id.live_tv_select_class)).getText().toString());

        Screens.tap(screen.findViewById(R.id.live_btn_select_complete));
        // The class is stored, then a countdown closes the screen.
        Screens.until(() -> "七年级1班".equals(PreferencesUtils.isTrueClass()));
        // Each poll advances the main looper by 500 ms so the countdown's delayed steps run, until
        // the screen finishes.
        Screens.until(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            return screen.isFinishing();
        });
        // School and class are saved on the backend user as "school" and "trueclass".
        JsonObject user = Account.user(backend, Account.STUDENT);
        assertEquals("西湖第一中学", user.get("school").getAsString());
        assertEquals("七年级1班", user.get("trueclass").getAsString());
        assertEquals("西湖第一中学", PreferencesUtils.isSchool());
        assertEquals("七年级1班", PreferencesUtils.isTrueClass());
    }
}
