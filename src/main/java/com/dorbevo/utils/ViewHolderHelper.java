/*
 * Inflates a row layout once, keeps the holder in the row's tag, and caches child views by id. The
 * adapter calls get in getView; on recycling, it gets back the same holder with the new position.
 * Lookups through getView hit the cache after the first findViewById.
 */
package com.dorbevo.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The row holder of {@link com.dorbevo.adapter.CommonAdapter}: inflates the row once and caches
 * its child views by id.
 */
public class ViewHolderHelper {

	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;
	private int position;

	private ViewHolderHelper(Context context, ViewGroup parent, int layoutId, int position) {
		this.position = position;
		this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is how get finds this holder again when the row is recycled.
		convertView.setTag(this);
	}

	public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId,
			int position) {
		// A null convertView means the list has no row to reuse, so a new one is inflated.
		if (convertView == null) {
			return new ViewHolderHelper(context, parent, layoutId, position);
		}
		// A recycled row must have been made by this helper; any other tag fails this cast.
		ViewHolderHelper holder = (ViewHolderHelper) convertView.getTag();
		holder.position = position;
		return holder;
	}

	public View getConvertView() {
		return convertView;
	}

	public int getPosition() {
		return position;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		// The first lookup of an id searches the row and caches the result; later calls skip
		// findViewById.
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolderHelper setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		// Returns this so calls can be chained, such as setText(a, x).setText(b, y).
		return this;
	}
}
