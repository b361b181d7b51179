package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.GoldAwardActivity;
import me.dorbevo.talk.android.phone.bean.GoldAwardBean;
import me.dorbevo.talk.android.phone.middle.GoldAwardMiddle;
import me.dorbevo.talk.android.phone.utils.mohu.BlurredActivity;
import testsupport.Replies;
import testsupport.Screens;

/** G8/H6: the coins earned, and the award pop-up with its WeChat step. */
@RunWith(RobolectricTestRunner.class)
public class GoldAwardTest {

    @Test
    public void coinsEarnedShow() {
        Shop.student();
        GoldAwardActivity award = Robolectric.buildActivity(GoldAwardActivity.class).setup().get();
        Screens.until(() -> Screens.texts(award).contains("累计获得：50金币"));
        assertTrue(Screens.texts(award).contains("每日练习、连续打卡可获得金币奖励"));
    }

    @Test
    public void awardPopupCopiesTheAccountAndOffersWeChat() {
        Shop.student();
        // The award notice as the backend sends it, handed to the pop-up as its "bean".
        Replies r = new Replies();
        new GoldAwardMiddle(r, RuntimeEnvironment.getApplication()).getGoldTui(1);
        GoldAwardBean bean = (GoldAwardBean) r.await().result;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlurredActivity.class);
        intent.putExtra("bean", bean);
        Robolectric.buildActivity(BlurredActivity.class, intent).setup();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得金币奖励", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        Shop.click(popup.findViewById(R.id.iv_btn));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例账号", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() != popup);
    }
}
