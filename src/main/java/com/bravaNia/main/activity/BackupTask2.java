/*
 * Backs up one APK file in the background while a progress dialog is shown, then reports the
 * result on the UI thread. onPreExecute opens the dialog, and the background step passes the
 * source file to BackupUtil and keeps the file it returns. onPostExecute dismisses the dialog. It
 * then shares the backup, shows a success message, or shows an error message when the returned
 * file is null.
 */
package com.bravaNia.main.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bravaNia.main.util.BackupUtil;
import com.bravaNia.main.util.IconUtil;

import java.io.File;

class BackupTask2 extends AsyncTask<Void, Integer, Void>
{
    final InstalledAppsFragment fragment;
    private ProgressDialog progressDialog;
    private File backupFile;
    private File sourceFile;
	/**
	 * When true, a successful backup goes to the fragment's share flow instead of the success
	 * message.
	 */
	private boolean shareAfterBackup;

    public BackupTask2(InstalledAppsFragment fragment, File sourceFile, boolean shareAfterBackup)
    {
        super();
        this.fragment = fragment;
        this.sourceFile = sourceFile;
        this.shareAfterBackup = shareAfterBackup;
    }

    protected Void onBGLoad(Void params[])
    {
        backupFile = BackupUtil.backupApk(sourceFile, fragment.activity);
        return null;
    }

    protected void onPostUI(Void result)
    {
    	progressDialog.dismiss();
		if(backupFile != null) {
			if(shareAfterBackup)
				fragment.shareFile(backupFile);
			else
				IconUtil.showMessage(fragment.activity, "BackUp file Successfully created. Please go to \"Apk Share\" folder to get apk file.");
		} else{
			IconUtil.showMessage(fragment.activity, "Getting some issue.");
		}
    }

    protected Void doInBackground(Void params[])
    {
        return onBGLoad(params);
    }

    protected void onPostExecute(Void result)
    {
        onPostUI(result);
    }

    protected void onPreExecute()
    {
    	progressDialog = ProgressDialog.show(fragment.activity, "", "Please wait a moment..", true);
    }
}
