/*
 * Binds a list of Done records, held by reference as passed, to done_list_item rows. Each row
 * shows the name, the score, and the ivNoCheckWork mark. A null list counts as zero rows.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbevo.bean.TeacherJobDetailInfo.TeacherJob.InfoList.Done;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * The students who finished a job: name, score, and a mark while the teacher has not checked it
 * (status "0").
 */
public class DoneListAdapter extends BaseAdapter {

	private Context context;
	private List<Done> doneList;

	public DoneListAdapter(Context context, List<Done> doneList) {
		this.context = context;
		this.doneList = doneList;
	}

	@Override
	public int getCount() {
		return doneList == null ? 0 : doneList.size();
	}

	@Override
	public Object getItem(int position) {
		return doneList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.done_list_item, parent, false);
		}
		Done done = doneList.get(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(done.getName());
		((TextView) convertView.findViewById(R.id.tvScore)).setText(done.getScore());
		// Only the exact string "0" shows the mark; any other status, including null, hides it.
		// GONE is set explicitly because a recycled row may still carry VISIBLE from a previous
		// record.
		convertView.findViewById(R.id.ivNoCheckWork).setVisibility("0".equals(done.getStatus()) ? View.VISIBLE
				: View.GONE);
		return convertView;
	}
}
