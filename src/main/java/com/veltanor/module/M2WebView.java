package com.veltanor.module;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the conference pages.
 */
public class M2WebView extends WebView
{
	public M2WebView(Context context)
	{
		super(context);
	}

	public M2WebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * The pages run scripts, so JavaScript is turned on before anything is loaded.
	 */
	public void Setting(Activity activity)
	{
		getSettings().setJavaScriptEnabled(true);
	}
}
