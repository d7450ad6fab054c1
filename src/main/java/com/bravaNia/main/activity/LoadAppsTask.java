/*
 * Loads entries from ApkScanner into the owning BackupFragment's items on a worker thread behind a
 * progress dialog, then sorts them and passes them to showList on the UI thread.
 */
package com.bravaNia.main.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bravaNia.main.apps.ApkScanner;
import com.bravaNia.main.util.AppSortComparator;
import com.bravaNia.main.util.LogUtil;

import java.util.Collections;

public class LoadAppsTask extends AsyncTask {

	private ProgressDialog progressDialog;
	final BackupFragment owner;
	
	public LoadAppsTask(BackupFragment owner){
		this.owner = owner;
	}

	@Override
	protected void onPreExecute(){
		progressDialog = ProgressDialog.show(owner.activity, "", "Please wait a moment..", true);
	}

	/**
	 * If loading fails, the error is only logged and owner.items keeps its previous value.
	 */
	protected Void loadApps(Void... params) {
		try{
			owner.items = ApkScanner.getInstance(owner.activity).loadEntries();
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
			// A failed sort is ignored and the list is shown in its loaded order; showList still
			// runs after a failed load, with the previous items.
			Collections.sort(owner.items, 
					new AppSortComparator(0));
		}catch(Exception e){
		}
		owner.showList(owner.items);
	}

}
