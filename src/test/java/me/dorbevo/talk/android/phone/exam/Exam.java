package me.dorbevo.talk.android.phone.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DeviceTestActivity;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.fragment.DoExamFragment;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import me.dorbevo.talk.android.phone.practice.Practice;
import stubserver.Backend;
import testsupport.Screens;

/** Exam test helpers: the student's session, the microphone's WAV, and driving the exam screens. */
final class Exam {

    private Exam() {
    }

    /** The seeded student's session (Practice.studentSession), with no answers held. */
    static void studentSession(Backend b) {
        ExamCatalogActivity.submitTask.clear();
        Practice.studentSession(b);
    }

    /** The homework's exam as the work tab opens it: catalogue, microphone self-test (passed), exam. */
    static DoExamActivity openExam(String jobId, String stuJobId, String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamCatalogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("percent", 0);
        bundle.putBoolean("isdone", false);
        bundle.putString("job_id", jobId);
        bundle.putString("stu_job_id", stuJobId);
        bundle.putString("uid", PreferencesUtils.getUid());
        intent.putExtra("data", bundle);
        ExamCatalogActivity catalog = Robolectric.buildActivity(ExamCatalogActivity.class, intent).setup().get();
        // The quizzes, the engine choice and the paper (its total score shown) have all come.
        Practice.until(() -> Screens.texts(catalog).toString().contains(shown) && VoiceEngCreateUtils.ENGINE_CHOOSE != 0
                && Screens.texts(catalog).toString().contains("本次测评总分为"));
        Screens.print(catalog);
        Screens.tap(catalog.findViewById(R.id.tv_start_answer));
        DeviceTestActivity test = Screens.next(catalog, DeviceTestActivity.class);
        hold(test.findViewById(R.id.rl_record_voice));
        Practice.until(() -> Screens.texts(test).contains("测试通过，请点击“测试开始”开始答题。"));
        Screens.tap(test.findViewById(R.id.btn_start_test));
        DoExamActivity exam = Screens.next(test, DoExamActivity.class);
        Screens.print(exam);
        return exam;
    }

    /** Presses a record button for 200 ms, then lets the recording end and be scored. */
    static void hold(View button) {
        Screens.shown(button);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
    }

    /** The page on show. */
    static View page(DoExamActivity exam) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Screens.until(() -> exam.getSupportFragmentManager().getFragments() != null);
        for (android.support.v4.app.Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoExamFragment && f.getUserVisibleHint()) return f.getView();
        }
        return null;
    }

    /** The page's row at the index, as the list shows it once scrolled to it. */
    static View row(DoExamActivity exam, int index) {
        ListView lv = (ListView) page(exam).findViewById(R.id.lv_do_exam);
        int position = lv.getHeaderViewsCount() + index;
        Screens.until(() -> lv.getAdapter() != null);
        lv.setSelection(position);
        Screens.until(() -> lv.getChildAt(position - lv.getFirstVisiblePosition()) != null);
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** Taps the page's sentence row at the index and reads it into the microphone. */
    static void read(DoExamActivity exam, int index) {
        Screens.tap(row(exam, index).findViewById(R.id.rlItem));
        int before = Practice.done();
        hold(page(exam).findViewById(R.id.llRecordBtn));
        Screens.until(() -> Practice.done() > before);
    }

    /** The stored answer of a sentence of the student's homework. */
    static JsonObject answer(Backend backend, String stuJobId, long sentenceId) {
        for (JsonElement e : backend.state.getAsJsonArray("practice_answers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("stu_job_id").getAsString().equals(stuJobId) && a.get("sentence_id").getAsLong() == sentenceId) return a;
        }
        return null;
    }

    /** The texts of a drawn list row. */
    static String texts(View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
