/*
 * Checks the home screen each seeded user reaches after logging in, and which fragment each home
 * tab shows. Each test starts the test backend, logs in through Login.as, taps tab views, and asks
 * shown for the single visible fragment in the home's content frame. For the teacher, it also
 * checks that the student-only tabs are gone and their labels are not shown.
 */
package me.dorbevo.talk.android.phone.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.activity.TeacherHomeActivity;
import me.dorbevo.talk.android.phone.fragment.DorbeVoDoctorFragment;
import me.dorbevo.talk.android.phone.fragment.LiveFragment;
import me.dorbevo.talk.android.phone.fragment.StudentExerciseFragment;
import me.dorbevo.talk.android.phone.fragment.StudentWorkFragment;
import me.dorbevo.talk.android.phone.fragment.TeacherInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

/** The homes a seeded user reaches by logging in, and the student home's five tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void setUp() {
        Screens.backend();
    }

    /** The one fragment shown in the home's content frame. */
    private static Class<?> shown(StudentHomeActivity home) {
        // Runs pending main-looper work so that a fragment switch posted by a tap has been applied
        // before the fragment list is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment visible = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only added, non-hidden fragments in the content frame count. A second match fails
            // the "one fragment shown" assertion, and none fails the assertNotNull below.
            if (f != null && f.isAdded() && !f.isHidden() && f.getId() == R.id.fl_home_content) {
                assertEquals("one fragment shown", null, visible);
                visible = f;
            }
        }
        assertNotNull("a fragment shown", visible);
        return visible.getClass();
    }

    @Test
    public void studentHomeShowsEachTabsFragment() {
        StudentHomeActivity home = Login.as(Login.STUDENT, "123456", StudentHomeActivity.class);
        Screens.print(home);
        assertEquals(StudentExerciseFragment.class, shown(home));
        // Tabs and fragments are paired by index. The last tap returns to the exercise tab the
        // home opened on.
        int[] tabs = {R.id.rlStudentWork, R.id.rlBDDoctor, R.id.rlStudentLive, R.id.rlMyInfo, R.id.rlStudentExercise};
        Class<?>[] fragments = {StudentWorkFragment.class, DorbeVoDoctorFragment.class, LiveFragment.class,
                TeacherInfoFragment.class, StudentExerciseFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Screens.tap(home.findViewById(tabs[i]));
            assertEquals(fragments[i], shown(home));
        }
    }

    /** The teacher lands on the live tab; the student's exercise, homework and BD doctor tabs are not offered. */
    @Test
    public void seededTeacherLandsOnTeacherHomeWithTeacherTabs() {
        TeacherHomeActivity home = Login.as(Login.TEACHER, "654321", TeacherHomeActivity.class);
        Screens.print(home);
        assertEquals(LiveFragment.class, shown(home));
        // The student-only tab views must be GONE, and their labels must be absent from the
        // screen's texts.
        for (int tab : new int[]{R.id.rlStudentExercise, R.id.rlStudentWork, R.id.rlBDDoctor}) {
            assertEquals(View.GONE, home.findViewById(tab).getVisibility());
        }
        List<String> shownTexts = Screens.texts(home);
        for (String label : new String[]{"练习", "作业", "BD博士"}) {
            assertFalse(label, shownTexts.contains(label));
        }
        Screens.tap(home.findViewById(R.id.rlMyInfo));
        // The teacher's my-info tab shows the same fragment class as the student's.
        assertEquals(TeacherInfoFragment.class, shown(home));
    }
}
