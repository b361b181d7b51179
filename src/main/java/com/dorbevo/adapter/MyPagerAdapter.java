/*
 * Fragment pager adapter that makes one SuperAwesomeCardFragment_ per Classes entry. Page titles
 * come from getName. getItem builds each fragment, sets its class and index, starts its data load
 * and records it in fragments. clearFragments can then remove every recorded fragment in one
 * transaction. Because getItemPosition returns POSITION_NONE, the pager treats every page as
 * changed when notified.
 */
package com.dorbevo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;

import com.dorbevo.bean.Classes;
import com.dorbevo.fragment.SuperAwesomeCardFragment;
import com.dorbevo.fragment.SuperAwesomeCardFragment_;
import com.dorbevo.fragment.factory.FragmentFactory;
import com.dorbevo.util.AppState;
import com.dorbevo.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
	FragmentManager fragmentManager;
	
	List<Classes> classes;
	List<Fragment> fragments;

	public MyPagerAdapter(FragmentManager fm, List<Classes> mList) {
		super(fm);
		this.fragmentManager=fm;
		// Calls toString on mList, so a null list throws here.
		Log.i(AppState.TAG,"adapter中的list"+mList.toString());
		this.classes = mList;
		fragments = new ArrayList<Fragment>();
		// The list was just created empty, so this commits a transaction that removes nothing.
		clearFragments();
	}

	 public void clearFragments() {
		 	if(fragments!=null){
	        FragmentTransaction ft = fragmentManager.beginTransaction();
	        for(Fragment f : this.fragments){
	            ft.remove(f);
	        }
	        ft.commit();
	        // Runs the commit right away instead of waiting for the main thread's queue.
	        fragmentManager.executePendingTransactions();
		 	}
	    } 
	 
	 	@Override
	 	public int getItemPosition(Object object) {
	 		 // Makes the pager drop and re-request every page on notifyDataSetChanged.
	 		 return PagerAdapter.POSITION_NONE;
	 	}
	 	
	    /**
	     * Uses getTitleName, while getPageTitle uses getName.
	     */
	    public String titleAt(int position) {
	        return classes.get(position).getTitleName();
	    }
	    
	@Override
	public CharSequence getPageTitle(int position) {
		return classes.get(position).getName();
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	
	 @Override
	    public boolean isViewFromObject(View view, Object object) {
	        // Matches a page view to the fragment's root view.
	        return view == ((Fragment) object).getView();
	    }
	@Override
	public Fragment getItem(int position) {
		DebugLog.log("getItem对应的:position:" + position + " class:"
				+ classes.get(position).getTitleName());
		// The factory builds the fragment from the position and the class.
		SuperAwesomeCardFragment fragment = (SuperAwesomeCardFragment) FragmentFactory
				.create(position, SuperAwesomeCardFragment_.class);
		fragment.setSelectedClass(classes.get(position), position);
		fragment.initData();
		fragment.loadWorks();
		// The list grows on every call; clearFragments removes these fragments from the manager
		// but does not empty the list.
		fragments.add(fragment);
		return fragment;
	}
	
}
