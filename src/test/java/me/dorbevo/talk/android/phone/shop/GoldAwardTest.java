/*
 * Checks the coin-total screen and the award pop-up that follows a student's hand-in of a graded
 * training while an award notice is due. The second test marks the backend's first gold notice as
 * due to user 1001, then walks from the home through the catalogue and the exam to the hand-in,
 * and reads the pop-up. It taps the pop-up's button, then checks the clipboard and that another
 * dialog has taken the pop-up's place.
 */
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
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.activity.GoldAwardActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.practice.Practice;
import me.dorbevo.talk.android.phone.utils.mohu.BlurredActivity;
import stubserver.Backend;
import testsupport.Screens;

/** The coins earned, and the award pop-up after a hand-in with its WeChat step. */
@RunWith(RobolectricTestRunner.class)
public class GoldAwardTest {

    @Test
    public void coinsEarnedShow() {
        Shop.student();
        GoldAwardActivity award = Robolectric.buildActivity(GoldAwardActivity.class).setup().get();
        // Waits for the accumulated total of 50 coins in the seeded data.
        Screens.until(() -> Screens.texts(award).contains("累计获得：50金币"));
        assertTrue(Screens.texts(award).contains("每日练习、连续打卡可获得金币奖励"));
    }

    @Test
    public void handInWithAnAwardDueShowsThePopupThatCopiesTheAccountAndOffersWeChat() {
        Backend b = Shop.student();
        // The award notice the backend has due to the student (set by this test alone).
        b.state.getAsJsonArray("shop_gold_notify").get(0).getAsJsonObject().getAsJsonArray("due").add("1001");
        // The B.D. doctor tab's graded training, handed in as it stands: the notice comes as the pop-up.
        StudentHomeActivity home = Robolectric.buildActivity(StudentHomeActivity.class, new Intent().putExtra("flag", "4")).setup().get();
        // The grade line appearing shows the tab has loaded before its training is tapped.
        Practice.until(() -> Screens.texts(home).contains("当前年段:七年级"));
        Shop.click(home, R.id.li_phase_train);
        ExamCatalogActivity catalog = Screens.next(home, ExamCatalogActivity.class);
        Practice.until(() -> Screens.texts(catalog).toString().contains("本次测评总分为"));
        Shop.click(catalog, R.id.tv_start_answer);
        // Hands the exam in as it stands, through its save menu item, without answering anything.
        Practice.menu(Screens.next(catalog, DoExamActivity.class), R.id.tv_save);
        // After the hand-in the catalogue starts the blurred screen, and the pop-up is then the
        // latest dialog shown.
        Screens.next(catalog, BlurredActivity.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得金币奖励", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        Shop.click(popup.findViewById(R.id.iv_btn));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button put the account text on the system clipboard.
        assertEquals("示例账号", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // A further dialog has been shown after the copy, so the pop-up is no longer the latest.
        assertTrue(ShadowDialog.getLatestDialog() != popup);
    }
}
