/*
 * Shows a student's answers to a job as an expandable list. Each group is a pass with its title,
 * and each child is a sentence with its text and score. The play mark is shown only when the
 * sentence has a recording. A tap on it hands that recording to the shared ProgressManager.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevo.bean.StudentJobBean;
import com.dorbevo.util.ProgressManager;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * A student's answers to a job: the passes (groups) and each sentence with its score (children).
 * A tap on the play mark plays the recording.
 */
public class WorkRecordAdapter extends GroupListAdapter<StudentJobBean.MList, StudentJobBean.Record> {

	private Context context;
	private boolean isTeacher;

	public WorkRecordAdapter(Context context, List<StudentJobBean.MList> groups,
			List<List<StudentJobBean.Record>> records, boolean isTeacher) {
		super(groups, records);
		this.context = context;
		this.isTeacher = isTeacher;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.work_record_group_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvTitle)).setText(groups.get(groupPosition).getTitle());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.work_record_child_item, parent, false);
		}
		// record is final so the play listener can read its mp3 when tapped.
		final StudentJobBean.Record record = getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.tvContent)).setText(record.getContent());
		((TextView) convertView.findViewById(R.id.tvScore)).setText(record.getScore());
		View play = convertView.findViewById(R.id.ivPlay);
		// A null or empty mp3 hides the mark. It is set on every bind, so a recycled row does not
		// keep the previous record's visibility.
		play.setVisibility(record.getMp3() == null || record.getMp3().length() == 0 ? View.GONE : View.VISIBLE);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProgressManager.getInstance().play(record.getMp3());
			}
		});
		return convertView;
	}
}
