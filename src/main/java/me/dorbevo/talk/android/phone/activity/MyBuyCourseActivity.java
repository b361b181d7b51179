/*
 * Shows the signed-in user's purchased courses as a paged list with pull-to-refresh and load-more.
 * Every page request goes through GetBroadcastMyClassTableMiddle with this activity as the
 * callback, and the answer returns through onSuccess with request code 5 or through onFailed. The
 * fields curPage and isSpni are shared by all requests: refresh resets to page 1 and marks the
 * list for clearing, while load-more advances the page and appends. Back navigation depends on the
 * stored user role and the hp_flag extra.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.BRIMELOR.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.MyBuyCourseAdapter;
import me.dorbevo.talk.android.phone.bean.GetMyClassTableBean;
import me.dorbevo.talk.android.phone.middle.GetBroadcastMyClassTableMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.LoadMoreListView;
import me.dorbevo.talk.android.phone.view.RefreshAndLoadMoreView;

public class MyBuyCourseActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Bind(R.id.rl_buy_course_empty)
    RelativeLayout rl_buy_course_empty;
    @Bind(R.id.refresh_and_buy_course)
    RefreshAndLoadMoreView refresh_and_buy_course;
    @Bind(R.id.load_buy_course_list)
    LoadMoreListView load_buy_course_list;
    @Bind(R.id.buy_course_goback)
    ImageView buy_course_goback;
    @Bind(R.id.title_buy_completed)
    TextView title_buy_completed;
    @Bind(R.id.btn_buy_my_course)
    Button btn_buy_my_course;
    @Bind(R.id.title_my_buy)
    RelativeLayout title_my_buy;
    /**
     * Items asked for per request; a page shorter than this tells onSuccess there is nothing more
     * to load.
     */
    private int pageSize = 8;
    /**
     * One-based page index of the latest request; load-more raises it before asking, and onFailed
     * lowers it again when that request fails.
     */
    private int curPage = 1;
    /**
     * Backing list handed to the adapter in toStart; onItemClick reads it by list position, so it
     * has to stay in step with what the adapter displays.
     */
    private List<GetMyClassTableBean.DataEntity> myClassTableList = new ArrayList<>();
    /**
     * True when the pending request came from pull-to-refresh: onSuccess then clears the list
     * before adding, and onFailed leaves curPage alone.
     */
    private boolean isSpni;
    MyBuyCourseAdapter adapter;
    /**
     * Extra read in toStart; when it equals "1", a teacher's back press only finishes this screen.
     * It is null if the extra is missing, which the "1".equals checks tolerate.
     */
    String hp_flag = "";

    @Override
    protected int getLayoutId() {
        // Role 1 gets AppTheme and every other role AppTheme1; setTheme affects only views
        // inflated afterwards, so it is called here alongside returning the layout id.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppTheme1);
        }
        return R.layout.activity_buy_course_list;
    }

    @Override
    protected void toStart() {
        // The title bar colour follows the same role split as the theme: blue for role 1, green
        // for the rest.
        hp_flag = getIntent().getStringExtra("hp_flag");
//        接口用户是老师还是学生用到修改背景颜色
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            title_my_buy.setBackgroundResource(R.color.title_blue);
        } else {
            title_my_buy.setBackgroundResource(R.color.green);
        }

        //我的购课列表
        Log.i("lvid", "" + PreferencesUtils.isLiveId());
        // Requests page 1 with curPage still at its initial 1 and isSpni false, so the first
        // result is appended to the empty list.
        new GetBroadcastMyClassTableMiddle(this, this).getMyClassTables(PreferencesUtils.isLiveId(), curPage, pageSize);

        adapter = new MyBuyCourseAdapter(this, myClassTableList);
        load_buy_course_list.setAdapter(adapter);
        // The refresh container and the list are linked in both directions so each can coordinate
        // its own loading state with the other.
        refresh_and_buy_course.setLoadMoreListView(load_buy_course_list);
        load_buy_course_list.setRefreshAndLoadMoreView(refresh_and_buy_course);
        refresh_and_buy_course.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1; isSpni makes the matching onSuccess throw away the
                // old items instead of appending duplicates.
                isSpni = true;
                curPage = 1;
                new GetBroadcastMyClassTableMiddle(MyBuyCourseActivity.this, MyBuyCourseActivity.this)
                        .getMyClassTables(PreferencesUtils.isLiveId(), curPage, pageSize);
            }
        });
        buy_course_goback.setOnClickListener(this);
        btn_buy_my_course.setOnClickListener(this);
        load_buy_course_list.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more clears the refresh mark so the result is appended and a failure can
                // roll the page back.
                isSpni = false;
                loadData();
            }
        });
        title_buy_completed.setOnClickListener(this);
        load_buy_course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyBuyCourseActivity.this, CourseDetailActivity.class);
                // Passes the tapped course's id and its api_url, using an empty string when the
                // url is null, and tells CourseDetailActivity the course is already bought.
                intent.putExtra("course_id", myClassTableList.get(position).course_id);
                intent.putExtra("url", myClassTableList.get(position).api_url == null ? "" : myClassTableList.get(position).api_url);
                intent.putExtra("isBuy", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Advances to the next page before asking, so, for example, with page 2 loaded the request is
     * for page 3.
     */
    private void loadData() {
        ++curPage;
        new GetBroadcastMyClassTableMiddle(this, this).getMyClassTables(PreferencesUtils.isLiveId(), curPage, pageSize);
    }

    /**
     * The back arrow repeats onBackPressed: it runs the default back handling first, then role 2
     * opens StudentHomeActivity with flag "1". Role 1 either just finishes when hp_flag is "1" or
     * opens TeacherHomeActivity. Any other role gets only the default handling.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_course_goback:
                super.onBackPressed();
                if (PreferencesUtils.getUserInfo().getRole() == 2) {
                    Intent intent = new Intent(this, StudentHomeActivity.class);
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                    this.finish();
                } else {
                    if (PreferencesUtils.getUserInfo().getRole() == 1) {
                        if ("1".equals(hp_flag)) {
                            this.finish();
                        } else {
                            Intent intent = new Intent(this, TeacherHomeActivity.class);
                            intent.putExtra("flag", "1");
                            startActivity(intent);
                            this.finish();
                        }
                    }
                }
                break;

            case R.id.title_buy_completed:
                //已购完课程
                Intent intent = new Intent(this, HasBeenCompleteActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_buy_my_course:
                //我也要购课
                Intent student_home = new Intent(this, ClassificationMoreActivity.class);
                startActivity(student_home);
                break;
        }

    }

    /**
     * Request code 5 carries a GetMyClassTableBean. Status 0 shows the empty view and stops
     * load-more, status 1 appends the page, and any other status changes nothing here. Both
     * handled statuses end the refresh spinner and the load-more footer.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        switch (requestCode) {
            case 5:
                GetMyClassTableBean course_bean = (GetMyClassTableBean) result;
                // Clearing happens before the status check, so a refresh answered with status 0
                // leaves an empty list with the empty view shown.
                if (isSpni) {
                    myClassTableList.clear();
                    adapter.notifyDataSetChanged();
                }

                Log.i("1234567", JSON.toJSONString(result));
                if (course_bean.getStatus() == 0) {
                    rl_buy_course_empty.setVisibility(View.VISIBLE);
                    load_buy_course_list.setHaveMoreData(false);
                    refresh_and_buy_course.setRefreshing(false);
                    load_buy_course_list.onLoadComplete();
                } else if (course_bean.getStatus() == 1) {
                    rl_buy_course_empty.setVisibility(View.GONE);
                    myClassTableList.addAll(course_bean.data);
                    adapter.notifyDataSetChanged();

                    // With pageSize 8, a page of 5 items turns load-more off. A full page of 8
                    // leaves it on, and if the next page then returns 0 items, 0 < 8 turns it off.
                    if (course_bean.data.size() < pageSize) {//判断课程数是不是小于总页数进行提示
                        load_buy_course_list.setHaveMoreData(false);
                    } else {
                        load_buy_course_list.setHaveMoreData(true);
                    }
                    refresh_and_buy_course.setRefreshing(false);
                    load_buy_course_list.onLoadComplete();
                }
                break;
        }
    }

    /**
     * Only a failed load-more is rolled back; for example, curPage 3 becomes 2, so the next
     * load-more asks for page 3 again. A failed refresh keeps page 1. Either way the spinner and
     * footer are stopped and a network-error toast is shown.
     */
    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        if (!isSpni && curPage > 1) {
            curPage--;
        }
        refresh_and_buy_course.setRefreshing(false);
        load_buy_course_list.onLoadComplete();
        UIUtils.showToast(context, "网络异常，请检查网络！", 0);
    }

    /**
     * Same role-based routing as the back arrow in onClick, applied to the system back key after
     * the default handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (PreferencesUtils.getUserInfo().getRole() == 2) {
            Intent intent = new Intent(this, StudentHomeActivity.class);
            intent.putExtra("flag", "1");
            startActivity(intent);
            this.finish();
        } else {
            if (PreferencesUtils.getUserInfo().getRole() == 1) {
                if ("1".equals(hp_flag)) {
                    this.finish();
                } else {
                    Intent intent = new Intent(this, TeacherHomeActivity.class);
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                    this.finish();
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
