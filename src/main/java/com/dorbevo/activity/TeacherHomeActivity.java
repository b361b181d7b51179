/*
 * Teacher home screen that shows one ViewPager page per class, with a tab strip above it, and
 * opens the teacher menu for the current class. init reads the class list from the Intent bundle,
 * builds the pager adapter, styles the tabs and makes touches on the root layout hide the soft
 * keyboard. AppState.currentClassIndex is shared state: onMenuClick stores the pager position
 * there and refreshPager selects it again. onResume rebuilds the pager from GlobalParams.loginInfo
 * when AppState.classesChanged is set. Pressing back asks for confirmation before the whole app
 * exits.
 */
package com.dorbevo.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.adapter.MyPagerAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.Classes;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.AppState;
import com.dorbevo.util.DensityUtil;
import com.dorbevo.util.DialogUtil;
import com.dorbevo.util.ToastUtil;
import com.dorbevo.view.PagerSlidingTabStrip;
import com.umeng.update.c;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * 老师主页
 * Inflate is {@link R.layout.teacher_home_layout}
 */
public class TeacherHomeActivity extends BaseActivity {

    /**
     * The view fields are assigned from outside this class before init, which uses each of them.
     */
    PagerSlidingTabStrip tabStrip;

    ViewPager viewPager;

    TextView titleView;

    ImageView backButton;

    ImageView menuButton;

    RelativeLayout rootLayout;

    /**
     * Replaced first by the class list from the Intent bundle, and later by the login data in
     * onResume when classes have changed.
     */
    private List<Classes> classes;
    InputMethodManager inputMethodManager;
    MyPagerAdapter pagerAdapter;
    /**
     * Passed to ToastUtil.setBackground and recycled in onDestroy when non-null.
     */
    private Bitmap background;

    public void init() {
        // Views and classes come first because refreshPager needs both; tab styling follows
        // refreshPager, which attaches the pager to the strip.
        initViews();
        refreshPager();
        styleTabs(tabStrip);
        setupTouchToHideKeyboard();
        c.a();
        c.a(this);
    }

    private void styleTabs(PagerSlidingTabStrip tabs) {
        final DisplayMetrics dm = getResources().getDisplayMetrics();

        tabs.setDividerColor(Color.TRANSPARENT);
        // Underline and indicator heights are 0 dp, so neither takes any height; the text size is
        // 16 sp converted to pixels with the display metrics.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        tabs.setIndicatorColor(Color.parseColor("#000000"));
        tabs.setBackground(R.drawable.inspection_tabs_background);
        tabs.setTabBackground(0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ToastUtil.setBackground(background, this, R.id.parentLayout, R.drawable.teaching_material_background);
        AppManager.getInstance().addActivity(this);
        backButton.setVisibility(View.GONE);
        classes = new ArrayList<>();
        titleView.setText("布置作业");
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setPadding(DensityUtil.dpToPx(5.0f), DensityUtil
                .dpToPx(5.0f), DensityUtil.dpToPx(5.0f), DensityUtil.dpToPx(5.0f));
        // The launching Intent must carry a bun bundle, because getBundleExtra returns null when
        // it is absent.
        Bundle bundle = getIntent().getBundleExtra("bun");
        classes = (List<Classes>) bundle.getSerializable("class");// 班级信息
        // An empty list sends the teacher to create a class; a null list skips that step.
        if (classes != null && classes.size() == 0) {
            openActivity(CreateClassActivity_.class);
        }
    }

    void onMenuClick(View v) {
        hideKeyboard();
        switch (v.getId()) {
            case R.id.menu_img:
                // Saving the position lets refreshPager select the same class again later.
                AppState.currentClassIndex = viewPager.getCurrentItem();
                // The logging is wrapped so that an index outside the list cannot stop the menu
                // from opening.
                try {
                    Log.i(AppState.TAG, "选择的position:" + AppState.currentClassIndex);
                    Log.i(AppState.TAG, "选择时候的classList:" + classes.toString());
                    Log.i(AppState.TAG, "选择的class:" + classes.get(AppState.currentClassIndex).getTitleName());
                } catch (Exception e) {

                }

                Intent intent = new Intent(this, TeacherMenuActivity_.class);
                // mClassListIsNull is 1 when a class is passed along and 0 when the list is empty.
                if (classes.size() > 0) {
                    intent.putExtra("class", classes.get(AppState.currentClassIndex));
                    intent.putExtra("mClassListIsNull", 1);
                } else {
                    intent.putExtra("mClassListIsNull", 0);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.bottom_in, 0);
                break;
        }
    }


    public void refreshPager() {
        // With classes, the old adapter's fragments are cleared, a new adapter is set and the
        // saved index is selected with smooth scrolling. With none, an empty adapter is set and
        // the tab strip is hidden.
        if (classes.size() > 0) {
            try {
                Log.i(AppState.TAG, "position:" + AppState.currentClassIndex);
                Log.i(AppState.TAG, "mCliassList:" + classes.toString());
                Log.i(AppState.TAG, "mCliass:" + classes.get(AppState.currentClassIndex).getTitleName());
            } catch (Exception e) {

            }
            tabStrip.setVisibility(View.VISIBLE);
            if (pagerAdapter != null) {
                pagerAdapter.clearFragments();
            }
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), classes);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(AppState.currentClassIndex, true);
            tabStrip.setViewPager(viewPager, this);
        } else {
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), classes);
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setVisibility(View.GONE);
        }
    }

    public void setupTouchToHideKeyboard() {
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false leaves the touch to be handled further.
                return false;
            }
        });
    }

    /**
     * A tap in a page fragment closes the keyboard.
     */
    public void onFragmentClick() {
        hideKeyboard();
    }

    public void hideKeyboard() {
        // The decor view's window token identifies this window to the input method manager when
        // closing the keyboard.
        inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView()
                .getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // The bitmap is recycled before super.onDestroy runs.
        if (background != null) {
            background.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen on its own; only the dialog's confirm listener exits the
        // app through AppManager.
        DialogUtil.showChoiceDialog(this, "您确定要退出吗?",
                "取消", "确定", null, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getInstance().exitApp(true);
                    }
                });
    }

    @Override
    protected void onPause() {
        // 友盟统计
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // 友盟统计
        super.onResume();
        if (AppState.classesChanged) {
            // The flag is cleared first so the rebuild happens once per change; the classes then
            // come from the login data, not from the Intent.
            AppState.classesChanged = false;
            classes = GlobalParams.loginInfo.getData().getClasses();
            refreshPager();
            styleTabs(tabStrip);
        }
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
