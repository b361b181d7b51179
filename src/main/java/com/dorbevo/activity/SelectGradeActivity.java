/*
 * Lists nine fixed grade names and routes a chosen grade onward. init fills and displays the list,
 * reading in between whether the intent carries a "data" string, which sets probation. A selection
 * then opens either the textbook selector with the grade number or the class-creation screen.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.adapter.CommonAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.util.AppManager;
import com.dorbevo.utils.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

public class SelectGradeActivity extends BaseActivity
{
	TextView titleView;

	TextView districtView;

	ListView gradeList;

	private List<String> gradeNames;

	/**
	 * True only when the launching intent had a "data" string extra.
	 */
	private boolean probation = false;

	public void init()
	{
		setupViews();
		// Must run before the list can be tapped, since onGradeSelected branches on probation.
		readProbationFlag();
		setupAdapter();
	}

	public void setupViews()
	{
		AppManager.getInstance().addActivity(this);
		titleView.setText("选择年级");
		districtView.setVisibility(View.GONE);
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

	public void setupAdapter()
	{
		gradeList
				.setAdapter(new CommonAdapter<String>(this, gradeNames,
						R.layout.create_class_listview_item)
				{

					@Override
					public void convert(ViewHolderHelper helper,
							String item)
					{
						helper.setText(R.id.tvName, item);
					}

				});
	}

	void onGradeSelected(int position)
	{
		if (probation)
		{
			Intent i = new Intent(this, SelectTextbookActivity_.class);
			i.putExtra("probation", true);
			// The grade is sent as the 1-based row number, so the first row sends "1" and the last
			// of the nine sends "9".
			i.putExtra("grade", "" + (position + 1));
			startActivity(i);
		} else
		{
			openActivity(CreateClassActivity_.class);
		}
	}

	void handleClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_goback:
			finish();
			break;
		}
	}

	public void readProbationFlag()
	{
		Intent i = getIntent();
		probation = i.getStringExtra("data") != null;
	}

}
