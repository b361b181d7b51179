package me.dorbevo.talk.android.phone.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DeviceTestActivity;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.activity.HistoryDrillActivity;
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

    Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Practice.studentSession(backend);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** ExamCatalogActivity as the work tab (StudentWorkFragment) opens the seeded homework. */
    static ExamCatalogActivity openHomework() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamCatalogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("percent", 0);
        bundle.putBoolean("isdone", false);
        bundle.putString("job_id", "3001");
        bundle.putString("stu_job_id", "4001");
        bundle.putString("uid", PreferencesUtils.getUid());
        intent.putExtra("data", bundle);
        ExamCatalogActivity catalog = Robolectric.buildActivity(ExamCatalogActivity.class, intent).setup().get();
        Screens.until(() -> Screens.texts(catalog).toString().contains("跟读句子"));
        Screens.print(catalog);
        return catalog;
    }

    /** Holds the self-test's record button while the microphone plays. */
    static void selfTest(DeviceTestActivity test) {
        View button = test.findViewById(R.id.rl_record_voice);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, 0, 0));
        Screens.until(() -> Screens.texts(test).toString().contains("测试"));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void homeworkCatalogueSelfTestThenExam() throws Exception {
        ExamCatalogActivity catalog = openHomework();
        assertTrue(Screens.texts(catalog).contains("朗读句子"));
        catalog.findViewById(R.id.tv_start_answer).performClick();
        DeviceTestActivity test = next(catalog, DeviceTestActivity.class);

        // Silence fails the self-test and the exam stays closed.
        Practice.microphone(false, 2000);
        selfTest(test);
        Screens.until(() -> Screens.texts(test).contains("测试不通过，请检查设备后重新测试。"));
        test.findViewById(R.id.btn_start_test).performClick();
        assertNull(shadowOf(test).getNextStartedActivity());

        // Speech passes and opens the exam.
        Practice.microphone(true, 2000);
        selfTest(test);
        Screens.until(() -> Screens.texts(test).contains("测试通过，请点击“测试开始”开始答题。"));
        test.findViewById(R.id.btn_start_test).performClick();
        DoExamActivity exam = next(test, DoExamActivity.class);
        Screens.print(exam);

        // First page (read aloud): pick the first sentence and read it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Screens.until(() -> exam.getSupportFragmentManager().getFragments() != null);
        me.dorbevo.talk.android.phone.fragment.DoExamFragment page = null;
        for (android.support.v4.app.Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (f instanceof me.dorbevo.talk.android.phone.fragment.DoExamFragment && f.getUserVisibleHint()) {
                page = (me.dorbevo.talk.android.phone.fragment.DoExamFragment) f;
            }
        }
        View root = page.getView();
        ListView lv = (ListView) root.findViewById(R.id.lv_do_exam);
        Screens.until(() -> lv.getAdapter() != null && lv.getChildCount() > 1);
        System.out.println("children " + lv.getChildCount() + " " + lv.getAdapter().getCount());
        for (int i = 0; i < lv.getChildCount(); i++) {
            View item = lv.getChildAt(i).findViewById(R.id.rlItem);
            System.out.println("item " + i + " " + item);
        }
        View item = null;
        for (int i = 0; i < lv.getChildCount() && item == null; i++) item = lv.getChildAt(i).findViewById(R.id.rlItem);
        item.performClick();
        View rec = root.findViewById(R.id.llRecordBtn);
        long t = SystemClock.uptimeMillis();
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        Screens.print(exam);
        System.out.println("submit " + com.alibaba.fastjson.JSON.toJSONString(ExamCatalogActivity.submitTask));
    }

    @Test
    public void historyOpensAFinishedTraining() {
        HistoryDrillActivity history = Robolectric.buildActivity(HistoryDrillActivity.class).setup().get();
        Screens.until(() -> Screens.texts(history).toString().contains("分级训练 第1级"));
        Screens.print(history);
        ListView list = (ListView) history.findViewById(R.id.ll_history);
        shadowOf(list).performItemClick(0);
        ExamCatalogActivity catalog = next(history, ExamCatalogActivity.class);
        Screens.until(() -> Screens.texts(catalog).toString().contains("76.0"));
        Screens.print(catalog);
    }
}
