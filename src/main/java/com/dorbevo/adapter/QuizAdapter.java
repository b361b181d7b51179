/*
 * Edits a caller-owned list of Quiz objects in place. Taps on a row write the new type or pass
 * count straight back into that Quiz, and getQuizData serializes the current state with Gson. The
 * constructor first raises every quiz's times to at least 1. A delete removes the quiz from the
 * shared list, redraws the list, and then calls the ListRefreshListener.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbevo.Constans;
import com.dorbevo.bean.Quiz;
import com.dorbevo.listener.ListRefreshListener;
import com.google.gson.Gson;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * The quizzes of the new job: a tap on the type cycles 跟读/背诵/朗读, on the times 1..5 passes;
 * delete removes the quiz (the listener is told).
 */
public class QuizAdapter extends BaseAdapter {

	private static final int MAX_TIMES = 5;

	private List<Quiz> quizzes;
	private Context context;
	private ListRefreshListener listener;

	public QuizAdapter(List<Quiz> quizzes, Context context, ListRefreshListener listener) {
		this.quizzes = quizzes;
		this.context = context;
		this.listener = listener;
		// A times value that is missing, not a number, zero or negative parses to below 1 and is
		// replaced by "1", so the pass count always starts within 1..5.
		for (Quiz quiz : quizzes) {
			if (times(quiz) < 1) {
				quiz.setTimes("1");
			}
		}
	}

	private static int times(Quiz quiz) {
		try {
			return Integer.parseInt(quiz.getTimes());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The quizzes as a JSON array ("[]" when none is left).
	 */
	public String getQuizData() {
		return new Gson().toJson(quizzes);
	}

	@Override
	public int getCount() {
		return quizzes.size();
	}

	@Override
	public Object getItem(int position) {
		return quizzes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.quiz_item, parent, false);
		}
		final Quiz quiz = quizzes.get(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(quiz.getName());
		TextView typeView = (TextView) convertView.findViewById(R.id.tvType);
		typeView.setText(Constans.getTypeLabel(quiz.getType()));
		typeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type cycles "0" → "2" → "1" → "0". Any other value, including null, falls into
				// the last branch and becomes "0".
				int type = "0".equals(quiz.getType()) ? 2 : "2".equals(quiz.getType()) ? 1 : 0;
				quiz.setType(String.valueOf(type));
				notifyDataSetChanged();
			}
		});
		TextView timesView = (TextView) convertView.findViewById(R.id.tvTimes);
		timesView.setText(quiz.getTimes() + "遍");
		timesView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps 1..5 and wraps around. For example, 2 → 2 % 5 + 1 = 3, and 5 → 5 % 5 + 1 =
				// 1.
				quiz.setTimes(String.valueOf(times(quiz) % MAX_TIMES + 1));
				notifyDataSetChanged();
			}
		});
		convertView.findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes by the position captured at bind time. notifyDataSetChanged then rebinds
				// every row, so the captured positions match the shortened list again.
				quizzes.remove(position);
				notifyDataSetChanged();
				listener.onListChanged();
			}
		});
		return convertView;
	}
}
