/*
 * Robolectric tests drive the teacher's class screens against a stub backend and then read its
 * JSON state under "legacy" to check what each screen sent. Each test logs in first, because
 * home() and withClass() read GlobalParams.loginInfo. It builds each screen's Intent as the
 * calling screen would and moves forward with click, next and start. Asynchronous work is awaited
 * with until or by idling the main looper. HomeworkJobsTest reuses pick, classOf, home and
 * strings.
 */
package com.dorbevo.activity;

import static com.dorbevo.LegacyScreens.TEACHER;
import static com.dorbevo.LegacyScreens.click;
import static com.dorbevo.LegacyScreens.next;
import static com.dorbevo.LegacyScreens.start;
import static com.dorbevo.LegacyScreens.toast;
import static com.dorbevo.LegacyScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dorbevo.GlobalParams;
import com.dorbevo.LegacyScreens;
import com.dorbevo.bean.Classes;
import com.dorbevo.bean.Student;
import com.dorbevo.engine.PasswordChanger;
import com.dorbevo.sortlistview.SideBar;
import com.dorbevo.util.AppState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import stubserver.Backend;
import testsupport.Screens;

/** Teacher: home and menu, create a class, approve join requests, roster, close a class, class settings. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {

    /**
     * Set before each test; the tests inspect its state object after screens have called it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = LegacyScreens.backend();
    }

    /**
     * getChildAt counts only the children on screen, so the adapter position is shifted by the
     * first visible one: with rows 2–6 visible, position 4 is child 2. The row must be laid out
     * for the click to reach a real view. Idling afterwards runs the handlers the click posted
     * before the caller asserts.
     */
    static void pick(AbsListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans legacy.classes in order and returns the first entry whose "cid" matches, or null when
     * none does; closeClass relies on that null. cid must not be null, since equals is called on
     * it.
     */
    static JsonObject classOf(Backend b, String cid) {
        for (JsonElement e : b.state.getAsJsonObject("legacy").getAsJsonArray("classes")) {
            if (cid.equals(e.getAsJsonObject().get("cid").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The teacher home as the login screen opens it (bundle "bun", the class list under "class"). */
    static ActivityController<TeacherHomeActivity_> home() {
        // The cast requires the login's class list to be Serializable at run time; a
        // non-serializable list would fail here.
        Bundle bun = new Bundle();
        bun.putSerializable("class", (Serializable) GlobalParams.loginInfo.getData().getClasses());
        Intent intent = new Intent().putExtra("bun", bun);
        intent.setClassName("me.dorbevo.talk.android.phone", TeacherHomeActivity_.class.getName());
        // setup() drives create, start and resume. The idle then lets work posted during those
        // callbacks finish before the test looks at the screen.
        ActivityController<TeacherHomeActivity_> c = Robolectric.buildActivity(TeacherHomeActivity_.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * Needs a logged-in teacher with at least one class; an empty list throws
     * IndexOutOfBoundsException.
     */
    static Classes firstClass() {
        return GlobalParams.loginInfo.getData().getClasses().get(0);
    }

    /** The grade list of a new class: its first grade, then that grade's first class (1班), up to the confirmation. */
    private static CreateSchoolListActivity_ firstGradesFirstClass(Intent toGrades, int gradeCount) {
        // The same ListView first shows grades and is then refilled with that grade's classes. So
        // the second pick at position 0 picks a class, and the wait for "1班" keeps it from landing
        // on a grade row. It returns with the confirmation dialog still open, and the caller
        // presses its positive button.
        CreateSchoolListActivity_ grades = start(CreateSchoolListActivity_.class, toGrades);
        final ListView list = (ListView) grades.findViewById(R.id.lvDistrictList);
        until(() -> list.getChildCount() == gradeCount);
        pick(list, 0);
        until(() -> Screens.texts(grades).contains("1班"));
        pick(list, 0);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return grades;
    }

    /**
     * Carries the first class under "class", as the screens opened from the menu expect.
     */
    private static Intent withClass(Class<?> screen) {
        Intent intent = new Intent().putExtra("class", firstClass());
        intent.setClassName("me.dorbevo.talk.android.phone", screen.getName());
        return intent;
    }

    /**
     * Checks that the home shows the class tab, that the menu Intent carries the class, and where
     * each menu item leads.
     */
    @Test
    public void teacherHomeTabsAndMenu() {
        LegacyScreens.login(TEACHER);
        TeacherHomeActivity_ home = home().get();
        Screens.print(home);
        assertTrue(Screens.texts(home).containsAll(Arrays.asList("布置作业", "3班")));

        click(home, R.id.menu_img);
        Intent toMenu = next(home);
        assertEquals(TeacherMenuActivity_.class.getName(), toMenu.getComponent().getClassName());
        // Here the teacher has a class and the flag is 1; the refusal case below sends 0.
        assertEquals(1, toMenu.getIntExtra("mClassListIsNull", 0));
        assertEquals("1001", ((Classes) toMenu.getSerializableExtra("class")).getCid());

        TeacherMenuActivity_ menu = start(TeacherMenuActivity_.class, toMenu);
        click(menu, R.id.check_tv);
        Intent toCheck = next(menu);
        assertEquals(CheckStudentListActivity_.class.getName(), toCheck.getComponent().getClassName());
        // The menu finishes itself after opening the check screen, so each item below is tried on
        // a freshly started menu.
        assertTrue(menu.isFinishing());

        String[][] items = {{"class__member_tv", StudentListActivity_.class.getName()},
                {"exist_class_tv", ExistClassActivity_.class.getName()},
                {"add_class_tv", CreateClassActivity_.class.getName()},
                {"personal_center_tv", PersonalCenterActivity_.class.getName()}};
        int[] ids = {R.id.class__member_tv, R.id.exist_class_tv, R.id.add_class_tv, R.id.personal_center_tv};
        for (int i = 0; i < ids.length; i++) {
            TeacherMenuActivity_ m = start(TeacherMenuActivity_.class, toMenu);
            click(m, ids[i]);
            Intent opened = next(m);
            // The id name is the assertion message, so a failure names the item that went to the
            // wrong screen.
            assertEquals(items[i][0], items[i][1], opened.getComponent().getClassName());
            if (i == 0) {
                // The roster opens read-only from the menu.
                StudentListActivity_ roster = start(StudentListActivity_.class, opened);
                assertEquals(View.GONE, roster.findViewById(R.id.ok_btn).getVisibility());
            }
        }

        // Without a class, the class items are refused.
        Intent noClass = new Intent().putExtra("mClassListIsNull", 0);
        noClass.setClassName("me.dorbevo.talk.android.phone", TeacherMenuActivity_.class.getName());
        TeacherMenuActivity_ empty = start(TeacherMenuActivity_.class, noClass);
        click(empty, R.id.check_tv);
        assertEquals(empty.getString(R.string.no_class), toast());
        // The refused item must start nothing at all, beyond showing the toast.
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    /**
     * Walks district, school, grade and class, then checks the stored class and the teacher home's
     * tabs after two creations.
     */
    @Test
    public void createClassDistrictSchoolGradeClass() {
        LegacyScreens.login(TEACHER);
        // The password changed first: logging in again after the creation sends the new one.
        new PasswordChanger().changePassword(LegacyScreens.PASSWORD, "abcdef", RuntimeEnvironment.getApplication());
        ActivityController<TeacherHomeActivity_> homeController = home();

        CreateClassActivity_ create = start(CreateClassActivity_.class);
        final ListView districts = (ListView) create.findViewById(R.id.lvDistrictList);
        // Only the two cities are listed at first.
        until(() -> districts.getChildCount() == 2);
        assertTrue(Screens.texts(create).containsAll(Arrays.asList("北京市", "上海市")));
        pick(districts, 0);
        until(() -> Screens.texts(create).contains("海淀区"));
        assertTrue(Screens.texts(create).containsAll(Arrays.asList("北京市", "朝阳区")));
        // After the first pick the list holds that city's districts, so position 0 is now a
        // district. Its code, 110108, goes to the school screen.
        pick(districts, 0);
        Intent toSchools = next(create);
        assertEquals("110108", toSchools.getStringExtra("district"));

        CreateClassViewPagerActivity_ schools = start(CreateClassViewPagerActivity_.class, toSchools);
        until(() -> Screens.texts(schools).contains("中关村第一小学"));
        // Switches to the middle-school tab. The second row (index 1) is the school whose id
        // travels on as "s3".
        click(schools, R.id.TvmiddleSchool);
        ListView middle = (ListView) schools.findViewById(R.id.lvMiddleSchool);
        until(() -> middle.getChildCount() == 2);
        middle.getChildAt(1).performClick();
        Intent toGrades = next(schools);
        assertEquals("middle", toGrades.getStringExtra("schoolType"));
        assertEquals("s3", toGrades.getStringExtra("schoolId"));

        CreateSchoolListActivity_ grades = start(CreateSchoolListActivity_.class, toGrades);
        final ListView list = (ListView) grades.findViewById(R.id.lvDistrictList);
        until(() -> list.getChildCount() == 3);
        assertTrue(Screens.texts(grades).containsAll(Arrays.asList("初中一年级", "初中三年级")));
        // Grade row 0, then class row 1 of that grade, which gives 2班.
        pick(list, 0);
        until(() -> Screens.texts(grades).contains("2班"));
        pick(list, 1);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The backend gives the new class the cid 1002. Its stored name, school, district and
        // teacher uid show what the screen sent.
        JsonObject created = classOf(backend, "1002");
        assertEquals("2班", created.get("name").getAsString());
        assertEquals("人大附中", created.get("school").getAsString());
        assertEquals("海淀区", created.get("district").getAsString());
        assertEquals("101", created.get("teacher").getAsString());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(grades::isFinishing);
        assertTrue(AppState.needRefresh); // the personal centre reloads too

        // Back on the teacher home, the new class has its tab.
        homeController.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.print(homeController.get());
        assertTrue(Screens.texts(homeController.get()).containsAll(Arrays.asList("3班", "2班")));

        // The pages load their works and turn to 检查作业; a second class, and back on the home its
        // page opens there with no works.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second class from the same grade list (three grades) gives 1班. After the home resumes,
        // its tab must open on 检查作业.
        CreateSchoolListActivity_ again = firstGradesFirstClass(toGrades, 3);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(again::isFinishing);
        homeController.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Screens.texts(homeController.get()).containsAll(Arrays.asList("3班", "2班", "1班", "检查作业")));
    }

    /**
     * Adds a school from the school screen and creates its first class, checking both records in
     * the backend.
     */
    @Test
    public void createSchoolThenItsClass() {
        LegacyScreens.login(TEACHER);
        // The district code arrives directly, as if the district list had passed it. The stored
        // class later shows its name, 朝阳区.
        Intent fromDistricts = new Intent().putExtra("district", "110105");
        fromDistricts.setClassName("me.dorbevo.talk.android.phone", CreateClassViewPagerActivity_.class.getName());
        CreateClassViewPagerActivity_ schools = start(CreateClassViewPagerActivity_.class, fromDistricts);
        until(() -> Screens.texts(schools).contains("八十中学"));
        // all_tv here opens the new-school form rather than selecting anything.
        click(schools, R.id.all_tv);
        Intent toForm = next(schools);
        assertEquals(CreateSchoolActivity_.class.getName(), toForm.getComponent().getClassName());
        CreateSchoolActivity_ form = start(CreateSchoolActivity_.class, toForm);
        LegacyScreens.type(form, R.id.school_edit, "朝阳实验小学");
        click(form, R.id.btnSubmit);
        // Submitting the form opens the grade list and finishes the form.
        Intent toGrades = next(form);
        assertTrue(form.isFinishing());

        // The new school offers six grades, where the middle school above offered three.
        firstGradesFirstClass(toGrades, 6);
        JsonObject created = classOf(backend, "1002");
        assertEquals("1", created.get("grade").getAsString());
        assertEquals("朝阳实验小学", created.get("school").getAsString());
        assertEquals("朝阳区", created.get("district").getAsString());
        // The new school is appended, so it is the last entry of legacy.schools.
        JsonArray all = backend.state.getAsJsonObject("legacy").getAsJsonArray("schools");
        JsonObject school = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("朝阳实验小学", school.get("name").getAsString());
        assertEquals("110105", school.get("district").getAsString());
    }

    /**
     * Approves only the selected applicant, then refuses the remaining one with select-all.
     */
    @Test
    public void approveOnlySelectedRefuseOthers() {
        LegacyScreens.login(TEACHER);
        CheckStudentListActivity_ check = start(CheckStudentListActivity_.class, withClass(CheckStudentListActivity_.class));
        final ListView list = (ListView) check.findViewById(R.id.check_student_lv);
        until(() -> list.getChildCount() == 2);
        assertTrue(Screens.texts(check).containsAll(Arrays.asList("审核学生", "陈刚", "刘洋")));

        // Approving with nothing selected only shows a toast.
        click(check, R.id.pass);
        assertEquals("请选择学生", toast());
        // Approving row 0 moves 204 after the existing students 201 and 202, and leaves 205 as the
        // only applicant.
        pick(list, 0);
        click(check, R.id.pass);
        assertEquals("审核通过", toast());
        until(check::isFinishing);
        JsonObject c = classOf(backend, "1001");
        assertEquals(Arrays.asList("201", "202", "204"), strings(c.getAsJsonArray("students")));
        assertEquals(Arrays.asList("205"), strings(c.getAsJsonArray("applicants")));

        // Reopened, only one applicant row remains. all_tv selects it, and refusing empties the
        // applicants without changing the three students.
        CheckStudentListActivity_ again = start(CheckStudentListActivity_.class, withClass(CheckStudentListActivity_.class));
        final ListView rest = (ListView) again.findViewById(R.id.check_student_lv);
        until(() -> rest.getChildCount() == 1);
        click(again, R.id.all_tv);
        click(again, R.id.refruse);
        assertEquals("已拒绝", toast());
        assertEquals(0, classOf(backend, "1001").getAsJsonArray("applicants").size());
        assertEquals(3, classOf(backend, "1001").getAsJsonArray("students").size());
    }

    /**
     * Each element must be a JSON primitive, because getAsString throws on an object or array.
     */
    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    /**
     * Checks pinyin ordering, the side-bar jump, and the selection handed back to the caller.
     */
    @Test
    public void rosterSortedWithSideBar() {
        // Changes the backend state before login so that class 1001 has three members on the
        // roster.
        JsonArray students = classOf(backend, "1001").getAsJsonArray("students");
        students.add("204");
        LegacyScreens.login(TEACHER);
        // As the assign-homework page opens it.
        Intent fromHome = withClass(StudentListActivity_.class).putExtra("studentlist", new ArrayList<Student>());
        StudentListActivity_ roster = start(StudentListActivity_.class, fromHome);
        final ListView list = (ListView) roster.findViewById(R.id.student_lv);
        // Counted from the adapter, because the list rows are not laid out.
        until(() -> list.getAdapter().getCount() == 3);
        Screens.print(roster);
        assertTrue(Screens.texts(roster).containsAll(Arrays.asList("班级成员", "初二3班", "全选")));
        // 陈刚 (C), 李明 (L), 张华 (Z): sorted by the letter of their names' pinyin. (The generated layout gives
        // the list no height beside the side bar, so the rows are read from the list's adapter.)
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Student s = (Student) list.getAdapter().getItem(i);
            rows.add(s.getSortLetters() + s.getName());
        }
        assertEquals(Arrays.asList("C陈刚", "L李明", "Z张华"), rows);

        // A touch on the side bar's "Z" scrolls to 张华.
        SideBar bar = (SideBar) roster.findViewById(R.id.sidrbar1);
        // Lays the bar out 20 px wide and 27 × 20 px tall so that each letter gets a 20 px band.
        // The y value aims at the middle of the "Z" band: letter index i gives (i + 0.5) × 20, so
        // index 3 gives 70.
        bar.layout(0, 0, 20, 27 * 20);
        long t = SystemClock.uptimeMillis();
        float y = (Arrays.asList(SideBar.letters).indexOf("Z") + 0.5f) * 20;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay text shows the touched letter, and the list selects row 2, which is 张华 in
        // the order above.
        assertEquals("Z", ((android.widget.TextView) roster.findViewById(R.id.dialog1)).getText().toString());
        assertEquals(2, list.getSelectedItemPosition());

        // Two picked: the whole list goes back with their marks.
        click(roster, R.id.ok_btn);
        assertEquals("请选择学生", toast());
        // A null view is enough for the item-click listener here. It toggles rows 0 and 2 and
        // leaves row 1 unpicked.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        click(roster, R.id.ok_btn);
        assertTrue(roster.isFinishing());
        @SuppressWarnings("unchecked")
        List<Student> back = (List<Student>) shadowOf(roster).getResultIntent().getSerializableExtra("selectList");
        assertEquals(3, back.size());
        assertTrue(back.get(0).isSelect() && !back.get(1).isSelect() && back.get(2).isSelect());
    }

    /**
     * Closing the class removes it from the backend, from the login data and from the jobs list.
     */
    @Test
    public void closeClass() {
        LegacyScreens.login(TEACHER);
        ExistClassActivity_ exist = start(ExistClassActivity_.class, withClass(ExistClassActivity_.class));
        assertTrue(Screens.texts(exist).containsAll(Arrays.asList("班级信息", "初二3班", "1001", "海淀区", "实验中学")));
        click(exist, R.id.delet_btn);
        until(exist::isFinishing);
        assertNull(classOf(backend, "1001"));
        assertTrue(GlobalParams.loginInfo.getData().getClasses().isEmpty());
        assertEquals(0, backend.state.getAsJsonObject("legacy").getAsJsonArray("jobs").size());

        // With no class left, the teacher home opens class creation.
        TeacherHomeActivity_ home = home().get();
        assertEquals(CreateClassActivity_.class.getName(), next(home).getComponent().getClassName());
    }

    /**
     * The settings screen shows the class fields, and save closes it.
     */
    @Test
    public void classSettingsShowsTheClass() {
        LegacyScreens.login(TEACHER);
        ClassSettingsActivity_ settings = start(ClassSettingsActivity_.class, withClass(ClassSettingsActivity_.class));
        assertTrue(Screens.texts(settings).containsAll(Arrays.asList("班级设置", "初二3班", "1001", "海淀区")));
        click(settings, R.id.save);
        assertTrue(settings.isFinishing());
    }
}
