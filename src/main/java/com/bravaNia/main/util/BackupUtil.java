package com.bravaNia.main.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Backs APK files up into the "Apk Share" folder of external storage.
 */
public class BackupUtil {

	/**
	 * The file's size as text, such as "512 B", "20.0 KB" or "1.5 MB".
	 */
	public static String getFileDetails(File file) {
		long size = file.length();
		if (size < 1024) {
			return size + " B";
		}
		double kb = size / 1024.0;
		if (kb < 1024) {
			return String.format(Locale.US, "%.1f KB", kb);
		}
		return String.format(Locale.US, "%.1f MB", kb / 1024);
	}

	/**
	 * Copies the APK into "Apk Share" (made when missing), named after the app's label read from
	 * the archive. Returns the copy, or null when it could not copy.
	 */
	public static File backupApk(File apk, Activity activity) {
		try {
			File folder = new File(Environment.getExternalStorageDirectory(), "Apk Share");
			folder.mkdirs();
			PackageManager pm = activity.getPackageManager();
			PackageInfo packageInfo = pm.getPackageArchiveInfo(apk.getPath(), 0);
			packageInfo.applicationInfo.sourceDir = apk.getPath();
			packageInfo.applicationInfo.publicSourceDir = apk.getPath();
			File copy = new File(folder, packageInfo.applicationInfo.loadLabel(pm) + ".apk");
			InputStream in = new FileInputStream(apk);
			OutputStream out = new FileOutputStream(copy);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			return copy;
		} catch (Exception e) {
			LogUtil.error("", e.toString());
			return null;
		}
	}
}
