/*
 * Row creation and recycling are handed to ViewHolderHelper.get with the layout id and position; a
 * subclass only fills the row in convert, and the helper's view is what the list shows.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorbevo.utils.ViewHolderHelper;

import java.util.List;

/**
 * A list adapter over one row layout: subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> datas;
	protected int layoutId;

	public CommonAdapter(Context context, List<T> datas, int layoutId) {
		this.context = context;
		this.datas = datas;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderHelper holder = ViewHolderHelper.get(context, convertView, parent, layoutId, position);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	/**
	 * Called for each row drawn, with that row's item.
	 */
	public abstract void convert(ViewHolderHelper helper, T item);
}
