package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.GuideActivity1;
import me.dorbevo.talk.android.phone.activity.LoginActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import stubserver.Backend;
import testsupport.Screens;

/** Helpers of the shop tests: the seeded student's session, the next screen, dialogs and popups. */
final class Shop {

    private Shop() {
    }

    /** Logs the seeded student (uid 1001, live id 2001) in through the login screen. */
    static Backend student() {
        Backend b = Screens.backend();
        // The first run opens the guide, whose last page comes back to a new login screen.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        GuideActivity1 guide = Screens.next(first, GuideActivity1.class);
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(4);
        Screens.tap(guide.findViewById(R.id.btn));
        LoginActivity login = Screens.next(guide, LoginActivity.class);
        ((EditText) login.findViewById(R.id.username_edt)).setText("13800000002");
        ((EditText) login.findViewById(R.id.password_edt)).setText("123456");
        Screens.tap(login.findViewById(R.id.login_btn));
        Screens.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(StudentHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return b;
    }

    /** Taps a shown view (Screens.tap). */
    static void click(View v) {
        Screens.tap(v);
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps a list row by touch (lists that report taps from their own gesture detector). */
    static void tap(View list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the confirm button of the latest dialog. */
    static void confirm() {
        Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A view of the latest popup window. */
    static View popup(int id) {
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Gives the stand-in an unused activation card of a book (the seed holds none). */
    static void card(Backend b, String code, String bookId) {
        JsonObject card = new JsonObject();
        card.addProperty("code", code);
        card.addProperty("book_id", bookId);
        card.addProperty("used_by", "");
        b.state.getAsJsonArray("shop_activation_codes").add(card);
    }

    static JsonObject user(Backend b, String uid) {
        for (com.google.gson.JsonElement e : b.state.getAsJsonArray("users")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
