package com.veltanor.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that takes no drag itself, so the drag reaches the activity, which moves the
 * timetable's scroll views together.
 */
public class PassiveScrollView extends ScrollView
{
	public PassiveScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}
}
