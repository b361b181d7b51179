package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import me.dorbevo.talk.android.phone.fragment.factory.HomeFragmentFactory;

/**
 * The teacher's home: the student home's shell with the tabs a teacher has, live courses and
 * the my tab. The "flag" extra "1" (back from bought courses / orders) shows the my tab.
 */
public class TeacherHomeActivity extends StudentHomeActivity {

    @Override
    protected void initTabs() {
        rlStudentExercise.setVisibility(View.GONE);
        rlStudentWork.setVisibility(View.GONE);
        rlBDDoctor.setVisibility(View.GONE);
    }

    @Override
    protected int tabOf(String flag) {
        if ("1".equals(flag)) {
            return HomeFragmentFactory.TAB_MY;
        }
        return HomeFragmentFactory.TAB_LIVE;
    }
}
