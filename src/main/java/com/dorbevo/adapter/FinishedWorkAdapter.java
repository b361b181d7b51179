/*
 * Supplies only the row views for a GroupListAdapter whose data is a list of finished-job groups
 * and a parallel list of WorkFinishlist entries per group. Counts, lookups and ids all come from
 * the base class. Group rows show just the group title; child rows show the title, score and time
 * of one work item.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevo.bean.JobListFinish;
import com.dorbevo.bean.WorkFinishlist;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * The student's finished jobs by group; children.get(i) holds the jobs of groups.get(i).
 */
public class FinishedWorkAdapter extends GroupListAdapter<JobListFinish, WorkFinishlist> {

	/**
	 * Used only to obtain a LayoutInflater for the two row layouts.
	 */
	private Context context;

	public FinishedWorkAdapter(Context context, List<JobListFinish> groups, List<List<WorkFinishlist>> children) {
		super(groups, children);
		this.context = context;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.finished_work_group_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvTitle)).setText(groups.get(groupPosition).getTitle());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.finished_work_child_item, parent, false);
		}
		// Reads the base class's parallel lists directly, so children must hold a list at the same
		// index as the tapped group.
		WorkFinishlist work = children.get(groupPosition).get(childPosition);
		((TextView) convertView.findViewById(R.id.tvTitle)).setText(work.getTitle());
		((TextView) convertView.findViewById(R.id.tvScore)).setText(work.getScore());
		((TextView) convertView.findViewById(R.id.tvTime)).setText(work.getTime());
		return convertView;
	}
}
