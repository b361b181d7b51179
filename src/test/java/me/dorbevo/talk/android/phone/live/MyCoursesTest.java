/*
 * Walks from the live tab to the student's own live courses and checks the booked and replay tabs
 * of its pager. setUp enrols the student with the id "7013", which is the id later expected in
 * saved preferences. Started activities are read from the Robolectric shadow's queue, where each
 * getNextStartedActivity call removes the intent it returns.
 */
package me.dorbevo.talk.android.phone.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.LiveDetailsControllerActivity;
import me.dorbevo.talk.android.phone.activity.MoreLiveBroadcastActivity;
import me.dorbevo.talk.android.phone.activity.MyLiveCurriculumActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.fragment.LiveFragment;
import me.dorbevo.talk.android.phone.fragment.MyLiveCurriculumFragment;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.Screens;

/** "My live courses" (MyLiveCurriculumActivity) opened from the live tab: live now, booked, replays. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {

    @Before
    public void setUp() {
        Live.enrol(Screens.backend(), "7013");
    }

    @Test
    public void threeTabsHoldTheStudentsLessonsAndAReplayOpensTheRoom() {
        StudentHomeActivity home = Live.logIn();
        Screens.tap(home.findViewById(R.id.rlStudentLive));
        Live.shows(home, "朗读短文技巧");
        Screens.tap(Live.bound(Live.fragment(home, LiveFragment.class), "tv_add_book"));
        MyLiveCurriculumActivity mine = Screens.next(home, MyLiveCurriculumActivity.class);
        Live.shows(mine, "朗读短文技巧");

        // Booked: nothing yet, the empty view leads to the list of live courses.
        ViewPager pager = (ViewPager) Live.bound(mine, "viewpagerMyLive");
        pager.setCurrentItem(1);
        // Tabs are taken from fragmentList by index, so index 1 must remain the booked tab and
        // index 2 the replays.
        MyLiveCurriculumFragment booked = tab(mine, 1);
        Screens.until(() -> Live.bound(booked, "rlMyCourseEmpty").getVisibility() == View.VISIBLE);
        Screens.tap(Live.bound(booked, "btnBuyMyCourse"));
        // getNextStartedActivity consumes this intent, so the replay check below sees only the
        // activity started after it.
        assertEquals(MoreLiveBroadcastActivity.class.getName(),
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // Replays: the ended lesson opens its room in replay mode.
        pager.setCurrentItem(2);
        Live.shows(mine, "话题简述");
        ViewGroup rows = (ViewGroup) Live.bound(tab(mine, 2), "rcyClassificationlist");
        Screens.tap(Live.rowWith(rows, "话题简述").findViewById(R.id.btn_my_live_state));
        Intent room = shadowOf(mine).getNextStartedActivity();
        assertEquals(LiveDetailsControllerActivity.class.getName(), room.getComponent().getClassName());
        // isRecord must have been put as the string "3"; getStringExtra returns null for an int
        // extra.
        assertEquals("3", room.getStringExtra("isRecord"));
        // The room's course id is saved to preferences and must equal the id enrolled in setUp.
        assertEquals("7013", PreferencesUtils.getLiveCID());
    }

    /**
     * Indexes the activity's list of pager fragments; an index past its size throws.
     */
    private static MyLiveCurriculumFragment tab(MyLiveCurriculumActivity mine, int i) {
        return (MyLiveCurriculumFragment) ((List<?>) Live.field(mine, "fragmentList")).get(i);
    }
}
