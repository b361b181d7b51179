/*
 * Feeds unpaid WeChat pay responses into the WeChat result screen and checks where it routes for
 * each stored payType. result sets the static payType before building the entry screen, hands it a
 * response with the given error code and returns whatever it started, or null if it started
 * nothing. The last case goes through a VIP screen so that its waiting dialog is open when the
 * cancel arrives.
 */
package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.OpenBDServiceActivity;
import me.dorbevo.talk.android.phone.activity.OpenServiceActivity;
import me.dorbevo.talk.android.phone.activity.PurchaseFailedActivity;
import me.dorbevo.talk.android.phone.activity.UnpaidOrderActivity;
import me.dorbevo.talk.android.phone.wxapi.WXPayEntryActivity;
import testsupport.Screens;

/** WeChat's pay result (not paid) goes where the payer's payType says. */
@RunWith(RobolectricTestRunner.class)
public class WxPayResultTest {

    static Intent result(int payType, int errCode) {
        // Set before the entry screen is built, as a paying screen would have left it.
        GlobalParams.payType = payType;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        // Returns null when the response led to no started screen.
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void unpaidResultsRouteByPayer() {
        Shop.student();
        // A live order cancelled in WeChat: back to the unpaid orders.
        assertEquals(UnpaidOrderActivity.class.getName(), result(1, PayResp.ErrCode.ERR_USER_CANCEL).getComponent().getClassName());
        // A book whose payment failed: the failed-purchase page.
        Intent book = result(2, PayResp.ErrCode.ERR_COMM);
        assertEquals(PurchaseFailedActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("3", book.getStringExtra("state"));
        // The failed book payment also leaves have_to_pay at 2.
        assertEquals(2, GlobalParams.have_to_pay);

        // A VIP payment cancelled in WeChat from the doctor page (the only VIP screen opened): its waiting dialog closes.
        OpenServiceActivity.handler = null;
        OpenBDServiceActivity.handler = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenServiceActivity.class);
        intent.putExtra("name", "开通B.D.博士");
        OpenServiceActivity open = Robolectric.buildActivity(OpenServiceActivity.class, intent).setup().get();
        Screens.until(() -> Screens.texts(open).contains("30.0元"));
        Shop.click(open, R.id.rl_pay_wx);
        Shop.click(open, R.id.service_pay_ll);
        // payType 4 shows that the VIP screen has stored itself as the payer before the result
        // arrives.
        Screens.until(() -> GlobalParams.payType == 4);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        result(4, PayResp.ErrCode.ERR_USER_CANCEL);
        // The dialog is checked only after the main looper has run the work the cancel left on it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
