/*
 * Lists launchable apps whose install path looks like a system one and fills in their details in
 * the background. getApps queries launcher activities and adds an AppEntry with no AppInfo for
 * each match. It then hands each entry to a five-thread pool as a SystemLoadTask. Each task parses
 * the APK with loadAppInfo and posts a SystemLoadResult to handler, which sets the AppInfo on the
 * thread that owns that handler. The returned list is complete at once, but its entries gain their
 * details later. The instance and the list are static, so all callers share them.
 */
package com.bravaNia.main.apps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;

import com.bravaNia.main.model.AppEntry;
import com.bravaNia.main.model.AppInfo;
import com.bravaNia.main.util.IconUtil;
import com.bravaNia.main.util.BackupUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SystemAppLoader {
	private PackageManager packageManager;

	private ExecutorService executor;
	private static SystemAppLoader instance;
	private static ArrayList systemApps;
	/**
	 * Must be set before the constructor runs, because the constructor reads the package manager
	 * from it.
	 */
	private static Activity activity;
	/**
	 * Bound to the thread that first builds the loader, so that thread needs a Looper, and every
	 * task result runs there.
	 */
	Handler handler = new Handler();

	@SuppressWarnings("unchecked")
	private SystemAppLoader() {
		if (instance == null) {
			executor = Executors.newFixedThreadPool(5);
			packageManager = activity.getPackageManager();
			instance = this;
			systemApps = new ArrayList();
		}
	}

	/**
	 * Only the first call's activity is used, and later calls return the existing loader and
	 * ignore the argument.
	 */
	public static SystemAppLoader getInstance(Activity p_activity) {
		if (instance == null) {
			activity = p_activity;
			new SystemAppLoader();
		}
		return instance;
	}

	/**
	 * Returns null when the archive cannot be parsed. Paths are set so that the icon and label
	 * load from the archive file.
	 */
	AppInfo loadAppInfo(File file) {
		AppInfo appInfo = null;

		String archiveFilePath = file.getPath();

		PackageInfo packageInfo = packageManager.getPackageArchiveInfo(
				archiveFilePath, 0);

		if (packageInfo != null) {
			final ApplicationInfo appInfoSource = packageInfo.applicationInfo;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				appInfoSource.sourceDir = archiveFilePath;
				appInfoSource.publicSourceDir = archiveFilePath;
			}

			Bitmap appInfoIcon = IconUtil.drawableToBitmap(appInfoSource
					.loadIcon(packageManager));
			String appInfoName = packageInfo.applicationInfo
					.loadLabel(packageManager).toString();
			String appInfoVersion = "Version " + packageInfo.versionName;
			String appPackageName = packageInfo.applicationInfo.packageName;
			appInfo = new AppInfo(appInfoIcon, appInfoName, appInfoVersion,
					BackupUtil.getFileDetails(file), appPackageName);

		}
		return appInfo;
	}

	private void submitLoad(AppEntry entry) {
		SystemLoadRequest request = new SystemLoadRequest(this, entry);
		executor.submit(new SystemLoadTask(this, request));
	}

	/**
	 * preverja ali je systemska ali ne
	 */
	private boolean isSystemPath(String path) {
		// A path counts as system if it starts with /system or contains com.google or com.android
		// anywhere, so /data/app/com.android.chrome-1.apk is system. A null path is not.
		boolean isSystem = false;

		try {
			if (path != null) {
				isSystem = (path.startsWith("/system")
						|| path.contains("com.google") || path
						.contains("com.android"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isSystem;
	}

	/*
	 * vrne seznam system appov
	 */
	public ArrayList getApps() {

		// The list is built once, and later calls return the same list even while details are
		// still loading. If nothing matched, the list stays empty and the query runs again on the
		// next call.
		if (systemApps.size() == 0) {
			systemApps = new ArrayList();
			String filePath = "";
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			// There is one ResolveInfo per launcher activity, so an app with two launcher
			// activities yields two entries.
			List<ResolveInfo> resolveInfos = packageManager
					.queryIntentActivities(mainIntent, 0);
			for (int j = 0; j < resolveInfos.size(); j++) {
				ResolveInfo resolveInfo = resolveInfos.get(j);

				if (isSystemPath(resolveInfo.activityInfo.applicationInfo.publicSourceDir)) {

					filePath = resolveInfo.activityInfo.applicationInfo.publicSourceDir;
					File file = new File(filePath);
					// AppInfo starts as null and is set later by SystemLoadResult on the handler's
					// thread.
					AppEntry appEntry = new AppEntry(file, null, false);
					systemApps.add(appEntry);
					submitLoad(appEntry);
				}
			}
		}
		return systemApps;
	}
}
