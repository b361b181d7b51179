/*
 * Groups come from books and children from the unit list of the BookContent at the same index in
 * contents, so the two lists must stay in step. Every child lookup goes through units, which turns
 * gaps into an empty list. Ids are plain positions and reported as unstable.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorbevo.bean.BookContent;
import com.dorbevo.bean.BookListInfo;
import com.dorbevo.bean.UnitInfo;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * Books as groups, the units of each book as children. contents.get(i) belongs to books.get(i).
 */
public class BookContentAdapter extends BaseExpandableListAdapter {

	private List<BookListInfo> books;
	private List<BookContent> contents;
	private Context context;

	public BookContentAdapter(List<BookListInfo> books, List<BookContent> contents, Context context) {
		this.books = books;
		this.contents = contents;
		this.context = context;
	}

	/**
	 * A contents list shorter than books, a null entry or a null unit list all give no children,
	 * so that book shows as a group with nothing under it instead of failing on the index.
	 */
	private List<UnitInfo> units(int groupPosition) {
		if (groupPosition >= contents.size() || contents.get(groupPosition) == null
				|| contents.get(groupPosition).getUnitList() == null) {
			return java.util.Collections.emptyList();
		}
		return contents.get(groupPosition).getUnitList();
	}

	@Override
	public int getGroupCount() {
		return books.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return units(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return books.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return units(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions serve as ids, which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A row is inflated only when none is recycled; passing parent with false keeps its layout
		// params without attaching it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.book_content_group_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvBookName)).setText(books.get(groupPosition).getName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Reused rows keep their views, so only the unit name is set.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.book_content_child_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvUnitName)).setText(units(groupPosition).get(childPosition)
				.getName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are clickable, so child click listeners receive taps.
		return true;
	}
}
