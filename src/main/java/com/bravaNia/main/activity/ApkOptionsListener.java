/*
 * Handles a choice in the per-app options dialog built by InstalledFragment.showOptionsDialog,
 * where the item index follows the option order Backup, App Info, Open. Backup calls the
 * fragment's backupApk without sharing, App Info opens the system settings page for the entry's
 * package, and Open starts the package's launcher activity found by resolveLauncherClass.
 */
package com.bravaNia.main.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bravaNia.main.model.AppEntry;

import java.io.File;

class ApkOptionsListener implements DialogInterface.OnClickListener {
	final InstalledFragment fragment;
	final AppEntry info;
	final File file;

	ApkOptionsListener(InstalledFragment fragment, File file, AppEntry info) {
		this.fragment = fragment;
		this.file = file;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		if (item == 0) {
			fragment.backupApk(file, false);
		} else if (item == 1) {
			try {
				// The app details settings action is used only from API level 9 on; on older
				// versions this choice does nothing.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.parse("package:" + info.getAppInfo().getPackageName()));
					fragment.startActivity(intent);
				}
			} catch (Exception e) {
				Log.e("", e.toString());
			}
		} else if (item == 2) {
			try {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setComponent(new ComponentName(info.getAppInfo().getPackageName(),
						resolveLauncherClass(info.getAppInfo().getPackageName())));
				// The target app starts in a new task; any failure here is swallowed.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				fragment.activity.startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads the component of the package's launch intent; when there is no such intent or
	 * component, an empty class name comes back.
	 */
	private String resolveLauncherClass(String pkgName) {
		Intent resolveIntent = fragment.activity.getPackageManager().getLaunchIntentForPackage(pkgName);
		if (resolveIntent != null
				&& resolveIntent.getComponent() != null) {
			return resolveIntent.getComponent().getClassName();
		}
		return "";
	}
}
