/*
 * Row click handler that looks up the entry by the position tagged on the row and opens the
 * fragment's options dialog, titled with the entry's app name.
 */
package com.bravaNia.main.activity;

import android.view.View;

import com.bravaNia.main.model.AppEntry;

class RowClickListener implements View.OnClickListener {

	final InstalledAppsAdapter adapter;
	public RowClickListener(InstalledAppsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Integer position = (Integer) view.getTag();
		AppEntry appEntry = (AppEntry) (adapter.items.get(position.intValue()));
		if (appEntry != null) {
			String appName = appEntry.getAppInfo().getAppName();
			adapter.fragment.showOptionsDialog(appName, appEntry);
		}
	}

}
