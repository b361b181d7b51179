/*
 * Shows the signed-in student's homework list and opens a chosen job's catalog. Each onResume
 * posts the uid to the job list service through BaseMiddle with request code WORK_LIST. onSuccess
 * replaces works with the reply's list and rebuilds the label adapter, so a row's position indexes
 * works. A tap resets the exam screens' static answer stores and sets the static job_status and
 * GlobalParams.isWorkType. It then packs the job's ids and progress into a "data" bundle for
 * ExamCatalogActivity.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.middle.BaseMiddle;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.HomeWorkBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

/**
 * The homework tab: the student's homework, each opening its catalog (ExamCatalogActivity).
 * job_status tells the exam screens whether the open job is finished (1: results only) or not (0).
 */
public class StudentWorkFragment extends BaseFragment {

    /** 1 = the open job is finished (read-only results), 0 = it is to be done. */
    public static int job_status;

    /**
     * Request code sent with the list request and checked in onSuccess.
     */
    public static final int WORK_LIST = 1301;

    ListView lv_student_work;
    TextView tv_no_work;

    private List<HomeWorkBean.DataBean.ListBean> works = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_work, null);
        initView(view);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up progress made on the exam screens since the list was
        // last fetched.
        setData();
    }

    @Override
    public void initView(View view) {
        lv_student_work = (ListView) view.findViewById(R.id.lv_student_work);
        tv_no_work = (TextView) view.findViewById(R.id.tv_no_work);
        tv_no_work.setText("暂无作业");
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_student_work.setAdapter(adapter);
    }

    @Override
    public void setData() {
        showMyprogressDialog();
        Map<String, String> map = new HashMap<>();
        // The uid comes from stored preferences and is the request's only parameter.
        map.put("uid", PreferencesUtils.getUid());
        new BaseMiddle(this, getActivity()).send("http://api.service.example/v3_9_1/job/list", WORK_LIST, map, new HomeWorkBean());
    }

    @Override
    public void setListeners() {
        lv_student_work.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeWorkBean.DataBean.ListBean work = works.get(position);
                // The exam screens keep their answers in statics: start the job empty.
                DoExamActivity.choosesThreeItem.clear();
                DoExamActivity.choosesSix.clear();
                DoExamActivity.choosesFive.clear();
                DoExamActivity.choosesSeven.clear();
                DoExamActivity.choosesFourItem.clear();
                DoExamActivity.choosesEight.clear();
                ExamCatalogActivity.submitTask.clear();
                // percent must parse as an int; an empty value counts as 0. For example, ""
                // becomes 0 and "100" becomes 100.
                int percent = TextUtils.isEmpty(work.getPercent()) ? 0 : Integer.valueOf(work.getPercent());
                GlobalParams.isWorkType = 1;
                // Only exactly 100 counts as finished; 99 leaves job_status at 0.
                job_status = percent == 100 ? 1 : 0;
                Intent intent = new Intent(getActivity(), ExamCatalogActivity.class);
                // The extra is added only for a non-empty comment, so the catalog sees it as
                // absent otherwise.
                if (!TextUtils.isEmpty(work.getComment())) {
                    intent.putExtra("evaluated", true);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("percent", percent);
                // isdone repeats the percent == 100 test that set job_status, so the bundle and
                // the static agree.
                bundle.putBoolean("isdone", percent == 100);
                bundle.putString("job_id", work.getJob_id());
                bundle.putString("stu_job_id", work.getStu_job_id());
                bundle.putString("uid", PreferencesUtils.getUid());
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        hideMyprogressDialog();
        if (requestCode == WORK_LIST) {
            HomeWorkBean bean = (HomeWorkBean) result;
            // works is cleared before the status check, so a failed reply empties the list and
            // shows the empty text instead of keeping stale rows.
            works.clear();
            if (bean.getStatus() == 1 && bean.getData() != null && bean.getData().getList() != null) {
                works.addAll(bean.getData().getList());
            }
            adapter.clear();
            for (HomeWorkBean.DataBean.ListBean work : works) {
                // A label is the name, four spaces, then the progress with a percent sign; a job
                // with an empty percent shows as 0%.
                adapter.add(work.getName() + "    " + (TextUtils.isEmpty(work.getPercent()) ? "0" : work.getPercent()) + "%");
            }
            adapter.notifyDataSetChanged();
            tv_no_work.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
