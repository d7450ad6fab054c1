/*
 * Checks the dialog menu that a tap on a row's body opens on each tab, and the sharing of checked
 * rows. On the Installed tab the menu offers backup, app info, open, uninstall and a store link;
 * the System tab offers the first three; on the Backup tab item 0 removes the file and its row.
 * Sharing backs installed apps up into "Apk Share" first and sends Backup tab files as they are,
 * and a toast appears when nothing could be shared. Each test starts after the 3000 ms splash.
 */
package com.bravaNia.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import com.bravaNia.main.activity.MainActivity;
import com.bravaNia.main.util.BackupUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RowMenuTest {
	/**
	 * The message shown after a backup copy is made.
	 */
	private static final String BACKED_UP = "BackUp file Successfully created. Please go to \"Apk Share\" folder to get apk file.";
	private MainActivity activity;
	private ShadowActivity shadow;
	private File saved;

	@Before
	public void launch() throws Exception {
		activity = Device.launch().get();
		shadow = shadowOf(activity);
		saved = new File(Environment.getExternalStorageDirectory(), "Apk Share");
		Device.run(3000);
	}

	/** Taps the row and chooses the menu item. */
	private AlertDialog choose(int row, int item) throws Exception {
		// The row's body, not its check icon, opens the menu; after the item is chosen, 100 ms
		// pass for the work it starts.
		Device.tap(activity, row, R.id.list_row_llView);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(item);
		Device.run(100);
		return menu;
	}

	private String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void installedBackupCopiesApkIntoApkShare() throws Exception {
		// Row 0 in name order is "alarm Clock", the dialog's title.
		AlertDialog menu = choose(0, 0);
		assertEquals("alarm Clock", shadowOf(menu).getTitle());
		assertEquals(asList("Backup", "App Info", "Open", "Uninstall", "Share PlayStore URL"),
				asList(shadowOf(menu).getItems()));
		// The copy is named after the label and matches the installed APK byte for byte in length.
		File copy = new File(saved, "alarm Clock.apk");
		assertEquals(new File(activity.getPackageManager().getApplicationInfo("com.example.alarm", 0).sourceDir).length(),
				copy.length());
		assertEquals(BACKED_UP, message());
		Device.tab(activity, 2);
		// The copy sorts before "chess-1.4" by name and shows its archive's version and its size
		// as BackupUtil.getFileDetails words it, in KB with one decimal.
		assertEquals("1. alarm Clock  Version 1.0  /  29.9 KB", Device.rows(activity).get(0));
	}

	@Test
	public void installedAppInfoOpenAndStoreLink() throws Exception {
		choose(0, 1);
		Intent info = shadow.getNextStartedActivity();
		// App Info opens the system details page for the package.
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
		assertEquals(Uri.parse("package:com.example.alarm"), info.getData());
		choose(0, 2);
		Intent open = shadow.getNextStartedActivity();
		assertEquals("com.example.alarm.Main", open.getComponent().getClassName());
		// Open starts the app's launcher activity in a new task.
		assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		choose(0, 4);
		// Item 4 goes through a chooser whose inner intent carries the web store link as text.
		Intent link = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.example.alarm",
				link.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void uninstallReloadsInstalledList() throws Exception {
		choose(0, 3);
		// Uninstall asks for a result, so the list can reload once it comes back.
		ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_DELETE, request.intent.getAction());
		assertEquals(Uri.parse("package:com.example.alarm"), request.intent.getData());
		// The package is removed here before the result is delivered, leaving two rows on the
		// reload.
		shadowOf(activity.getPackageManager()).removeActivity(new ComponentName("com.example.alarm", "com.example.alarm.Main"));
		shadowOf(activity.getPackageManager()).removePackage("com.example.alarm");
		shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
		Device.run(100);
		assertEquals(2, Device.rows(activity).size());
		assertFalse(Device.rows(activity).toString().contains("alarm"));
	}

	@Test
	public void systemMenuBacksUpAndOpens() throws Exception {
		Device.tab(activity, 1);
		AlertDialog menu = choose(0, 0);
		// On the System tab, row 0 is Camera, ahead of Settings by name.
		assertEquals(asList("Backup", "App Info", "Open"), asList(shadowOf(menu).getItems()));
		assertTrue(new File(saved, "Camera.apk").exists());
		assertEquals(BACKED_UP, message());
		choose(0, 1);
		assertEquals(Uri.parse("package:com.android.camera2"), shadow.getNextStartedActivity().getData());
		choose(0, 2);
		assertEquals("com.android.camera2.Main", shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backupDeleteRemovesFileAndRow() throws Exception {
		Device.tab(activity, 2);
		choose(0, 0);
		Device.run(100);
		// Only the one backup file existed, so the tab ends up empty.
		assertFalse(new File(saved, "chess-1.4.apk").exists());
		assertEquals(asList(), Device.rows(activity));
	}

	@Test
	public void sharesCheckedAppsAsBackedUpCopies() throws Exception {
		// Row 2 in name order is Weather; sharing from the Installed tab sends its fresh copy in
		// "Apk Share".
		Device.tap(activity, 2, R.id.row_check);
		shadow.clickMenuItem(R.id.action_share);
		Device.run(100);
		assertEquals(asList(Uri.fromFile(new File(saved, "Weather.apk"))), shared());
	}

	@Test
	public void sharesCheckedBackupFilesAsTheyAre() throws Exception {
		Device.tab(activity, 2);
		Device.tap(activity, 0, R.id.row_check);
		shadow.clickMenuItem(R.id.action_share);
		Device.run(100);
		assertEquals(asList(Uri.fromFile(new File(saved, "chess-1.4.apk"))), shared());
		// Sharing from the Backup tab makes no copy: the folder still holds only the chess file.
		assertEquals(1, saved.list().length);
	}

	@Test
	public void nothingToShare() throws Exception {
		// With nothing checked on tab 0, nothing starts and no toast shows; on tab 1 the toast
		// does show.
		shadow.clickMenuItem(R.id.action_share);
		assertNull(shadow.getNextStartedActivity());
		assertEquals(0, ShadowToast.shownToastCount());
		Device.tab(activity, 1);
		shadow.clickMenuItem(R.id.action_share);
		assertEquals("Nothing could be shared.", ShadowToast.getTextOfLatestToast());
		Device.tab(activity, 0);
		Device.tap(activity, 0, R.id.row_check);
		// With storage unmounted the checked app yields no copy, so a second toast shows and
		// nothing starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		shadow.clickMenuItem(R.id.action_share);
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void backupOfUnreadableArchiveFails() throws Exception {
		File notApk = new File(saved, "broken.apk");
		// Three bytes are not an archive; backupApk catches the failure to read it and returns
		// null.
		java.nio.file.Files.write(notApk.toPath(), new byte[] { 1, 2, 3 });
		assertNull(BackupUtil.backupApk(notApk, activity));
	}

	private ArrayList<Uri> shared() {
		// The next started intent must be ACTION_SEND_MULTIPLE; its stream URIs are what was
		// shared.
		Intent send = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
	}
}
