/*
 * Shows one web page in an M2WebView, taking its address from the "page" intent extra, and lets
 * links inside the page drive navigation. The WebViewClient intercepts two kinds of URL. Any URL
 * containing "back.php" steps back through the web history, or closes the screen when there is no
 * history. Any URL ending in ".pdf" is passed to PDF instead of loading in the view. The hardware
 * back key follows the same history-first rule.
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

public class Session_Sub extends Activity implements View.OnClickListener {

	M2WebView webview;
	ImageView close;
	TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_sub);
		
		webview = (M2WebView) this.findViewById(R.id.webview);
		webview.Setting(this);

		close = (ImageView) this.findViewById(R.id.close);	
		close.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Intent i = getIntent();
		webview.loadUrl(i.getStringExtra("page"));
		// A value of 0 clears the window animation style, so this screen appears and leaves
		// without the system transition.
		getWindow().setWindowAnimations(0); 
		
		
		webview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
				boolean handled = false;
				
				// The check uses contains rather than equals, so a back.php link with a query
				// string or a path prefix also matches. Returning true keeps the WebView from
				// loading that link itself.
				if(urlNewString.contains("back.php")){
					handled = true;
					if (webview != null && webview.canGoBack()) {
					    webview.goBack();
					}else{
						finish();
					}
				}else if(urlNewString.endsWith(".pdf")){
					new PDF(Session_Sub.this, urlNewString);
					handled = true;
				}

				 return handled;
			}
		});
		
		
	}
	

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		
		// The key is consumed only while the page has history to go back to. Otherwise the default
		// handling runs.
		if (webview != null && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
		    webview.goBack();
		    handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			if (webview != null && webview.canGoBack()) {
			    webview.goBack();
			}else{
				finish();
			}
		}
		
	}

	
}
