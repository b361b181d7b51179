package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.AllBDPayActivity;
import me.dorbevo.talk.android.phone.activity.PurchaseFailedActivity;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import stubserver.Backend;
import testsupport.Screens;

/** The pay screen for live lessons, a live series, a VOD course and a VOD lesson, by coins and by cash (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    /** The pay screen with its caller's extras, once it shows the price. */
    static AllBDPayActivity pay(Intent intent, String price) {
        // Zeroed before the screen is built because some tests wait for one particular payType
        // value, and a value left in this static by an earlier test in the same JVM would end that
        // wait at once.
        GlobalParams.payType = 0; // no payer type left from an earlier payment
        AllBDPayActivity pay = Robolectric.buildActivity(AllBDPayActivity.class, intent).setup().get();
        // Waiting for the price text to appear means the screen has filled in before any tap is
        // made.
        Screens.until(() -> Screens.texts(pay).contains(price));
        Screens.print(pay);
        return pay;
    }

    /**
     * Builds the intent with only the caller code; tests chain putExtra on it, since putExtra
     * returns the same Intent.
     */
    static Intent intent(int source) {
        return new Intent(RuntimeEnvironment.getApplication(), AllBDPayActivity.class).putExtra("acSourceName", source);
    }

    static JsonObject order(Backend b, int i) {
        return b.state.getAsJsonArray("shop_course_orders").get(i).getAsJsonObject();
    }

    /**
     * True only if some live enrolment row pairs the seeded student's uid 1001 with the given
     * course id, compared as strings; a row missing either field makes getAsString throw.
     */
    static boolean enrolled(Backend b, String cid) {
        for (com.google.gson.JsonElement e : b.state.getAsJsonArray("live_enrolments")) {
            JsonObject en = e.getAsJsonObject();
            if ("1001".equals(en.get("uid").getAsString()) && cid.equals(en.get("cid").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void liveLessonsForCashEndUnpaid() {
        Backend b = Shop.student();
        // As the lesson chooser (EnrolmentCourseActivity) opens it for lesson 7012.
        AllBDPayActivity pay = pay(intent(2002).putExtra("lives", "7012"), "10元");
        Shop.click(pay, R.id.rl_rmb_pay);
        Shop.click(pay, R.id.li_confirm_pay);
        Screens.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = order(b, 0);
        // Kind, ids and money are joined into one string so that a single assertion shows all
        // three on failure.
        assertEquals("lives 7012 10", order.get("kind").getAsString() + " " + order.get("ids").getAsString() + " " + order.get("money").getAsString());
        assertFalse(order.get("paid").getAsBoolean());

        // WeChat: no app here, nothing is sent; the result would come back to this payer (5003).
        Shop.click(pay, R.id.rl_pay_wx);
        Shop.click(pay, R.id.li_confirm_pay);
        // The screen stores 5003 as the payer once the WeChat route starts, so the wait ends there
        // even though no app answers.
        Screens.until(() -> GlobalParams.payType == 5003);
        assertEquals("1", b.lastRequest("/v4/cash/buylives").get("pay_source"));
        // Index 1 because the cash attempt above already added order 0.
        assertFalse(order(b, 1).get("paid").getAsBoolean());
        assertFalse(enrolled(b, "7012"));
    }

    @Test
    public void liveSeriesForCashEndsUnpaidAndForCoinsEnrols() {
        Backend b = Shop.student();
        JsonObject user = Shop.user(b, "1001");
        user.addProperty("coins", 30);
        // As the live room's enrol button opens it for a series (the series id stored by the room).
        PreferencesUtils.setLiveSID("701", "");
        // The coin price, 30, equals the balance set above, so the coin payment below should leave
        // exactly 0.
        AllBDPayActivity pay = pay(intent(2003).putExtra("isSeries", 1), "30金币");

        Shop.click(pay, R.id.rl_rmb_pay);
        // Cash is picked, then WeChat as the cash method, before confirming.
        Shop.click(pay, R.id.rl_pay_wx);
        Shop.click(pay, R.id.li_confirm_pay);
        Screens.until(() -> GlobalParams.payType == 5002);
        assertEquals("live_series 701 30", order(b, 0).get("kind").getAsString() + " " + order(b, 0).get("ids").getAsString() + " " + order(b, 0).get("money").getAsString());
        assertFalse(enrolled(b, "7012"));

        Shop.click(pay, R.id.rl_gold_pay);
        Shop.click(pay, R.id.li_confirm_pay);
        // Each round moves the main looper's clock forward 500 ms, so delayed work posted by the
        // screen gets to run before the next started screen is looked for.
        Screens.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(pay).peekNextStartedActivity() != null;
        });
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(PurchaseFailedActivity.class.getName(), done.getComponent().getClassName());
        // The failed-purchase page is reused for this outcome, and the coin route passes state
        // "2".
        assertEquals("2", done.getStringExtra("state"));
        // 30 − 30 = 0.
        assertEquals(0, user.get("coins").getAsInt());
        assertTrue(enrolled(b, "7012"));
    }

    @Test
    public void vodCourseForCashEndsUnpaidAndForCoinsIsOwned() {
        Backend b = Shop.student();
        JsonObject user = Shop.user(b, "1001");
        user.addProperty("coins", 25);
        // As the VOD player's buy hint opens it for the whole course.
        AllBDPayActivity pay = pay(intent(3001).putExtra("isSeries", 1).putExtra("book_id", "801"), "20金币");
        // The remaining-coins label shows the balance set above, 25.
        assertTrue(Screens.texts(pay).contains("剩余金币:25个"));

        Shop.click(pay, R.id.rl_rmb_pay);
        Shop.click(pay, R.id.li_confirm_pay);
        Screens.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("video_series 801 20", order(b, 0).get("kind").getAsString() + " " + order(b, 0).get("ids").getAsString() + " " + order(b, 0).get("money").getAsString());
        assertFalse(order(b, 0).get("paid").getAsBoolean());
        JsonObject course = b.state.getAsJsonArray("vod_courses").get(0).getAsJsonObject();
        // The course has no buyers yet, so the cash attempt granted nothing.
        assertEquals(0, course.getAsJsonArray("buyers").size());

        Shop.click(pay, R.id.rl_gold_pay);
        Shop.click(pay, R.id.li_confirm_pay);
        Screens.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Unlike the series test, success here finishes the screen instead of starting
            // another.
            return pay.isFinishing();
        });
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // 25 − 20 = 5.
        assertEquals(5, user.get("coins").getAsInt());
        assertEquals("[\"1001\"]", course.getAsJsonArray("buyers").toString());
    }

    @Test
    public void vodLessonForCashEndsUnpaidAndForCoinsIsRefusedWhenTheBalanceFellShort() {
        Backend b = Shop.student();
        JsonObject user = Shop.user(b, "1001");
        user.addProperty("coins", 10);
        // As the VOD player opens it for one locked lesson.
        AllBDPayActivity pay = pay(intent(3001).putExtra("isSeries", 0).putExtra("lives", "8012"), "10金币");
        Shop.click(pay, R.id.rl_rmb_pay);
        Shop.click(pay, R.id.rl_pay_wx);
        Shop.click(pay, R.id.li_confirm_pay);
        // 6 is the payType this screen stores for a single VOD lesson sent to WeChat.
        Screens.until(() -> GlobalParams.payType == 6);
        assertEquals("videos 8012 10", order(b, 0).get("kind").getAsString() + " " + order(b, 0).get("ids").getAsString() + " " + order(b, 0).get("money").getAsString());
        assertFalse(order(b, 0).get("paid").getAsBoolean());

        Shop.click(pay, R.id.rl_gold_pay);
        // The balance is spent elsewhere after the price was shown: the server refuses, nothing is taken.
        user.addProperty("coins", 4);
        Shop.click(pay, R.id.li_confirm_pay);
        Screens.until(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the 4 coins untouched and the screen open for another try.
        assertEquals(4, user.get("coins").getAsInt());
        assertFalse(pay.isFinishing());
        JsonObject lesson = b.state.getAsJsonArray("vod_courses").get(0).getAsJsonObject().getAsJsonArray("lessons").get(1).getAsJsonObject();
        // The whole lesson JSON is searched for the uid, so the student recorded under any field
        // would be caught.
        assertFalse(lesson.toString().contains("1001"));
    }
}
