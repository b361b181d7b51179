/*
 * Shows a fixed list of class-name labels. setUp registers with AppManager, sets the title, builds
 * classNames, then binds it to lvDistrictList through a CommonAdapter that puts each string in the
 * row's tvName view. The back view calls onBackPressed.
 */
package com.dorbevo.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.adapter.CommonAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.utils.AppManager;
import com.dorbevo.utils.ToastUtil;
import com.dorbevo.utils.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

 public class CreateClassActivity1 extends BaseActivity {

	 TextView title_tv;
	 TextView tvDistrict;
	 ListView lvDistrictList;
	
	private List<String> classNames;

	public void setUp() {
		// initViews must come first because it creates classNames, which fillClassNames fills and
		// setUpAdapter hands to the adapter.
		initViews();
		fillClassNames();
		setUpAdapter();
	}

	public void initViews() {
		AppManager.getInstance().addActivity(this);
		title_tv.setText(ToastUtil.getString(R.string.create_class));
		classNames = new ArrayList<String>();
	}
	
	public void setUpAdapter() {
		lvDistrictList.setAdapter(new CommonAdapter<String>(this, classNames, R.layout.create_class_listview_item) {

			@Override
			public void convert(ViewHolderHelper helper, String item) {
				helper.setText(R.id.tvName, item);
			}

		});
	}
	
	void lvDistrictList(int position) {
	}

	/**
	 * Appends rather than resets, so calling it twice would leave 38 entries with each label
	 * repeated.
	 */
	public void fillClassNames() {
		// This makes 19 labels, numbered from 1. Numbers 1–9 get a leading zero ("01班" to "09班"); 10–19 do not ("10班"
		// to "19班").
		for (int i = 0; i < 19; i++) {
			if (i < 9) {
				classNames.add("0" + (i + 1) + "班");
			} else {
				classNames.add((i + 1) + "班");
			}
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_goback:
			onBackPressed();
			break;

		default:
			break;

		}
	}
}
