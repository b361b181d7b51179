/*
 * Runs a five-page swipe guide and then hands off to the login screen. toStart caches an install
 * marker, makes the status bar transparent on newer systems, and attaches a pager adapter that
 * inflates one layout per page. A page-change listener keeps five dot indicators and the finish
 * button in step with the selected page. On the last page the button appears, and tapping it opens
 * LoginActivity and closes the guide. The back key exits through the application object rather
 * than just closing this screen.
 */
package me.dorbevo.talk.android.phone.activity;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.utils.CacheUtils;
import me.dorbevo.talk.android.phone.utils.SystemApplation;

public class GuideActivity1 extends BaseAppCompatActivity {
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.point1)
    TextView point1;
    @Bind(R.id.point2)
    TextView point2;
    @Bind(R.id.point3)
    TextView point3;

    @Bind(R.id.point4)
    TextView point4;

    @Bind(R.id.point5)
    TextView point5;
    @Bind(R.id.llayout)
    LinearLayout llayout;


    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Page layouts in display order; the array length sets the page count and its index is the
     * pager position.
     */
    private int[] layouts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * layouts must be filled before setAdapter, because the adapter reads it for getCount and
     * instantiateItem.
     */
    @Override
    protected void toStart() {
        layouts = new int[]{
                R.layout.imagelayout,
                R.layout.imagelayout2,
                R.layout.imagelayout3,
                R.layout.imagelayout4,
                R.layout.imagelayout5
        };
        changeStatusBarColor();
        // Writes the "1"/"isInstall" entry through CacheUtils every time the guide starts.
        CacheUtils.getInstance().putStringCache(GuideActivity1.this, "1", "isInstall");
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewpager.setAdapter(myViewPagerAdapter);
        // The listener reacts only to page changes, so the starting dot and button state is
        // whatever activity_guide defines.
        viewpager.addOnPageChangeListener(viewPagerPageChangeListener);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // This flag must be set for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @OnClick(R.id.btn)
    public void click() {
        startActivity(new Intent(GuideActivity1.this, LoginActivity.class));
        finish();
    }

    /**
     * Pages are plain inflated views: instantiateItem returns the view itself as the page key,
     * which is why isViewFromObject can compare by identity and destroyItem can cast the key back
     * to a View.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false so inflate returns the page view rather than the container;
            // the view is then added by hand and returned as the key.
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;

        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    /**
     * The field is initialised when the activity object is constructed, so it already exists when
     * toStart registers it.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 4 is the fifth and last page: for example, swiping to it shows the button
            // and hides the dot row. On other pages INVISIBLE keeps the button's space in the
            // layout.
            if (position == 4) {
                btn.setVisibility(View.VISIBLE);
                llayout.setVisibility(View.GONE);

            } else {
                btn.setVisibility(View.INVISIBLE);
                llayout.setVisibility(View.VISIBLE);
            }
            // Exactly one dot turns green and the other four white; for example, position 2 makes
            // point3 green. A position above 4 matches no case and leaves the dots unchanged.
            switch (position) {
                case 0:
                    point1.setBackgroundResource(R.drawable.green_point);
                    point2.setBackgroundResource(R.drawable.white_point);
                    point3.setBackgroundResource(R.drawable.white_point);
                    point4.setBackgroundResource(R.drawable.white_point);
                    point5.setBackgroundResource(R.drawable.white_point);
                    break;
                case 1:
                    point1.setBackgroundResource(R.drawable.white_point);
                    point2.setBackgroundResource(R.drawable.green_point);
                    point3.setBackgroundResource(R.drawable.white_point);
                    point4.setBackgroundResource(R.drawable.white_point);
                    point5.setBackgroundResource(R.drawable.white_point);
                    break;
                case 2:
                    point1.setBackgroundResource(R.drawable.white_point);
                    point2.setBackgroundResource(R.drawable.white_point);
                    point3.setBackgroundResource(R.drawable.green_point);
                    point4.setBackgroundResource(R.drawable.white_point);
                    point5.setBackgroundResource(R.drawable.white_point);
                    break;
                case 3:
                    point1.setBackgroundResource(R.drawable.white_point);
                    point2.setBackgroundResource(R.drawable.white_point);
                    point3.setBackgroundResource(R.drawable.white_point);
                    point4.setBackgroundResource(R.drawable.green_point);
                    point5.setBackgroundResource(R.drawable.white_point);
                    break;
                case 4:
                    point1.setBackgroundResource(R.drawable.white_point);
                    point2.setBackgroundResource(R.drawable.white_point);
                    point3.setBackgroundResource(R.drawable.white_point);
                    point4.setBackgroundResource(R.drawable.white_point);
                    point5.setBackgroundResource(R.drawable.green_point);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean handled = false;
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                SystemApplation.getInstance().exit(true);
                handled = true;
            } else {
                handled = super.onKeyDown(keyCode, event);
            }
            return handled;
        }
    }
