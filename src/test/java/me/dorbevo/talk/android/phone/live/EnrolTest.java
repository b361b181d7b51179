package me.dorbevo.talk.android.phone.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.AllBDPayActivity;
import me.dorbevo.talk.android.phone.activity.EnrolmentCourseActivity;
import me.dorbevo.talk.android.phone.activity.LiveDetailsControllerActivity;
import me.dorbevo.talk.android.phone.activity.MoreLiveBroadcastActivity;
import me.dorbevo.talk.android.phone.activity.MyLiveCurriculumActivity;
import me.dorbevo.talk.android.phone.fragment.LiveDetailsExplainFragemnt;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;
import testsupport.Screens;

/** Enrolling in live courses: a free lesson is stored and shows in "my live courses"; paid ones cost coins the user lacks. */
@RunWith(RobolectricTestRunner.class)
public class EnrolTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
    }

    @Test
    public void freeLessonEnrolledFromMoreListShowsInMyLiveCourses() {
        Live.logIn();
        MoreLiveBroadcastActivity more = Robolectric.buildActivity(MoreLiveBroadcastActivity.class).setup().get();
        Screens.until(() -> ((java.util.List<?>) Live.field(more, "list")).size() == 2);
        // The second series (a free single lesson) scrolled into view and its sign-up tapped.
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) Live.field(more, "rcvBroadcastList");
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.until(() -> Screens.texts(more).contains("自然拼读公开课"));
        Screens.tap(Live.rowWith(rows, "自然拼读公开课").findViewById(R.id.tv_live_sign_up));
        LiveDetailsControllerActivity room = Screens.next(more, LiveDetailsControllerActivity.class);
        assertEquals("0", room.getIntent().getStringExtra("isRecord"));
        Live.shows(room, "0元/节");

        Screens.tap(Live.bound(Live.fragment(room, LiveDetailsExplainFragemnt.class), "tvEnrolmentCourse"));
        AllBDPayActivity pay = Screens.next(room, AllBDPayActivity.class);
        Live.shows(pay, "0金币");
        Screens.tap(pay.findViewById(R.id.li_confirm_pay));
        Screens.until(() -> backend.lastRequest("/v4/coin/buylives") != null);
        // The pay screen tells the result a second later and closes.
        Live.later(1);
        Screens.until(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());
        assertEquals("7021", backend.lastRequest("/v4/coin/buylives").get("lives"));

        // Back in the room, the share offer of the enrolment shows; sharing goes to WeChat (not installed
        // here: nothing is sent) as the room's share (pay type 12).
        Robolectric.buildActivity(LiveDetailsControllerActivity.class, open(room)).setup();
        android.widget.PopupWindow offer = org.robolectric.Shadows.shadowOf(room.getApplication()).getLatestPopupWindow();
        assertTrue(offer.isShowing());
        assertEquals("报名成功", ((android.widget.TextView) offer.getContentView().findViewById(R.id.title)).getText().toString());
        Screens.tap(offer.getContentView().findViewById(R.id.btn_share_contest));
        assertEquals(12, GlobalParams.payType);

        // "My live courses", tab "已预约" (booked, not started), now holds the lesson.
        MyLiveCurriculumActivity mine = Robolectric.buildActivity(MyLiveCurriculumActivity.class).setup().get();
        ((ViewPager) Live.bound(mine, "viewpagerMyLive")).setCurrentItem(1);
        Live.shows(mine, "自然拼读第一课");
    }

    private static Intent open(LiveDetailsControllerActivity room) {
        return new Intent(room.getIntent());
    }

    @Test
    public void paidLessonsOfAPartlyEnrolledSeriesNeedCoinsTheStudentLacks() {
        Live.enrol(backend, "7013");
        Live.logIn();
        // As the "more" list opens a series: its id stored without a lesson, isRecord "0".
        PreferencesUtils.setLiveSID("701", "");
        Intent open = new Intent().putExtra("isRecord", "0");
        LiveDetailsControllerActivity room = Robolectric.buildActivity(LiveDetailsControllerActivity.class, open).setup().get();
        Live.shows(room, "30元/系列");
        LiveDetailsExplainFragemnt explain = Live.fragment(room, LiveDetailsExplainFragemnt.class);
        // Two of the three lessons are enrolled: the whole-series button gives way to single lessons.
        assertEquals(android.view.View.GONE, Live.bound(explain, "tvEnrolmentCourse").getVisibility());
        Screens.tap(Live.bound(explain, "tvSignUpSection"));

        EnrolmentCourseActivity choose = Screens.next(room, EnrolmentCourseActivity.class);
        Live.shows(choose, "已选1节￥10.0");
        Screens.tap(choose.findViewById(R.id.tv_course_coin_pay));
        AllBDPayActivity pay = Screens.next(choose, AllBDPayActivity.class);
        assertEquals("7012", pay.getIntent().getStringExtra("lives"));
        Live.shows(pay, "10金币");
        Live.shows(pay, "余额不足，无法支付");
        assertFalse(pay.findViewById(R.id.li_confirm_pay).isClickable());
        assertEquals(null, backend.lastRequest("/v4/coin/buylives"));
    }
}
