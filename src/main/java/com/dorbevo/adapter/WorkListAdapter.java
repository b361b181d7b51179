package com.dorbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbevo.bean.ResutlInfo;
import com.dorbevo.bean.WorkQuestion;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * The sentences of a pass with their scores (answers: key = position, content = score).
 */
public class WorkListAdapter extends BaseAdapter {

	private Context context;
	private List<WorkQuestion> questions;
	private List<ResutlInfo> answers = new ArrayList<ResutlInfo>();

	public WorkListAdapter(Context context, List<WorkQuestion> questions) {
		this.context = context;
		this.questions = questions;
	}

	private ResutlInfo answer(int position) {
		for (ResutlInfo info : answers) {
			if (info.key == position) {
				return info;
			}
		}
		return null;
	}

	public boolean isAllDone() {
		for (int i = 0; i < questions.size(); i++) {
			if (answer(i) == null) {
				return false;
			}
		}
		return true;
	}

	public int getMeanScore() {
		if (answers.isEmpty()) {
			return 0;
		}
		int sum = 0;
		for (ResutlInfo info : answers) {
			sum += Integer.parseInt(info.content);
		}
		return sum / answers.size();
	}

	public List<ResutlInfo> getAnswers() {
		return answers;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.work_question_item, parent, false);
		}
		WorkQuestion question = questions.get(position);
		ResutlInfo answer = answer(position);
		((TextView) convertView.findViewById(R.id.tvEn)).setText(question.getEn());
		((TextView) convertView.findViewById(R.id.tvZh)).setText(question.getZh());
		((TextView) convertView.findViewById(R.id.tvScore)).setText(answer == null ? "" : answer.content + "分");
		return convertView;
	}
}
