/*
 * Exercises a unit downloaded from the stub backend: resuming listening, scoring sentences read
 * aloud on two screens, the more-settings limits on time and listenings, and deleting the
 * download. setUp first resets the static database and download manager, then stores the student
 * session, so each test starts from an empty device. downloaded fetches unit 9001 and registers a
 * 4 s length for each sentence's example audio with Robolectric's media player, which the later
 * playback waits rely on. score, catalog and row are lookups that the tests combine with
 * Practice.until waits.
 */
package me.dorbevo.talk.android.phone.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.DownloadManagerActivity1;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.activity.ExerciseMoreSet;
import me.dorbevo.talk.android.phone.activity.StudentDoExerciseActivity;
import me.dorbevo.talk.android.phone.activity.StudentDoExerciseActivity_NEW;
import me.dorbevo.talk.android.phone.activity.VoiceExerciseActivity;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.mdao.MCentenceDao;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;
import me.dorbevo.talk.android.phone.fragment.DoExamFragment;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.Backend;
import testsupport.Screens;

/** A downloaded unit: listened to, practised sentence by sentence, practised under the unit's limits, and its download removed. */
@RunWith(RobolectricTestRunner.class)
public class UnitExerciseTest {

    /**
     * Fresh for each test; later assertions inspect its request log and JSON state.
     */
    Backend backend;

    @Before
    public void setUp() throws Exception {
        // Clears the self-typed static fields of DaoFactory and MDownloadManager, so both reopen
        // against this test's application instead of one left over from the previous test.
        Practice.freshProcess();
        backend = Screens.backend();
        Practice.studentSession(backend);
    }

    /** Downloads unit 9001 and lets Robolectric's player play its sentences (4 s each). */
    static DownloadManagerActivity1 downloaded() {
        // Sentences belong to part 9201; registering their lengths must follow the download,
        // because the example URLs come from the local database.
        DownloadManagerActivity1 manager = DownloadTest.downloadFirstUnit();
        for (CentenceBean c : new MCentenceDao(manager).getCentencesByPartId(9201)) {
            // 4000 ms per clip; the listening loop later idles 4.5 s per tap so each play can
            // finish.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c.getUrl_exemple()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        }
        return manager;
    }

    static Intent unit(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The unit id goes in as a long, with source "download" for the local copy.
        intent.putExtra("unitid", 9001L);
        intent.putExtra("source", "download");
        return intent;
    }

    /** A tap, then the frame it starts (the screen's click handlers take one tap a frame). */
    static void tap(Activity screen, int id) {
        Screens.tap(screen.findViewById(id));
    }

    /** Holds a record button for a moment while the microphone plays. */
    static void hold(View button) {
        Screens.shown(button);
        long t = SystemClock.uptimeMillis();
        // A 200 ms press: the UP is stamped 200 ms after the DOWN, and the looper runs for that
        // time between the two events.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void listeningResumesWhereItStopped() {
        // A unit of two parts (the second textbook's), each sentence a minute long.
        DownloadTest.downloadUnit(1, 1, 9205, 1);
        // The first sentence of parts 9204 and 9205 gets a 60 s length, which the screen shows as
        // "01:00".
        for (long part : new long[]{9204, 9205}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new MCentenceDao(RuntimeEnvironment.getApplication()).getCentencesByPartId(part).get(0).getUrl_exemple()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // The intent is captured rather than opened through Screens.next, so the same intent can
        // build the screen a second time.
        Intent listen = shadowOf(Practice.exerciseTab(2)).getNextStartedActivity();
        assertEquals(VoiceExerciseActivity.class.getName(), listen.getComponent().getClassName());
        // The controller is kept so that the first screen's lifecycle can be ended before the
        // second is built.
        ActivityController<VoiceExerciseActivity> first = Robolectric.buildActivity(VoiceExerciseActivity.class, listen).setup();
        VoiceExerciseActivity voice = first.get();
        Screens.until(() -> Screens.texts(voice).containsAll(java.util.Arrays.asList("朗读句子", "Unit 1 My friends", "01:00")));
        Screens.print(voice);
        // The listener picks the second sentence, drags the seek bar to the middle, then pauses.
        tap(voice, R.id.ll_choose);
        ListView choose = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_voice);
        // Item 1 is the second sentence in the chooser.
        shadowOf(choose).performItemClick(1);
        Screens.until(() -> New_VoiceUtils.isPlaying() && Screens.texts(voice).contains("朗读对话"));
        SeekBar bar = (SeekBar) voice.findViewById(R.id.seekbar_voice);
        // Calls the listener directly as a user drag to 30000 ms, the middle of the 60 s clip.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30000, true);
        ShadowLooper.idleMainLooper();
        Screens.tap(voice.findViewById(R.id.iv_paly_pause));
        assertFalse(New_VoiceUtils.isPlaying());
        int left = New_VoiceUtils.getInstance().getCurrentPosition();
        // The paused position must lie in [30000, 40000), so at most 10 s of playback may follow
        // the seek.
        assertTrue(String.valueOf(left), left >= 30000 && left < 40000);
        first.pause().stop().destroy();

        // Opened again: the same sentence goes on from where it was left.
        VoiceExerciseActivity again = Robolectric.buildActivity(VoiceExerciseActivity.class, listen).setup().get();
        Screens.until(() -> New_VoiceUtils.isPlaying());
        int at = New_VoiceUtils.getInstance().getCurrentPosition();
        // The reopened screen must play from at least the paused position and no more than 15 s
        // past it.
        assertTrue(left + " -> " + at, at >= left && at < left + 15000);
        assertEquals("朗读对话", ((TextView) again.findViewById(R.id.tv_le_name)).getText().toString());
        Screens.print(again);
    }

    @Test
    public void sentencesReadAloudAreScoredAndKept() throws Exception {
        downloaded();
        Practice.microphone(true, 2000);
        StudentDoExerciseActivity exercise = Screens.next(Practice.exerciseTab(1), StudentDoExerciseActivity.class);
        // Scoring needs the speech engine, so the test waits until one has been built.
        Practice.until(() -> VoiceEngCreateUtils.xsEngine != null);
        assertTrue(Screens.texts(exercise).containsAll(java.util.Arrays.asList("Unit 1 Hello", "第1课", "朗读句子")));
        ListView list = (ListView) exercise.findViewById(R.id.lv_exericises);
        // Row 1 is sentence 9302; row 0, sentence 9301, is left unscored, which the null check
        // below confirms.
        shadowOf(list).performItemClick(1);
        Screens.until(() -> New_VoiceUtils.isPlaying());
        hold(exercise.findViewById(R.id.ll_exercise_start));
        Practice.until(() -> score(9302) != null);
        assertTrue(String.valueOf(score(9302)), score(9302) > 80);
        assertEquals(null, score(9301));

        // The newer screen (which nothing opens) lists the unit's sentences the same way and keeps its scores too.
        StudentDoExerciseActivity_NEW newer = Robolectric.buildActivity(StudentDoExerciseActivity_NEW.class, unit(StudentDoExerciseActivity_NEW.class)).setup().get();
        shadowOf((ListView) newer.findViewById(R.id.lv_exericises)).performItemClick(0);
        hold(newer.findViewById(R.id.ll_exercise_start));
        Practice.until(() -> score(9301) != null);
        assertTrue(String.valueOf(score(9301)), score(9301) > 80);
    }

    /** A sentence's stored score once it is done, else null. */
    static Double score(long centenceId) {
        for (CentenceBean c : new MCentenceDao(RuntimeEnvironment.getApplication()).getCentencesByPartId(9201)) {
            // Boolean.TRUE.equals also treats a null done flag as not done; a done sentence can
            // still return a null stu_score.
            if (c.getCentence_id() == centenceId && Boolean.TRUE.equals(c.getDone())) return c.getStu_score();
        }
        return null;
    }

    /** The exercise tab's catalogue of the downloaded unit. */
    static ExamCatalogActivity catalog() {
        // Choice 0 of the unit dialog is the catalogue.
        ExamCatalogActivity catalog = Screens.next(Practice.exerciseTab(0), ExamCatalogActivity.class);
        Practice.until(() -> Screens.texts(catalog).toString().contains("朗读句子"));
        return catalog;
    }

    /** The first sentence row of the exam's page, as the list shows it. */
    static View row(DoExamActivity exam) {
        Practice.until(() -> exam.getSupportFragmentManager().getFragments() != null && !exam.getSupportFragmentManager().getFragments().isEmpty());
        ListView lv = null;
        for (android.support.v4.app.Fragment f : exam.getSupportFragmentManager().getFragments()) {
            // Takes the DoExamFragment whose user-visible hint is set; if none is set, lv stays
            // null and the wait below throws NullPointerException.
            if (f instanceof DoExamFragment && f.getUserVisibleHint()) lv = (ListView) f.getView().findViewById(R.id.lv_do_exam);
        }
        ListView list = lv;
        Practice.until(() -> list.getAdapter() != null && list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()) != null);
        // With one header and the list scrolled to the top, the first sentence is child 1 - 0 = 1.
        return list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    @Test
    public void moreSettingsLimitTheTimeAndTheListening() {
        downloaded();
        ExamCatalogActivity catalog = catalog();

        // Shorter time (20 -> 15 minutes) and fewer listenings (3 -> 2).
        Screens.tap(catalog.findViewById(R.id.more));
        ExerciseMoreSet more = Screens.next(catalog, ExerciseMoreSet.class);
        Screens.print(more);
        assertEquals("20", ((TextView) more.findViewById(R.id.tv_exercise_time)).getText().toString());
        assertEquals("3", ((TextView) more.findViewById(R.id.tv_listen_count)).getText().toString());
        // One tap on each minus button lowers time from 20 to 15 and listenings from 3 to 2; the
        // back button then stores both.
        tap(more, R.id.iv_exeri_jian);
        tap(more, R.id.iv_count_jian);
        tap(more, R.id.goback);
        // allow_time is stored as the string "15".
        assertEquals("15", ((me.dorbevo.talk.android.phone.db.bean.UnitBean) new MUnitDao(catalog).getDataById(9001L)).getAllow_time());

        Screens.tap(catalog.findViewById(R.id.tv_start_answer));
        DoExamActivity exam = Screens.next(catalog, DoExamActivity.class);
        Screens.print(exam);
        // The countdown starts from 15 minutes, so after a few seconds it shows 14:5x.
        Practice.until(() -> Screens.texts(exam).toString().contains("14:5"));
        // The example plays twice, no more.
        for (int i = 0; i < 3; i++) {
            Screens.tap(row(exam).findViewById(R.id.rl_ivHorn));
            ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        }
        View row = row(exam);
        assertEquals("(2/2)", ((TextView) row.findViewById(R.id.tvClickTimes)).getText().toString());
        // Closing this exam returns to the same catalogue for the unlimited run.
        exam.finish();

        // No limits: the time used is shown instead, the listenings are not counted.
        Screens.tap(catalog.findViewById(R.id.more));
        ExerciseMoreSet unlimited = Screens.next(catalog, ExerciseMoreSet.class);
        // Unticking both boxes removes the time limit and the listening limit.
        tap(unlimited, R.id.cb_time);
        tap(unlimited, R.id.cb_count);
        tap(unlimited, R.id.goback);
        Screens.tap(catalog.findViewById(R.id.tv_start_answer));
        DoExamActivity free = Screens.next(catalog, DoExamActivity.class);
        // With no limit the clock counts up from 00:00 instead of down.
        Practice.until(() -> Screens.texts(free).toString().contains("00:0"));
        Screens.print(free);
        assertEquals(View.INVISIBLE, row(free).findViewById(R.id.tvClickTimes).getVisibility());
        // Started, the unit opens again to go on with it.
        assertEquals("继续答题", ((TextView) catalog().findViewById(R.id.tv_start_answer)).getText().toString());
    }

    @Test
    public void removingADownloadDropsTheRecordAndTheUnit() {
        DownloadManagerActivity1 manager = downloaded();
        // The first sentence's audio path is captured before removal so its deletion can be
        // checked at the end.
        File audio = new File(new MCentenceDao(manager).getCentencesByPartId(9201).get(0).getUrl_exemple());
        ListView records = (ListView) manager.findViewById(R.id.list_download_record);
        Practice.until(() -> records.getAdapter() != null);
        // The list laid out as on a phone's screen, to long-press its row.
        records.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 1080, 1600);
        View row = records.getChildAt(0);
        assertTrue(DownloadTest.texts(row), DownloadTest.texts(row).contains("Unit 1 Hello"));
        // Calls the long-press listener directly for position 0 with id 0.
        records.getOnItemLongClickListener().onItemLongClick(records, row, 0, 0);
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.ViewGroup items = (android.view.ViewGroup) menu.getContentView();
        assertEquals("删除记录", ((TextView) items.getChildAt(1)).getText().toString());
        // Child 1 of the popup is the delete-record entry.
        items.getChildAt(1).performClick();
        // A unit on the device: remove the record and the local unit.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Waits until the stub's record list and the local unit table are both empty.
        Practice.until(() -> backend.state.getAsJsonArray("practice_download_record").size() == 0
                && new MUnitDao(manager).getAllData().isEmpty());
        Practice.until(() -> manager.findViewById(R.id.ll_empty_record).getVisibility() == View.VISIBLE);
        assertTrue(new MCentenceDao(manager).getCentencesByPartId(9201).isEmpty());
        // The example audio file must be deleted from disk together with the database rows.
        assertFalse(audio.exists());
    }
}
