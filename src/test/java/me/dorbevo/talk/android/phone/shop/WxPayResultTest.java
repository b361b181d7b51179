package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.activity.PurchaseFailedActivity;
import me.dorbevo.talk.android.phone.activity.UnpaidOrderActivity;
import me.dorbevo.talk.android.phone.wxapi.WXPayEntryActivity;

/** G9: WeChat's pay result (not paid) goes where the payer's payType says. */
@RunWith(RobolectricTestRunner.class)
public class WxPayResultTest {

    static Intent result(int payType, int errCode) {
        GlobalParams.payType = payType;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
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
        assertEquals(2, GlobalParams.have_to_pay);
    }
}
