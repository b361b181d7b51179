/*
 * Lets the user pick quizzes from the chapters whose unit ids arrive in the intent, then hands the
 * picks to a create-work screen. loadChapters matches those ids against the quiz list held in
 * GlobalParams.bookContentList and feeds the matches to a QuizSelectAdapter. The confirm click
 * forwards the adapter's selection, and onActivityResult relays the create-work outcome back to
 * this screen's caller and closes this screen. Whether confirming can do anything depends on a
 * "data" bundle in the intent.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.adapter.QuizSelectAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.BookContentList;
import com.dorbevo.bean.Quiz;
import com.dorbevo.bean.QuizInfo;
import com.dorbevo.bean.QuizList;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

public class SelectorChapterActivity extends BaseActivity {

	Button confirmButton;

	ImageView goBackView;

	TextView titleText;

	ListView chapterList;
	private QuizSelectAdapter adapter;
	private Bundle dataBundle;
	/**
	 * Set when the intent carries no "data" bundle; it hides the confirm button, is passed to the
	 * adapter and makes a confirm click do nothing.
	 */
	private boolean hideConfirm = false;
	public static int createWorkRequestCode = 0x05;

	public void initialize() {
		AppManager.getInstance().addActivity(SelectorChapterActivity.this);
		titleText.setText(ToastUtil.getString(R.string.selectchapter));
		loadChapters();
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Either outcome of the create-work screen also ends this screen. OK copies its three
		// string extras into this result, cancel passes the cancel on, and other request codes are
		// ignored.
		if (requestCode == createWorkRequestCode && resultCode == RESULT_OK) {
			Intent i = new Intent();
			i.putExtra("scorelevel", data.getStringExtra("scorelevel"));
			i.putExtra("quizlist", data.getStringExtra("quizlist"));
			i.putExtra("description", data.getStringExtra("description"));
			setResult(RESULT_OK, i);
			finish();
		} else if (requestCode == createWorkRequestCode && resultCode == RESULT_CANCELED) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@SuppressWarnings("unchecked")
	public void loadChapters() {
		List<String> data = (List<String>) getIntent().getStringArrayListExtra(
				"list");
		dataBundle = getIntent().getBundleExtra("data");
		if (dataBundle == null) {
			hideConfirm = true;
			confirmButton.setVisibility(View.GONE);
		}

		BookContentList mBookContentList = GlobalParams.bookContentList;
		List<Quiz> quiz_list = new ArrayList<Quiz>();
		if (mBookContentList != null) {
			List<QuizInfo> quizinfos = mBookContentList.getData()
					.getQuizList();
			// Quizzes are grouped in the order of the intent's unit ids, then in list order; e.g.
			// ids [u1, u2] with quizzes A(u2), B(u1), C(u1) give B, C, A. A repeated id adds its
			// quizzes twice, and a missing id list leaves the list without an adapter.
			if (data != null) {
				for (int i = 0; i < data.size(); i++) {
					for (int j = 0; j < quizinfos.size(); j++) {
						if (quizinfos.get(j).getUnitId().equals(data.get(i))) {
							quiz_list.add(new Quiz(quizinfos.get(j).getName(),
									quizinfos.get(j).getQuizId(), "0", "0", 
									"0"));

						}
					}
				}
				adapter = new QuizSelectAdapter(SelectorChapterActivity.this,
						quiz_list, hideConfirm);
				chapterList.setAdapter(adapter);
			}

		}

	}

	void handleClick(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
			finish();
			break;
		case R.id.select_chapter_confirm_btn:
			if (!hideConfirm) {
				List<Quiz> quiz_selected_list = adapter.getSelectedList();
				if (quiz_selected_list.size() != 0) {
					Intent intent = new Intent(SelectorChapterActivity.this,
							CreateWorkActivity_.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("datalist", new QuizList(
							quiz_selected_list));
					intent.putExtras(bundle);
					intent.putExtra("data", dataBundle);
					startActivityForResult(intent, createWorkRequestCode);
				} else
					ToastUtil.showToast("请选择题目");
				break;
			}

		default:
			break;
		}
	}

}
