package me.dorbevo.talk.android.phone.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.utils.pictrueutil.PagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.dorbevo.talk.android.phone.practice.Practice;
import stubserver.Backend;
import stubs.speech.SpeechStandIn;
import testsupport.Screens;

/** The exam pages of each quiz type the adapters handle, each scored: spoken ones from the recording and their reference, choices by the key. */
@RunWith(RobolectricTestRunner.class)
public class QuizTypesTest {

    Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Exam.studentSession(backend);
    }

    /** A quiz's share (25 of 100, one sentence) of the engine's score for the recording against the reference. */
    static double share(File wav, String reference) throws Exception {
        int overall = SpeechStandIn.score(SpeechStandIn.readWav(wav), reference, null, null).getJSONObject("result").getInt("overall");
        return Math.round(25.0 * overall / 100 * 10) / 10.0;
    }

    @Test
    public void spokenQuizTypesAreScoredFromTheRecordingAndTheirReference() throws Exception {
        // 1.5 s of speech: enough for short answers, too short for the 8-word picture description.
        File wav = Practice.microphone(true, 1500);
        DoExamActivity exam = Exam.openExam("3501", "4501", "看图说话");

        // See and talk: the picture opens full screen; the answer is spoken.
        Screens.tap(Exam.row(exam, 0).findViewById(R.id.exam_img));
        Intent picture = shadowOf(exam).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), picture.getComponent().getClassName());
        PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, picture).setup().get();
        assertEquals(1, ((android.support.v4.view.ViewPager) pager.findViewById(R.id.vp_picture)).getAdapter().getCount());
        Exam.read(exam, 0);
        Practice.menu(exam, R.id.tv_right);

        // Listen and answer (its key words go to the engine with the answer), with its picture.
        Screens.tap(Exam.row(exam, 0).findViewById(R.id.iv_picture));
        assertEquals(PagerActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        Exam.read(exam, 0);
        Practice.menu(exam, R.id.tv_right);

        // Situation answering: the options are the reference; full marks or none.
        Exam.read(exam, 0);
        Practice.menu(exam, R.id.tv_right);

        // Video dubbing: the video's sentences come from the server, then the student dubs them.
        Practice.until(() -> backend.lastRequest("/v3_9_1/quiz/getvideoofquiz") != null);
        assertEquals("54", backend.lastRequest("/v3_9_1/quiz/getvideoofquiz").get("quiz_id"));
        ListView sentences = (ListView) Exam.page(exam).findViewById(R.id.task_catalog_video_lsitview);
        Practice.until(() -> sentences.getAdapter().getCount() == 1);
        assertEquals("I love this city very much ", Exam.texts(sentences.getAdapter().getView(0, null, sentences)));
        Screens.tap(Exam.page(exam).findViewById(R.id.task_catalog_video_but));
        Exam.read(exam, 0);

        Practice.menu(exam, R.id.tv_save);
        Practice.until(() -> backend.lastRequest("/v3_9_1/job/finish") != null);
        assertEquals(share(wav, "The children are playing football in the park"),
                Exam.answer(backend, "4501", 7501).get("score").getAsDouble(), 0.001);
        assertEquals(share(wav, "He lives in Beijing"), Exam.answer(backend, "4501", 7502).get("score").getAsDouble(), 0.001);
        assertEquals(25.0, Exam.answer(backend, "4501", 7503).get("score").getAsDouble(), 0.001);
        assertEquals(share(wav, "I love this city very much"), Exam.answer(backend, "4501", 7504).get("score").getAsDouble(), 0.001);
    }

    /** An inner list's row at the index (a row's options, statements or blanks), as the list shows it. */
    static View item(View row, int listId, int index) {
        android.widget.AbsListView list = (android.widget.AbsListView) row.findViewById(listId);
        Screens.until(() -> list.getChildAt(index - list.getFirstVisiblePosition()) != null);
        return list.getChildAt(index - list.getFirstVisiblePosition());
    }

    @Test
    public void choiceQuizTypesAreScoredByTheKey() throws Exception {
        Practice.microphone(true, 1500);
        DoExamActivity exam = Exam.openExam("3502", "4502", "单项选择");

        // Single choice (10 points a question): the sky is blue (A, right); a week has five days (A, wrong).
        for (int question = 0; question < 2; question++) {
            ((ListView) Exam.row(exam, question).findViewById(R.id.lv_do_exam_item_three_item)).performItemClick(null, 0, 0);
        }
        Practice.menu(exam, R.id.tv_right);

        // Choose the picture (10 points): the cat is the first picture (A, right).
        ((GridView) Exam.row(exam, 0).findViewById(R.id.gv_do_exam_item_four_item)).performItemClick(null, 0, 0);
        Practice.menu(exam, R.id.tv_right);

        // Sort the pictures (10 points a place): B first (right), B second (wrong: A).
        View places = Exam.row(exam, 0);
        for (int place = 0; place < 2; place++) {
            AutoCompleteTextView pick = (AutoCompleteTextView) item(places, R.id.gv_do_exam_item_five_item, place).findViewById(R.id.sp_better_spinner);
            pick.getOnItemClickListener().onItemClick(null, null, 1, 1);
        }
        Practice.menu(exam, R.id.tv_right);

        // True or false (10 points a statement): both judged true; the second is false.
        View statements = Exam.row(exam, 0);
        Screens.tap(item(statements, R.id.lv_do_exam_six, 0).findViewById(R.id.rb_true));
        Screens.tap(item(statements, R.id.lv_do_exam_six, 1).findViewById(R.id.rb_true));
        Practice.menu(exam, R.id.tv_right);

        // Finish the sentences (5 points a blank) and the table (10 points a cell): a blank is marked on leaving it.
        fill(Exam.row(exam, 0), "am", "are");
        Practice.menu(exam, R.id.tv_right);
        fill(Exam.row(exam, 0), "Monday", "Friday");

        Practice.menu(exam, R.id.tv_save);
        Practice.until(() -> backend.lastRequest("/v3_9_1/job/finish") != null);
        long[] sentences = {7511, 7512, 7515, 7516, 7513, 7514, 7517};
        double[] scores = {10, 0, 10, 10, 10, 5, 10};
        for (int i = 0; i < sentences.length; i++) {
            assertEquals("sentence " + sentences[i], scores[i], Exam.answer(backend, "4502", sentences[i]).get("score").getAsDouble(), 0.001);
        }
    }

    /** Types into a row's blanks, leaving each one. */
    static void fill(View row, String... typed) {
        for (int i = 0; i < typed.length; i++) {
            EditText blank = (EditText) item(row, R.id.gv_do_exam_item_seven_item, i).findViewById(R.id.et_input);
            blank.setText(typed[i]);
            blank.getOnFocusChangeListener().onFocusChange(blank, false);
        }
    }
}
