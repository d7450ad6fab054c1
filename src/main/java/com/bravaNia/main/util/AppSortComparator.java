package com.bravaNia.main.util;

import com.bravaNia.main.model.AppEntry;

import java.util.Comparator;

/**
 * Orders AppEntry items. Key 0: app name, A to Z, ignoring case. Key 1: APK file size, smallest
 * first.
 */
public class AppSortComparator implements Comparator<Object> {
	private final int key;

	public AppSortComparator(int key) {
		this.key = key;
	}

	@Override
	public int compare(Object first, Object second) {
		AppEntry a = (AppEntry) first;
		AppEntry b = (AppEntry) second;
		if (key == 1) {
			return Long.compare(a.getFile().length(), b.getFile().length());
		}
		return a.getAppInfo().getAppName().compareToIgnoreCase(b.getAppInfo().getAppName());
	}
}
