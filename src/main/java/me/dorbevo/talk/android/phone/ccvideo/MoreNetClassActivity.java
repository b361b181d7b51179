/*
 * Shows three grids filled from one response, and opens LanMuDailActivity or MediaPlayActivity
 * from them. toStart sets the title, asks CCVideoAlllMiddle for data and installs the item click
 * listeners. onSuccess, for request code 1011, stores the WeiCourseMoreBean in bean and builds the
 * adapters. Every click handler reads bean at the clicked position, so it relies on onSuccess
 * having run first; each grid's positions index the same list its adapter was built from. Back
 * opens StudentHomeActivity.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.ccvideo.play.MediaPlayActivity;
import me.dorbevo.talk.android.phone.view.MyGridView;

public class MoreNetClassActivity extends BaseAppCompatActivity {
    @Bind(R.id.gv_netclass_lan)
    GridView gvLanMu;
    @Bind(R.id.gv_netclass)
    MyGridView gvTuiClass;
    @Bind(R.id.gv_netclass_wei)
    MyGridView gvTuiWeiClass;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.ll_tui_wei)
    LinearLayout ll_tui_wei;
    private LanMuAdapter lanMuAdapter;
    private CCVideoAlllMiddle ccVideoAlllMiddle;
    /**
     * Holds the last 1011 response; it is null until one arrives, and all three item listeners
     * read it.
     */
    private WeiCourseMoreBean bean;
    private ClassPullAdapter classPullAdapter;
    private ClassPullWeiAdapter classPullWeiAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_netcclass;
    }

    @Override
    protected void toStart() {
        titleTv.setText("更多微课");
        ccVideoAlllMiddle = new CCVideoAlllMiddle(this, this);
        //获取微课大首页
        ccVideoAlllMiddle.getWeiCourseMore();
        gvLanMu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MoreNetClassActivity.this, LanMuDailActivity.class);
                // The category's name is passed as the keyword, while the header links pass the
                // literal 全部 under the same extra.
                intent.putExtra("keyword", bean.getData().getCategory().get(i).getName());
                startActivity(intent);
            }
        });
        gvTuiClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, MediaPlayActivity.class);
                // Series items pass is_series "1" and take course_id from the first course of the
                // series, so each series needs at least one course.
                intent.putExtra("is_series", "1");
                //是免费还是收费的
                intent.putExtra("is_free", bean.getData().getSeries().get(i).getIsfree());
                //专辑介绍标识
                intent.putExtra("series_id", bean.getData().getSeries().get(i).getSeries_id());
                intent.putExtra("course_id", bean.getData().getSeries().get(i).getCourses().get(0).getCourse_id());

                startActivity(intent);
            }
        });
        gvTuiWeiClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, MediaPlayActivity.class);
                // Single items pass is_series "0" along with their own course_id.
                intent.putExtra("is_series", "0");
                //是免费还是收费的
                intent.putExtra("is_free", bean.getData().getNotseries().get(i).getIsfree());
                //专辑介绍标识
                intent.putExtra("series_id", bean.getData().getNotseries().get(i).getSeries_id());
                intent.putExtra("course_id", bean.getData().getNotseries().get(i).getCourse_id());
                startActivity(intent);

            }
        });
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        switch (requestCode) {
            case 1011:
                //获取微课首页返回
                bean = (WeiCourseMoreBean) result;
                // Only status 1 installs adapters. Any other status leaves the grids as they were,
                // though bean is still replaced.
                if (bean.getStatus() == 1) {
                    lanMuAdapter = new LanMuAdapter(this, bean.getData().getCategory());
                    classPullAdapter = new ClassPullAdapter(this, bean.getData().getSeries());
                    // The last grid gets an adapter only when the not-series list is non-null and
                    // non-empty; otherwise it is left untouched.
                    if (bean.getData().getNotseries() != null && bean.getData().getNotseries().size() != 0) {
                        classPullWeiAdapter = new ClassPullWeiAdapter(this, bean.getData().getNotseries());
                        gvTuiWeiClass.setAdapter(classPullWeiAdapter);
                    }
                    gvLanMu.setAdapter(lanMuAdapter);
                    // classPullAdapter is always built above, but it is attached only when the
                    // series list has items.
                    if (bean.getData().getSeries() != null && bean.getData().getSeries().size() != 0) {
                        gvTuiClass.setAdapter(classPullAdapter);

                    }
                }
                break;
        }

    }

    @OnClick({R.id.ll_xilit_all, R.id.ll_tui_all})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // There is no break here, so ll_xilit_all runs the same code as ll_tui_all.
            case R.id.ll_xilit_all:

            case R.id.ll_tui_all:
                intent = new Intent(this, LanMuDailActivity.class);
                intent.putExtra("keyword", "全部");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // StudentHomeActivity is started with flag "4" before the default back handling runs.
        Intent intent = new Intent(this, StudentHomeActivity.class);
        intent.putExtra("flag", "4");
        startActivity(intent);
        super.onBackPressed();
    }
}
