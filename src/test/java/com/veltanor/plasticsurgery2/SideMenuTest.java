/*
 * Exercises the drawer in SideMenuActivity through its AnimatedExpandableListView. Group and child
 * clicks are turned into flat positions and sent through performItemClick. The tests check which
 * group stays expanded, which screen each entry starts with what page and title extras, the login
 * prompt for the photo gallery, and the login/logout toggle stored in the m2comm preferences.
 */
package com.veltanor.plasticsurgery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.veltanor.module.AnimatedExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own freshly set-up drawer.
	 */
	SideMenuActivity menu = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
	AnimatedExpandableListView list = (AnimatedExpandableListView) menu.findViewById(R.id.menu_list);

	/**
	 * Flat positions depend on which groups are expanded, so they are recomputed on every click; a
	 * child has one only while its group is open, which is why tests open the group first.
	 */
	void tapGroup(int group) {
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
	}

	void tapChild(int group, int child) {
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
	}

	@Test
	public void drawerKeepsOneGroupOpenAndOpensScreens() {
		tapGroup(0);
		assertTrue(list.isGroupExpanded(0));
		// Opening group 2 closes group 0, and a second click on an open group folds it without
		// starting any screen.
		tapGroup(2);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(2));
		tapGroup(2);
		assertFalse(list.isGroupExpanded(2));
		assertNull(shadowOf(menu).getNextStartedActivity());

		tapGroup(2);
		tapChild(2, 1);
		Intent day = shadowOf(menu).getNextStartedActivity();
		assertEquals(ProgramWebActivity.class.getName(), day.getComponent().getClassName());
		assertTrue(day.getStringExtra("page").startsWith(Global.URL + "program/list.php?login=false&tab=10&deviceid="));
		assertEquals("Mon, June 4", day.getStringExtra("title"));
		assertTrue(menu.isFinishing());

		tapGroup(8);
		Intent sponsors = shadowOf(menu).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), sponsors.getComponent().getClassName());
		assertEquals(Global.URL + "about/sponsers.php", sponsors.getStringExtra("page"));
		assertEquals("Sponsors", sponsors.getStringExtra("title"));
	}

	@Test
	public void photoGalleryAsksForLoginWhenLoggedOut() {
		tapGroup(4);
		tapChild(4, 0);
		MainActivityTest.assertAsksForLogin(menu);
	}

	@Test
	public void logoutClearsTheStoredLogin() {
		// The flag is written before a second activity is built, because the drawer in the field
		// was built before it was set; reading it back with a default of true shows that false was
		// stored, not merely missing.
		RuntimeEnvironment.getApplication().getSharedPreferences("m2comm", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
		SideMenuActivity loggedIn = Robolectric.buildActivity(SideMenuActivity.class).setup().get();
		TextView login = (TextView) loggedIn.findViewById(R.id.login);
		assertEquals("Logout", login.getText().toString());
		login.performClick();
		assertEquals("Login", login.getText().toString());
		assertFalse(loggedIn.getSharedPreferences("m2comm", Context.MODE_PRIVATE).getBoolean("login", true));
	}
}
