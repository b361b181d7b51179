package me.dorbevo.talk.android.phone.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MockExamDetailsActivity;
import me.dorbevo.talk.android.phone.activity.MockHistoryActivity;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.mdao.MCentenceDao;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.Backend;
import testsupport.Screens;

/** The mock exam of a downloaded unit: timed, each sentence answered into the microphone and scored, handed in, then its history. */
@RunWith(RobolectricTestRunner.class)
public class MockExamTest {

    Backend backend;

    @Before
    public void setUp() throws Exception {
        Practice.freshProcess();
        backend = Screens.backend();
        Practice.studentSession(backend);
    }

    /** The downloaded unit's sentences play in Robolectric's media player (it plays a file only once told its length). */
    static void playable(android.content.Context c) {
        for (CentenceBean s : new MCentenceDao(c).getCentencesByPartId(9201)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.getUrl_exemple()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /** Downloads the unit, opens its mock exam's details from the exercise tab and begins the exam. */
    static SimulationTestActivity begin() throws Exception {
        DownloadTest.downloadFirstUnit();
        playable(org.robolectric.RuntimeEnvironment.getApplication());
        Practice.microphone(true, 2000);
        MockExamDetailsActivity details = Screens.next(Practice.exerciseTab(3), MockExamDetailsActivity.class);
        Practice.until(() -> VoiceEngCreateUtils.xsEngine != null);
        Screens.print(details);
        assertTrue(Screens.texts(details).containsAll(java.util.Arrays.asList("Unit 1 Hello", "20分钟", "2题", "100.0分")));
        Screens.tap(details.findViewById(R.id.btn_begin_exam));
        Intent timed = shadowOf(details).getNextStartedActivity();
        long left = timed.getLongExtra("daojishi", 0) - System.currentTimeMillis();
        assertTrue(String.valueOf(left), left > 19 * 60 * 1000 && left <= 20 * 60 * 1000);
        SimulationTestActivity test = Robolectric.buildActivity(SimulationTestActivity.class, timed).setup().get();
        Practice.until(() -> Screens.texts(test).toString().contains("19:5"));
        Screens.print(test);
        return test;
    }

    @Test
    public void timedMockExamScoredSubmittedAndListed() throws Exception {
        // The exam runs on its own: each sentence's prompt, then its answer window with the microphone open.
        SimulationTestActivity test = begin();
        long end = System.currentTimeMillis() + 30000;
        while (submitDialog() == null) {
            assertTrue("the exam never ended", System.currentTimeMillis() < end);
            Practice.until(() -> true);
            Thread.sleep(50);
        }
        Practice.until(() -> done() == 2);
        Screens.print(test);

        // Handing in sends both scored answers; the scores are the engine's, from the WAV and each sentence's text.
        Screens.tap(submitDialog().findViewById(R.id.mock_submit_answer));
        Practice.until(() -> backend.lastRequest("/v3_9_1/exercise/submit") != null);
        Map<String, String> sent = backend.lastRequest("/v3_9_1/exercise/submit");
        assertEquals("6001", sent.get("exercise_id"));
        assertTrue(sent.get("sentences"), sent.get("sentences").contains("9301") && sent.get("sentences").contains("9302"));
        double score = Double.parseDouble(sent.get("score"));
        assertTrue(sent.get("score"), score > 80 && score <= 100);

        // The history of the unit's exam lists it; its row opens the answers handed in, for review.
        Practice.until(() -> shadowOf(test).peekNextStartedActivity() != null);
        MockHistoryActivity history = Screens.next(test, MockHistoryActivity.class);
        ListView rows = (ListView) history.findViewById(R.id.lv_mock_history);
        Practice.until(() -> rows.getAdapter() != null && rows.getChildAt(0) != null);
        android.view.View row = rows.getChildAt(0);
        assertTrue(DownloadTest.texts(row), DownloadTest.texts(row).contains(sent.get("score") + "分"));
        Screens.tap(row.findViewById(R.id.btn_performance_analysis));
        Practice.until(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent review = shadowOf(history).getNextStartedActivity();
        assertEquals(2, review.getIntExtra("state", 1));
        SimulationTestActivity reviewed = Robolectric.buildActivity(SimulationTestActivity.class, review).setup().get();
        Screens.print(reviewed);
        ListView answers = (ListView) reviewed.findViewById(R.id.simulation_rview);
        Practice.until(() -> answers.getAdapter() != null);
        String first = DownloadTest.texts(answers.getAdapter().getView(answers.getHeaderViewsCount(), null, answers));
        assertTrue(first, first.contains("Hello my name is Tom"));
    }

    @Test
    public void timeUpHandsInTheExam() throws Exception {
        SimulationTestActivity test = begin();
        // The 20 minutes run out before any answer: the hand-in dialog opens on its own.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MINUTES);
        Practice.until(() -> submitDialog() != null);
        Screens.tap(submitDialog().findViewById(R.id.mock_submit_answer));
        Practice.until(() -> backend.lastRequest("/v3_9_1/exercise/submit") != null);
        assertEquals(0.0, Double.parseDouble(backend.lastRequest("/v3_9_1/exercise/submit").get("score")), 0.001);
    }

    /** The hand-in dialog the exam opens when its last answer window closes (or its time is up). */
    static Dialog submitDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.mock_submit_answer) != null) return d;
        return null;
    }

    /** Answers the engine has scored so far. */
    static int done() {
        int n = 0;
        for (BestSentenceBean b : MockExamDetailsActivity.submitTask) if (b.isDone() && b.getMyNumDouble() > 0) n++;
        return n;
    }
}
