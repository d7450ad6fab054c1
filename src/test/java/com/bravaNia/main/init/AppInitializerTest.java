/*
 * Checks the app's update prompt against a local UpdateServer at the app's update_url. An answer
 * of "2\n" shows an alert titled Apk Share. The answer "1", the non-numeric "two" and a stopped
 * server each show none.
 */
package com.bravaNia.main.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import com.bravaNia.main.Device;
import com.bravaNia.main.R;
import com.bravaNia.main.UpdateServer;
import com.bravaNia.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

	/** The dialog that a check against the server's answer shows, if any. */
	private AlertDialog check(MainActivity activity) throws Exception {
		// Resetting first keeps a dialog from an earlier check from being read as this check's
		// result, which would make the assertNull calls fail.
		ShadowAlertDialog.reset();
		// Joining the initializer's worker thread waits for its work to finish before
		// Device.run(0) and the dialog lookup.
		new AppInitializer(activity).worker.join();
		Device.run(0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void promptsOnlyForGreaterPublishedVersion() throws Exception {
		MainActivity activity = Device.launch().get();
		UpdateServer server = new UpdateServer(activity.getString(R.string.update_url), "2\n");
		try {
			assertEquals("Apk Share", org.robolectric.Shadows.shadowOf(check(activity)).getTitle());
			server.answer = "1";
			assertNull(check(activity));
			server.answer = "two";
			assertNull(check(activity));
		} finally {
			server.stop();
		}
		assertNull(check(activity));
	}
}
