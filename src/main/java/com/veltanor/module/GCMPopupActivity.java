/*
 * Shows a dialog with no window title whose heading is the launching intent's "title" extra, and
 * keeps the screen on while it is up. The dialog's only button closes the whole activity.
 */
package com.veltanor.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class GCMPopupActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is attached, so this call sits
		// directly after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Bundle extras = getIntent().getExtras();
		String title = extras.getString("title");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so the back key and taps outside it do nothing; OK is the
		// only exit.
		builder.setTitle(title).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Finishing the activity, not just dismissing the dialog, leaves no empty
						// window behind.
						finish();
					}
				}).show();
	}

}
