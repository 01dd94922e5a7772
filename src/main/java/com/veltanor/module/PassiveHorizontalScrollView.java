package com.veltanor.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that takes no drag itself, so the drag reaches the activity, which moves the
 * timetable's scroll views together.
 */
public class PassiveHorizontalScrollView extends HorizontalScrollView
{
	public PassiveHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}
}
