/*
 * Lists a book's units with one check box per row. The checked state is kept as row positions in a
 * set, not in the units themselves. toggleSelection flips one position and redraws, and
 * getSelectedUnitIds maps the checked positions back to unit ids.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbevo.bean.UnitInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.dorbevo.talk.android.phone.R;

/**
 * The units of a book, each with a check mark; the screen toggles them.
 */
public class UnitListAdapter extends BaseAdapter {

	private List<UnitInfo> units;
	private Context context;
	/**
	 * Holds row positions. If the unit list changed order or size, the marks would stay on the
	 * same row numbers.
	 */
	private Set<Integer> selected = new HashSet<Integer>();

	public UnitListAdapter(List<UnitInfo> units, Context context) {
		// A null list becomes an empty one, so no other method needs to check units for null.
		this.units = units == null ? new ArrayList<UnitInfo>() : units;
		this.context = context;
	}

	public void toggleSelection(int position) {
		// remove returns false when the position was not checked, and the position is then added.
		// Each call therefore flips exactly one row.
		if (!selected.remove(position)) {
			selected.add(position);
		}
		notifyDataSetChanged();
	}

	/**
	 * The ids of the checked units, in list order.
	 */
	public ArrayList<String> getSelectedUnitIds() {
		ArrayList<String> ids = new ArrayList<String>();
		// Walking positions in order returns ids in list order, whatever the tap order. For
		// example, taps on rows 3 then 1 yield the ids of units 1 and 3.
		for (int i = 0; i < units.size(); i++) {
			if (selected.contains(i)) {
				ids.add(units.get(i).getUnitId());
			}
		}
		return ids;
	}

	@Override
	public int getCount() {
		return units.size();
	}

	@Override
	public Object getItem(int position) {
		return units.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.unit_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvName)).setText(units.get(position).getName());
		((CheckBox) convertView.findViewById(R.id.cbSelect)).setChecked(selected.contains(position));
		return convertView;
	}
}
