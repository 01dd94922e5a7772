/*
 * Tests the voting screens against a LocalServer. Question fills its lecture spinner from
 * get_question.php and refuses to send until a question is written. It then posts the code, the
 * lecture sid, the URL-encoded question and the deviceid to insert_qna_android.asp. Feedback loads
 * feedback.asp for this device's ANDROID_ID.
 */
package com.veltanor.plasticsurgery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.veltanor.voting.Feedback;
import com.veltanor.voting.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VotingTest {

	@Test
	public void questionGoesToTheChosenLectureAndAnEmptyOneIsRefused() throws Exception {
		try (LocalServer server = new LocalServer().reply("insert_qna_android.asp", "Y")
				.reply("get_question.php", "[{\"sid\":\"1\",\"title\":\"Keynote\"},{\"sid\":\"2\",\"title\":\"Panel\"}]")) {
			Question question = Robolectric.buildActivity(Question.class).setup().get();
			Spinner lecture = (Spinner) question.findViewById(R.id.lecture);
			LocalServer.waitFor(() -> lecture.getCount() == 2);
			// Index 1 is Panel, so the posted lecture must be its sid, 2.
			lecture.setSelection(1);

			// With the text still empty, the toast appears and the server records no form, hence
			// the null.
			question.findViewById(R.id.send).performClick();
			assertEquals("Choose a lecture and write your question", ShadowToast.getTextOfLatestToast());
			assertNull(server.form("insert_qna_android.asp"));

			((EditText) question.findViewById(R.id.question)).setText("How long is the recovery?");
			question.findViewById(R.id.send).performClick();
			LocalServer.waitFor(() -> "Your question has been sent".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("Your question has been sent", ShadowToast.getTextOfLatestToast());
			// The question arrives form-encoded, with the space as + and the question mark as %3F.
			assertTrue(server.form("insert_qna_android.asp")
					.startsWith("code=14kjprs&lecture=2&question=How+long+is+the+recovery%3F&deviceid="));
		}
	}

	@Test
	public void feedbackLoadsThePageOfThisDevice() throws Exception {
		try (LocalServer server = new LocalServer()) {
			Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
			// The expected URL is built from the server's base and the ANDROID_ID read through the
			// activity's own content resolver.
			assertEquals(server.base + "feedback.asp?id="
					+ Settings.Secure.getString(feedback.getContentResolver(), Settings.Secure.ANDROID_ID),
					shadowOf((WebView) feedback.findViewById(R.id.webview)).getLastLoadedUrl());
		}
	}
}
