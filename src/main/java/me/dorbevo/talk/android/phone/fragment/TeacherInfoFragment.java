/*
 * Fills the personal page from locally stored login data and, for users whose role is 2, asks
 * VipMiddle for the oral contest data. onCreateView calls ButterKnife.bind on the inflated view
 * before initView and setData touch the view fields. When the contest reply has a sign-up section,
 * onSuccess copies its texts, grade names and ids into fields and shows the sign-up block. onClick
 * later hands those fields to EnrolPageActivity. onClick sends each entry's view id to its screen,
 * and ids it does not list do nothing.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.ButterKnife;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.ColloquialHistoryActivity;
import me.dorbevo.talk.android.phone.activity.DownloadManagerActivity1;
import me.dorbevo.talk.android.phone.activity.EnrolPageActivity;
import me.dorbevo.talk.android.phone.activity.GoldAwardActivity;
import me.dorbevo.talk.android.phone.activity.MyBuyCourseActivity;
import me.dorbevo.talk.android.phone.activity.MyLiveCurriculumActivity;
import me.dorbevo.talk.android.phone.activity.NewCourseActivity;
import me.dorbevo.talk.android.phone.activity.PayRecordActivity;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.bean.OralContestBean;
import me.dorbevo.talk.android.phone.middle.VipMiddle;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;

/**
 * The "my" tab: the user's name, school and head, and the entries to the user's own screens
 * (downloads, bought courses, pay records, newbie tutorial, contest sign-up, gold coins, my live
 * courses, my contests). The contest sign-up entry shows while a contest takes sign-ups.
 */
public class TeacherInfoFragment extends BaseFragment {

    ImageView headImg;
    TextView nameTv;
    TextView schoolTv;
    RelativeLayout sysRl;
    RelativeLayout bindRl;
    RelativeLayout downloadRl;
    TextView downTv;
    TextView bindParentTv;
    TextView redTv;
    TextView newWord_tv;
    RelativeLayout rl_my_buy_course;
    RelativeLayout pay_record_rl;
    TextView tv_my_buy_course;
    TextView tv_pay_record_rl;
    TextView title_middle;
    ScrollView personal_scroll;
    RelativeLayout setting;
    RelativeLayout teacher_a_rl;
    TextView teacher_a_tv;
    TextView teacher_a_status_tv;
    ImageView teacher_a_status_iv;
    LinearLayout ll_new_jiao;
    LinearLayout li_registration_entrance_info;
    TextView tv_competition_qualification_info;
    TextView tv_closing_date_info;
    Button btn_click_enrol_info;
    RelativeLayout rlMyGold;
    RelativeLayout rlMyLiveEntrance;
    TextView tvMyLiveEntrance;
    TextView tvMyGoldCoin;
    RelativeLayout rlTitle;
    ImageView rightImg;
    ImageView title_left_iv;
    TextView title_left_tv;
    RelativeLayout rlMyJoinContest;
    TextView tvMyJoinName;

    /** What the contest sign-up page is opened with (from the contest reply). */
    private String contestDetail;
    /**
     * The message title and content joined by "#"; title "A" with content "B" gives "A#B".
     */
    private String contestMsg;
    /**
     * The price and its content joined by "#", in the same form as contestMsg.
     */
    private String payMsg;
    /**
     * Background image of the sign-up section, passed on as img_path.
     */
    private String img_path;
    /**
     * grade_list and number_list are parallel: entry i of each comes from the same competition
     * detail, as its name and its id.
     */
    private ArrayList<String> grade_list = new ArrayList<>();
    private ArrayList<String> number_list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_info, null);
        // Binding comes before initView, which sets text and visibility on the view fields.
        ButterKnife.bind(this, view);
        initView(view);
        // setData runs once per view creation, not on resume, so profile changes show only when
        // the view is rebuilt.
        setData();
        return view;
    }

    @Override
    public void initView(View view) {
        title_middle.setText("我的");
        title_left_iv.setVisibility(View.GONE);
        title_left_tv.setVisibility(View.GONE);
        redTv.setVisibility(View.GONE);
        // The block stays hidden until onSuccess finds a contest taking sign-ups.
        li_registration_entrance_info.setVisibility(View.GONE);
    }

    @Override
    public void setData() {
        LoginBean.DataEntity info = UserUtil.getUerInfo(getActivity());
        nameTv.setText(info.getName());
        // A non-empty school name stored in preferences wins over the login record's school; an
        // empty one falls back to it.
        String school = PreferencesUtils.isSchool();
        schoolTv.setText(TextUtils.isEmpty(school) ? info.getSchool() : school);
        // With no avatar, headImg keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(info.getAvatar())) {
            PicassoUtils.show(getActivity(), info.getAvatar(), headImg);
        }
        // Only role 2 requests contest data; for any other role the sign-up block stays hidden.
        if (info.getRole() == 2) {
            new VipMiddle(getActivity(), this).getOralContestData(info.getUid(), "1234");
        }
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        if (requestCode == VipMiddle.ORAL_CONTEST) {
            OralContestBean bean = (OralContestBean) result;
            // Only a contest that still takes sign-ups shows the entry.
            if (bean.getStatus() == 1 && bean.getData() != null && bean.getData().getBefore_apply() != null) {
                OralContestBean.DataBean.BeforeApplyBean apply = bean.getData().getBefore_apply();
                contestDetail = bean.getData().getCompetition_url();
                // Both lists are cleared first, so a repeated reply replaces the grade entries
                // instead of appending to them.
                grade_list.clear();
                number_list.clear();
                for (int i = 0; i < apply.getCompetition_detail().size(); i++) {
                    grade_list.add(apply.getCompetition_detail().get(i).getName());
                    number_list.add(apply.getCompetition_detail().get(i).getId());
                }
                img_path = apply.getCompetition_apply_background();
                contestMsg = apply.getCompetition_message().getTitle() + "#" + apply.getCompetition_message().getContent();
                payMsg = apply.getCompetition_price().getPrice() + "#" + apply.getCompetition_price().getContent();
                tv_competition_qualification_info.setText(apply.getTitle());
                li_registration_entrance_info.setVisibility(View.VISIBLE);
            } else {
                // Any other reply hides the block again, even if an earlier reply showed it.
                li_registration_entrance_info.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each case starts one screen for a clicked view id. The sign-up case forwards the contest
     * fields stored by onSuccess, which are still null if no contest reply was accepted.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.download_rl:
                startActivity(new Intent(getActivity(), DownloadManagerActivity1.class));
                break;
            case R.id.rl_my_buy_course:
                intent = new Intent(getActivity(), MyBuyCourseActivity.class);
                intent.putExtra("hp_flag", "1");
                startActivity(intent);
                break;
            case R.id.pay_record_rl:
                startActivity(new Intent(getActivity(), PayRecordActivity.class));
                break;
            case R.id.ll_new_jiao:
                startActivity(new Intent(getActivity(), NewCourseActivity.class));
                break;
            case R.id.btn_click_enrol_info:
                intent = new Intent(getActivity(), EnrolPageActivity.class);
                intent.putExtra("payMsg", payMsg);
                intent.putExtra("contestMsg", contestMsg);
                intent.putStringArrayListExtra("list", grade_list);
                intent.putStringArrayListExtra("num_list", number_list);
                intent.putExtra("img_path", img_path);
                intent.putExtra("contestDetail", contestDetail);
                startActivity(intent);
                break;
            case R.id.rl_my_gold:
                startActivity(new Intent(getActivity(), GoldAwardActivity.class));
                break;
            case R.id.rl_my_live_entrance:
                startActivity(new Intent(getActivity(), MyLiveCurriculumActivity.class));
                break;
            case R.id.rl_my_join_contest:
                startActivity(new Intent(getActivity(), ColloquialHistoryActivity.class));
                break;
        }
    }
}
