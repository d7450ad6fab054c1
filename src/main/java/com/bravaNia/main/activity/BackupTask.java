/*
 * Backs up one APK file off the UI thread while a blocking progress dialog is shown, then shares
 * the result or reports success or failure to the user. The raw AsyncTask callbacks delegate to
 * the typed backup and finishBackup methods; backupFile is written on the worker thread and read
 * afterwards on the UI thread.
 */
package com.bravaNia.main.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bravaNia.main.util.BackupUtil;
import com.bravaNia.main.util.IconUtil;

import java.io.File;

@SuppressWarnings("rawtypes")
class BackupTask extends AsyncTask {

	final InstalledFragment fragment;
	private File backupFile;
	private File sourceFile;
	private boolean shareAfterBackup;
	private ProgressDialog progressDialog;
	
	public BackupTask(InstalledFragment fragment,File sourceFile,boolean shareAfterBackup) {
		super();
		this.fragment = fragment;
		this.sourceFile = sourceFile;
		this.shareAfterBackup = shareAfterBackup;
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(fragment.activity, "", "Please wait a moment..", true);
	}
	
	/**
	 * Runs on the worker thread. A null result from backupApk is what finishBackup treats as
	 * failure.
	 */
	protected Void backup(Void... params) {
		backupFile = BackupUtil.backupApk(sourceFile,fragment.activity);
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		finishBackup((Void) result);
	}

	/**
	 * The dialog created in onPreExecute is dismissed first, so it closes on success and failure
	 * alike.
	 */
	protected void finishBackup(Void result) {
		progressDialog.dismiss();
		if(backupFile != null){	
			if(shareAfterBackup)
				fragment.shareFile(backupFile);
			else{
				IconUtil.showMessage(fragment.activity, "BackUp file Successfully created. Please go to \"Apk Share\" folder to get apk file.");
			}
		}else{
			IconUtil.showMessage(fragment.activity, "Getting some issue.");
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return backup((Void[]) params);
	}
}
