package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.GoldRechargeActivity;
import stubserver.Backend;
import testsupport.Screens;

/** A coin recharge from a pay screen ends unpaid and the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void rechargeEndsUnpaidAndTheBalanceStays() {
        Backend b = Shop.student();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoldRechargeActivity.class);
        intent.putExtra("my", false);
        GoldRechargeActivity recharge = Robolectric.buildActivity(GoldRechargeActivity.class, intent).setup().get();
        // The wait for the 10 price text means the package list has loaded before the buy tap.
        Screens.until(() -> Screens.texts(recharge).contains("10元"));
        Screens.print(recharge);
        Shop.click(recharge, R.id.li_buy_coin);
        Screens.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = b.state.getAsJsonArray("shop_coin_orders").get(0).getAsJsonObject();
        assertEquals("1", order.get("coinbuy_id").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        // A balance of 0 shows that no coins were credited for the unpaid order.
        assertEquals(0, Shop.user(b, "1001").get("coins").getAsInt());
    }
}
