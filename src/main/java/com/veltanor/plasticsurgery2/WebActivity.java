/*
 * Shows the page from the intent's "page" extra in an M2WebView under a top bar titled from
 * "title", with the same link handling as TransportationWebActivity. Links containing back.php
 * step back in the history or close the activity, and links ending in .pdf go to PDF. The back key
 * and back view go back through the history before the activity finishes.
 */
package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltanor.module.M2WebView;
import com.veltanor.module.PDF;

public class WebActivity extends Activity implements View.OnClickListener
{
	M2WebView webview;
	String stitle;
	TextView title;
	ImageView sidemenu,back;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		
		webview = (M2WebView)findViewById(R.id.webview);
		webview.Setting(this);
		Intent it = getIntent();
		webview.loadUrl(it.getStringExtra("page"));
		stitle = it.getStringExtra("title");
		
		getWindow().setWindowAnimations(0);
		
		TopMenu topmenu = (TopMenu)findViewById(R.id.top);
		topmenu.setting(this, stitle);
		topmenu.setback(this);
		
		webview.setWebViewClient(new WebViewClient() {
			
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// The back.php test runs first, and returning true keeps the WebView from loading
				// the URL.
				if(url.contains("back.php"))
				{
					if(webview!=null&&webview.canGoBack())
						webview.goBack();
					else
						finish();
					return true;
				}else if(url.endsWith(".pdf"))
				{
					new PDF(WebActivity.this,url);	
					return true;
				}

				return false;
			}


			public void onPageFinished (WebView view, String url)
			{

				if(url.contains(Global.URL))
				{



				}
			}
		});	

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {


		boolean result ;

		// Back is consumed only while there is history; otherwise the default handling runs.
		if(webview!=null&&keyCode==KeyEvent.KEYCODE_BACK&&webview.canGoBack()){
			webview.goBack();
			result = true;
		}
		else
			result = super.onKeyDown(keyCode, event);

		return result;
	}

	@Override
	public void onClick(View v) {

		// Only the back view is handled; clicks on any other view do nothing.
		switch(v.getId())
		{
		
		case R.id.back:
			if(webview!=null&&webview.canGoBack())
				webview.goBack();
			else
				finish();
			break;

			
		}
	}
}
