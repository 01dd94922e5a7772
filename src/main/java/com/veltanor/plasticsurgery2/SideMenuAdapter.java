/*
 * Entries are appended through add, which refreshes the list. ExpandableListView then asks for
 * counts, items and rows by position. Group rows and child rows both go through title, which
 * reuses a recycled row or inflates the single layout. The two kinds differ only in background
 * colour and in the three-space indent on children.
 */
package com.veltanor.plasticsurgery2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Groups and children of the side menu, each drawn as its title in the given layout.
 */
public class SideMenuAdapter extends BaseExpandableListAdapter {

	/**
	 * This list is public and mutable. Changes made to it directly, without add, are not announced
	 * to the view.
	 */
	public ArrayList<SideMenuClass> SideMenuList = new ArrayList<SideMenuClass>();
	LayoutInflater inflater;
	int layout;

	public SideMenuAdapter(Context context, int layout) {
		this.inflater = LayoutInflater.from(context);
		this.layout = layout;
	}

	public void add(SideMenuClass item) {
		SideMenuList.add(item);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return SideMenuList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group built with a null child list reports zero children, so expanding it shows
		// nothing.
		ArrayList<SubSideMenuClass> children = getGroup(groupPosition).SubSideMenuList;
		return children == null ? 0 : children.size();
	}

	@Override
	public SideMenuClass getGroup(int groupPosition) {
		return SideMenuList.get(groupPosition);
	}

	@Override
	public SubSideMenuClass getChild(int groupPosition, int childPosition) {
		return getGroup(groupPosition).SubSideMenuList.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so an id belongs to a place in the
		// list, not to an item. Child ids repeat across groups.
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
		return title(getGroup(groupPosition).info, Color.WHITE, convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return title("   " + getChild(groupPosition, childPosition).info, Color.parseColor("#f1f3f7"), convertView, parent);
	}

	private View title(String text, int background, View convertView, ViewGroup parent) {
		// The cast needs the layout's root to be a TextView. Text and colour are set on every call
		// because a recycled row still holds its previous item's values.
		TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
		view.setText(text);
		view.setBackgroundColor(background);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
