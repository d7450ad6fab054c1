package com.bravaNia.main.model;

import java.io.File;

/**
 * One row of a tab: an APK file, its AppInfo (null until it has been read from the archive) and
 * whether the row is checked.
 */
public class AppEntry {
	private File file;
	private AppInfo appInfo;
	private boolean checked;

	public AppEntry(File file, AppInfo appInfo, boolean checked) {
		this.file = file;
		this.appInfo = appInfo;
		this.checked = checked;
	}

	public File getFile() {
		return file;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
