/*
 * Shows one class's homework grouped by month in an expandable list. refresh builds new empty
 * group and child lists and a new adapter bound to them, then loadWorks fetches that class's month
 * works and appends them to those same lists. setClasses must be called before refresh, because
 * loadWorks reads the class id.
 */
package com.dorbevo.fragment;

import android.widget.ExpandableListView;

import com.dorbevo.adapter.WorkExpandAdapter;
import com.dorbevo.base.BaseFragment;
import com.dorbevo.bean.Classes;
import com.dorbevo.bean.HomeWork;
import com.dorbevo.bean.MonthWork;
import com.dorbevo.engine.WorkDataProvider;
import com.dorbevo.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckHomeWorkFragment extends BaseFragment {

	
	private Classes classes;
	ExpandableListView expandList;	
	private List<MonthWork> monthWorks;
	/**
	 * One child list per month, index-aligned with monthWorks: entry i holds the homework array of
	 * monthWorks entry i, wrapped as a list.
	 */
	private List<List<HomeWork>> childWorks;
	private WorkExpandAdapter adapter;
	private WorkDataProvider dataProvider;
	
	public CheckHomeWorkFragment(){}
	public void setClasses(Classes mClass){
		classes = mClass;
	}
	
	public void refresh(){
		initAdapter();
		loadWorks();
	}
	
	public void initAdapter(){
        monthWorks = new ArrayList<>();
        childWorks = new ArrayList<>();
        dataProvider = new WorkDataProvider();
        
        expandList.setGroupIndicator(null);
        // loadWorks later appends to the same list objects passed here, then notifies this
        // adapter.
        adapter = new WorkExpandAdapter(CheckHomeWorkFragment.this,getActivity(), monthWorks, childWorks, 0);
        expandList.setAdapter(adapter);			
	}
	
	public void notifyAdapter(){
		adapter.notifyDataSetChanged();
	}
	
	public void loadWorks(){
		// The fetch runs on the calling thread. The subclass runs loadWorks on a background
		// executor, so this stays off the main thread there.
		final List<MonthWork> list = dataProvider.getMonthWorks(classes.getCid(), getActivity());
		// The adapter's lists change on the main thread, together with its notify.
		ToastUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				monthWorks.addAll(list);
				for(MonthWork monthWork : list){
					childWorks.add(Arrays.asList(monthWork.getList()));
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

}
