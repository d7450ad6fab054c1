package com.bravaNia.main.activity;

import android.os.AsyncTask;

import com.bravaNia.main.apps.SystemAppLoader;
import com.bravaNia.main.util.LogUtil;

public class LoadSystemAppsTask extends AsyncTask<Void, Void, Void> {
	final InstalledFragment owner;
	private SystemAppLoader loader;

	public LoadSystemAppsTask(InstalledFragment owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		// Built on the UI thread, since the loader posts each app's info back to the thread that
		// built it.
		loader = SystemAppLoader.getInstance(owner.getActivity());
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// A failure is only logged, and items stays as it was.
			owner.items = loader.getApps();
		} catch (Exception e) {
			LogUtil.log("", e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Sorting and display are deferred through sortLater.
		owner.sortLater();
	}
}
