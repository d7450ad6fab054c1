/*
 * Cancel button of the update dialog: cancels the dialog, which closes it, and does nothing else.
 */
package com.bravaNia.main.activity;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable parent;

	UpdateCancelListener(UpdateDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
