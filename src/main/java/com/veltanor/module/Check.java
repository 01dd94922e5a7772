package com.veltanor.module;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.veltanor.plasticsurgery2.Manifest;

/**
 * Asks for the storage permission that photo downloads need, when it is not granted yet.
 */
public class Check
{
	Activity activity;

	public Check(Activity activity)
	{
		this.activity = activity;
	}

	public void PermissionCheck()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			activity.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
	}
}
