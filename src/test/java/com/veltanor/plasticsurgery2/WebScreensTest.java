/*
 * Checks the behaviour the app's WebView screens share: each one is started with page and title
 * extras and must load that page. It must let the WebView follow ordinary links and hand PDF links
 * to an ACTION_VIEW intent. It must step back through history on the back key or a back.php link,
 * then finish once no history is left. Further tests check that the program search reads the login
 * flag when tapped, and that the about screen highlights its current tab, opens another and folds
 * the toogle panel.
 */
package com.veltanor.plasticsurgery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	/**
	 * Builds and fully sets up the given screen with page and title extras; a null title is passed
	 * through unchanged.
	 */
	static Activity open(Class<? extends Activity> screen, String page, String title) {
		Intent intent = new Intent().putExtra("page", page).putExtra("title", title);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void linkRulesAndBackKeyOnEveryWebScreen() {
		Object[][] screens = {{AboutWebActivity.class, "Overview"}, {ProgramWebActivity.class, "Sun, June 3"},
				{AbstractWebActivity.class, "Panel"}, {TransportationWebActivity.class, "Train"},
				{WebActivity.class, "Notice"}, {Session_Sub.class, null}};
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = open((Class<? extends Activity>) screen[0], Global.URL + "page.php", (String) screen[1]);
			WebView webview = (WebView) activity.findViewById(R.id.webview);
			ShadowWebView shadow = shadowOf(webview);
			assertEquals(Global.URL + "page.php", shadow.getLastLoadedUrl());
			WebViewClient client = shadow.getWebViewClient();

			// False here means the WebView loads ordinary links itself.
			assertFalse(client.shouldOverrideUrlLoading(webview, Global.URL + "other.php"));

			assertTrue(client.shouldOverrideUrlLoading(webview, Global.URL + "files/a.pdf"));
			Intent pdf = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, pdf.getAction());
			assertEquals("application/pdf", pdf.getType());
			assertEquals(Global.URL + "files/a.pdf", pdf.getDataString());

			// With history page, a, b, the back key and then a back.php link each step back once,
			// leaving page.php; the next back.php has nothing left to go back to and finishes the
			// activity.
			shadow.pushEntryToHistory(Global.URL + "page.php");
			shadow.pushEntryToHistory(Global.URL + "a.php");
			shadow.pushEntryToHistory(Global.URL + "b.php");
			assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertTrue(client.shouldOverrideUrlLoading(webview, Global.URL + "back.php"));
			assertEquals(Global.URL + "page.php", webview.getUrl());
			assertFalse(activity.isFinishing());
			assertTrue(client.shouldOverrideUrlLoading(webview, Global.URL + "back.php"));
			assertTrue(screen[0] + " closes without history", activity.isFinishing());
		}
	}

	@Test
	public void searchCarriesTheLoginStateAtTapTime() {
		Activity program = open(ProgramWebActivity.class, Global.URL + "program/list.php", "Sun, June 3");
		// The flag is set after the screen was built, so login=true in the intent shows that it is
		// read at click time.
		program.getSharedPreferences("m2comm", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
		View search = program.findViewById(R.id.search);
		assertEquals(View.VISIBLE, search.getVisibility());
		search.performClick();
		Intent intent = shadowOf(program).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getStringExtra("page").startsWith(Global.URL + "search.php?login=true&deviceid="));
	}

	@Test
	public void aboutTabsHighlightOpenAndFold() {
		Activity about = open(AboutWebActivity.class, Global.URL + "about/social.php", "Social Program");
		// Opening social.php marks menu4 with the opaque colour 0xff2856ab.
		assertEquals(0xff2856ab, ((ColorDrawable) about.findViewById(R.id.menu4).getBackground()).getColor());

		about.findViewById(R.id.menu55).performClick();
		Intent tour = shadowOf(about).getNextStartedActivity();
		assertEquals(Global.URL + "about/tour.php", tour.getStringExtra("page"));
		assertEquals("Tour Program", tour.getStringExtra("title"));

		View toogle = about.findViewById(R.id.toogle);
		assertEquals(View.GONE, toogle.getVisibility());
		// Each click on add flips toogle between GONE and VISIBLE.
		about.findViewById(R.id.add).performClick();
		assertEquals(View.VISIBLE, toogle.getVisibility());
		about.findViewById(R.id.add).performClick();
		assertEquals(View.GONE, toogle.getVisibility());
	}
}
