/*
 * Opens the tutorial list directly after logging in, taps the second lesson, and checks the
 * started player screen through Robolectric's VideoView shadow.
 */
package me.dorbevo.talk.android.phone.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.VideoView;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.NewCourseActivity;
import me.dorbevo.talk.android.phone.activity.NewVideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import testsupport.Screens;

/** The newbie tutorial ("my" tab -> NewCourseActivity): the lessons listed, a tap plays that lesson's video. */
@RunWith(RobolectricTestRunner.class)
public class NewbieTutorialTest {

    @Before
    public void setUp() {
        Screens.backend();
    }

    @Test
    public void lessonsListedAndTheChosenOnePlays() {
        Live.logIn();
        NewCourseActivity lessons = Robolectric.buildActivity(NewCourseActivity.class).setup().get();
        Live.shows(lessons, "第2课");
        ((AdapterView<?>) Live.field(lessons, "lv_new")).performItemClick(null, 1, 1);
        NewVideoPlayActivity play = Screens.next(lessons, NewVideoPlayActivity.class);
        VideoView video = (VideoView) play.findViewById(R.id.video_view);
        assertEquals("http://video.service.example/greenhand/2.mp4", shadowOf(video).getVideoPath());
        // The shadow records calls instead of decoding video; START means start() was called on
        // the view.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
