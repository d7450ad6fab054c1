/*
 * Finds APK files in the "Apk Share" folder of external storage and turns them into a sorted list
 * of entries. Building a scanner scans that folder at once into apkFiles. getInstance builds a
 * fresh scanner on every call, so each call rescans. loadEntries then parses each file found
 * through loadAppInfo and the activity's PackageManager, drops files that cannot be parsed, and
 * sorts the rest.
 */
package com.bravaNia.main.apps;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.bravaNia.main.model.AppEntry;
import com.bravaNia.main.model.AppInfo;
import com.bravaNia.main.util.AppSortComparator;
import com.bravaNia.main.util.BackupUtil;
import com.bravaNia.main.util.IconUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ApkScanner {

	private Activity activity;
	private ArrayList apkFiles;
	/**
	 * Static, so all scanners share it, and each loadEntries call replaces it with a new list.
	 */
	private static ArrayList entries;
	private static ApkScanner instance;

	private ApkScanner(Activity p_activity) {
		activity = p_activity;
		instance = this;
		apkFiles = new ArrayList<File>();

		scanDirectory(
				Environment.getExternalStorageDirectory() + "/Apk Share",
				apkFiles);
	}

	/**
	 * Always constructs a new scanner, which sets instance to itself and rescans the folder, so
	 * the returned object is that new scanner.
	 */
	public static ApkScanner getInstance(Activity p_activity) {
		new ApkScanner(p_activity);
		return instance;
	}

	/**
	 * Only the top level is read, and subdirectories are skipped. A name containing ".apk"
	 * anywhere qualifies, for example both "game.apk" and "game.apk.old". A missing or unreadable
	 * folder makes listFiles return null, which leaves the list untouched.
	 */
	private static void scanDirectory(String dirPath, ArrayList apkFiles) {

		File[] files = new File(dirPath).listFiles();

		if (files != null) {

			Log.d("", files.length + "");

			for (File file : files) {
				if (file.isFile()) {
					String filePath = file.getAbsolutePath();
					String fileName = file.getName();
					String fileParent = file.getParent();
					if (fileName.contains(".apk")) {
						Log.d("AbsolutePath", filePath);
						Log.d("FileName", fileName);
						Log.d("fileParent", fileParent);
						apkFiles.add(file);
					}
				}
			}
		}
	}

	/**
	 * Returns null when the file cannot be parsed as a package archive.
	 */
	public AppInfo loadAppInfo(File file, PackageManager pm) {
		AppInfo appInfo = null;

		String archiveFilePath = file.getPath();

		PackageInfo packageInfo = pm.getPackageArchiveInfo(archiveFilePath, 0);

		if (packageInfo != null) {
			final ApplicationInfo appInfoSource = packageInfo.applicationInfo;

			// An archive's ApplicationInfo carries no file location, so both paths are pointed at
			// the archive so that loadIcon and loadLabel can read its resources.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				appInfoSource.sourceDir = archiveFilePath;
				appInfoSource.publicSourceDir = archiveFilePath;
			}

			Bitmap appInfoIcon = IconUtil.drawableToBitmap(appInfoSource
					.loadIcon(pm));
			String appInfoName = packageInfo.applicationInfo
					.loadLabel(pm).toString();
			String appInfoVersion = "Version " + packageInfo.versionName;
			String appPackageName = packageInfo.applicationInfo.packageName;
			appInfo = new AppInfo(appInfoIcon, appInfoName, appInfoVersion,
					BackupUtil.getFileDetails(file), appPackageName);

		}
		return appInfo;
	}

	public ArrayList loadEntries() {
		entries = new ArrayList<AppEntry>();

		PackageManager pm = activity.getPackageManager();
		for (int i = 0; i < apkFiles.size(); i++) {
			AppInfo appInfo = loadAppInfo(((File) apkFiles.get(i)), pm);
			// Unparseable files are left out, so the result can be shorter than apkFiles.
			if (appInfo != null) {
				AppEntry appEntry = new AppEntry(((File) apkFiles.get(i)),
						appInfo, false);
				entries.add(appEntry);
			}
		}
		Collections
				.sort(entries, new AppSortComparator(0));
		return entries;
	}
}
