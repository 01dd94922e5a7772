/*
 * Drives LoginActivity under Robolectric against LocalServer. submit types into the two fields and
 * clicks the button, loggedIn reads the stored flag, and waitFor spins the main looper until the
 * background reply has been handled. Each test opens its own server, which repoints Global.URL,
 * before it clicks.
 */
package com.veltanor.plasticsurgery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * The activity is built before the server exists. That works because onClick reads Global.URL
	 * only when it runs.
	 */
	LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

	void submit(String id, String pw) {
		((EditText) login.findViewById(R.id.user_id)).setText(id);
		((EditText) login.findViewById(R.id.password)).setText(pw);
		login.findViewById(R.id.login_button).performClick();
	}

	boolean loggedIn() {
		return login.getSharedPreferences("m2comm", Context.MODE_PRIVATE).getBoolean("login", false);
	}

	@Test
	public void goodLoginIsStoredAndReturnsHome() throws Exception {
		try (LocalServer server = new LocalServer().reply("login.php", "Y")) {
			submit("member01", "june2018");
			LocalServer.waitFor(this::loggedIn);
			assertTrue(loggedIn());
			// The fields follow the order of the execute call, with the url pair left out. The
			// device id varies, so only the prefix is compared.
			assertTrue(server.form("login.php").startsWith("id=member01&pw=june2018&deviceid="));
			Intent home = shadowOf(login).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
			assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			assertTrue(login.isFinishing());
		}
	}

	@Test
	public void wrongOrEmptyEntryIsRefused() throws Exception {
		try (LocalServer server = new LocalServer().reply("login.php", "N")) {
			submit("member01", "");
			assertEquals("Enter your ID and password", ShadowToast.getTextOfLatestToast());
			submit("member01", "wrong");
			LocalServer.waitFor(() -> "The ID or password is wrong".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("The ID or password is wrong", ShadowToast.getTextOfLatestToast());
			// A single request in all shows that the empty-password click never reached the
			// server.
			assertEquals(1, server.requests.size());
			assertFalse(loggedIn());
			assertFalse(login.isFinishing());
		}
	}
}
