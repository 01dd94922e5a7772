/*
 * Drives the Session_Excel grid against a LocalServer: each test taps a day tab, waits for
 * placeList to reach the expected room count, then checks the timer's hour labels, the room
 * headers, session box sizes and positions, the linked scroll panes, and how late or non-JSON
 * replies are handled. Setup lets the first load draw three rooms before the server switches to
 * the two-room DAY, so a change in placeList size marks a new reply as drawn.
 */
package com.veltanor.plasticsurgery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class SessionExcelTest {

	static final String THREE_ROOMS = "{\"room\":[{\"sid\":\"1\",\"room\":\"A\"},{\"sid\":\"2\",\"room\":\"B\"},{\"sid\":\"3\",\"room\":\"C\"}],\"program\":[]}";
	/**
	 * Opening has room -1 and Joint has room 1/2, and the tests expect both to get the same width;
	 * Session B has room 2.
	 */
	static final String DAY = "{\"room\":[{\"sid\":\"1\",\"room\":\"Room A\"},{\"sid\":\"2\",\"room\":\"Room B\"}],\"program\":["
			+ "{\"sid\":\"101\",\"room\":\"-1\",\"time\":\"13:00-13:30\",\"color\":\"f3d9a4\",\"title\":\"Opening\",\"chair\":\"\"},"
			+ "{\"sid\":\"102\",\"room\":\"2\",\"time\":\"13:30-15:00\",\"color\":\"bcd7f5\",\"title\":\"Session B\",\"chair\":\"K\"},"
			+ "{\"sid\":\"104\",\"room\":\"1/2\",\"time\":\"15:30-17:00\",\"color\":\"f5c2c2\",\"title\":\"Joint\",\"chair\":\"P\"}]}";

	LocalServer server;
	Session_Excel excel;

	@Before
	public void openOnToday() throws Exception {
		server = new LocalServer().reply("program.php", THREE_ROOMS);
		excel = Robolectric.buildActivity(Session_Excel.class).setup().get();
		LocalServer.waitFor(() -> excel.placeList.size() == 3);
		server.reply("program.php", DAY);
	}

	@After
	public void close() {
		server.close();
	}

	/**
	 * Blocks until placeList holds the given count, so callers must pass a count that differs from
	 * the current size, or it returns at once.
	 */
	void tap(int tab, int rooms) throws InterruptedException {
		excel.findViewById(tab).performClick();
		LocalServer.waitFor(() -> excel.placeList.size() == rooms);
	}

	/**
	 * A body child that is itself a TextView is matched on its own text, and any other child on
	 * its R.id.info descendant; null comes back when none match.
	 */
	View titled(String title) {
		ViewGroup body = (ViewGroup) excel.findViewById(R.id.body);
		for (int i = 0; i < body.getChildCount(); i++) {
			View child = body.getChildAt(i);
			TextView text = child instanceof TextView ? (TextView) child : (TextView) child.findViewById(R.id.info);
			if (text != null && text.getText().toString().equals(title)) return child;
		}
		return null;
	}

	@Test
	public void drawsRoomsHoursAndSessionBoxes() throws Exception {
		// The first tab sends tab=9, and its day gives seven labels, 13:00 through 19:00.
		tap(R.id.tab1, 2);
		assertEquals("tab=9", server.form("program.php"));
		ViewGroup timer = (ViewGroup) excel.findViewById(R.id.timer);
		assertEquals(7, timer.getChildCount());
		assertEquals("13:00", ((TextView) timer.getChildAt(0)).getText().toString());
		assertEquals("19:00", ((TextView) timer.getChildAt(6)).getText().toString());
		assertEquals(2, ((ViewGroup) excel.findViewById(R.id.place)).getChildCount());

		// The expected sizes evaluate in ints: 2 * 103 - 2 is 204 wide, and 28 * 80 / 60 is 37
		// high (2240 / 60 truncated).
		View opening = titled("Opening");
		assertEquals(2 * 103 - 2, opening.getLayoutParams().width);
		assertEquals(28 * 80 / 60, opening.getLayoutParams().height);
		assertEquals(1f, opening.getY(), 0);

		View session = titled("Session B");
		// Session B sits at x 104 and y 41 (2480 / 60 truncated), and is 117 high.
		assertEquals(103 + 1f, session.getX(), 0);
		assertEquals(31 * 80 / 60, session.getY(), 0);
		assertEquals(88 * 80 / 60, session.getLayoutParams().height);
		assertEquals(2 * 103 - 2, titled("Joint").getLayoutParams().width);

		// Tapping its info text opens Session_Sub with a view.php page for sid 102.
		session.findViewById(R.id.info).performClick();
		Intent sub = shadowOf(excel).getNextStartedActivity();
		assertEquals(Session_Sub.class.getName(), sub.getComponent().getClassName());
		assertTrue(sub.getStringExtra("page").startsWith(Global.URL + "program/view.php?login=false&sid=102&deviceid="));
	}

	@Test
	@Config(qualifiers = "+w200dp") // narrow enough that the day's two rooms scroll sideways
	public void tabSwitchFetchesThatDayAndDragScrollsTogether() throws Exception {
		// The second tab sends tab=10 and draws 13 labels starting at 07:00.
		tap(R.id.tab2, 2);
		assertEquals("tab=10", server.form("program.php"));
		assertEquals("June 4\n(Mon)", ((TextView) excel.findViewById(R.id.day_text)).getText().toString());
		ViewGroup timer = (ViewGroup) excel.findViewById(R.id.timer);
		assertEquals(13, timer.getChildCount());
		assertEquals("07:00", ((TextView) timer.getChildAt(0)).getText().toString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Down at (180, 400), the same point again, then 40 left and 40 up twice; both panes must
		// scroll forward, and the second pair must follow to the same offsets.
		int[][] drag = {{MotionEvent.ACTION_DOWN, 180, 400}, {MotionEvent.ACTION_MOVE, 180, 400},
				{MotionEvent.ACTION_MOVE, 140, 360}, {MotionEvent.ACTION_MOVE, 100, 320}, {MotionEvent.ACTION_UP, 100, 320}};
		for (int[] event : drag) excel.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], event[1], event[2], 0));
		int y = excel.findViewById(R.id.vScroll).getScrollY(), x = excel.findViewById(R.id.hScroll).getScrollX();
		assertTrue(x > 0 && y > 0);
		assertEquals(y, excel.findViewById(R.id.vScroll2).getScrollY());
		assertEquals(x, excel.findViewById(R.id.hScroll2).getScrollX());

		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) // a tap moves nothing
			excel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 320, 0));
		assertEquals(y, excel.findViewById(R.id.vScroll).getScrollY());
		assertEquals(x, excel.findViewById(R.id.hScroll).getScrollX());
	}

	@Test
	public void replyForATabLeftBeforeItCameIsNotDrawn() throws Exception {
		// Collecting AsyncTask work instead of running it lets the test pick the order in which
		// the two tab requests finish; index 0 holds tab1's request.
		List<Runnable> requests = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		excel.findViewById(R.id.tab1).performClick();
		excel.findViewById(R.id.tab2).performClick();
		requests.get(0).run(); // the first day's reply comes after the second tab was chosen
		shadowOf(Looper.getMainLooper()).idle();
		// The setup's three rooms remain, so the late reply was dropped rather than drawn.
		assertEquals(3, excel.placeList.size());

		requests.get(1).run();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the reply for the current tab is drawn.
		assertEquals(2, excel.placeList.size());
		assertEquals("tab=10", server.form("program.php"));
	}

	@Test
	public void replyThatIsNotJsonLeavesAnEmptyGrid() throws Exception {
		// A non-JSON reply must leave no hour labels or boxes and must not finish the activity.
		server.reply("program.php", "<html>Server error</html>");
		tap(R.id.tab3, 0);
		assertEquals(0, ((ViewGroup) excel.findViewById(R.id.timer)).getChildCount());
		assertEquals(0, ((ViewGroup) excel.findViewById(R.id.body)).getChildCount());
		assertFalse(excel.isFinishing());
	}
}
