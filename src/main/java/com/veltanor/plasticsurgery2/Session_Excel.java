/*
 * Draws a timetable grid for one conference day from JSON fetched at Global.URL + "program.php"
 * with a tab code. onCreate picks the first day from the device date, and the tab buttons fetch
 * the other days. Each request takes a new number; a reply whose number is still current is posted
 * as message 1 to the Handler. The Handler clears and rebuilds the hour column, the room headers,
 * one column per room, and one box per session placed by its time and room. START_TIME and
 * MAX_TIME are set before each request and decide the first hour and the number of hour rows
 * drawn. Touch drags scroll all four scroll views together, and tapping a session opens
 * Session_Sub.
 */
package com.veltanor.plasticsurgery2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltanor.module.HttpAsyncTask;
import com.veltanor.module.HttpInterface;
import com.veltanor.module.HttpParam;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Session_Excel extends Activity implements View.OnClickListener{

	private ScrollView vScroll;
	private ScrollView vScroll2;
	private HorizontalScrollView hScroll;
	private HorizontalScrollView hScroll2;
	private AbsoluteLayout body;
	private AbsoluteLayout place;
	private LinearLayout place_layout,timer;
	
	/**
	 * Width of one room column, in dp.
	 */
	int ROOM_WIDTH = 103;
	/**
	 * Height of one hour row, in dp; session boxes are sized at TIME_HEIGHT/60 dp per minute.
	 */
	int TIME_HEIGHT = 80;
	/**
	 * First hour shown and the number of hour rows. For example, 13 and 7 give labels from 13:00
	 * to 19:00.
	 */
	int START_TIME = 7;
	int MAX_TIME = 13;
	float FONT_SIZE = 9.f;

	/**
	 * Last pointer position seen during a drag. Zero in both means no previous point yet.
	 */
	private float mx = 0;
	private float my = 0;

	/**
	 * Maps each room's sid to its column index; it is rebuilt on every render and used to place
	 * sessions horizontally.
	 */
	HashMap<String,Integer> placeList;

	/**
	 * Today's date as the number MMdd, so June 4 becomes 604.
	 */
	int day;
	TextView day_text;

	SharedPreferences prefs;
	boolean login_chk;

	public String LastPlace = "";
	
	String result_val;

	TextView tab1,tab2,tab3;
	/**
	 * Server tab code: "9", "10" or "11".
	 */
	String tab = "";
	/** Numbers the program requests; a reply to any but the newest is for a tab left and is dropped. */
	int request = 0;

	@Override
	public void onClick(View v) {
		// All three tabs are reset to the plain look before the tapped one is highlighted, so
		// exactly one stays marked.
		tab1.setBackgroundColor(Color.parseColor("#f1f3f7"));
		tab2.setBackgroundColor(Color.parseColor("#f1f3f7"));
		tab3.setBackgroundColor(Color.parseColor("#f1f3f7"));
		tab1.setTextColor(Color.parseColor("#282828"));
		tab2.setTextColor(Color.parseColor("#282828"));
		tab3.setTextColor(Color.parseColor("#282828"));
		switch(v.getId()){
		case R.id.tab1:
			// The Sunday tab shows only 13:00 to 19:00; the other days show 07:00 to 19:00.
			START_TIME = 13;
			MAX_TIME = 7;
			tab1.setBackgroundColor(Color.parseColor("#2856ab"));
			tab1.setTextColor(Color.parseColor("#ffffff"));
			day_text.setText("June 3\n(Sun)");
			tab = "9";
			break;
		case R.id.tab2:
			START_TIME = 7;
			MAX_TIME = 13;
			tab2.setBackgroundColor(Color.parseColor("#2856ab"));
			tab2.setTextColor(Color.parseColor("#ffffff"));
			day_text.setText("June 4\n(Mon)");
			tab = "10";
			break;
		case R.id.tab3:
			START_TIME = 7;
			MAX_TIME = 13;
			tab3.setBackgroundColor(Color.parseColor("#2856ab"));
			tab3.setTextColor(Color.parseColor("#ffffff"));
			day_text.setText("June 5\n(Tue)");
			tab = "11";
			break;
		}
		// Taking the number before sending means any reply that arrives after a later tap fails
		// the check below.
		final int asked = ++request;
		HttpAsyncTask task = new HttpAsyncTask(getApplicationContext(), new HttpInterface() {
			@Override
			public void onResult(String result) {
				if(asked != request) return;
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = result;
				handle.sendMessage(msg);
			}
		});
		task.execute(new HttpParam("url", Global.URL + "program.php"),
				new HttpParam("tab", tab));
	}

	private int dpToPx(int dp){
		// Rounds toward zero after scaling by screen density. Example: at density 2.0, 103 dp
		// becomes 206 px.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,getResources().getDisplayMetrics());
	}
	
	/**
	 * One entry of the "program" array, with its time split into hours and minutes and its room
	 * field split into the rooms it spans.
	 */
	public class Session {

		public String sid;
		public String Room;
		public String stime;
		public String etime;
		public String color;
		public String title;
		public String chairman;

		public String RoomList[];

		public int StartHour;
		public int StartMin;
		public int EndHour;
		public int EndMin;
		
		public Session(String sid, String Room, String time, String color,
				String title,String chairman) {

			this.sid = sid;
			this.Room = Room;
			// Expects time as "HH:MM-HH:MM". Example: "09:30-10:50" gives StartHour 9, StartMin
			// 30, EndHour 10, EndMin 50. Other shapes throw from the array index or from parseInt.
			this.stime = time.split("-")[0];
			this.etime = time.split("-")[1];
			this.color = color;
			this.title = title;
			this.chairman = chairman;
			
			// "a/b" spans rooms a and b; a value without a slash is a single room.
			if(Room.contains("/")){
				this.RoomList = Room.split("/");
			}else{
				this.RoomList = new String[1];
				this.RoomList[0] = Room;
			}

			String starttime[] = stime.split(":");
			String endtime[] = etime.split(":");

			this.StartHour = Integer.parseInt(starttime[0]);
			this.StartMin = Integer.parseInt(starttime[1]);
			this.EndHour = Integer.parseInt(endtime[0]);
			this.EndMin = Integer.parseInt(endtime[1]);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			float curX = event.getX(), curY = event.getY();
			// The delta is previous minus current, so dragging right or down moves the content the
			// same way as the finger. All four scroll views get the same delta to keep the headers
			// aligned with the body. A tap without a move has no previous point and scrolls nothing.
			if(mx!=0||my!=0){
				vScroll.scrollBy((int)(mx-curX), (int)(my-curY));
				vScroll2.scrollBy((int)(mx-curX), (int)(my-curY));
				hScroll.scrollBy((int)(mx-curX), (int)(my-curY));
				hScroll2.scrollBy((int)(mx-curX), (int)(my-curY));
			}
			mx = my=0;
			break;

		case MotionEvent.ACTION_MOVE:
			curX = event.getX();
			curY = event.getY();
			// The first move after a reset only records its point, so the drag starts without a
			// jump. A point exactly at (0,0) is also read as "no previous point".
			if(mx==0&&my==0){
			}else{
				vScroll.scrollBy((int)(mx-curX), (int)(my-curY));
				vScroll2.scrollBy((int)(mx-curX), (int)(my-curY));
				hScroll.scrollBy((int)(mx-curX), (int)(my-curY));
				hScroll2.scrollBy((int)(mx-curX), (int)(my-curY));
			}

			mx = curX;
			my = curY;

			break;

		case MotionEvent.ACTION_DOWN:

			break;
		}

		// Consumes every event, so this activity always receives the rest of a gesture.
		return true;
	}

	/**
	 * Distance between the first two pointers; needs at least two pointers down. Example: (0,0)
	 * and (3,4) give 5.
	 */
	private double spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return Math.sqrt(x * x + y * y);
	}
	
	/**
	 * Number of room columns built so far in the current render; it is both the next column's
	 * index and the column count used for widths.
	 */
	int count=0;

	final Handler handle = new Handler(){


		@Override
		@TargetApi(23)
		public void handleMessage(Message msg){
			
			// Only message 1 renders; message 2 changes nothing.
			if(msg.what==1) {

				try {



					// Everything from the previous render is removed first, so switching tabs
					// never stacks two grids.
					count = 0;

					LastPlace = "";

					place_layout.removeAllViews();
					placeList.clear();
					body.removeAllViews();
					timer.removeAllViews();

					// A reply that is not valid JSON, or lacks "room" or "program", ends in the
					// JSONException handler and its toast.
					JSONObject json = new JSONObject((String)msg.obj);

					LinearLayout layout;
					TextView text;

					JSONArray roomList = json.getJSONArray("room");

					for (int i=0;i<MAX_TIME; i++) {

						text = new TextView(getApplicationContext());
						timer.addView(text);
						text.getLayoutParams().width = dpToPx(50);
						text.getLayoutParams().height = dpToPx(TIME_HEIGHT);
						text.setBackgroundResource(R.drawable.program_glance_line);
						text.setTextColor(Color.parseColor("#ffffff"));
						text.setTextSize(FONT_SIZE);
						text.setGravity(Gravity.CENTER);
						// Hours below 10 get a leading zero, so START_TIME 7 gives "07:00" through
						// "19:00" over 13 rows.
						if((START_TIME+i)<10){
							text.setText("0"+(START_TIME+i)+":00");
						}else{
							text.setText((START_TIME+i)+":00");
						}
					}

					for (int k=0;k<roomList.length();k++) {

						layout = new LinearLayout(getApplicationContext());
						body.addView(layout);
						layout.getLayoutParams().width = dpToPx(ROOM_WIDTH)*(count + 1);

						place = new AbsoluteLayout(getApplicationContext());
						// Stored before count is increased, so the first room maps to 0. A
						// repeated sid keeps the later column.
						placeList.put(roomList.getJSONObject(k).getString("sid"), count);
						body.addView(place);
						// The body widens by one column per room, so horizontal scrolling reaches
						// the last room.
						body.getLayoutParams().width = dpToPx(ROOM_WIDTH)*(count + 1);
						place.setX((dpToPx(ROOM_WIDTH)*count));
						place.getLayoutParams().width = dpToPx(ROOM_WIDTH);
						// The column is as tall as the whole day: 80 × 13 = 1040 dp on a 13-row
						// day.
						place.getLayoutParams().height = dpToPx(TIME_HEIGHT*MAX_TIME);
						place.setBackgroundResource(R.drawable.program_glance_line);
						count++;

						// Header cell for the same room, 50 dp tall, in the header row.
						layout = new LinearLayout(getApplicationContext());
						place_layout.addView(layout);
						layout.getLayoutParams().width = dpToPx(ROOM_WIDTH);
						layout.getLayoutParams().height = dpToPx(50);

						layout.setBackgroundResource(R.drawable.program_glance_line);

						text = new TextView(getApplicationContext());
						layout.addView(text);
						text.getLayoutParams().width = dpToPx(ROOM_WIDTH);
						text.getLayoutParams().height = dpToPx(50);
						text.setTextSize(FONT_SIZE);
						text.setTextColor(Color.parseColor("#ffffff"));
						
						text.setText(roomList.getJSONObject(k).getString("room"));
						text.setGravity(Gravity.CENTER);
						// One bordered cell per hour, stacked by setY inside the room column.
						for (int i=0;i<MAX_TIME; i++) {

							layout = new LinearLayout(getApplicationContext());
							place.addView(layout);
							layout.getLayoutParams().width = dpToPx(ROOM_WIDTH);
							layout.getLayoutParams().height = dpToPx(TIME_HEIGHT);
							layout.setY((dpToPx(TIME_HEIGHT))*i);
							layout.setBackgroundResource(R.drawable.program_glance_line2);
						}
					}

					JSONArray ProgramList = json.getJSONArray("program");

					for (int i=0;i<ProgramList.length();i++) {

						final Session session = new Session(
								ProgramList.getJSONObject(i).getString("sid"),
								ProgramList.getJSONObject(i).getString("room"),
								ProgramList.getJSONObject(i).getString("time"),
								ProgramList.getJSONObject(i).getString("color"),
								ProgramList.getJSONObject(i).getString("title"),
								ProgramList.getJSONObject(i).getString("chair")
								);

						// A session in room "-1" spans every column, unless the room list itself
						// has a "-1" sid, in which case it is drawn as a normal box in that
						// column.
						if (ProgramList.getJSONObject(i).getString("room").equals("-1") && !placeList.containsKey("-1")) {
							//종합일정

							text = new TextView(getApplicationContext());
							body.addView(text);
							text.getLayoutParams().width = dpToPx(ROOM_WIDTH) * count - dpToPx(2);
							text.setTextSize(FONT_SIZE);
							text.setX(dpToPx(1));
							// Length in minutes, less 2, converted with integer math. Example:
							// 09:00-10:30 gives (90 - 2) × 80 / 60 = 117 dp.
							text.getLayoutParams().height = dpToPx((((session.EndHour * 60) + session.EndMin) -
									((session.StartHour * 60) + session.StartMin) - 2) * TIME_HEIGHT / 60);
							// Minutes after START_TIME, plus 1, so boxes sit 1 minute below their
							// start and end 1 minute early. Example: START_TIME 7 and 09:00 give
							// 121 × 80 / 60 = 161 dp.
							text.setY(dpToPx(((session.StartHour * 60) + session.StartMin - (START_TIME * 60) + 1) * TIME_HEIGHT / 60));
							text.setTextColor(Color.parseColor("#000000"));
							// Only a six-character value gets a "#" prefix and becomes the
							// background; any other value keeps the default.
							if(session.color!=null&&session.color!=""&&session.color.length()==6){
								text.setBackgroundColor(Color.parseColor("#" + session.color));
							}
							text.setTextSize(FONT_SIZE);
							text.setText(ProgramList.getJSONObject(i).getString("title"));
							text.setGravity(Gravity.CENTER);
							text.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(Session_Excel.this, Session_Sub.class);
									intent.putExtra("page", Global.URL
											+ "program/view.php?login="
											+ login_chk + "&sid="
											+ session.sid+ "&deviceid="
											+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
									startActivity(intent);
								}
							});

						} else {
							//일반세션
							
							final LinearLayout box = (LinearLayout) View.inflate(
									Session_Excel.this, R.layout.session_main_liem, null);

							TextView info = (TextView) box.findViewById(R.id.info);
							if(session.color!=null&&session.color!=""&&session.color.length()==6){
								
								info.setBackgroundColor(Color.parseColor("#" + session.color));
							}
							body.addView(box);

							// Spans every listed room. Example: "a/b" gives 2 × 103 - 2 = 204 dp,
							// which leaves a 1 dp gap on each side.
							box.getLayoutParams().width = dpToPx(
									session.RoomList.length * ROOM_WIDTH - 2);
							box.getLayoutParams().height = dpToPx((((session.EndHour * 60) + session.EndMin) -
									((session.StartHour * 60) + session.StartMin) - 2) * TIME_HEIGHT / 60);
							box.setY(dpToPx(((session.StartHour * 60) + session.StartMin - (START_TIME * 60)+1) * TIME_HEIGHT / 60));
							// Placed at the column of the first listed room, so spanned rooms are
							// drawn to its right. The first room must be a sid from the "room"
							// list, or the unboxed null lookup throws.
							box.setX(dpToPx(placeList.get(session.RoomList[0] ) * ROOM_WIDTH + 1));
							info.setText(session.title);
							info.setGravity(Gravity.CENTER);
							// Opens view.php for this session's sid, with the login flag and
							// ANDROID_ID, in Session_Sub.
							info.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(Session_Excel.this, Session_Sub.class);
									intent.putExtra("page", Global.URL
											+ "program/view.php?login="
											+ login_chk + "&sid="
											+ session.sid+ "&deviceid="
											+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
									startActivity(intent);
								}
							});

						}

					}


				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(Session_Excel.this, "The program could not be loaded", Toast.LENGTH_SHORT).show();
				}
			}else if(msg.what==2){
				if(msg.obj.equals("null")){

				}
			}
		}

	};
	
	@TargetApi(11)
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_excel);
		getWindow().setWindowAnimations(0);
		// The same "m2comm" store ProgramWebActivity reads; the login flag defaults to false.
		prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
		login_chk = prefs.getBoolean("login", false);

		TopMenu topmenu = (TopMenu) findViewById(R.id.top);
		topmenu.setting(this,"Program Calender");

		vScroll = (ScrollView) findViewById(R.id.vScroll);
		vScroll2 = (ScrollView) findViewById(R.id.vScroll2);
		hScroll = (HorizontalScrollView) findViewById(R.id.hScroll);
		hScroll2 = (HorizontalScrollView) findViewById(R.id.hScroll2);
		body = (AbsoluteLayout) findViewById(R.id.body);
		place_layout = (LinearLayout) findViewById(R.id.place);
		
		placeList = new HashMap<String,Integer>();
		timer = (LinearLayout) findViewById(R.id.timer);
		
		tab1 = (TextView) findViewById(R.id.tab1);
		tab1.setOnClickListener(this);
		tab2 = (TextView) findViewById(R.id.tab2);
		tab2.setOnClickListener(this);
		tab3 = (TextView) findViewById(R.id.tab3);
		tab3.setOnClickListener(this);
		
		day_text = (TextView) findViewById(R.id.day_text);
		
		long now = System.currentTimeMillis();
		Date date = new Date(now);
		SimpleDateFormat CurDateFormat = new SimpleDateFormat("MMdd", Locale.KOREA);
		// The year is dropped, so any date after June 4, such as 1231, counts as later, and any
		// earlier date, such as 101, counts as earlier.
		day = Integer.parseInt(CurDateFormat.format(date));

		// This first request is number 1; a tab tapped before its reply arrives makes that reply
		// be dropped.
		final int asked = ++request;
		HttpAsyncTask task = new HttpAsyncTask(getApplicationContext(), new HttpInterface() {
			@Override
			public void onResult(String result) {
				if(asked != request) return;
				Log.d("appdebug",result);
				Message msg = Message.obtain();
				msg.what = 1;
				result_val = result;
				msg.obj = result;
				handle.sendMessage(msg);
			}
		});

		// On June 4 the Monday tab opens; after that, Tuesday; on earlier dates, Sunday.
		if(day==604){
			day_text.setText("June 4\n(Mon)");
			tab2.setBackgroundColor(Color.parseColor("#2856ab"));
			tab2.setTextColor(Color.parseColor("#ffffff"));
			task.execute(new HttpParam("url", Global.URL + "program.php"),
					new HttpParam("tab", "10"));
		}else if(day>604) {
			tab3.setBackgroundColor(Color.parseColor("#2856ab"));
			tab3.setTextColor(Color.parseColor("#ffffff"));
			day_text.setText("June 5\n(Tue)");
			task.execute(new HttpParam("url", Global.URL + "program.php"),
					new HttpParam("tab", "11"));
		}else{
			// Sunday narrows the grid the same way tapping tab1 does.
			START_TIME = 13;
			MAX_TIME = 7;
			tab1.setBackgroundColor(Color.parseColor("#2856ab"));
			tab1.setTextColor(Color.parseColor("#ffffff"));
			day_text.setText("June 3\n(Sun)");
			task.execute(new HttpParam("url", Global.URL + "program.php"),
					new HttpParam("tab", "9"));
		}

	}

}
