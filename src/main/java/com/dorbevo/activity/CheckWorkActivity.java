/*
 * Shows one homework job's progress to a teacher. setupViews reads the "jobid" extra, and fetchJob
 * loads the job detail through TeacherJobEngine. When the reply status is 1, populateViews fills
 * the done, total and in-progress counts, a space-separated list of in-progress names and a grid
 * of finished entries. Tapping a grid cell hides its no-check marker and opens WorkInfoActivity_
 * with that entry's skid for a result. onActivityResult passes an OK or canceled outcome from that
 * screen on as this screen's own result.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dorbevo.adapter.DoneListAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.DoneInfo;
import com.dorbevo.bean.TeacherJobDetailInfo;
import com.dorbevo.bean.TeacherJobDetailInfo.TeacherJob.InfoList.Doing;
import com.dorbevo.bean.TeacherJobDetailInfo.TeacherJob.InfoList.Done;
import com.dorbevo.engine.TeacherJobEngine;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

public class CheckWorkActivity extends BaseActivity {

	TextView doneCountView;

	TextView totalCountView;

	TextView doingCountView;

	TextView doingNamesView;

	TextView titleView;

	GridView doneGrid;

	private String jobId;
	private TeacherJobDetailInfo jobDetail;

	/**
	 * Request code that lets onActivityResult recognise replies from the detail screen started by
	 * the grid.
	 */
	private static int REQUEST_CODE_WORK_INFO = 7;

	public void init() {
		setupViews();
		loadData();
	}

	public void setupViews() {
		AppManager.getInstance().addActivity(this);
		titleView.setText(ToastUtil.getString(R.string.check_class_work));
		jobId = getIntent().getStringExtra("jobid");
	}

	public void populateViews() {
		doneCountView.setText(String.valueOf(jobDetail.getData()
				.getTongji()
				.getDone()));
		totalCountView.setText(String.valueOf(jobDetail.getData()
				.getTongji()
				.getTotal()));
		// Only the in-progress count gets the "人" suffix; done and total show as bare numbers.
		doingCountView.setText(String.valueOf(jobDetail.getData()
				.getTongji()
				.getDoing()) + "人");
		List<Doing> doingList = jobDetail.getData().getList().getDoing();
		// Each name is followed by one space, so names "A" and "B" give "A B " with a trailing
		// space.
		StringBuffer nameSB = new StringBuffer();
		for (Doing doing : doingList) {
			nameSB.append(doing.getName() + " ");
		}
		doingNamesView.setText(nameSB.toString());

		final List<Done> doneList = jobDetail.getData().getList().getDone();
		doneGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 隐藏no check work标志
				View child = view.findViewById(R.id.ivNoCheckWork);
				// The marker is hidden on the tapped cell's view itself, not through the adapter's
				// data.
				child.setVisibility(View.GONE);
				// 获取该条作业信息看该作业详情
				Done doneTmp = (Done) parent.getItemAtPosition(position);
				DoneInfo doneInfo = new DoneInfo();
				doneInfo.setName(doneTmp.getName());
				doneInfo.setScore(doneTmp.getScore());
				doneInfo.setStatus(doneTmp.getStatus());
				doneInfo.setUid(doneTmp.getUid());
				Intent workInfoActivityIntent = new Intent(CheckWorkActivity.this, WorkInfoActivity_.class);
				String skid = doneTmp.getSkid();
				workInfoActivityIntent.putExtra("skid", skid);
				startActivityForResult(workInfoActivityIntent, REQUEST_CODE_WORK_INFO);
			}
		});
		DoneListAdapter doneListAdapter = new DoneListAdapter(this, doneList);
		doneGrid.setAdapter(doneListAdapter);
	}

	public void loadData() {
		fetchJob();
	}

	public void fetchJob() {
		TeacherJobEngine teacherJobEngine = new TeacherJobEngine();
		// A missing or empty id is replaced by a fixed fallback id before the request is made.
		if (TextUtils.isEmpty(jobId)) {
			jobId = "96";
		}
		jobDetail = teacherJobEngine.getJobDetail(jobId, this);
		// A null reply, or any status other than 1, leaves the views unfilled and shows no
		// message.
		if (jobDetail != null && jobDetail.getStatus() == 1) {
			populateViews();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other result codes, and other request codes, leave this screen's result unchanged.
		if (requestCode == REQUEST_CODE_WORK_INFO && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
		} else if (requestCode == REQUEST_CODE_WORK_INFO && resultCode == RESULT_CANCELED) {
			setResult(RESULT_CANCELED);
		}
	}
}
