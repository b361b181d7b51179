package com.dorbevo.adapter;

import android.view.View;

import java.util.List;

/**
 * The pages of the school pager: the same fixed views as {@link CreatClassPagerAdapter}.
 */
public class SchoolListViewPagerAdapter extends CreatClassPagerAdapter {

	public SchoolListViewPagerAdapter(List<View> listViews) {
		super(listViews);
	}
}
