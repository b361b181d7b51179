/*
 * Shows the sentences of a pass with their scores, read-only: rows have no click handling. The
 * question list and results come from the superclass. isAllDone and getAnswers pass its state on
 * to callers.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevo.bean.ResutlInfo;
import com.dorbevo.bean.WorkQuestion;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * The sentences of a pass with their scores (answers: key = position, content = score).
 */
public class WorkListAdapter extends QuestionScoresAdapter {

	private Context context;

	public WorkListAdapter(Context context, List<WorkQuestion> questions) {
		super(questions);
		this.context = context;
	}

	public boolean isAllDone() {
		return allScored();
	}

	/**
	 * Returns the superclass's results field itself, not a new list.
	 */
	public List<ResutlInfo> getAnswers() {
		return results;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.work_question_item, parent, false);
		}
		WorkQuestion question = questions.get(position);
		// answer is null for a sentence without a score. The score cell is then set to an empty
		// string, so a recycled row does not keep an older score. A result with content "85" shows
		// 85分.
		ResutlInfo answer = result(position);
		((TextView) convertView.findViewById(R.id.tvEn)).setText(question.getEn());
		((TextView) convertView.findViewById(R.id.tvZh)).setText(question.getZh());
		((TextView) convertView.findViewById(R.id.tvScore)).setText(answer == null ? "" : answer.content + "分");
		return convertView;
	}
}
