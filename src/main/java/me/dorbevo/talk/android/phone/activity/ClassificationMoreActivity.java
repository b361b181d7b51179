/*
 * Shows course categories as swipeable tabs, plus a cart badge with a count, styled by the stored
 * user role. toStart picks the role-specific header and tab strip, then starts two requests. One
 * fetches the category list through ClassificationMoreMiddle; the other, sent only when a live id
 * is stored, fetches the cart through GetBroadcastCarInforMiddle. Both answers arrive in
 * onSuccess, told apart by request code 1001 or 6, while onFailed shows a network toast. addNum,
 * location and overAnimation are public, and onResume refreshes the cart count each time the
 * screen returns.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.TabFragmentAdapter;
import me.dorbevo.talk.android.phone.bean.ClassificationMoreBean;
import me.dorbevo.talk.android.phone.bean.GetAddCarInfoBean;
import me.dorbevo.talk.android.phone.fragment.LiveFragment2;
import me.dorbevo.talk.android.phone.fragment.MyFragment;
import me.dorbevo.talk.android.phone.middle.ClassificationMoreMiddle;
import me.dorbevo.talk.android.phone.middle.GetBroadcastCarInforMiddle;
import me.dorbevo.talk.android.phone.utils.DialogUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;

public class ClassificationMoreActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @Bind(R.id.tablayout)
    TabLayout tablayoutone;
    @Bind(R.id.tablayout1)
    TabLayout tablayouttwo;
    @Bind(R.id.li_top)
    LinearLayout li_top;
    @Bind(R.id.li_buttom)
    LinearLayout li_buttom;
    @Bind(R.id.classification_view)
    View classification_view;
    @Bind(R.id.title_student)
    RelativeLayout title_student;
    @Bind(R.id.classification_title_name)
    TextView classification_title_name;
    /**
     * Tappable container around the cart icon and badge; it opens the cart, and overAnimation
     * bounces it.
     */
    private RelativeLayout rl_classification_more_car;
    private ImageView imageCar;
    /**
     * Count shown in tv_addNum; it is set from the cart response and increased by addNum().
     */
    private int addNum;
    private TextView tv_addNum;
    private ArrayList<String> mTitiles;
    private ImageView img_schedule_back;
    private TabLayout tablayout;
    private ViewPager viewPager;
    private ClassificationMoreBean bean;
    private List<Fragment> fragments;
    /**
     * Value of the "nj" intent extra, or 0 when the extra is missing.
     */
    int nj;
    @Override
    protected int getLayoutId() {
        // Role 1 selects AppTheme and any other role AppTheme1, the same split that toStart uses
        // for the header colour and tab strip.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppTheme1);
        }
        return R.layout.activity_classification_more;
    }

    @Override
    protected void toStart() {
        // Role 1 shows li_buttom with a blue header and later attaches tablayouttwo. Other roles
        // show li_top with a green header and use tablayoutone.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            li_buttom.setVisibility(View.VISIBLE);
            title_student.setBackgroundResource(R.color.title_blue);
        } else {
            li_top.setVisibility(View.VISIBLE);
            title_student.setBackgroundResource(R.color.green);
        }
        // Hidden again by the first onSuccess or onFailed, whichever request answers first.
        showMyprogressDialog();
        // An empty live id skips the cart request, so the badge keeps its layout state until a
        // cart response arrives.
        if (!PreferencesUtils.isLiveId().equals("")) {
            new GetBroadcastCarInforMiddle(this, this).getCarInfors(PreferencesUtils.isLiveId());
        }
        nj = getIntent().getIntExtra("nj",0);
        tv_addNum = (TextView) findViewById(R.id.tv_schedule_addNum);
        imageCar = (ImageView) findViewById(R.id.img_schedule_car);
        rl_classification_more_car = (RelativeLayout) findViewById(R.id.rl_classification_more_car);
        img_schedule_back = (ImageView) findViewById(R.id.img_schedule_back);
        img_schedule_back.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit of 50 keeps up to 50 pages on each side of the current one alive, so category
        // fragments are not recreated while swiping among that many tabs.
        viewPager.setOffscreenPageLimit(50);
        // The title comes from a static field of LiveFragment2, not from the intent.
        classification_title_name.setText(LiveFragment2.gradeName);

        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            tablayouttwo.setTabTextColors(Color.BLACK, getResources().getColor(R.color.title_blue));
        } else {
            tablayoutone.setTabTextColors(Color.BLACK, getResources().getColor(R.color.green));
        }
        // Starts the category request; its answer builds the pager and tabs in onSuccess.
        initData();

        rl_classification_more_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtil.isLogin()) {
                    // Logged-in users go to the cart only when their profile is filled. A role-2
                    // user whose class equals "请补充", or any user whose school does, gets the
                    // message dialog instead.
                    if ((PreferencesUtils.getUserInfo().getRole() == 2 && PreferencesUtils.isTrueClass().equals("请补充")) ||
                            PreferencesUtils.isSchool().equals("请补充")) {
                        DialogUtils.showMsgDialog(ClassificationMoreActivity.this);
                    } else {
                        Intent intent = new Intent(ClassificationMoreActivity.this, ShoppingCartActivity.class);
                        startActivity(intent);
                    }
                } else {
                    DialogUtils.showLoginDialog(ClassificationMoreActivity.this);
                }
            }
        });
    }

    private void initData() {
        getRegionList();
    }




    public void getRegionList(){
        new ClassificationMoreMiddle(this,this).getClassification();
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        hideMyprogressDialog();
        // Any response hides the progress dialog before the request code is checked. The category
        // view is made visible even when the status is neither 1 nor 0.
        if (requestCode == 1001) {
            classification_view.setVisibility(View.VISIBLE);
            bean = (ClassificationMoreBean) result;
            if (bean.getStatus() == 1) {
                fragments = new ArrayList<Fragment>();
                mTitiles = new ArrayList<String>();

                // Creates one MyFragment per category, keeping fragment and title at the same
                // index, and passes the category's type_id as a string under "text". For two
                // categories with ids 3 and 7, the pager gets two pages with arguments "3" and
                // "7".
                for (int i = 0; i < bean.getData().size(); i++) {
                    Fragment fragment = new MyFragment();
                    mTitiles.add(bean.getData().get(i).getType_name());
                    Bundle bundle = new Bundle();
                    bundle.putString("text", bean.getData().get(i).getType_id() + "");
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                }
                viewPager.setAdapter(new TabFragmentAdapter(fragments, mTitiles, getSupportFragmentManager(), this));
                // setupWithViewPager fills the strip made visible in toStart with one tab per
                // pager page.
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    tablayouttwo.setupWithViewPager(viewPager);
                } else {
                    tablayoutone.setupWithViewPager(viewPager);
                }
            } else if (bean.getStatus() == 0) {
                Toast.makeText(this, "暂无课程", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 6) {
            // This local bean hides the category field of the same name, and a null result is
            // ignored.
            GetAddCarInfoBean bean = (GetAddCarInfoBean) result;
            if (bean != null && bean.getStatus() == 1) {
                // The badge shows the number of cart entries; for example, 3 entries show "3", and
                // the badge is hidden when there are none. A status other than 1 or 0 leaves the
                // badge as it was.
                addNum = bean.data.size();
                if (addNum == 0){
                    tv_addNum.setVisibility(View.GONE);
                }else {
                    tv_addNum.setVisibility(View.VISIBLE);
                    tv_addNum.setText(addNum + "");
                }
            } else if (bean != null && bean.getStatus() == 0) {
                addNum = 0;
                tv_addNum.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        // The same toast is shown for any failed request code.
        UIUtils.showToast(context,"网络异常，请检查网络！",Toast.LENGTH_SHORT);
        hideMyprogressDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only the back icon is registered with this listener; the cart container has its own
            // anonymous listener.
            case R.id.img_schedule_back:
                finish();
                break;
        }
    }

    public int[] location() {
        // Returns the window coordinates of the cart icon as {x, y}, filled in by
        // getLocationInWindow.
        int[] endLocation = new int[2];
        imageCar.getLocationInWindow(endLocation);
        return endLocation;
    }

    public void addNum(){
        // Pre-increment: with addNum at 3, the badge becomes visible showing "4", and the field
        // keeps 4 for the next call.
        tv_addNum.setVisibility(View.VISIBLE);
        tv_addNum.setText("" + (++addNum));
    }

    /**
     * Bounces the cart container 10 pixels down and back. Repeat count 1 with REVERSE gives one
     * forward and one reversed pass of 400 ms each. fillAfter false leaves the container in place
     * at the end.
     */
    public void overAnimation(Animation animation){
        int[] carLocation = new int[2];
        imageCar.getLocationInWindow(carLocation);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0f, 0f, 0f, 10f);
        translateAnimationY.setInterpolator(new LinearInterpolator());
        translateAnimationY.setRepeatCount(1);//动画重复执行的次数
        translateAnimationY.setRepeatMode(Animation.REVERSE);
        translateAnimationY.setFillAfter(false);
        translateAnimationY.setDuration(400);
        rl_classification_more_car.startAnimation(translateAnimationY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the cart count every time the screen resumes, so the badge reflects the cart
        // after returning from other screens.
        if (!PreferencesUtils.isLiveId().equals("")) {
            new GetBroadcastCarInforMiddle(this, this).getCarInfors(PreferencesUtils.isLiveId());
        }
    }
}
