/*
 * Row click handler that finds the entry by the row's position tag and opens the owner's delete
 * dialog, titled with the entry's app name.
 */
package com.bravaNia.main.activity;

import android.view.View;

import com.bravaNia.main.model.AppEntry;

class RowClickListener2 implements View.OnClickListener {

	final AppListAdapter adapter;
	public RowClickListener2(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Integer position = (Integer) view.getTag();
		AppEntry appEntry = (AppEntry) (adapter.items.get(position.intValue()));
		if (appEntry != null) {
			String appName = appEntry.getAppInfo().getAppName();
			adapter.owner.showDeleteDialog(appName, appEntry);
		}
	}

}
