package com.bravaNia.main.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bravaNia.main.apps.ApkScanner;
import com.bravaNia.main.util.AppSortComparator;
import com.bravaNia.main.util.LogUtil;

import java.util.Collections;

/**
 * Loads saved APK entries on a worker thread behind a progress dialog, then sorts and shows them
 * on the UI thread.
 */
public class LoadAppsTask extends AsyncTask {

	private ProgressDialog progressDialog;
	final SavedApksFragment owner;
	
	public LoadAppsTask(SavedApksFragment owner){
		this.owner = owner;
	}

	@Override
	protected void onPreExecute(){
		progressDialog = ProgressDialog.show(owner.activity, "", "Please wait a moment..", true);
	}

	/**
	 * If loading fails, the error is only logged and owner.apps keeps its previous value.
	 */
	protected Void loadApps(Void... params) {
		try{
			owner.apps = ApkScanner.getInstance(owner.activity).loadEntries();
		}catch(Exception e){
			LogUtil.log("", e.toString());
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadApps((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onAppsLoaded((Void) result);
	}

	protected void onAppsLoaded(Void result){
		progressDialog.dismiss();
		try{
			// If sorting fails, the error is ignored and the list is still shown, unsorted.
			Collections.sort(owner.apps, 
					new AppSortComparator(0));
		}catch(Exception e){
		}
		owner.showApps(owner.apps);
	}

}
