/*
 * Builds the app's side menu: a few fixed buttons plus an expandable list. Each group and child in
 * the list carries a target activity, a "page" value and a title. A group with no children opens
 * its activity directly. A group with children expands, and the group last expanded by a click
 * collapses. Child rows open their activity, except Photo Gallery children, which ask a logged-out
 * user to log in first. The login state from the "m2comm" preferences labels the login button and
 * is written into several menu URLs when the list is built.
 */
package com.veltanor.plasticsurgery2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltanor.module.AnimatedExpandableListView;
import com.veltanor.voting.Feedback;
import com.veltanor.voting.Question;

import java.util.ArrayList;

public class SideMenuActivity extends Activity implements View.OnClickListener{
	
	ImageView home, setting, close;
	TextView login;
	/**
	 * Read once in onCreate from the "login" preference. URLs built in onCreate keep the value
	 * from that moment.
	 */
	boolean login_chk;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	AnimatedExpandableListView menu_list;
	SideMenuAdapter sidemenuadapter;
	/**
	 * Index of the group last expanded by a click. It starts at 0, so the first click checks group
	 * 0.
	 */
	int lastClickedPosition;
	LinearLayout favor, login_layout;
	/**
	 * Set false just before a list entry is opened, so leaving through the list skips the slide.
	 * Leaving through the close, home, settings or favorites buttons keeps it.
	 */
	boolean aniYN = true;
	@Override
	public void finish() {
		super.finish();
		if(aniYN){
			// Called after super.finish so the transition applies to this exit. The same animation
			// is passed for both the entering and the exiting screen.
			overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_left);
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_side_menu);
		
		getWindow().setWindowAnimations(0); 
		
		prefs = this.getSharedPreferences("m2comm", Context.MODE_PRIVATE);
		editor = prefs.edit();
		home   = (ImageView) findViewById(R.id.home);		home.setOnClickListener(this);
		setting   = (ImageView) findViewById(R.id.setting);		setting.setOnClickListener(this);
		close   = (ImageView) findViewById(R.id.close);	close.setOnClickListener(this);
		login   = (TextView) findViewById(R.id.login);			login.setOnClickListener(this);
		favor   = (LinearLayout) findViewById(R.id.favor);		favor.setOnClickListener(this);
		
		login_layout = (LinearLayout) findViewById(R.id.login_layout);

		// When logged in, the login panel is hidden and the button reads "Logout". When logged
		// out, the layout's own defaults stay.
		this.login_chk = prefs.getBoolean("login", false);		
		if(login_chk){
			login_layout.setVisibility(View.GONE);
			login.setText("Logout");
		}
		
		menu_list = (AnimatedExpandableListView) findViewById(R.id.menu_list);
		sidemenuadapter = new SideMenuAdapter(this,R.layout.side_menu_item);
		menu_list.setAdapter(sidemenuadapter);
		
		
		//SideMenu
		ArrayList<SubSideMenuClass> subSideMenuClass = new ArrayList<SubSideMenuClass>();			
		subSideMenuClass.add(new SubSideMenuClass("Overview", Global.URL+"about/overview.php", AboutWebActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("Welcome Message", Global.URL+"about/welcome.php", AboutWebActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("Organizing Committee", Global.URL+"about/kprs.php", AboutWebActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("Social Program", Global.URL+"about/social.php", AboutWebActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("Tour Program", Global.URL+"about/tour.php", AboutWebActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("Registration Info", Global.URL+"about/registInfo.php", AboutWebActivity.class));
		// This group is given no activity or url, only a child list, so clicking it only expands
		// or collapses it.
		sidemenuadapter.add(new SideMenuClass("About Conference", null, null, subSideMenuClass));
		// This entry has an activity but no url, so its intent carries a null "page" extra.
		sidemenuadapter.add(new SideMenuClass("Program Calender",Session_Excel.class, null, null));
		
		subSideMenuClass = new ArrayList<SubSideMenuClass>();
		// Each day URL carries login as the text "true" or "false" and the device's ANDROID_ID.
		// The tab values 9, 10 and 11 pair with the three day labels.
		subSideMenuClass.add(new SubSideMenuClass
				("Sun, June 3", Global.URL+ "program/list.php?login="+this.login_chk+"&tab=9&deviceid="+Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID), ProgramWebActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("Mon, June 4", Global.URL+"program/list.php?login="+this.login_chk+"&tab=10&deviceid="+Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID), ProgramWebActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("Tue, June 5", Global.URL+"program/list.php?login="+this.login_chk+"&tab=11&deviceid="+Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID), ProgramWebActivity.class));
		sidemenuadapter.add(new SideMenuClass("Program", null, null, subSideMenuClass));
		
		
		subSideMenuClass = new ArrayList<SubSideMenuClass>();
		subSideMenuClass.add(new SubSideMenuClass("Keynote Lecture", Global.URL+"abstract/list.php?login="+this.login_chk+"&category=1&deviceid="+Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID), AbstractWebActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("Panel", Global.URL+"abstract/list.php?login="+this.login_chk+"&category=2&deviceid="+Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID), AbstractWebActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("Free Paper", Global.URL+"abstract/list.php?login="+this.login_chk+"&category=3&deviceid="+Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID), AbstractWebActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("E-Poster", Global.URL+"abstract/list.php?login="+this.login_chk+"&category=4&deviceid="+Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID), AbstractWebActivity.class));
		sidemenuadapter.add(new SideMenuClass("Abstract", null, null, subSideMenuClass));
		
		
		subSideMenuClass = new ArrayList<SubSideMenuClass>();
		// Here the page value is a bare number rather than a URL, so PhotoActivity receives "9",
		// "10" or "11" as its "page" extra.
		subSideMenuClass.add(new SubSideMenuClass("Sun, June 3", "9", PhotoActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("Mon, June 4", "10", PhotoActivity.class));
		subSideMenuClass.add(new SubSideMenuClass("Tue, June 5", "11", PhotoActivity.class));
		sidemenuadapter.add(new SideMenuClass("Photo Gallery", null, null, subSideMenuClass));
		sidemenuadapter.add(new SideMenuClass("Conference Venue", WebActivity.class,Global.URL+"about/venue.php", null));
		sidemenuadapter.add(new SideMenuClass("Transportation", TransportationWebActivity.class,Global.URL+"about/transportation.php", null));
		subSideMenuClass = new ArrayList<SubSideMenuClass>();	
		// Both children get the same base URL, and only the target activity differs.
		subSideMenuClass.add(new SubSideMenuClass("Q&A", Global.URL+"/", Question.class));
		subSideMenuClass.add(new SubSideMenuClass("Feedback", Global.URL+"/", Feedback.class));
		sidemenuadapter.add(new SideMenuClass("Q&A", null,null, subSideMenuClass));
		
		sidemenuadapter.add(new SideMenuClass("Sponsors", WebActivity.class,Global.URL+"about/sponsers.php", null));
		sidemenuadapter.add(new SideMenuClass("Notice", WebActivity.class,Global.URL+"bbs/list.php", null));
		
		menu_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

	      @Override
	      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
	          long id) {
	    	  // Captured before any collapse. If the clicked group is already open, the collapse
	    	  // below closes it and it is not expanded again. Example: group 2 is open and
	    	  // lastClickedPosition is 2; clicking group 2 gives isExpand false, collapses 2 and
	    	  // leaves it shut.
	    	  boolean isExpand = !menu_list.isGroupExpanded(groupPosition);

	        // Keeps at most the last clicked group open by closing it before the new group is
	        // handled.
	        if (menu_list.isGroupExpanded(lastClickedPosition)) {
	        	menu_list.collapseGroupWithAnimation(lastClickedPosition);
	        }
	        
	        menu_list.setSelection(groupPosition);
	        // For a group without children: if it has an activity, launch it with url as "page"
	        // and the group text as "title". If it has no activity, the click does nothing.
	        if(sidemenuadapter.SideMenuList.get(groupPosition).SubSideMenuList == null){
	        	if(sidemenuadapter.SideMenuList.get(groupPosition).activity != null){
	        		aniYN = false;
			        Intent intent = new Intent(
			        		SideMenuActivity.this, sidemenuadapter.SideMenuList.get(groupPosition).activity);
					intent.putExtra("page",
							sidemenuadapter.SideMenuList.get(groupPosition).url);
					if(sidemenuadapter.getGroup(groupPosition).info.equals("Transportation")){
						intent.putExtra("title", "Transportation");
					}else{
						intent.putExtra("title",
								sidemenuadapter.getGroup(groupPosition).info);
					}
					// FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target that is already in
					// the task and removes the activities above it, instead of stacking another
					// copy.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
	        	}
	        }else{
	        	
	        	if (isExpand) {
	        		menu_list.expandGroupWithAnimation(groupPosition);
	        	}
	        	lastClickedPosition = groupPosition;
	        	menu_list.setSelection(groupPosition);
	        }
	        // Returning true stops the list's built-in expand and collapse toggle, so only the
	        // animated calls above take effect.
	        return true;
	      }

	    });	
		
		menu_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The check compares the group's display text, so it depends on the group keeping
				// the exact label "Photo Gallery".
				if(!login_chk && sidemenuadapter.getGroup(groupPosition).info.equals("Photo Gallery")){
					// OK opens LoginActivity but leaves this menu open. Cancel only closes the
					// dialog.
					new AlertDialog.Builder(SideMenuActivity.this).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent  = new Intent(SideMenuActivity.this, LoginActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);	   			  
						}
					}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							return;
						}
					}).setMessage("Login, Please").create().show();
				}else{
					aniYN = false;
					Intent intent = new Intent(
							SideMenuActivity.this, sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).activity);
					intent.putExtra("page",
							sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).url);
					intent.putExtra("title",
							sidemenuadapter.getGroup(groupPosition).SubSideMenuList.get(childPosition).info);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
				return false;
			}
		});	
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.close:
			finish();
			break;
		case R.id.home:
			Intent intent  = new Intent(SideMenuActivity.this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.login:
			// Logging out clears the preference, relabels the button and resets login_chk. The
			// menu URLs already built keep login=true.
			if(login_chk){
				editor.putBoolean("login", false);
				editor.commit();
				login.setText("Login");
				login_chk = false;
			}else{
				// Unlike the other destinations, opening login does not finish the menu.
				intent = new Intent(this, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);	
			}
			break;
		case R.id.setting:
			intent = new Intent(this, SettingActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.favor:
			 // Favorites always opens on the first day, with tab 9 and title "Sun, June 3", and
			 // adds a "favor" extra of true.
			 Intent i  = new Intent(SideMenuActivity.this, ProgramWebActivity.class);
			 i.putExtra("page",
						Global.URL + "program/myfavor.php?login="+this.login_chk+"&tab=9&deviceid="+Settings.Secure.getString(getContentResolver(),
								Settings.Secure.ANDROID_ID));
			 i.putExtra("favor", true);
			 i.putExtra("title", "Sun, June 3");
			 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 startActivity(i);	
			 finish();
			break;
		}
	}
	
	

}
