package me.dorbevo.talk.android.phone.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.bokecc.sdk.mobile.live.DWLive;

import me.dorbevo.talk.android.phone.activity.LiveDetailsControllerActivity;
import me.dorbevo.talk.android.phone.fragment.LiveStudentInteractionFragment;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

import android.widget.PopupWindow;

import me.dorbevo.talk.android.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screens;

/**
 * The live room (LiveDetailsControllerActivity with its explain and interaction fragments) as the live tab
 * and "my live courses" open it: the series and lesson stored, "isRecord" in the intent.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Before
    public void setUp() {
        Screens.backend();
    }

    @After
    public void tearDown() {
        System.clearProperty("bokecc.liveStatus");
    }

    private LiveDetailsControllerActivity enter(String sid, String cid, String isRecord) {
        Live.logIn();
        PreferencesUtils.setLiveSID(sid, cid);
        Intent intent = new Intent().putExtra("isRecord", isRecord);
        intent.setClassName("me.dorbevo.talk.android.phone", LiveDetailsControllerActivity.class.getName());
        return Robolectric.buildActivity(LiveDetailsControllerActivity.class, intent).setup().get();
    }

    @Test
    public void enrolledLiveLessonLogsInAndChatComesBack() {
        LiveDetailsControllerActivity room = enter("701", "7011", "1");
        Live.shows(room, "朗读短文技巧");
        Screens.until(() -> DWLive.getInstance().getPlayStatus() == DWLive.PlayStatus.PLAYING);
        Screens.print(room);

        LiveStudentInteractionFragment chat = Live.fragment(room, LiveStudentInteractionFragment.class);
        ((EditText) Live.bound(chat, "mInput")).setText("老师好");
        Live.bound(chat, "idPushChatSend").performClick();
        Live.shows(room, "老师好");
        assertEquals("", ((EditText) Live.bound(chat, "mInput")).getText().toString());
    }

    @Test
    public void questionAskedInTheRoomComesBackAndLineSwitches() {
        LiveDetailsControllerActivity room = enter("701", "7011", "1");
        Screens.until(() -> DWLive.getInstance().getPlayStatus() == DWLive.PlayStatus.PLAYING);
        LiveStudentInteractionFragment chat = Live.fragment(room, LiveStudentInteractionFragment.class);
        Live.bound(chat, "liPutQuestions").performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edt_put_questions_dialog)).setText("怎样读好长句？");
        ask.findViewById(R.id.btn_put_questions_dialog).performClick();
        assertFalse(ask.isShowing());
        Live.shows(room, "怎样读好长句？");

        // Switch line/definition: the room's one line with its one quality; choosing it restarts the video.
        room.findViewById(R.id.img_circuit_switch).performClick();
        PopupWindow lines = org.robolectric.Shadows.shadowOf(room.getApplication()).getLatestPopupWindow();
        android.view.View content = lines.getContentView();
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        android.widget.TextView line = content.findViewById(R.id.live_circuitry_name);
        assertEquals("线路1", line.getText().toString());
        android.widget.TextView quality = content.findViewById(R.id.tv_live_definition);
        assertEquals("原画", quality.getText().toString());
        quality.performClick();
        assertFalse(lines.isShowing());
    }

    @Test
    public void roomNotYetStartedRefusesQuestionsAndChat() {
        System.setProperty("bokecc.liveStatus", "PREPARING");
        LiveDetailsControllerActivity room = enter("701", "7011", "1");
        Live.shows(room, "朗读短文技巧");
        Screens.until(() -> "直播未开始".equals(ShadowToast.getTextOfLatestToast()));
        LiveStudentInteractionFragment chat = Live.fragment(room, LiveStudentInteractionFragment.class);
        assertNull(((EditText) Live.bound(chat, "mInput")).getKeyListener());
        Live.bound(chat, "liPutQuestions").performClick();
        Screens.until(() -> "直播未开始，无法提问".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void endedLessonPlaysItsReplayWithoutChat() {
        LiveDetailsControllerActivity room = enter("701", "7013", "3");
        Live.shows(room, "话题简述");
        Screens.until(() -> ((tv.danmaku.ijk.media.player.IjkMediaPlayer) Live.field(room, "playerRecord")).isPlaying());
        LiveStudentInteractionFragment chat = Live.fragment(room, LiveStudentInteractionFragment.class);
        assertNull(((EditText) Live.bound(chat, "mInput")).getKeyListener());
    }

    @Test
    public void lessonNotEnrolledOffersEnrolmentAndNoRoom() {
        LiveDetailsControllerActivity room = enter("701", "7012", "1");
        Live.shows(room, "10元/节");
        assertTrue(Screens.texts(room).contains("报名课程"));
        assertFalse((Boolean) Live.field(room, "live_state"));
    }
}
