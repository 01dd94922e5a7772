/*
 * A header bar that inflates the top_menu layout into itself. Its buttons open the side menu, go
 * to the main screen, close the current screen or open search. The hosting activity must call
 * setting(activity, title) before any tap, because every click path starts screens and sets the
 * transition through that activity. Only setsearch gives the search button a listener and makes it
 * visible.
 */
package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TopMenu extends LinearLayout implements View.OnClickListener{

	
	ImageView sidemenu, search, back;
	TextView title;
	TextView home_menu;
	Context context;
	Activity activity;
	SharedPreferences prefs;
	boolean login_chk;
	public TopMenu(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public TopMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	public TopMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	/**
	 * Must run before any button is tapped, since onClick starts intents from the activity stored
	 * here.
	 */
	public void setting(Activity activity, String txt){
		this.activity = activity;
		
		title = (TextView) findViewById(R.id.title);
		title.setText(txt);
	}
	/**
	 * Replaces the default back listener set in initView, which finishes the activity.
	 */
	public void setback(View.OnClickListener onclick){
		back.setOnClickListener(onclick);
		
	}
	public void setsearch(){
		search = (ImageView) findViewById(R.id.search); search.setOnClickListener(this);
		search.setVisibility(View.VISIBLE);
	}
	
	public void initView() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Inflated with attachToRoot false and then added, so the layout becomes one child of this
        // LinearLayout. The findViewById calls below search inside it.
        View v = li.inflate(R.layout.top_menu, this, false);
        addView(v);    
        
        sidemenu = (ImageView) findViewById(R.id.side_menu); sidemenu.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title); title.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back); back.setOnClickListener(this);
        home_menu = (TextView) findViewById(R.id.home_menu); home_menu.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Taps on title reach this method but match no case, so only the final
		// overridePendingTransition runs.
		switch(v.getId()){
		case R.id.side_menu:
			 intent = new Intent(activity, SideMenuActivity.class);
			 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 activity.startActivity(intent);
			break;
		case R.id.home_menu:
			 intent = new Intent(activity, MainActivity.class);
			 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 activity.startActivity(intent);
			break;
		case R.id.back:
			activity.finish();
			break;
		case R.id.search:
			
			// The login state is read again on each tap, so the search URL follows the current
			// preference rather than a value cached at creation.
			prefs = activity.getSharedPreferences("m2comm", Context.MODE_PRIVATE);
			this.login_chk = prefs.getBoolean("login", false);
			intent = new Intent(activity, WebActivity.class);
			intent.putExtra("page", Global.URL+"search.php?login="+login_chk+"&deviceid="+Settings.Secure.getString(activity.getContentResolver(),
					Settings.Secure.ANDROID_ID));
			  Log.d("hgkim","page : "+   Global.URL+"search.php?login="+login_chk+"&deviceid="+Settings.Secure.getString(activity.getContentResolver(),
						Settings.Secure.ANDROID_ID));
			intent.putExtra("title", "Search");			
			activity.startActivity(intent);
			break;
		}
		// Runs after every click and turns off the transition for whatever screen was started or
		// finished.
		activity.overridePendingTransition(0,0);
	}

}
