/*
 * Shows a two-page download manager screen. A pager holds a record fragment on page 0 and a
 * progress fragment on page 1, and two tab labels switch between them. The tabs are restyled on
 * every page change, with role 1 getting blue and "teach" drawables and any other role green ones.
 * toStart runs initView to fill the fragment list and the count badge before it creates the
 * adapter that reads that list. updateNum lets other code refresh the badge.
 */
package me.dorbevo.talk.android.phone.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.db.mdao.MDownloadDao;
import me.dorbevo.talk.android.phone.fragment.DownloadProcessFragment;
import me.dorbevo.talk.android.phone.fragment.DownloadRecordFragment;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.view.widget.NoScrollViewPager;

public class DownloadManagerActivity1 extends BaseAppCompatActivity {

    @Bind(R.id.record_left)
    TextView record_left;

    @Bind(R.id.record_right)
    TextView record_right;
    @Bind(R.id.down_classification_page)
    NoScrollViewPager mViewPager;
    @Bind(R.id.tv_edit_download_manager)
    TextView editDownloadTv;

    @Bind(R.id.tv_download_num)
    TextView downloadNumTv;
    @Bind(R.id.head_layout)
    View headLayout;

    /**
     * Pager pages in order: index 0 is the record fragment and index 1 the progress fragment, both
     * added once in initView.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private FragmentPagerAdapter mAdapter;
    private DownloadRecordFragment d_record_frag;
    private DownloadProcessFragment d_process_frag;
    boolean flag = false;
    /**
     * Created during field initialization with this activity as its argument, before any lifecycle
     * method runs.
     */
    MDownloadDao downloadDao = new MDownloadDao(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_classification;
    }

    /**
     * Reads headLayout and the tab views, so the bound fields must already be set when this runs.
     */
    @Override
    protected void toStart() {
        ToastUtil.setTitleColor(headLayout);
        initView();

        // Starts with page 0's styling, the same branch that onPageSelected uses for position 0.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            record_left.setBackgroundResource(R.drawable.btn_download_cancel_left);
            record_left.setTextColor(getResources().getColor(R.color.blue));
            record_right.setBackgroundResource(R.drawable.btn_download_selected_right_teach);
            record_right.setTextColor(Color.parseColor("#D9D9D9"));
        } else {
            record_left.setBackgroundResource(R.drawable.btn_download_cancel_left);
            record_left.setTextColor(getResources().getColor(R.color.green));
            record_right.setBackgroundResource(R.drawable.btn_download_selected_right);
            record_right.setTextColor(Color.parseColor("#D9D9D9"));
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, since the list holds two fragments. The tab for
                // the shown page takes the cancel drawable and the role color, and the other tab
                // takes the selected drawable and a fixed color.
                switch (position) {
                    case 0:
                        if (PreferencesUtils.getUserInfo().getRole() == 1) {
                            record_left.setBackgroundResource(R.drawable.btn_download_cancel_left);
                            record_left.setTextColor(getResources().getColor(R.color.blue));
                            record_right.setBackgroundResource(R.drawable.btn_download_selected_right_teach);
                            record_right.setTextColor(Color.parseColor("#D9D9D9"));
                        } else {
                            record_left.setBackgroundResource(R.drawable.btn_download_cancel_left);
                            record_left.setTextColor(getResources().getColor(R.color.green));
                            record_right.setBackgroundResource(R.drawable.btn_download_selected_right);
                            record_right.setTextColor(Color.parseColor("#D9D9D9"));
                        }
                        break;
                    case 1:
                        if (PreferencesUtils.getUserInfo().getRole() == 1) {
                            record_left.setBackgroundResource(R.drawable.btn_download_selected_left_teach);
                            record_left.setTextColor(Color.parseColor("#D9D9D9"));
                            record_right.setBackgroundResource(R.drawable.btn_download_cancel_right);
                            record_right.setTextColor(getResources().getColor(R.color.blue));
                        } else {
                            record_left.setBackgroundResource(R.drawable.btn_download_selected_left);
                            record_left.setTextColor(Color.parseColor("#D9D9D9"));
                            record_right.setBackgroundResource(R.drawable.btn_download_cancel_right);
                            record_right.setTextColor(getResources().getColor(R.color.green));
                        }
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Both methods read mFragments each time they are called, so getCount returns 2 once
        // initView has added the two fragments.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };

        // Set last, after mFragments is filled and the page listener is attached.
        mViewPager.setAdapter(mAdapter);

    }

    /**
     * With no stored downloads the badge is hidden; with, say, 3 rows it shows "3". getAllData is
     * called a second time to get the text, so the data is fetched twice.
     */
    private void initView() {
        if(downloadDao.getAllData().size()==0){
            downloadNumTv.setVisibility(View.GONE);
        }else{
            downloadNumTv.setVisibility(View.VISIBLE);
            downloadNumTv.setText(downloadDao.getAllData().size()+"");
        }

        record_left.setOnClickListener(new txtListener(0));
        record_right.setOnClickListener(new txtListener(1));
        d_process_frag = new DownloadProcessFragment();
        d_record_frag = new DownloadRecordFragment();
        // The add order fixes the page index: record first at 0 and process second at 1, matching
        // the indexes 0 and 1 given to txtListener.
        mFragments.add(d_record_frag);
        mFragments.add(d_process_frag);
        // A click on the pager itself moves it back to page 0.
        mViewPager.setOnClickListener(new txtListener(0));
    }

    /**
     * Follows the same badge rule as initView but uses a caller-supplied count: 0 hides the badge,
     * and any other value, including a negative one, is shown as text.
     */
    public void updateNum(int num){
        if(num==0){
            downloadNumTv.setVisibility(View.GONE);
        }else{
            downloadNumTv.setVisibility(View.VISIBLE);
            downloadNumTv.setText(num+"");
        }
    }

    /**
     * Each instance carries a fixed page index; the default of 1 is always replaced by the
     * constructor argument.
     */
    class txtListener implements View.OnClickListener {
        private int index = 1;

        txtListener(int item) {
            index = item;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }

    }

    /**
     * Only the back icon has a case, so a click on the edit label matches none and does nothing
     * here.
     */
    @OnClick({R.id.tv_edit_download_manager, R.id.iv_back_download_manager})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back_download_manager:
                finish();
                break;

        }
    }

    /**
     * The back key finishes the activity. The method returns false for every key, so the event is
     * reported as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
