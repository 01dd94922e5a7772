package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (start.sh runs it; the test suite does not): launches the app's launcher activity
 * against the stand-in server at STUB_URL and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		LocalServer.pointAppAt(System.getenv("STUB_URL"));
		Activity home = MainActivityTest.launch();
		TextView noti = (TextView) home.findViewById(R.id.noti);
		LocalServer.waitFor(() -> noti.getText().length() > 0);
		System.out.println("== " + home.getClass().getSimpleName());
		print(home.getWindow().getDecorView());
	}

	static void print(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
			System.out.println(name + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
