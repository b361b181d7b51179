/*
 * Shows the user's completed courses as a paged list with pull-to-refresh and load-more. toStart
 * themes the title by user role, highlights part of a notice line, and requests page 1 through
 * GetCourseCompleteMiddle, which reports back to this activity. Refresh resets to page 1 and marks
 * the next result as a replacement, while load-more increments the page and marks it as an append.
 * onSuccess and onFailed handle request code 5 by updating the shared list, the page counter and
 * both spinners; failures also roll the page back.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.BRIMELOR.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.CourseCompleteAdapter;
import me.dorbevo.talk.android.phone.bean.GetMyClassTableBean;
import me.dorbevo.talk.android.phone.middle.GetCourseCompleteMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.LoadMoreListView;
import me.dorbevo.talk.android.phone.view.RefreshAndLoadMoreView;

//已完成课程的类
public class HasBeenCompleteActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @Bind(R.id.hbc_goback)
    ImageView hbc_goback;
    @Bind(R.id.has_bean_complete_list)
    LoadMoreListView has_bean_complete_list;
    @Bind(R.id.refresh_has_bean_complete)
    RefreshAndLoadMoreView refresh_has_bean_complete;
    @Bind(R.id.highlighted_text)
    TextView highlighted_text;
    @Bind(R.id.title_course_complete)
    RelativeLayout title_course_complete;
    @Bind(R.id.rl_has_been_complete)
    RelativeLayout rl_has_been_complete;
    /**
     * Rows per request; a response shorter than this ends load-more.
     */
    private int pageSize = 8;
    /**
     * One-based page number; load-more increments it before requesting, and a failed load-more
     * decrements it again.
     */
    private int curPage = 1;
    /**
     * True while a pull-to-refresh request is pending, so onSuccess replaces the list; false means
     * the next result is appended. It starts false, so the first page is appended to the empty
     * list.
     */
    private boolean isSpni;
    CourseCompleteAdapter adapter;
    private List<GetMyClassTableBean.DataEntity> myClassTableList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        // The theme is chosen while returning the layout id: role 1 gets AppTheme, and any other
        // role gets AppTheme1. toStart uses the same test for the title colour.
        if(PreferencesUtils.getUserInfo().getRole()==1){
            setTheme(R.style.AppTheme);
        }else{
            setTheme(R.style.AppTheme1);
        }
          return R.layout.activity_has_been_complete;
    }

    @Override
    protected void toStart() {
        if(PreferencesUtils.getUserInfo().getRole()==1){
            title_course_complete.setBackgroundResource(R.color.title_blue);
        }else {
            title_course_complete.setBackgroundResource(R.color.green);
        }
        String string = "登录网址: http//www.course-site.example/replay/回看视频";
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        // The span runs from index 5, the space after the colon, up to the last "回", so it colours
        // the address and leaves "登录网址:" and "回看视频" in the default colour.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.student_color)), 5, string.lastIndexOf("回"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        highlighted_text.setText(style);
        GetCourseCompleteMiddle courseCompleteMiddle = new GetCourseCompleteMiddle(this, this);
        courseCompleteMiddle.getCourseComplete(PreferencesUtils.isLiveId(), curPage, pageSize);
        // The adapter wraps the same list object that onSuccess clears and fills, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new CourseCompleteAdapter(this,myClassTableList);
        has_bean_complete_list.setAdapter(adapter);
        // The refresh view and the list are linked in both directions so each can coordinate its
        // spinner with the other.
        refresh_has_bean_complete.setLoadMoreListView(has_bean_complete_list);
        has_bean_complete_list.setRefreshAndLoadMoreView(refresh_has_bean_complete);
        refresh_has_bean_complete.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSpni=true;
                // A refresh always restarts at page 1, whatever load-more reached.
                curPage=1;
                GetCourseCompleteMiddle courseCompleteMiddle=new GetCourseCompleteMiddle(HasBeenCompleteActivity.this,HasBeenCompleteActivity.this);
                courseCompleteMiddle.getCourseComplete(PreferencesUtils.isLiveId(),curPage,pageSize);
            }
        });
        hbc_goback.setOnClickListener(this);
        has_bean_complete_list.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isSpni=false;
                loadData();
            }
        });
    }

    private void loadData(){
        // Pre-increment: with curPage 1 the next request asks for page 2.
        ++curPage;
        GetCourseCompleteMiddle completeMiddle = new GetCourseCompleteMiddle(HasBeenCompleteActivity.this, HasBeenCompleteActivity.this);
        completeMiddle.getCourseComplete(PreferencesUtils.isLiveId(), curPage, pageSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hbc_goback:
                finish();
                break;
        }

    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        // Code 5 marks completed-course responses; other codes are left to the superclass, apart
        // from the item listener set at the end.
        if (requestCode == 5) {
            GetMyClassTableBean course_bean = (GetMyClassTableBean) result;
            // On a refresh the old rows are cleared before the response status is checked.
            if(isSpni){
                myClassTableList.clear();
            }
            Log.i("1234567", JSON.toJSONString(result));
            // Status 1 appends the rows, and status 0 shows the rl_has_been_complete panel. Any
            // other status or a null result adds nothing, but the spinners below still stop.
            if (course_bean != null && course_bean.getStatus() == 1) {
                myClassTableList.addAll(course_bean.data);
                adapter.notifyDataSetChanged();
                // Worked example: with a page size of 8, a response with fewer than 8 rows turns
                // load-more off.
                if(course_bean.data.size()<pageSize){
                    has_bean_complete_list.setHaveMoreData(false);
                }else{
                    has_bean_complete_list.setHaveMoreData(true);
                }
            }else if(course_bean != null && course_bean.getStatus()==0) {
                rl_has_been_complete.setVisibility(View.VISIBLE);
            }
            // Both spinners stop once a course response is handled.
            refresh_has_bean_complete.setRefreshing(false);
            has_bean_complete_list.onLoadComplete();
        }

        // The listener is set again on every success, replacing the previous one. Its position
        // indexes myClassTableList directly.
        has_bean_complete_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(HasBeenCompleteActivity.this,CourseDetailActivity.class);
                // The detail screen receives the course id and isBuy true for every course opened
                // from this list.
                intent.putExtra("course_id",myClassTableList.get(position).course_id);
                intent.putExtra("isBuy",true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        if (requestCode == 5) {
            // Only a failed load-more is rolled back: if a request for page 3 fails, curPage
            // returns to 2, so the next load-more asks for page 3 again. A refresh is already at
            // page 1.
            if (!isSpni && curPage > 1) {
                --curPage;
            }
            refresh_has_bean_complete.setRefreshing(false);
            has_bean_complete_list.onLoadComplete();
        }
        // The network-error toast appears for every failed request, whatever its code.
        UIUtils.showToast(context,"网络异常，请检查网络！",Toast.LENGTH_SHORT);
    }
}
