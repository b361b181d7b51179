/*
 * Lists a teacher's published jobs grouped by month in an expandable list: each group row shows
 * the month text, and each child row shows a job's title, time and progress. groups and children
 * are index-aligned lists held by the superclass. updateData replaces both and redraws. A tap on a
 * job starts the check screen from the host fragment. The screen's result therefore goes to that
 * fragment under the requestCode given at construction.
 */
package com.dorbevo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevo.activity.CheckWorkActivity_;
import com.dorbevo.bean.HomeWork;
import com.dorbevo.bean.MonthWork;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * The teacher's published jobs by month. A tap on a job opens its check screen
 * (CheckWorkActivity_, extra "jobid") for a result to the host fragment.
 */
public class WorkExpandAdapter extends GroupListAdapter<MonthWork, HomeWork> {

	/**
	 * The check screen is started from this fragment, so its result arrives in the fragment's
	 * onActivityResult under requestCode, not in the activity's.
	 */
	private Fragment host;
	/**
	 * Used both to inflate the rows and as the context of the intent that opens the check screen.
	 */
	private Activity activity;
	private int requestCode;

	public WorkExpandAdapter(Fragment host, Activity activity, List<MonthWork> groups, List<List<HomeWork>> children,
			int requestCode) {
		super(groups, children);
		this.host = host;
		this.activity = activity;
		this.requestCode = requestCode;
	}

	/**
	 * Replaces both lists by reference and redraws. children.get(i) must hold the jobs of
	 * groups.get(i), because getChildView indexes children by the group position.
	 */
	public void updateData(List<MonthWork> groups, List<List<HomeWork>> children) {
		this.groups = groups;
		this.children = children;
		notifyDataSetChanged();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.work_month_group_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvMonth)).setText(groups.get(groupPosition).getMonth());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.work_child_item, parent, false);
		}
		// The progress text is done followed by total, e.g. done 12 and total 30 show as 12/30.
		// work is final so the click listener can capture it.
		final HomeWork work = children.get(groupPosition).get(childPosition);
		((TextView) convertView.findViewById(R.id.tvTitle)).setText(work.getTitle());
		((TextView) convertView.findViewById(R.id.tvTime)).setText(work.getTime());
		((TextView) convertView.findViewById(R.id.tvProgress)).setText(work.getDone() + "/" + work.getTotal());
		// The listener is set again on every bind because rows are recycled. Otherwise a reused
		// row would open the job it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, CheckWorkActivity_.class);
				intent.putExtra("jobid", work.getJobid());
				host.startActivityForResult(intent, requestCode);
			}
		});
		return convertView;
	}
}
