/*
 * Tests the daily-sentence flow with a stub backend and a student session set up before each test.
 * openDaily fetches the doctor page's reply through DorbeVoDoctorMiddle and builds DayDayExercise
 * with the sentence fields from it. record presses and releases the record button, with the main
 * looper advanced in between. Scores are checked in three places: the stub's practice_daily_scores
 * via best(), the local daily record via DaoUtils, and the screens' texts. The last test takes the
 * small daily exercise from the same reply through DoExamActivity.
 */
package me.dorbevo.talk.android.phone.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DayDayExercise;
import me.dorbevo.talk.android.phone.activity.DayDayTi;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.DoDailyActivity;
import me.dorbevo.talk.android.phone.activity.LeaderboardInstructionActivity;
import me.dorbevo.talk.android.phone.activity.RankDailyActivity;
import me.dorbevo.talk.android.phone.bean.DorbeVoDoctorBean;
import me.dorbevo.talk.android.phone.dao.DailyBean;
import me.dorbevo.talk.android.phone.dao.DaoUtils;
import me.dorbevo.talk.android.phone.middle.DorbeVoDoctorMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Backend;
import testsupport.Replies;
import testsupport.Screens;

/** Daily sentence: record, score from the microphone's audio, best kept and uploaded, ranked. */
@RunWith(RobolectricTestRunner.class)
public class DailySentenceTest {

    /**
     * Shared with the helpers, so best() can read the scores the stub stored.
     */
    Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Practice.studentSession(backend);
    }

    /** DayDayExercise as DorbeVoDoctorFragment opens it, with the extras of the doctor page's reply. */
    DayDayExercise openDaily() {
        Replies r = new Replies();
        // The user id "1001" is the uid best() looks for, and the one the engine error report must
        // carry.
        new DorbeVoDoctorMiddle(r, RuntimeEnvironment.getApplication()).getDayData("1001", "");
        // await() blocks until the middle reports back; its result is cast to the bean the doctor
        // page reply is parsed into.
        DorbeVoDoctorBean.DataBean.SentenceBean s = ((DorbeVoDoctorBean) r.await().result).getData().getSentence();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayDayExercise.class);
        intent.putExtra("max_score", s.getMax_score());
        intent.putExtra("max_score_time", s.getMax_score_time());
        intent.putExtra("sentence_content", s.getSentence_content());
        intent.putExtra("daily_id", s.getDaily_id());
        DayDayExercise day = Robolectric.buildActivity(DayDayExercise.class, intent).setup().get();
        // Waiting for the participant-count text ensures the screen has finished loading before
        // the caller taps anything.
        Screens.until(() -> Screens.texts(day).toString().contains("名学生参与练习"));
        Screens.print(day);
        return day;
    }

    /** Holds the record button while the microphone plays, then waits for the score to be stored. */
    static void record(DoDailyActivity doDaily) {
        // Recording needs the speech engine, so this waits until xsEngine is set and ENGINE_CHOOSE
        // is 1.
        Screens.until(() -> VoiceEngCreateUtils.xsEngine != null && VoiceEngCreateUtils.ENGINE_CHOOSE == 1);
        View button = doDaily.findViewById(R.id.llRecordBtn);
        Screens.shown(button);
        // Both events share the down time t. The release is stamped t + 200 and the main looper
        // runs 200 ms between them, so the press lasts 200 ms.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, 0, 0));
        // A further 1500 ms of main-looper time lets the scoring callbacks run before the caller
        // checks the results.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the first score entry whose uid is "1001", or null when the student has none. It
     * reads the stub's stored state, not a request.
     */
    JsonObject best() {
        for (com.google.gson.JsonElement e : backend.state.getAsJsonArray("practice_daily_scores")) {
            if ("1001".equals(e.getAsJsonObject().get("uid").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void recordScoreUploadAndRank() throws Exception {
        // An earlier day's stored sentence gives way to today's.
        PreferencesUtils.saveDayExercise("500");
        DaoUtils.getInstance().saveDaily(new DailyBean(500L));
        DayDayExercise day = openDaily();
        assertNull(DaoUtils.getInstance().queryDaily(500L));
        assertTrue(Screens.texts(day).contains("暂无练习记录"));
        // true is the speaking microphone that gives high scores; the worse-score test switches it
        // to false.
        Practice.microphone(true, 3000);
        Screens.tap(day.findViewById(R.id.img_begin_exercise));
        DoDailyActivity doDaily = Screens.next(day, DoDailyActivity.class);
        record(doDaily);
        // The new best's popup follows the upload's reply.
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The score read from the backend is the reference for both the local record and the
        // screen text.
        double score = best().get("score").getAsDouble();
        assertTrue("a spoken sentence scores high: " + score, score > 80);
        // 501 is today's daily id, and the local record must hold the server's best within 0.001.
        assertEquals(score, DaoUtils.getInstance().queryDaily(501L).getDouble_score(), 0.001);

        Screens.tap(doDaily.findViewById(R.id.goback));
        // Robolectric does not pass a finished activity's result back by itself, so the result
        // intent DoDailyActivity set on going back is handed to DayDayExercise by hand.
        shadowOf(day).receiveResult(new Intent(day, DoDailyActivity.class), Activity.RESULT_OK,
                shadowOf(doDaily).getResultIntent());
        // The score must appear as String.valueOf prints the double; for example, 86.5 appears as
        // "86.5".
        assertTrue(Screens.texts(day).contains(String.valueOf(score)));

        // The rank: three participants, the student first with the new best.
        Screens.until(() -> day.findViewById(R.id.li_go_rank).getVisibility() == View.VISIBLE);
        Screens.tap(day.findViewById(R.id.li_go_rank));
        RankDailyActivity rank = Screens.next(day, RankDailyActivity.class);
        Screens.until(() -> Screens.texts(rank).toString().contains("排名1名"));
        Screens.print(rank);
        Screens.tap(rank.findViewById(R.id.img_rank_help));
        LeaderboardInstructionActivity help = Screens.next(rank, LeaderboardInstructionActivity.class);
        Screens.until(() -> Screens.texts(help).toString().contains("最高得分排名"));
    }

    @Test
    public void rankBeforeAnyoneScoredInvitesTheStudentAndLeavingReleasesTheHomeKey() {
        // Nobody has recorded today's sentence yet.
        backend.state.add("practice_daily_scores", new com.google.gson.JsonArray());
        PreferencesUtils.saveDayExercise("501");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankDailyActivity.class)
                .putExtra("type", 0).putExtra("daily_id", 501L);
        // The controller is kept, not just the activity, so the test can drive pause, stop and
        // destroy.
        org.robolectric.android.controller.ActivityController<RankDailyActivity> rank =
                Robolectric.buildActivity(RankDailyActivity.class, intent).setup();
        Screens.until(() -> Screens.texts(rank.get()).contains("你还没有成绩，快去挑战吧！"));
        rank.pause().stop().destroy();
        // After destroy, no receiver may remain for ACTION_CLOSE_SYSTEM_DIALOGS, the broadcast the
        // system sends when the home key is pressed.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)).isEmpty());
    }

    @Test
    public void worseScoreKeepsTheBest() throws Exception {
        DayDayExercise day = openDaily();
        Practice.microphone(true, 3000);
        Screens.tap(day.findViewById(R.id.img_begin_exercise));
        DoDailyActivity doDaily = Screens.next(day, DoDailyActivity.class);
        record(doDaily);
        Screens.until(() -> best() != null);
        double first = best().get("score").getAsDouble();
        // The index of the first request after the first recording, so the loop below looks only
        // at the second recording's traffic.
        int submits = backend.requests.size();

        // Silence scores below the best: nothing is uploaded and the server's best stays.
        Practice.microphone(false, 3000);
        record(doDaily);
        // The local record follows the latest, lower score, so its drop shows the second recording
        // has been scored.
        Screens.until(() -> DaoUtils.getInstance().queryDaily(501L).getDouble_score() < first);
        // Extra looper time, so a late upload would still reach the request list before the check.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        for (int i = submits; i < backend.requests.size(); i++) {
            assertTrue(!"/v3_9_1/daily/submit".equals(backend.requests.get(i).get("#path")));
        }
        assertEquals(first, best().get("score").getAsDouble(), 0.001);
        // A low score is not an engine failure, so no error report may be sent.
        assertNull(backend.lastRequest("/v3_9_1/error/enginerror"));
    }

    @Test
    public void engineErrorIsStoredAndReported() throws Exception {
        DayDayExercise day = openDaily();
        Practice.microphone(true, 3000);
        // The engine can't store its recording: a plain file stands where its folder goes.
        new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "record").createNewFile();
        Screens.tap(day.findViewById(R.id.img_begin_exercise));
        DoDailyActivity doDaily = Screens.next(day, DoDailyActivity.class);
        record(doDaily);
        // The stub stores each report in practice_engine_errors; the wait ends once one is there.
        Screens.until(() -> backend.state.getAsJsonArray("practice_engine_errors").size() == 1);
        JsonObject sent = backend.state.getAsJsonArray("practice_engine_errors").get(0).getAsJsonObject();
        assertEquals("1001", sent.get("user_id").getAsString());
        assertTrue(sent.get("SDK_error_msg").getAsString().startsWith("record failed"));
        java.util.List<me.dorbevo.talk.android.phone.db.bean.ErrorBean> queued =
                new me.dorbevo.talk.android.phone.db.mdao.MErrorBeanDao(doDaily).getAllData();
        assertEquals(1, queued.size());
        assertEquals(sent.get("SDK_error_msg").getAsString(), queued.get(0).getSDK_error_msg());
        // A failed recording uploads no score.
        assertNull(best());
    }

    @Test
    public void dailyQuestionAnsweredAndHandedIn() throws Exception {
        Replies r = new Replies();
        new DorbeVoDoctorMiddle(r, RuntimeEnvironment.getApplication()).getDayData("1001", "");
        // The small exercise's job ids come from the same doctor page reply and are passed to
        // DayDayTi as extras.
        DorbeVoDoctorBean.DataBean.ExerciseSmallBean small = ((DorbeVoDoctorBean) r.await().result).getData().getExercise_small();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayDayTi.class);
        intent.putExtra("job_id", small.getJob_id());
        intent.putExtra("stu_job_id", small.getStu_job_id());
        DayDayTi ti = Robolectric.buildActivity(DayDayTi.class, intent).setup().get();
        // Waits for both texts and for xsEngine, since the answer is recorded through the engine.
        Practice.until(() -> Screens.texts(ti).containsAll(java.util.Arrays.asList("朗读短句", "朗读")) && VoiceEngCreateUtils.xsEngine != null);
        Screens.print(ti);

        Practice.microphone(true, 3000);
        Screens.tap(ti.findViewById(R.id.iv_start_lianxi));
        DoExamActivity exam = Screens.next(ti, DoExamActivity.class);
        // Reads question 0 the way the homework test does.
        HomeworkTest.read(exam, 0);
        Screens.tap(exam.findViewById(R.id.tv_baocun));
        Practice.until(() -> backend.lastRequest("/v3_9_1/job/finish") != null);
        // Reads the entry at index 1 of the stub's stored answers.
        JsonObject answer = backend.state.getAsJsonArray("practice_answers").get(1).getAsJsonObject();
        assertEquals(7301L, answer.get("sentence_id").getAsLong());
        assertTrue(answer.get("score").getAsDouble() > 80);
        // Handed in: tomorrow's page no longer offers it.
        Replies again = new Replies();
        new DorbeVoDoctorMiddle(again, RuntimeEnvironment.getApplication()).getDayData("1001", "");
        // A fresh request for the same user must no longer include the small exercise once it has
        // been handed in.
        assertNull(((DorbeVoDoctorBean) again.await().result).getData().getExercise_small());
    }
}
