/*
 * Opens VOD courses through the open helper, which logs in, switches to the live tab and clicks a
 * row of its lv_task_order list. Row 0 is expected to be an unbought paid series and row 1 a
 * bought one. The tests check the lock hint with its pay screen, and the autoplay of the bought
 * series' first lesson.
 */
package me.dorbevo.talk.android.phone.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.AllBDPayActivity;
import me.dorbevo.talk.android.phone.activity.DemandPlayAcvity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.fragment.CourseContentFragment;
import me.dorbevo.talk.android.phone.fragment.LiveFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** VOD courses from the live tab (DemandPlayAcvity with its content and details tabs). */
@RunWith(RobolectricTestRunner.class)
public class VodTest {

    @Before
    public void setUp() {
        Screens.backend();
    }

    /**
     * Logs in on each call, so every test starts from a fresh home screen before picking the row.
     */
    private static DemandPlayAcvity open(int row) {
        StudentHomeActivity home = Live.logIn();
        Screens.tap(home.findViewById(R.id.rlStudentLive));
        Live.shows(home, "音标速成");
        ((AdapterView<?>) Live.field(Live.fragment(home, LiveFragment.class), "lv_task_order")).performItemClick(null, row, row);
        return Screens.next(home, DemandPlayAcvity.class);
    }

    @Test
    public void unboughtPaidCourseIsLockedAndItsHintLeadsToPay() {
        DemandPlayAcvity vod = open(0);
        // The series id must travel as the string "801"; getStringExtra gives null for a numeric
        // extra.
        assertEquals("801", vod.getIntent().getStringExtra("series_id"));
        Live.shows(vod, "从句");
        Live.shows(vod, "购买后即可观看全部课程");
        assertFalse(((IjkMediaPlayer) Live.field(vod, "player")).isPlaying());

        Screens.tap(Live.bound(Live.fragment(vod, CourseContentFragment.class), "ll_hint"));
        AllBDPayActivity pay = Screens.next(vod, AllBDPayActivity.class);
        // getIntExtra defaults to 0 here, so a missing extra fails instead of matching. 3001 and 1
        // are the values the pay screen must receive.
        assertEquals(3001, pay.getIntent().getIntExtra("acSourceName", 0));
        assertEquals(1, pay.getIntent().getIntExtra("isSeries", 0));
        assertEquals("801", pay.getIntent().getStringExtra("book_id"));
    }

    @Test
    public void boughtCoursePlaysItsFirstLesson() {
        DemandPlayAcvity vod = open(1);
        Live.shows(vod, "音标速成");
        Screens.until(() -> ((IjkMediaPlayer) Live.field(vod, "player")).isPlaying());
        // playId is compared with equals against the string "8021", so the field must hold that
        // String.
        assertEquals("8021", Live.field(vod, "playId"));
    }
}
