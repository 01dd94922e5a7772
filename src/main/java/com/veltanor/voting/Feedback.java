/*
 * onCreate uses the shared web layout and title bar, turns on JavaScript through Setting, and then
 * loads FEED_BACK_URL with this device's ANDROID_ID appended, so the page is told which device is
 * asking.
 */
package com.veltanor.voting;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import com.veltanor.module.M2WebView;
import com.veltanor.plasticsurgery2.R;
import com.veltanor.plasticsurgery2.TopMenu;

/**
 * The feedback page for this device.
 */
public class Feedback extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		getWindow().setWindowAnimations(0);

		((TopMenu) findViewById(R.id.top)).setting(this, "Feedback");

		M2WebView webview = (M2WebView) findViewById(R.id.webview);
		webview.Setting(this);
		webview.loadUrl(Global.FEED_BACK_URL
				+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
	}
}
