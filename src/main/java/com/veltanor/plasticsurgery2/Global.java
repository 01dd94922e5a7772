/*
 * Holds the app-wide base addresses and a dp-to-pixel helper. The Application subclass itself adds
 * nothing when it is created.
 */
package com.veltanor.plasticsurgery2;

import android.app.Application;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class Global extends Application 
{	
	static boolean isLogin = false;
	public static String HostURL = "http://conference.example/";
	public static String URL = "http://conference.example/workshop/14kjprs/app/";
	public static String BANNER_URL = "http://media.example/upload/banner/";

	/**
	 * Converts through applyDimension and truncates the result. At density 1.5, 10 dp gives 15 px,
	 * while 3 dp gives 4.5, which is cut to 4.
	 */
	public static int dpToPx(int dp, DisplayMetrics displayMetrics) 
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
}
