package com.bravaNia.main.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

/**
 * Shares the checked APKs in one ACTION_SEND_MULTIPLE. On the Installed (0) and System (1) tabs
 * each app's APK is first backed up into "Apk Share" and the copies are shared; on the Backup tab
 * (2) the files are shared as they are.
 */
public class ShareApksTask extends AsyncTask<Void, Void, ArrayList<Uri>> {
	private final ArrayList files;
	private final int tab;
	private final Activity activity;

	public ShareApksTask(ArrayList files, int tab, Activity activity) {
		this.files = files;
		this.tab = tab;
		this.activity = activity;
		execute();
	}

	@Override
	protected ArrayList<Uri> doInBackground(Void... params) {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (int i = 0; i < files.size(); i++) {
			File apk = (File) files.get(i);
			if (tab != 2) {
				apk = BackupUtil.backupApk(apk, activity);
			}
			if (apk != null) {
				uris.add(Uri.fromFile(apk));
			}
		}
		return uris;
	}

	@Override
	protected void onPostExecute(ArrayList<Uri> uris) {
		if (uris.isEmpty()) {
			IconUtil.showShareError(activity);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("*/*");
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		activity.startActivity(intent);
	}
}
