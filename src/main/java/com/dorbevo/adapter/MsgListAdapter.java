/*
 * Binds a list of Msg objects, held by reference, to msg_list_item rows. Each row shows the
 * message's title, content and time.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbevo.bean.Msg;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * System messages: title, content, time.
 */
public class MsgListAdapter extends BaseAdapter {

	private Context context;
	private List<Msg> msgs;

	public MsgListAdapter(Context context, List<Msg> msgs) {
		this.context = context;
		this.msgs = msgs;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because its size is read directly.
		return msgs.size();
	}

	@Override
	public Object getItem(int position) {
		return msgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.msg_list_item, parent, false);
		}
		// Each bind overwrites all three text fields, so a recycled row never keeps text from an
		// earlier message.
		Msg msg = msgs.get(position);
		((TextView) convertView.findViewById(R.id.tvTitle)).setText(msg.getTitle());
		((TextView) convertView.findViewById(R.id.tvContent)).setText(msg.getContent());
		((TextView) convertView.findViewById(R.id.tvTime)).setText(msg.getTime());
		return convertView;
	}
}
