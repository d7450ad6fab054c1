package com.bravaNia.main.util;

import com.bravaNia.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Sorts the current tab's list by the given AppSortComparator key and shows it again.
 */
public class SortTask {
	@SuppressWarnings("unchecked")
	public SortTask(MainActivity activity, ArrayList apps, int key) {
		Collections.sort(apps, new AppSortComparator(key));
		activity.showApks(apps);
	}
}
