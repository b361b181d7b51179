/*
 * Each adapter instance is one level: its constructor writes the path into districtTv and makes
 * itself the list's click listener. A tap fetches the tapped district's children on a new thread,
 * then back on the UI thread either shows a network toast, opens the school screen for a leaf, or
 * sets a new adapter for the children on the same ListView, which takes over clicks from then on.
 */
package com.dorbevo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.activity.CreateClassViewPagerActivity_;
import com.dorbevo.bean.DistrictListInfo;
import com.dorbevo.service.DistrictService;
import com.dorbevo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * The districts below parentId. A tap loads the districts below the one tapped (shown in the
 * same list, the path in districtTv); a district with none below opens its schools
 * (CreateClassViewPagerActivity_, extra "district").
 */
public class DistrictListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;
	private List<DistrictListInfo.District> districts;
	private TextView districtTv;
	private String parentId;
	private ListView listView;
	private DistrictService districtService;
	private String path;

	public DistrictListAdapter(Context context, DistrictListInfo info, TextView districtTv, String parentId,
			ListView listView, DistrictService districtService, String path) {
		this.context = context;
		// A null info or null data shows an empty list.
		this.districts = info != null && info.getData() != null ? info.getData()
				: new ArrayList<DistrictListInfo.District>();
		this.districtTv = districtTv;
		this.parentId = parentId;
		this.listView = listView;
		this.districtService = districtService;
		this.path = path;
		districtTv.setText(path);
		// Each new adapter replaces the previous listener, so taps always go to the level on
		// screen.
		listView.setOnItemClickListener(this);
	}

	@Override
	public int getCount() {
		return districts.size();
	}

	@Override
	public Object getItem(int position) {
		return districts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.create_class_listview_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvName)).setText(districts.get(position).getName());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final DistrictListInfo.District district = districts.get(position);
		// The path grows by name and a space: "" then "A " then "A B ".
		final String childPath = path + district.getName() + " ";
		// The service call runs off the UI thread, one new thread per tap.
		new Thread() {
			@Override
			public void run() {
				final DistrictListInfo children = districtService.getDistricts(district.getId(), context);
				ToastUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A null reply is taken as a network failure.
						if (children == null) {
							ToastUtil.showToast("请检查您的网络是否畅通");
						} else if (children.getData() == null || children.getData().isEmpty()) {
							// Null or empty children mark a leaf, which opens the next screen with
							// the district's id.
							Intent intent = new Intent(context, CreateClassViewPagerActivity_.class);
							intent.putExtra("district", district.getId());
							context.startActivity(intent);
						} else {
							// The new adapter's constructor updates the path text and the
							// listener.
							listView.setAdapter(new DistrictListAdapter(context, children, districtTv, district.getId(),
									listView, districtService, childPath));
						}
					}
				});
			}
		}.start();
	}
}
