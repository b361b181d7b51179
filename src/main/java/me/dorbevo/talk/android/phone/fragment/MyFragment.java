/*
 * Loads a category's courses into a list one page at a time. onCreateView empties the list, resets
 * the page counter and asks ClassificationCourseMiddle for the first page. Each reply that
 * onSuccess accepts appends its rows, advances curPage and decides whether the load-more text
 * shows. Tapping load-more asks for the page curPage now points at, and tapping a course opens its
 * detail screen as not bought. The adapter and the click handler share one list object, so a row's
 * position is its index in that list.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.CourseDetailActivity;
import me.dorbevo.talk.android.phone.adapter.ClassificationMoreAdapter;
import me.dorbevo.talk.android.phone.bean.ClassificationCourseBean;
import me.dorbevo.talk.android.phone.middle.ClassificationCourseMiddle;

/**
 * One category page of ClassificationMoreActivity: the courses of the category whose type_id
 * is the "text" argument, for the grade the screen was opened with ("nj"), a page at a time.
 */
public class MyFragment extends BaseFragment {

    /**
     * Request code that onSuccess reacts to; replies with any other code are ignored here.
     */
    private static final int GET_COURSE = 12;
    /**
     * Rows requested per page, and also the threshold the load-more text is judged by.
     */
    private static final int pageSize = 8;

    ListView lv_course;
    TextView tv_no_course;
    TextView tv_more_course;

    private ArrayList<ClassificationCourseBean.DataEntity> list = new ArrayList<>();
    private ClassificationMoreAdapter myadapter;
    private String type_id;
    private int nj;
    /**
     * 1-based number of the next page to request. It only grows after an accepted reply, so a
     * failed request is asked again with the same page.
     */
    private int curPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, null);
        initView(view);
        setListeners();
        // The field list outlives the view, so clearing it and resetting curPage makes a rebuilt
        // view start from page 1 instead of appending to rows it already holds.
        list.clear();
        curPage = 1;
        setData();
        return view;
    }

    @Override
    public void initView(View view) {
        lv_course = (ListView) view.findViewById(R.id.lv_course);
        tv_no_course = (TextView) view.findViewById(R.id.tv_no_course);
        tv_more_course = (TextView) view.findViewById(R.id.tv_more_course);
        tv_no_course.setText("暂无课程");
        tv_more_course.setText("加载更多");
        tv_no_course.setVisibility(View.GONE);
        tv_more_course.setVisibility(View.GONE);
        // Missing arguments give an empty type_id, which is still sent with the request.
        type_id = getArguments() == null ? "" : getArguments().getString("text");
        // The grade comes from the hosting activity's intent; it is 0 when the extra is absent.
        nj = getActivity().getIntent().getIntExtra("nj", 0);
        // The adapter holds the same list object, so addAll in onSuccess followed by
        // notifyDataSetChanged is enough to show new rows.
        myadapter = new ClassificationMoreAdapter(getActivity(), list);
        lv_course.setAdapter(myadapter);
    }

    @Override
    public void setData() {
        showMyprogressDialog();
        new ClassificationCourseMiddle(this, getActivity()).getCourse(nj, type_id, curPage, pageSize, new ClassificationCourseBean());
    }

    @Override
    public void setListeners() {
        lv_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                intent.putExtra("course_id", list.get(position).getCourse_id());
                intent.putExtra("isBuy", false);
                startActivity(intent);
            }
        });
        tv_more_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
            }
        });
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        hideMyprogressDialog();
        if (requestCode == GET_COURSE) {
            ClassificationCourseBean bean = (ClassificationCourseBean) result;
            // A status other than 1 or null data hides load-more and leaves curPage and the rows
            // unchanged.
            if (bean.getStatus() == 1 && bean.getData() != null) {
                list.addAll(bean.getData());
                curPage++;
                myadapter.notifyDataSetChanged();
                // A short page means nothing more is left.
                tv_more_course.setVisibility(bean.getData().size() < pageSize ? View.GONE : View.VISIBLE);
            } else {
                tv_more_course.setVisibility(View.GONE);
            }
            // The empty text depends on every row loaded so far, not just this page. Page 1
            // returning 0 rows shows it; page 3 returning 0 rows after 16 loaded does not.
            tv_no_course.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
