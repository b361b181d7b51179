/*
 * Drives a student's purchase of book 803 and activation of book 61 through the real screens
 * against the stub Backend, then checks what the backend stored: the coin balance, owned books and
 * payment requests. payScreen and confirm build the shared starting screens, and each test calls
 * Shop.student() before any activity is built so the backend and signed-in user already exist.
 * Coins are read from the user record under id 1001, and ownership from shop_owned_books, keyed by
 * that same id.
 */
package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.AllBDPayActivity;
import me.dorbevo.talk.android.phone.activity.ConfirmActivationActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.activity.PurchaseFailedActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.activity.TeachingAuxiliaryActivity;
import me.dorbevo.talk.android.phone.middle.ChargeTeachingMaterialMiddle;
import stubserver.Backend;
import testsupport.Replies;
import testsupport.Screens;

/** A supplementary book bought with coins or cash (cancelled, or failed and retried), and activated by code; the coin rule. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

    /** From the homework tab: the homework on the paid book 803, its "请先购买", the book page, then its pay screen. */
    static AllBDPayActivity payScreen() {
        // Built only after the caller has set up the backend; each wait below polls until the
        // screen's asynchronous load has filled in what the next step taps.
        StudentHomeActivity home = Robolectric.buildActivity(StudentHomeActivity.class).setup().get();
        Shop.click(home, R.id.rlStudentWork);
        ListView works = (ListView) home.findViewById(R.id.lv_student_work);
        // Two homework rows are expected, and position 1 (the second row) is the homework on the
        // paid book 803 that this click opens.
        Screens.until(() -> works.getAdapter() != null && works.getAdapter().getCount() == 2);
        shadowOf(works).performItemClick(1);
        ExamCatalogActivity catalog = Screens.next(home, ExamCatalogActivity.class);
        // Waiting for the purchase prompt proves the catalogue has loaded the homework as locked
        // before its buy button is tapped.
        Screens.until(() -> Screens.texts(catalog).toString().contains("请先购买"));
        Shop.click(catalog, R.id.tv_buy_couse);
        TeachingAuxiliaryActivity book = Screens.next(catalog, TeachingAuxiliaryActivity.class);
        Screens.until(() -> Screens.texts(book).toString().contains("29.9元"));
        Shop.click(book, R.id.online_payment_btn);
        AllBDPayActivity pay = Screens.next(book, AllBDPayActivity.class);
        // The screen is ready once the coin price shows; 299 is ten times the 29.9元 waited for on
        // the book page.
        Screens.until(() -> Screens.texts(pay).contains("299金币"));
        return pay;
    }

    @Test
    public void bookBoughtWithCoinsIsOwnedAndCoinsGo() {
        Backend b = Shop.student();
        // 400 coins is more than the 299-coin price, so the gold option can be confirmed.
        Shop.user(b, "1001").addProperty("coins", 400);
        AllBDPayActivity pay = payScreen();
        assertTrue(Screens.texts(pay).contains("剩余金币:400个"));
        Shop.click(pay, R.id.rl_gold_pay);
        Shop.click(pay, R.id.li_confirm_pay);
        // The coin payment must reach the backend first; the next wait then advances the main
        // looper by 500 ms on each poll, so work the screen posts can start the following
        // activity.
        Screens.until(() -> b.lastRequest("/v4/book/coinpay") != null);
        Screens.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(pay).peekNextStartedActivity() != null;
        });
        // The catalogue's purchase returns to the catalogue.
        assertEquals(ExamCatalogActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // 400 − 299 = 101 coins are left on the backend's user record.
        assertEquals(101, Shop.user(b, "1001").get("coins").getAsInt());
        // Ownership is stored per user id, so 803 must now appear in user 1001's list.
        assertTrue(b.state.getAsJsonObject("shop_owned_books").getAsJsonArray("1001").toString().contains("803"));
    }

    @Test
    public void tooFewCoinsAreRefusedAndCashCancelledOrFailedEndsUnpaid() {
        Backend b = Shop.student();
        AllBDPayActivity pay = payScreen();
        // Seed users own no coins: the screen will not pay, and the server refuses a coin payment.
        Shop.click(pay, R.id.rl_gold_pay);
        // With 0 coins against a 299 price, the button text changes and the confirm row stops
        // being clickable, so the screen can send no coin request.
        assertEquals("余额不足，无法支付", ((TextView) pay.findViewById(R.id.btn_tv_text)).getText().toString());
        assertFalse(pay.findViewById(R.id.li_confirm_pay).isClickable());
        Replies r = new Replies();
        // The middle layer is called directly to send the coin payment that the screen withholds,
        // so the server's own refusal is tested; Replies collects the answer, and await blocks
        // until it arrives.
        new ChargeTeachingMaterialMiddle(r, pay).goldPay(2, "803");
        r.await();
        assertEquals("金币不足", ((com.BRIMELOR.base.BaseBean) r.result).getMsg());
        // The refused payment must leave the balance at 0.
        assertEquals(0, Shop.user(b, "1001").get("coins").getAsInt());

        // Cash by Alipay: the order string goes to the SDK, which comes back cancelled.
        Shop.click(pay, R.id.rl_rmb_pay);
        Shop.click(pay, R.id.li_confirm_pay);
        Screens.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // The cash order still went out for book 803, yet nothing is owned, because the payment
        // was cancelled.
        assertEquals("803", b.lastRequest("/v3_7/payment/topay").get("book_id"));
        assertFalse(b.state.getAsJsonObject("shop_owned_books").has("1001"));

        // With the sheet's failed answer the payment ends on the failure page, whose retry asks again and fails again.
        System.setProperty("alipay.resultStatus", "4000");
        // The failing answer is set only around this block; the finally clears the property so it
        // cannot reach other tests run in the same JVM.
        try {
            Shop.click(pay, R.id.li_confirm_pay);
            PurchaseFailedActivity failed = Screens.next(pay, PurchaseFailedActivity.class);
            Screens.until(() -> Screens.texts(failed).contains("支付失败，可以重新支付"));
            assertEquals("购买失败", ((TextView) failed.findViewById(R.id.title_buy_fail)).getText().toString());
            // Counting the topay requests before the retry lets the check below prove that the
            // retry sends exactly one more.
            long asked = b.requests.stream().filter(q -> "/v3_7/payment/topay".equals(q.get("#path"))).count();
            // Clearing the toast record makes the wait below match only the retry's toast, not one
            // left from an earlier tap.
            ShadowToast.reset();
            Shop.click(failed, R.id.again_pay_btn);
            Screens.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(asked + 1, b.requests.stream().filter(q -> "/v3_7/payment/topay".equals(q.get("#path"))).count());
            assertEquals("803", b.lastRequest("/v3_7/payment/topay").get("book_id"));
            assertEquals("购买失败", ((TextView) failed.findViewById(R.id.title_buy_fail)).getText().toString());
            // After one cancel and two failures, user 1001 still has no owned-books entry at all.
            assertFalse(b.state.getAsJsonObject("shop_owned_books").has("1001"));
        } finally {
            System.clearProperty("alipay.resultStatus");
        }
    }

    @Test
    public void activationCodeUnlocksTheBookAndAWrongOneIsRefused() {
        Backend b = Shop.student();
        // Registers a card whose key unlocks book 61; the first attempt below uses a key other
        // than this one.
        Shop.card(b, "0a1b2c3d-4e5f-6071-8293-a4b5c6d7e8f9", "61");
        ConfirmActivationActivity wrong = confirm("00-00-00-00-00");
        Shop.click(wrong, R.id.activation_btn2);
        PurchaseFailedActivity refused = Screens.next(wrong, PurchaseFailedActivity.class);
        // The same result page serves both outcomes, and its state extra tells them apart: "0" for
        // the refused key here, "1" for the accepted key below.
        assertEquals("0", refused.getIntent().getStringExtra("state"));
        assertFalse(b.state.getAsJsonObject("shop_owned_books").has("1001"));

        ConfirmActivationActivity right = confirm("0a1b2c3d-4e5f-6071-8293-a4b5c6d7e8f9");
        Shop.click(right, R.id.activation_btn2);
        PurchaseFailedActivity done = Screens.next(right, PurchaseFailedActivity.class);
        assertEquals("1", done.getIntent().getStringExtra("state"));
        assertTrue(b.state.getAsJsonObject("shop_owned_books").getAsJsonArray("1001").toString().contains("61"));
    }

    /** The confirm screen as the scanner opens it with a code's key and book id, from book 61's page. */
    static ConfirmActivationActivity confirm(String key) {
        // What the book page and its scan button leave behind.
        me.dorbevo.talk.android.phone.GlobalParams.book_id = "61";
        // Like book_id above, this is a static that outlives a single test, so it is set on every
        // call instead of relying on what an earlier test left.
        me.dorbevo.talk.android.phone.GlobalParams.isConformTo = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmActivationActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("bookid", "61");
        ConfirmActivationActivity a = Robolectric.buildActivity(ConfirmActivationActivity.class, intent).setup().get();
        Screens.print(a);
        return a;
    }
}
