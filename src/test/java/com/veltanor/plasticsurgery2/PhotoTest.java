/*
 * Covers the photo gallery and the single-photo viewer. The gallery asks photo.php for the day
 * named by its title extra and fills its grid from the returned JSON list of relative urls. A tap
 * either opens the viewer or, in select mode, marks a photo for download. downloads exposes the
 * DownloadManager shadow, so tests can count queued requests and read their addresses, which are
 * HostURL plus the relative url.
 */
package com.veltanor.plasticsurgery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	static ShadowDownloadManager downloads(Context context) {
		return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	@Test
	public void galleryListsTheDayAndDownloadsMarkedPhotosOnce() throws Exception {
		try (LocalServer server = new LocalServer().reply("photo.php",
				"[{\"url\":\"photo/10/a.png\"},{\"url\":\"photo/10/b.png\"},{\"url\":\"photo/10/c.png\"}]")) {
			// The title "Mon, June 4" is what leads to tab 10, as the form check below shows.
			PhotoActivity gallery = Robolectric.buildActivity(PhotoActivity.class,
					new Intent().putExtra("title", "Mon, June 4")).setup().get();
			ListAdapter photos = ((GridView) gallery.findViewById(R.id.gridview)).getAdapter();
			LocalServer.waitFor(() -> photos.getCount() == 3);
			assertEquals("tab=10", server.form("photo.php"));

			// Outside select mode, a tap opens the viewer with the tapped position and the whole
			// url list.
			photos.getView(1, null, null).performClick();
			Intent viewer = shadowOf(gallery).getNextStartedActivity();
			assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
			assertEquals(1, viewer.getIntExtra("position", -1));
			assertEquals(Arrays.asList("photo/10/a.png", "photo/10/b.png", "photo/10/c.png"), viewer.getStringArrayListExtra("array"));

			// In select mode, taps at positions 0 and 2 mark a.png and c.png, and download queues
			// exactly those two, in grid order.
			gallery.findViewById(R.id.select).performClick();
			photos.getView(0, null, null).performClick();
			photos.getView(2, null, null).performClick();
			gallery.findViewById(R.id.download).performClick();
			ShadowDownloadManager queue = downloads(gallery);
			assertEquals(2, queue.getRequestCount());
			assertEquals(Global.HostURL + "photo/10/a.png", shadowOf(queue.getRequest(0)).getUri().toString());
			assertEquals(Global.HostURL + "photo/10/c.png", shadowOf(queue.getRequest(1)).getUri().toString());

			// A second download queues nothing more and asks for a selection, which shows the
			// first download used up the marks.
			gallery.findViewById(R.id.download).performClick();
			assertEquals(2, queue.getRequestCount());
			assertEquals("Select the photo", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void viewerWrapsRoundAndDownloadsTheShownPhoto() {
		// cnt shows the position plus one over the list size. Going back from 1 / 3 wraps to 3 /
		// 3, and next from there wraps to 1 / 3.
		Intent intent = new Intent().putExtra("url", "photo/9/a.png").putExtra("position", 0)
				.putStringArrayListExtra("array", new ArrayList<>(Arrays.asList("photo/9/a.png", "photo/9/b.png", "photo/9/c.png")));
		PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
		TextView cnt = (TextView) viewer.findViewById(R.id.cnt);
		assertEquals("1 / 3", cnt.getText().toString());
		viewer.findViewById(R.id.before).performClick();
		assertEquals("3 / 3", cnt.getText().toString());
		viewer.findViewById(R.id.next).performClick();
		assertEquals("1 / 3", cnt.getText().toString());
		viewer.findViewById(R.id.next).performClick();
		assertEquals("2 / 3", cnt.getText().toString());

		// After the wrap and one more next, position 1 is shown, so b.png is queued, titled with
		// its file name.
		viewer.findViewById(R.id.download).performClick();
		ShadowDownloadManager queue = downloads(viewer);
		assertEquals(1, queue.getRequestCount());
		assertEquals(Global.HostURL + "photo/9/b.png", shadowOf(queue.getRequest(0)).getUri().toString());
		assertEquals("b.png", shadowOf(queue.getRequest(0)).getTitle().toString());
	}
}
