/*
 * Robolectric tests run homework from both sides against the stub backend: a teacher assigns a
 * quiz through a chain of picker screens and reads the results, and students apply to a class by
 * code or record answers by voice and submit. Each child screen is started from the Intent its
 * caller produced. Its result reaches the caller only through answer or receiveResult, innermost
 * screen first. Static flags in GlobalParams and AppState are reset before each test, and the
 * speech WAV property is cleared afterwards, so no test inherits another's values.
 */
package com.dorbevo.activity;

import static com.dorbevo.LegacyScreens.TEACHER;
import static com.dorbevo.LegacyScreens.click;
import static com.dorbevo.LegacyScreens.next;
import static com.dorbevo.LegacyScreens.start;
import static com.dorbevo.LegacyScreens.toast;
import static com.dorbevo.LegacyScreens.type;
import static com.dorbevo.LegacyScreens.until;
import static com.dorbevo.activity.ClassJobsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.dorbevo.GlobalParams;
import com.dorbevo.LegacyScreens;
import com.dorbevo.myenum.ShowWorkType;
import com.dorbevo.util.AppState;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import me.dorbevo.talk.android.phone.R;
import stubs.speech.SpeechStandIn;
import stubserver.Backend;
import testsupport.Screens;

/** Homework: the teacher assigns it and checks the results; the student joins a class, does it by voice and submits. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    /**
     * The login name of the student who does the homework by voice.
     */
    private static final String STUDENT2 = "13900000002";
    private Backend backend;

    @Before
    public void setUp() {
        backend = LegacyScreens.backend();
        // These are static fields, so a value left by an earlier test would otherwise still be set
        // here.
        GlobalParams.showWorkType = ShowWorkType.ASSIGN;
        AppState.needRefresh = false;
        AppState.classesChanged = false;
    }

    @After
    public void tearDown() {
        // Without clearing it, a later test's speech input would read this test's temporary WAV.
        System.clearProperty(SpeechStandIn.PROP_WAV);
    }

    /**
     * Job 0 is the backend's existing homework; a newly published one is appended after it.
     */
    private JsonObject job(int index) {
        return backend.state.getAsJsonObject("legacy").getAsJsonArray("jobs").get(index).getAsJsonObject();
    }

    /** The child screen's result handed back to the screen that asked for it. */
    private static void answer(Activity caller, Intent request, Activity child) {
        // The child must already have finished with its result set. receiveResult delivers the
        // request Intent, result code and data to the caller's result handler, and the idle lets
        // that handler's posted work run.
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks a book, unit and quiz, tunes the quiz, picks one student and publishes, then checks
     * the stored job and the check page.
     */
    @Test
    public void assignHomeworkTextbookUnitQuizStudents() {
        LegacyScreens.login(TEACHER);
        TeacherHomeActivity_ home = ClassJobsTest.home().get();

        click(home, R.id.select_book_layout);
        Intent toBooks = next(home);
        // The home passes the class's grade, 8, for 初二3班.
        assertEquals("8", toBooks.getStringExtra("grade"));
        SelectTextbookActivity_ books = start(SelectTextbookActivity_.class, toBooks);
        final GridView grid = (GridView) books.findViewById(R.id.gvBookVersion);
        until(() -> grid.getChildCount() == 1);
        // Another grade (7: two books), then the class's grade again (8: one book).
        for (int[] grade : new int[][] {{6, 2}, {7, 1}}) {
            click(books, R.id.all_tv);
            Intent toChange = next(books);
            ChangeGradeActivity_ change = start(ChangeGradeActivity_.class, toChange);
            pick((ListView) change.findViewById(R.id.lvDistrictList), grade[0]);
            // The grade screen's result is delivered by hand with RESULT_OK, without checking that
            // the screen finished.
            shadowOf(books).receiveResult(toChange, Activity.RESULT_OK, shadowOf(change).getResultIntent());
            until(() -> grid.getChildCount() == grade[1]);
        }
        pick(grid, 0);
        click(books, R.id.btnSubmit);
        answer(home, toBooks, books);
        assertTrue(Screens.texts(home).contains("人教版八年级上册"));

        click(home, R.id.select_content_layout);
        Intent toUnits = next(home);
        assertEquals("b8pep", toUnits.getStringExtra("bookId"));
        SelectContentActivity_ units = start(SelectContentActivity_.class, toUnits);
        final ListView unitList = (ListView) units.findViewById(R.id.select_content_list);
        until(() -> unitList.getChildCount() == 1);
        pick(unitList, 0);
        click(units, R.id.select_content_confirm_btn);
        Intent toQuizzes = next(units);
        SelectorChapterActivity_ quizzes = start(SelectorChapterActivity_.class, toQuizzes);
        ListView quizList = (ListView) quizzes.findViewById(R.id.selector_chapter_lv);
        assertTrue(Screens.texts(quizzes).contains("1a Listen and read"));
        click(quizzes, R.id.select_chapter_confirm_btn);
        assertEquals("请选择题目", toast());
        // The confirm button refuses until a quiz row has been clicked.
        quizList.getChildAt(0).performClick();
        click(quizzes, R.id.select_chapter_confirm_btn);
        Intent toWork = next(quizzes);
        CreateWorkActivity_ work = start(CreateWorkActivity_.class, toWork);
        assertTrue(Screens.texts(work).containsAll(Arrays.asList("1a Listen and read", "初二3班全员", "人教版八年级上册")));
        // 单句跟读 -> 全文朗读, one pass; the level 及格.
        ListView rows = (ListView) work.findViewById(R.id.creat_work_list_lv);
        Screens.tap(rows.getChildAt(0).findViewById(R.id.tvType));
        shadowOf(Looper.getMainLooper()).idle();
        click(work, R.id.creat_work_scorelevel_tv);
        assertTrue(Screens.texts(work).containsAll(Arrays.asList("全文朗读", "1遍", "及格")));
        type(work, R.id.creat_work_escription_edt, "朗读一遍");
        click(work, R.id.creat_work_confirm_btn);
        // Results travel back from the innermost screen: the work settings to the quiz list, the
        // quiz list to the units, and the units to the home.
        answer(quizzes, toWork, work);
        answer(units, toQuizzes, quizzes);
        answer(home, toUnits, units);
        assertTrue(Screens.texts(home).contains("已选择"));

        // Only 李明 of the class.
        click(home, R.id.select_student_layout);
        Intent toStudents = next(home);
        StudentListActivity_ students = start(StudentListActivity_.class, toStudents);
        final ListView studentList = (ListView) students.findViewById(R.id.student_lv);
        // Class 1001 has two students here, so picking row 0 (李明) shows 已选1/2.
        until(() -> studentList.getAdapter().getCount() == 2);
        studentList.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        click(students, R.id.ok_btn);
        answer(home, toStudents, students);
        until(() -> Screens.texts(home).contains("已选1/2"));

        click(home, R.id.confirm);
        assertEquals("作业发布成功", toast());
        // The new job is index 1, after the existing job 0.
        JsonObject published = job(1);
        assertEquals("1001", published.get("cid").getAsString());
        // scorelevel 1 is what the 及格 level was sent as; type 2 and times 1 are what 全文朗读 once was
        // sent as.
        assertEquals("1", published.get("scorelevel").getAsString());
        assertEquals("朗读一遍", published.get("description").getAsString());
        JsonObject quiz = published.getAsJsonArray("quizzes").get(0).getAsJsonObject();
        assertEquals("q80111", quiz.get("quizid").getAsString());
        assertEquals("2", quiz.get("type").getAsString());
        assertEquals("1", quiz.get("times").getAsString());
        assertEquals(1, published.getAsJsonArray("students").size());
        assertEquals("201", published.getAsJsonArray("students").get(0).getAsJsonObject().get("uid").getAsString());
        // A plain string comparison works here because the zero-padded yyyy-MM-dd HH:mm:ss format
        // sorts in time order. The deadline must be later than now.
        assertTrue(published.get("timeline").getAsString().compareTo(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())) > 0);

        // The check page lists the month's works (the newest month open).
        final String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        until(() -> Screens.texts(home).containsAll(Arrays.asList("检查作业", month, "2016-09")));
        ExpandableListView works = (ExpandableListView) home.findViewById(R.id.expand_tv);
        assertEquals(2, works.getExpandableListAdapter().getGroupCount());
        assertEquals("0/1", ((android.widget.TextView) works.getExpandableListAdapter()
                .getChildView(0, 0, false, null, works).findViewById(R.id.tvProgress)).getText().toString());
    }

    /**
     * Opens the existing job from the check page, checks progress and the finished grid, and opens
     * a result, which the backend must record as read.
     */
    @Test
    public void checkResultsOfAHomework() {
        LegacyScreens.login(TEACHER);
        TeacherHomeActivity_ home = ClassJobsTest.home().get();
        click(home, R.id.teacher_home_but_inspection_operation);
        final ExpandableListView works = (ExpandableListView) home.findViewById(R.id.expand_tv);
        until(() -> works.getExpandableListAdapter().getGroupCount() == 1);
        works.expandGroup(0);
        // A child row's position among the list's flat rows includes its group header. Subtracting
        // the first visible position turns it into a getChildAt index.
        int row = works.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        until(() -> works.getChildAt(row - works.getFirstVisiblePosition()) != null);
        Screens.tap(works.getChildAt(row - works.getFirstVisiblePosition()));
        Intent toJob = next(home);
        assertEquals("1", toJob.getStringExtra("jobid"));

        CheckWorkActivity_ check = start(CheckWorkActivity_.class, toJob);
        until(() -> Screens.texts(check).contains("张华"));
        Screens.print(check);
        // Done 1 of 2, 张华 still at work; the finished (李明, 85) in the grid, read from its adapter (the
        // generated layout gives the grid no height).
        assertTrue(Screens.texts(check).containsAll(Arrays.asList("1", "2", "1人")));
        GridView done = (GridView) check.findViewById(R.id.gvDonesList);
        View cell = done.getAdapter().getView(0, null, done);
        assertEquals("李明", ((android.widget.TextView) cell.findViewById(R.id.tvName)).getText().toString());
        assertEquals("85", ((android.widget.TextView) cell.findViewById(R.id.tvScore)).getText().toString());
        done.performItemClick(cell, 0, 0);
        Intent toResult = next(check);
        assertEquals(WorkInfoActivity_.class.getName(), toResult.getComponent().getClassName());
        // The result screen gets a job id and student uid pair, here job 1 and uid 201.
        assertEquals("1-201", toResult.getStringExtra("skid"));
        // The teacher's result screen marks it read (NewApp/ReadStudentJob, over https).
        assertNull(job(0).getAsJsonArray("students").get(0).getAsJsonObject().get("read"));
        start(WorkInfoActivity_.class, toResult);
        until(() -> job(0).getAsJsonArray("students").get(0).getAsJsonObject().get("read") != null);
    }

    /**
     * Applies to a class by its code, then checks the waiting state and the parent-binding code
     * after logging in again.
     */
    @Test
    public void joinClassByCodeAndBindParents() {
        LegacyScreens.login("13900000006");
        Intent fromHome = new Intent().putExtra("noclasses", true);
        fromHome.setClassName("me.dorbevo.talk.android.phone", AddClassActivity_.class.getName());
        AddClassActivity_ add = start(AddClassActivity_.class, fromHome);
        assertTrue(Screens.texts(add).contains("添加班级"));

        // A code with no class behind it only shows a toast.
        type(add, R.id.school_edit, "9999");
        click(add, R.id.ok_btn);
        assertEquals("查询不到", toast());

        type(add, R.id.school_edit, "1001");
        click(add, R.id.ok_btn);
        // The first valid submit only looks the class up and shows it, relabelling the button to
        // confirm. The second submit sends the application.
        until(() -> Screens.texts(add).contains("海淀区实验中学"));
        assertTrue(Screens.texts(add).contains(add.getString(R.string.confirm)));
        click(add, R.id.ok_btn);
        assertEquals("您的申请已提交，待老师批准后才能加入班级", toast());
        until(add::isFinishing);
        assertTrue(ClassJobsTest.strings(ClassJobsTest.classOf(backend, "1001").getAsJsonArray("applicants")).contains("206"));

        // Logged in again, the application is waiting; the bind code is shown.
        LegacyScreens.login("13900000006");
        assertEquals("1001", GlobalParams.loginInfo.getData().getWatting().getCid());
        Intent home = new Intent().putExtra("bun", new Bundle());
        home.setClassName("me.dorbevo.talk.android.phone", StudentWorkActivity_.class.getName());
        start(StudentWorkActivity_.class, home);
        assertEquals("您发出的申请加入：海淀区实验中学初二3班 正在审核中...", toast());
        // The bind screen shows the code B206 for this student.
        BindParents_ bind = start(BindParents_.class);
        assertTrue(Screens.texts(bind).contains("B206"));
    }

    /** A WAV of a 440 Hz tone (voiced) for the first part of its length, silence after. */
    private static File wav(float voicedShare) throws Exception {
        // Three seconds of 16-bit mono at 16000 Hz gives 48000 samples in 96000 bytes. The first
        // samples × voicedShare are a 440 Hz sine with amplitude 8000, stored little-endian, low
        // byte first. The rest stay zero, so 0.5f voices 24000 samples and leaves the second half
        // silent.
        int rate = 16000;
        int samples = rate * 3;
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples * voicedShare; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        File f = File.createTempFile("speech", ".wav");
        // Temporary files are removed when the JVM exits.
        f.deleteOnExit();
        SpeechStandIn.writeWav(new SpeechStandIn.Audio(pcm, rate), f.getPath());
        return f;
    }

    private static void press(View v, int action) {
        Screens.shown(v);
        long t = SystemClock.uptimeMillis();
        // A single touch event at (1, 1) with the given action. The idle lets the mic handler's
        // posted work run before assertions.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The student does the job by voice and submits, sees the score in the finished list and the
     * result, and the teacher then sees it too.
     */
    @Test
    public void doHomeworkByVoiceAndTeacherSeesTheScore() throws Exception {
        LegacyScreens.login(STUDENT2);
        Bundle bun = new Bundle();
        bun.putString("name", STUDENT2);
        Intent fromLogin = new Intent().putExtra("bun", bun);
        fromLogin.setClassName("me.dorbevo.talk.android.phone", StudentWorkActivity_.class.getName());
        StudentWorkActivity_ works = start(StudentWorkActivity_.class, fromLogin);
        final ExpandableListView doing = (ExpandableListView) works.findViewById(R.id.list1);
        until(() -> doing.getExpandableListAdapter() != null && doing.getExpandableListAdapter().getGroupCount() == 1);
        doing.expandGroup(0);
        // Same flat-position arithmetic as in the teacher's check page.
        int passRow = doing.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        until(() -> doing.getChildAt(passRow - doing.getFirstVisiblePosition()) != null);
        View pass = doing.getChildAt(passRow - doing.getFirstVisiblePosition());
        assertEquals("第1遍/共1遍", ((android.widget.TextView) pass.findViewById(R.id.tvTodoTimes)).getText().toString());
        Screens.tap(pass);
        Intent toTodo = next(works);
        // The student's copy is job 1 for uid 202.
        assertEquals("1-202", toTodo.getStringExtra("skid"));

        StudentWorksList todo = start(StudentWorksList.class, toTodo);
        assertTrue(Screens.texts(todo).containsAll(Arrays.asList("做作业", "1a Listen and read")));
        click(todo, R.id.student_work_question_view_start);
        DoWorkActivity_ doWork = start(DoWorkActivity_.class, next(todo));
        final ListView sentences = (ListView) doWork.findViewById(R.id.lv);
        until(() -> sentences.getAdapter() != null && sentences.getAdapter().getCount() == 2);
        assertTrue(Screens.texts(doWork).containsAll(Arrays.asList("朗读作业:", "第1遍/共1遍", "完成")));
        // 朗读: the first sentence is picked after a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        click(doWork, R.id.all_tv);
        // Submitting before any recording is refused.
        assertEquals("作业尚未完成", toast());
        View mic = doWork.findViewById(R.id.layout2);
        // SpeechStandIn reads the WAV named by this property. A fully voiced take scores 100 and a
        // half-silent one 60, one per sentence.
        System.setProperty(SpeechStandIn.PROP_WAV, wav(1f).getPath());
        press(mic, MotionEvent.ACTION_DOWN);
        press(mic, MotionEvent.ACTION_UP);
        System.setProperty(SpeechStandIn.PROP_WAV, wav(0.5f).getPath());
        press(mic, MotionEvent.ACTION_DOWN);
        press(mic, MotionEvent.ACTION_UP);
        until(() -> Screens.texts(doWork).containsAll(Arrays.asList("100分", "60分")));
        // A hold the system cancels ends the recording like a release: the recording overlay goes away.
        View overlay = doWork.findViewById(R.id.rl_dowork_recordbg);
        press(mic, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        press(mic, MotionEvent.ACTION_CANCEL);
        assertEquals(View.GONE, overlay.getVisibility());

        // Submitting opens LoadingActivity and then finishes the work screen once the upload is
        // done.
        click(doWork, R.id.all_tv);
        Intent loading = next(doWork);
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("作业已经完成", toast());
        until(doWork::isFinishing);
        // This student's copy is entry 1 of job 0. Its score of 80 matches the mean of the
        // sentence scores 100 and 60.
        JsonObject copy = job(0).getAsJsonArray("students").get(1).getAsJsonObject();
        assertEquals("80", copy.get("score").getAsString());
        JsonObject submitted = copy.getAsJsonArray("passes").get(0).getAsJsonObject();
        assertEquals("60", submitted.getAsJsonArray("records").get(1).getAsJsonObject().get("score").getAsString());

        // Finished: in the student's finished list, and its result.
        final ExpandableListView finished = (ExpandableListView) works.findViewById(R.id.list2);
        // btn_done switches to the finished list, and tv_refresh reloads it from the backend.
        click(works, R.id.btn_done);
        click(works, R.id.tv_refresh);
        until(() -> finished.getExpandableListAdapter() != null && finished.getExpandableListAdapter().getGroupCount() == 1);
        View row = finished.getExpandableListAdapter().getChildView(0, 0, true, null, finished);
        assertEquals("80", ((android.widget.TextView) row.findViewById(R.id.tvScore)).getText().toString());
        int flat = finished.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        // The click needs the flat position, with the group header counted, not the child index.
        finished.performItemClick(row, flat, 0);
        Intent toResult = next(works);
        // mode 1 opens the result screen for the student.
        assertEquals(1, toResult.getIntExtra("mode", 0));
        WorkInfoActivity_ result = start(WorkInfoActivity_.class, toResult);
        until(() -> Screens.texts(result).contains("我的得分：80分"));
        assertTrue(Screens.texts(result).contains("张华"));
        ExpandableListView records = (ExpandableListView) result.findViewById(R.id.workinfo_list_lv);
        // Child 1 of the first pass is the second sentence, the one scored 60.
        View record = records.getExpandableListAdapter().getChildView(0, 1, true, null, records);
        assertEquals("I went to the mountains.", ((android.widget.TextView) record.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("60", ((android.widget.TextView) record.findViewById(R.id.tvScore)).getText().toString());

        // The teacher's result list has the score.
        LegacyScreens.login(TEACHER);
        Intent toJob = new Intent().putExtra("jobid", "1");
        toJob.setClassName("me.dorbevo.talk.android.phone", CheckWorkActivity_.class.getName());
        CheckWorkActivity_ check = start(CheckWorkActivity_.class, toJob);
        until(() -> Screens.texts(check).contains("0人"));
        Screens.print(check);
        GridView done = (GridView) check.findViewById(R.id.gvDonesList);
        assertEquals(2, done.getAdapter().getCount());
        View cell = done.getAdapter().getView(1, null, done);
        assertEquals("张华", ((android.widget.TextView) cell.findViewById(R.id.tvName)).getText().toString());
        assertEquals("80", ((android.widget.TextView) cell.findViewById(R.id.tvScore)).getText().toString());
    }
}
