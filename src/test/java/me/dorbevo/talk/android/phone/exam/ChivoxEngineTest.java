package me.dorbevo.talk.android.phone.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.io.File;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.db.mdao.MErrorBeanDao;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.dorbevo.talk.android.phone.practice.Practice;
import stubserver.Backend;
import testsupport.Screens;

/** The scoring engine the server chooses: with engine 2 the Chivox engine records and scores; its failures are queued and reported. */
@RunWith(RobolectricTestRunner.class)
public class ChivoxEngineTest {

    Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Exam.studentSession(backend);
    }

    @Test
    public void theServerChoosesChivoxWhichScoresTheQuiz() throws Exception {
        backend.state.addProperty("practice_engine", 2);
        Practice.microphone(true, 1500);
        DoExamActivity exam = Exam.openExam("3503", "4503", "朗读句子");
        assertEquals(2, VoiceEngCreateUtils.ENGINE_CHOOSE);

        // The recording can't be stored (a plain file stands where its folder goes): nothing is
        // scored, the failure is queued on the device and reported to the server.
        File record = new File(RuntimeEnvironment.getApplication().getFilesDir(), "record");
        deleteAll(record);
        record.createNewFile();
        MErrorBeanDao queue = new MErrorBeanDao(exam);
        int queued = queue.getAllData().size();
        Screens.tap(Exam.row(exam, 0).findViewById(R.id.rlItem));
        Exam.hold(Exam.page(exam).findViewById(R.id.llRecordBtn));
        Practice.until(() -> backend.state.getAsJsonArray("practice_engine_errors").size() == 1);
        JsonObject sent = backend.state.getAsJsonArray("practice_engine_errors").get(0).getAsJsonObject();
        assertEquals("1001", sent.get("user_id").getAsString());
        assertEquals("评分故障", sent.get("SDK_error_msg").getAsString());
        assertEquals(queued + 1, queue.getAllData().size());
        assertEquals(0, Practice.done());

        // Stored again: the sentence is scored from the recording against its text (9 words want 2.25 s: 1.5 s gives two
        // thirds), and that score is handed in with the recording.
        record.delete();
        Exam.read(exam, 0);
        assertNull(VoiceEngCreateUtils.xsEngine);
        Practice.menu(exam, R.id.tv_save);
        Practice.until(() -> backend.lastRequest("/v3_9_1/job/finish") != null);
        assertEquals(67.0, Exam.answer(backend, "4503", 7521).get("score").getAsDouble(), 0.001);
        assertTrue(new File(Exam.answer(backend, "4503", 7521).get("mp3").getAsString()).getName().endsWith(".wav"));
    }

    @Test
    public void chivoxRecognisesTheSituationAnswerFromTheRecording() throws Exception {
        backend.state.addProperty("practice_engine", 2);
        Practice.microphone(true, 1500);
        DoExamActivity exam = Exam.openExam("3501", "4501", "情景问答");

        // Situation answering (third page): the options go to the engine, which recognises the answer
        // with confidence from the recording: full marks, as engine 1 gives for the same recording.
        Practice.menu(exam, R.id.tv_right);
        Practice.menu(exam, R.id.tv_right);
        Exam.read(exam, 0);
        Practice.menu(exam, R.id.tv_save);
        Practice.until(() -> backend.lastRequest("/v3_9_1/job/finish") != null);
        assertEquals(25.0, Exam.answer(backend, "4501", 7503).get("score").getAsDouble(), 0.001);
    }

    static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteAll(c);
        f.delete();
    }
}
