/*
 * Exercises the launched main screen under Robolectric. Each test starts from a fresh MainActivity
 * obtained in the @Before step. The tests check the splash dialog's timing, the three tabs, the
 * four drawer entries and the title. They also check the rows that the installed, system and
 * backup tabs list. Timing is driven through Device.run, and tabs are switched through Device.tab
 * or by selecting the tab directly.
 */
package com.bravaNia.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravaNia.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private MainActivity activity;

	@Before
	public void launch() throws Exception {
		activity = Device.launch().get();
	}

	@Test
	public void splashForThreeSecondsThenTabsDrawerAndTitle() throws Exception {
		// The splash is taken as the latest dialog shown right after launch, so it must be a
		// ProgressDialog or the cast below fails.
		Dialog splash = ShadowDialog.getLatestDialog();
		assertEquals("Please wait a moment..", shadowOf((ProgressDialog) splash).getMessage());
		// Still showing after run(1000) and hidden after a further run(2000) pins the splash's end
		// between those two points, three seconds in total.
		Device.run(1000);
		assertTrue(splash.isShowing());
		Device.run(2000);
		assertFalse(splash.isShowing());
		TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
		assertEquals(3, tabs.getTabCount());
		assertEquals(asList("Installed", "System", "Backup"),
				asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
		RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.drawerList);
		assertEquals(4, drawer.getAdapter().getItemCount());
		assertEquals("Apk Share", activity.getSupportActionBar().getTitle());
	}

	@Test
	public void installedTabListsUserAppsByName() throws Exception {
		Device.run(1500);
		assertEquals("1. alarm Clock  Version 1.0  /  29.9 KB", Device.rows(activity).get(0));
		assertEquals(asList("1. alarm Clock", "2. Apk Share", "3. Weather"), Device.names(activity));
	}

	@Test
	public void systemTabListsSystemAppsByName() throws Exception {
		final List<Runnable> background = new ArrayList<Runnable>();
		// Background steps of AsyncTasks are collected in this list instead of being run, so the
		// test decides when the listing happens and on which thread.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
		// Idling the main looper lets the tab selection queue its task; background.get(0) below
		// throws IndexOutOfBoundsException if no task was queued.
		shadowOf(Looper.getMainLooper()).idle();
		// The UI thread lists nothing: the apps are listed by the task's background step.
		assertEquals(asList(), Device.field("apps.SystemAppLoader.systemApps").get(null));
		// The collected step runs on a separate thread and is joined, so it has finished before
		// Device.run(2000) and the row check.
		Thread worker = new Thread(background.get(0));
		worker.start();
		worker.join();
		Device.run(2000);
		assertEquals(asList("1. Camera  Version 2.0  /  1.1 KB", "2. Settings  Version 15  /  1.6 KB"),
				Device.rows(activity));
	}

	@Test
	public void backupTabListsSavedApks() throws Exception {
		Device.tab(activity, 2);
		assertEquals(asList("1. Chess  Version 1.4  /  750 B"), Device.rows(activity));
	}

	@Test
	public void emptyBackupFolderShowsEmptyList() throws Exception {
		// Deleting chess-1.4.apk, the one saved APK that the backup test expects, leaves the Apk
		// Share folder empty. The list is then expected to have no rows and to be INVISIBLE.
		new File(Environment.getExternalStorageDirectory(), "Apk Share/chess-1.4.apk").delete();
		Device.tab(activity, 2);
		assertEquals(asList(), Device.rows(activity));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.activityMain_apkList).getVisibility());
	}
}
