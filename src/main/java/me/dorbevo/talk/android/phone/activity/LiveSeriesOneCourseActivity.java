/*
 * Shows one live course, fetched by the course id passed in the intent, and leads to the payment
 * or enrolment screens. toStart wires the views and shows or hides the pay bar from the pay_state
 * extra. It then shows a progress dialog and requests the course. The answer arrives in onSuccess,
 * which fills in the name, price, tags, teachers, description and schedule. initView hands the
 * teacher list to its adapter, and onSuccess later fills that same list in place, so initView must
 * run first.
 */
package me.dorbevo.talk.android.phone.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.CurriculumListAdapter;
import me.dorbevo.talk.android.phone.adapter.EvaluateAdapter;
import me.dorbevo.talk.android.phone.adapter.TeacherIntroduceAdapter;
import me.dorbevo.talk.android.phone.bean.LiveDetailsBean;
import me.dorbevo.talk.android.phone.manager.FullyLinearLayoutManager;
import me.dorbevo.talk.android.phone.middle.LiveDetailsMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.FlowTagView;

public class LiveSeriesOneCourseActivity extends BaseStudentActivity implements View.OnClickListener {
    private EvaluateAdapter adapter;
    CurriculumListAdapter adapter_curriculum;
    TeacherIntroduceAdapter adapter_introduce;
    ArrayList<String> list;
    LiveDetailsBean bean;
    /**
     * Public and static, so it outlives the instance unless onDestroy clears it; toStart sets it.
     */
    public static Activity mActivity;

    @Bind(R.id.tv_live_course_name)
    TextView tvLiveCourseName;
    @Bind(R.id.live_container)
    FlowTagView liveContainer;
    @Bind(R.id.rcy_teacher_introduce)
    RecyclerView rcyTeacherIntroduce;
    @Bind(R.id.rcy_teacher_arrange)
    RecyclerView rcyTeacherArrange;
    @Bind(R.id.live_details_summary)
    TextView liveDetailsSummary;
    @Bind(R.id.live_details_time)
    TextView liveDetailsTime;
    @Bind(R.id.li_curriculum_plan)
    LinearLayout liCurriculumPlan;
    @Bind(R.id.tv_buy_course_left)
    TextView tvBuyCourseLeft;
    @Bind(R.id.tv_choice_course_right)
    TextView tvChoiceCourseRight;
    @Bind(R.id.img_not_beginning_live)
    ImageView imgNotBeginningLive;
    @Bind(R.id.img_back_icon)
    ImageView imgBackIcon;
    @Bind(R.id.li_live_jump_pay)
    LinearLayout liLiveJumpPay;


    ArrayList<LiveDetailsBean.DataBean.CoursePlanBean> coursePlanBeen;
    ArrayList<LiveDetailsBean.DataBean.TeacherInfoBean> infoBeen;
    String pay_state = "";
    @Override
    public void initView() {
        list = new ArrayList<String>();
        infoBeen = new ArrayList<>();
        coursePlanBeen = new ArrayList<LiveDetailsBean.DataBean.CoursePlanBean>();
        liCurriculumPlan.setVisibility(View.GONE);
        // Each RecyclerView gets its own layout manager, because one manager can serve only one
        // RecyclerView.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        FullyLinearLayoutManager linearLayoutManager1 = new FullyLinearLayoutManager(this);
        // The adapters keep these exact list objects, so onSuccess appends into infoBeen and
        // notifies instead of building a new adapter.
        adapter_introduce = new TeacherIntroduceAdapter(this,infoBeen);
        adapter_curriculum = new CurriculumListAdapter(this, coursePlanBeen);
        rcyTeacherIntroduce.setLayoutManager(linearLayoutManager);
        rcyTeacherArrange.setLayoutManager(linearLayoutManager1);
        rcyTeacherIntroduce.setAdapter(adapter_introduce);
        rcyTeacherArrange.setAdapter(adapter_curriculum);
    }

    @Override
    public void setData() {

    }

    @Override
    public void setListeners() {
        tvBuyCourseLeft.setOnClickListener(this);
        tvChoiceCourseRight.setOnClickListener(this);
        imgBackIcon.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series_one_course;
    }

    @Override
    protected void toStart() {
        mActivity = this;
        initView();
        setListeners();
        // The extra may be absent. Comparing from the literal side sends a null pay_state to the
        // else branch, which shows the pay bar instead of throwing.
        pay_state = getIntent().getStringExtra("pay_state");
        if ("1".equals(pay_state)){
            liLiveJumpPay.setVisibility(View.GONE);
        }else{
            liLiveJumpPay.setVisibility(View.VISIBLE);
        }
        final String live_cid = getIntent().getStringExtra("live_cid");
        showMyprogressDialog();
        new LiveDetailsMiddle(this, this).getLiveOneCourse(live_cid);
        setColor();
    }

    /**
     * 身份不同，颜色不同
     */
    private void setColor() {
        // Role 1 gets the blue palette, and any other value (for example 2) gets green. Both
        // branches keep the right button's background white and change only the accent colour.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            tvBuyCourseLeft.setBackgroundResource(R.color.title_blue);
            tvChoiceCourseRight.setTextColor(getResources().getColor(R.color.title_blue));
            tvChoiceCourseRight.setBackgroundResource(R.color.white);
        }else{
            tvBuyCourseLeft.setBackgroundResource(R.color.green);
            tvChoiceCourseRight.setTextColor(getResources().getColor(R.color.green));
            tvChoiceCourseRight.setBackgroundResource(R.color.white);
        }
    }


    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        if (requestCode == LiveDetailsMiddle.LIVEDETAILS1) {
            bean = (LiveDetailsBean) result;
            Log.i("msg==>>", JSON.toJSONString(bean));
            // Status 1 marks a usable payload; with any other status the views keep their current
            // content.
            if (bean.getStatus()==1){
                hideMyprogressDialog();
                if (!TextUtils.isEmpty(bean.getData().getCover())){
                    Picasso.with(this).load(bean.getData().getCover()).into(imgNotBeginningLive);
                }
                tvBuyCourseLeft.setText("购买本课程￥"+bean.getData().getPrice());
                tvLiveCourseName.setText(bean.getData().getName());
                // Labels and teachers are appended, not replaced, so a second successful result
                // would duplicate the entries in both lists.
                list.addAll(bean.getData().getLabel());
                infoBeen.addAll(bean.getData().getTeacher_info());
                // The tag adapter is created on the first result and reused afterwards, because
                // the same list backs it.
                if (adapter==null){
                    adapter = new EvaluateAdapter(this, list);
                    liveContainer.setAdapter(adapter);
                }
                liveDetailsSummary.setText(bean.getData().getDescription());
                String content = "";
                // Puts each time entry on its own line, each ending in a newline; for example,
                // ["Mon 19:00", "Wed 19:00"] becomes "Mon 19:00\nWed 19:00\n".
                for (int i = 0; i < bean.getData().getTime().size(); i++) {
                    content = content + bean.getData().getTime().get(i) + "\n";
                }
                liveDetailsTime.setText(content);
                adapter_introduce.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_icon:
                finish();
            break;
            case R.id.tv_buy_course_left:
                Intent intent = new Intent(this, AllBDPayActivity.class);
                // bean stays null until a result arrives, so a tap before then opens the pay
                // screen without the course id extra.
                if (bean!=null){
                    intent.putExtra("lives",bean.getData().getLive_cid());
                }
                intent.putExtra("acSourceName",2002);
                startActivity(intent);
            break;
            case R.id.tv_choice_course_right:
                startActivity(new Intent(this, EnrolmentCourseActivity.class));
            break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points at this instance, so a newer
        // instance that already replaced it keeps its own reference.
        if (mActivity == this) {
            mActivity = null;
        }
    }
}
