/*
 * Drives the homework side of the app under Robolectric against a stub backend: the catalogue
 * screen, the device self-test that gates the exam, answering and handing in, the rank, the
 * purchase and card activation of an unpaid book, and the training history. setUp must run first,
 * because openHomework reads the uid that Practice.studentSession stores. Practice.microphone must
 * be called before any recording, since it writes the WAV the recordings hear. read locates the
 * visible exam page's sentence row, holds its record button, and waits until Practice.done counts
 * one more finished answer, so every call depends on the previous answer having been scored.
 */
package me.dorbevo.talk.android.phone.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.AllBDPayActivity;
import me.dorbevo.talk.android.phone.activity.ConfirmActivationActivity;
import me.dorbevo.talk.android.phone.activity.PurchaseFailedActivity;
import me.dorbevo.talk.android.phone.activity.DeviceTestActivity;
import me.dorbevo.talk.android.phone.activity.TeachingAuxiliaryActivity;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.activity.HistoryDrillActivity;
import me.dorbevo.talk.android.phone.activity.RankActivity;
import me.dorbevo.talk.android.phone.fragment.DoExamFragment;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Backend;
import testsupport.Screens;

/** Homework and graded training: the catalogue, the microphone self-test before answering, the training history. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    /**
     * Rebuilt for each test by setUp; tests read the requests it has received and its JSON state.
     */
    Backend backend;

    @Before
    public void setUp() {
        // The backend comes first because studentSession copies the first entry of the backend's
        // users array.
        backend = Screens.backend();
        // Also resets the voice engine statics, so an engine built in an earlier test is not
        // reused here.
        Practice.studentSession(backend);
    }

    /** ExamCatalogActivity as the work tab (StudentWorkFragment) opens a seeded homework. */
    static ExamCatalogActivity openHomework() {
        // The seeded free homework: job 3001, student job 4001.
        return openHomework("3001", "4001", "跟读句子");
    }

    /**
     * Builds the catalogue directly from a Bundle under "data", then waits until the joined screen
     * texts contain shown as a substring.
     */
    static ExamCatalogActivity openHomework(String jobId, String stuJobId, String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamCatalogActivity.class);
        Bundle bundle = new Bundle();
        // Percent 0 and isdone false describe a homework that has not been started.
        bundle.putInt("percent", 0);
        bundle.putBoolean("isdone", false);
        bundle.putString("job_id", jobId);
        bundle.putString("stu_job_id", stuJobId);
        // Reads the uid that setUp stored, so calling this before setUp would send a different
        // uid.
        bundle.putString("uid", PreferencesUtils.getUid());
        intent.putExtra("data", bundle);
        ExamCatalogActivity catalog = Robolectric.buildActivity(ExamCatalogActivity.class, intent).setup().get();
        // Unlike Practice.until, this wait does not itself advance the main looper by 20 ms on
        // each check.
        Screens.until(() -> Screens.texts(catalog).toString().contains(shown));
        Screens.print(catalog);
        return catalog;
    }

    /** Holds the self-test's record button while the microphone plays. */
    static void selfTest(DeviceTestActivity test) {
        View button = test.findViewById(R.id.rl_record_voice);
        Screens.shown(button);
        // The UP event is stamped 200 ms after the DOWN, and the looper runs 200 ms between them,
        // so the button sees a real 200 ms press.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, 0, 0));
        // Waits for the self-test's result text, then runs a further 1.5 s of delayed posts so the
        // result has settled before the caller looks at it.
        Screens.until(() -> Screens.texts(test).toString().contains("测试"));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void homeworkSelfTestExamSubmitAndRank() throws Exception {
        ExamCatalogActivity catalog = openHomework();
        // Here contains is called on the collection of texts, so one text must equal this string
        // exactly; the toString().contains checks elsewhere match a substring across all texts.
        assertTrue(Screens.texts(catalog).contains("朗读句子"));
        // A free homework: no buy button (an unpaid one's shows, below).
        assertEquals(View.GONE, catalog.findViewById(R.id.tv_buy_couse).getVisibility());
        // The paper comes by its own request: the start button opens nothing before it.
        Practice.until(() -> Screens.texts(catalog).toString().contains("本次测评总分为"));
        Screens.tap(catalog.findViewById(R.id.tv_start_answer));
        DeviceTestActivity test = Screens.next(catalog, DeviceTestActivity.class);

        // Silence fails the self-test and the exam stays closed.
        Practice.microphone(false, 2000);
        selfTest(test);
        Screens.until(() -> Screens.texts(test).contains("测试不通过，请检查设备后重新测试。"));
        Screens.tap(test.findViewById(R.id.btn_start_test));
        // After a failed self-test, the start tap must start no activity.
        assertNull(shadowOf(test).getNextStartedActivity());

        // Speech passes and opens the exam.
        Practice.microphone(true, 2000);
        selfTest(test);
        Screens.until(() -> Screens.texts(test).contains("测试通过，请点击“测试开始”开始答题。"));
        Screens.tap(test.findViewById(R.id.btn_start_test));
        DoExamActivity exam = Screens.next(test, DoExamActivity.class);
        Screens.print(exam);

        // Read every sentence of both pages, then hand in: the answers and the finish are stored.
        read(exam, 0);
        read(exam, 1);
        Practice.menu(exam, R.id.tv_right);
        // Gives the page switch time to finish before read looks for the visible fragment.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        read(exam, 0);
        Practice.menu(exam, R.id.tv_save);
        // Both conditions are needed: the finish request has reached the stub, and the exam screen
        // has closed itself.
        Screens.until(() -> backend.lastRequest("/v3_9_1/job/finish") != null && exam.isFinishing());
        // The stub stores the answers separately from the finish request; this waits until it
        // holds four of them.
        Screens.until(() -> backend.state.getAsJsonArray("practice_answers").size() == 4);
        Screens.print(catalog);

        // The rank shows the student's score, as the server computed it from the answers.
        Screens.tap(catalog.findViewById(R.id.tv_upload));
        RankActivity rank = Screens.next(catalog, RankActivity.class);
        Screens.until(() -> Screens.texts(rank).toString().contains("最高得分"));
        Screens.print(rank);
        String best = Screens.texts(rank).toString();
        // Without (?s), "." does not match line breaks, so the joined texts must lie on one line;
        // "95.3" matches, while "89.9" and a score with no decimal digit do not.
        assertTrue(best, best.matches(".*最高得分(9\\d|100)\\.\\d分.*"));
    }

    /** The page on show: taps its sentence row at the index and reads it into the microphone. */
    public static void read(DoExamActivity exam, int index) {
        // Lets a page change that was just requested settle before the fragments are examined.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Screens.until(() -> exam.getSupportFragmentManager().getFragments() != null);
        View root = null;
        // Picks the DoExamFragment whose user-visible hint is set; if none is set, root stays null
        // and the findViewById below throws NullPointerException.
        for (android.support.v4.app.Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoExamFragment && f.getUserVisibleHint()) root = f.getView();
        }
        ListView lv = (ListView) root.findViewById(R.id.lv_do_exam);
        // Header rows come before the sentences, so with one header, index 0 is list position 1.
        int position = lv.getHeaderViewsCount() + index;
        Screens.until(() -> lv.getAdapter() != null);
        // The row as the list shows it, scrolled to.
        lv.setSelection(position);
        // Children are numbered from the first visible position, so position 3 with position 2
        // first on screen is child 1.
        Screens.until(() -> lv.getChildAt(position - lv.getFirstVisiblePosition()) != null);
        Screens.tap(lv.getChildAt(position - lv.getFirstVisiblePosition()).findViewById(R.id.rlItem));
        // Snapshot taken before recording, so the wait at the end detects this answer and not an
        // earlier one.
        int before = Practice.done();
        View rec = root.findViewById(R.id.llRecordBtn);
        Screens.shown(rec);
        long t = SystemClock.uptimeMillis();
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, 0, 0));
        // 2.5 s outlasts the 2 s WAV, so the recording can finish and be scored before the wait.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Screens.until(() -> Practice.done() > before);
    }

    @Test
    public void homeworkOnAnUnpaidTextbookLeadsToItsPurchaseAndOpensOnceItsCardIsActivated() {
        // Homework 3002/4002 is the unpaid one; its catalogue shows a purchase prompt instead of
        // the paper.
        ExamCatalogActivity catalog = openHomework("3002", "4002", "请先购买");
        assertEquals(View.VISIBLE, catalog.findViewById(R.id.tv_buy_couse).getVisibility());
        Screens.tap(catalog.findViewById(R.id.tv_buy_couse));
        TeachingAuxiliaryActivity book = Screens.next(catalog, TeachingAuxiliaryActivity.class);
        Practice.until(() -> Screens.texts(book).toString().contains("29.9元"));
        Screens.print(book);
        Screens.tap(book.findViewById(R.id.online_payment_btn));
        AllBDPayActivity pay = Screens.next(book, AllBDPayActivity.class);
        // The pay screen must receive book 803, the same book the activation code is for.
        assertEquals("803", pay.getIntent().getStringExtra("book_id"));
        Practice.until(() -> Screens.texts(pay).contains("299金币"));

        // The book's card (a code this test gives the student), activated as the scanner hands it on.
        backend.state.getAsJsonArray("shop_activation_codes").add(com.google.gson.JsonParser.parseString("{\"code\":\"803-card\",\"book_id\":\"803\",\"used_by\":\"\"}"));
        // The extras key and bookid are the ones this screen reads when a scanner opens it.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), ConfirmActivationActivity.class).putExtra("key", "803-card").putExtra("bookid", "803");
        ConfirmActivationActivity confirm = Robolectric.buildActivity(ConfirmActivationActivity.class, card).setup().get();
        Screens.tap(confirm.findViewById(R.id.activation_btn2));
        // Waits for the screen the activation leads to, whatever its outcome wording.
        Screens.next(confirm, PurchaseFailedActivity.class);
        // Reopened after activation, the same homework shows the paper, and the purchase prompt is
        // gone.
        assertFalse(Screens.texts(openHomework("3002", "4002", "朗读句子")).toString().contains("请先购买"));
    }

    @Test
    public void historyOpensAFinishedTraining() {
        HistoryDrillActivity history = Robolectric.buildActivity(HistoryDrillActivity.class).setup().get();
        // The history loads from the stub; rows exist only after this text has appeared.
        Screens.until(() -> Screens.texts(history).toString().contains("分级训练 第1级"));
        Screens.print(history);
        ListView list = (ListView) history.findViewById(R.id.ll_history);
        shadowOf(list).performItemClick(0);
        ExamCatalogActivity catalog = Screens.next(history, ExamCatalogActivity.class);
        // The catalogue reached from the history shows the finished training's stored score.
        Screens.until(() -> Screens.texts(catalog).toString().contains("76.0"));
        Screens.print(catalog);
    }
}
