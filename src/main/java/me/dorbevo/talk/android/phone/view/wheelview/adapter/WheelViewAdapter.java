/*
 * Supplies a wheel's item views by index, reusing convertView when given, plus a separate
 * empty-item view and registration of observers for data changes.
 */
package me.dorbevo.talk.android.phone.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	View getItem(int index, View convertView, ViewGroup parent);
	
	int getItemsCount();
	
	View getEmptyItem(View convertView, ViewGroup parent);
	
	void registerDataSetObserver(DataSetObserver observer);
	
	void unregisterDataSetObserver(DataSetObserver observer);
}
