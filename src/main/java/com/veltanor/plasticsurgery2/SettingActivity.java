/*
 * Shows a single toggle image for push notifications and keeps it in step with a server. On
 * create, the screen asks get_push.php for the current state. Each tap posts the opposite state to
 * set_push.php. Every reply, whether from the first request or a tap, goes through handle, which
 * stores the state, redraws the toggle and re-enables taps.
 */
package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.veltanor.module.HttpAsyncTask;
import com.veltanor.module.HttpInterface;
import com.veltanor.module.HttpParam;

public class SettingActivity extends Activity{
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	ImageView notice;
	/**
	 * Stays -1 until the first reply arrives. While it is -1, neither branch in the click listener
	 * matches, so taps do nothing.
	 */
	int pushState = -1;
	/**
	 * Cleared when a request is sent and set again in handleMessage, so further taps are ignored
	 * until the pending reply comes back.
	 */
	boolean ready = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		prefs = this.getSharedPreferences("m2comm", Context.MODE_PRIVATE);
		
		((TopMenu)this.findViewById(R.id.top)).setting(this, "Setting");			
		
		notice = (ImageView) findViewById(R.id.notice);
		notice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(ready){
					// State 1 means the toggle is on, so this branch sends "N", and state 0 sends
					// "Y". The token is the saved "registration_id" preference, or null if none
					// was stored.
					if(pushState == 1){
						ready = false;
						HttpAsyncTask task = new HttpAsyncTask(SettingActivity.this, new HttpInterface() {
	
							@Override
							public void onResult(String result) {
								// The result is handed to handle as a what=1 Message, so the
								// toggle is redrawn in handleMessage rather than in this callback.
								Message msg = Message.obtain();
								msg.obj = result;
								msg.what = 1;
								handle.sendMessage(msg);
								
							}
						});
						task.execute(new HttpParam[] {
								new HttpParam("url",Global.URL+"set_push.php"), 							
								new HttpParam("device","android"),
								new HttpParam("alram","N"),
								new HttpParam("token",prefs.getString("registration_id", null)),
								new HttpParam("deviceid",		Settings.Secure.getString(getContentResolver(),
										Settings.Secure.ANDROID_ID))
							});
					}else if(pushState == 0){
						ready = false;
						HttpAsyncTask task = new HttpAsyncTask(SettingActivity.this, new HttpInterface() {
	
							@Override
							public void onResult(String result) {
								Message msg = Message.obtain();
								msg.obj = result;
								msg.what = 1;
								handle.sendMessage(msg);
							}
						});
						task.execute(new HttpParam[] {
								new HttpParam("url",Global.URL+"set_push.php"), 							
								new HttpParam("device","android"),
								new HttpParam("alram","Y"),
								new HttpParam("token",prefs.getString("registration_id", null)),
								new HttpParam("deviceid",		Settings.Secure.getString(getContentResolver(),
										Settings.Secure.ANDROID_ID))
							});
					}
				}
			}
		});
		HttpAsyncTask task = new HttpAsyncTask(SettingActivity.this, new HttpInterface() {
			
			@Override
			public void onResult(String result) {
				Message msg = Message.obtain();
				msg.obj = result;
				msg.what = 1;
				handle.sendMessage(msg);
			}
		});
		task.execute(new HttpParam[] {
				new HttpParam("url",Global.URL+"get_push.php"), 							
				new HttpParam("device","android"),
				new HttpParam("token",prefs.getString("registration_id", null)),
				new HttpParam("deviceid",		Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID))
			});
	}
	public final Handler handle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				String result = (String)msg.obj;
				Log.d("hgkim", ""+result);
				ready = true;
				// Only an exact "Y" shows the toggle as on. Any other string, such as an error
				// text, sets pushState to 0 and shows it as off.
				if(result.equals("Y")){
					pushState = 1;
					notice.setImageResource(R.drawable.btn_radio_on);
				}else{
					pushState = 0;
					notice.setImageResource(R.drawable.btn_radio_off);
				}
				break;
			}
		}
	};
}
