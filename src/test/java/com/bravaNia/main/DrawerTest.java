/*
 * Checks the navigation drawer's four items, the promo text, the store-page fallback, the update
 * prompt and that the app keeps running with an empty ad view, all on a MainActivity that Device
 * launches afresh before each test. Drawer taps are real down and up touch events on a
 * RecyclerView child, with Device.run letting the drawer settle before and after, so the
 * closed-drawer check sees the app's own handling.
 */
package com.bravaNia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bravaNia.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	/**
	 * The store page that drawer item 2, the promo text and the update dialog's positive button
	 * are each expected to open.
	 */
	private static final String STORE = "market://details?id=com.bravaNia.main";
	private MainActivity activity;
	private ShadowActivity shadow;

	@Before
	public void launch() throws Exception {
		activity = Device.launch().get();
		shadow = shadowOf(activity);
	}

	/** Opens the drawer and taps its item; returns whether the drawer closed. */
	private boolean tapDrawerItem(int position) throws Exception {
		DrawerLayout layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		layout.openDrawer(GravityCompat.START);
		// Lets the drawer finish opening so its list is laid out and getChildAt finds the item.
		Device.run(500);
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.drawerList);
		View item = list.getChildAt(position);
		// Touches the item's centre in the list's coordinates; a down and then an up 50 ms later
		// make a tap.
		float x = item.getLeft() + item.getWidth() / 2f;
		float y = item.getTop() + item.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		Device.run(500);
		return !layout.isDrawerOpen(GravityCompat.START);
	}

	@Test
	public void drawerItemsShareRateAndAbout() throws Exception {
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.drawerList);
		// Lays the drawer list out before its second child's text is read.
		Device.run(0);
		assertEquals("Share App", ((TextView) list.getChildAt(1)).getText());
		assertTrue(tapDrawerItem(0));
		// Item 0 closes the drawer without starting any activity.
		assertNull(shadow.getNextStartedActivity());
		assertTrue(tapDrawerItem(1));
		// Item 1 starts a chooser, so the share intent itself is read from its EXTRA_INTENT.
		Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.bravaNia.main"));
		assertTrue(tapDrawerItem(2));
		assertEquals(Uri.parse(STORE), shadow.getNextStartedActivity().getData());
		assertTrue(tapDrawerItem(3));
		// The about box from IconUtil.showInfo: app name, a newline, then "Version " and the
		// version name.
		assertEquals("Apk Share\nVersion 1.0",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void promoTextOpensStorePage() throws Exception {
		activity.findViewById(R.id.navigation_promot_text).performClick();
		assertEquals(Uri.parse(STORE), shadow.getNextStartedActivity().getData());
	}

	@Test
	public void storePageFallsBackToWebWithoutStoreApp() throws Exception {
		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.bravaNia.main");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "com.example.browser.Main";
		// A browser answers only the web page; with checkActivities on, starting an intent nothing
		// resolves throws, so the web page must be what starts.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(R.id.navigation_promot_text).performClick();
		assertEquals(web, shadow.getNextStartedActivity().getData());
	}

	@Test
	public void updatePromptAfterSplashOpensStoreOrCancels() throws Exception {
		// The server answers "2" at update_url; the prompt appears only when that exceeds the
		// installed version code.
		UpdateServer server = new UpdateServer(activity.getString(R.string.update_url), "2");
		AlertDialog prompt = null;
		try {
			// The first 3000 ms are the splash; then up to 100 polls wait, because AppInitializer
			// reads on its own thread.
			Device.run(3000);
			for (int i = 0; i < 100 && prompt == null; i++) {
				Device.run(0);
				AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
				// Only a dialog whose message begins with the update text counts; any other leaves
				// prompt null and the loop goes on.
				prompt = shadowOf(latest).getMessage().toString().startsWith("Download Latest Version") ? latest : null;
			}
		} finally {
			// Stopped in finally so a failing wait still shuts the server down.
			server.stop();
		}
		// The positive button runs UpdateClickListener, which opens the store page as drawer item
		// 2 does.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Device.run(0);
		assertEquals(Uri.parse(STORE), shadow.getNextStartedActivity().getData());
		// Shown again directly to check the negative button: it closes the dialog and starts
		// nothing.
		activity.showUpdateDialog();
		Device.run(0);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Device.run(0);
		assertFalse(again.isShowing());
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void adsStandInsServeNoneAndAppRunsOn() throws Exception {
		Device.run(3000);
		assertNotNull(Device.field("activity.MainActivity.adManager").get(activity));
		// No ad is served, so the ad view takes no height and the app is not finishing.
		assertEquals(0, activity.findViewById(R.id.add_view).getHeight());
		assertFalse(activity.isFinishing());
		// The Installed tab still shows its three rows.
		assertEquals(3, Device.rows(activity).size());
	}
}
