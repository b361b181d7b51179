package com.dorbevo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbevo.activity.StudentWorksList;
import com.dorbevo.bean.Quiz;
import com.dorbevo.bean.Todo;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * The quizzes of the chosen units. When choosing for a job a tap checks the quiz; read-only (the
 * trial) a tap lets the user try it (StudentWorksList, extra fromSelectChapterAdapter).
 */
public class QuizSelectAdapter extends BaseAdapter {

	private Context context;
	private List<Quiz> quizzes;
	private boolean readOnly;
	/**
	 * Membership is tested with contains and remove, which compare by equals.
	 */
	private List<Quiz> selected = new ArrayList<Quiz>();

	public QuizSelectAdapter(Context context, List<Quiz> quizzes, boolean readOnly) {
		this.context = context;
		this.quizzes = quizzes;
		this.readOnly = readOnly;
	}

	/**
	 * The checked quizzes, in list order.
	 */
	public List<Quiz> getSelectedList() {
		List<Quiz> list = new ArrayList<Quiz>();
		for (Quiz quiz : quizzes) {
			if (selected.contains(quiz)) {
				list.add(quiz);
			}
		}
		return list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.quiz_select_item, parent, false);
		}
		final Quiz quiz = quizzes.get(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(quiz.getName());
		CheckBox check = (CheckBox) convertView.findViewById(R.id.cbSelect);
		TextView tryView = (TextView) convertView.findViewById(R.id.tvTry);
		check.setVisibility(readOnly ? View.GONE : View.VISIBLE);
		tryView.setVisibility(readOnly ? View.VISIBLE : View.GONE);
		// The check state is applied again on every bind, so a recycled row does not keep the
		// previous quiz's mark.
		check.setChecked(selected.contains(quiz));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (readOnly) {
					tryQuiz(quiz);
				} else {
					if (selected.contains(quiz)) {
						selected.remove(quiz);
					} else {
						selected.add(quiz);
					}
					// Redraws so each check box matches the updated selection.
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}

	private void tryQuiz(Quiz quiz) {
		Todo todo = new Todo();
		todo.setQuizid(quiz.getQuizid());
		todo.setTitle(quiz.getName());
		todo.setType("0");
		todo.setTimes("1");
		todo.setNow("1");
		todo.setTotal("1");
		todo.setIslast(true);
		Intent intent = new Intent(context, StudentWorksList.class);
		intent.putExtra("todo", todo);
		intent.putExtra("quizid", quiz.getQuizid());
		intent.putExtra("scorelevel", "0");
		intent.putExtra("fromSelectChapterAdapter", true);
		context.startActivity(intent);
	}
}
