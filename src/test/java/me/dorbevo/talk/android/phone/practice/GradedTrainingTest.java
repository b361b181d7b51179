package me.dorbevo.talk.android.phone.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;
import testsupport.Screens;

/** Graded training from the B.D. doctor page: the current level is done there, then shows as evaluated. */
@RunWith(RobolectricTestRunner.class)
public class GradedTrainingTest {

    Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Practice.studentSession(backend);
    }

    /** The home on its B.D. doctor tab (flag "4"), then a tap on the graded training. */
    static ExamCatalogActivity openTraining(String shown) {
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StudentHomeActivity.class);
        start.putExtra("flag", "4");
        StudentHomeActivity home = Robolectric.buildActivity(StudentHomeActivity.class, start).setup().get();
        Practice.until(() -> Screens.texts(home).contains("当前年段:七年级"));
        Screens.tap(home.findViewById(R.id.li_phase_train));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ExamCatalogActivity.class.getName(), intent.getComponent().getClassName());
        ExamCatalogActivity catalog = Robolectric.buildActivity(ExamCatalogActivity.class, intent).setup().get();
        Practice.until(() -> Screens.texts(catalog).toString().contains(shown));
        Screens.print(catalog);
        return catalog;
    }

    @Test
    public void currentLevelDoneFromTheDoctorPageThenEvaluated() throws Exception {
        // Level 1 is finished: the page offers level 2, not evaluated yet.
        ExamCatalogActivity catalog = openTraining("朗读句子");
        assertFalse(catalog.getIntent().getBooleanExtra("evaluated", false));
        assertEquals("4102", catalog.getIntent().getBundleExtra("data").getString("stu_job_id"));

        // A training opens the exam at once (no self-test); the answer is scored and handed in.
        Practice.microphone(true, 2000);
        Practice.until(() -> Screens.texts(catalog).toString().contains("本次测评总分为"));
        Screens.tap(catalog.findViewById(R.id.tv_start_answer));
        DoExamActivity exam = Screens.next(catalog, DoExamActivity.class);
        HomeworkTest.read(exam, 0);
        Practice.menu(exam, R.id.tv_save);
        Practice.until(() -> backend.lastRequest("/v3_9_1/job/finish") != null);
        assertEquals("4102", backend.lastRequest("/v3_9_1/job/finish").get("stu_job_id"));

        // Back on the page: the level is evaluated, its comment carries the score the answer earned.
        ExamCatalogActivity evaluated = openTraining("第2级评测完成");
        assertTrue(evaluated.getIntent().getBooleanExtra("evaluated", false));
        Screens.shown(evaluated.findViewById(R.id.iv_evaluated));
        String shown = Screens.texts(evaluated).toString();
        assertTrue(shown, shown.matches("(?s).*第2级评测完成，得分(9\\d|100)\\.\\d分.*"));
    }
}
