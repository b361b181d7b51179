/*
 * A logged-in student's session is tested here: setUp logs the seeded student in through
 * Account.logIn and keeps the StudentHomeActivity. One test delivers a push message and follows
 * ActDialog's two ways out, then checks that the stored session is gone. Another changes the grade
 * on SelectClassActivity and checks the new class in local preferences and in the backend. The
 * last builds the home with flag "1" and checks that each entry of the "my" tab starts its
 * activity through the opens helper.
 */
package me.dorbevo.talk.android.phone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.ColloquialHistoryActivity;
import me.dorbevo.talk.android.phone.activity.DownloadManagerActivity1;
import me.dorbevo.talk.android.phone.activity.GoldAwardActivity;
import me.dorbevo.talk.android.phone.activity.LoginActivity;
import me.dorbevo.talk.android.phone.activity.MyBuyCourseActivity;
import me.dorbevo.talk.android.phone.activity.MyLiveCurriculumActivity;
import me.dorbevo.talk.android.phone.activity.NewCourseActivity;
import me.dorbevo.talk.android.phone.activity.PayRecordActivity;
import me.dorbevo.talk.android.phone.activity.ResetPasswordActivity;
import me.dorbevo.talk.android.phone.activity.SelectClassActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.ActDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Backend;
import testsupport.Screens;

/** What a logged-in student does with the session: forced logout (pushed), changing the VIP grade, the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private Backend backend;
    /**
     * Set by setUp; the my-tab test builds its own home with flag "1" in a local variable of the
     * same name.
     */
    private StudentHomeActivity home;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Account.freshProcess();
        home = Account.logIn(Account.STUDENT, "123456", StudentHomeActivity.class);
    }

    @Test
    public void forcedLogoutClearsSessionThenLoginOrReset() {
        // The account signed in on another device: the push service's message to this one.
        com.umeng.message.PushAgent.getInstance(home).deliver(new com.umeng.message.entity.UMessage());
        ActDialog dialog = Screens.next(home, ActDialog.class);
        CharSequence text = ((TextView) dialog.findViewById(R.id.tv_inline_password)).getText();
        // The dialog text is a Spanned; the first ClickableSpan's covered text is checked, then
        // its onClick is called directly to follow the link.
        ClickableSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("重设密码", text.subSequence(((Spanned) text).getSpanStart(spans[0]), ((Spanned) text).getSpanEnd(spans[0])).toString());
        spans[0].onClick(dialog.findViewById(R.id.tv_inline_password));
        Screens.next(dialog, ResetPasswordActivity.class);

        // The same dialog is still used: its re-login button opens LoginActivity.
        Screens.tap(dialog.findViewById(R.id.tv_re_logged_in));
        Screens.next(dialog, LoginActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        // After re-login the session file, the global user info and the stored uid are all
        // cleared.
        assertFalse(new File(app.getDir("user", Context.MODE_PRIVATE), "user/user.data").exists());
        assertNull(GlobalParams.userInfo);
        assertEquals("", PreferencesUtils.getUid());
        assertNull(PreferencesUtils.getUserInfo().getUid());
        // The student's class is kept for the next log-in.
        assertEquals("501", app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("Cid", ""));
    }

    @Test
    public void changingVipGradeStoresNewClass() {
        SelectClassActivity screen = Robolectric.buildActivity(SelectClassActivity.class).setup().get();
        TextView now = (TextView) screen.findViewById(R.id.now_class);
        // The current grade label is filled from a backend answer, so this waits for it.
        Screens.until(() -> "当前年段：七年级".equals(now.getText().toString()));
        GridView grid = (GridView) screen.findViewById(R.id.gv_relect_class);
        // Grid children exist only after the adapter has laid them out; child 1 is the second
        // grade, which the later asserts expect as class 502.
        Screens.until(() -> grid.getChildAt(1) != null);
        View eighth = grid.getChildAt(1);
        Screens.tap(eighth.findViewById(R.id.iv_class_poto));
        Screens.tap(screen.findViewById(R.id.btn_sure));
        // The confirm dialog's message must equal the account_vip_tip value in backend state.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(backend.state.get("account_vip_tip").getAsString(),
                ((TextView) confirm.findViewById(R.id.msg)).getText().toString());
        Screens.tap(confirm.findViewById(R.id.make_sure));
        Screens.until(screen::isFinishing);
        // The new class id and name are checked both in local preferences and in the backend user
        // record.
        assertEquals("502", PreferencesUtils.getUserInfo().getCid());
        assertEquals("八年级", PreferencesUtils.getUserInfo().getClass_name());
        assertEquals("502", Account.user(backend, Account.STUDENT).get("cid").getAsString());
    }

    @Test
    public void myTabShowsSessionAndOpensEntries() {
        StudentHomeActivity home = Robolectric.buildActivity(StudentHomeActivity.class,
                new Intent().putExtra("flag", "1")).setup().get();
        assertEquals("李明", ((TextView) home.findViewById(R.id.name)).getText().toString());
        assertEquals("第一中学", ((TextView) home.findViewById(R.id.school)).getText().toString());
        assertEquals("我的", ((TextView) home.findViewById(R.id.title_middle)).getText().toString());
        // A contest takes sign-ups and the student has not enrolled: its entry shows (contest.ContestEntryTest follows it).
        Screens.until(() -> home.findViewById(R.id.li_registration_entrance_info).getVisibility() == View.VISIBLE);
        assertEquals("全市七年级英语口语大赛报名中", ((TextView) home.findViewById(R.id.tv_competition_qualification_info)).getText().toString());

        opens(home, R.id.download_rl, DownloadManagerActivity1.class);
        Intent courses = opens(home, R.id.rl_my_buy_course, MyBuyCourseActivity.class);
        assertEquals("1", courses.getStringExtra("hp_flag"));
        opens(home, R.id.pay_record_rl, PayRecordActivity.class);
        opens(home, R.id.ll_new_jiao, NewCourseActivity.class);
        opens(home, R.id.rl_my_gold, GoldAwardActivity.class);
        opens(home, R.id.rl_my_live_entrance, MyLiveCurriculumActivity.class);
        opens(home, R.id.rl_my_join_contest, ColloquialHistoryActivity.class);
    }

    /**
     * Idles the main looper so the entry takes the tap, taps it, then takes the next started
     * intent; getNextStartedActivity removes it from the queue, so each call sees only its own
     * entry's intent. The intent is returned so callers can check extras, as with hp_flag "1".
     */
    private static Intent opens(Activity home, int entry, Class<? extends Activity> screen) {
        ShadowLooper.idleMainLooper();
        Screens.tap(home.findViewById(entry));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
