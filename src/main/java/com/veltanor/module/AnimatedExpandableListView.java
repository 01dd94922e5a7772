package com.veltanor.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The side menu's list: opens and closes one group at a time on the menu's own taps.
 */
public class AnimatedExpandableListView extends ExpandableListView
{
	public AnimatedExpandableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public boolean expandGroupWithAnimation(int groupPos)
	{
		return expandGroup(groupPos);
	}

	public boolean collapseGroupWithAnimation(int groupPos)
	{
		return collapseGroup(groupPos);
	}
}
