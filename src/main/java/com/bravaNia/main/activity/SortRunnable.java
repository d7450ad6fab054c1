/*
 * Sorts the fragment's items in place with comparator key 0, ignoring any sort failure, then shows
 * the list whether or not sorting worked.
 */
package com.bravaNia.main.activity;

import com.bravaNia.main.util.AppSortComparator;

import java.util.Collections;

class SortRunnable implements Runnable {
	final InstalledFragment fragment;

	SortRunnable(InstalledFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			Collections.sort(fragment.items, new AppSortComparator(0));
		} catch (Exception e) {
		}
		fragment.showList(fragment.items);
	}
}
