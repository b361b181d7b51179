package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import me.dorbevo.talk.android.phone.activity.TeachingAuxiliaryActivity;
import me.dorbevo.talk.android.phone.middle.ChargeTeachingMaterialMiddle;
import stubserver.Backend;
import testsupport.Replies;
import testsupport.Screens;

/** G3/G4: a supplementary book bought with coins or cash, and activated by code; the coin rule. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

    /** The book page as the catalogue's buy button opens it, then its pay screen. */
    static AllBDPayActivity payScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachingAuxiliaryActivity.class);
        intent.putExtra("bookid", 61);
        intent.putExtra("type", 1127);
        TeachingAuxiliaryActivity book = Robolectric.buildActivity(TeachingAuxiliaryActivity.class, intent).setup().get();
        Screens.until(() -> Screens.texts(book).contains("七年级英语听说同步练"));
        Shop.click(book, R.id.online_payment_btn);
        AllBDPayActivity pay = Screens.next(book, AllBDPayActivity.class);
        Screens.until(() -> Screens.texts(pay).contains("120金币"));
        return pay;
    }

    @Test
    public void bookBoughtWithCoinsIsOwnedAndCoinsGo() {
        Backend b = Shop.student();
        Shop.user(b, "1001").addProperty("coins", 200);
        AllBDPayActivity pay = payScreen();
        assertTrue(Screens.texts(pay).contains("剩余金币:200个"));
        Shop.click(pay, R.id.rl_gold_pay);
        Shop.click(pay, R.id.li_confirm_pay);
        Screens.until(() -> b.lastRequest("/v4/book/coinpay") != null);
        Screens.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(pay).peekNextStartedActivity() != null;
        });
        // The catalogue's purchase returns to the catalogue.
        assertEquals(ExamCatalogActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(80, Shop.user(b, "1001").get("coins").getAsInt());
        assertTrue(b.state.getAsJsonObject("shop_owned_books").getAsJsonArray("1001").toString().contains("61"));
    }

    @Test
    public void tooFewCoinsAreRefusedAndCashEndsUnpaid() {
        Backend b = Shop.student();
        AllBDPayActivity pay = payScreen();
        // Seed users own no coins: the screen will not pay, and the server refuses a coin payment.
        Shop.click(pay, R.id.rl_gold_pay);
        assertEquals("余额不足，无法支付", ((TextView) pay.findViewById(R.id.btn_tv_text)).getText().toString());
        assertFalse(pay.findViewById(R.id.li_confirm_pay).isClickable());
        Replies r = new Replies();
        new ChargeTeachingMaterialMiddle(r, pay).goldPay(2, "61");
        r.await();
        assertEquals("金币不足", ((com.BRIMELOR.base.BaseBean) r.result).getMsg());
        assertEquals(0, Shop.user(b, "1001").get("coins").getAsInt());

        // Cash by Alipay: the order string goes to the SDK, which comes back cancelled.
        Shop.click(pay, R.id.rl_rmb_pay);
        Shop.click(pay, R.id.li_confirm_pay);
        Screens.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("61", b.lastRequest("/v3_7/payment/topay").get("book_id"));
        assertFalse(b.state.getAsJsonObject("shop_owned_books").has("1001"));
    }

    @Test
    public void activationCodeUnlocksTheBookAndAWrongOneIsRefused() {
        Backend b = Shop.student();
        ConfirmActivationActivity wrong = confirm("00-00-00-00-00");
        Shop.click(wrong, R.id.activation_btn2);
        PurchaseFailedActivity refused = Screens.next(wrong, PurchaseFailedActivity.class);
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
        me.dorbevo.talk.android.phone.GlobalParams.isConformTo = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmActivationActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("bookid", "61");
        ConfirmActivationActivity a = Robolectric.buildActivity(ConfirmActivationActivity.class, intent).setup().get();
        Screens.print(a);
        return a;
    }
}
