/*
 * Logs the seeded student in, opens the live tab of StudentHomeActivity and checks what it lists
 * from the Backend state. The first test follows the live lesson's class button toward
 * LiveDetailsControllerActivity and the tab's "more" button into MoreLiveBroadcastActivity. The
 * second removes "vod_courses" from the state so the live-home request fails, then checks that the
 * tab stops refreshing and lists nothing.
 */
package me.dorbevo.talk.android.phone.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.LiveDetailsControllerActivity;
import me.dorbevo.talk.android.phone.activity.MoreLiveBroadcastActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.fragment.LiveFragment;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;
import testsupport.Screens;

/** Browsing live and VOD courses: the live tab of the student home and its "more" list. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Set in setUp; the second test edits its state before the tab loads.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
    }

    @Test
    public void liveTabShowsEnrolledLessonsAndVodCoursesThenMore() {
        StudentHomeActivity home = Live.logIn();
        // Switches the home to its live tab, which loads the enrolled lessons and VOD courses.
        Screens.tap(home.findViewById(R.id.rlStudentLive));
        Live.shows(home, "朗读短文技巧");
        Live.shows(home, "初中语法精讲");
        Screens.print(home);
        // The live lesson's button enters its room with the series and lesson stored.
        Screens.tap(home.findViewById(R.id.btn_class));
        // Reads the intent Robolectric recorded for the started activity; the room itself is not
        // built here.
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveDetailsControllerActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1", room.getStringExtra("isRecord"));
        // The button stores series 701 and lesson 7011, the same ids LiveRoomTest enters with.
        assertEquals("701", PreferencesUtils.getLiveSID());
        assertEquals("7011", PreferencesUtils.getLiveCID());

        // btn_more_class is reached through the fragment's bound field rather than by an id lookup
        // on the screen.
        Screens.tap(Live.bound(Live.fragment(home, LiveFragment.class), "btn_more_class"));
        MoreLiveBroadcastActivity more = Screens.next(home, MoreLiveBroadcastActivity.class);
        Live.shows(more, "中考口语冲刺系列课");
        // The more screen's backing list holds both series, whether or not all rows are drawn.
        assertEquals(2, ((java.util.List<?>) Live.field(more, "list")).size());
    }

    @Test
    public void failedReplyLeavesTheLiveTabEmpty() {
        StudentHomeActivity home = Live.logIn();
        // The live home answers with a server error.
        backend.state.remove("vod_courses");
        Screens.tap(home.findViewById(R.id.rlStudentLive));
        // Advances the main looper by a second so delayed steps of the tab run.
        Live.later(1);
        LiveFragment live = Live.fragment(home, LiveFragment.class);
        // Waits until the backend has recorded the live-home request, then lets another second
        // pass for the failure to be handled.
        Screens.until(() -> backend.lastRequest("/v4/live/home") != null);
        Live.later(1);
        // The failed reply must still stop the pull-to-refresh spinner.
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) Live.field(live, "refreshLayout")).isRefreshing());
        assertEquals(0, ((java.util.List<?>) Live.field(live, "vodBeanList")).size());
        assertFalse(Screens.texts(home).contains("朗读短文技巧"));
    }
}
