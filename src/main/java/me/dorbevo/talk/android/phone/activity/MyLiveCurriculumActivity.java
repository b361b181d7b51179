/*
 * Shows the user's live-room courses as three swipeable tabs. toStart colours the title bar by
 * role, wires the back arrow, builds the MagicIndicator tab strip and fills the pager with three
 * MyLiveCurriculumFragment pages. Tab index, title and fragment "type" argument line up by
 * position: 0, 1 and 2. The activity also implements IPagerNavigator, and only its onPageSelected
 * does anything, telling the pager to adjust its height for the new page.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.MyLiveCurriculumAdapter;
import me.dorbevo.talk.android.phone.fragment.MyLiveCurriculumFragment;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.ZiViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorFlipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyLiveCurriculumActivity extends BaseStudentActivity implements IPagerNavigator {


    /**
     * The order fixes each tab's index, its click target and the fragment type it shows; its
     * length is the tab count the indicator reports.
     */
    String[] list_Title = {"直播中", "已预约", "回看"};

    @Bind(R.id.viewpager_my_live)
    ZiViewPager viewpagerMyLive;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @Bind(R.id.goback)
    ImageView goBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Filled by getFragement each time it runs; a new list replaces any previous one.
     */
    private List<MyLiveCurriculumFragment> fragmentList;

    @Override
    public void initView() {

    }

    @Override
    public void setData() {

    }

    @Override
    public void setListeners() {
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_curriculum;
    }

    @Override
    protected void toStart() {
        // Role 1 gets the blue title bar and every other role the green one, matching the tab
        // colours chosen in initMagicIndicator7.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            rlTitle.setBackgroundResource(R.color.title_blue);
        } else {
            rlTitle.setBackgroundResource(R.color.green);
        }
        setListeners();
        titleTv.setText("我的直播间");
        initMagicIndicator7();
        // Keeps one page on each side of the current one alive; with three pages, the middle tab
        // keeps both neighbours.
        viewpagerMyLive.setOffscreenPageLimit(1);
        viewpagerMyLive.setAdapter(new MyLiveCurriculumAdapter(getFragement(), getSupportFragmentManager()));
    }

    /**
     * The loop count of 3 must equal list_Title.length, because the indicator counts titles while
     * the pager counts these fragments. For example, index 2 is the "回看" tab and gets type "2".
     */
    private List<MyLiveCurriculumFragment> getFragement() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MyLiveCurriculumFragment fragment = new MyLiveCurriculumFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "" + i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        return fragmentList;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    float stopX;
    float posX;

    boolean isfrist;

    /**
     * The local variable looks up the same magic_indicator7 view as the bound field and hides it
     * inside this method.
     */
    private void initMagicIndicator7() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator7);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator7 = new CommonNavigator(this);
        // Adjust mode splits the bar's width evenly among the three titles instead of letting them
        // scroll.
        commonNavigator7.setAdjustMode(true);
        commonNavigator7.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                return list_Title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(MyLiveCurriculumActivity.this);
                simplePagerTitleView.setText(list_Title[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                // The selected title colour follows the same role split as the title bar: blue for
                // role 1, green otherwise.
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#3bade5"));
                } else {
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#9ED04B"));
                }

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpagerMyLive.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 70dp line with 4dp height and 3dp corner radius,
                // regardless of each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 70));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The two interpolators move the line's leading and trailing edges at different
                // rates, so it stretches while a swipe is in progress.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    indicator.setColors(Color.parseColor("#3bade5"));
                } else {
                    indicator.setColors(Color.parseColor("#9ED04B"));
                }

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator7);
        // Connects the indicator to viewpagerMyLive so that tab highlighting follows swipes, and
        // passes this activity along as well.
        ViewPagerHelper.bind(magicIndicator, viewpagerMyLive, this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Passes the newly selected page index to the pager's restHeiht.
     */
    @Override
    public void onPageSelected(int position) {
        viewpagerMyLive.restHeiht(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onAttachToMagicIndicator() {

    }

    @Override
    public void onDetachFromMagicIndicator() {

    }

    @Override
    public void notifyDataSetChanged() {

    }
}
