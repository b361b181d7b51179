/*
 * Walks trial mode from the login screen without logging in. The path goes grade list, textbook
 * grid, unit list, quiz list, work list and then the quiz itself. Each screen is reached by
 * reading the intent its predecessor started and starting the next activity from it. Lists and
 * grids filled from the backend are polled until their children exist. The final check is that
 * finishing the trial quiz records no submit request.
 */
package com.dorbevo.activity;

import static com.dorbevo.LegacyScreens.click;
import static com.dorbevo.LegacyScreens.next;
import static com.dorbevo.LegacyScreens.start;
import static com.dorbevo.LegacyScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.dorbevo.LegacyScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import me.dorbevo.talk.android.phone.R;
import stubserver.Backend;
import testsupport.Screens;

/** Trial mode without an account: grade -> textbook (another grade on the way) -> contents -> a quiz tried. */
@RunWith(RobolectricTestRunner.class)
public class TrialModeTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = LegacyScreens.backend();
    }

    /**
     * performItemClick needs the on-screen child, so the adapter position is offset by the first
     * visible position (position 6 with row 2 first visible takes child 4); position is also
     * passed as the id. Idling lets the click's started activity be recorded.
     */
    private static void pick(AbsListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gradeTextbookContents() {
        LoginActivity_ login = start(LoginActivity_.class);
        click(login, R.id.login_but_trial);
        SelectGradeActivity_ grades = start(SelectGradeActivity_.class, next(login));
        assertTrue(Screens.texts(grades).contains("初中一年级"));
        // Picking row 6 sends grade "7", as asserted next.
        pick((ListView) grades.findViewById(R.id.lvDistrictList), 6);

        Intent toBooks = next(grades);
        assertEquals("7", toBooks.getStringExtra("grade"));
        SelectTextbookActivity_ books = start(SelectTextbookActivity_.class, toBooks);
        final GridView grid = (GridView) books.findViewById(R.id.gvBookVersion);
        // The grid fills after the book list arrives; the wait is for the adapter and for both
        // books' child views.
        until(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        Screens.print(books);
        assertTrue(Screens.texts(books).containsAll(Arrays.asList("人教版七年级上册", "外研版七年级上册")));

        // Another grade: trial mode offers no grade switcher here (a teacher's homework does), so back to the grades.
        assertFalse(books.findViewById(R.id.all_tv).isShown());
        // The grades screen is still alive, so picking row 7 on it starts a fresh textbook screen,
        // read through next(grades).
        pick((ListView) grades.findViewById(R.id.lvDistrictList), 7);
        books = start(SelectTextbookActivity_.class, next(grades));
        final GridView eighth = (GridView) books.findViewById(R.id.gvBookVersion);
        until(() -> eighth.getAdapter() != null && eighth.getChildCount() == 1);
        Screens.print(books);
        assertTrue(Screens.texts(books).contains("人教版八年级上册"));

        // Submitting with no version chosen is refused with a toast and starts nothing.
        click(books, R.id.btnSubmit);
        assertEquals("请选择一个版本", LegacyScreens.toast());
        pick(eighth, 0);
        click(books, R.id.btnSubmit);
        Intent toContents = next(books);
        assertEquals("b8pep", toContents.getStringExtra("bookId"));

        SelectContentActivity_ contents = start(SelectContentActivity_.class, toContents);
        final ListView units = (ListView) contents.findViewById(R.id.select_content_list);
        until(() -> units.getChildCount() == 1);
        Screens.print(contents);
        assertTrue(Screens.texts(contents).contains("Unit 1 Where did you go on vacation?"));
        pick(units, 0);
        Intent toChapters = next(contents);
        assertEquals(SelectorChapterActivity_.class.getName(), toChapters.getComponent().getClassName());
        // The chapters screen receives the chosen unit ids as a string list under "list".
        assertEquals(Arrays.asList("u801"), toChapters.getStringArrayListExtra("list"));

        // A quiz tried: 完成 ends the trial, nothing is submitted.
        SelectorChapterActivity_ quizzes = start(SelectorChapterActivity_.class, toChapters);
        // Tapping the first quiz row starts StudentWorksList.
        Screens.tap(((ListView) quizzes.findViewById(R.id.selector_chapter_lv)).getChildAt(0));
        StudentWorksList todo = start(StudentWorksList.class, next(quizzes));
        click(todo, R.id.student_work_question_view_start);
        DoWorkActivity_ doWork = start(DoWorkActivity_.class, next(todo));
        final ListView sentences = (ListView) doWork.findViewById(R.id.lv);
        // The sentence list's adapter signals that the quiz has loaded before all_tv ends the
        // trial.
        until(() -> sentences.getAdapter() != null);
        click(doWork, R.id.all_tv);
        assertEquals("试用完毕", LegacyScreens.toast());
        assertTrue(doWork.isFinishing());
        // No request to the submit path is recorded, so ending the trial sent nothing.
        assertNull(backend.lastRequest("/NewApp/SubmitJob"));
    }
}
