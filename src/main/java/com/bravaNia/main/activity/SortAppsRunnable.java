/*
 * Re-sorts the fragment's apps and shows them again; a failing sort is ignored and the list is
 * shown in its current order.
 */
package com.bravaNia.main.activity;

import com.bravaNia.main.util.AppSortComparator;

import java.util.Collections;

class SortAppsRunnable implements Runnable {

	final InstalledAppsFragment fragment;
	SortAppsRunnable(InstalledAppsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try{
			Collections.sort(fragment.apps, 
					new AppSortComparator(0));
		}catch(Exception e){

		}
		fragment.showApps(fragment.apps);
	}

}
