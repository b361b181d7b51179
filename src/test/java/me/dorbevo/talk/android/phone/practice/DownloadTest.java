package me.dorbevo.talk.android.phone.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.io.File;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.DownloadManagerActivity1;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.activity.MockHistoryActivity;
import me.dorbevo.talk.android.phone.activity.StudentExerciseDownloadActivity;
import me.dorbevo.talk.android.phone.activity.StudentTextbookChoseActivity;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.mdao.MCentenceDao;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;
import testsupport.Screens;

/** Downloading a textbook unit for offline practice: the unit tables filled, the audio stored locally. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Practice.studentSession(backend);
    }

    /** Downloads the first unit of the first textbook through the download screens; returns the manager screen. */
    static DownloadManagerActivity1 downloadFirstUnit() {
        return downloadUnit(0, 2, 9201, 2);
    }

    /** Downloads the first unit of a textbook (its row, its count of units) until a part's sentences are stored. */
    static DownloadManagerActivity1 downloadUnit(int book, int unitCount, long partId, int sentences) {
        StudentTextbookChoseActivity books = Robolectric.buildActivity(StudentTextbookChoseActivity.class).setup().get();
        Screens.until(() -> Screens.texts(books).toString().contains("七年级英语上册"));
        Screens.print(books);
        shadowOf((ListView) books.findViewById(R.id.lv_books)).performItemClick(book);
        StudentExerciseDownloadActivity units = Screens.next(books, StudentExerciseDownloadActivity.class);
        ListView list = (ListView) units.findViewById(R.id.lv_units);
        Practice.until(() -> list.getAdapter().getCount() == unitCount);
        shadowOf(list).performItemClick(0);
        // The redrawn row starts the download; the manager screen follows.
        list.getAdapter().getView(0, null, list);
        DownloadManagerActivity1 manager = Screens.next(units, DownloadManagerActivity1.class);
        Practice.until(() -> new MCentenceDao(units).getCentencesByPartId(partId).size() == sentences);
        Screens.print(manager);
        return manager;
    }

    @Test
    public void downloadAUnitThenPractiseItFromTheExerciseTab() throws Exception {
        DownloadManagerActivity1 units = downloadFirstUnit();
        assertEquals(9001L, (long) new MUnitDao(units).getAllData().get(0).getUnit_id());
        java.util.List<CentenceBean> sentences = new MCentenceDao(units).getCentencesByPartId(9201);
        assertEquals(2, sentences.size());
        for (CentenceBean c : sentences) assertTrue(c.getUrl_exemple(), new File(c.getUrl_exemple()).isFile());
        assertEquals(1, backend.state.getAsJsonArray("practice_download_record").size());

        // Practise it from the exercise tab (the greenDAO session lives for the JVM, so the unit stays downloaded here).
        ExamCatalogActivity catalog = Screens.next(Practice.exerciseTab(0), ExamCatalogActivity.class);
        // No submission yet: the catalogue comes from the unit tables.
        Practice.until(() -> Screens.texts(catalog).toString().contains("朗读句子"));
        Screens.print(catalog);

        Practice.microphone(true, 2000);
        Screens.tap(catalog.findViewById(R.id.tv_start_answer));
        DoExamActivity exam = Screens.next(catalog, DoExamActivity.class);
        HomeworkTest.read(exam, 0);
        HomeworkTest.read(exam, 1);
        Practice.menu(exam, R.id.tv_save);
        Practice.until(() -> backend.lastRequest("/v3_9_1/exercise/submit") != null && exam.isFinishing());
        java.util.Map<String, String> sent = backend.lastRequest("/v3_9_1/exercise/submit");
        assertEquals("9001", sent.get("exercise_id"));
        assertTrue(sent.get("sentences"), sent.get("sentences").contains("9302"));

        // The unit's history (as the mock exam screens open it) lists the submission with its score.
        Intent history = new Intent(catalog, MockHistoryActivity.class);
        history.putExtra("practice_id", "9001");
        MockHistoryActivity list = Robolectric.buildActivity(MockHistoryActivity.class, history).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_mock_history);
        Practice.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        String row = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(row, row.contains(sent.get("score")));

    }

    /** The texts of a drawn list row. */
    static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
