package com.dorbevo.adapter;

import android.widget.BaseAdapter;

import com.dorbevo.bean.ResutlInfo;
import com.dorbevo.bean.WorkQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * The sentences of a pass and the scores given so far (results: key = position, content = score).
 */
public abstract class QuestionScoresAdapter extends BaseAdapter {

	protected List<WorkQuestion> questions;
	protected List<ResutlInfo> results = new ArrayList<ResutlInfo>();

	protected QuestionScoresAdapter(List<WorkQuestion> questions) {
		this.questions = questions;
	}

	/**
	 * The score of the position, or null while it has none.
	 */
	protected ResutlInfo result(int position) {
		for (ResutlInfo info : results) {
			if (info.key == position) {
				return info;
			}
		}
		return null;
	}

	protected boolean allScored() {
		for (int i = 0; i < questions.size(); i++) {
			if (result(i) == null) {
				return false;
			}
		}
		return true;
	}

	public int getMeanScore() {
		if (results.isEmpty()) {
			return 0;
		}
		int sum = 0;
		for (ResutlInfo info : results) {
			sum += Integer.parseInt(info.content);
		}
		return sum / results.size();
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
}
