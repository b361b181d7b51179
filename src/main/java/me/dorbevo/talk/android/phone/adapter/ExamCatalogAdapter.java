/*
 * Lists exam parts as rows of a name plus four score columns, drawing from quiz data when the quiz
 * list has items and from part data otherwise. getCount and getView use the same emptiness test,
 * so the row count and the row contents come from the same list. Each score column is either shown
 * with the row's score or hidden, and isFastClick offers a 500 ms guard against repeated clicks
 * that all instances share.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.dao.Quiz;
import me.dorbevo.talk.android.phone.db.bean.PartBean;

public class ExamCatalogAdapter extends BaseAdapter implements View.OnClickListener{

	List<Quiz>              quizList;
	List<PartBean> listPartBean;
	private Context context;
	public ExamCatalogAdapter(Context mContext, List<Quiz> quizList, List<PartBean> listPartBean) {
		this.context = mContext;
		this.quizList = quizList;
		this.listPartBean = listPartBean;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (quizList.size()!=0) {
			count = quizList != null ? quizList.size() : 0;
		}else {
			count = listPartBean != null ? listPartBean.size() : 0;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			convertView = View.inflate(context,R.layout.item_exam_catalog,null);
			holder = new ViewHolder();
			holder.tv_partname = (TextView) convertView.findViewById(R.id.tv_partname);
			holder.tv_read     = (TextView) convertView.findViewById(R.id.tv_read);
			holder.tv_repead   = (TextView) convertView.findViewById(R.id.tv_repead);
			holder.tv_hearing  = (TextView) convertView.findViewById(R.id.tv_hearing);
			holder.tv_writing  = (TextView) convertView.findViewById(R.id.tv_writing);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (quizList.size()!=0){
			Quiz quiz = quizList.get(position);
			holder.tv_partname.setText(quiz.getQuiz_name());
			String score = quiz.getScore_proportion();
			// In quiz mode each column is shown when its quiz id is nonzero, so several columns of
			// one row can show the same score proportion value.
			if (quiz.getListen_quiz_id()!=0){
				holder.tv_hearing.setVisibility(View.VISIBLE);
				holder.tv_hearing.setText(score);
			}else{
				// INVISIBLE keeps the column's space in the row; every column is set in both
				// branches because a recycled row may carry visibility from another item.
				holder.tv_hearing.setVisibility(View.INVISIBLE);
			}
			if (quiz.getWrite_quiz_id()!=0){
				holder.tv_writing.setVisibility(View.VISIBLE);
				holder.tv_writing.setText(score);
			}else{
				holder.tv_writing.setVisibility(View.INVISIBLE);
			}
			if (quiz.getRead_quiz_id()!=0){
				holder.tv_read.setVisibility(View.VISIBLE);
				holder.tv_read.setText(score);
			}else{
				holder.tv_read.setVisibility(View.INVISIBLE);
			}
			if (quiz.getRepeat_quiz_id()!=0){
				holder.tv_repead.setVisibility(View.VISIBLE);
				holder.tv_repead.setText(score);
			}else{
				holder.tv_repead.setVisibility(View.INVISIBLE);
			}
		}else{
			holder.tv_partname.setText(listPartBean.get(position).getPart_name());
			String score;
			// A non-null fractions proportion takes precedence over score proportion; the
			// empty-string concatenation turns a null score proportion into the text "null".
			if (listPartBean.get(position).getFractions_proportion()!=null){
				score = ""+listPartBean.get(position).getFractions_proportion();
			}else{
				score = ""+listPartBean.get(position).getScore_proportion();
			}
			// The trimmed homework type is matched against four fixed words, so in part mode at
			// most one column is visible, and a type that matches none of them hides all four.
			if (listPartBean.get(position).getHomework_type().trim().equals("read")){
				holder.tv_read.setVisibility(View.VISIBLE);
				holder.tv_read.setText(score);
			}else {
				holder.tv_read.setVisibility(View.INVISIBLE);
			}
			if (listPartBean.get(position).getHomework_type().trim().equals("listen")){
				holder.tv_hearing.setVisibility(View.VISIBLE);
				holder.tv_hearing.setText(score);
			}else {
				holder.tv_hearing.setVisibility(View.INVISIBLE);
			}	if (listPartBean.get(position).getHomework_type().trim().equals("write")){
				holder.tv_writing.setVisibility(View.VISIBLE);
				holder.tv_writing.setText(score);
			}else {
				holder.tv_writing.setVisibility(View.INVISIBLE);
			}	if (listPartBean.get(position).getHomework_type().trim().equals("repeat")){
				holder.tv_repead.setVisibility(View.VISIBLE);
				holder.tv_repead.setText(score);
			}else {
				holder.tv_repead.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {

	}

	public class ViewHolder{
		TextView tv_partname,tv_read,tv_repead,tv_hearing,tv_writing;
	}
	/**
	 * Static, so the last accepted click time is shared by every instance of this adapter.
	 */
	private static long lastClickTime;

	/**
	 * 防重复点击
	 */
	public synchronized boolean isFastClick() {
		// Returns true when less than 500 ms have passed since the last accepted click, and a
		// rejected click does not move that mark; for example, after a click accepted at 1,000 ms,
		// a click at 1,400 returns true and one at 1,600 returns false and becomes the new mark.
		boolean flag = true;
		long currentClickTime = System.currentTimeMillis();
		if ((currentClickTime - lastClickTime) < 500) {
			flag = true;
		} else {
			lastClickTime = currentClickTime;
			flag = false;
		}
		return flag;
	}
}
