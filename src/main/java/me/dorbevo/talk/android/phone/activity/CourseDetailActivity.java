/*
 * Shows one course's details, chooses which bottom action to show from the purchase flag and the
 * course's start and end times, and handles add-to-cart, buy, enter-live and cart clicks. toStart
 * reads course_id, isBuy and url from the launching Intent. It requests the course detail and,
 * when a live id is stored, the cart contents. Both replies come back through onSuccess, keyed by
 * request code. The cart count addNum is shared by the cart reply, the add-to-cart reply and
 * initData, all of which write it to the tvCourseCar badge. onResume requests the cart again so
 * the badge is refreshed whenever the screen returns.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.GetAddCarInfoBean;
import me.dorbevo.talk.android.phone.bean.GetClassDetailBean;
import me.dorbevo.talk.android.phone.bean.OrderMessage;
import me.dorbevo.talk.android.phone.middle.GetBroadcastAddCarMiddle;
import me.dorbevo.talk.android.phone.middle.GetBroadcastCarInforMiddle;
import me.dorbevo.talk.android.phone.middle.GetBroadcastDetailMiddle;
import me.dorbevo.talk.android.phone.middle.ShopCartMiddle;
import me.dorbevo.talk.android.phone.utils.DialogUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.view.CircleImageView;

/**
 * 课程详情页
 */

public class CourseDetailActivity extends BaseStudentActivity {

    /**
     * Live room address taken from the Intent. A null or empty value means no room address yet,
     * which initData shows as a disabled grey button.
     */
    private String url = "";
    @Bind(R.id.tv_detail_price)
    TextView tvDetailPrice;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.iv_detail_live_img_path)
    ImageView ivDetailLiveImgPath;
    @Bind(R.id.tv_detail_live_title)
    TextView tvDetailLiveTitle;
    @Bind(R.id.tv_detail_live_course_begin)
    TextView tvDetailLiveCourseBegin;
    @Bind(R.id.tv_detail_live_description)
    TextView tvDetailLiveDescription;
    @Bind(R.id.tv_cource_live_teacher_img)
    CircleImageView tvLiveTeacherImg;
    @Bind(R.id.tv_detail_techer_name)
    TextView tvDetailTecherName;
    @Bind(R.id.tv_detail_live_teacher_descripe)
    TextView tvDetailLiveTeacherDescripe;
    @Bind(R.id.iv_detail_back)
    LinearLayout ivDetailBack;
    @Bind(R.id.tv_jinru)
    TextView tvJinru;
    @Bind(R.id.ll_jinru)
    LinearLayout llJinru;
    @Bind(R.id.ll_add_pay_prise)
    LinearLayout llAddPayPrise;
    @Bind(R.id.activity_course_detail)
    RelativeLayout activityCourseDetail;
    @Bind(R.id.rl_course_detail_car)
    RelativeLayout rlCourseDetailCar;
    @Bind(R.id.tv_course_car)
    TextView tvCourseCar;
    @Bind(R.id.tv_addCar)
    TextView tv_addCar;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view1)
    View view1;
    private int course_id;
    private boolean isBuy;
    //购物车里几个课程（已经购买的不算）
    private int addNum;
    /**
     * Detail entries from the detail reply. initData and the order branch read only index 0.
     */
    List<GetClassDetailBean.ListEntity> list = new ArrayList<>();

    /**
     * Applies the ToastUtil theme to this activity as a side effect before returning the layout
     * id.
     */
    @Override
    protected int getLayoutId() {
        ToastUtil.setTheme(this);
        return R.layout.activity_course_detail;
    }

    /**
     * Set only by initData when list is non-empty. The enter-live click checks list.size() first,
     * so it never dereferences this while it is still null.
     */
    GetClassDetailBean.ListEntity entity;

    @Override
    public void initView() {

    }

    @Override
    protected void toStart() {
        // The progress dialog opened here is closed at the end of onSuccess.
        showMyprogressDialog();
        // Role 1 gets one divider colour and every other role gets the other. Both view1 and view2
        // are always coloured the same.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            view1.setBackgroundColor(Color.parseColor("#3bade5"));
            view2.setBackgroundColor(Color.parseColor("#3bade5"));
        } else {
            view1.setBackgroundColor(Color.parseColor("#9ed04b"));
            view2.setBackgroundColor(Color.parseColor("#9ed04b"));
        }
        //获取上个页面传递的课程ID
        course_id = getIntent().getIntExtra("course_id", 0);
        //是否已经购买了课程
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        // getStringExtra returns null when the extra is absent, which is why initData checks for
        // both null and "".
        url = getIntent().getStringExtra("url");
        Log.e("CourseDetailActivity1", course_id + "---" + isBuy + "---" + url);
        //获取课程详情
        new GetBroadcastDetailMiddle(this, this).getDetails(course_id);

        // An empty stored live id is treated as not logged in, matching the checks in onClick, so
        // no cart request is made.
        if (!PreferencesUtils.isLiveId().equals("")) {
            //购物车数量
            new GetBroadcastCarInforMiddle(this, this).getCarInfors(PreferencesUtils.isLiveId());
        }

    }

    @Override
    public void setData() {

    }

    @Override
    public void setListeners() {

    }

    /**
     * Does nothing while list is empty, so it is safe to call before details arrive. Otherwise it
     * fills the texts and images from entry 0, then sets the bottom area. Purchased courses get
     * ended, within 20 minutes of start, or later than that. Unpurchased courses get the buy row
     * and cart.
     */
    private void initData() {
        if (list.size() != 0) {
            entity = list.get(0);
            tvDetailLiveTitle.setText(entity.live_title);
            // The pattern gives year-month-day hour:minute in the device's default time zone.
            tvDetailLiveCourseBegin.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(entity.live_course_begin));
            tvDetailLiveDescription.setText(entity.live_description);
            tvDetailTecherName.setText(entity.live_teacher_name);
            tvDetailLiveTeacherDescripe.setText(entity.live_teacher_descripe);
            tvDetailPrice.setText(entity.live_price);
            // addNum may still be 0 if the cart reply has not arrived yet. A later cart reply
            // overwrites this text.
            tvCourseCar.setText(addNum + "");
            // Picasso loads the image asynchronously; the teacher image falls back to the phtho
            // placeholder while loading and on error.
            Picasso.with(this).load(entity.live_img_path).into(ivDetailLiveImgPath);
            Picasso.with(this).load(entity.live_teacher_img).placeholder(R.mipmap.phtho)//
                    .error(R.mipmap.phtho).into(tvLiveTeacherImg);
            //true 已经购买
            if (isBuy) {
                //课时已经结束
                if (entity.live_course_end.getTime() < System.currentTimeMillis()) {
                    llAddPayPrise.setVisibility(View.GONE);
                } else {
                    //距开课不足20分钟
                    if (entity.live_course_begin.getTime() < (System.currentTimeMillis() + 20 * 60 * 1000)) {
                        if (url != null && !url.equals("")) {
                            // The button is clickable and red only when a room url exists;
                            // otherwise it is grey and not clickable.
                            llJinru.setClickable(true);
                            tvJinru.setText("进入直播间");

                            llJinru.setBackgroundResource(R.drawable.back_exit_button_red);
                        } else {
                            llJinru.setClickable(false);
                            tvJinru.setText("直播地址生成中");
                            llJinru.setBackgroundResource(R.drawable.jinru_gray_shape);
                        }
                        llJinru.setVisibility(View.VISIBLE);
                        llAddPayPrise.setVisibility(View.GONE);
                    } else {
                        // Purchased but earlier than the window: the button is shown grey, and
                        // this branch does not change its clickable state. The same time check in
                        // onClick keeps a tap from opening the room.
                        llJinru.setVisibility(View.VISIBLE);
                        llJinru.setBackgroundResource(R.drawable.jinru_gray_shape);
                        tvJinru.setText("直播未开始");
                        llAddPayPrise.setVisibility(View.GONE);
                    }
                }
                //已购买时隐藏购物车入口
                rlCourseDetailCar.setVisibility(View.GONE);
            } else {
                // Not purchased: the enter button is hidden, and the buy row and cart entry are
                // shown.
                llJinru.setVisibility(View.GONE);
                llAddPayPrise.setVisibility(View.VISIBLE);
                rlCourseDetailCar.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Dispatches on request code. Each branch casts result to the bean type its request returns.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        if (1 == requestCode) {
            GetClassDetailBean bean = (GetClassDetailBean) result;
            if (bean != null && bean.getStatus() == 1) {
                // Entries are appended, and initData then reads entry 0.
                list.addAll(bean.data);
                initData();
            } else UIUtils.showToastSafe(bean.getMsg());

        } else if (6 == requestCode) //购物车数量
        {
            GetAddCarInfoBean bean = (GetAddCarInfoBean) result;
            if (bean != null && bean.getStatus() == 1) {
                // i-- after each removal makes the loop recheck the element that shifted into
                // index i. For data [bought, bought, not bought], index 0 is removed twice and one
                // item remains, so addNum becomes 1.
                for (int i = 0; i < bean.data.size(); i++) {
                    if (bean.data.get(i).isBuy == 1) {
                        bean.data.remove(i);
                        i--;
                    }
                }
                addNum = bean.data.size();
                // A count of zero hides the badge instead of showing "0".
                if (addNum == 0) {
                    tvCourseCar.setVisibility(View.GONE);
                } else {
                    tvCourseCar.setVisibility(View.VISIBLE);
                    tvCourseCar.setText(addNum + "");
                }
            } else {
                // A reply with no data or a failed status hides the badge and resets the count.
                tvCourseCar.setVisibility(View.GONE);
                addNum = 0;
            }
            Log.e("CarInforMiddle", JSON.toJSONString(bean));
        } else if (7 == requestCode) {
            BaseBean baseBean = (BaseBean) result;
            if (baseBean != null && baseBean.getStatus() == 1) {
                // A successful add increments the count locally rather than fetching the cart
                // again.
                addNum++;
                tvCourseCar.setVisibility(View.VISIBLE);
                tvCourseCar.setText(addNum + "");
            } else {
                UIUtils.showToastSafe(baseBean.getMsg());
            }
        } else if (requestCode == 1743) {
            OrderMessage bean = (OrderMessage) result;
            if (bean != null && bean.getStatus() == 1) {
                Intent intent = new Intent(CourseDetailActivity.this, LiveOrderActivity.class);
                intent.putExtra("order", bean);
                // Reads entry 0, so it depends on the detail reply having filled list.
                intent.putExtra("bean", list.get(0));
                intent.putExtra("flag", "1");//1:课程
                startActivity(intent);

            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_LONG).show();

            }
        }
        // Runs after every branch, including request codes not matched above.
        hideMyprogressDialog();
    }

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
    }

    /**
     * The ids listed here match the click listeners the generated binder attaches, so each case
     * corresponds to one bound view.
     */
    @OnClick({R.id.tv_addCar, R.id.tv_buy_course_detail, R.id.ll_jinru, R.id.iv_detail_back, R.id.rl_course_detail_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_addCar: //加入购物车
                // Because && binds tighter than ||, the profile dialog appears when isTrueClass is
                // the placeholder and the role is 2, or whenever the school is the placeholder.
                // This applies whatever the role is.
                if (!PreferencesUtils.isLiveId().equals("")) {//已经登录
                    //没有认证并且是老师或者没有完善学校
                    if (PreferencesUtils.isTrueClass().equals("请补充") && PreferencesUtils.getUserInfo().getRole() == 2 || PreferencesUtils.isSchool().equals("请补充")) {
                        DialogUtils.showMsgDialog(this);
                    } else {
                        showMyprogressDialog();
                        new GetBroadcastAddCarMiddle(this, this).setAddCar(PreferencesUtils.isLiveId(), course_id);
                    }
                } else {
                    //未登录，需要登录
                    DialogUtils.showLoginDialog(this);
                }
                break;
            case R.id.iv_detail_back:
                finish();
                break;
            case R.id.ll_jinru://进入直播间
                if (list.size() != 0) {
                    // Repeats initData's 20-minute check, so a tap on the grey "not started"
                    // button does nothing.
                    if (entity.live_course_begin.getTime() < (System.currentTimeMillis() + 20 * 60 * 1000)) {
                        Intent intent = new Intent(this, WebviewVideoActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_buy_course_detail: //立即购买
                if (!PreferencesUtils.isLiveId().equals("")) {//已经登录
                    //没有认证并且是老师或者没有完善学校
                    if (PreferencesUtils.isTrueClass().equals("请补充") && PreferencesUtils.getUserInfo().getRole() == 2 || PreferencesUtils.isSchool().equals("请补充")) {
                        DialogUtils.showMsgDialog(this);
                    } else {
                        showMyprogressDialog();
                        // User and course ids are sent as strings. The reply is handled in
                        // onSuccess.
                        new ShopCartMiddle(this, this).countLiveOrder(PreferencesUtils.isLiveId() + "", course_id + "", new OrderMessage());
                    }
                } else {
                    //未登录，需要登录
                    DialogUtils.showLoginDialog(this);
                }

                break;
            case R.id.rl_course_detail_car:
                if (!PreferencesUtils.isLiveId().equals("")) {//已经登录
                    //没有认证并且是老师或者没有完善学校
                    if (PreferencesUtils.isTrueClass().equals("请补充") && PreferencesUtils.getUserInfo().getRole() == 2 || PreferencesUtils.isSchool().equals("请补充")) {
                        DialogUtils.showMsgDialog(this);
                    } else {
                        // The cart screen sits behind the same login and profile checks as adding
                        // and buying.
                        Intent intent = new Intent(this, ShoppingCartActivity.class);
                        startActivity(intent);
                    }
                } else {
                    //未登录，需要登录
                    DialogUtils.showLoginDialog(this);
                }

                break;
        }
    }


    //刷新处理
    @Override
    public void onResume() {
        // Runs on every return to this screen, for example after the cart or order screen. Only
        // logged-in users trigger the cart request, which updates the badge in onSuccess.
        super.onResume();
        if (!PreferencesUtils.isLiveId().equals("")) {
            //购物车数量
            new GetBroadcastCarInforMiddle(this, this).getCarInfors(PreferencesUtils.isLiveId());
        }
    }
}
