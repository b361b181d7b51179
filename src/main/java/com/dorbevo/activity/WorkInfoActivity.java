/*
 * Shows one student's job: a summary (name, score, total time) above an expandable list of groups,
 * each with its records. init registers the screen with AppManager, reads "skid" and "mode" from
 * the intent, and sends a ReadStudentJob request only when the user's role is "1". It then fetches
 * the job for all roles, parses it with Gson, and binds it: bindSummary fills the text views and
 * then calls bindList to build the adapter. The view fields must be assigned before init runs.
 * resultOk links handleJobResult to the back button.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.adapter.WorkRecordAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.ReadStudentJob;
import com.dorbevo.bean.StudentJobBean;
import com.dorbevo.data.StudentJobFetcher;
import com.dorbevo.util.ApiClient;
import com.dorbevo.util.TimeFormatter;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ScoreFormatter;
import com.dorbevo.util.ToastUtil;
import com.dorbevo.util.AppState;
import com.dorbevo.util.ProgressManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;

public class WorkInfoActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {
	TextView nameView;
	TextView timeView;
	ExpandableListView jobListView;
	Button confirmButton;
	TextView scoreView;
	private StudentJobBean jobBean;
	/**
	 * Parallel to records: index i of records holds groups.get(i).getRecords(), and the adapter
	 * gets both lists.
	 */
	private List<StudentJobBean.MList> groups;
	private List<List<StudentJobBean.Record>> records;
	private WorkRecordAdapter adapter;
	private String skid;
	TextView titleView;
	ImageView goBackView;
	private int mode;
	/**
	 * Set only by a status-1 ReadStudentJob reply; it decides the result code the back button
	 * sends.
	 */
	private boolean resultOk = false;
	/**
	 * Chooses which score formatter is used and is passed to WorkRecordAdapter.
	 */
	private boolean isTeacher = false;

	/**
	 * Only the title back arrow acts; any other id, including the confirm button's, falls to
	 * default and does nothing.
	 */
	void handleViewClick(View view) {
		switch (view.getId()) {
		case R.id.title_goback:
			// setResult is applied again here, so a RESULT_OK set earlier by handleJobResult is
			// kept only through this flag.
			if (resultOk) {
				setResult(RESULT_OK);
			} else {
				setResult(RESULT_CANCELED);
			}
			finish();
			break;
		default:
			break;
		}
	}

	public void init() {
		registerActivity();
		initFromIntent();
	}

	private void initFromIntent() {
		skid = getIntent().getStringExtra("skid");
		mode = getIntent().getIntExtra("mode", 0);
		// Role "1" sets teacher mode, and the request is sent before the job is loaded.
		if (GlobalParams.userInfo.getRole().equals("1")) {
			isTeacher = true;
			requestStudentJob();
		}

		loadStudentJob(skid);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void loadStudentJob(String skid) {
		StudentJobFetcher job = new StudentJobFetcher();
		// The fetcher returns the raw response text, which Gson turns into a StudentJobBean.
		String result = job.fetch(skid, this);
		Gson gson = new Gson();
		jobBean = gson.fromJson(result, StudentJobBean.class);
		// If parsing yields null, an empty bean takes its place before binding.
		if (jobBean == null) {
			jobBean = new StudentJobBean();
		}
		bindSummary();

	}

	public void registerActivity() {
		AppManager.getInstance().register(this);
	}

	/**
	 * For example, a teacher sees getScore() through formatScore and a student through
	 * formatStudentScore. The method calls bindList whether or not jobBean is null.
	 */
	public void bindSummary() {
		if (jobBean != null) {
			nameView.setText(jobBean.getData().getInfo().getStu_name());
			if (isTeacher) {
				scoreView.setText(ScoreFormatter.formatScore(jobBean.getData()
						.getInfo().getScore()));
			} else {
				scoreView.setText(ScoreFormatter.formatStudentScore(jobBean
						.getData().getInfo().getScore()));
			}
			timeView.setText(TimeFormatter.format(jobBean.getData().getInfo()
					.getTime_sum()));
		}
		bindList();
	}

	public void bindList() {
		titleView.setText(ToastUtil.getText(R.string.workinfo));
		if (jobBean != null) {
			// Each group contributes exactly one entry to records, so records.size() equals
			// groups.size().
			groups = jobBean.getData().getList();
			records = new ArrayList<List<StudentJobBean.Record>>();
			for (int i = 0; i < groups.size(); i++) {
				records.add(groups.get(i).getRecords());
			}
		} else {
			groups = new ArrayList<StudentJobBean.MList>();
			records = new ArrayList<List<StudentJobBean.Record>>();
		}

		// A new adapter is built on every call, replacing any earlier one on the list view.
		adapter = new WorkRecordAdapter(this, groups, records, isTeacher);
		jobListView.setAdapter(adapter);
		jobListView.setOnChildClickListener(this);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Returning false leaves the click unconsumed, so the list's default handling still runs.
		return false;
	}

	public void requestStudentJob() {
		Map<String, String> map = null;
		ReadStudentJob rsj;
		// With a null skid no request is sent and handleJobResult is never called.
		if (skid != null) {
			map = new HashMap<String, String>();
			map.put("skid", skid);
			map.put("sue", GlobalParams.sueToken);
			map.put("sup", GlobalParams.supToken);

			rsj = ApiClient.request("https://api.homework.example/NewApp/ReadStudentJob",
					map, ReadStudentJob.class);
			handleJobResult(rsj);
		}
	}

	/**
	 * The message is shown on both paths. Only status 1 flags AppState.needRefresh and makes the back
	 * button return RESULT_OK.
	 */
	public void handleJobResult(ReadStudentJob rsj) {
		if (rsj.getStatus() == 1) {
			ToastUtil.show(rsj.getMsg());
			AppState.needRefresh = true;
			setResult(RESULT_OK);
			// Kept so that the back click, which calls setResult again, still returns RESULT_OK.
			resultOk = true;
		} else {
			ToastUtil.show(rsj.getMsg());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProgressManager.getInstance().destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("FUCKU", "onrepause");
		// On each pause this sends a "ProgressImage" broadcast, then pauses the ProgressManager
		// singleton that onDestroy later destroys.
		Intent receiverIntent = new Intent("ProgressImage");
		sendBroadcast(receiverIntent);
		ProgressManager progressManager = ProgressManager.getInstance();
		progressManager.pause();
	}

}
