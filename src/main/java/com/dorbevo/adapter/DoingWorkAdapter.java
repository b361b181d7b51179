package com.dorbevo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorbevo.Constans;
import com.dorbevo.activity.StudentWorksList;
import com.dorbevo.bean.JobListDoingInfo;
import com.dorbevo.bean.JobListDoingList;
import com.dorbevo.bean.Todo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.dorbevo.talk.android.phone.R;

/**
 * The student's unfinished jobs (groups, with the time left to the deadline, redrawn by the
 * screen every second) and their passes (children). A tap on a pass opens StudentWorksList.
 */
public class DoingWorkAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Grows only through addData. No method removes or reorders entries, so group positions stay
	 * valid as further pages are appended.
	 */
	private List<JobListDoingList.Job> jobs = new ArrayList<JobListDoingList.Job>();

	public DoingWorkAdapter(Context context, JobListDoingInfo info) {
		this.context = context;
		addData(info);
	}

	/**
	 * Appends the jobs of the next page.
	 */
	public void addData(JobListDoingInfo info) {
		// Any of the three levels can be null. A page missing any of them is skipped silently
		// instead of throwing.
		if (info != null && info.getData() != null && info.getData().getList() != null) {
			jobs.addAll(info.getData().getList());
		}
	}

	/**
	 * Returns the same count as getGroupCount.
	 */
	public int getGroupSize() {
		return jobs.size();
	}

	private List<Todo> todos(int groupPosition) {
		List<Todo> todo = jobs.get(groupPosition).getTodo();
		return todo == null ? Collections.<Todo>emptyList() : todo;
	}

	@Override
	public int getGroupCount() {
		return jobs.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return todos(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return jobs.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return todos(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * "剩余 d天hh:mm:ss" until the deadline, "已超时" after it.
	 */
	private String timeLeft(JobListDoingList.Job job) {
		// The job's overtime flag is checked before the clock. A job flagged overtime shows the
		// timeout text even if the device clock says time is left.
		if (job.isOvertime()) {
			return "已超时";
		}
		try {
			// The timeline is parsed in the device's default time zone using the pattern
			// yyyy-MM-dd HH:mm:ss. A null or malformed value throws and falls through to the catch
			// below.
			Date deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(job.getTimeline());
			// Whole seconds left, truncated by integer division. A deadline in the past gives zero
			// or less and is caught by the next check.
			long left = (deadline.getTime() - System.currentTimeMillis()) / 1000;
			if (left <= 0) {
				return "已超时";
			}
			// For example, left = 93784 splits as 93784 / 86400 = 1 day; the remaining 7384
			// seconds give 2 hours, 3 minutes and 4 seconds. The result is "剩余 1天02:03:04".
			return String.format(Locale.CHINA, "剩余 %d天%02d:%02d:%02d", left / 86400, left % 86400 / 3600,
					left % 3600 / 60, left % 60);
		} catch (Exception e) {
			// When parsing fails, the raw timeline text is shown as it is, or an empty string if
			// it is null.
			return job.getTimeline() == null ? "" : job.getTimeline();
		}
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.doing_work_group_item, parent, false);
		}
		JobListDoingList.Job job = jobs.get(groupPosition);
		((TextView) convertView.findViewById(R.id.tvTitle)).setText(job.getTitle());
		((TextView) convertView.findViewById(R.id.tvDeadline)).setText(timeLeft(job));
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.doing_work_child_item, parent, false);
		}
		final Todo todo = todos(groupPosition).get(childPosition);
		((TextView) convertView.findViewById(R.id.tvTodoTitle)).setText(todo.getTitle());
		((TextView) convertView.findViewById(R.id.tvTodoType)).setText(Constans.getTypeLabel(todo.getType()));
		((TextView) convertView.findViewById(R.id.tvTodoTimes)).setText("第" + todo.getNow() + "遍/共"
				+ todo.getTotal() + "遍");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The parent job is looked up at click time by the group position captured at bind
				// time.
				JobListDoingList.Job job = jobs.get(groupPosition);
				Intent intent = new Intent(context, StudentWorksList.class);
				intent.putExtra("todo", todo);
				intent.putExtra("skid", job.getSkid());
				intent.putExtra("quizid", todo.getQuizid());
				// A null score level is sent as "0".
				intent.putExtra("scorelevel", job.getScorelevel() == null ? "0" : job.getScorelevel());
				intent.putExtra("overtime", job.isOvertime());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
