/*
 * Lets the user pick lessons from a course series and go on to payment. toStart reads an optional
 * video_sid and builds the list UI through initView. It then asks LiveDetailsMiddle either for
 * that video's purchasable series or for the general series. The answer arrives in onSuccess,
 * which fills the list and checks every item. The more button toggles select-all through isAll and
 * includeCourses, which also enables or greys out the pay button. The pay button passes
 * adapter.getLives() on to AllBDPayActivity.
 */
package me.dorbevo.talk.android.phone.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.CurriculumSeriesAdapter;
import me.dorbevo.talk.android.phone.bean.CurriculumBuySeriesBean;
import me.dorbevo.talk.android.phone.manager.FullyLinearLayoutManager;
import me.dorbevo.talk.android.phone.middle.LiveDetailsMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

/**
 * 功能：报名课程
 */
public class EnrolmentCourseActivity extends BaseStudentActivity implements View.OnClickListener {

    @Bind(R.id.rcv_enrolment_list)
    RecyclerView rcvEnrolmentList;
    @Bind(R.id.tv_selected_num)
    TextView tvSelectedNum;
    CurriculumSeriesAdapter adapter;
    @Bind(R.id.title_tv)
    TextView titleTv;
    /**
     * Starts empty in initView, is handed to the adapter there, and only gains items in onSuccess
     * when the status is 1.
     */
    ArrayList<CurriculumBuySeriesBean.DataBean> list;
    @Bind(R.id.title_right)
    RelativeLayout titleRight;
    @Bind(R.id.more)
    TextView more;
    /**
     * True means the next press of more selects everything; false means it clears the selection.
     * toStart leaves it false because loaded items are all checked.
     */
    boolean isAll=true;
    @Bind(R.id.tv_course_coin_pay)
    TextView tvCourseCoinPay;
    private String lives;
    @Bind(R.id.goback)
    ImageView goBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    boolean isLive=true;
private String video_sid;
    /**
     * Static handle to the running instance, set in toStart and cleared in onDestroy.
     */
    public static Activity mActivity;
    @Override
    public void initView() {
        // Role 1 gets the blue theme and every other role the green one; includeCourses repeats
        // this choice for the pay button.
        if (PreferencesUtils.getUserInfo().getRole()==1){
            tvCourseCoinPay.setBackgroundResource(R.color.title_blue);
            rlTitle.setBackgroundResource(R.color.title_blue);
        }else {
            tvCourseCoinPay.setBackgroundResource(R.color.green);
            rlTitle.setBackgroundResource(R.color.green);
        }
        titleTv.setText("报名课程");
        titleRight.setVisibility(View.VISIBLE);
        more.setOnClickListener(this);
        goBack.setOnClickListener(this);
        tvCourseCoinPay.setOnClickListener(this);
        tvSelectedNum.setText("已选0节￥0.0");
        list=new ArrayList<>();
        FullyLinearLayoutManager  fullyGridLayoutManager=new FullyLinearLayoutManager(this);
        adapter = new CurriculumSeriesAdapter(context,list);
        rcvEnrolmentList.setLayoutManager(fullyGridLayoutManager);
        rcvEnrolmentList.setAdapter(adapter);
        // Pay starts unclickable and grey here; toStart enables it again straight after initView
        // returns.
        includeCourses(false);
    }
    /**
     * Puts the toggle back in its select-all state, label 全选 with isAll true, so the next press of
     * more selects everything.
     */
    public void setText(){
        more.setText("全选");
        isAll=true;
    }

    @Override
    public void setData() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enrolment_course;
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points at this instance, so destroying an older instance
        // does not wipe the reference held by a newer one.
        if (mActivity == this) {
            mActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void toStart() {
        video_sid=getIntent().getStringExtra("video_sid");
        mActivity=this;
        showMyprogressDialog();
        // initView runs before the request because it creates list and adapter, which onSuccess
        // fills; its includeCourses(false) is overridden a few lines later.
        initView();
        // With a video_sid the screen loads that video's series and is retitled; without one it
        // loads the general course series. The same check later picks the source code sent to
        // payment.
        if (video_sid!=null){
            new LiveDetailsMiddle(this, this).getBuySeriesListMessge(video_sid);
            titleTv.setText("购买课程");
        }else {
            new LiveDetailsMiddle(this, this).getBuycurriculumSeries();
        }
        // Starts in the all-selected state to match the checkAll(true) applied when data arrives:
        // pay enabled, label 取消全选, isAll false.
        includeCourses(true);
        more.setText("取消全选");
        isAll=false;
    }

    /**
     * 选课程获取数据
     *
     * @param nums 课程节数
     * @param sums 课程总金额
     */
    public void getTotal(String nums, double sums) {
        tvSelectedNum.setVisibility(View.VISIBLE);
        // For example, nums "3" and sums 59.5 give 已选3节￥59.5; the sum uses Java's default
        // double-to-string formatting.
        tvSelectedNum.setText("已选" + nums + "节￥" + sums);
    }


    @Override
    public void onSuccess(Object josn, int requestCode) {
        super.onSuccess(josn, requestCode);
        // Only LIVEBUYSERIES results are handled, and the progress dialog from toStart is hidden
        // only here. A status other than 1 leaves the list unchanged.
        if (requestCode==LiveDetailsMiddle.LIVEBUYSERIES) {
            hideMyprogressDialog();
            CurriculumBuySeriesBean  curriculumBuySeriesBean= (CurriculumBuySeriesBean) josn;
            if (curriculumBuySeriesBean.getStatus()==1){
                list.addAll(curriculumBuySeriesBean.getData());
                adapter.checkAll(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.goback:
                finish();
            break;
            case R.id.more:
                // With isAll true, every item is checked and pay is enabled. With isAll false,
                // checkAll receives false, so items are unchecked and pay is disabled. The flag
                // flips only after checkAll, because checkAll is passed its old value.
                if (isAll){
                    includeCourses(true);
                    more.setText("取消全选");
                    adapter.checkAll(isAll);
                    isAll=false;
                }else {
                    includeCourses(false);
                    more.setText("全选");
                    adapter.checkAll(isAll);
                    isAll=true;
                }
            break;
            case R.id.tv_course_coin_pay:
                Intent intent=new Intent(this,AllBDPayActivity.class);
                // 3001 is sent when the screen was opened with a video_sid and 2002 otherwise.
                if (video_sid!=null){
                    intent.putExtra("acSourceName",3001);
                }else {
                    intent.putExtra("acSourceName",2002);
                }
                intent.putExtra("lives",adapter.getLives());
                startActivity(intent);
                break;
        }
    }

    /**
     * 启用时按角色着色支付按钮，禁用时置灰
     */
    public void includeCourses(boolean istrue){
        // Enabling restores the role colour. Disabling turns the button unclickable and grey,
        // which keeps pay presses from reaching onClick.
        if (istrue){
            tvCourseCoinPay.setClickable(true);
            if (PreferencesUtils.getUserInfo().getRole()==1){
                tvCourseCoinPay.setBackgroundResource(R.color.title_blue);
            }else {
                tvCourseCoinPay.setBackgroundResource(R.color.green);
            }

        }else {
            tvCourseCoinPay.setClickable(false);
            tvCourseCoinPay.setBackgroundResource(R.color.tv_color_see_work_quizname);
        }
    }
}
