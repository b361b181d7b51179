/*
 * Fills the description tab of a live course from a LiveDetailsBean. The fragment inflates and
 * binds its layout, then asks LiveDetailsMiddle for the full details, or for one course when a
 * course id is stored in preferences. The answer arrives in onSuccess, which refills the adapter
 * lists in place and sets prices, texts and button visibility. onResume sends the same request
 * again, so the views are rebuilt on each return to the screen. State kept from the latest answer
 * drives later behaviour: bean feeds onClick, IsSeries and NonPurchase feed the button rules, and
 * isFrist feeds setJumpLive. The host activity is cast to BaseAppCompatActivity and
 * LiveDetailsControllerActivity, so it must be of those types.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.AllBDPayActivity;
import me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity;
import me.dorbevo.talk.android.phone.activity.EnrolmentCourseActivity;
import me.dorbevo.talk.android.phone.activity.LiveDetailsControllerActivity;
import me.dorbevo.talk.android.phone.activity.MyLiveCurriculumActivity;
import me.dorbevo.talk.android.phone.adapter.CurriculumListAdapter;
import me.dorbevo.talk.android.phone.adapter.EvaluateAdapter;
import me.dorbevo.talk.android.phone.adapter.TeacherIntroduceAdapter;
import me.dorbevo.talk.android.phone.bean.LiveDetailsBean;
import me.dorbevo.talk.android.phone.manager.FullyLinearLayoutManager;
import me.dorbevo.talk.android.phone.middle.LiveDetailsMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.AlertDialogUtils;
import me.dorbevo.talk.android.phone.view.FlowTagView;

public class LiveDetailsExplainFragemnt extends Fragment implements BaseActivityIF, View.OnClickListener, AlertDialogUtils.DialogLestener {


    @Bind(R.id.live_container)
    FlowTagView liveContainer;
    @Bind(R.id.rcy_teacher_introduce)
    RecyclerView rcyTeacherIntroduce;
    @Bind(R.id.live_details_summary)
    TextView liveDetailsSummary;
    @Bind(R.id.live_details_time)
    TextView liveDetailsTime;
    @Bind(R.id.rcy_teacher_arrange)
    RecyclerView rcyTeacherArrange;
    @Bind(R.id.tv_curriculum_picre)
    TextView tvCurriculumPicre;
    @Bind(R.id.li_curriculum_plan)
    LinearLayout liCurriculumplan;
    @Bind(R.id.tv_live_hint)
    TextView tvLiveHint;
    @Bind(R.id.tv_enrolment_course)
    TextView tvEnrolmentCourse;
    @Bind(R.id.tv_live_course_name)
    TextView tvLiveCourseName;
    @Bind(R.id.li_sign_up_series)
    LinearLayout liSignUpSeries;
    @Bind(R.id.tv_sign_up_section)
    TextView tvSignUpSection;
    @Bind(R.id.tv_live_enrolment)
    TextView tvLiveEnrolment;
    @Bind(R.id.li_buy_series_left)
    LinearLayout liBuySeriesLeft;
    /**
     * Created on the first successful answer and attached to liveContainer only once. Later
     * answers just refill list and notify it.
     */
    private EvaluateAdapter adapter;
    /**
     * list, infoBeen and coursePlanBeen are the lists the adapters hold. They are cleared and
     * refilled in place, never replaced, so the adapters keep seeing them.
     */
    ArrayList<String> list;
    TeacherIntroduceAdapter adapter_introduce;
    ArrayList<LiveDetailsBean.DataBean.TeacherInfoBean> infoBeen;
    CurriculumListAdapter adapter_curriculum;
    ArrayList<LiveDetailsBean.DataBean.CoursePlanBean> coursePlanBeen;
    boolean isBuy;

    /**
     * The latest answer. onClick reads it, so the enrol button depends on an answer having
     * arrived.
     */
    private LiveDetailsBean bean;
    private String sid;
    /**
     * Set to true when any course-plan entry of a series has a state outside 2 to 5. onResume
     * resets it before each request.
     */
    private boolean NonPurchase;

    //系列课中已有购买的课程时为"1"
    private String IsSeries = "0";
    /**
     * Holds the name of a plan entry in state 4, so setJumpLive can offer the same dialog later.
     * It is emptied once that dialog is shown.
     */
    private String isFrist = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no layout params from container are applied to
        // its root.
        View view = View.inflate(getActivity(), R.layout.live_details_explain, null);
        // Binding must come before toStart and setColor, because both use the bound views.
        ButterKnife.bind(this, view);
        toStart();
        setColor();
        return view;
    }

    /**
     * 区分直播的身份信息和颜色
     */
    private void setColor() {
        // Role 1 gets title_blue on both enrol buttons; every other role gets green.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            tvEnrolmentCourse.setBackgroundResource(R.color.title_blue);
            tvSignUpSection.setBackgroundResource(R.color.title_blue);
        } else {
            tvEnrolmentCourse.setBackgroundResource(R.color.green);
            tvSignUpSection.setBackgroundResource(R.color.green);

        }
    }

    /**
     * Creates the backing lists before the adapters are built on them and wires the two enrol
     * buttons to onClick. It shows the progress dialog that onSuccess or onFailed hides, and sends
     * the first request.
     */
    private void toStart() {
        list = new ArrayList<>();
        infoBeen = new ArrayList<>();
        coursePlanBeen = new ArrayList<>();
        tvEnrolmentCourse.setOnClickListener(this);
        tvSignUpSection.setOnClickListener(this);
        ((BaseAppCompatActivity) getActivity()).showMyprogressDialog();
        // An empty stored course id selects the full details request; any other value fetches just
        // that course.
        if (TextUtils.isEmpty(PreferencesUtils.getLiveCID())) {
            new LiveDetailsMiddle(this, getActivity()).getLiveDetails();
        } else {
            new LiveDetailsMiddle(this, getActivity()).getLiveOneCourse(PreferencesUtils.getLiveCID());
        }
        // Each RecyclerView needs its own layout manager instance, because a manager can serve
        // only one view.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        FullyLinearLayoutManager linearLayoutManager1 = new FullyLinearLayoutManager(getActivity());
        adapter_introduce = new TeacherIntroduceAdapter(getActivity(), infoBeen);
        adapter_curriculum = new CurriculumListAdapter(getActivity(), coursePlanBeen);
        rcyTeacherIntroduce.setLayoutManager(linearLayoutManager);
        rcyTeacherArrange.setLayoutManager(linearLayoutManager1);
        rcyTeacherIntroduce.setAdapter(adapter_introduce);
        rcyTeacherArrange.setAdapter(adapter_curriculum);
        setColor();


    }

    @Override
    public void successFromMid(Object... o) {

    }

    @Override
    public void failedFrom(Object... o) {

    }

    @Override
    public void onSuccess(Object obj, int code) {
        // Both request codes are handled alike. A response whose status is not 1 only hides the
        // progress dialog.
        if (code == LiveDetailsMiddle.LIVEDETAILS || code == LiveDetailsMiddle.LIVEDETAILS1STATE) {
            bean = (LiveDetailsBean) obj;
            if (getActivity() != null) {
                ((BaseAppCompatActivity) getActivity()).hideMyprogressDialog();
            }
            if (bean.getStatus() == 1) {
                list.clear();
                infoBeen.clear();
                coursePlanBeen.clear();

                // Shows the enrolment count returned with the course.
                tvLiveEnrolment.setText("已报名:" + bean.getData().getApply_num() + "人");

                tvLiveCourseName.setText(bean.getData().getName());
                list.addAll(bean.getData().getLabel());
                infoBeen.addAll(bean.getData().getTeacher_info());
                if (adapter == null) {
                    adapter = new EvaluateAdapter(getActivity(), list);
                    liveContainer.setAdapter(adapter);
                }

                liveDetailsSummary.setText(bean.getData().getDescription());
                // Joins the time entries one per line, each ending in a newline. For the entries
                // "a" and "b" the text is "a\nb\n"; an empty list gives "".
                String content = "";
                for (int i = 0; i < bean.getData().getTime().size(); i++) {
                    content = content + bean.getData().getTime().get(i) + "\n";

                }
                liveDetailsTime.setText(content);


                //是系列课
                if (bean.getData().getIs_series() == 1 && TextUtils.isEmpty(PreferencesUtils.getLiveCID())) {
                    liCurriculumplan.setVisibility(View.VISIBLE);
                    tvLiveHint.setVisibility(View.VISIBLE);
                    tvCurriculumPicre.setText(bean.getData().getPrice() + "元/系列");
                    tvEnrolmentCourse.setText("报名全部课程");

                    coursePlanBeen.addAll(bean.getData().getCourse_plan());
                    adapter_curriculum.notifyDataSetChanged();
                    // Any plan entry in state 2, 3, 4 or 5 sets IsSeries to "1", and any other
                    // state sets NonPurchase. For plan states 2 and 1, both are set, so the
                    // section sign-up button shows further down.
                    for (int i = 0; i < bean.getData().getCourse_plan().size(); i++) {
                        if (bean.getData().getCourse_plan().get(i).getCourse_state() == 2 || bean.getData().getCourse_plan().get(i).getCourse_state() == 3 || bean.getData().getCourse_plan().get(i).getCourse_state() == 4 || bean.getData().getCourse_plan().get(i).getCourse_state() == 5) {
                            IsSeries = "1";

                            if (bean.getData().getCourse_plan().get(i).getCourse_state() == 4) {
                                isFrist = bean.getData().getCourse_plan().get(i).getLive_cname();
                                // The host's isShow gates the dialog and is turned off after its
                                // first showing, so later refreshes do not pop it again. isFrist
                                // still keeps the name for setJumpLive.
                                if (getActivity() != null && ((LiveDetailsControllerActivity) getActivity()).isShow) {
                                    AlertDialogUtils.getInstance().init(getActivity(), "温馨提示", "您购买的课程" + isFrist + "正在直播，是否进入直播间", LiveDetailsExplainFragemnt.this);
                                    ((LiveDetailsControllerActivity) getActivity()).isShow = false;
                                }
                            }

                        } else {
                            NonPurchase = true;
                        }
                    }
                } else {
                    tvLiveHint.setVisibility(View.GONE);
                    tvCurriculumPicre.setText(bean.getData().getPrice() + "元/节");
                    tvEnrolmentCourse.setText("报名课程");

                    liCurriculumplan.setVisibility(View.GONE);
                }
                adapter_introduce.notifyDataSetChanged();
                // adapter cannot be null here, because it is created above on the first successful
                // answer.
                adapter.notifyDataSetChanged();

                //获取课程设置背景
                LiveDetailsControllerActivity details = null;
                if (getActivity() != null) {
                    details = (LiveDetailsControllerActivity) getActivity();
                    // The host's background image is changed only when the answer carries a
                    // non-empty cover.
                    if (bean.getData().getCover() != null && !TextUtils.isEmpty(bean.getData().getCover())) {
                        details.setImg(bean.getData().getCover());
                    }
                }
                // With no bought series course, both purchase areas show and the section button
                // stays hidden. Otherwise the whole-series buttons hide, and the section row shows
                // only while some plan entry is still unbought.
                if (IsSeries.equals("0")) {
                    liBuySeriesLeft.setVisibility(View.VISIBLE);
                    tvEnrolmentCourse.setVisibility(View.VISIBLE);

                    liSignUpSeries.setVisibility(View.VISIBLE);
                    tvSignUpSection.setVisibility(View.GONE);
                } else if (IsSeries.equals("1")) {
                    tvEnrolmentCourse.setVisibility(View.GONE);
                    liBuySeriesLeft.setVisibility(View.GONE);
                    if (NonPurchase) {
                        liSignUpSeries.setVisibility(View.VISIBLE);
                        tvSignUpSection.setVisibility(View.VISIBLE);
                    } else {
                        liSignUpSeries.setVisibility(View.GONE);
                        tvSignUpSection.setVisibility(View.GONE);
                    }
                }
                // Course states 3 and 4 hide the sign-up row and pass player and room ids to the
                // host. State 5 also passes recording and live ids. The hiding overrides the
                // visibility chosen just above, and other states leave the host untouched.
                if (bean.getData().getCourse_state() == 3 || bean.getData().getCourse_state() == 4) {
                    //开播
                    liSignUpSeries.setVisibility(View.GONE);
                    String cc_user_id = bean.getData().getCc_user_id();
                    String roomid = bean.getData().getRoom();
                    String lice_cid = bean.getData().getLive_cid();
                    if (details != null) {
                        details.setData(cc_user_id, roomid, PreferencesUtils.getUid(), lice_cid);
                    }
                } else if (bean.getData().getCourse_state() == 5) {
                    liSignUpSeries.setVisibility(View.GONE);
                    String cc_user_id = bean.getData().getCc_user_id();
                    String roomid = bean.getData().getRoom();
                    String lice_cid = bean.getData().getLive_cid();
                    String recordid = bean.getData().getRecordid();
                    String liveid = bean.getData().getLiveid();
                    if (details != null) {
                        details.setDataRecord(cc_user_id, roomid, liveid, recordid, PreferencesUtils.getUid(), lice_cid);
                    }
                }

            }
        }
    }

    /**
     * Shows the enter-live dialog again for the course remembered in onSuccess. Because isFrist is
     * then cleared, each remembered name gives the dialog at most once, and nothing happens while
     * it is empty.
     */
    public void setJumpLive() {
        if (!TextUtils.isEmpty(isFrist)) {
            AlertDialogUtils.getInstance().init(getActivity(), "温馨提示", "您购买的课程" + isFrist + "正在直播，是否进入直播间", LiveDetailsExplainFragemnt.this);
            isFrist = "";
        }
    }

    @Override
    public void onFailed(int code) {
        if (getActivity() != null) {
            ((BaseAppCompatActivity) getActivity()).hideMyprogressDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reset lets the coming answer recompute NonPurchase from scratch, since onSuccess
        // only ever sets it to true.
        NonPurchase = false;
        if (TextUtils.isEmpty(PreferencesUtils.getLiveCID())) {
            new LiveDetailsMiddle(this, getActivity()).getLiveDetails();
        } else {
            new LiveDetailsMiddle(this, getActivity()).getLiveOneCourse(PreferencesUtils.getLiveCID());
        }
    }

    @Override
    public void onClick(View v) {
        // The section button opens the enrolment screen. The course button opens payment, carrying
        // the series flag.
        switch (v.getId()) {
            case R.id.tv_sign_up_section:
                Intent intent1 = new Intent(getActivity(), EnrolmentCourseActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_enrolment_course:
                //报名课程
                Intent intent = new Intent(getActivity(), AllBDPayActivity.class);
                intent.putExtra("isSeries", bean.getData().getIs_series());
                // A single course also sends its live_cid and source code 2002; a series sends
                // 2003 and no course id.
                if (bean.getData().getIs_series() == 0) {
                    String lives = bean.getData().getLive_cid();
                    intent.putExtra("lives", lives);
                    intent.putExtra("acSourceName", 2002);
                } else {
                    intent.putExtra("acSourceName", 2003);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void ok() {
        // Confirming the dialog opens the user's live curriculum and finishes the host, leaving
        // the details screen. cancel does nothing.
        startActivity(new Intent(getActivity(), MyLiveCurriculumActivity.class));
        getActivity().finish();
    }

    @Override
    public void cancel() {

    }
}
