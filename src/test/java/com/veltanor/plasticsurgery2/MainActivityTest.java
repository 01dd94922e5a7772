/*
 * Checks the home screen's tiles and notice line. launch builds MainActivity from the package's
 * launch intent with storage already granted. The notice comes from noti.php on LocalServer, so
 * the tests spin the main looper until it shows. assertAsksForLogin checks the login prompt a tile
 * gives when no login is stored. Started activities are read one at a time from the shadow's
 * queue.
 */
package com.veltanor.plasticsurgery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The launcher activity, started as Android starts it, with the storage permission granted. */
	static Activity launch() {
		// Granting first lets the permission check find storage granted, so no request is made.
		// The permission test relies on this.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.veltanor.plasticsurgery2");
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void showsNewestNoticeAndOpensIt() throws Exception {
		try (LocalServer server = new LocalServer().reply("noti.php", "Shuttle buses every 30 minutes")) {
			Activity home = launch();
			TextView noti = (TextView) home.findViewById(R.id.noti);
			LocalServer.waitFor(() -> noti.getText().length() > 0);
			assertEquals("Shuttle buses every 30 minutes", noti.getText().toString());

			noti.performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(Global.URL + "bbs/view.php", started.getStringExtra("page"));

			home.findViewById(R.id.noti_text).performClick();
			assertEquals(Global.URL + "bbs/list.php", shadowOf(home).getNextStartedActivity().getStringExtra("page"));
		}
	}

	@Test
	public void refusedConnectionLeavesHomeUp() throws Exception {
		// Opening and closing a server only repoints the app's addresses at a port with nothing
		// listening, so the notice request fails instead of being answered.
		new LocalServer().close();
		Activity home = launch();
		TextView noti = (TextView) home.findViewById(R.id.noti);
		// There is no reply to wait for, so the test sleeps to let the background request fail and
		// then drains the looper once.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		assertEquals("", noti.getText().toString());
		// With no notice loaded, tapping the line must start nothing.
		noti.performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void asksForStoragePermissionOnlyWhenMissing() throws Exception {
		try (LocalServer server = new LocalServer()) {
			// This launch comes without the launch intent and without a grant, so a storage
			// request is expected. The later granted launch must request none.
			Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
					shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

			assertNull(shadowOf(launch()).getLastRequestedPermission());
		}
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception {
		try (LocalServer server = new LocalServer()) {
			Activity home = launch();
			home.findViewById(R.id.menu3).performClick();
			Intent program = shadowOf(home).getNextStartedActivity();
			assertEquals(ProgramWebActivity.class.getName(), program.getComponent().getClassName());
			// With no login stored, the page carries login=false and tab=9. The device id at the
			// end varies, so only the prefix is compared.
			assertTrue(program.getStringExtra("page").startsWith(Global.URL + "program/list.php?login=false&tab=9&deviceid="));
			assertEquals("Sun, June 3", program.getStringExtra("title"));

			home.findViewById(R.id.menu8).performClick();
			assertEquals(com.veltanor.voting.Question.class.getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void photoTileAsksForLoginWhenLoggedOut() throws Exception {
		try (LocalServer server = new LocalServer()) {
			Activity home = launch();
			home.findViewById(R.id.menu5).performClick();
			assertAsksForLogin(home);
		}
	}

	/** The "Login, Please" dialog is up, nothing has started yet, and its OK opens LoginActivity. */
	static void assertAsksForLogin(Activity from) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Login, Please", shadowOf(dialog).getMessage().toString());
		// Nothing may start before OK. The OK listener is delivered through the main looper, so it
		// is idled before the started activity is read.
		assertNull(shadowOf(from).getNextStartedActivity());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}
}
