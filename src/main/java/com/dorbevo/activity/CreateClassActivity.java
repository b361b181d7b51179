/*
 * Lists districts for starting a new class. setUp registers with AppManager, sets the title and
 * creates the DistrictService. showDistricts then fetches the district list and hands it, with the
 * district label and the list view, to a DistrictListAdapter on the UI thread.
 */
package com.dorbevo.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.DistrictListInfo;
import com.dorbevo.service.DistrictService;
import com.dorbevo.utils.AppManager;
import com.dorbevo.utils.ToastUtil;

import me.dorbevo.talk.android.phone.R;

 public class CreateClassActivity extends BaseActivity {

	 TextView titleTv;
	 TextView districtTv;
	 ListView districtList;
	
	private DistrictService districtService;

	public void setUp() {
		initViews();
		loadData();
	}
	
	public void initViews() {
		AppManager.getInstance().addActivity(this);
		titleTv.setText(ToastUtil.getString(R.string.create_class));
		districtService = new DistrictService();
	}
	
	public void loadData() {
		showDistricts();
	}
	
	public void showDistricts(){
		// The fetch runs on whatever thread calls this; only setAdapter is posted to the UI
		// thread, and districtListInfo is final so the Runnable can capture it.
		final DistrictListInfo districtListInfo = districtService.getDistricts("0", this);
		ToastUtil.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				districtList.setAdapter(new com.dorbevo.adapter.DistrictListAdapter(CreateClassActivity.this, districtListInfo, districtTv, "0", districtList, districtService, ""));
			}
		});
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
