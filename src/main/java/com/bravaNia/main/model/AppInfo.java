package com.bravaNia.main.model;

import android.graphics.Bitmap;

/**
 * What a row shows of an APK, as read from the archive.
 */
public class AppInfo {
	private Bitmap icon;
	private String appName;
	private String versionName;
	private String fileDetails;
	private String packageName;

	public AppInfo(Bitmap icon, String appName, String versionName, String fileDetails, String packageName) {
		this.icon = icon;
		this.appName = appName;
		this.versionName = versionName;
		this.fileDetails = fileDetails;
		this.packageName = packageName;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public String getAppName() {
		return appName;
	}

	/**
	 * The "Version x" text.
	 */
	public String getVersionName() {
		return versionName;
	}

	/**
	 * The APK file's details (its size, such as "1.5 MB"), shown after the version in a row.
	 */
	public String getFileDetails() {
		return fileDetails;
	}

	public String getPackageName() {
		return packageName;
	}
}
