/*
 * Shows abstract listings in an M2WebView loaded from the "page" extra, under a top bar that
 * always reads "Abstract" and has search enabled. The "title" extra picks which of four category
 * tabs is highlighted. Tapping a tab starts a new instance whose address carries the login flag
 * read from preferences, the category number and the device's ANDROID_ID. The webview client turns
 * back.php links into history navigation and sends PDF links to PDF, the same way as the about
 * screen.
 */
package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.veltanor.module.M2WebView;
import com.veltanor.module.PDF;

public class AbstractWebActivity extends Activity implements
		View.OnClickListener {
	M2WebView webview;
	String stitle;
	TextView menu1, menu2, menu3, menu4;
	SharedPreferences prefs;
	/**
	 * Read once in onCreate from the "login" key of the "m2comm" preferences, defaulting to false.
	 * A later change is not seen by this instance.
	 */
	boolean login_chk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_abstractweb);

		webview = (M2WebView) findViewById(R.id.webview);
		webview.Setting(this);

		Intent i = getIntent();
		String sURL = i.getStringExtra("page");
		webview.loadUrl(sURL);

		getWindow().setWindowAnimations(0);
		stitle = i.getStringExtra("title");

		TopMenu top = (TopMenu) findViewById(R.id.top);
		top.setting(this, "Abstract");
		top.setback(this);
		top.setsearch();

		prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
		login_chk = prefs.getBoolean("login", false);

		menu1 = (TextView) findViewById(R.id.menu1);
		menu1.setOnClickListener(this);
		menu2 = (TextView) findViewById(R.id.menu2);
		menu2.setOnClickListener(this);
		menu3 = (TextView) findViewById(R.id.menu3);
		menu3.setOnClickListener(this);
		menu4 = (TextView) findViewById(R.id.menu4);
		menu4.setOnClickListener(this);

		// Only the matching tab gets the #2856ab fill with white text; an unknown title leaves all
		// four tabs plain.
		if (stitle.equals("Keynote Lecture")) {
			menu1.setBackgroundColor(Color.parseColor("#2856ab"));
			menu1.setTextColor(Color.parseColor("#ffffff"));
		} else if (stitle.equals("Panel")) {
			menu2.setBackgroundColor(Color.parseColor("#2856ab"));
			menu2.setTextColor(Color.parseColor("#ffffff"));
		} else if (stitle.equals("Free Paper")) {
			menu3.setBackgroundColor(Color.parseColor("#2856ab"));
			menu3.setTextColor(Color.parseColor("#ffffff"));
		} else if (stitle.equals("E-Poster")) {
			menu4.setBackgroundColor(Color.parseColor("#2856ab"));
			menu4.setTextColor(Color.parseColor("#ffffff"));
		}

		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean bRet = false;

				// A back.php address never loads. It steps back in the history, or finishes when
				// there is no history.
				if (url.contains("back.php")) {
					if (webview != null && webview.canGoBack())
						webview.goBack();
					else
						finish();

					bRet = true;
				} else if (url.endsWith(".pdf")) {
					new PDF(AbstractWebActivity.this, url);
					bRet = true;
				}

				return bRet;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (url.contains(Global.URL))
					;
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet;

		// The back key goes through the webview history before falling through to the default
		// Activity handling.
		if (webview != null && keyCode == KeyEvent.KEYCODE_BACK
				&& webview.canGoBack()) {
			webview.goBack();
			bRet = true;
		} else
			bRet = super.onKeyDown(keyCode, event);

		return bRet;
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		// Clicks on the back view use the same history-first rule as the back key.
		case R.id.back:
			if (webview != null && webview.canGoBack())
				webview.goBack();
			else
				finish();
			break;
		// The four tab cases differ only in the category number and the title. The title must be
		// one of the strings tested in onCreate so the new instance highlights its tab.
		case R.id.menu1:
			i = new Intent(this, AbstractWebActivity.class);
			// The boolean is joined as text. For example, with login_chk true this builds
			// Global.URL plus "abstract/list.php?login=true&category=1&deviceid=" followed by the
			// device's ANDROID_ID.
			i.putExtra(
					"page",
					Global.URL
							+ "abstract/list.php?login="
							+ login_chk
							+ "&category=1&deviceid="
							+ Settings.Secure.getString(getContentResolver(),
									Settings.Secure.ANDROID_ID));
			i.putExtra("title", "Keynote Lecture");
			startActivity(i);
			break;
		case R.id.menu2:
			i = new Intent(this, AbstractWebActivity.class);
			i.putExtra(
					"page",
					Global.URL
							+ "abstract/list.php?login="
							+ login_chk
							+ "&category=2&deviceid="
							+ Settings.Secure.getString(getContentResolver(),
									Settings.Secure.ANDROID_ID));
			i.putExtra("title", "Panel");
			startActivity(i);
			break;
		case R.id.menu3:
			i = new Intent(this, AbstractWebActivity.class);
			i.putExtra(
					"page",
					Global.URL
							+ "abstract/list.php?login="
							+ login_chk
							+ "&category=3&deviceid="
							+ Settings.Secure.getString(getContentResolver(),
									Settings.Secure.ANDROID_ID));
			i.putExtra("title", "Free Paper");
			startActivity(i);
			break;
		case R.id.menu4:
			i = new Intent(this, AbstractWebActivity.class);
			i.putExtra(
					"page",
					Global.URL
							+ "abstract/list.php?login="
							+ login_chk
							+ "&category=4&deviceid="
							+ Settings.Secure.getString(getContentResolver(),
									Settings.Secure.ANDROID_ID));
			i.putExtra("title", "E-Poster");
			startActivity(i);
			break;
		}

	}

}
