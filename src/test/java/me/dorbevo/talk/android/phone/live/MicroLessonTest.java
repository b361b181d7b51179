/*
 * Covers the micro-lesson screens with the stub backend, reaching each one by tapping from the
 * home screen after Live.logIn() or by building it directly. Playback is judged through the player
 * helper, which reads the IjkMediaPlayer each MediaPlayActivity holds. The free-course path waits
 * for that player to play; the members-only path checks that it stays stopped.
 */
package me.dorbevo.talk.android.phone.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.ccvideo.LanMuDailActivity;
import me.dorbevo.talk.android.phone.ccvideo.MoreNetClassActivity;
import me.dorbevo.talk.android.phone.ccvideo.play.MediaPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screens;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** Micro-lessons: the B.D. doctor tab's list -> the player; its "more micro-lessons" -> a category -> the player. */
@RunWith(RobolectricTestRunner.class)
public class MicroLessonTest {

    @Before
    public void setUp() {
        Screens.backend();
    }

    /**
     * Reads the screen's player field by name and casts it, so the field must hold an
     * IjkMediaPlayer.
     */
    private static IjkMediaPlayer player(MediaPlayActivity screen) {
        return (IjkMediaPlayer) Live.field(screen, "player");
    }

    @Test
    public void doctorTabListsMicroLessonsAndACategoryListsItsSeriesAndAFreeCoursePlays() {
        StudentHomeActivity home = Live.logIn();
        Screens.tap(home.findViewById(R.id.rlBDDoctor));
        // The doctor tab's micro-lessons: every seeded course; the first (free) one plays.
        Screens.until(() -> home.findViewById(R.id.bd_recyclerview_horizontal) != null
                && ((RecyclerView) home.findViewById(R.id.bd_recyclerview_horizontal)).getAdapter().getItemCount() == 3);
        RecyclerView lessons = (RecyclerView) home.findViewById(R.id.bd_recyclerview_horizontal);
        // A view holder for position 0 exists only after layout has bound it; tapping earlier
        // would dereference null.
        Screens.until(() -> lessons.findViewHolderForAdapterPosition(0) != null);
        Screens.tap(lessons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.li_jump_cc));
        MediaPlayActivity first = Screens.next(home, MediaPlayActivity.class);
        Screens.until(() -> player(first).isPlaying());

        Screens.tap(home.findViewById(R.id.li_more_micro_lessons));
        MoreNetClassActivity more = Screens.next(home, MoreNetClassActivity.class);
        Live.shows(more, "语音");
        AdapterView<?> categories = (AdapterView<?>) Live.field(more, "gvLanMu");
        // Position 0 with id 0 is the first category, whose name was just shown and must arrive as
        // the keyword extra.
        categories.performItemClick(null, 0, 0);
        LanMuDailActivity column = Screens.next(more, LanMuDailActivity.class);
        assertEquals("语音", column.getIntent().getStringExtra("keyword"));
        Live.shows(column, "音标入门");

        ((AdapterView<?>) Live.field(column, "listView")).performItemClick(null, 0, 0);
        MediaPlayActivity play = Screens.next(column, MediaPlayActivity.class);
        // The series' courses are listed under the video, which plays.
        Live.shows(play, "辅音");
        // The series screen's first row opens the player, and that video must actually start.
        Screens.until(() -> player(play).isPlaying());
    }

    @Test
    public void courseForMembersIsRefusedToAStudentWhoIsNotOne() {
        Live.logIn();
        MoreNetClassActivity more = Robolectric.buildActivity(MoreNetClassActivity.class).setup().get();
        Live.shows(more, "一般现在时");
        ((AdapterView<?>) Live.field(more, "gvTuiWeiClass")).performItemClick(null, 0, 0);
        MediaPlayActivity play = Screens.next(more, MediaPlayActivity.class);
        // Waits until the latest toast carries the refusal text. Only then is the player checked
        // as not playing.
        Screens.until(() -> "开通B.D.博士后才能观看".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(player(play).isPlaying());
    }
}
