package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.OpenBDServiceActivity;
import me.dorbevo.talk.android.phone.activity.OpenServiceActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.activity.VipIndexActivity;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import stubserver.Backend;
import testsupport.Screens;

/** VIP tried once (from the VIP page and from the doctor tab's header); VIP for cash (unpaid) and for coins, then the class's QQ group. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Test
    public void tryVipOnce() {
        Backend b = Shop.student();
        VipIndexActivity vip = Robolectric.buildActivity(VipIndexActivity.class).setup().get();
        // Waiting for the button to turn clickable keeps the tap from landing before the page is
        // ready.
        Screens.until(() -> vip.findViewById(R.id.probation_btn).isClickable());
        Shop.click(vip, R.id.probation_btn);
        // The trial asks for confirmation in a popup window, and its check button sends the
        // request.
        Shop.click(Shop.popup(R.id.check_btn));
        Screens.until(() -> b.lastRequest("/v3_9/user/tryvip") != null);
        JsonObject user = Shop.user(b, "1001");
        Screens.until(() -> user.get("isVip").getAsInt() == 1);
        // 501 is the class id sent with the trial; the coin purchase test expects the same id at
        // the end of the QQ group link.
        assertEquals("501", b.lastRequest("/v3_9/user/tryvip").get("cid"));
        // The page reloads as a trial: the try offer is gone.
        Screens.until(() -> vip.findViewById(R.id.enter_rl).isShown());
        assertFalse(vip.findViewById(R.id.probation_top_rl).isShown());

        // The class's QQ group is for a paid VIP, not a trial.
        assertFalse(vip.findViewById(R.id.vip_qq_ll).isShown());
    }

    @Test
    public void tryVipFromTheDoctorTabHeader() {
        Backend b = Shop.student();
        StudentHomeActivity home = Robolectric.buildActivity(StudentHomeActivity.class).setup().get();
        // The doctor tab carries the same trial header as the VIP page.
        Shop.click(home, R.id.rlBDDoctor);
        Screens.until(() -> home.findViewById(R.id.probation_btn).isClickable());
        Shop.click(home, R.id.probation_btn);
        Shop.click(Shop.popup(R.id.check_btn));
        JsonObject user = Shop.user(b, "1001");
        // has() guards the read, since get on a missing property returns null and getAsInt would
        // then throw.
        Screens.until(() -> user.has("isVip") && user.get("isVip").getAsInt() == 1);
        assertEquals("501", b.lastRequest("/v3_9/user/tryvip").get("cid"));
        // The header reloads with the trial's period (then the day's data takes the page), and the
        // live login marks the session VIP.
        String until = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        // Both must hold together: the session flag and the header showing that end date.
        Screens.until(() -> GlobalParams.isVip == 1 && until.equals(((TextView) home.findViewById(R.id.open_end_time)).getText().toString()));
        // The trial's class id is kept in preferences as well.
        assertEquals("501", PreferencesUtils.isVipClass());
    }

    @Test
    public void vipForCashEndsUnpaidAndForCoinsOpensWithTheClassQqGroup() {
        Backend b = Shop.student();
        JsonObject user = Shop.user(b, "1001");
        // 3000 coins cover any plan shown, including the one listed at 2980.
        user.addProperty("coins", 3000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenBDServiceActivity.class);
        intent.putExtra("name", "开通B.D.博士");
        OpenBDServiceActivity open = Robolectric.buildActivity(OpenBDServiceActivity.class, intent).setup().get();
        Screens.until(() -> Screens.texts(open).contains("剩余金币:3000个"));
        // The plans (coins first) read as months at their price.
        Screens.until(() -> Screens.texts(open).contains("12个月2980金币"));

        Shop.click(open, R.id.rl_pay_ali);
        Shop.click(open, R.id.service_pay_ll);
        Screens.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.state.getAsJsonArray("shop_vip_orders").get(0).getAsJsonObject().get("paid").getAsBoolean());
        // The unpaid order leaves isVip at 0, which the coin route below then changes.
        assertEquals(0, user.get("isVip").getAsInt());

        Shop.click(open, R.id.rl_pay_coin);
        Shop.click(open, R.id.service_pay_ll);
        // Success finishes the screen, so the wait ends there.
        Screens.until(open::isFinishing);
        // 3000 − 2700 = 300 coins are taken, so the plan bought is not the one listed at 2980.
        assertEquals(2700, user.get("coins").getAsInt());
        assertEquals(1, user.get("isVip").getAsInt());
        assertEquals(1, GlobalParams.isVip);

        // The VIP page then offers the class's QQ group.
        VipIndexActivity vip = Robolectric.buildActivity(VipIndexActivity.class).setup().get();
        Screens.until(() -> vip.findViewById(R.id.vip_qq_ll).isShown());
        Shop.click(vip, R.id.vip_qq_ll);
        Screens.until(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent qq = shadowOf(vip).getNextStartedActivity();
        // String.valueOf keeps a missing data URI from throwing and also supplies the failure
        // message.
        assertTrue(String.valueOf(qq.getData()), String.valueOf(qq.getData()).endsWith("android-key-501"));
    }

    @Test
    public void openVipForCashEndsUnpaid() {
        Backend b = Shop.student();
        // The doctor page's open button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenServiceActivity.class);
        intent.putExtra("name", "开通B.D.博士");
        OpenServiceActivity open = Robolectric.buildActivity(OpenServiceActivity.class, intent).setup().get();
        Screens.until(() -> Screens.texts(open).contains("30.0元"));
        // No method is tapped first, so the screen's preselected method is used.
        Shop.click(open, R.id.service_pay_ll);
        Screens.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = b.state.getAsJsonArray("shop_vip_orders").get(0).getAsJsonObject();
        assertEquals("1", order.get("vip_type").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        // The failed cash payment leaves the student without VIP.
        assertEquals(0, Shop.user(b, "1001").get("isVip").getAsInt());
    }
}
