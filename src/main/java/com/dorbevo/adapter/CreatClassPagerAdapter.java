/*
 * Pager adapter over a fixed list of ready-made views, where each page object is the view itself.
 * A null list is replaced by an empty one, so getCount returns 0.
 */
package com.dorbevo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CreatClassPagerAdapter extends PagerAdapter {
	private List<View> views;

	public CreatClassPagerAdapter(List<View> listViews) {
		this.views = listViews;
		if (null == this.views) {
			this.views = new ArrayList<View>();
		}
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view stored at this position, not the passed object; the two are the same
		// view.
		container.removeView(views.get(position));

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Returning the view itself is what lets isViewFromObject match it by identity.
		container.addView(views.get(position));
		return views.get(position);
	}
}
