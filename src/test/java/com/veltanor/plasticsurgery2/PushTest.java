/*
 * Exercises GCMReceiver and the push toggle on SettingActivity. broadcast sends an intent limited
 * to this package and idles the looper, so the receiver has run before the next line. The stored
 * registration id travels as the token in get_push.php and set_push.php. pushState and the radio
 * drawable follow the server's answers.
 */
package com.veltanor.plasticsurgery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.veltanor.module.GCMPopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	Application app = RuntimeEnvironment.getApplication();

	void broadcast(String action, String key, String value) {
		app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(key, value));
		shadowOf(Looper.getMainLooper()).idle();
	}

	int shown(ImageView notice) {
		// The shown state is read from the drawable resource the ImageView was given, as
		// Robolectric's shadow records it.
		return shadowOf(notice.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void toggleSendsTheOppositeWithTheRegisteredToken() throws Exception {
		broadcast("com.google.android.c2dm.intent.REGISTRATION", "registration_id", "reg-123");
		try (LocalServer server = new LocalServer().reply("set_push.php", "Y")) {
			// get_push.php has no reply yet, so this screen gets a 404 and learns no state. A tap
			// on it must then send nothing.
			SettingActivity unanswered = Robolectric.buildActivity(SettingActivity.class).setup().get();
			// The wait is for the request to arrive, not for a reply, since none will reach a
			// listener.
			LocalServer.waitFor(() -> server.form("get_push.php") != null);
			unanswered.findViewById(R.id.notice).performClick();
			assertNull(server.form("set_push.php"));

			server.reply("get_push.php", "N");
			SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
			ImageView notice = (ImageView) setting.findViewById(R.id.notice);
			// The "N" answer gives pushState 0 and the off radio.
			LocalServer.waitFor(() -> setting.pushState == 0);
			assertEquals(R.drawable.btn_radio_off, shown(notice));
			assertTrue(server.form("get_push.php").startsWith("device=android&token=reg-123&deviceid="));

			notice.performClick();
			LocalServer.waitFor(() -> setting.pushState == 1);
			// From state 0 the tap sends the opposite, alram=Y. The test waits for pushState 1
			// before checking the form and the on radio.
			assertTrue(server.form("set_push.php").startsWith("device=android&alram=Y&token=reg-123&deviceid="));
			assertEquals(R.drawable.btn_radio_on, shown(notice));
		}
	}

	@Test
	public void messageOpensThePopupWithItsTitle() {
		broadcast("com.google.android.c2dm.intent.RECEIVE", "title", "Session 3 starts in Room B");
		// The popup intent comes from the app's started-activity queue and is reused to build
		// GCMPopupActivity, so its title arrives the way the receiver put it.
		Intent popup = shadowOf(app).getNextStartedActivity();
		assertEquals(GCMPopupActivity.class.getName(), popup.getComponent().getClassName());

		GCMPopupActivity activity = Robolectric.buildActivity(GCMPopupActivity.class, popup).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Session 3 starts in Room B", shadowOf(dialog).getTitle().toString());
		// OK on the title dialog must finish the popup activity. The looper is idled first so the
		// click's listener runs.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
