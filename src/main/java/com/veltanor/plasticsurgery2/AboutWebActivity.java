/*
 * Displays one page of an about section in an M2WebView, taking the page address and heading from
 * the "page" and "title" extras. The title decides which of six pairs of menu entries is
 * highlighted. Every entry opens its page by starting a fresh AboutWebActivity with an address
 * under Global.URL and a matching title, so the titles written in onClick must equal the strings
 * compared in onCreate. Back navigation from the hardware key, the back view and any back.php link
 * steps through the webview history before finishing. PDF links go to PDF instead of the webview.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.module.M2WebView;
import com.veltanor.module.PDF;

public class AboutWebActivity extends Activity implements View.OnClickListener
{
	M2WebView webview;
	String stitle;
	ImageView back, sidemenu, add;
	/**
	 * Panel that the add button opens and closes; its visibility is the only record of whether it
	 * is folded.
	 */
	LinearLayout toogle;
	/**
	 * Two parallel sets of six entries: menuN and menuNN open the same page and are highlighted
	 * together.
	 */
	TextView menu1, menu2, menu3, menu4, menu5, menu6, menu11, menu22, menu33, menu44, menu55, menu66;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutweb);

		webview = (M2WebView)findViewById(R.id.webview);
		webview.Setting(this);

		Intent i = getIntent();
		String sURL = i.getStringExtra("page");
		webview.loadUrl(sURL);
		stitle = i.getStringExtra("title");

		// Window animations are turned off, so each new instance launched from the menu appears
		// without a transition.
		getWindow().setWindowAnimations(0);
		
		TopMenu top = (TopMenu)findViewById(R.id.top);
		top.setting(this, stitle);
		top.setback(this);
		
		add = (ImageView)findViewById(R.id.add);
		add.setOnClickListener(this);
		toogle = (LinearLayout)findViewById(R.id.toogle);
		
		menu1 = (TextView)findViewById(R.id.menu1);
		menu1.setOnClickListener(this);
		menu2 = (TextView)findViewById(R.id.menu2);
		menu2.setOnClickListener(this);
		menu3 = (TextView)findViewById(R.id.menu3);
		menu3.setOnClickListener(this);
		menu4 = (TextView)findViewById(R.id.menu4);
		menu4.setOnClickListener(this);
		menu5 = (TextView)findViewById(R.id.menu5);
		menu5.setOnClickListener(this);
		menu6 = (TextView)findViewById(R.id.menu6);
		menu6.setOnClickListener(this);
		
		menu11 = (TextView)findViewById(R.id.menu11);
		menu11.setOnClickListener(this);
		menu22 = (TextView)findViewById(R.id.menu22);
		menu22.setOnClickListener(this);
		menu33 = (TextView)findViewById(R.id.menu33);
		menu33.setOnClickListener(this);
		menu44 = (TextView)findViewById(R.id.menu44);
		menu44.setOnClickListener(this);
		menu55 = (TextView)findViewById(R.id.menu55);
		menu55.setOnClickListener(this);
		menu66 = (TextView)findViewById(R.id.menu66);
		menu66.setOnClickListener(this);
		
		// Highlights the current page's entries. For "Social Program", menu4 gets a solid #2856ab
		// fill with white text, and its twin menu44 gets the menu_box2 background with #2856ab
		// text. A title that matches none of the six leaves every entry in its default style.
		if(stitle.equals("Overview"))
		{
			menu1.setBackgroundColor(Color.parseColor("#2856ab"));
			menu1.setTextColor(Color.parseColor("#ffffff"));
			menu11.setBackgroundResource(R.drawable.menu_box2);
			menu11.setTextColor(Color.parseColor("#2856ab"));
		}
		else if(stitle.equals("Welcome Message"))
		{
			menu2.setBackgroundColor(Color.parseColor("#2856ab"));
			menu2.setTextColor(Color.parseColor("#ffffff"));
			menu22.setBackgroundResource(R.drawable.menu_box2);
			menu22.setTextColor(Color.parseColor("#2856ab"));
		}
		else if(stitle.equals("Organizing Committee"))
		{
			menu3.setBackgroundColor(Color.parseColor("#2856ab"));
			menu3.setTextColor(Color.parseColor("#ffffff"));
			menu33.setBackgroundResource(R.drawable.menu_box2);
			menu33.setTextColor(Color.parseColor("#2856ab"));
		}
		else if(stitle.equals("Social Program"))
		{
			menu4.setBackgroundColor(Color.parseColor("#2856ab"));
			menu4.setTextColor(Color.parseColor("#ffffff"));
			menu44.setBackgroundResource(R.drawable.menu_box2);
			menu44.setTextColor(Color.parseColor("#2856ab"));
		}
		else if(stitle.equals("Tour Program"))
		{
			menu5.setBackgroundColor(Color.parseColor("#2856ab"));
			menu5.setTextColor(Color.parseColor("#ffffff"));
			menu55.setBackgroundResource(R.drawable.menu_box2);
			menu55.setTextColor(Color.parseColor("#2856ab"));
		}
		else if(stitle.equals("Registration Info"))
		{
			menu6.setBackgroundColor(Color.parseColor("#2856ab"));
			menu6.setTextColor(Color.parseColor("#ffffff"));
			menu66.setBackgroundResource(R.drawable.menu_box2);
			menu66.setTextColor(Color.parseColor("#2856ab"));
		}
		
		
		webview.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning false lets the webview load the address itself; true means the
				// activity has handled it.
				boolean bRet = false;

				// Any address containing back.php works as a back command. It goes one step back
				// in the history if it can and finishes otherwise, and the back.php page is never
				// loaded.
				if (url.contains("back.php"))
				{
					if (webview != null && webview.canGoBack())
						webview.goBack();
					else
						finish();
					bRet = true;
				}
				else if (url.endsWith(".pdf"))
				{
					new PDF(AboutWebActivity.this, url);
					bRet = true;
				}

				return bRet;
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				if (url.contains(Global.URL))
				{
				}
			}
		});	

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {    
		boolean bRet;
		
    	// The back key first walks the webview history. Only when there is nothing left to go back
    	// to does the default Activity handling run.
    	if(webview != null && keyCode== KeyEvent.KEYCODE_BACK && webview.canGoBack())
		{
    		webview.goBack();
    		bRet = true;
		}
    	else
    		bRet = super.onKeyDown(keyCode, event);
    	
		return bRet;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent i;
		
		switch(v.getId())
		{
		// Clicks on the back view follow the same rule as the back key and back.php links.
		case R.id.back:
			if(webview != null && webview.canGoBack())
				webview.goBack();
			else
			finish();
			break;
		case R.id.add:
			// The panel's current visibility picks the next state. Opening shows btn_d_unfold1 and
			// closing shows btn_d_fold2.
			if(toogle.getVisibility() == View.GONE)
	    	{
	    		toogle.setVisibility(View.VISIBLE);
	    		add.setImageResource(R.drawable.btn_d_unfold1);
	    	}
			else
			{
				toogle.setVisibility(View.GONE);
				add.setImageResource(R.drawable.btn_d_fold2);
			}
			break;
		// Each menu tap starts a new AboutWebActivity rather than reloading this webview. The
		// title passed here must match the one tested in onCreate for that entry to be
		// highlighted.
		case R.id.menu1:
		case R.id.menu11:
			i = new Intent(this, AboutWebActivity.class);
			i.putExtra("page", Global.URL + "about/overview.php");
			i.putExtra("title", "Overview");
			startActivity(i);
			break;
		case R.id.menu2:
		case R.id.menu22:
			i = new Intent(this, AboutWebActivity.class);
			i.putExtra("page", Global.URL + "about/welcome.php");
			i.putExtra("title", "Welcome Message");
			startActivity(i);
			break;
		case R.id.menu3:
		case R.id.menu33:
			i = new Intent(this, AboutWebActivity.class);
			i.putExtra("page", Global.URL + "about/kprs.php");
			i.putExtra("title", "Organizing Committee");
			startActivity(i);
			break;
		case R.id.menu4:
		case R.id.menu44:
			i = new Intent(this, AboutWebActivity.class);
			i.putExtra("page", Global.URL + "about/social.php");
			i.putExtra("title", "Social Program");
			startActivity(i);
			break;
		case R.id.menu5:
		case R.id.menu55:
			i = new Intent(this, AboutWebActivity.class);
			i.putExtra("page", Global.URL + "about/tour.php");
			i.putExtra("title", "Tour Program");
			startActivity(i);
			break;
		case R.id.menu6:
		case R.id.menu66:
			i = new Intent(this, AboutWebActivity.class);
			i.putExtra("page", Global.URL + "about/registInfo.php");
			i.putExtra("title", "Registration Info");
			startActivity(i);
			break;
		}
		
	}
	
}
