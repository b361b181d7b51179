/*
 * Opens contest 71's page, rank screen and history screen directly, with the extras those screens
 * are started with, against the stub Backend seeded by Shop.student(). The fee test first pays
 * stage 7102 in cash, which is cancelled and leaves shop_contest_paid empty, then in coins, which
 * finishes the pay screen and records the stage for user 1001. The other two tests read the rank
 * texts and check that tapping a history row starts the contest page with the contest's ids.
 */
package me.dorbevo.talk.android.phone.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.AllBDPayActivity;
import me.dorbevo.talk.android.phone.activity.BDGameActivity;
import me.dorbevo.talk.android.phone.activity.ColloquialHistoryActivity;
import me.dorbevo.talk.android.phone.activity.RankDailyActivity;
import stubserver.Backend;
import testsupport.Screens;

/** A contest stage's fee: cash ends unpaid, coins open the stage (the sign-up and its fee: contest.ContestEntryTest). */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {

    @Test
    public void stageFeeCashUnpaidThenCoinsOpenTheStage() {
        Backend b = Shop.student();
        JsonObject user = Shop.user(b, "1001");
        // 100 coins cover the 50-coin stage fee and leave 50.
        user.addProperty("coins", 100);
        // The contest page as the contest view opens it for an applied contest.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BDGameActivity.class);
        intent.putExtra("cp_id", "71");
        intent.putExtra("gp_id", "72");
        BDGameActivity game = Robolectric.buildActivity(BDGameActivity.class, intent).setup().get();
        ListView stages = (ListView) game.findViewById(R.id.listview);
        // Two stages are expected: a free first one and a charged second one.
        Screens.until(() -> stages.getAdapter().getCount() == 2);
        stages.measure(0, 0);
        // The forced layout makes both rows exist as children, so getChildAt can reach their
        // buttons.
        stages.layout(0, 0, 1000, 3000);
        // The free first stage opens its exercises in the catalogue.
        Shop.click(stages.getChildAt(0).findViewById(R.id.btn_start_answer));
        Intent exam = shadowOf(game).getNextStartedActivity();
        assertEquals(me.dorbevo.talk.android.phone.activity.ExamCatalogActivity.class.getName(), exam.getComponent().getClassName());
        // The catalogue receives the first stage's id as sid and the page's gp_id as gid.
        assertEquals("7101", exam.getStringExtra("sid"));
        assertEquals("72", exam.getStringExtra("gid"));
        View charged = stages.getChildAt(1);
        // The charged row must show the pay button that the next line taps.
        assertEquals(View.VISIBLE, charged.findViewById(R.id.btn_cans).getVisibility());
        Shop.click(charged.findViewById(R.id.btn_cans));
        AllBDPayActivity pay = Screens.next(game, AllBDPayActivity.class);
        Screens.until(() -> Screens.texts(pay).contains("50金币"));

        Shop.click(pay, R.id.rl_rmb_pay);
        Shop.click(pay, R.id.li_confirm_pay);
        Screens.until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        // The cash request names stage 7102, and after the cancel no stage is recorded as paid.
        assertEquals("7102", b.lastRequest("/v4_1/payment/cpcash").get("st_id"));
        assertEquals(0, b.state.getAsJsonObject("shop_contest_paid").size());

        Shop.click(pay, R.id.rl_gold_pay);
        Shop.click(pay, R.id.li_confirm_pay);
        // A successful coin payment finishes the pay screen; the backend's state is checked once
        // it has.
        Screens.until(pay::isFinishing);
        // 100 − 50 = 50 coins remain.
        assertEquals(50, user.get("coins").getAsInt());
        assertTrue(b.state.getAsJsonObject("shop_contest_paid").getAsJsonArray("1001").toString().contains("7102"));
    }

    @Test
    public void stageRankShowsTheBestFirstAndTheUsersScore() {
        Shop.student();
        // The stage catalogue's rank button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankDailyActivity.class);
        intent.putExtra("cid", "71");
        intent.putExtra("sid", "7101");
        intent.putExtra("gid", "72");
        intent.putExtra("type", 1);
        RankDailyActivity rank = Robolectric.buildActivity(RankDailyActivity.class, intent).setup().get();
        // The wait covers the ranking's asynchronous load before its other texts are checked.
        Screens.until(() -> Screens.texts(rank).contains("最高得分88分"));
        assertTrue(Screens.texts(rank).contains("张华"));
        assertTrue(Screens.texts(rank).contains("95分"));
    }

    @Test
    public void contestHistoryOpensTheAppliedContest() {
        Shop.student();
        ColloquialHistoryActivity history = Robolectric.buildActivity(ColloquialHistoryActivity.class).setup().get();
        Screens.until(() -> Screens.texts(history).contains("口语大赛"));
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) history.findViewById(R.id.my_history_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // After the forced layout, the first row is tapped as a child of the list.
        Shop.tap(list, list.getChildAt(0));
        Intent game = org.robolectric.Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(BDGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("71", game.getStringExtra("cp_id"));
        assertEquals("72", game.getStringExtra("gp_id"));
    }
}
