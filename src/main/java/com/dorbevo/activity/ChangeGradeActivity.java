/*
 * Lists nine fixed grade names for the user to pick from and returns the choice to the calling
 * activity as a result.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.adapter.CommonAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.utils.AppManager;
import com.dorbevo.utils.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

public class ChangeGradeActivity extends BaseActivity {
	
	TextView titleView;
	
	TextView actionView;

	ListView gradeList;
	
	private List<String> gradeNames;

	public void init() {
		loadGradeNames();
		setupAdapter();
	}
	
	public void loadGradeNames(){
		// Also registers the screen with AppManager and hides the action view; the list order
		// fixes which number each grade maps to in selectGrade.
		AppManager.getInstance().addActivity(this);
		titleView.setText("选择年级");
		actionView.setVisibility(View.GONE);
		gradeNames = new ArrayList<String>();
		gradeNames.add("小学一年级");
		gradeNames.add("小学二年级");
		gradeNames.add("小学三年级");
		gradeNames.add("小学四年级");
		gradeNames.add("小学五年级");
		gradeNames.add("小学六年级");
		gradeNames.add("初中一年级");
		gradeNames.add("初中二年级");
		gradeNames.add("初中三年级");
	}

	public void setupAdapter(){
		gradeList.setAdapter(new CommonAdapter<String>(this, gradeNames, R.layout.create_class_listview_item) {
			@Override
			public void convert(ViewHolderHelper helper, String item) {
				helper.setText(R.id.tvName,item);
			}
		});
	}
	void selectGrade(int position){
		Intent intent = new Intent();
		// position + 1 is evaluated before the string concatenation, so the first row (position 0)
		// returns "1" and the last (position 8) returns "9".
		intent.putExtra("grade", position + 1 + "");
		setResult(RESULT_OK, intent);
		finish();
	}
	void handleClick(View v) {
		switch (v.getId()) {
			case R.id.title_goback:
				// Back returns RESULT_CANCELED with no data, so the caller can tell that no grade
				// was chosen.
				setResult(RESULT_CANCELED);
				finish();
				break;
			default:
				break;
		}
	}
}
