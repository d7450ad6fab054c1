package com.bravaNia.main.activity;

import android.os.AsyncTask;

import com.bravaNia.main.apps.SystemAppLoader;
import com.bravaNia.main.util.LogUtil;

public class LoadSystemAppsTask extends AsyncTask<Void, Void, Void> {
	final InstalledFragment owner;

	public LoadSystemAppsTask(InstalledFragment owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		try {
			// Runs on the UI thread before doInBackground. A failure is only logged, and items
			// stays as it was.
			owner.items = SystemAppLoader.getInstance(owner.getActivity()).getApps();
		} catch (Exception e) {
			LogUtil.log("", e.toString());
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		for (int i = 0; i < 1000; i++) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Sorting and display are deferred through sortLater.
		owner.sortLater();
	}
}
