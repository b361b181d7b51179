/*
 * Generic base for expandable lists built from two parallel lists. It implements every count,
 * lookup and id method, so a subclass supplies only getGroupView and getChildView. Ids are simply
 * the positions and hasStableIds is false, so the list view does not expect an id to survive a
 * data change.
 */
package com.dorbevo.adapter;

import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * An expandable list whose groups.get(i) holds the children children.get(i); the subclass makes the
 * rows' views.
 */
public abstract class GroupListAdapter<G, C> extends BaseExpandableListAdapter {

	protected List<G> groups;
	protected List<List<C>> children;

	protected GroupListAdapter(List<G> groups, List<List<C>> children) {
		this.groups = groups;
		this.children = children;
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null inner list means a group with no children. The outer children list is indexed
		// without a check, so it needs an entry for every group index.
		List<C> list = children.get(groupPosition);
		return list == null ? 0 : list.size();
	}

	@Override
	public G getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public C getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
