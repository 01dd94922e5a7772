/*
 * Shows the web page named by the launching intent's "page" extra in an M2WebView under a top bar
 * titled from the "title" extra, with four tab menus that each start a new instance of this same
 * activity on another page. The title decides which tab is drawn highlighted. Links containing
 * back.php act as a back button, and links ending in .pdf go to PDF instead of being loaded. The
 * hardware back key and the back view step back through the web history first and close the
 * activity only when none is left.
 */
package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.veltanor.module.M2WebView;
import com.veltanor.module.PDF;

public class TransportationWebActivity extends Activity implements View.OnClickListener
{
	M2WebView webview;
	String stitle;
	TextView menu1,menu2,menu3,menu4;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transportationweb);
		
		webview = (M2WebView)findViewById(R.id.webview);

		webview.Setting(this);

		Intent it = getIntent();
		webview.loadUrl(it.getStringExtra("page"));
		
		// Switching tabs stacks a new instance each time, so clearing window animations makes each
		// switch show no transition.
		getWindow().setWindowAnimations(0);
		
		// Launchers must supply a "title" extra, because the equals chain below calls a method on
		// it.
		stitle = it.getStringExtra("title");
		
		TopMenu topmenu = (TopMenu)findViewById(R.id.top);
		topmenu.setting(this, stitle);
		topmenu.setback(this);
		
		menu1 = (TextView)findViewById(R.id.menu1);
		menu1.setOnClickListener(this);
		
		menu2 = (TextView)findViewById(R.id.menu2);
		menu2.setOnClickListener(this);
		
		menu3 = (TextView)findViewById(R.id.menu3);
		menu3.setOnClickListener(this);
		
		menu4 = (TextView)findViewById(R.id.menu4);
		menu4.setOnClickListener(this);	
		
		// The titles must match the strings that onClick puts in each intent exactly; any other
		// title leaves all four tabs plain. For example, "Train" colours menu4.
		if(stitle.equals("Transportation"))
		{
			menu1.setBackgroundColor(Color.parseColor("#2856ab"));
			menu1.setTextColor(Color.parseColor("#ffffff"));
		}
		
		else if(stitle.equals("KJPRS Shuttle Bus"))
		{
			menu2.setBackgroundColor(Color.parseColor("#2856ab"));
			menu2.setTextColor(Color.parseColor("#ffffff"));
		}
		
		else if(stitle.equals("Airport Express Bus"))
		{
			menu3.setBackgroundColor(Color.parseColor("#2856ab"));
			menu3.setTextColor(Color.parseColor("#ffffff"));
		}
		
		else if(stitle.equals("Train"))
		{
			menu4.setBackgroundColor(Color.parseColor("#2856ab"));
			menu4.setTextColor(Color.parseColor("#ffffff"));
		}
		
		webview.setWebViewClient(new WebViewClient() {
			
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// This test runs before the .pdf test, so a URL that contains back.php and ends in
				// .pdf is treated as back. Returning true stops the WebView from loading it.
				if(url.contains("back.php"))
				{
					if(webview!=null&&webview.canGoBack())
						webview.goBack();
					else
						finish();
					return true;
				}else if(url.endsWith(".pdf"))
				{
					new PDF(TransportationWebActivity.this,url);	
					return true;
				}

				// Returning false lets the WebView load every other URL itself.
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

		// Only a back key with history left is consumed here; other keys, and back on the first
		// page, use the default handling.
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

		Intent it;
		switch(v.getId())
		{
		
		// Gives the same result as a back.php link: go back one page, or finish at the start of
		// the history.
		case R.id.back:
			if(webview!=null&&webview.canGoBack())
				webview.goBack();
			else
				finish();
			break;

		case R.id.menu1:

			// A tab tap always starts a new activity, even for the tab already shown, and the old
			// one stays on the back stack. For example, menu2 opens Global.URL +
			// "about/shuttle.php" titled "KJPRS Shuttle Bus", which highlights menu2.
			it = new Intent(this,TransportationWebActivity.class);
			it.putExtra("page",Global.URL+"about/transportation.php");
			it.putExtra("title","Transportation");
			startActivity(it);

			break;

		case R.id.menu2:

			it = new Intent(this,TransportationWebActivity.class);
			it.putExtra("page",Global.URL+"about/shuttle.php");
			it.putExtra("title","KJPRS Shuttle Bus");
			startActivity(it);

			break;

		case R.id.menu3:

			it = new Intent(this,TransportationWebActivity.class);
			it.putExtra("page",Global.URL+"about/express.php");

			it.putExtra("title","Airport Express Bus");
			startActivity(it);

			break;

		case R.id.menu4:

			it = new Intent(this,TransportationWebActivity.class);
			it.putExtra("page",Global.URL+"about/train.php");

			it.putExtra("title","Train");
			startActivity(it);

			break;
		

			
		}
	}
}
