package com.veltanor.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the push service's broadcasts: a registration keeps its id for the push setting, and a
 * message opens the popup with its title.
 */
public class GCMReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction()))
		{
			context.getSharedPreferences("m2comm", Context.MODE_PRIVATE).edit()
					.putString("registration_id", intent.getStringExtra("registration_id")).commit();
		}
		else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()))
		{
			Intent popup = new Intent(context, GCMPopupActivity.class);
			popup.putExtra("title", intent.getStringExtra("title"));
			popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(popup);
		}
	}
}
