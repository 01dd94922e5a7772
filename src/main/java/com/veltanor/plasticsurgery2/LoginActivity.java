/*
 * onCreate binds the two fields and the button to this activity. Each click is checked locally
 * first. Only when both fields hold text are they posted, together with the device's ANDROID_ID,
 * and the anonymous listener acts on the reply on the UI thread. A failed request shows no toast,
 * because HttpAsyncTask calls no listener then.
 */
package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.veltanor.module.HttpAsyncTask;
import com.veltanor.module.HttpInterface;
import com.veltanor.module.HttpParam;

/**
 * Checks the id and password with login.php. On "Y" the login flag is stored in m2comm and the
 * home screen is reopened, so it reads the new state.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	EditText user_id, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		getWindow().setWindowAnimations(0);

		((TopMenu) findViewById(R.id.top)).setting(this, "Login");

		user_id = (EditText) findViewById(R.id.user_id);
		password = (EditText) findViewById(R.id.password);
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the id is trimmed, so an id of only spaces counts as empty, while the password is
		// sent exactly as typed.
		String id = user_id.getText().toString().trim();
		String pw = password.getText().toString();
		if (id.length() == 0 || pw.length() == 0) {
			Toast.makeText(this, "Enter your ID and password", Toast.LENGTH_SHORT).show();
			return;
		}
		new HttpAsyncTask(this, new HttpInterface() {
			@Override
			public void onResult(String result) {
				// The reply is trimmed before comparing, so "Y" with a trailing newline still logs
				// in. Any other text counts as a wrong login.
				if (result.trim().equals("Y")) {
					getSharedPreferences("m2comm", MODE_PRIVATE).edit().putBoolean("login", true).commit();
					Intent intent = new Intent(LoginActivity.this, MainActivity.class);
					// CLEAR_TOP closes whatever sits above an existing home screen in the task,
					// and finish() drops this form, so back does not lead here again.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					Toast.makeText(LoginActivity.this, "The ID or password is wrong", Toast.LENGTH_SHORT).show();
				}
			}
		}).execute(new HttpParam("url", Global.URL + "login.php"),
				new HttpParam("id", id),
				new HttpParam("pw", pw),
				new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
	}
}
