/*
 * Enters the live room as the live tab does: enter() logs in, stores the series and lesson through
 * PreferencesUtils, puts isRecord in the intent and keeps the ActivityController. Most tests wait
 * for DWLive to report PLAYING, then act as the student through the interaction fragment's bound
 * fields. They act as the teacher by editing the room object in the Backend state through
 * Live.teacher, and then wait for the room to show the change. tearDown clears the
 * "bokecc.liveStatus" system property that one test sets and tears the room down, so neither
 * carries into the next test.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;
import testsupport.Screens;

/**
 * The live room (LiveDetailsControllerActivity with its explain and interaction fragments) as the live tab
 * and "my live courses" open it: the series and lesson stored, "isRecord" in the intent. The teacher's side
 * acts on the room the live service (backend stand-in) keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private Backend backend;
    /**
     * Null until enter() runs; tearDown skips the teardown when no room was entered.
     */
    private ActivityController<LiveDetailsControllerActivity> controller;

    @Before
    public void setUp() {
        backend = Screens.backend();
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so a status set by one test would otherwise
        // reach every later room.
        System.clearProperty("bokecc.liveStatus");
        // Leaving the room (its polling of the live service ends with it).
        if (controller != null) {
            // Runs the rest of the lifecycle in order so the room stops its work before the next
            // test.
            controller.pause().stop().destroy();
        }
    }

    /**
     * isRecord is "1" for a lesson entered live and "3" for the ended lesson's replay in these
     * tests.
     */
    private LiveDetailsControllerActivity enter(String sid, String cid, String isRecord) {
        Live.logIn();
        PreferencesUtils.setLiveSID(sid, cid);
        Intent intent = new Intent().putExtra("isRecord", isRecord);
        // Gives the intent an explicit component in the app's package, as a real start of the room
        // would carry.
        intent.setClassName("me.dorbevo.talk.android.phone", LiveDetailsControllerActivity.class.getName());
        controller = Robolectric.buildActivity(LiveDetailsControllerActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void enrolledLiveLessonLogsInAndChatComesBack() {
        LiveDetailsControllerActivity room = enter("701", "7011", "1");
        Live.shows(room, "朗读短文技巧");
        Screens.until(() -> DWLive.getInstance().getPlayStatus() == DWLive.PlayStatus.PLAYING);
        Screens.print(room);

        LiveStudentInteractionFragment chat = Live.fragment(room, LiveStudentInteractionFragment.class);
        android.support.v7.widget.RecyclerView.Adapter<?> rows = ((android.support.v7.widget.RecyclerView) Live.bound(chat, "mChatList")).getAdapter();
        // Records the start position of each insert the chat adapter reports after the observer is
        // registered.
        java.util.List<Integer> inserted = new java.util.ArrayList<>();
        rows.registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        ((EditText) Live.bound(chat, "mInput")).setText("老师好");
        Screens.tap(Live.bound(chat, "idPushChatSend"));
        Live.shows(room, "老师好");
        // The chat list is told of the new row at its end.
        assertEquals(java.util.Collections.singletonList(rows.getItemCount() - 1), inserted);
        // Sending clears the input box.
        assertEquals("", ((EditText) Live.bound(chat, "mInput")).getText().toString());
    }

    @Test
    public void questionAskedInTheRoomIsAnsweredByTheTeacherAndLineSwitches() {
        LiveDetailsControllerActivity room = enter("701", "7011", "1");
        Screens.until(() -> DWLive.getInstance().getPlayStatus() == DWLive.PlayStatus.PLAYING);
        LiveStudentInteractionFragment chat = Live.fragment(room, LiveStudentInteractionFragment.class);
        Screens.tap(Live.bound(chat, "liPutQuestions"));
        // The ask dialog is the latest one Robolectric saw opened.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertFalse(ask.findViewById(R.id.img_select_true).isShown());
        ((EditText) ask.findViewById(R.id.edt_put_questions_dialog)).setText("怎样读好长句？");
        Screens.tap(ask.findViewById(R.id.btn_put_questions_dialog));
        // Sending the question closes its dialog.
        assertFalse(ask.isShowing());
        Live.shows(room, "怎样读好长句？");
        // The teacher answers the question the live service holds.
        Live.teacher(backend, "ROOM7011", r -> {
            com.google.gson.JsonObject a = new com.google.gson.JsonObject();
            a.addProperty("questionId", r.getAsJsonArray("questions").get(0).getAsJsonObject().get("id").getAsString());
            a.addProperty("content", "先找意群再停顿");
            r.getAsJsonArray("answers").add(a);
        });
        Live.shows(room, "先找意群再停顿");

        // Switch line/definition: the room's one line with its one quality; choosing it restarts the video.
        Screens.tap(room.findViewById(R.id.img_circuit_switch));
        PopupWindow lines = org.robolectric.Shadows.shadowOf(room.getApplication()).getLatestPopupWindow();
        android.view.View content = lines.getContentView();
        // Measures and lays out the popup content by hand at 1080 wide and up to 1920 tall, giving
        // its views sizes before they are read and tapped.
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        android.widget.TextView line = content.findViewById(R.id.live_circuitry_name);
        assertEquals("线路1", line.getText().toString());
        android.widget.TextView quality = content.findViewById(R.id.tv_live_definition);
        assertEquals("原画", quality.getText().toString());
        Screens.tap(quality);
        // Picking the quality closes the popup.
        assertFalse(lines.isShowing());
    }

    @Test
    public void inClassQuizTakesTheStudentsChoiceAndShowsTheResult() {
        LiveDetailsControllerActivity room = enter("701", "7011", "1");
        Screens.until(() -> DWLive.getInstance().getPlayStatus() == DWLive.PlayStatus.PLAYING);
        // The teacher opens a single-choice question with four options; C is right.
        Live.teacher(backend, "ROOM7011", r -> r.add("vote", com.google.gson.JsonParser.parseString(
                "{\"id\":\"v1\",\"count\":4,\"type\":0,\"correct\":2,\"open\":true}")));
        // Waits for a showing dialog whose choice section is visible, so the quiz is told apart
        // from any other dialog.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.li_live_doalog_choice).getVisibility() == android.view.View.VISIBLE);
        android.app.Dialog quiz = ShadowDialog.getLatestDialog();
        Screens.tap(quiz.findViewById(R.id.img_live_dialog_c));
        Screens.tap(quiz.findViewById(R.id.btn_chose_sumbit));
        assertFalse(quiz.isShowing());
        // Reads under the backend's lock, as the room's endpoints write under it.
        Screens.until(() -> {
            synchronized (backend) {
                return backend.state.getAsJsonObject("live_rooms").getAsJsonObject("ROOM7011").getAsJsonObject("vote").has("answers");
            }
        });
        // Answers are keyed by uid; tapping C stored index 2, so the student's entry reads [2].
        assertEquals("[2]", backend.state.getAsJsonObject("live_rooms").getAsJsonObject("ROOM7011")
                .getAsJsonObject("vote").getAsJsonObject("answers").get("1001").toString());

        // The teacher closes it: the room's result with the student's answer.
        Live.teacher(backend, "ROOM7011", r -> r.getAsJsonObject("vote").addProperty("open", false));
        // The result comes in a new dialog, so the wait requires one other than the quiz.
        Screens.until(() -> ShadowDialog.getLatestDialog() != quiz && ShadowDialog.getLatestDialog().isShowing());
        java.util.List<String> result = Live.texts(ShadowDialog.getLatestDialog());
        assertTrue(result.toString(), result.contains("您的答案：C"));
        assertTrue(result.contains("正确答案：C"));
        // One answer recorded, the student's, so the count reads one.
        assertTrue(result.contains("回答结束，共1人回答。"));
    }

    @Test
    public void teacherEndingTheStreamEndsTheRoom() {
        LiveDetailsControllerActivity room = enter("701", "7011", "1");
        Screens.until(() -> DWLive.getInstance().getPlayStatus() == DWLive.PlayStatus.PLAYING);
        // The announcement set in the room's state must reach the student's screen.
        Live.teacher(backend, "ROOM7011", r -> r.addProperty("announcement", "下课后完成朗读作业"));
        Live.shows(room, "下课后完成朗读作业");

        Live.teacher(backend, "ROOM7011", r -> r.addProperty("ended", true));
        Screens.until(() -> "直播已结束！".equals(ShadowToast.getTextOfLatestToast()));
        // After the end, the not-started image shows and the progress bar is hidden.
        assertEquals(android.view.View.VISIBLE, room.findViewById(R.id.img_not_beginning_live).getVisibility());
        assertEquals(android.view.View.GONE, Live.bound(room, "pcPortraitProgressBar").getVisibility());
    }

    @Test
    public void roomNotYetStartedRefusesQuestionsAndChat() {
        // Set before enter() so the room sees the status from its start.
        System.setProperty("bokecc.liveStatus", "PREPARING");
        LiveDetailsControllerActivity room = enter("701", "7011", "1");
        Live.shows(room, "朗读短文技巧");
        Screens.until(() -> "直播未开始".equals(ShadowToast.getTextOfLatestToast()));
        LiveStudentInteractionFragment chat = Live.fragment(room, LiveStudentInteractionFragment.class);
        // A null key listener means the chat input takes no typing.
        assertNull(((EditText) Live.bound(chat, "mInput")).getKeyListener());
        Screens.tap(Live.bound(chat, "liPutQuestions"));
        Screens.until(() -> "直播未开始，无法提问".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void endedLessonPlaysItsReplayWithoutChat() {
        // The ended lesson 7013 is enrolled first; only enrolled lessons are entered in the room
        // here.
        Live.enrol(backend, "7013");
        LiveDetailsControllerActivity room = enter("701", "7013", "3");
        Live.shows(room, "话题简述");
        // The replay plays through the room's record player, not through DWLive.
        Screens.until(() -> ((tv.danmaku.ijk.media.player.IjkMediaPlayer) Live.field(room, "playerRecord")).isPlaying());
        LiveStudentInteractionFragment chat = Live.fragment(room, LiveStudentInteractionFragment.class);
        assertNull(((EditText) Live.bound(chat, "mInput")).getKeyListener());
    }

    @Test
    public void lessonNotEnrolledOffersEnrolmentAndNoRoom() {
        // Lesson 7012 is not enrolled in this test, so the room shows its price and sign-up.
        LiveDetailsControllerActivity room = enter("701", "7012", "1");
        Live.shows(room, "10元/节");
        assertTrue(Screens.texts(room).contains("报名课程"));
        // live_state stays false: the room does not go live for a lesson not enrolled.
        assertFalse((Boolean) Live.field(room, "live_state"));
    }
}
