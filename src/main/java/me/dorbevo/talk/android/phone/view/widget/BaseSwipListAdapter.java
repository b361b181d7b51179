package me.dorbevo.talk.android.phone.view.widget;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

	/**
	 * Checks if the item is enable to swipe
	 * 
	 * @param position
	 *            The position of the item among the data set
	 * @return true if the item can swipe, otherwise false
	 */
	public boolean getSwipEnableByPosition(int position) {
		return true;
	}
}
