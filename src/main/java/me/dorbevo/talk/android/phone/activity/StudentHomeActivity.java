package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.fragment.factory.HomeFragmentFactory;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

/**
 * The student's home: five bottom tabs (exercise, homework, BD doctor, live, my) and the fragment
 * of the chosen tab above them. The "flag" extra picks the tab to show: "1" the my tab (back from
 * bought courses / orders), "4" and "6" the BD doctor tab (back from the micro classes / contest
 * sign-up). A user whose area or school is missing ("请补充") completes it first.
 */
public class StudentHomeActivity extends BaseAppCompatActivity {

    RelativeLayout title_rl;
    TextView title_middle;
    RelativeLayout title_left_rl;
    ImageView title_left_iv;
    TextView title_left_tv;
    ImageView rightImg;
    TextView redTv;
    TextView redTvB;

    RelativeLayout rlStudentExercise;
    RelativeLayout rlStudentWork;
    RelativeLayout rlBDDoctor;
    RelativeLayout myInfoRl;
    TextView tvStudentExercise;
    TextView tvStudentWork;
    TextView tvBDDoctor;
    TextView tvStudentLive;
    TextView tvMyInfo;
    ImageView ivStudentExercise;
    ImageView ivStudentWork;
    ImageView ivBDDoctor;
    ImageView ivStudentLive;
    ImageView ivMyInfo;

    FrameLayout fl_home_content;

    /** The tab shown, or -1 before the first. */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_home;
    }

    @Override
    protected void toStart() {
        fl_home_content = (FrameLayout) findViewById(R.id.fl_home_content);
        // Fragments kept by an earlier home screen belong to its fragment manager.
        HomeFragmentFactory.cleanFragment();
        tvStudentExercise.setText("练习");
        tvStudentWork.setText("作业");
        tvBDDoctor.setText("BD博士");
        tvStudentLive.setText("直播");
        tvMyInfo.setText("我的");
        redTv.setVisibility(View.GONE);
        redTvB.setVisibility(View.GONE);
        initTabs();
        showTab(tabOf(getIntent().getStringExtra("flag")));
        if (PreferencesUtils.getAreaCode().equals("请补充") || PreferencesUtils.isSchool().equals("请补充")) {
            startActivity(new Intent(this, RegisterSecondActivity.class).putExtra("type", "home"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(tabOf(intent.getStringExtra("flag")));
    }

    /** The tabs this home offers (the teacher's home hides the student's). */
    protected void initTabs() {
    }

    /** The tab a caller's flag asks for; without a flag the first tab. */
    protected int tabOf(String flag) {
        if ("1".equals(flag)) {
            return HomeFragmentFactory.TAB_MY;
        } else if ("4".equals(flag) || "6".equals(flag)) {
            return HomeFragmentFactory.TAB_DOCTOR;
        }
        return HomeFragmentFactory.TAB_EXERCISE;
    }

    /** The bottom tabs' clicks: shows the tab of the clicked view. */
    public void checkBottom(View view) {
        switch (view.getId()) {
            case R.id.rlStudentExercise:
                showTab(HomeFragmentFactory.TAB_EXERCISE);
                break;
            case R.id.rlStudentWork:
                showTab(HomeFragmentFactory.TAB_WORK);
                break;
            case R.id.rlBDDoctor:
                showTab(HomeFragmentFactory.TAB_DOCTOR);
                break;
            case R.id.rlStudentLive:
                showTab(HomeFragmentFactory.TAB_LIVE);
                break;
            case R.id.rlMyInfo:
                showTab(HomeFragmentFactory.TAB_MY);
                break;
        }
    }

    protected void showTab(int tab) {
        if (tab == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != -1) {
            Fragment old = HomeFragmentFactory.createFragment(current);
            if (old != null && old.isAdded()) {
                transaction.hide(old);
            }
        }
        Fragment fragment = HomeFragmentFactory.createFragment(tab);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(fl_home_content.getId(), fragment);
        }
        transaction.commitAllowingStateLoss();
        current = tab;
        String[] titles = {"练习", "作业", "BD博士", "直播", "我的"};
        title_middle.setText(titles[tab]);
        tvStudentExercise.setSelected(tab == HomeFragmentFactory.TAB_EXERCISE);
        ivStudentExercise.setSelected(tab == HomeFragmentFactory.TAB_EXERCISE);
        tvStudentWork.setSelected(tab == HomeFragmentFactory.TAB_WORK);
        ivStudentWork.setSelected(tab == HomeFragmentFactory.TAB_WORK);
        tvBDDoctor.setSelected(tab == HomeFragmentFactory.TAB_DOCTOR);
        ivBDDoctor.setSelected(tab == HomeFragmentFactory.TAB_DOCTOR);
        tvStudentLive.setSelected(tab == HomeFragmentFactory.TAB_LIVE);
        ivStudentLive.setSelected(tab == HomeFragmentFactory.TAB_LIVE);
        tvMyInfo.setSelected(tab == HomeFragmentFactory.TAB_MY);
        ivMyInfo.setSelected(tab == HomeFragmentFactory.TAB_MY);
    }
}
