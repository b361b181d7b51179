/*
 * Fragment pager adapter with one CheckHomeWorkFragment_ page per Classes entry, titled by
 * getName. getItem builds a new fragment and sets its class. The constructor is protected, so only
 * subclasses or classes in this package can create it.
 */
package com.dorbevo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorbevo.bean.Classes;
import com.dorbevo.fragment.CheckHomeWorkFragment;
import com.dorbevo.fragment.CheckHomeWorkFragment_;

import java.util.List;

public class MyPagerAdapter2 extends FragmentPagerAdapter {
	
	List<Classes> classes;

	@Override
	public CharSequence getPageTitle(int position) {
		return classes.get(position).getName();
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Fragment getItem(int position) {
		CheckHomeWorkFragment fragment = new CheckHomeWorkFragment_();
		fragment.setClasses(classes.get(position));
		return fragment;
	}

	protected MyPagerAdapter2(FragmentManager fm, List<Classes> classes) {
		super(fm);
		this.classes = classes;
	}
	
}
