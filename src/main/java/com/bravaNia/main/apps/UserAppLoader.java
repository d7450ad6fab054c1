/*
 * Lists launchable apps whose install path does not look like a system one and fills in their
 * details in the background. getApps queries launcher activities and adds an AppEntry with no
 * AppInfo for each match. It then submits each entry to a five-thread pool as a UserLoadTask. Each
 * task parses the APK with loadAppInfo and posts a UserLoadResult to handler, which sets the
 * AppInfo on that handler's thread. The instance and the list are static and shared, and the list
 * is rebuilt only when it is empty or when a reload is requested.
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
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserAppLoader {

	private PackageManager packageManager;
	@SuppressWarnings("rawtypes")
	private Map cache = Collections.synchronizedMap(new WeakHashMap());
	private ExecutorService executor;
	private static UserAppLoader instance;
	private static ArrayList userApps;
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
	private UserAppLoader() {
		if (instance == null) {
			executor = Executors.newFixedThreadPool(5);
			packageManager = activity.getPackageManager();
			instance = this;
			userApps = new ArrayList();
		}
	}

	/**
	 * Only the first call's activity is used, and later calls return the existing loader and
	 * ignore the argument.
	 */
	public static UserAppLoader getInstance(Activity p_activity) {
		if (instance == null) {
			activity = p_activity;
			new UserAppLoader();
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

			String appInfoName = packageInfo.applicationInfo
					.loadLabel(packageManager).toString();
			String appInfoVersion = "Version " + packageInfo.versionName;
			String appPackageName = packageInfo.applicationInfo.packageName;
			Bitmap appInfoIcon = IconUtil.drawableToBitmap(appInfoSource
					.loadIcon(packageManager));
			appInfo = new AppInfo(appInfoIcon, appInfoName, appInfoVersion,
					BackupUtil.getFileDetails(file), appPackageName);

		}
		return appInfo;
	}

	private void submitLoad(AppEntry entry) {
		UserLoadRequest request = new UserLoadRequest(this, entry);
		executor.submit(new UserLoadTask(this, request));
	}

	/**
	 * preverja ali je systemska ali ne
	 */
	private boolean isSystemPath(String path) {
		// A path counts as system if it starts with /system or contains com.google or com.android
		// anywhere. A null path is not.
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
	 * vrne seznam uporabniskih appov; 1 vsili ponovno nalaganje
	 */
	public ArrayList getApps(int requestType) {

		// requestType 1 forces a fresh query, and any other value reuses the list unless it is
		// empty. A fresh query replaces the list object, so a caller holding the old list keeps
		// it, and tasks still running for it update the old entries.
		if (userApps.size() == 0 || requestType == 1) {
			userApps = new ArrayList();
			String filePath = "";
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			// There is one ResolveInfo per launcher activity, so an app with two launcher
			// activities yields two entries.
			List<ResolveInfo> resolveInfos = packageManager
					.queryIntentActivities(mainIntent, 0);
			for (int j = 0; j < resolveInfos.size(); j++) {
				ResolveInfo resolveInfo = resolveInfos.get(j);

				// This is the complement of the system filter: a path passes only when
				// isSystemPath rejects it.
				if (!isSystemPath(resolveInfo.activityInfo.applicationInfo.publicSourceDir)) {

					filePath = resolveInfo.activityInfo.applicationInfo.publicSourceDir;
					File file = new File(filePath);
					AppEntry appEntry = new AppEntry(file, null, false);
					userApps.add(appEntry);
					submitLoad(appEntry);
				}
			}
		}
		return userApps;
	}
}
