/*
 * Builds and shows the cancelable update prompt, with Update handled by UpdateClickListener and
 * Cancel by UpdateCancelListener; it uses MainActivity.instance as context and is posted to the UI
 * thread by showUpdateDialog.
 */
package com.bravaNia.main.activity;

import android.app.AlertDialog;

class UpdateDialogRunnable implements Runnable {
	final MainActivity activity;

	UpdateDialogRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.instance);
		dialog.setTitle("Apk Share");
		dialog.setMessage(
				"Download Latest Version !!\nLatest version of the app is available on play-store. Please download the latest version and enjoy the application.\nThanks")
				.setCancelable(true).setPositiveButton("Update", new UpdateClickListener(this))
				.setNegativeButton("Cancel", new UpdateCancelListener(this));
		dialog.create().show();
	}
}
